/*
 * Binds a list of new-merchant tasks into two row layouts, picked per item by its itemType: a main
 * task with up to three sub-tasks in a nested grid, and a plain task with an optional tutorial
 * button and a points tip. convert sends each row to bindMainSubTask or bindPureTask, which fill
 * the views, set click listeners and report exposure through the trackData tracker. Every action
 * button ends in handleButtonClick, which picks by btnType between opening a link, calling
 * onTabSelected or onAddClick, or showing the share dialog. The host should set trackData and the
 * two callbacks before rows bind or are tapped; while they are null, tracking or the callback is
 * skipped and the phase id falls back to "common". showConformDialog and dealWithWeCom are public
 * helpers that the binding path here does not call.
 */
package com.jd.jm.workbench.floor.view.newmerchantthree.task

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.TaskDataItemBean
import com.jd.jm.workbench.entity.TaskItemType
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.utils.StringUtils2
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ClipboardUtils
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.jm.ui.util.DensityUtils
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.share.ShareService
import com.obdanor.view.ShareDialog2
import com.obdanor.web.view.VerticalDividerItemDecoration
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.FormatUtils

/**
 * Starts with null data, so rows appear only once the host gives the adapter a list of
 * TaskDataItemBean.
 */
class ThreeStepTaskAdapter : BaseMultiItemQuickAdapter<TaskDataItemBean, BaseViewHolder>(null) {
    /**
     * Called for btnType 2; the code here always passes 1.
     */
    var onTabSelected: ((Int) -> Unit)? = null
    /**
     * Read at bind time for exposure and phase id, and again at click time. Each sub-task adapter
     * gets the value current when its parent row binds, so a later change reaches it only after
     * that row binds again.
     */
    var trackData: TrackData? = null
    /**
     * Called for btnType 7 from both main rows and sub-task rows.
     */
    var onAddClick: (() -> Unit)? = null

    /**
     * Each item type is tied to its layout here, and convert binds only these two types.
     */
    init {
        addItemType(TaskItemType.MAIN_SUB_TASK.type, R.layout.item_ns_three_step_main_task)
        addItemType(TaskItemType.PURE_TASK.type, R.layout.item_ns_three_step_pure_task)
    }

    /**
     * A null bean or a null btnType returns at once. Types other than 1, 2, 3 and 7 match no
     * branch and do nothing. Null share fields become empty strings before they reach the dialog.
     */
    private fun handleButtonClick(bean: TaskDataItemBean?) {
        val type = bean?.btnType ?: return
        when (type) {
            1 -> {
                // 1：跳转到对应链接
                MutualRouter.resolve(context, bean?.jumpUrl, true, true)
            }
            2 -> {
                // 2：触发 onTabSelected 回调
                onTabSelected?.invoke(1)
            }
            3 -> {
                // 3：呼起分享弹窗
                showShareDialog(
                    context,
                    bean?.shareIcon ?: "",
                    bean?.shareTitle ?: "",
                    bean?.shareContent ?: "",
                    bean?.shareUrl ?: ""
                )
            }
            7 -> {
                // 7：触发 onAddClick 回调
                onAddClick?.invoke()
            }
        }
    }

    private fun showShareDialog(
        context: Context,
        shareIcon: String,
        shareTitle: String,
        shareContent: String,
        shareUrl: String
    ) {
        // The share dialog needs an Activity, so a non-Activity context, such as the application
        // context, means no dialog opens at all.
        val activity = context as? Activity ?: return

        ShareDialog2.Builder(activity)
            .setCancelable3(true)
            .setShareType(0)
            .setContent(shareContent)
            .setTitle(shareTitle)
            .setUrl(shareUrl)
            .setShowExtra(true)
            .show()
            .setShareItemClickListener(object : ShareDialog2.ShareItemClickListener {
                // The share service is looked up again on each tap; if the lookup returns null,
                // the tap is ignored.
                override fun onShareItemClick(id: Int) {
                    // 通过路由服务获取分享服务
                    val shareService = Router.getServiceByUri(
                        ShareService::class.java,
                        "/JmShareModule/ShareEngine"
                    ) ?: return

                    // Maps the tapped item id to a platform value from the service. An id that
                    // matches nothing gives -1, and that value is still passed on to share.
                    val shareType = when (id) {
                        R.id.dialog_share_wechat_friend -> {
                            shareService.getWechatFriendPlatform()
                        }

                        R.id.dialog_share_wechat_moment -> {
                            shareService.getWechatCirclePlatform()
                        }

                        R.id.dialog_share_qq -> {
                            shareService.getQqPlatform()
                        }

                        // Copy puts only the URL on the clipboard and starts no share.
                        R.id.dialog_share_link -> {
                            ClipboardUtils.copyText(context, shareUrl)
                            ToastUtils2.showToast(context, context.getString(R.string.copy_success))
                            return
                        }

                        else -> {
                            -1
                        }
                    }

                    // 构建分享参数
                    val params = com.obdanor.router.service.share.ShareParams()
                        .setPlatform(shareType)
                        .setTitle(shareTitle)
                        .setUrl(shareUrl)
                        .setImageUrl(shareIcon)
                        .setContent(shareContent)

                    // 调用分享服务
                    shareService.share(activity, params, null)
                }
            })
    }

