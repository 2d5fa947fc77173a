package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built from
    public final int variant;
    /**
     * root and fragmentContainer are separate fields. A caller may pass the same FrameLayout for both.
     */
    public final FrameLayout root;
    public final FrameLayout fragmentContainer;

    /**
     * variant is recorded as passed and is not used by getRoot.
     */
    public FrameBinding(FrameLayout root, FrameLayout content, int variant) {
        this.variant = variant;
        this.root = root;
        this.fragmentContainer = content;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
