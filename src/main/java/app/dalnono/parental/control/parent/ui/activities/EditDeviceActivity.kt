/*
 * Hosts the device-viewing screen in one FrameLayout that serves as the fragment container. It
 * applies edge-to-edge insets to that container and, on first creation, places a
 * ViewDeviceFragment built from the currently selected device.
 */
package app.dalnono.parental.control.parent.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.fragments.editChild.ViewDeviceFragment
import app.enummap.EdgeToEdgeActivity
import app.ui.binding.FrameBinding

class EditDeviceActivity : EdgeToEdgeActivity() {

    lateinit var binding: FrameBinding
    lateinit var deviceModel: DeviceModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558447, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val layout = view as FrameLayout
        binding = FrameBinding(layout, layout, 0)
        setContentView(layout)

        applyEdgeToEdgeInsets(binding.fragmentContainer)

        // The device is read from the application-wide selectedDevice rather than from the intent,
        // so it must be set before this activity starts.
        deviceModel = MyApplicationClass.selectedDevice

        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(binding.fragmentContainer.id, ViewDeviceFragment.newInstance(deviceModel))
            transaction.commit()
        }

    }
}
