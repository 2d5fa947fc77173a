/*
 * Holds the intro pager screen's four views, given to the constructor in order from first to
 * fourth, and does no lookup itself. first and third are both AppCompatButton, so only the
 * caller's argument order decides which is skip and which is next. getRoot returns root typed as a
 * plain View.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** The intro pager screen (activity_intro_layout): first is skip, second the dots, third next, fourth the pager. */
public final class ActivityIntroLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton first;
    public final DotsIndicator second;
    public final AppCompatButton third;
    public final ViewPager2 fourth;

    public ActivityIntroLayoutBinding(ConstraintLayout root, AppCompatButton first, DotsIndicator second,
            AppCompatButton third, ViewPager2 fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
