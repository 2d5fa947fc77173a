/*
 * Hosts the parent profile screens in one FrameLayout container. It always starts by showing
 * ViewProfileFragment. When the force_email_edit extra is true, it then swaps in
 * EditProfileFragment, which receives all of the intent's extras as its arguments.
 */
package app.dalnono.parental.control.parent.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments.EditProfileFragment
import app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments.ViewProfileFragment
import app.enummap.EdgeToEdgeActivity
import app.ui.binding.FrameBinding

class EditUserProfileActivity : EdgeToEdgeActivity() {

    lateinit var binding: FrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558449, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val layout = view as FrameLayout
        binding = FrameBinding(layout, layout, 1)
        setContentView(layout)

        applyEdgeToEdgeInsets(binding.fragmentContainer)

        // Defaults to false when the extra is absent, which gives the normal view-only start.
        val forceEmailEdit = intent.getBooleanExtra("force_email_edit", false)

        // Skipped when restoring, because the fragment manager rebuilds the container contents and
        // its back stack by itself.
        if (savedInstanceState == null) {
            if (forceEmailEdit) {
                // First load view, then immediately switch to edit
                val viewTransaction = supportFragmentManager.beginTransaction()
                viewTransaction.replace(binding.fragmentContainer.id, ViewProfileFragment())
                viewTransaction.commit()

                val editFragment = EditProfileFragment().apply {
                    arguments = intent.extras
                }
                val editTransaction = supportFragmentManager.beginTransaction()
                editTransaction.replace(binding.fragmentContainer.id, editFragment)
                // The edit replacement goes on the back stack, so pressing back pops it and brings
                // back the ViewProfileFragment committed just before it.
                editTransaction.addToBackStack(null)
                editTransaction.commit()
            } else {
                // Normal load
                val viewTransaction = supportFragmentManager.beginTransaction()
                viewTransaction.replace(binding.fragmentContainer.id, ViewProfileFragment())
                viewTransaction.commit()
            }
        }
    }
}
