/*
 * Observer that hands each emitted UiState to ViewProfileFragment: mode 0 goes to
 * onRemoveAccountState, and any other mode to onRestoreAccountState.
 */
package app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments;

import app.state.UiState;

import androidx.lifecycle.Observer;

public final class ViewProfileObserver implements Observer {
    public final int mode;
    public final ViewProfileFragment owner;

    public ViewProfileObserver(ViewProfileFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Both branches cast to UiState, so only a UiState or null can arrive without a
        // ClassCastException.
        switch (this.mode) {
            case 0:
                ViewProfileFragment.onRemoveAccountState(this.owner, (UiState) obj);
                break;
            default:
                ViewProfileFragment.onRestoreAccountState(this.owner, (UiState) obj);
                break;
        }
    }
}
