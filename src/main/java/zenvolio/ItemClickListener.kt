package zenvolio

import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.dalnono.parental.control.parent.models.PostZenvoLioUrlApiModel
import app.dalnono.parental.control.parent.models.ZenvoLioApiModel
import app.dalnono.parental.control.parent.models.ZenvoLioListModel
import app.geofence.tasks.PostZenvoLioUrlCoroutine
import app.util.AppUtils
import kotlinx.coroutines.launch

/**
 * The main-thread end of UrlFilterCoroutine: adds the checked URL to the web blocker's list as a "url" entry
 * and posts the pending list (POST web-blocker), as the add dialog does for a domain.
 */
class ItemClickListener(private val url: String, private val activity: ZenvoLioAddUrlActivity) {
    operator fun invoke() {
        activity.hideLoading()
        activity.pendingUrls.add(ZenvoLioApiModel(null, activity.childId.toInt(), url, "url", 1))
        activity.selectedUrls.add(ZenvoLioListModel(null, activity.childId.toInt(), url, "url", 1))
        val viewModel = activity.controlsViewModel
        val token = AppUtils.getSessionToken(activity)
        viewModel.viewModelScope.launch {
            PostZenvoLioUrlCoroutine(viewModel, token, PostZenvoLioUrlApiModel(activity.pendingUrls)).run()
        }
    }
}
