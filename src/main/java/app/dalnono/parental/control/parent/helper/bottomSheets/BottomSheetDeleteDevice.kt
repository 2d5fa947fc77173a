/*
 * Asks the user to confirm deleting a device, using the BottomSheetDeleteBinding layout.
 * setupViews sets the two texts and attaches DeleteDeviceClickListener to rows first and second.
 * It runs right after inflation in onCreateView and again in onViewCreated; the second pass
 * rewrites the same texts and replaces the listeners.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import app.dalnono.parental.control.parent.databinding.BottomSheetDeleteBinding

import dralaFen.DeleteDeviceClickListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.dalnono.parental.control.parent.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * onDelete gets the answer. Row first gets listener index 0 and row second gets index 1.
 */
class BottomSheetDeleteDevice(val onDelete: (Boolean) -> Unit = {}) : BottomSheetDialogFragment() {

    // Assigned in onCreateView.
    var binding: BottomSheetDeleteBinding? = null
    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    // Needs binding already inflated, so it only works from onCreateView onward.
    fun setupViews() {
        (binding!!.third as AppCompatTextView).text = getString(R.string.delete_device)
        (binding!!.fourth as AppCompatTextView).text = getString(R.string.delete)
        (binding!!.first as ConstraintLayout).setOnClickListener(DeleteDeviceClickListener(this, 0))
        (binding!!.second as ConstraintLayout).setOnClickListener(DeleteDeviceClickListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater property, not the inflater argument.
        binding = BottomSheetDeleteBinding.inflate(layoutInflater, container)
        setupViews()
        // The root must be a ConstraintLayout, or the cast throws.
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Repeats the work from onCreateView on the same binding, with no change in result.
        setupViews()
    }
}
