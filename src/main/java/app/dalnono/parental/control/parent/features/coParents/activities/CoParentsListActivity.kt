package app.dalnono.parental.control.parent.features.coParents.activities

import app.dalnono.parental.control.parent.database.roomUtils.CoParentsRoomUtils
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.helper.bottomSheets.AccountSwitchBottomSheet
import app.enummap.EdgeToEdgeActivity
import app.util.AppUtils
import app.util.ChildPickerDialog
import app.util.ParentUtils
import coparentadapter.CoParentsAdapter
import database.DatabaseInitializer
import viewmodels.CoParentsViewModel

class CoParentsListActivity : EdgeToEdgeActivity() {
    private val viewModel: CoParentsViewModel by viewModels()
    private lateinit var binding: ChildPickerDialog
    lateinit var adapter: CoParentsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding=ChildPickerDialog.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.root)

        // The server requests run only when featureAccessFlag is false. The list still shows
        // whatever the local co-parent table holds.
        if (!ParentUtils.featureAccessFlag){
            viewModel.coParentsResponse.observe(this,coParentsObserver)
            viewModel.invitesResponse.observe(this,invitesObserver)

            viewModel.getCoParents(
                AppUtils.getDeviceId(this)
            )
            viewModel.getInvites(
                AppUtils.getDeviceId(this)
            )
        }


        binding.toolbar.titleText.setText(getString(R.string.co_parents))

        binding.toolbar.backButton.setOnClickListener {

            finish()

        }

        // Offline, a tap does nothing. Online, it opens a bottom sheet, and the co-parent is
        // deleted only from that sheet's dependency callback, with this item's id and the device
        // id.
        adapter =CoParentsAdapter{ item, _ ->


                Log.d("iteMMM", item.toString())
                if (ConnectionLiveData.isOnline(this@CoParentsListActivity)) {
                    val dialog =
                        AccountSwitchBottomSheet()

                    dialog.dependency={
                        viewModel.deleteCoParents(item?.getId(), AppUtils.getDeviceId(this))

                    }
                    dialog.show(
                        supportFragmentManager,
                        "AccountCreatedBottomSheet"
                    )
                }

        }
        binding.list.layoutManager =LinearLayoutManager(this)
        binding.list.adapter =adapter
        // Set up the shared co-parents database holder on first use
        if (CoParentsRoomUtils.instance == null) {
            CoParentsRoomUtils.instance = CoParentsRoomUtils()
            DatabaseInitializer.initialize(this)
            CoParentsRoomUtils.database = DatabaseInitializer.database
        }
        // This LiveData follows the co-parent table, so rows written by the two observers below
        // reach the adapter here too.
        val dao = CoParentsRoomUtils.database?.getVeldeLixDao()
        val dataList = dao?.getAllCareTakers()
        dataList?.observe(this) { list ->


                adapter.updateList(list as MutableList<VeldeLixModel>)

        }

        binding.back.setOnClickListener {
            finish()
        }


    }


    /**
     * On Success with data, every stored co-parent row is replaced by the response and the adapter
     * is refreshed directly. Null data only shows an error and leaves the table as it is. Null
     * items in the data are skipped.
     */
    val coParentsObserver = Observer<callCoParentsResponse> {
        Log.d("coParents", it.toString())
        if (it!=null){
            it.let {
                when(it){

                    is callCoParentsResponse.Success->{
                        Log.d("coParents", it.data.toString())
                        val coParentsList=ArrayList<VeldeLixModel>()
                        if (it.data==null){
                            AppUtils.showErrorMessage(this, getString(R.string.no_parents_found))
                        }else{

                            for (i in it.data){
                                i?.let {
                                    val veldeLixModel=VeldeLixModel()
                                    veldeLixModel.child_id=i.child_id
                                    veldeLixModel.email=i.email
                                    veldeLixModel.veldelix_id=i.veldelix_id
                                    veldeLixModel.status=i.status
                                    veldeLixModel.profile_picture=i.profile_picture
                                    veldeLixModel.expired_at=i.expired_at
                                    veldeLixModel.name=i.name
                                    veldeLixModel.app_id=i.app_id
                                    veldeLixModel.id=i.id
                                    coParentsList.add(veldeLixModel)

                                }
                            }
                            val dao = AppDatabase.getDatabase(this).getVeldeLixDao()
                            dao.deleteAllCoParents()
                            dao.insertVeldeLix(coParentsList)
                            adapter.updateList(coParentsList)
                        }
                    }

                    is callCoParentsResponse.Failure->{
                        // On a server error, the callback starts the local login flow. The invites
                        // observer passes an empty callback instead.
                        AppUtils.handleServerErrors(this,it.exception,
                            {
                                AppUtils.startLoginFlowLocal(this, true)

                            })

                    }

                    is callCoParentsResponse.Loading->{
                        // This loader is hidden by invitesObserver, which hides it on every
                        // emission it receives.
                        AppUtils.showLoader(this)
                    }

                }
            }
        }

    }

    /**
     * The loader is hidden before anything else, for Success, Failure and Loading alike. Loading
     * then shows it again.
     */
    private val invitesObserver = Observer<callGetInvitesResponse> {
        AppUtils.hideLoader()
        Log.d("coParents", it.toString())

        if (it!=null){

            it.let {
                when(it){
                    is callGetInvitesResponse.Success->{
                        Log.d("response1323", it.data.toString())
                        // Null data leaves the stored invites untouched.
                        if (it.data==null){
                        }else{
                            val coParentsList=ArrayList<VeldeLixModel>()
                            // Only invites whose status is "pending" are kept. Null items are
                            // skipped, and child_id is filled from the invite's id.
                            for (i in it.data.filter { it->it?.status == "pending" }){

                                i?.let {
                                    val veldeLixModel=VeldeLixModel()
                                    veldeLixModel.child_id=i.id
                                    veldeLixModel.email=i.email
                                    veldeLixModel.veldelix_id=i.veldelix_id
                                    veldeLixModel.status=i.status
                                    veldeLixModel.profile_picture=i.profile_picture
                                    veldeLixModel.expired_at=i.expired_at
                                    veldeLixModel.name=i.name
                                    veldeLixModel.app_id=i.app_id
                                    veldeLixModel.id=i.id
                                    veldeLixModel.deviceId =AppUtils.getDeviceId(this)
                                    coParentsList.add(veldeLixModel)
                                }
                            }

                            val dao = AppDatabase.getDatabase(this).getVeldeLixDao()
                            // Invites are stored with this device id, set above, which is the same
                            // key passed to deleteInvites here.
                            dao.deleteInvites(AppUtils.getDeviceId(this))
                            dao.insertVeldeLix(coParentsList)
                        }
                    }

                    is callGetInvitesResponse.Failure->
                        AppUtils.handleServerErrors(this, it.exception, {

                        })

                    is callGetInvitesResponse.Loading->
                        AppUtils.showLoader(this)

                }
            }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
