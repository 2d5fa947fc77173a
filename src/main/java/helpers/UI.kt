package helpers

/** The buttons of the dialog that AppHelper.showDialogWithCallback shows with a [DialogCallback]. */
interface UI {
    interface DialogCallback {
        fun onOkClicked()
        fun onResume()
        fun onCancelClick()
    }
}
