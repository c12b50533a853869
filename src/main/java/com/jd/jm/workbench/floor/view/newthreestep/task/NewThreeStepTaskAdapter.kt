/*
 * Binds a two-type list of new-merchant task cards. A first-node card shows one task plus up to
 * three sub-tasks in a grid. Other-node cards expand or collapse to show their own task list.
 * Every task tap goes through handleBtnType, which opens a link, calls a host callback or opens
 * the share dialog, and most taps also send an analytics event. The share flow runs from
 * showShareDialog into shareSelectedOption. Expanded state is stored on each item's
 * nodeTaskStatus, and trackData and the callbacks are read at bind or tap time, so they should be
 * set before rows are bound.
 */
package com.jd.jm.workbench.floor.view.newthreestep.task

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.NewThreeStepTaskType
import com.jd.jm.workbench.entity.NodeTaskEntityBean
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.utils.StringUtils2
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ClipboardUtils
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.share.ShareParams
import com.obdanor.router.service.share.ShareService
import com.obdanor.util.setTextStroke
import com.obdanor.view.ShareDialog2
import com.obdanor.web.view.VerticalDividerItemDecoration
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.FormatUtils

/**
 * 新三步卡片任务整体列表adapter
 */
class NewThreeStepTaskAdapter : BaseMultiItemQuickAdapter<NodeTaskEntityBean, BaseViewHolder>() {

    /**
     * These are the only two item types registered, and convert binds only these two; a bean whose
     * itemType matches neither is left unbound.
     */
    init {
        // 节点一任务
        addItemType(NewThreeStepTaskType.NODE_ONE.type, R.layout.wb_item_new_node_task_one)

        // 其他节点任务
        addItemType(NewThreeStepTaskType.OTHER_NODE.type, R.layout.wb_item_new_node_other_task)
    }

    /**
     * Receives 1 when a task with btnType 2 is tapped; while null, such taps do nothing.
     */
    var onIndexClick: ((Int) -> Unit)? = null
    /**
     * Supplies phaseId to events and the exposure tracker; it is handed to each sub-adapter when a
     * row binds, so setting it later affects only rows bound afterwards, and null skips exposure
     * reporting.
     */
    var trackData: TrackData? = null

    /**
     * Invoked by handleBtnType for btnType 7.
     */
    var onActionCallback: ( () -> Unit )? = null

    /**
     * Called only from the rights button, and only when rightsUIStatus() is 1; a null rightsId
     * arrives as an empty string and a null original status as 1.
     */
    var onRightsClick: ( (rightsId: String, rightsStatus: Int) -> Unit )? = null

