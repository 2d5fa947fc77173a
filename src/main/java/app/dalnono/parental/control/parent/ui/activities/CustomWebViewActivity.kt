/*
 * Shows a single web page inside the app, with a title and a back control. onCreate builds the
 * view binding by hand: it looks up each required child view in turn and throws if any is missing.
 * It then configures the WebView and fills the screen from two optional intent extras, custom_url
 * and custom_title. Page loading goes through a plain WebViewClient and a CustomWebChromeClient
 * bound to this activity, and clicks on the back control go to an ActionClickListener.
 */
package app.dalnono.parental.control.parent.ui.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.R
import app.enummap.CustomWebChromeClient
import app.enummap.EdgeToEdgeActivity
import veldelix.callbacks.ActionClickListener
import app.dalnono.parental.control.parent.databinding.ActivityCustomWebViewBinding
import androidx.viewbinding.ViewBindings

class CustomWebViewActivity : EdgeToEdgeActivity() {
    lateinit var binding: ActivityCustomWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parent given, inflate returns the layout's own root view, which is later cast to
        // ConstraintLayout and set as the content view.
        val view = layoutInflater.inflate(2131558444, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362454
        // Each lookup runs only if the one before it succeeded, and missingId is moved forward
        // just before each lookup. So if the first three views exist but the web view does not,
        // missingId still holds the id set just before that last lookup, and the final throw names
        // that view.
        val backButton = ViewBindings.findChildViewById<View>(view, 2131362454) as AppCompatImageView?
        if (backButton != null) {
            missingId = 2131362761
            val progressBar = ViewBindings.findChildViewById<View>(view, 2131362761) as ProgressBar?
            if (progressBar != null) {
                val rootLayout = view as ConstraintLayout
                missingId = 2131363002
                val titleView = ViewBindings.findChildViewById<View>(view, 2131363002) as TextView?
                if (titleView != null) {
                    missingId = 2131363172
                    val webView = ViewBindings.findChildViewById<View>(view, 2131363172) as WebView?
                    if (webView != null) {
                        // The same ConstraintLayout is passed both as the binding root and as its
                        // rootLayout field.
                        binding = ActivityCustomWebViewBinding(rootLayout, backButton, progressBar, rootLayout, titleView, webView)
                        setContentView(rootLayout)

                        // A light status bar asks for dark status icons, so they stay visible
                        // against the white status bar colour set next.
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        window.statusBarColor = resources.getColor(R.color.white_color, theme)

                        applyEdgeToEdgeInsets(binding.rootLayout as ConstraintLayout)

                        // Both extras may be absent: without custom_url the WebView stays empty,
                        // and without custom_title the title keeps the layout's own text.
                        val pageTitle = intent.getStringExtra("custom_title")
                        val pageUrl = intent.getStringExtra("custom_url")

                        (binding.webView as WebView).settings.javaScriptEnabled = true
                        (binding.webView as WebView).settings.loadWithOverviewMode = true
                        (binding.webView as WebView).settings.useWideViewPort = true

                        // A plain WebViewClient makes links clicked in the page load inside this
                        // WebView instead of being handed to an external browser.
                        val client = WebViewClient()
                        (binding.webView as WebView).webViewClient = client
                        val wcClient = CustomWebChromeClient(this)
                        (binding.webView as WebView).webChromeClient = wcClient

                        // Load URL if provided
                        if (pageUrl != null) {
                            (binding.webView as WebView).loadUrl(pageUrl)
                        }

                        // Set title if provided
                        if (pageTitle != null) {
                            (binding.titleText as TextView).text = pageTitle
                        }

                        (binding.backButton as AppCompatImageView).setOnClickListener(ActionClickListener(this, 7))
                        return
                    }
                }
            }
        }
        // Every failed lookup ends up here, and getResourceName turns the id into a readable
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
