/*
 * Wraps a time picker dialog as a no-argument function that shows it.
 */
package widgets

import android.app.TimePickerDialog

class TimePickerShower(
    private val dialog: TimePickerDialog
) :
    () -> Unit {
    override fun invoke() {
        dialog.show()
    }

}
