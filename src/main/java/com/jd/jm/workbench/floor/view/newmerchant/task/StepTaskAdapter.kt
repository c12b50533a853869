/*
 * Binds each task row: icon, title, an optional tip icon that shows a toast, a popup strip, an
 * action button, and up to three sub-tasks in a nested grid. Each bind first styles the button by
 * btnStyle, which also sets the shared clickEnabled flag that the later button-listener step
 * reads, so styling must run before that step. Clicks on the row button and on sub-task buttons
 * both go to handleAction, which, by btnType, opens a route, calls customBtnHandler, or shows a
 * share dialog whose item clicks reach shareTo. Every bind reports an exposure and every
 * row-button click reports a click event, both through track.
 */
package com.jd.jm.workbench.floor.view.newmerchant.task

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.TaskItemBean
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.utils.StringUtils2
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ClipboardUtils
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper.applyBackground
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.share.ShareParams
import com.obdanor.router.service.share.ShareService
import com.obdanor.view.ShareDialog2
import com.obdanor.web.view.VerticalDividerItemDecoration
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.FormatUtils
import logging.logError

class StepTaskAdapter : BaseQuickAdapter<TaskItemBean, BaseViewHolder>(R.layout.workbench_item_newmerchant_task_item){

    /**
     * Called with 1 when a button whose btnType is 2 is clicked; while it is unset, such clicks do
     * nothing.
     */
    var customBtnHandler: ((Int) -> Unit)? = null

    /**
     * Read at each bind and click. Its expoTracker sends exposures and its phaseId fills
     * new_vender_phase; while this is null, exposures are skipped and the phase falls back to
     * "common".
     */
    var trackData: TrackData? = null

    /**
     * Written by styleButton for the item being bound and read further down the same convert call,
     * so it only describes the current item; it is false only for btnStyle 2.
     */
    private var clickEnabled = false

