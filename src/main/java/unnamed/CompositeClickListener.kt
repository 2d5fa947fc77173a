package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView

import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel

import kotlin.jvm.internal.Ref

/**
 * Click listener composto, com o comportamento escolhido por [kind]:
 *   0     → alterna o "limite diário" do app e atualiza o CheckBox do item
 *   1     → copia o estado do CheckBox do item para o "limite diário" do app
 *   outro → alterna a visibilidade da senha de um EditText
 * Nos casos 0 e 1 o InstalledAppsAdapter é avisado da mudança.
 */
public class CompositeClickListener(
    /**
     * App (casos 0 e 1) ou estado de visibilidade da senha.
     */
    public val item: Any,
    /**
     * ViewHolder do app (casos 0 e 1) ou ícone de alternância.
     */
    public val holder: Any,
    /**
     * InstalledAppsAdapter (casos 0 e 1) ou campo de senha.
     */
    public val owner: Any,
    public val kind: Int
) : View.OnClickListener {
    /**
     * This constructor always selects kind 1.
     */
    public constructor(viewHolder: InstalledAppViewHolder, item: InstalledAppsModel, adapter: InstalledAppsAdapter) : this(item, viewHolder, adapter, 1) {
    }

    override
    public fun onClick(view: View) {
        when (kind) {
            0 -> {
                val model = item as InstalledAppsModel
                val vHolder = holder as InstalledAppViewHolder
                val adapter = owner as InstalledAppsAdapter
                // Only a value of exactly 1 counts as on, so it toggles to 0. Null or any other
                // value toggles to 1.
                val checkboxState = if ((model.in_daily_limit != null) && (model.in_daily_limit == 1)) 0 else 1
                model.in_daily_limit = checkboxState
                (vHolder.binding.first as CheckBox).setChecked((checkboxState != 0))
                adapter.onDailyLimitChanged.invoke(model, checkboxState != 0)
            }
            1 -> {
                val viewHolder = holder as InstalledAppViewHolder
                val model = item as InstalledAppsModel
                val adapter = owner as InstalledAppsAdapter
                // Copies the CheckBox's current state instead of flipping the model, so the model
                // follows whatever the view already shows.
                val checked = if ((viewHolder.binding.first as CheckBox).isChecked()) 1 else 0
                model.in_daily_limit = checked
                adapter.onDailyLimitChanged.invoke(model, checked != 0)
            }
            else -> {
                // The BooleanRef is shared with the creator, so the flipped state persists across
                // clicks.
                val isVisible = item as Ref.BooleanRef
                val toggleIcon = holder as ImageView
                val appsName = owner as EditText
                isVisible.element = (isVisible.element.not())
                toggleIcon.isSelected = (isVisible.element)
                if ((isVisible.element)) {
                    appsName.setInputType(145)
                } else {
                    appsName.setInputType(129)
                }
                // After the input type changes, the cursor is put back at the end of the text.
                // Null or empty text gives position 0.
                val nullAbleText = appsName.getText()
                val textLength = (nullAbleText?.length ?: 0)
                appsName.setSelection(textLength)
            }
        }
    }
}
