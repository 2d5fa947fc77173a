/*
 * Shows a bottom sheet confirming that an account was created, built on the shared
 * BottomSheetCommonBinding layout. onCreateView inflates the binding and returns its q view as the
 * root. onViewCreated then sets the image and the two texts, shows u and hides v and t, and gives
 * each of the three an AccountCreatedClickListener carrying this fragment and its own index (0, 1,
 * 2). Every binding!! call is valid only between onCreateView and onDestroyView.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import dralaFen.AccountCreatedClickListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.dalnono.parental.control.parent.R

import app.dalnono.parental.control.parent.databinding.BottomSheetCommonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import veldelix.callbacks.SyncResultHandler

class AccountCreatedBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; a binding!! outside that window throws.
     */
    var binding: BottomSheetCommonBinding? = null
    /**
     * Public slot the caller can fill; nothing in this class reads it.
     */
    var dependency: SyncResultHandler? = null
    /**
     * Applies the transparent bottom-sheet dialog style to the window this fragment opens.
     */
    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not cancelable, so back press and taps outside do not dismiss the sheet; it has to be
        // closed from code.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCommonBinding.inflate(inflater, container)
        // The cast holds only if the layout's q view is a ConstraintLayout; otherwise this throws
        // ClassCastException before the sheet shows.
        return binding!!.q as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding destroyed views; the next
        // onCreateView inflates a fresh binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // v and t still get backgrounds and listeners, but while they are GONE only u can be
        // tapped.
        super.onViewCreated(view, savedInstanceState)
        (binding!!.s as AppCompatImageView).setImageResource(R.drawable.profilepic2)
        (binding!!.y as AppCompatTextView).text = getString(R.string.account_created)
        (binding!!.r as AppCompatTextView).text = getString(R.string.create_account_message)

        (binding!!.u as ConstraintLayout).visibility = View.VISIBLE
        (binding!!.v as ConstraintLayout).visibility = View.GONE
        (binding!!.t as ConstraintLayout).visibility = View.GONE

        // Set text
        (binding!!.x as AppCompatTextView).text = getString(R.string.next)

        (binding!!.u as ConstraintLayout).setBackgroundResource(R.drawable.item_background_blue)
        (binding!!.v as ConstraintLayout).setBackgroundResource(R.drawable.item_background_blue)
        (binding!!.t as ConstraintLayout).setBackgroundResource(R.drawable.item_background)

        (binding!!.u as ConstraintLayout).setOnClickListener(AccountCreatedClickListener(this, 0))
        (binding!!.v as ConstraintLayout).setOnClickListener(AccountCreatedClickListener(this, 1))
        (binding!!.t as ConstraintLayout).setOnClickListener(AccountCreatedClickListener(this, 2))
    }
}
