/*
 * Wraps one fragment as a no-argument function that returns that same instance on every call.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.fragment.app.Fragment

internal class FeaturesSelfOwner(
    private val fragment: Fragment,
) : () -> Fragment {
    public override fun invoke(): Fragment = fragment
}
