/*
 * Holds the inputs of the co-parent type picker, together with a Dialog made on the activity as
 * soon as this object is built and a check box a caller may set later.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.widget.CheckBox
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel

/**
 * The co-parent type picker of the co-parent form: a [dialog] on the activity listing [types] with
 * [selectedId] checked; the chosen type goes to [callback].
 */
class VeldeLixTypesDialog(
    val activity: Activity,
    val types: List<VeldeLixTypesModel>,
    val selectedId: Int,
    val callback: Function1<Any?, Unit>
) {
    val dialog = Dialog(activity)

    /** A check box that a caller may attach; ActionClickListener's default branch clicks it. */
    var checkBox: CheckBox? = null
}
