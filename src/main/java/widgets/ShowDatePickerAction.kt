/*
 * Wraps a DatePickerDialog as a callback that shows it when invoked.
 */
package widgets

import android.app.DatePickerDialog

class ShowDatePickerAction(val dialog: DatePickerDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.show()
    }
}
