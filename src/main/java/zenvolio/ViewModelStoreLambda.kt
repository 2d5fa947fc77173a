/*
 * Returns either the activity's ViewModelStore or its default creation extras, chosen by kind, as
 * a no-argument function object.
 */
package zenvolio

import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity

internal class ViewModelStoreLambda(
    private val context: app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0 and 2 return the store, and kind 1 or any other value returns the extras.
        // Callers must cast the Any result.
        return when (kind) {
            0 -> {
                context.viewModelStore
            }

            1 -> {
                context.defaultViewModelCreationExtras
            }

            2 -> {
                context.viewModelStore
            }

            else -> {
                context.defaultViewModelCreationExtras
            }
        }
    }
}
