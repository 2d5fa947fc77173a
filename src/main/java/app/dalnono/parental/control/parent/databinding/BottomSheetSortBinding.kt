package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.CardImageBinding

/** The sort sheet's layout: three option rows (each a card with a check image and a label). */
class BottomSheetSortBinding(
    val root: LinearLayout,
    val first: CardImageBinding,
    val second: CardImageBinding,
    val third: CardImageBinding,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): BottomSheetSortBinding {
            val root = inflater.inflate(R.layout.bottom_sheet_sort, parent, false) as LinearLayout
            return BottomSheetSortBinding(
                root,
                CardImageBinding.bind(root.findViewById(R.id.extraRow)),
                CardImageBinding.bind(root.findViewById(R.id.nameRow)),
                CardImageBinding.bind(root.findViewById(R.id.mostUsedRow)),
            )
        }
    }
}
