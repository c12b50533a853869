/*
 * Shows a floor of inspire cases in a RecyclerView, loaded through StimulateViewModel, and sends
 * exposure and click tracking for the floor and its items. getLayoutView inflates the binding
 * before initView wires the adapter, the observers, the listeners and the exposure tracker. Data
 * flows from getStimulateData into hasDataLiveData, whose observer filters the list and switches
 * between normal and empty UI. Clicks route links or execute the case through the view model, and
 * the removal dialog deletes rows. The exposed flag limits floor exposure to one report until
 * refresh clears it.
 */
package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jd.jm.cbench.adapter.StimulateAdapter
import com.jd.jm.cbench.floor.view.dialog.StimulateCloseDialog
import com.jd.jm.cbench.floor.viewmodel.StimulateViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorStimulateBinding
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.expose.ExposeCallback
import com.obdanor.expose.ViewExposeUtils
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.obdanor.web.view.HorizontalDividerItemDecoration
import app.inspire.model.InspireInstanceViewBean
import logging.Logger3
import app.workbench.WorkbenchTracker

/**
 * 激发楼层view
 */
class StimulateFloor : FloorBaseView<PageFloorBasePresenter<*,*>>() {

    /**
     * Guards onExposure so the floor-show event is sent once; refresh sets it back to false.
     */
    private var exposed = false

    val adapter: StimulateAdapter = StimulateAdapter(null)
    /**
     * Created in initView against the activity view found by getParentViewId, started there and
     * stopped in onDestroyView.
     */
    private var exposeUtils: ViewExposeUtils? = null

    /**
     * Scoped to this fragment, so its LiveData is observed with this fragment as owner.
     */
    private val viewModel by viewModels<StimulateViewModel>()

    /**
     * Assigned in getLayoutView; initView reads it and must run after inflation.
     */
    private lateinit var binding: FloorStimulateBinding
    /**
     * Each argument is turned into a string with toString, so a null user, code, id or finesse is
     * sent as the text "null" rather than dropped.
     */
    private fun buildTrackJson(index: Int, code: String?, id: String?, inspireId: String?,subIndex:Int,finesse:String?): String {
        val userInfo = PinUserCache.getInstance().getCurrentUser(true)
        return Gson().toJson(
            hashMapOf(
                Pair("venderid", userInfo?.belongBizId.toString()),
                Pair("vendercode", userInfo?.belongBizId.toString()),
                Pair("businessFieldCode", userInfo?.belongType.toString()),
                Pair("businessFieldCode", userInfo?.belongType.toString()),
                Pair("osw_plat_ins_dim", code.toString()),
                Pair("osw_plat_ins_case", id.toString()),
                Pair("osw_plat_ins_ability", inspireId.toString()),
                Pair("osw_plat_ins_case_rank",index.toString()),
                Pair("osw_plat_ins_case_stack_rank",subIndex.toString()),
                Pair("osw_plat_ins_case_finesse",finesse.toString())
            )
        )
    }
    override fun getParentViewId(): Int = R.id.main_view

    override fun getLayoutView(container: ViewGroup?): View {
        binding = FloorStimulateBinding.inflate(layoutInflater,container,false)
        return binding.root
    }


