/*
 * Wraps a DatePickerDialog as a no-argument callback that shows the dialog.
 */
package app.ui.widgets

import android.app.DatePickerDialog

internal class ShowDatePickerAction(
    private val dialog: DatePickerDialog
) : () -> Unit {
    override fun invoke() {
        dialog.show()
    }
}
