/*
 * Wraps a TimePickerDialog as a no-argument function that shows it when called.
 */
package app.ui.widgets

import android.app.TimePickerDialog

class TimePickerAction(val dialog: TimePickerDialog) : () -> Unit {


    override fun invoke() {
        dialog.show()
    }
}