    /**
     * 绑定主任务及其子任务
     */
    private fun bindMainSubTask(holder: BaseViewHolder, bean: TaskDataItemBean) {
        // The image URL goes through addHttpsPrefix first, and the same default drawable serves as
        // both placeholder and error image.
        Glide.with(context).load(StringUtils2.addHttpsPrefix(bean.taskImg)).placeholder(R.drawable.ljd_common_load_default_img).error(R.drawable.ljd_common_load_default_img).into(holder.getView<ImageView>(R.id.ivIcon))
        holder.setText(R.id.tvTitle, bean.taskTitle)
        // The tip view is shown only when taskTip is non-blank, but its text is set in every case.
        holder.setVisible(R.id.tvTrialDay, !FormatUtils.isNullOrBlank(bean.taskTip))
        holder.setText(R.id.tvTrialDay, bean.taskTip)
        holder.setText(R.id.tvDesc, bean.taskDesc)
        holder.setText(R.id.tvActionBtn, bean.btnText)

        val actionBtn = holder.getView<TextView>(R.id.tvActionBtn)
        // The listener is replaced on every bind, so a reused holder always acts on the bean it
        // currently shows. The action runs before tracking. A null or non-numeric taskId is
        // tracked as 0, so "12a" becomes 0.
        actionBtn.setOnClickListener {
            // 处理按钮点击
            handleButtonClick(bean)
            JdmaTracker.sendEventWithPageParams(
                actionBtn.context,
                "new_vender_task_click",
                JdmaTracker.toParamArray(
                    TrackParam.of(
                        "businessFieldCode",
                        AccountHelper2.getLoginHelper()?.belongType ?: ""
                    ),
                    TrackParam.of("shopPlatform", "App"),
                    TrackParam.of("grow_task_id", bean.taskId?.toIntOrNull() ?: 0),
                    TrackParam.of("new_vender_phase", trackData?.phaseId ?: "common")
                ),
                "jmapp_cshophomepage",
                null)
        }

        // 处理次级任务
        val subTaskList = bean.subTask
        // A null or empty subTask list hides the grid, so a reused holder does not keep an old
        // row's sub-tasks.
        if (!subTaskList.isNullOrEmpty()) {
            // Five sub-tasks become the first three in a three-column grid; one sub-task gets a
            // single column across the full width.
            val subtasks = subTaskList.take(3) // 最多展示3个子任务
            val subTaskRecyclerView = holder.getView<RecyclerView>(R.id.rvHorizontalTask)
            subTaskRecyclerView.visibility = View.VISIBLE
            subTaskRecyclerView.layoutManager = GridLayoutManager(subTaskRecyclerView.context, subtasks.size)
            // A new sub-task adapter is built on every bind and holds the trackData value of this
            // moment.
            val subTaskAdapter = ThreeStepSubTaskAdapter(this.trackData)
            subTaskAdapter.setNewInstance(subtasks.toMutableList())
            subTaskAdapter.setOnItemChildClickListener { _, _, position ->
                // 处理次级任务按钮点击
                subTaskAdapter.getItem(position)?.let { subTask ->
                    handleButtonClick(subTask)
                    // The tracked task id is read by the same position from the trimmed list the
                    // sub adapter was given, so it matches the clicked sub-task.
                    JdmaTracker.sendEventWithPageParams(
                        subTaskRecyclerView.context,
                        "new_vender_task_click",
                        JdmaTracker.toParamArray(
                            TrackParam.of(
                                "businessFieldCode",
                                AccountHelper2.getLoginHelper()?.belongType ?: ""
                            ),
                            TrackParam.of("shopPlatform", "App"),
                            TrackParam.of("grow_task_id", subtasks.getOrNull(position)?.taskId?.toIntOrNull() ?: 0),
                            TrackParam.of("new_vender_phase", subTaskAdapter.trackData?.phaseId ?: "common")
                        ),
                        "jmapp_cshophomepage",
                        null)
                }
            }
            subTaskRecyclerView.adapter = subTaskAdapter
            // The RecyclerView lives on in a reused holder, so the divider is added only on its
            // first bind. Without this check, each rebind would stack one more 6dp gap between
            // sub-tasks.
            if (subTaskRecyclerView.itemDecorationCount == 0) {
                subTaskRecyclerView.addItemDecoration(
                    VerticalDividerItemDecoration.DividerBuilder(subTaskRecyclerView.context)
                        .setDividerWidth(DensityUtils.dp2px(subTaskRecyclerView.context, 6f)).build()
                )
            }
            if (subTaskRecyclerView == null) {
                holder.getView<RecyclerView>(R.id.rvHorizontalTask).visibility = View.GONE
            }
        } else {
            holder.getView<RecyclerView>(R.id.rvHorizontalTask).visibility = View.GONE
        }
        // Exposure is reported on every bind of a main row, with the current time as a string
        // among its arguments.
        trackData?.expoTracker?.trackExposure(
            holder.itemView,
            "new_vender_task_exposure",
            "new_vender_task_exposure",
            System.currentTimeMillis().toString(),
            -1,
            mapOf(
                "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                "shopPlatform" to "App",
                "grow_task_id" to (bean.taskId?.toIntOrNull() ?: 0),
                "new_vender_phase" to (trackData?.phaseId ?: "common")
            )
        )
    }

