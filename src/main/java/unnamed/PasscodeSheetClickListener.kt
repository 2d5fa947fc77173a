/*
 * Handles the passcode sheet's two buttons. Action 0 accepts only a passcode of exactly four
 * characters, shows an error on the field otherwise, and on success submits and closes the sheet.
 * Any other action only closes the sheet.
 */
package unnamed

import android.view.View

class PasscodeSheetClickListener(
    val sheet: EmergencyPasscodeBottomSheet,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Length is the only check made here. For example, "12345" shows the exactly-4
                // error and the sheet stays open.
                val passcode = sheet.passcodeEditText.text.toString()
                when {
                    passcode.isEmpty() -> {
                        sheet.passcodeEditText.error = "Please enter passcode"
                    }

                    passcode.length < 4 -> {
                        sheet.passcodeEditText.error = "Passcode must be at least 4 digits"
                    }

                    passcode.length > 4 -> {
                        sheet.passcodeEditText.error = "Passcode must be exactly 4 digits"
                    }

                    else -> {
                        // The callback runs before dismiss().
                        sheet.onPasscodeSubmit(passcode)
                        sheet.dismiss()
                    }
                }
            }

            else -> {
                sheet.dismiss()
            }
        }
    }
}