    /**
     * Any itemType other than the two registered ones falls through and binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: NodeTaskEntityBean) {
        when (item.itemType) {
            NewThreeStepTaskType.NODE_ONE.type -> {
                bindNodeOneView(holder, item)
            }

            NewThreeStepTaskType.OTHER_NODE.type -> {
                bindOtherNodeView(holder, item)
            }
        }
    }

    /**
     * Binds only the first entry of taskList; any further tasks in a node-one item are never
     * shown.
     */
    private fun bindNodeOneView(holder: BaseViewHolder, item: NodeTaskEntityBean) {
        // An empty taskList returns before any view is set.
        val taskBean = item.taskList.getOrNull(0) ?: kotlin.run {
            return
        }
        // The image URL passes through addHttpsPrefix first, and default_img is used both while
        // loading and on failure.
        Glide.with(context).load(StringUtils2.addHttpsPrefix(taskBean.taskImg)).placeholder(R.drawable.default_img)
            .error(R.drawable.default_img).into(holder.getView<ImageView>(R.id.iv_task_icon))

        holder.setText(R.id.tv_task_title, taskBean.taskTitle)
        // The tip view is hidden when taskTip is empty but its text is still set, so the order of
        // these two calls does not matter.
        holder.setVisible(R.id.tv_task_tip, !FormatUtils.isEmpty(taskBean.taskTip))
        holder.setText(R.id.tv_task_tip, taskBean.taskTip)
        holder.setText(R.id.tv_task_desc, taskBean.taskDesc)
        holder.setText(R.id.iv_task_btn, taskBean.btnText)
        // Routing runs before the event is sent. grow_task_id is the task id parsed as an Int, so
        // null or non-numeric ids such as "12a" are reported as 0.
        holder.getView<TextView>(R.id.iv_task_btn).setOnClickListener {
            handleBtnType(taskBean)
            JdmaTracker.sendEventWithPageParams(it.context, "new_vender_task_click", JdmaTracker.toParamArray(
                TrackParam.of("businessFieldCode", AccountHelper2.getLoginHelper()?.belongType ?: ""),
                TrackParam.of("shopPlatform", "App"),
                TrackParam.of("grow_task_id", taskBean.taskId?.toIntOrNull() ?: 0),
                TrackParam.of("new_vender_phase", trackData?.phaseId ?: "common")
            ),
                "jmapp_cshophomepage", null)

        }
        // Null or empty subTask lists become null here; otherwise at most the first three are
        // kept, so five sub-tasks give three.
        val subTaskList = taskBean.subTask.takeIf { it?.isNotEmpty() == true }?.take(3)
        subTaskList?.let {
            holder.getView<RecyclerView>(R.id.rv_sub_task).apply recyclerView@{
                this.visibility = View.VISIBLE
                // The grid gets one column per sub-task, so two sub-tasks make a two-column row
                // and three make three.
                layoutManager = GridLayoutManager(context, it.size)
                // A fresh sub-adapter is built on every bind. Its click handler looks up the
                // tapped sub-task by position and reports that sub-task's id, with 0 for a missing
                // or non-numeric id.
                val subAdapter = NewThreeStepNodeOneSubTaskAdapter(trackData).apply {
                    setNewInstance(subTaskList.toMutableList())
                    setOnItemChildClickListener { _, _, position ->
                        val b = getItem(position)
                        handleBtnType(b)
                        JdmaTracker.sendEventWithPageParams(this@recyclerView.context, "new_vender_task_click", JdmaTracker.toParamArray(
                            TrackParam.of("businessFieldCode", AccountHelper2.getLoginHelper()?.belongType ?: ""),
                            TrackParam.of("shopPlatform", "App"),
                            TrackParam.of("grow_task_id", subTaskList.getOrNull(position)?.taskId?.toIntOrNull() ?: 0),
                            TrackParam.of("new_vender_phase", this.trackData?.phaseId ?: "common")
                        ),
                            "jmapp_cshophomepage", null)
                    }
                }
                adapter = subAdapter
                // A recycled RecyclerView keeps its decorations between binds, so without this
                // check every rebind would stack another 6dp divider.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        VerticalDividerItemDecoration.DividerBuilder(context)
                            .setDividerWidth(
                                DensityUtils.dp2px(
                                    context,
                                    6f
                                )
                            )
                            .build()
                    )
                }
            }
        } ?: run {
            // No sub-tasks, so the grid is removed from layout rather than left empty.
            holder.getView<RecyclerView>(R.id.rv_sub_task).visibility = View.GONE
        }
        // The mutable property is copied to a local so the null check smart-casts.
        val trackData = trackData
        if (trackData != null) {
            // The current time is used as the exposure id, so each bind produces a new id; the
            // position argument is fixed at -1 for this card.
            trackData.expoTracker?.trackExposure(
                holder.itemView,
                "new_vender_task_exposure",
                "new_vender_task_exposure",
                System.currentTimeMillis().toString(),
                -1,
                mapOf(
                    "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                    "shopPlatform" to "App",
                    "grow_task_id" to
                            (taskBean.taskId?.toIntOrNull() ?: 0),
                    "new_vender_phase" to
                            (this@NewThreeStepTaskAdapter.trackData?.phaseId ?: "common")
                )
            )
        }
    }

    /**
     * A null nodeTaskStatus counts as collapsed.
     */
    private fun bindOtherNodeView(holder: BaseViewHolder, item: NodeTaskEntityBean) {
        val isOpen = item.nodeTaskStatus ?: false
        holder.getView<TextView>(R.id.tv_node_name).apply {
            setText(item.nodeTaskTitle)
            setTextStroke(1.1f)
        }
        // The arrow icon is chosen from the same isOpen flag that picks the list visibility below.
        holder.getView<ImageView>(R.id.iv_arrow).setImageResource(if (isOpen) R.drawable.new_three_step_collapse_close else R.drawable.new_three_step_collapse_open)
        // There are three outcomes. Expanded with tasks shows the list and hides the tip. Expanded
        // with a null or empty list hides the list and shows the tip. Collapsed hides both.
        if (isOpen) {
            (item.taskList?.takeIf { !it.isNullOrEmpty() }?.let {

                //如果已经展开，并且任务列表不为空
                holder.getView<RecyclerView>(R.id.rv_node_task).apply recyclerView@{
                    visibility = View.VISIBLE
                    // Tasks stack vertically here, unlike the grid used for node-one sub-tasks.
                    layoutManager = LinearLayoutManager(this.context)
                    val subAdapter = NewThreeStepOtherNodeSubTaskAdapter(trackData).apply {
                        setNewInstance(it.toMutableList())
                        setOnItemChildClickListener { _, view, position ->
                            val b = this.getItem(position) ?: return@setOnItemChildClickListener
                            when (view.id) {
                                R.id.tv_line_2 -> {
                                    // Only btnStyle 0 acts; any other style returns before both
                                    // the event and the routing.
                                    if (b.btnStyle != 0) {
                                        return@setOnItemChildClickListener
                                    }
                                    // Event fields are read from the same list the sub-adapter
                                    // holds, by position. The rank is the zero-based position as
                                    // text.
                                    JdmaTracker.sendEventWithPageParams(this@recyclerView.context,
                                        "new_user_inspire_case_click", JdmaTracker.toParamArray(
                                        TrackParam.of("osw_plat_ins_ability", it.getOrNull(position)?.inspireId ?: ""),
                                        TrackParam.of("osw_plat_ins_case", it.getOrNull(position)?.instanceId ?: ""),
                                        TrackParam.of("osw_plat_ins_case_rank", position.toString()),
                                        TrackParam.of("osw_plat_ins_case_finesse", it.getOrNull(position)?.finesseId ?: ""),
                                        TrackParam.of("inspire_biz_id", it.getOrNull(position)?.bizId ?: ""),
                                        TrackParam.of("new_vender_phase", this.trackData?.phaseId ?: "common"),
                                        ), "jmapp_cshophomepage", null)
                                    handleBtnType(b)
                                }

                                R.id.tvRightsButton -> {
                                    // The host callback fires only for UI status 1, but the click
                                    // event below is sent on every tap of this button.
                                    if (b.rightsUIStatus() == 1) {
                                        this@NewThreeStepTaskAdapter.onRightsClick?.invoke(b.rightsId.orEmpty(), b.rightsStatusOriginal ?: 1)
                                    }

                                    // rewardStatus is the original status as text, for example 2
                                    // gives "2", and it is empty when that status is null.
                                    JdmaTracker.sendEventWithPageParams(
                                        this@recyclerView.context, "jm_renwuhongbao_click|1", JdmaTracker.toParamArray(
                                            TrackParam.of("jm_czQuanYiId", b.rightsId ?: ""),
                                            TrackParam.of("new_vender_phase", this.trackData?.phaseId ?: ""),
                                            TrackParam.of("venderid", PinUserCache.getInstance().getCurrentUserInfo()?.belongBizId ?: ""),
                                            TrackParam.of("rewardStatus", (b.rightsStatusOriginal ?: "").toString()),
                                            TrackParam.of("inspire_biz_id", b.bizId ?: ""),
                                        ), "browse_MerchantProfile", null)
                                }
                            }

                        }
                    }
                    adapter = subAdapter
                }
                // Reached only when the task list is non-empty, so the tip is hidden only
                // alongside a visible list.
                holder.getView<TextView>(R.id.tv_no_task_tip).visibility = View.GONE
            }) ?: kotlin.run {
                holder.getView<RecyclerView>(R.id.rv_node_task).visibility = View.GONE
                holder.getView<TextView>(R.id.tv_no_task_tip).visibility = View.VISIBLE
            }
        } else {
            holder.getView<RecyclerView>(R.id.rv_node_task).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_no_task_tip).visibility = View.GONE
        }
        // Flips the stored flag and rebinds this position, so the opposite branch above is drawn.
        // The listener captures isOpen at bind time, and each rebind replaces it with one holding
        // the new state.
        holder.getView<View>(R.id.cl_container).setOnClickListener {
            item.nodeTaskStatus = !isOpen
            notifyItemChanged(holder.bindingAdapterPosition)

            //using {"tap":"$tap$","venderid":"$venderid$"}
            JdmaTracker.sendEventWithPageParams(context, "new_vender_tasktap|1", JdmaTracker.toParamArray(
                TrackParam.of("tap", item.groupId ?: ""),
                TrackParam.of("venderid", PinUserCache.getInstance().getCurrentUserInfo()?.belongBizId ?: "")
                ),
                "browse_MerchantProfile", null)
        }
        // The exposure id combines the event name with the node title, so each node is reported
        // separately, and the adapter position is passed along.
        val trackData = trackData
        if (trackData != null) {
            trackData.expoTracker?.trackExposure(
                holder.itemView,
                "new_vender_tasktap_exposure|1",
                "new_vender_tasktap_exposure|1_${item.nodeTaskTitle}",
                System.currentTimeMillis().toString(),
                holder.bindingAdapterPosition,
                mapOf(
                    "tap" to
                            (item.groupId ?: ""),
                    "venderid"
                            to (PinUserCache.getInstance().getCurrentUserInfo()?.belongBizId ?: "")
                )
            )
        }
    }

    /**
     * 处理跳转，通用
     */
    private fun handleBtnType(bean: NodeTaskEntityItemBean?) {
        // A null bean or any btnType other than 1, 2, 5 or 7 does nothing.
        when (bean?.btnType) {
            1 -> {
                MutualRouter.resolve(context, bean.jumpUrl, true, true)
                return
            }
            2 -> {
                // The index passed to the host is always 1.
                onIndexClick?.invoke(1)
                return
            }

            5 -> {
                // Null share fields are passed to the dialog as empty strings.
                showShareDialog(context, shareIcon = bean.shareIcon.orEmpty(), shareTitle = bean.shareTitle.orEmpty(), shareContent = bean.shareContent.orEmpty(), shareUrl = bean.shareUrl.orEmpty())
                return
            }

            7 -> {
                onActionCallback?.invoke()
                return
            }
        }
    }

    /**
     * Share options are reported only after the dialog is shown, through the listener attached to
     * the value show() returns.
     */
    private fun showShareDialog(context: Context, shareIcon: String, shareTitle: String, shareContent: String, shareUrl:
    String) {
        // shareSelectedOption casts this context to Activity, so a non-Activity context ends here
        // and no dialog opens.
        if (context !is Activity) {
            return
        }

        ShareDialog2.Builder(context)
            .setCancelable3(true)
            .setShareType(0)
            .setContent(shareContent)
            .setTitle(shareTitle)
            .setUrl(shareUrl)
            .setShowExtra(true)
            .show()
            .setShareItemClickListener { option ->
                shareSelectedOption(context, shareUrl, shareTitle, shareIcon, shareContent, option)
            }
    }


    /**
     * Maps the option tapped in the dialog to a platform of the share service and starts the
     * share. If the service cannot be resolved, the tap is silently ignored.
     */
    private fun shareSelectedOption(
        context: Context,
        shareUrl: String,
        shareTitle: String,
        shareIcon: String,
        shareContent: String,
        option: Int,
    ) {
        val shareService = Router.getServiceByUri(
            ShareService::class.java,
            "/JmShareModule/ShareEngine"
        ) ?: return

        // This stays -1 when the option matches none of the platform ids.
        var shareType = -1

        // Each dialog id maps to the service's own platform value; the desktop option maps to the
        // image share type.
        if (option == R.id.dialog_share_wechat_friend) {
            shareType = shareService.getWechatFriendPlatform()
        } else if (option == R.id.dialog_share_wechat_moment) {
            shareType = shareService.getWechatCirclePlatform()
        } else if (option == R.id.dialog_share_qq) {
            shareType = shareService.getQqPlatform()
        } else if (option == R.id.dialog_share_desktop) {
            shareType = shareService.getImageShareType()
        } else if (option == R.id.dialog_share_link) {
            // Copying the link and showing the toast end the tap; no share call follows.
            ClipboardUtils.copyText(context, shareUrl)
            // The copy-link option shows this toast after copying and does not share.
            ToastUtils2.show(
                context,
                context.getString(R.string.copy_success)
            )
            return
        }
        // The cast relies on showShareDialog having checked for an Activity. The icon is sent as
        // the image URL, and the share type is always the service's web type, whatever platform
        // was chosen.
        shareService.share(
            context as Activity,
            ShareParams()
                .setPlatform(shareType)
                .setTitle(shareTitle)
                .setUrl(shareUrl)
                .setImageUrl(shareIcon)
                .setContent(shareContent).setShareType(shareService.getWebShareType()),
            null
        )
    }
}
