/*
 * Declares one Compose font family bundling eight Montserrat font resources, each tied to its
 * weight, so text requesting any of those weights, from Thin to ExtraBold, draws the matching
 * face.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import io.tormera.android.R

val montserrat = FontFamily(
    Font(R.font.montserrat_bold, FontWeight.Bold),
    Font(R.font.montserrat_light, FontWeight.Light),
    Font(R.font.montserrat_regular, FontWeight.Normal),
    Font(R.font.montserrat_medium, FontWeight.Medium),
    Font(R.font.montserrat_extrabold, FontWeight.ExtraBold),
    Font(R.font.montserrat_extralight, FontWeight.ExtraLight),
    Font(R.font.montserrat_thin, FontWeight.Thin),
    Font(R.font.montserrat_semibold, FontWeight.SemiBold)
)
