/*
 * Binds a two-kind task list in which the first node shows one featured task with up to three
 * sub-tasks in a grid, and every other node is a collapsible group whose tasks appear in a
 * vertical list. Each bind builds a fresh child adapter for the nested RecyclerView and passes it
 * this adapter's trackData, so click and exposure events share the same phase id. Button taps in
 * both kinds go through handleButtonClick, which routes a URL, opens a share dialog or raises one
 * of the host callbacks. Expanding or collapsing a group flips its bean's status and asks the
 * adapter to rebind that row.
 */
package com.jd.jm.workbench.floor.view.newthreestep6.task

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
import com.jd.jm.workbench.entity.NewThreeStepTaskType6
import com.jd.jm.workbench.entity.NodeTaskEntityBean6
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean6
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

class NewThreeStep6TaskAdapter :
        BaseMultiItemQuickAdapter<NodeTaskEntityBean6, BaseViewHolder>() {

    /**
     * Read at bind and click time, not copied, so it should be set before items are bound; when
     * null, no exposure is tracked and the phase id falls back to "common".
     */
    var trackData: TrackData? = null
    /**
     * Host callbacks raised from button and rights clicks; each is optional, and a null callback
     * makes the click do nothing beyond tracking.
     */
    var onTaskFinished: (() -> Unit)? = null
    var onRightsSelected: ((String, Int) -> Unit)? = null
    var onNodeAction: ((Int) -> Unit)? = null

    init {
        // Item types not registered here still reach convert but match no branch, so their views
        // are left unbound.
        addItemType(NewThreeStepTaskType6.NODE_ONE.type, R.layout.wb_item_new_three_step_task)
        addItemType(NewThreeStepTaskType6.OTHER_NODE.type, R.layout.wb_item_new_three_step_task_2)
    }

    override fun convert(holder: BaseViewHolder, item: NodeTaskEntityBean6) {
        when (item.itemType) {
            NewThreeStepTaskType6.NODE_ONE.type -> bindNodeOne(holder, item)
            NewThreeStepTaskType6.OTHER_NODE.type -> bindOtherNode(holder, item)
        }
    }

    private fun bindNodeOne(holder: BaseViewHolder, bean: NodeTaskEntityBean6) {
        // Only the first entry of taskList is shown; with an empty list nothing is bound, so a
        // reused holder keeps its previous texts and listeners.
        val item = bean.taskList.getOrNull(0) ?: return

        Glide.with(context).load(StringUtils2.addHttpsPrefix(item.taskImg)).placeholder(R.drawable.jd_default_icon).error(R.drawable.jd_default_icon).into(holder.getView<ImageView>(R.id.item_icon))

        holder.setText(R.id.item_name, item.taskTitle)
        // The tip view is hidden for null or blank text but its text is still set, so a later
        // rebind only needs to toggle visibility.
        holder.setVisible(R.id.node_status_tv, !FormatUtils.isNullOrBlank(item.taskTip))
        holder.setText(R.id.node_status_tv, item.taskTip)
        holder.setText(R.id.item_des, item.taskDesc)
        holder.setText(R.id.item_btn, item.btnText)

        // The task action runs before the event is sent; grow_task_id is parsed to an Int and
        // becomes 0 when taskId is null or not numeric.
        holder.getView<TextView>(R.id.item_btn).setOnClickListener { view ->
            handleButtonClick(item)
            JdmaTracker.sendEventWithPageParams(view.context, "new_vender_task_click", JdmaTracker.toParamArray(
                TrackParam.of("businessFieldCode", AccountHelper2.getLoginHelper()?.belongType ?: ""),
                TrackParam.of("shopPlatform", "App"),
                TrackParam.of("grow_task_id", item.taskId?.toIntOrNull() ?:0),
                TrackParam.of("new_vender_phase", trackData?.phaseId ?: "common"),
            ),"jmapp_cshophomepage",null)
        }

        val subTask = item.subTask
        if (!subTask.isNullOrEmpty()) {
            // At most three sub-tasks are shown; any beyond the first three are dropped.
            val subList = subTask.take(3)
            val rv = holder.getView<RecyclerView>(R.id.item_node_one_sub_rv).apply {
                visibility = View.VISIBLE
                // The span count equals the number of shown sub-tasks, so they always fill one row
                // in equal columns, e.g. two sub-tasks give two half-width cells.
                layoutManager = GridLayoutManager(context, subList.size)
            }
            // A new child adapter is made on every bind and replaces the old one on the reused
            // RecyclerView.
            val subAdapter = NewThreeStep6NodeOneSubTaskAdapter(this.trackData).also { sub ->
                sub.setNewInstance(subList.toMutableList())
                sub.setOnItemChildClickListener { _, _, position ->
                    handleButtonClick(sub.getItem(position))
                    JdmaTracker.sendEventWithPageParams(rv.context, "new_vender_task_click", JdmaTracker.toParamArray(
                        TrackParam.of("businessFieldCode", AccountHelper2.getLoginHelper()?.belongType ?: ""),
                        TrackParam.of("shopPlatform", "App"),
                        TrackParam.of("grow_task_id", subList.getOrNull(position)?.taskId?.toIntOrNull() ?:0),
                        TrackParam.of("new_vender_phase", sub.trackData?.phaseId ?: "common"),
                    ),"jmapp_cshophomepage",null)
                }
            }

            rv.adapter = subAdapter
            // The RecyclerView survives rebinds, so without this check each bind would add another
            // 6dp divider and the gaps would grow.
            if (rv.itemDecorationCount == 0) {
                rv.addItemDecoration(
                        VerticalDividerItemDecoration.DividerBuilder(rv.context)
                                .setDividerWidth(DensityUtils.dp2px(rv.context, 6f))
                                .build()

                )
            }

        } else {
            holder.getView<RecyclerView>(R.id.item_node_one_sub_rv).visibility = View.GONE
        }
        // Exposure is sent only when both trackData and its expoTracker exist; -1 is passed where
        // the other node kind passes its adapter position.
        trackData?.let { td ->
            td.expoTracker?.trackExposure(
                holder.itemView,
                "new_vender_task_exposure",
                "new_vender_task_exposure",
                System.currentTimeMillis().toString(),
                -1,
                mapOf(
                    "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                    "shopPlatform" to "App",
                    "grow_task_id" to (item.taskId?.toIntOrNull() ?: 0), // 任务ID
                    "new_vender_phase" to (td.phaseId ?: "common")
                )
            )
        }
    }

    private fun bindOtherNode(holder: BaseViewHolder, bean: NodeTaskEntityBean6) {
        // A null status counts as collapsed, so only an explicit true shows the task list.
        val isExpanded = bean.nodeTaskStatus == true
        holder.getView<TextView>(R.id.item_name2).apply {
            text = bean.nodeTaskTitle
            // Stroke width is given as a float factor to the shared text-stroke helper.
            setTextStroke(1.1f)
        }
        holder.getView<ImageView>(R.id.item_pack_iv).setImageResource(
                if (isExpanded) R.drawable.store_open_arrow else R.drawable.store_close_arrow
        )

        if (isExpanded) {
            val subList = bean.taskList.takeIf { it.isNotEmpty() }
            if (subList != null) {
                val rv = holder.getView<RecyclerView>(R.id.item_other_node_sub_rv).apply {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(context)
                }
                // The child-click listener is reattached on every expanded bind together with its
                // new adapter.
                rv.adapter = NewThreeStep6OtherNodeSubTaskAdapter(this.trackData).also { sub ->
                    sub.setNewInstance(subList.toMutableList())
                    sub.setOnItemChildClickListener { _, view, i ->
                        val vo: NodeTaskEntityItemBean6 = sub.getItem(i) ?: return@setOnItemChildClickListener
                        when (view.id) {
                            R.id.jmb_new_shop_three_step_floor_item_button -> {
                                // Only buttons with btnStyle 0 react; any other style ignores the
                                // tap, including its tracking.
                                if(vo.btnStyle != 0) return@setOnItemChildClickListener

                                // Rank is the zero-based position inside this node's list, e.g.
                                // the third task reports "2".
                                JdmaTracker.sendEventWithPageParams(rv.context, "new_user_inspire_case_click", JdmaTracker.toParamArray(
                                    TrackParam.of("osw_plat_ins_ability", subList.getOrNull(i)?.inspireId ?: ""),
                                    TrackParam.of("osw_plat_ins_case", subList.getOrNull(i)?.instanceId ?: ""),
                                    TrackParam.of("osw_plat_ins_case_rank", i.toString()),
                                    TrackParam.of("osw_plat_ins_case_finesse", subList.getOrNull(i)?.finesseId ?: ""),
                                    TrackParam.of("inspire_biz_id", subList.getOrNull(i)?.bizId ?: ""),
                                    TrackParam.of("new_vender_phase", sub.trackData?.phaseId ?: "common"),
                                ),"jmapp_cshophomepage",null)
                                handleButtonClick(vo)
                            }

                            // A non-blank rightsJumpUrl wins over the callback; only when it is
                            // blank and rightsUIStatus() returns 1 is onRightsSelected called,
                            // with a missing original status passed as 1.
                            R.id.jmb_new_shop_three_step_floor_rights_btn -> {
                                if (!FormatUtils.isNullOrBlank(vo.rightsJumpUrl)) {
                                    MutualRouter.resolve(rv.context, vo.rightsJumpUrl, true, true)
                                } else if (vo.rightsUIStatus() == 1) {
                                    onRightsSelected?.invoke(vo.rightsId ?: "", vo.rightsStatusOriginal
                                            ?: 1)
                                }
                                // This event is sent whatever branch above ran, including when
                                // neither the route nor the callback fired.
                                JdmaTracker.sendEventWithPageParams(rv.context, "jm_renwuhongbao_click|1", JdmaTracker.toParamArray(
                                    TrackParam.of("jm_czQuanYiId", vo.rightsId ?: ""),
                                    TrackParam.of("new_vender_phase", sub.trackData?.phaseId ?:""),
                                    TrackParam.of("venderid", PinUserCache.getInstance5().currentUserInfo?.belongBizId ?: ""),
                                    TrackParam.of("rewardStatus", (vo.rightsStatusOriginal ?: "").toString()),
                                    TrackParam.of("inspire_biz_id", vo.bizId ?: ""),
                                ),"browse_MerchantProfile",null)
                            }

                        }
                    }
                }
                // Tip and list are mutually exclusive: an expanded node shows its tasks, or the
                // tip when it has none, and a collapsed node shows neither.
                holder.getView<TextView>(R.id.item_task_tip).visibility = View.GONE
            } else {
                holder.getView<RecyclerView>(R.id.item_other_node_sub_rv).visibility = View.GONE
                holder.getView<TextView>(R.id.item_task_tip).visibility = View.VISIBLE
            }
        } else {
            holder.getView<RecyclerView>(R.id.item_other_node_sub_rv).visibility = View.GONE
            holder.getView<TextView>(R.id.item_task_tip).visibility = View.GONE
        }

        // isExpanded is captured at bind time; that stays correct because notifyItemChanged
        // rebinds the row and installs a new listener with the new value.
        holder.getView<View>(R.id.item_layout).setOnClickListener {
            bean.nodeTaskStatus = !isExpanded
            // bindingAdapterPosition can be NO_POSITION while the row is being removed or moved.
            notifyItemChanged(holder.bindingAdapterPosition)
            JdmaTracker.sendEventWithPageParams(context, "new_vender_tasktap|1", JdmaTracker.toParamArray(
                TrackParam.of("tap", bean.groupId ?: ""),
                TrackParam.of("venderid", PinUserCache.getInstance5().currentUserInfo?.belongBizId ?: ""),
            ),"browse_MerchantProfile",null)
        }

        // The node title is part of the exposure key, so each group is tracked separately, and the
        // adapter position is passed along.
        trackData?.let { td ->
            td.expoTracker?.trackExposure(
                holder.itemView,
                "new_vender_tasktap_exposure|1",
                "new_vender_tasktap_exposure|1_${bean.nodeTaskTitle}",
                System.currentTimeMillis().toString(),
                holder.bindingAdapterPosition,
                mapOf(
                    "tap" to (bean.groupId ?: ""),        // 任务模块类型
                    "venderid" to (PinUserCache.getInstance5().currentUserInfo?.belongBizId ?: "") // 商家唯一ID
                )
            )
        }
    }

    /**
     * Dispatches on btnType: 1 opens jumpUrl through the router, 2 calls onNodeAction with 1, 5
     * opens the share dialog, 7 calls onTaskFinished; a null bean or any other type does nothing.
     */
    private fun handleButtonClick(bean: NodeTaskEntityItemBean6?) {
        when (bean?.btnType) {
            1 -> {
                MutualRouter.resolve(context, bean?.jumpUrl, true, true)
            }

            2 -> {
                onNodeAction?.invoke(1)
            }

            5 -> {
                // Missing share fields become empty strings before the dialog is built.
                showShareDialog(
                        context = context,
                        logo = bean?.shareIcon ?: "",
                        title = bean?.shareTitle ?: "",
                        content = bean?.shareContent ?: "",
                        url = bean?.shareUrl ?: ""
                )
            }

            7 -> {
                onTaskFinished?.invoke()
            }
        }
    }

    private fun showShareDialog(
            context: Context,
            logo: String,
            title: String?,
            content: String?,
            url: String?
    ) {
        // The dialog needs an Activity; with any other context the share tap is silently ignored.
        if (context !is Activity) return

        // The item listener is set on the object returned by show(), and it passes on the URL,
        // title, logo and content captured here.
        ShareDialog2.Builder(context)
                .setCancelable3(true)
                .setShareType(0)
                .setTitle(title)
                .setContent(content)
                .setShowExtra(true)
                .show()
                .setShareItemClickListener { res ->
                    performShare(context, url, title, logo, content, res)
                }
    }


    companion object {

        // Maps the clicked share item to a channel; the copy-link item copies the URL instead
        private fun performShare(
                context: Context,
                urlStr: String?,
                title: String?,
                logo: String,
                content: String?,
                resId: Int
        ) {
            // When no share service is registered under this path, the tap does nothing.
            val mShareService = Router.getServiceByUri(
                    ShareService::class.java,
                    "/JmShareModule/ShareEngine"
            )
                    ?: return
            // Each platform branch replaces the -1 start value with the channel id supplied by the
            // service.
            var shareChannel = -1
            when (resId) {
                R.id.dialog_share_wechat_friend -> shareChannel = mShareService.getWechatFriendPlatform()
                R.id.dialog_share_wechat_moment -> shareChannel = mShareService.getWechatCirclePlatform()
                R.id.dialog_share_qq -> shareChannel = mShareService.getQqPlatform()
                R.id.dialog_share_desktop -> shareChannel = mShareService.getImageShareType()
                R.id.dialog_share_link -> {
                    // The URL is copied as given, even when null, and a success toast is shown.
                    ClipboardUtils.copyText(context, urlStr)
                    ToastUtils2.show(
                            context,
                            context.getString(R.string.copy_success)
                    )
                    return
                }
            }
            // Runs for every item except copy-link, which returns after the clipboard copy.
            // The context cast assumes an Activity, which
            // showShareDialog has already checked.
            mShareService.share(
                    context as Activity?,
                    ShareParams()
                            .setPlatform(shareChannel)
                            .setTitle(title)
                            .setUrl(urlStr)
                            .setImageUrl(logo)
                            .setContent(content)
                            .setShareType(mShareService.getWebShareType()),
                    null
            )
        }
    }
}