    /**
     * Hides the view when the text is null or blank, otherwise shows it with that text, so a
     * recycled view that was hidden earlier becomes visible again.
     */
    private fun setTextOrHide(view: TextView, text: String?) {
        if (FormatUtils.isNullOrBlank(text)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    /**
     * Styles the action button, then gives the popup strip rounded corners on every side but
     * bottom-left and a diagonal gradient running from top-left to bottom-right.
     */
    private fun bindStyles(baseViewHolder: BaseViewHolder, taskItemBean: TaskItemBean) {
        styleButton(baseViewHolder.getView(R.id.tv_task_btn), taskItemBean)
        val llPop = baseViewHolder.getView<LinearLayout>(R.id.ll_pop)
        llPop.applyBackground(
            topLeftRadius = R.dimen.newmerchant_task_pop_corner,
            topRightRadius = R.dimen.newmerchant_task_pop_corner,
            bottomRightRadius = R.dimen.newmerchant_task_pop_corner,
            gradientStartColor = R.color.jmFE7803,
            gradientEndColor = R.color.jmFFEBC2,
            gradientOrientation = GradientDrawable.Orientation.TL_BR,
        )
    }

    /**
     * Chooses colors by btnStyle: 1 gives red text on a background with only a corner radius set,
     * 2 gives white text on the disabled color and turns clicks off, and any other value gives
     * white text on solid red with clicks on.
     */
    private fun styleButton(button: TextView, taskItemBean: TaskItemBean) {
        when (taskItemBean.btnStyle) {
            1 -> {
                button.setTextColor(button.context.resources.getColor(R.color.jmF31F1F))
                button.applyBackground(
                    cornerRadius = R.dimen.newmerchant_task_corner,
                )
                clickEnabled = true
            }
            2 -> {
                button.setTextColor(Color.WHITE)
                button.applyBackground(
                    cornerRadius = R.dimen.newmerchant_task_corner,
                    solidColor = R.color.newmerchant_task_btn_disable,
                )
                clickEnabled = false
            }
            else -> {
                button.setTextColor(Color.WHITE)
                button.applyBackground(
                    cornerRadius = R.dimen.newmerchant_task_corner,
                    solidColor = R.color.jmF31F1F,
                )
                clickEnabled = true
            }
        }
    }

    /**
     * Every part of the row is set again on each call, and listeners are cleared and views hidden
     * for missing data, because holders are reused across items.
     */
    override fun convert(holder: BaseViewHolder, item: TaskItemBean) {
        bindStyles(holder, item)
        // The image URL goes through addHttpsPrefix first; the shared placeholder is shown while
        // loading and on failure.
        Glide.with(context).load(StringUtils2.addHttpsPrefix(item.taskImg)).placeholder(R.drawable.pub_app_placehold).error(R.drawable.pub_app_placehold)
            .into(holder.getView<ImageView>(R.id.iv_task_icon))
        holder.setText(R.id.tv_task_title, item.taskTitle)

        val hasToast = !FormatUtils.isNullOrBlank(item.toastText)
        holder.setVisible(R.id.iv_task_tip, hasToast)
        // Clearing the listener when there is no toast text keeps a recycled icon from showing the
        // previous item's toast.
        holder.getView<ImageView>(R.id.iv_task_tip).let {
            if (hasToast) {
                it.setOnClickListener { _ ->
                    ToastUtils2.showToast(it.context, item.toastText ?: return@setOnClickListener)
                }
            } else {
                it.setOnClickListener(null)
            }
        }
        holder.setText(R.id.tv_task_content, item.taskTip)
        val hasPopContent = !FormatUtils.isNullOrBlank(item.popHeadText)
        val hasTailText = !FormatUtils.isNullOrBlank(item.popTailText)
        // The strip shows when either text is present, but the middle icon shows only when both
        // are; for example, head "x" with a blank tail shows the strip with the middle icon gone.
        if (hasPopContent || hasTailText) {
            holder.getView<LinearLayout>(R.id.ll_pop).visibility = View.VISIBLE
            holder.setText(R.id.tv_popup_head, item.popHeadText)
            holder.setText(R.id.tv_popup_tail, item.popTailText)
            holder.setGone(R.id.iv_popup_middle, !hasPopContent || !hasTailText)
        } else {
            holder.getView<LinearLayout>(R.id.ll_pop).visibility = View.GONE
        }
        val button = holder.getView<TextView>(R.id.tv_task_btn)
        setTextOrHide(button, item.btnText)
        // A disabled button loses its listener so a recycled holder cannot fire a previous item's
        // action; an enabled click runs the action first and then reports the click.
        if (clickEnabled) {
                button.setOnClickListener {
                    handleAction(item)
                    track(false, "new_vender_task_click", item.taskId, button)
                }
            } else {
                button.setOnClickListener(null)
            }

        // A null or empty sub-task list hides the nested grid. At most three sub-tasks are shown,
        // and the span count equals that number so they fill one row: five sub-tasks show the
        // first three in three columns.
        item.subTask?.takeIf { it.isNotEmpty() }?.let {
            val subList = it.take(3)
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_sub_task)
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, subList.size)
            // A new adapter is created on each bind; its child clicks, which come from the
            // sub-task button, go to handleAction with that sub-task.
            val subAdapter = SubTaskAdapter()
            subAdapter.setNewInstance(subList.toMutableList())
            subAdapter.setOnItemChildClickListener { _, _, position ->
                handleAction(subAdapter.getItem(position))
            }
            recyclerView.adapter = subAdapter
            // Decorations stay on a reused RecyclerView, so this one is added only once; adding it
            // on every bind would stack the 6dp gaps.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    VerticalDividerItemDecoration.DividerBuilder(recyclerView.context)
                        .setDividerWidth(DensityUtils.dp2px(recyclerView.context, 6f))
                        .build()
                )
            }
        } ?: run { holder.getView<RecyclerView>(R.id.rv_sub_task).visibility = View.GONE }
        val taskId = item.taskId
        // trackExposure is called again on every rebind of the row, for example when the row
        // scrolls back into view.
        track(true, "new_vender_task_exposure",
            taskId, holder.itemView
        )
    }

    /**
     * Dispatches by btnType: 1 resolves jumpUrl through MutualRouter, 2 calls customBtnHandler
     * with 1, and 3 opens the share dialog with missing share fields replaced by empty strings. A
     * null item or any other type does nothing. Type 3 needs the adapter's context to be an
     * Activity.
     */
    private fun handleAction(item: TaskItemBean?) {
        when (item?.btnType) {
            1 -> {
                MutualRouter.resolve(context, item?.jumpUrl, true, true)
            }
            2 -> {
                customBtnHandler?.invoke(1)
            }
            3 -> {
                showShareDialog(
                    activity = context as Activity,
                    icon = item?.shareIcon ?: "",
                    title = item?.shareTitle ?: "",
                    content = item?.shareContent ?: "",
                    url = item?.shareUrl ?: ""
                )
            }
            else -> {}
        }
    }

    private fun showShareDialog(
        activity: Activity,
        icon: String, title: String, content: String, url: String,
    ) {
        // The dialog is given the title, content and url as they are. The share itself
        // uses the original arguments, taken from the listener.
        ShareDialog2.Builder(activity)
            .setCancelable3(true)
            .setShareType(0)
            .setContent(content)
            .setTitle(title)
            .setUrl(url)
            .setShowExtra(true)
            .show()
            .setShareItemClickListener { itemId: Int ->
                shareTo(
                    activity, url, title,
                    icon, content, itemId
                )
            }
    }

    /**
     * Exposures go through trackData's expoTracker, and clicks go through JdmaTracker on page
     * jmapp_cshophomepage; both send the same four fields. taskId is sent as an Int, and as 0 when
     * it is null or not numeric: "12" gives 12 and "12a" gives 0.
     */
    private fun track(isExposure: Boolean, eventName: String, taskId: String?, view: View) {
        try {

            if (isExposure) {
                trackData?.expoTracker?.trackExposure(
                    view, eventName, eventName,
                    System.currentTimeMillis().toString(), -1, mapOf(
                        "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                        "shopPlatform" to "App",
                        "grow_task_id" to (taskId?.toIntOrNull() ?: 0),
                        "new_vender_phase" to (trackData?.phaseId ?: "common"),

                        )
                )
            } else {
                JdmaTracker.sendEventWithPageParams(
                    context,
                    eventName,
                    JdmaTracker.toParamArray(
                        TrackParam.of(
                            "businessFieldCode",
                            AccountHelper2.getLoginHelper()?.belongType ?: ""
                        ),
                        TrackParam.of("shopPlatform", "App"),
                        TrackParam.of(
                            "grow_task_id",
                            taskId?.toIntOrNull() ?: 0
                        ),
                        TrackParam.of(
                            "new_vender_phase",
                            trackData?.phaseId ?: "common"
                        ),
                    ),
                    "jmapp_cshophomepage",
                    null
                )
            }
        } catch (e: Exception) {
            // Exceptions from either tracking path are logged here and do not escape into convert
            // or the click listener.
            logError { Log.getStackTraceString(e) }

        }
    }

    companion object {
        /**
         * Maps the clicked share item id to a platform from the share service, then shares. The
         * link item instead copies the url and shows a toast. Nothing happens when the service
         * lookup returns null.
         */
        private fun shareTo(
            activity: Activity,
            url: String, title: String, shareIcon: String, content: String, shareType: Int,
        ) {
            Router.getServiceByUri(
                ShareService::class.java,
                "/JmShareModule/ShareEngine"
            )?.let {
                // Stays -1 for any unknown item id. The share call below still runs with that
                // platform id; copy returns before it.
                var platFormId = -1
                if (shareType == R.id.dialog_share_wechat_moment) {
                    platFormId = it.getWechatCirclePlatform()
                } else if (shareType == R.id.dialog_share_wechat_friend) {
                    platFormId = it.getWechatFriendPlatform()
                } else if (shareType == R.id.share_qqspace) {
                    platFormId = it.getQzonePlatform()
                } else if (shareType == R.id.dialog_share_qq) {
                    platFormId = it.getQqPlatform()
                } else if (shareType == R.id.dialog_share_link) {
                    ClipboardUtils.copyText(activity, url)
                    val string = activity.getString(R.string.copy_success)
                    ToastUtils2.showToast(activity, string)
                    return@let
                }
                val shareParams = ShareParams().setPlatform(platFormId)
                    .setTitle(title)
                    .setUrl(url)
                    .setContent(content)
                    .setImageUrl(shareIcon)
                it.share(activity, shareParams, null)
            }
        }
    }
}
