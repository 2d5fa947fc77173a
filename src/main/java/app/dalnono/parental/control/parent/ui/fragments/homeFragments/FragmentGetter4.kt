/*
 * Zero-argument function that always returns the fragment it was built with, usable as an owner
 * producer.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentGetter4 (private val thisViewModels: Fragment) :
    Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
