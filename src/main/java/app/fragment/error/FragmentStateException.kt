package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Base exception that carries the fragment it is about.
 */
abstract class FragmentStateException(val fragment: Fragment, msg: String?): RuntimeException(msg)
