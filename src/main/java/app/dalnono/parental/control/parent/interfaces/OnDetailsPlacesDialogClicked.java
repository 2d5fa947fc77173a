/*
 * Callback passing a name string and an address string back from a places dialog.
 */
package app.dalnono.parental.control.parent.interfaces;

public interface OnDetailsPlacesDialogClicked {
    void onDialogClicked(String name, String address);
}
