/*
 * Shows a themed bottom sheet with three sort options. The option whose label equals selectedValue
 * gets a checked radio icon, and tapping any option passes its label to callback and closes the
 * sheet. The binding exists only between onCreateView and onDestroyView.
 */
package app.dalnono.parental.control.parent.ui.botoomSheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dalnono.parental.control.parent.R
import app.ui.binding.CardImageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.dalnono.parental.control.parent.databinding.BottomSheetSortBinding

class SortBottomSheet(
    private val selectedValue: String = "",
    private val callback: ((String) -> Any?)? = null
) : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private var binding: BottomSheetSortBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Initialize the binding
        binding = BottomSheetSortBinding.inflate(inflater, container)
        return binding!!.root as LinearLayout // Return the root view of the binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding reference
        binding = null
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Sort options: each row with its label and check icon
        val filterFirst = binding!!.second as CardImageBinding
        val filterSecond = binding!!.third as CardImageBinding
        val filterThird = binding!!.first as CardImageBinding

        // Labels are paired with binding fields out of name order: second is Name, third is Size
        // and first is Blocked.
        val filters = arrayOf(
            Triple(filterFirst, "Name", filterFirst.image),
            Triple(filterSecond, "Size", filterSecond.image),
            Triple(filterThird, "Blocked", filterThird.image),
        )

        filters.forEach { filter ->
            (filter.first).apply {
                val value = filter.second
                val image = filter.third
                label.text = value
                // The match is exact and case-sensitive. With selectedValue "Size", only the row
                // from binding.third gets the icon, and a selectedValue equal to none of the three
                // labels leaves every icon cleared to null.
                image.setImageDrawable(
                    if (value == selectedValue) {
                        requireContext().getDrawable(R.drawable.radio_btn_checked)
                    } else null
                )

                // Tapping the row or its icon does the same thing: the label goes to callback,
                // whose return value is ignored, and the sheet closes even when callback is null.
                container.setOnClickListener {
                    value.let {
                        callback?.invoke(it)
                        dismiss()
                    }
                }

                image.setOnClickListener {
                    value.let {
                        callback?.invoke(it)
                        dismiss()
                    }
                }
            }
        }
    }
}
