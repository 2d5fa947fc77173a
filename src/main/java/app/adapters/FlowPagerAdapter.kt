/*
 * Supplies the fragments for a pager that serves two screens, chosen by the flow passed in. The
 * page count and the position-to-fragment mapping both branch on flow, so a new page must be added
 * to both, and positions must keep matching what the screens pass when they switch pages. Each
 * createFragment call builds a new fragment instance.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dalnono.parental.control.parent.ui.fragments.accountSetup.LoginFragment
import app.dalnono.parental.control.parent.ui.fragments.accountSetup.SelectLoginProcessFragment
import app.dalnono.parental.control.parent.ui.fragments.accountSetup.SelectSignupProcessFragment
import app.dalnono.parental.control.parent.ui.fragments.accountSetup.SignupFragment
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.AccountsFragment
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.FeaturesFragment
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.GetStartedFragment
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.HomeFragment
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.NotificationsFragment

/**
 * The pages of a swipe-less ViewPager2. Flow 0 is MainActivity's: the four footer tabs (home,
 * features, notifications, account) and page 4, the add-child page shown while no child is paired.
 * Flow 1 is LoginActivity's: choose login, choose sign-up, e-mail login, e-mail sign-up, in the
 * order its changeScreen numbers use.
 */
class FlowPagerAdapter(activity: FragmentActivity, private val flow: Int) : FragmentStateAdapter(activity) {

    /**
     * Any flow other than 0 is treated as flow 1, which has four pages.
     */
    override fun getItemCount(): Int = if (flow == 0) 5 else 4

    /**
     * Positions beyond the named cases fall to the else branch: in flow 0, position 4 or higher
     * gives GetStartedFragment.
     */
    override fun createFragment(position: Int): Fragment = if (flow == 0) {
        when (position) {
            0 -> HomeFragment()
            1 -> FeaturesFragment()
            2 -> NotificationsFragment()
            3 -> AccountsFragment()
            else -> GetStartedFragment()
        }
    } else {
        // In flow 1, position 3 or higher gives SignupFragment.
        when (position) {
            0 -> SelectLoginProcessFragment()
            1 -> SelectSignupProcessFragment()
            2 -> LoginFragment()
            else -> SignupFragment()
        }
    }
}
