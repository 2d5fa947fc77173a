/*
 * One click listener class serves three buttons of EditProfileFragment, choosing the static
 * handler by the mode fixed at construction.
 */
package app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments;

import android.view.View;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final EditProfileFragment owner;

    public EditProfileClickListener(EditProfileFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to onSaveClick and 1 to onDiscardClick; any other value, such as 2 or -1,
        // reaches onCancelClick.
        switch (this.mode) {
            case 0:
                EditProfileFragment.onSaveClick(this.owner, view);
                break;
            case 1:
                EditProfileFragment.onDiscardClick(this.owner, view);
                break;
            default:
                EditProfileFragment.onCancelClick(this.owner, view);
                break;
        }
    }
}
