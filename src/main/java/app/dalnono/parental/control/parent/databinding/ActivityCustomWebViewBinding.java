/*
 * Holds the in-app web page screen's views as passed to the constructor, and does no lookup
 * itself. getRoot returns root, while rootLayout is a separate field the caller fills and need not
 * be the same view.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The in-app web page screen (activity_custom_web_view). */
public final class ActivityCustomWebViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView backButton;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final WebView webView;

    public ActivityCustomWebViewBinding(ConstraintLayout root, AppCompatImageView backButton, ProgressBar progressBar,
            ConstraintLayout rootLayout, TextView titleText, WebView webView) {
        this.root = root;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.webView = webView;
    }

    /**
     * Declared to return View, so callers who need ConstraintLayout methods must cast it or use
     * the root field.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
