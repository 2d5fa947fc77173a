/*
 * Groups the login screen's root view and its sign-in pager so callers can reach them without
 * lookups. Instances are built by passing views that were already found to the constructor, since
 * no inflate or bind method exists here.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** The login screen (activity_login): its root and the pager of sign-in pages. */
public final class ActivityLoginBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final ViewPager2 flowPager;

    public ActivityLoginBinding(ConstraintLayout root, ConstraintLayout rootLayout, ViewPager2 flowPager) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.flowPager = flowPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
