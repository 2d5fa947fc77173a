/*
 * Sends a list of app package names under the key package_names.
 */
package app.dalnono.parental.control.parent.models

data class PackageRequest(
    val package_names: List<String>
)