    /**
     * 绑定纯任务
     */
    private fun bindPureTask(holder: BaseViewHolder, bean: TaskDataItemBean) {
        Glide.with(context).load(StringUtils2.addHttpsPrefix(bean.taskImg)).placeholder(R.drawable.ljd_common_load_default_img).error(R.drawable.ljd_common_load_default_img).into(holder.getView<ImageView>(R.id.ivPureIcon))
        holder.setText(R.id.tvPureTitle, bean.taskTitle)

        // 有介绍链接则显示教程按钮，否则隐藏
        val hasPropagation = !FormatUtils.isNullOrBlank(bean.introductionUrl)
        // A blank or null introductionUrl hides the tutorial button, and no tutorial exposure is
        // recorded.
        if (hasPropagation) {
            holder.setVisible(R.id.tvGotoTutorialBtn, true)
            // The tutorial button reuses taskTip as its label.
            holder.setText(R.id.tvGotoTutorialBtn, bean.taskTip)
            val propagationBtn = holder.getView<TextView>(R.id.tvGotoTutorialBtn)
            propagationBtn.setOnClickListener {
                MutualRouter.resolve(propagationBtn.context, bean.introductionUrl, true, true)
                // The rank parameter reads holder.position at tap time, while the exposure below
                // reads it at bind time.
                JdmaTracker.sendEventWithPageParams(
                    propagationBtn.context,
                   "new_user_inspire_lesson_click",
                    JdmaTracker.toParamArray(
                        TrackParam.of("osw_plat_ins_ability", bean.inspireId ?: ""),
                        TrackParam.of("osw_plat_ins_case", bean.instanceId ?: ""),
                        TrackParam.of("osw_plat_ins_case_rank", holder.position.toString()),
                        TrackParam.of("osw_plat_ins_case_finesse", bean.finesseId ?: ""),
                        TrackParam.of("inspire_biz_id", bean.bizId ?: ""),
                        TrackParam.of("new_vender_phase", trackData?.phaseId ?: "common")
                    ),
                    "jmapp_cshophomepage",
                    null)
            }
            trackData?.expoTracker?.trackExposure(
                holder.itemView,
                "new_user_inspire_lesson_show",
                "new_user_inspire_lesson_show",
                System.currentTimeMillis().toString(),
                -1,
                mapOf(
                    "osw_plat_ins_ability" to (bean.inspireId ?: ""),
                    "osw_plat_ins_case" to (bean.instanceId ?: ""),
                    "osw_plat_ins_case_rank" to holder.position.toString(),
                    "osw_plat_ins_case_finesse" to (bean.finesseId ?: ""),
                    "inspire_biz_id" to (bean.bizId ?: ""),
                    "new_vender_phase" to (trackData?.phaseId ?: "common")
                )
            )
        } else {
            holder.setVisible(R.id.tvGotoTutorialBtn, false)
        }

        holder.setText(R.id.tvPureDesc, bean.taskDesc)
        // With btnType 7 and blank btnText, the label falls back to "去添加". Otherwise it is cut to
        // at most four characters, so "立即去完成任务" shows as "立即去完".
        if (bean.btnType == 7 && FormatUtils.isNullOrBlank(bean.btnText)) {
            holder.setText(R.id.tvPureActionBtn, "去添加")
        } else {
            holder.setText(R.id.tvPureActionBtn, bean.btnText.take(4))
        }

        val actionBtn = holder.getView<TextView>(R.id.tvPureActionBtn)
        actionBtn.setOnClickListener {
            // 处理按钮点击
            handleButtonClick(bean)
            JdmaTracker.sendEventWithPageParams(
                actionBtn.context,
                "new_user_inspire_case_click",
                JdmaTracker.toParamArray(
                    TrackParam.of("osw_plat_ins_ability", bean.inspireId ?: ""),
                    TrackParam.of("osw_plat_ins_case", bean.instanceId ?: ""),
                    TrackParam.of("osw_plat_ins_case_rank", holder.position.toString()),
                    TrackParam.of("osw_plat_ins_case_finesse", bean.finesseId ?: ""),
                    TrackParam.of("inspire_biz_id", bean.bizId ?: ""),
                    TrackParam.of("new_vender_phase", trackData?.phaseId ?: "common")
                ),
                "jmapp_cshophomepage",
                null)
        }

        // The point-tip box is shown when either the head text or the tail text is non-blank.
        val hasHead = !FormatUtils.isNullOrBlank(bean.popHeadText)
        val hasTail = !FormatUtils.isNullOrBlank(bean.popTailText)

        if (!hasHead && !hasTail) {
            holder.setVisible(R.id.ljd_layout_point_tip, false)
        } else {
            holder.setVisible(R.id.ljd_layout_point_tip, true)

            // 头部文案超过4个字时截断
            val headText = bean.popHeadText?.let {
                // For example, "新手专享福利" becomes "新手专享...", while "新手福利" stays as it is.
                if (it.isNotEmpty() && it.length > 4) {
                    it.substring(0, 4) + "..."
                } else {
                    it
                }
            }

            // The symbol view is hidden when pointSymbol is blank, so a reused row does not keep
            // an old symbol.
            if (!FormatUtils.isNullOrBlank(bean.pointSymbol)) {
                holder.setVisible(R.id.ljd_tv_point_tip_symbol, true)
                holder.setText(R.id.ljd_tv_point_tip_symbol, bean.pointSymbol)
            } else {
                holder.setVisible(R.id.ljd_tv_point_tip_symbol, false)
            }

            holder.setText(R.id.ljd_tv_point_tip_head, headText)
            // The tail icon shows only when the tail text is non-blank, but the tail text is set
            // in every case.
            holder.setVisible(R.id.ljd_iv_point_tip_tail, hasTail)
            holder.setText(R.id.ljd_tv_point_tip_tail, bean.popTailText)
        }
        // Case exposure is reported on every bind of a plain-task row, whether or not the tutorial
        // button or the tip box is shown.
        trackData?.expoTracker?.trackExposure(
            holder.itemView,
            "new_user_inspire_case_show",
            "new_user_inspire_case_show",
            System.currentTimeMillis().toString(),
            -1,
            mapOf(
                "osw_plat_ins_ability" to (bean.inspireId ?: ""),
                "osw_plat_ins_case" to (bean.instanceId ?: ""),
                "osw_plat_ins_case_rank" to holder.position.toString(),
                "osw_plat_ins_case_finesse" to (bean.finesseId ?: ""),
                "inspire_biz_id" to (bean.bizId ?: ""),
                "new_vender_phase" to (trackData?.phaseId ?: "common")
            )
        )
    }

