package zenvolio

import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UrlFilterCoroutine(urlData: AppCompatEditText, context: app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity) {
    var realURL: String = urlData.getText().toString().trim()
    if (!realURL.startsWith("http://") && !realURL.startsWith("https://")) {
        realURL = "https://" + realURL
    }

    if (!realURL.isBlank()) {
        try {
            val tldPattern = Pattern.compile("^([^/]+://)?([^\\.\\?/]+\\.)*([^\\.\\?/]+)(\\.)([^/]+)(/[^\\?]*)*(\\?.*)*$")
            val matcher = tldPattern.matcher(realURL)
            if (matcher.find()) {
                matcher.group(3)
                matcher.group(4)
                matcher.group(5)
            }
        } catch (e: Exception) {
        }
    }
    Log.d("filterBrowserURL------", "real url-------" + realURL)
    // Running the invocation inside Dispatchers.Main keeps ItemClickListener's work on the UI
    // thread, even when this function is called from a background dispatcher.
    withContext(Dispatchers.Main) { ItemClickListener(realURL, context)() }
}
