package app.enummap

import app.dalnono.parental.control.parent.ui.activities.LoginActivity

/** Provides this activity's ViewModelStore (mode 0) or its default CreationExtras (any other mode). */
class ViewModelStoreProvider(
        private val activity: LoginActivity,
        private val mode: Int
): () -> Any {
    /**
     * The return type is Any, so callers cast to ViewModelStore or CreationExtras according to the
     * mode they passed.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