    /**
     * Opens a dialog with a fixed title about jumping to an external app. It cannot be dismissed
     * by back or by touching outside, so the user must tap a button. Only the confirm button runs
     * function; cancel just closes the dialog.
     */
    fun showConformDialog(
        context: Context,
        dialogContent: String,
        leftBtnTxt: String = "取消",
        rightBtnTxt: String = "确定",
        function: () -> Unit = {}
    ) {
        showNewDialog(
            context,
            JmDialogConfig(
                title = "即将跳转到外部应用",
                message = dialogContent,
                confirmText = rightBtnTxt,
                cancelText = leftBtnTxt,
                cancelable = false, canceledOnTouchOutside = false
            ), negativeClick = {

            },
            positiveClick = {
                function()
            }
        )
    }

    /**
     * Rows whose itemType is neither of the two registered types are left without any binding.
     */
    override fun convert(holder: BaseViewHolder, item: TaskDataItemBean) {
        when (item.itemType) {
            TaskItemType.MAIN_SUB_TASK.type -> {
                bindMainSubTask(holder, item)
            }
            TaskItemType.PURE_TASK.type -> {
                bindPureTask(holder, item)
            }
        }
    }

    /**
     * Puts job into the prompt text and opens link with ACTION_VIEW only after the user confirms.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. If startActivity throws,
     * for example because no app can handle the link, the catch drops the exception and nothing
     * further happens.
     */
    fun dealWithWeCom(context: Context, link: Uri, job: String = "") {
        showConformDialog(
            context,
            "是否跳到系统浏览器添加${job}企业微信",
            function = {
                try {
                    val intent = Intent(Intent.ACTION_VIEW,  link)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (_: Exception) {

                }
            }
        )
    }
}
