/*
 * Loads the home screen data for a parent and reports progress through the repository's result
 * LiveData. It posts loading first, then one of: success, a no-content success, an error, or null.
 */
package app.geofence.tasks

import api.getHomeDataCall
import app.state.UiState
import app.dalnono.parental.control.parent.models.homeApiRespons.HomeResponseModel

class HomeFetch constructor(
    private val repo : AppRepository,
    private val parentId: String
) {
    suspend operator fun invoke() {

        repo.resultLiveData.postValue(UiState.loading())
        val response =
            repo.apiClient.request {
                getHomeDataCall(parentId)
            }

        if (response?.data !is HomeResponseModel) {
            // Only checked when the payload is not a HomeResponseModel. An HTTP 204 carries no
            // body, so it counts as success rather than as an error.
            if (response?.responseCode != null && response?.responseCode?.code() == 204) {
                response.responseCode?.let {
                    repo.resultLiveData.postValue(
                        UiState.successWithoutResponse(
                            it
                        )
                    )
                }

                return
            }
            response?.error?.let {
                repo.resultLiveData.postValue(
                    UiState.error(it)
                )
            } ?: run {
                // Neither data nor an error arrived, so observers receive null.
                repo.resultLiveData.postValue(null)
            }
        } else {
            val res = response?.data as? HomeResponseModel
            repo.resultLiveData.postValue(UiState.success(res))
        }

    }
}
