/*
 * Returns the activity's default view-model creation extras, read from the activity on every call.
 */
package app.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    function: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
