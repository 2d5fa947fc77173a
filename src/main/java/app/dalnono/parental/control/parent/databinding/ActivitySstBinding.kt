/*
 * Wraps the SST screen's inflated root and resolves each child once, at construction, into
 * read-only properties. The toolbar include is further wrapped in an IconToolbarBinding. inflate
 * is the usual way in: it builds the layout detached and casts its root, so the layout's root
 * element must be a ConstraintLayout.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R
import app.ui.binding.IconToolbarBinding

/**
 * View binding of layout activity_sst (SSTActivity): the feature row with its switch, the add-schedule row,
 * the hint shown while the feature is off, the message shown while it is on, and the schedule list.
 */
class ActivitySstBinding(val rootLayout: ConstraintLayout) : ViewBinding {
    /**
     * Property initializers run in declaration order during construction, so every lookup happens
     * exactly once, before any caller reads the binding.
     */
    val toolbarInclude: IconToolbarBinding = IconToolbarBinding.bind(rootLayout.findViewById(R.id.toolbarInclude))
    val scheduleRow: View = rootLayout.findViewById(R.id.scheduleRow)
    val enableSwitch: SwitchCompat = rootLayout.findViewById(R.id.enableSwitch)
    val toggleRow: View = rootLayout.findViewById(R.id.toggleRow)
    val hintLayout: View = rootLayout.findViewById(R.id.hintLayout)
    val onMessage: View = rootLayout.findViewById(R.id.onMessage)
    val scheduleList: RecyclerView = rootLayout.findViewById(R.id.scheduleList)

    override fun getRoot() = rootLayout

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySstBinding(inflater.inflate(R.layout.activity_sst, null, false) as ConstraintLayout)
    }
}
