/*
 * Shows the low-battery acknowledgement layout and applies edge-to-edge insets to its main linear
 * layout. It then sets a ModeDispatcher built with 8 as that same view's window-insets listener.
 * setContentView must run first, or both lookups of linearMain would find nothing.
 */
package app.dalnono.parental.control.parent.ui.alerts.batteryLow

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.dalnono.parental.control.parent.R
import app.enummap.EdgeToEdgeActivity
import app.callbacks3.ModeDispatcher

class AcknowledgeBatteryLowActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acknoledge_layout)

        val parent = findViewById<View>(R.id.linearMain)
        applyEdgeToEdgeInsets(parent)

        // Attach a mode-8 dispatcher to the main layout
        val mainView = findViewById<View>(R.id.linearMain)
        ViewCompat.setOnApplyWindowInsetsListener(mainView, ModeDispatcher(8))
    }
}
