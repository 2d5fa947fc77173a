/*
 * A single observer class routes each emitted UiState to one of four static handlers on
 * EditProfileFragment, picked by the mode given at construction.
 */
package app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments;

import app.state.UiState;

import androidx.lifecycle.Observer;

public final class EditProfileObserver implements Observer {
    public final int mode;
    public final EditProfileFragment owner;

    public EditProfileObserver(EditProfileFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Modes 0, 1 and 2 pick the profile, resource-status and loading handlers, and any other
        // mode gets the error handler. Every branch casts to UiState, so a value of another type
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                EditProfileFragment.onProfileStateChanged(this.owner, (UiState) obj);
                break;
            case 1:
                EditProfileFragment.onResourceStatusChanged(this.owner, (UiState) obj);
                break;
            case 2:
                EditProfileFragment.onLoadingStateChanged(this.owner, (UiState) obj);
                break;
            default:
                EditProfileFragment.onErrorStateChanged(this.owner, (UiState) obj);
                break;
        }
    }
}
