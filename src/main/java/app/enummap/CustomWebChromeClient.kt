package app.enummap

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.dalnono.parental.control.parent.ui.activities.CustomWebViewActivity

/**
 * Hides the page progress bar once loading completes; nothing here shows it again.
 */
class CustomWebChromeClient(
    private val activity: CustomWebViewActivity,
) : WebChromeClient() {
    override fun onProgressChanged(
        view: WebView?,
        progress: Int,
    ) {
        // Only exactly 100 hides the bar; intermediate values leave it as it is.
        if (progress == 100) {
            val binding = activity.binding
            val progressBar = binding.progressBar
            progressBar.setVisibility(View.GONE)
        }
    }
}
