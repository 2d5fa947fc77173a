/*
 * Names the states a UiState carries. UiState's factories use only LOADING, SUCCESS, ERROR and
 * SUCCESS_NO_RESPONSE.
 */
package app.state

/** Where an API call or a local job stands, as a screen observes it through [UiState]. */
enum class ResourceStatus {
    IDLE, LOADING, LOADED, SUCCESS, SUCCESS_NO_RESPONSE, ERROR, FAILED, CANCELED, COMPLETE, COMPLETED, DONE,
    AUTHENTICATION, VALIDATION, session_token_invalid
}
