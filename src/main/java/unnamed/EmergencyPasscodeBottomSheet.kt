/*
 * Shows a bottom sheet with a passcode field and submit and cancel buttons; the field is prefilled
 * with the stored device code. Clicks on both buttons go to PasscodeSheetClickListener, which
 * reads the view fields below, checks the text, and calls onPasscodeSubmit before it dismisses the
 * sheet. Each time the dialog is shown it gets the rounded background, and on dismiss the keyboard
 * is hidden.
 */
package unnamed

import app.dalnono.parental.control.parent.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import appcontext.AppContextProvider
import app.util.AppUtils
import app.util.ParentUtils

/**
 * Bottom sheet that collects a passcode and passes it to onPasscodeSubmit. The callback is a
 * constructor argument; a sheet that the system re-creates has none, and its submit does nothing.
 */
class EmergencyPasscodeBottomSheet(
    val onPasscodeSubmit: (String) -> Unit = {}
) : BottomSheetDialogFragment() {

    // These are assigned in onCreateView and read by PasscodeSheetClickListener. Reading them
    // before the view is created throws UninitializedPropertyAccessException.
    lateinit var passcodeEditText: EditText
    lateinit var setPasscodeBtn: Button
    lateinit var cancelBtn: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sets the rounded sheet background every time the dialog is shown.
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_emergency_passcode, container, false)

        passcodeEditText = view.findViewById(R.id.passcodeEditText)
        setPasscodeBtn = view.findViewById(R.id.setPasscodeBtn)
        cancelBtn = view.findViewById(R.id.cancelBtn)

        // Action 0 validates and submits the passcode; action 1 only dismisses.
        setPasscodeBtn.setOnClickListener(PasscodeSheetClickListener(this, 0))
        cancelBtn.setOnClickListener(PasscodeSheetClickListener(this, 1))

        // The prefill is trimmed of surrounding whitespace. If there is no stored code, the field
        // stays empty.
        ParentUtils.getDeviceCode(AppContextProvider.getAppContext())?.let {
            passcodeEditText.setText(it.trim())
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The fragment's view may already be null at this point; in that case the keyboard is not
        // hidden.
        view?.let { AppUtils.hideKeyboard(it) }
    }
}
