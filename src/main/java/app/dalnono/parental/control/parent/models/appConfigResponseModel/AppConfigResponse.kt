/*
 * Data holder that pairs an app build string and a push token with a list of AppConfigModel
 * configuration entries.
 */
package app.dalnono.parental.control.parent.models.appConfigResponseModel

import app.dalnono.parental.control.parent.models.AppConfigModel

data class AppConfigResponse(
    val app_build: String,
    val configurations: List<AppConfigModel>,
    val push_token: String
) {
    data class Configuration(
        val config_key: String,
        val config_value: String
    )
}
