/*
 * Shared click listener for ViewProfileFragment buttons; the fixed mode decides which static
 * handler receives the fragment and the clicked view.
 */
package app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments;

import android.view.View;

public final class ViewProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final ViewProfileFragment owner;

    public ViewProfileClickListener(ViewProfileFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to onBackClick and 1 to onRemoveAccountClick; any other mode, including 2,
        // reaches onEditProfileClick.
        switch (this.mode) {
            case 0:
                ViewProfileFragment.onBackClick(this.owner, view);
                break;
            case 1:
                ViewProfileFragment.onRemoveAccountClick(this.owner, view);
                break;
            default:
                ViewProfileFragment.onEditProfileClick(this.owner, view);
                break;
        }
    }
}