    override fun initView() {
        // If activity is null, the tracker is built with a null parent view.
        exposeUtils = ViewExposeUtils(activity?.findViewById(parentViewId))
        // Item-level exposure tracking is attached only when the title view reports its own
        // exposure at threshold 1.0.
        exposeUtils?.trackView(binding.titleStimulate,object : ExposeCallback{
            override fun onExpose() {
                exposureRecyclerItem()
            }

            override val threshold: Double
                get() = 1.0
        })
        exposeUtils?.start()
        viewModel.getStimulateData()
        binding.titleStimulate.text = name
        binding.titleStimulate.setTextStroke(1.2f)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context)
            .size(DensityUtils.dp2px(context, 8f))
            .build())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setHasFixedSize(true)
        // The list is filtered by adapter.filterByItemTypes before display; the normal UI needs
        // both a true flag and a non-empty filtered list, so data whose items are all filtered out
        // still shows the empty UI.
        viewModel.hasDataLiveData.observe(this) { isShow ->
            val data = adapter.filterByItemTypes(viewModel.stimulateDataLiveData.value as MutableList<InspireInstanceViewBean>?)
            if (isShow && data.isNotEmpty()) {
                adapter.setNewInstance(data)
                onNormalUI()
            } else {
                onEmptyUI()
            }
        }
        viewModel.errorMessageLiveData.observe(this) {
            MutualRouter.resolve(context, it, true, true)
        }
        // executeType "1" opens btnClickInfo when it is non-empty, otherwise reports an
        // inspire_link_empty event, and then executes the case; "2" only executes; any other type
        // does neither, but the click is still tracked.
        adapter.setItemClickListener { data, pos, inspireId, instanceId, code,finesse ->
            if (data.executeType == "1") {//链接
                if (data.btnClickInfo.isNotEmpty()) {
                    MutualRouter.resolve(context, data.btnClickInfo, true, true)
                }else{
                    WorkbenchTracker.reportEvent("inspire_link_empty", "workbench_c", "激发跳转链接空 instanceId=$instanceId ;inspireId=$inspireId")
                }

                viewModel.executeStimulate(data,inspireId, instanceId, data.executeType)
            } else if (data.executeType == "2") {
                viewModel.executeStimulate(data,inspireId, instanceId, data.executeType)
            }
            try {
                // A whole-item click has no inner index, so the stack rank is sent as 0.
                val json = buildTrackJson(pos, code, instanceId, inspireId,0,finesse)
                JdmaTracker.sendClick(context, "inspire_case_click", json, "jmapp_cshophomepage", null, null, null)
            } catch (e: Exception) {
                Logger3.error { e.message.toString() }
            }
        }
        // Same routing as the item click, but the inner subIndex from the adapter is tracked as
        // the stack rank.
        adapter.setButtonClickListener  { data, pos, inspireId, instanceId, code,subIndex,finesse ->
            if (data.executeType == "1") {//链接
                if (data.btnClickInfo.isNotEmpty()) {
                    MutualRouter.resolve(context, data.btnClickInfo, true, true)
                }else{
                    WorkbenchTracker.reportEvent("inspire_link_empty", "workbench_c", "激发跳转链接空 instanceId=$instanceId ;inspireId=$inspireId")
                }

                viewModel.executeStimulate(data,inspireId, instanceId, data.executeType)
            } else if (data.executeType == "2") {
                viewModel.executeStimulate(data,inspireId, instanceId, data.executeType)
            }
            try {
                val json = buildTrackJson(pos, code, instanceId, inspireId,subIndex,finesse)
                JdmaTracker.sendClick(context, "inspire_case_click", json, "jmapp_cshophomepage", null, null, null)
            } catch (e: Exception) {
                Logger3.error { e.message.toString() }
            }
        }
        //切页埋点
        adapter.setPageChangedListener  { pos, inspireId, instanceId, code,num,finesse ->
            try {
                val json = buildTrackJson(pos, code, instanceId, inspireId,num,finesse)
                JdmaTracker.sendClick(context, "inspire_case_change", json, "jmapp_cshophomepage", null, null, null)
            } catch (e: Exception) {
                Logger3.error { e.message.toString() }
            }
        }
        adapter.setImageClickListener { position, code, instanceId ->
           if (position >= 0) {
               // The first callback removes the closed row and notifies the RecyclerView; once no
               // rows remain, the floor switches to the empty UI, and any failure there is only
               // logged.
               val dialog = StimulateCloseDialog(code, instanceId, position, { removedPosition ->
                   try {
                       adapter.removeAt(removedPosition)
                       adapter.notifyItemRemoved(removedPosition)
                       if (adapter.itemCount==0){
                           onEmptyUI()
                       }
                   }catch (e:Exception){
                       Logger3.error { e.message.toString() }
                   }
               }) { _, _, _ ->

               }
               dialog.show(childFragmentManager,"DeleteDialog")
           }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        exposeUtils?.stop()
    }

    /**
     * The user fields come from the cached current user and turn to "null" text when there is
     * none.
     */
    override fun onExposure() {
        if (exposed) {
            return
        }
        exposed = true
        val userInfo = PinUserCache.getInstance().getCurrentUser(true)
        val json = Gson().toJson(
            hashMapOf(
                Pair("venderid", userInfo?.belongBizId.toString()),
                Pair("vendercode", userInfo?.belongBizId.toString()),
                Pair("businessFieldCode", userInfo?.belongType.toString())
            )
        )
        JdmaTracker.sendExposureData(context,"inspire_floor_show", json, "jmapp_cshophomepage", null, null, null)
    }

    /**
     * Clearing exposed lets the next onExposure send the floor-show event again for the reloaded
     * data.
     */
    override fun refresh() {
        super.refresh()
        exposed = false
        viewModel.getStimulateData()
    }

    /**
     * Walks the adapter data and pairs index i with the layout manager's i-th attached child;
     * items without an attached child at that index are skipped.
     */
    private fun exposureRecyclerItem() {

        adapter.data.forEachIndexed { index, item ->
            // 获取当前 index 对应的 itemView（需结合 LayoutManager）
            val manager = binding.recyclerView.layoutManager
            val childView = manager?.getChildAt(index) ?: return@forEachIndexed
            // The index and item are stored on the view tag so the callback reads the pair that
            // was current when tracking was set up.
            childView.tag = index to item
            exposeUtils?.trackView(childView,object :ExposeCallback{
                override fun onExpose() {
                    try {
                        val tag = childView.tag
                        // A tag that is missing or not a Pair sends nothing; a wrong cast inside
                        // is caught and logged.
                        if (tag != null && tag is Pair<*, *>) {
                            val bean = tag.second as InspireInstanceViewBean
                            val position = tag.first as Int
                            // Item exposure uses a stack rank of 0, the same as a whole-item
                            // click.
                            val json = buildTrackJson(position, bean.strategyCode, bean.instanceId, bean.inspireId,0,bean.finesseId)
                            JdmaTracker.sendExposureData(context, "inspire_case_show", json, "jmapp_cshophomepage", null, null, null)
                        }
                    }catch (e:Exception){
                        Logger3.error { e.message.toString() }
                    }
                }
            })
        }
    }
}
