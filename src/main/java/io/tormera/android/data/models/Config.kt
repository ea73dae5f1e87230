package io.tormera.android.data.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Screen configuration; no member is read yet.
 */
@Keep
class Config : Serializable
