/*
 * Callback reporting a dialog's delete choice as a Boolean, which may be null.
 */
package app.dalnono.parental.control.parent.interfaces;

public interface OnDellDialogClicked {
    void onDialogClicked(Boolean delete);
}
