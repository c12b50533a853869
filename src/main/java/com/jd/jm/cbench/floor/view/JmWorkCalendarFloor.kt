/*
 * Shows a marketing calendar on the home page: a row of up to seven days, and below it up to four
 * activities for the selected day. State from MobileCalendarViewModel.uiState goes into setData.
 * setData fills MonthAdapter, then selects the first day that has messages and puts that day's
 * messages into ActivityAdapter. A tap on a day moves MonthAdapter.selectedPosition and, through
 * the listener set in initView, swaps the activity list and the visibility of weekLayout.
 * hasLoadedData makes setData report exposure once, and the observer clears it after an error or a
 * network success; initView uses binding, so it must run after getLayoutView.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CalendarViewBean
import app.model.ItemsViewBean
import app.model.MessagesViewBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jd.extension.dp
import com.jd.extension.getColorRes
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.ActivityJmWorkCalendarFloorBinding
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.viewmodel.MobileCalendarViewModel
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.view.JDTextView
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import logging.logDebug
import logging.logError
import java.util.concurrent.TimeUnit

class JmWorkCalendarFloor: FloorBaseView<PageFloorBasePresenter<*, *>>() {
    class ActivityAdapter(): BaseQuickAdapter<MessagesViewBean, BaseViewHolder>(R.layout.activity_jm_work_calendar_floor_ac_item_layout){
        override fun getItemCount(): Int {
            // Only four rows are ever bound, even if data holds more; reportExposure stops at
            // index 3 to match this cap.
            return if (data.size > 4) 4 else super.getItemCount()
        }

        override fun convert(holder: BaseViewHolder, item: MessagesViewBean) {
            ViewBackgroundHelper.run {
                holder.getView<View>(R.id.content).applyBackground(cornerRadius = R.dimen.dp_8, solidColor = R.color.COLOR_F4F6F5)
            }
            // firstIndex is shown as it stands here, but the tracking code splits it on ':' and
            // uses the second part as the activity ID when there are exactly two parts.
            holder.getView<TextView>(R.id.activityName_first).setText(item.firstIndex)
            holder.getView<TextView>(R.id.activityName_second).setText(item.activityName)
            holder.getView<TextView>(R.id.reach_num).setText(item.secondIndex)
            //点击某个活动
            holder.itemView.setOnClickListener {
                // The position comes from getItemPosition(item), a lookup in data, rather than
                // from the holder's position.
                getOnItemClickListener()?.onItemClick(this, holder.itemView, getItemPosition(item))
            }
        }

    }
    /**
     * 日期adapter
     */
    class MonthAdapter(): BaseQuickAdapter<ItemsViewBean, BaseViewHolder>(R.layout.activity_jm_work_calendar_floor_ad_item_layout){
        /**
         * Index of the highlighted day. convert compares it with each item's position, setData
         * resets it to 0 and then moves it, and the weekLayout click reads it.
         */
        var selectedPosition = 0
        override fun getItemCount(): Int {
            // Seven matches the seven-column GridLayoutManager set in initView, so the days always
            // fit on one row.
            return if (super.getItemCount() > 7) 7 else super.getItemCount()
        }
        @SuppressLint("NotifyDataSetChanged")
        override fun convert(holder: BaseViewHolder, item: ItemsViewBean) {
            val root = holder.getView<View>(R.id.day_status)
            ViewBackgroundHelper.run {
                root.applyBackground(cornerRadius = R.dimen.dp_8,
                    solidColor = if(selectedPosition == getItemPosition(item)) R.color.cbench_cb2020 else R.color.COLOR_E60021)
            }
            // The day_status marker is hidden for days with no messages, so only days that have
            // activities show it.
            if(item.messageList.isNullOrEmpty()){
                root.visibility = View.GONE
            }else{
                root.visibility = View.VISIBLE
            }
            val  day =  holder.getView<JDTextView>(R.id.day)
            if(selectedPosition == getItemPosition(item)){
                ViewBackgroundHelper.run {
                    day.applyBackground(cornerRadius = R.dimen.dp_8, solidColor = R.color.cbench_cb2020)
                }
                day.setTextColor(context.getColorRes(R.color.white))
            }else{
                // Holders are recycled, so the selected background must be cleared here; otherwise
                // a reused view would keep the old highlight.
                day.background = ColorDrawable(0)
                day.setTextColor(context.getColorRes(R.color.gray_999999))
            }
            holder.getView<TextView>(R.id.week).setText(item.weekTime)
            holder.getView<TextView>(R.id.day).setText(item.day)
            //点击某天
            holder.itemView.setOnClickListener {
                // The selection is stored before the listener runs, and every row is then rebound
                // so the previously highlighted day loses its colour.
                selectedPosition = getItemPosition(item)
                getOnItemClickListener()?.onItemClick(this, it, getItemPosition(item))
                notifyDataSetChanged()
            }
        }
    }
    var monthAdapter = MonthAdapter()
    var activityAdapter = ActivityAdapter()

    lateinit var binding: ActivityJmWorkCalendarFloorBinding
    val viewModel by viewModels<MobileCalendarViewModel>()
    override fun getLayoutView(container: ViewGroup?): View {
        binding = ActivityJmWorkCalendarFloorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    /**
     * Set once setData has reported exposure, so later setData calls with the same state do not
     * report again; reset in onActivityCreated and by the uiState observer.
     */
    var hasLoadedData = false
    /**
     * weekLayout is the "more" entry below the activities. The dayRecycler item decoration reads
     * its visibility to size the bottom gap.
     */
    private fun setActivityVisible(showMore: Boolean){
        if(showMore){
            binding.weekLayout.visibility = View.VISIBLE
        }else{
            binding.weekLayout.visibility = View.GONE
        }
    }
    @SuppressLint("SetTextI18n", "CheckResult", "NotifyDataSetChanged")
    private fun setData(mobileCalendarResp: CalendarViewBean) {
        // When display is false, or there are no non-null items, the floor shows the empty UI and
        // nothing is bound.
        if(mobileCalendarResp.display.not() ){
            onEmptyUI()
            return
        }
        val monthTitle = mobileCalendarResp.month
        val items = mobileCalendarResp.itemsList?.filterNotNull()
        if(items.isNullOrEmpty()){
            onEmptyUI()
            return
        }
        onNormalUI()
        binding.monthText.text = monthTitle + "\n月"
        // Day 0 is selected and the activity list is cleared before the search, so if no day has
        // messages the list stays empty and weekLayout hidden.
        monthAdapter.selectedPosition = 0
        monthAdapter.setList(items)
        activityAdapter.setList(null)
        setActivityVisible(false)
        // throttleFirst ignores repeat taps within two seconds of a handled tap.
        binding.llAll.clicks().throttleFirst(2,TimeUnit.SECONDS)
            .subscribe {
                MutualRouter.openWithParam(context, mobileCalendarResp.api, mobileCalendarResp.param)
                JdmaTracker.sendEventWithPageParams(context, "jmapp_homepage_moreclick", null, pageID, null)
            }
        //注意当前的循环条件
        for (index in items.withIndex()){
            if(index.value.messageList.isNullOrEmpty()){
                continue
            }
            monthAdapter.selectedPosition = index.index
            // setList has already bound the rows with position 0 selected, so they must be rebound
            // to show the new selection.
            monthAdapter.notifyDataSetChanged()
            activityAdapter.setList(index.value.messageList)
            setActivityVisible(index.value.showMore)
            if(!hasLoadedData){
                hasLoadedData = true
                reportExposure()
            }
            break
        }
    }
    /**
     * Sends one exposure event per activity whose firstIndex splits on ':' into exactly two parts,
     * using the second part as the ID. For "promo:123" the ID is "123"; "promo" or "a:b:c" is
     * skipped. The loop ends at index 3, matching the four-row cap.
     */
    private fun reportExposure(){
        for (index in activityAdapter.data.withIndex()) {
            val split = index.value.firstIndex.split(":")
            if(split.size == 2){
                JdmaTracker.sendExposureWithPage(
                    context,
                    "jmapp_homepage_marketingexposure",
                    JdmaTracker.toParamArray(TrackParam.of("JM_Promo_ActivityID", split[1])),
                    pageID,
                    null
                )
            }
            if(index.index == 3){
                break
            }
        }
    }

    override fun initView() {

        binding.tvTopTitle.setTextStroke(
            1.2f
        )

        binding.eventRecycler.layoutManager = GridLayoutManager(context, 7)
        binding.eventRecycler.adapter = monthAdapter
        // A tap on a day replaces the activity list and reports exposure every time, without
        // checking hasLoadedData. Errors are only logged.
        monthAdapter.setOnItemClickListener { adapter, view, position->
            try {
                val item = monthAdapter.getItem(position)
                //根据选中日期展示活动数据
                activityAdapter.setList(item.messageList)
                setActivityVisible(item.showMore)
                reportExposure()
            }catch (e: Exception){
                logError { e.message.toString() }
            }
        }
        binding.dayRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                // The last activity row gets no bottom gap when weekLayout is visible below it,
                // and every other row gets 6dp. With four activities, only position 3 loses the
                // gap.
                outRect.bottom = if(parent.getChildAdapterPosition(view) == activityAdapter.itemCount - 1 &&
                    binding.weekLayout.visibility == View.VISIBLE){ 0 }else { 6.dp.toInt() }
            }
        })
        binding.dayRecycler.adapter = activityAdapter
        binding.weekLayout.setOnClickListener {
            try {
                // Opens the route of the currently selected day; an empty api shows a load-error
                // toast instead.
                val monthAdapterItem = monthAdapter.getItem(monthAdapter.selectedPosition)
                val api = monthAdapterItem.api
                val param = monthAdapterItem.param
                if (!TextUtils.isEmpty(api)) {
                    MutualRouter.openWithParam(context, api, param)
                }else{
                    ToastUtils2.showToast(context, getString(R.string.meltatix_load_error))
                }
            }catch (e: Exception){
                logError { e.message.toString() }
            }
        }
        // Opens the activity's route and sends a click event, taking the ID from firstIndex the
        // same way reportExposure does. The event is sent only when api is non-empty.
        activityAdapter.setOnItemClickListener { adapter, view, position->
            try {
                val item = activityAdapter.getItem(position)
                val api = item.api
                val param = item.param
                if (!TextUtils.isEmpty(api)) {
                    MutualRouter.openWithParam(context, api, param)
                    val firstIndex = item.firstIndex
                    val split = firstIndex.split(":")
                    if(split.size==2){
                        JdmaTracker.sendEventWithPageParams(
                            context,
                            "jmapp_homepage_marketingclick",
                            JdmaTracker.toParamArray(TrackParam.of("JM_Promo_ActivityID",split[1])),
                            pageID,
                            null
                        )
                    }
                }else{
                    context?.let{
                        it.getString(R.string.meltatix_load_error)?.let { it1 ->
                            ToastUtils2.showToast(context, it1)
                        }
                    }
                }
            }catch (e: Exception){
                logError { e.message.toString() }
            }
        }
        viewModel.loadCalendarData(true)
        viewModel.uiState.observe(this) {
            // 更新 UI
            val calendarData = it.calendarData
            // A null calendarData shows the error UI and clears hasLoadedData, so the next data
            // that arrives reports exposure again.
            if(null == calendarData ){
                logDebug { "获取营销日历数据失败 onErrorUI()" }
                onErrorUI()
                hasLoadedData = false
                return@observe
            }
            logDebug { "获取营销日历数据成功$it" }
            setData(calendarData)
            // After a network success the flag is cleared, so the next emission that reaches
            // setData reports exposure again.
            if(it.isNetDataSuccess){
                hasLoadedData = false
            }
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Cleared whenever the activity is created again, so a new floor reports exposure afresh.
        hasLoadedData = false
    }
    override fun refresh() {
        // Asks for the same load that initView starts; the result arrives through the uiState
        // observer.
        viewModel.loadCalendarData(true)
    }

    override fun getPageID(): String {
        // Page ID passed to every tracking call in this floor.
        return "jmapp_cshophomepage"
    }
}
