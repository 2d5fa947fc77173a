/*
 * Lets the user choose how app usage is sorted, by "Name" or "Most Used". The caller passes the
 * current key and an onSelected callback through the constructor. onViewCreated labels rows second
 * and third, puts a checked box on the row whose key matches selectedValue, and routes both row
 * and icon taps to AppUsageSortClickListener along with the key.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import app.dalnono.parental.control.parent.databinding.BottomSheetSortBinding

import dralaFen.AppUsageSortClickListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.dalnono.parental.control.parent.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui.binding.CardImageBinding

class AppUsageSortBottomSheet(
    val selectedValue: String = "",
    val onSelected: ((String) -> Any?)? = null
) : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: BottomSheetSortBinding? = null

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSortBinding.inflate(inflater, container)
        return binding!!.root as LinearLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.first as CardImageBinding).divider.visibility = View.GONE

        // Only rows second and third are sort choices; row first just has its divider hidden
        // above.
        listOf(
            Triple(binding!!.second as CardImageBinding, "Name", (binding!!.second as CardImageBinding).image),
            Triple(binding!!.third as CardImageBinding, "Most Used", (binding!!.third as CardImageBinding).image)
        ).forEach { (row, key, icon) ->

            row.label.text = key
            // Exact, case-sensitive match: with the default "" neither row is checked, and with
            // "Most Used" only the third row is. A null drawable clears the icon.
            icon.setImageDrawable(if (key == selectedValue) requireContext().getDrawable(R.drawable.checkbox_checked) else null)

            // Index 0 marks a tap on the row's container.
            row.container.setOnClickListener(AppUsageSortClickListener(this, key, 0))
            // Index 1 marks a tap on the icon; both carry the same key as the row.
            row.image.setOnClickListener(AppUsageSortClickListener(this, key, 1))
        }
    }

}
