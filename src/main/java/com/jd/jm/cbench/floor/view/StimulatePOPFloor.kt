/*
 * Shows a home-page floor that lists inspire instances, tracks exposure and clicks, and lets the
 * user dismiss entries. The view model loads data and publishes it through LiveData. The observers
 * pass it through the adapter's item-type filter and then switch between the normal and empty UI.
 * Adapter click lambdas route to navigation, execution and click tracking. A title-view exposure
 * watcher registers per-item exposure watchers. Every tracking payload is built by
 * buildExposureJson.
 */
package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jd.jm.cbench.adapter.StimulatePOPAdapter
import com.jd.jm.cbench.floor.view.dialog.StimulateCloseDialog
import com.jd.jm.cbench.floor.viewmodel.StimulateViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorStimulatePopBinding
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.expose.ExposeCallback
import com.obdanor.expose.ViewExposeUtils
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.obdanor.web.view.HorizontalDividerItemDecoration
import logging.Logger3
import app.inspire.model.InspireInstanceViewBean
import app.workbench.WorkbenchTracker

class StimulatePOPFloor : FloorBaseView<PageFloorBasePresenter<*, *>>() {

    /**
     * Scoped to this fragment, so the instance survives configuration changes but is not shared
     * with other floors.
     */
    private val viewModel: StimulateViewModel by viewModels()
    val adapter: StimulatePOPAdapter
    private var exposeUtil: ViewExposeUtils? =  null
    private var exposed = false
    private lateinit var binding: FloorStimulatePopBinding

    override fun getLayoutView(group: ViewGroup?): View {
        binding = FloorStimulatePopBinding.inflate(layoutInflater, group, false)
        return binding.root
    }

    override fun getParentViewId(): Int {
        return R.id.zContent
    }

    init {
        // Starts with no data; rows arrive only through setNewInstance in the hasData observer.
        adapter = StimulatePOPAdapter(null)
    }


