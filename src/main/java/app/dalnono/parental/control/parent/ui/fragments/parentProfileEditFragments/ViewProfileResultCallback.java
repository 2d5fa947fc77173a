/*
 * Activity-result callback for ViewProfileFragment whose mode fixes both the expected result type
 * and the handler it reaches.
 */
package app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class ViewProfileResultCallback implements ActivityResultCallback {
    public final int mode;
    public final ViewProfileFragment owner;

    public ViewProfileResultCallback(ViewProfileFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Mode 0 casts the result to Uri for onImageSelected; other modes cast to Boolean for
        // onCameraResult, so a result of the other type throws ClassCastException.
        switch (this.mode) {
            case 0:
                ViewProfileFragment.onImageSelected(this.owner, (Uri) obj);
                break;
            default:
                ViewProfileFragment.onCameraResult(this.owner, (Boolean) obj);
                break;
        }
    }
}
