package app.dalnono.parental.control.parent.features.coParents.activities

import app.dalnono.parental.control.parent.database.roomUtils.CoParentsRoomUtils
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.ActivityCoParentsListBinding
import app.enummap.EdgeToEdgeActivity
import app.geofence.tasks.DeviceViewModel
import app.util.AppUtils
import app.util.ParentUtils
import database.DatabaseInitializer
import veldelix.adapter.VeldeLixAdapter
import veldelix.callbacks.CoParentsListCallback
import veldelix.callbacks.CoParentsListClickListener
import veldelix.callbacks.CoParentsSyncObserver
import veldelix.callbacks.ObserverFunctionAdapter

class CoParentsListActivity : EdgeToEdgeActivity() {
    private val viewModel: DeviceViewModel by viewModels()
    lateinit var binding: ActivityCoParentsListBinding
    lateinit var adapter: VeldeLixAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding=ActivityCoParentsListBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.root)

        // The server requests run only until one co-parent list has been stored (CoParentsSyncObserver
        // sets isBusy). The list still shows whatever the local co-parent table holds.
        if (!ParentUtils.isBusy){
            viewModel.veldeLixResult.observe(this, CoParentsSyncObserver(this, 0))
            viewModel.veldeLixTypeResult.observe(this, CoParentsSyncObserver(this, 1))

            viewModel.getCoParents(
                AppUtils.getSessionToken(this)
            )
            viewModel.getCoParentTypes(
                AppUtils.getSessionToken(this)
            )
        }


        binding.toolbar.captionText.setText(getString(R.string.co_parents))

        binding.toolbar.leftIcon.setOnClickListener {

            finish()

        }

        // A tap on a row opens that co-parent's details.
        adapter = VeldeLixAdapter(CoParentsListCallback(this, 0))
        binding.list.layoutManager =LinearLayoutManager(this)
        binding.list.adapter =adapter
        // Set up the shared co-parents database holder on first use
        if (CoParentsRoomUtils.instance == null) {
            CoParentsRoomUtils.instance = CoParentsRoomUtils()
            DatabaseInitializer.initialize(this)
            CoParentsRoomUtils.database = DatabaseInitializer.database
        }
        // This LiveData follows the co-parent table, so rows written by the sync observers reach
        // the adapter here too.
        val dao = CoParentsRoomUtils.database?.getVeldeLixDao()
        val dataList = dao?.getAllCareTakers()
        dataList?.observe(this, ObserverFunctionAdapter(0, CoParentsListCallback(this, 1)))

        binding.back.setOnClickListener {
            finish()
        }
        binding.addButton.setOnClickListener(CoParentsListClickListener(this, 1))


    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
