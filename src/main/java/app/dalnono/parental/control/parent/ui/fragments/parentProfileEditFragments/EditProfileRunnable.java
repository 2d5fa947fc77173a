/*
 * Runnable that calls back into EditProfileFragment: mode 0 runs reloadProfile, and every other
 * mode runs refreshProfile. In both cases the fragment is passed as the only argument.
 */
package app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments;

public final class EditProfileRunnable implements Runnable {
    public final int mode;
    public final EditProfileFragment owner;

    public EditProfileRunnable(EditProfileFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                EditProfileFragment.reloadProfile(this.owner);
                break;
            default:
                EditProfileFragment.refreshProfile(this.owner);
                break;
        }
    }
}
