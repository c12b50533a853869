package com.melredor.shopManagement.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.memodule.databinding.FloorShopMgtReviewProgressBinding
import com.jm.memodule.databinding.ItemShopMgtReviewProgressBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.melredor.shopManagement.entity.FlowAggregationResultDto
import com.melredor.shopManagement.viewModel.JmShopMgtReviewPROGViewModel

/**
 * 我的页 - 我的申请（审核进度）楼层: the account's flows under review or lately refused
 * (getSlidFlowList), a page each, with their actions: withdraw (asks first, then recallApplyFlow),
 * modify (its api, else its tips), urge (submitUrgeAudit) and contact the auditor (a chat).
 */
class JmShopMgtReviewProgressFloor : JmShopMgtBase() {

    private lateinit var viewBinding: FloorShopMgtReviewProgressBinding

    private val viewModel by viewModels<JmShopMgtReviewPROGViewModel>()

    /** The flow whose page shows; kept across reloads. */
    private var selectedFlowId = ""

    private val pageCallback = ReviewPageCallback()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FloorShopMgtReviewProgressBinding.inflate(inflater, container, false)
        viewModel.slidFlowListLiveData.observe(viewLifecycleOwner, ReviewProgressRenderer(viewBinding, this))
        viewModel.recallApplyLiveData.observe(viewLifecycleOwner) { result ->
            if (result?.isSuc == true) {
                viewModel.loadSlidFlowList()
            } else if (result != null) {
                ToastUtils2.show(context, result.cause.orEmpty().ifEmpty { "撤回失败" })
            }
        }
        viewModel.urgeAuditLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                ToastUtils2.show(context, if (result.isSuc) "已催审" else result.cause.ifEmpty { "催审失败" })
            }
        }
        viewModel.loadSlidFlowList()
        return viewBinding.root
    }

    override fun onRefresh() {
        super.onRefresh()
        viewModel.loadSlidFlowList()
    }

    /** Follows the pager: the selected flow and the indicator; its exposure once tracking is on. */
    inner class ReviewPageCallback : ViewPager2.OnPageChangeCallback() {
        private var trackingEnabled = true

        fun setTrackingEnabled(enabled: Boolean) {
            trackingEnabled = enabled
        }

        override fun onPageSelected(position: Int) {
            val adapter = viewBinding.pager.adapter as? JmReviewProgressAdapter2 ?: return
            val dto = adapter.dataList.getOrNull(position) ?: return
            selectedFlowId = dto.flowId.orEmpty()
            viewBinding.indicator.setCurrent(position)
            if (trackingEnabled) {
                JdmaTracker.sendExposureWithPage(
                    activity, "me_apply_exposure",
                    arrayOf(TrackParam.of("flowType", dto.flowType?.toString())),
                    pageCode, null
                )
            }
            trackingEnabled = true
        }
    }

    inner class JmReviewProgressAdapter2(
        private val inflater: LayoutInflater,
        private val showAll: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var dataList: MutableList<FlowAggregationResultDto?> = mutableListOf()
            private set

        var onWithdraw: ((FlowAggregationResultDto, Int) -> ((TextView) -> Unit))? = null
        var onModify: ((FlowAggregationResultDto, Int) -> ((TextView) -> Unit))? = null
        var onUrge: ((FlowAggregationResultDto) -> ((TextView) -> Unit))? = null
        var onContact: ((FlowAggregationResultDto, TextView) -> ((TextView) -> Unit))? = null

        fun setDataList(list: MutableList<FlowAggregationResultDto>) {
            dataList = list.toMutableList()
            notifyDataSetChanged()
        }

        override fun getItemCount() = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemShopMgtReviewProgressBinding.inflate(inflater, parent, false)
            return object : RecyclerView.ViewHolder(binding.root) {}.apply {
                itemView.tag = binding
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = holder.itemView.tag as ItemShopMgtReviewProgressBinding
            val dto = dataList[position] ?: return
            binding.flowName.text = dto.flowTypeName.orEmpty()
            binding.flowStatus.text = dto.checkStatus.orEmpty()
            binding.submitTime.text = dto.submitTime.orEmpty()
            binding.nodeDesc.text = dto.nodeList?.lastOrNull { !it.desc.isNullOrEmpty() }?.desc.orEmpty()
            binding.allView.visibility = if (showAll) View.VISIBLE else View.GONE
            // Each action of the flow shows its button (1 withdraw, 2 modify, 3 urge, 4 contact the auditor).
            val buttons = listOf(binding.withdraw, binding.modify, binding.urge, binding.contact)
            buttons.forEach { it.visibility = View.GONE }
            dto.actionList.orEmpty().forEachIndexed { index, action ->
                val button = buttons.getOrNull((action.action ?: 0) - 1) ?: return@forEachIndexed
                val click: ((TextView) -> Unit)? = when (button) {
                    binding.withdraw -> onWithdraw?.invoke(dto, index)
                    binding.modify -> onModify?.invoke(dto, index)
                    binding.urge -> onUrge?.invoke(dto)
                    else -> onContact?.invoke(dto, button)
                }
                button.visibility = View.VISIBLE
                button.setOnClickListener { click?.invoke(button) }
            }
        }

        fun reportClick(eventId: String, dto: FlowAggregationResultDto) {
            JdmaTracker.sendClick(
                activity, eventId,
                JdmaTracker.buildParams(
                    TrackParam.of("flowType", dto.flowType?.toString()),
                    TrackParam.of("flowId", dto.flowId)
                ),
                pageCode, null
            )
        }

        fun showTips(tips: String) {
            ToastUtils2.show(context, tips)
        }
    }

    companion object {
        fun getSelectedFlowId(floor: JmShopMgtReviewProgressFloor) = floor.selectedFlowId

        fun setSelectedFlowId(floor: JmShopMgtReviewProgressFloor, flowId: String) {
            floor.selectedFlowId = flowId
        }

        fun getPageCallback(floor: JmShopMgtReviewProgressFloor) = floor.pageCallback

        fun getViewBinding(floor: JmShopMgtReviewProgressFloor) = floor.viewBinding

        fun getViewModel(floor: JmShopMgtReviewProgressFloor) = floor.viewModel

        fun initAdapterListeners(floor: JmShopMgtReviewProgressFloor, adapter: JmReviewProgressAdapter2) {
            adapter.onWithdraw = { dto, i -> ContractWithdrawAction(floor, adapter, dto, dto.actionList!![i]) }
            adapter.onModify = { dto, i -> ContractModifyAction(floor, adapter, dto, dto.actionList!![i]) }
            adapter.onUrge = { dto -> UrgeAuditAction(floor, dto, adapter, dto) }
            adapter.onContact = { dto, view -> ContactAuditorsAction(adapter, dto, view, floor) }
        }

        fun onChatNotConnected(floor: JmShopMgtReviewProgressFloor) {
            ToastUtils2.show(floor.context, "当前账号不在线，请稍后再试")
        }

        fun showConfirmDialog(floor: JmShopMgtReviewProgressFloor, cancel: () -> Unit, confirm: () -> Unit) {
            showNewDialog(
                floor.requireContext(),
                JmDialogConfig("提示", "确定撤回该申请吗？", "确定", "取消"),
                { confirm() },
                { cancel() }
            )
        }
    }
}