    override fun initView() {
        // The watcher is rooted at the activity's container view found by parentViewId; if the
        // fragment is detached, it receives null.
        exposeUtil = ViewExposeUtils(activity?.findViewById(parentViewId))
        // A threshold of 1.0 asks for the title to be fully visible. Only then does notifyExposure
        // attach watchers to the item views present at that moment.
        exposeUtil?.trackView(binding.titleStimulatePop, object : ExposeCallback {
            override fun onExpose() {
                notifyExposure()
            }

            override val threshold: Double
                get() = 1.0
        })
        exposeUtil?.start()
        // Requested before the observers below are attached; LiveData replays its latest value to
        // an observer once it becomes active, so an early result is still applied.
        viewModel.getStimulateData()
        binding.titleStimulatePop.text = name
        binding.titleStimulatePop.setTextStroke(1.2f)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context).size(
            DensityUtils.dip2px(context, 6f)).build())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setHasFixedSize(false)
        viewModel.hasDataLiveData.observe(this) {
            // Both conditions must hold for the normal UI. If hasData is true but the filter
            // removes every instance, the floor still shows the empty UI.
            val instanceList = adapter.filterByItemType(viewModel.stimulateDataLiveData.value as MutableList<InspireInstanceViewBean>?)
            if (it && instanceList.isNotEmpty()) {
                adapter.setNewInstance(instanceList)
                onNormalUI()
            } else {
                onEmptyUI()
            }
        }
        viewModel.errorMessageLiveData.observe(this) {
            MutualRouter.resolve(context, it, true, true)
        }

        // Row-detail click. For executeType "1", it navigates to btnClickInfo or reports an empty
        // link. Types "1" and "2" both notify the view model. Any other type only records the
        // click. Tracking always runs, with stackRank left at 0.
        adapter.onDetailClick = { instanceDetail, index, inspireId, instanceId, strategyCode, financeId ->
            when (instanceDetail.executeType) {
                "1" -> {
                    if (instanceDetail.btnClickInfo.isNotEmpty() ) {
                        MutualRouter.resolve(context, instanceDetail.btnClickInfo, true, true)
                    }else {
                        WorkbenchTracker.reportEvent("inspire_link_empty", "workbench_c", "激发跳转链接空 instanceId=$instanceId ;inspireId=$inspireId")
                    }
                    // Runs even when the link was empty, so execution is recorded regardless of
                    // navigation.
                    viewModel.executeStimulate(instanceDetail, inspireId, instanceId, instanceDetail.executeType)
                }
                "2" -> {
                    viewModel.executeStimulate(instanceDetail, inspireId, instanceId, instanceDetail.executeType)
                }
            }
            try {
                // Click payload failures are logged so a tracking error cannot break the click
                // handling above.
                val json = buildExposureJson(
                    index, strategyCode, instanceId, inspireId,
                    financeId = financeId,
                    bizId = instanceDetail.bizId,
                    bizData = instanceDetail.bizData
                )
                JdmaTracker.sendClick(context, "inspire_case_click", json, "jmapp_cshophomepage", null, null, null)
            } catch ( e: Exception) {
                Logger3.logError {
                    e.message.toString()
                }
            }
        }

        // Same routing as onDetailClick, but the tracked payload also carries the stackRank
        // supplied by the adapter.
        adapter.onActionClick = { instanceDetail, index, inspireId, instanceId, strategyCode, stackRank, financeId ->
            when (instanceDetail.executeType) {
                "1" -> {
                    if (instanceDetail.btnClickInfo.isNotEmpty() ) {
                        MutualRouter.resolve(context, instanceDetail.btnClickInfo, true, true)
                    }else {
                        WorkbenchTracker.reportEvent("inspire_link_empty",
                            "workbench_c",
                            "激发跳转链接空 instanceId=$instanceId ;inspireId=$inspireId")
                    }

                    viewModel.executeStimulate(instanceDetail, inspireId,
                        instanceId, instanceDetail.executeType)
                }

                "2" -> {
                    viewModel.executeStimulate(instanceDetail, inspireId,
                        instanceId, instanceDetail.executeType)
                }
            }

            try {
                val json = buildExposureJson(index, strategyCode, instanceId, inspireId,
                    stackRank = stackRank,
                    financeId = financeId,
                    bizId = instanceDetail.bizId,
                    bizData = instanceDetail.bizData )
                JdmaTracker.sendClick(context, "inspire_case_click",
                            json, "jmapp_cshophomepage", null, null, null)
            } catch ( e: Exception) {
                Logger3.logError {
                    e.message.toString()
                }
            }
        }

        // Negative indexes are ignored. The dialog receives the index and hands it back as cIndex
        // when the user confirms deletion.
        adapter.onCloseClick = { index, inspireId, instanceId ->
            if (index >= 0) {
               val deleteDialog = StimulateCloseDialog(inspireId, instanceId, index, itemDeleteCallback = { cIndex ->
                    try {
                        // The item is removed from the adapter data first, then RecyclerView is
                        // told about that position. If the list becomes empty, the floor switches
                        // to the empty UI.
                        adapter.removeAt(cIndex)
                        adapter.notifyItemRemoved(cIndex)
                        if (adapter.itemCount == 0) {
                            onEmptyUI()
                        }
                    }catch (e: Exception) {
                        Logger3.logError {
                            e.message.toString()
                        }
                    }
                }, cancelCallback = { cIndex, cInspireId, cInstanceId ->
                })
                deleteDialog.show(childFragmentManager, "DeleteDialog")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops exposure tracking once the views it watches are gone.
        exposeUtil?.stop()
    }

    /**
     * Sends the floor-level show event at most once until refresh() clears the flag.
     */
    override fun onExposure() {
        if (exposed) return
        exposed = true
        val userInfo = PinUserCache.getInstance5().getCurrentUser(true)
        try {
            // Takes biz fields from the first detail of the first row. An empty list at either
            // level yields null, which is sent as "".
            val bizData = adapter.data.getOrNull(0)?.instanceDetail?.getOrNull(0)
            JdmaTracker.sendExposureData(context, "inspire_floor_show", Gson().toJson(
                hashMapOf(
                    "venderid" to userInfo?.belongBizId.toString(),
                    "vendercode" to userInfo?.belongBizId.toString(),
                    "businessFieldCode" to userInfo?.belongType.toString(),
                    "bizId" to (bizData?.bizId ?: ""),
                    "bizData" to (bizData?.bizData ?: "")
                )
            ), "jmapp_cshophomepage", null, null, null)
        } catch ( e: Exception) {

        }
    }

    override fun refresh() {
        super.refresh()
        // Re-arms the one-time floor exposure event before new data is requested.
        exposed = false
        viewModel.getStimulateData()
    }

    /**
     * Walks the adapter data by position and pairs each item with the layout manager's child at
     * that same index. Positions with no child view are skipped and get no watcher.
     */
    private fun notifyExposure() {
        adapter.data.forEachIndexed { index, item ->
            val itemView = binding.recyclerView.layoutManager?.getChildAt(index)
            itemView?.let {
                // The tag carries the position and item for the exposure callback
                it.tag = Pair(index, item)
                exposeUtil?.trackView(itemView, object : ExposeCallback {
                    override fun onExpose() {
                        try {
                            val tag = itemView.tag
                            if (tag is Pair<*, *>) {
                                // The first detail supplies bizId and bizData; an item without
                                // details sends both as "".
                                val  instance = tag.second as InspireInstanceViewBean
                                val index = tag.first as Int
                                val bizInfo = instance.instanceDetail.getOrNull(0)
                                val json = buildExposureJson(
                                    index, instance.strategyCode,
                                    instance.instanceId, instance.inspireId,
                                    financeId = instance.finesseId,
                                    bizId = bizInfo?.bizId,
                                    bizData = bizInfo?.bizData
                                )
                                JdmaTracker.sendExposureData(context, "inspire_case_show",
                                    json, "jmapp_cshophomepage", null, null, null)
                            }
                        } catch ( e: Exception) {
                            Logger3.logError {
                                e.message.toString()
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * Builds the flat string map shared by click and exposure events. Each argument goes through
     * toString(), so a null strategyCode becomes "null", while null bizId and bizData become "".
     * For example, index 2 with the default stackRank gives case_rank "2" and case_stack_rank "0".
     */
    private fun buildExposureJson(index: Int, strategyCode: String?, instanceId: String?, inspireId: String?,
                          stackRank: Int = 0, financeId: String? = null,
                          bizId: String? = null, bizData: String? = null): String {
        val user = PinUserCache.getInstance5().getCurrentUser(true)
        val params = HashMap<String,String>()
        // Both vendor keys carry the same belongBizId value. With no current user, each becomes
        // "null".
        params["venderid"] = user?.belongBizId.toString()
        params["vendercode"] = user?.belongBizId.toString()
        params["businessFieldCode"] = user?.belongType.toString()
        params["osw_plat_ins_dim"] = strategyCode.toString()
        params["osw_plat_ins_case"] = instanceId.toString()
        params["osw_plat_ins_ability"] = inspireId.toString()
        params["osw_plat_ins_case_rank"] = index.toString()
        params["osw_plat_ins_case_stack_rank"] = stackRank.toString()
        params["osw_plat_ins_case_finesse"] = financeId.toString()
        params["bizId"] = bizId?:""
        params["bizData"] = bizData?:""
        return Gson().toJson(params)
    }

}
