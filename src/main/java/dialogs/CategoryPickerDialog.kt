package dialogs

import android.app.Dialog
import android.content.Context
import app.dalnono.parental.control.parent.databinding.DialogCategoryPickerBinding
import tallaVex.MultiCaseHandler

/**
 * The category picker of AppUsageAllCategoryAppsActivity (built and shown by
 * AppUsageCategoryAppsClickListener): the picked category goes to listener, then the dialog closes.
 */
class CategoryPickerDialog(context: Context, val selectedCategory: String, val listener: MultiCaseHandler) {
    val dialog = Dialog(context)
    lateinit var binding: DialogCategoryPickerBinding
}
