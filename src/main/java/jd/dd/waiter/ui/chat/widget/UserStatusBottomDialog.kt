/*
 * Shows a bottom sheet where the user picks a status for the account myPin, and, for a JM main
 * account with two or more waiters, offers buttons that switch every waiter at once. A row tap
 * goes from the adapter, which moves its own highlight, to the listener built in initView. That
 * listener logs the change, notifies both UI layers, may request NPS, records statistics and
 * dismisses. If any of those steps throws, it falls back to changeStatus, which sends the requests
 * directly. The batch buttons go through batchChangeStatus instead, and a coroutine may later
 * rewrite the title area with the offline-sync state.
 */
package jd.dd.waiter.ui.chat.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import jd.dd.waiter.R
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import jd.dd.monitor.KfBizStatistic
import jd.dd.repository.OfflineSyncRepo
import jd.dd.repository.WorkBenchGreyRepo
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.DDUniversalUI
import jd.dd.waiter.State
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StatusUtils
import jd.dd.waiter.v2.UIBCLocalLightweight
import jd.dd.waiter.v2.data.remote.UserRequest
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v2.utils.SynergyUtils
import jd.dd.waiter.v3.setting.LoginStatusSettingActivity
import jd.dd.waiter.v3.waiter.UserStatusBottomEvent
import jd.dd.waiter.v3.waiter.WaiterStateHelper
import kotlinx.coroutines.launch

/**
 * @description  用户状态下拉Diaog
 */
class UserStatusBottomDialog(
    private val viewContext: Context, val myPin: String
) : Dialog(viewContext), View.OnClickListener {

    /**
     * The content view must be set before the window setup and initView, because initView looks up
     * views inside it. The window is full width, as tall as its content, pinned to the bottom,
     * with a transparent background so only the layout's own drawable shows.
     */
    init {
        setContentView(R.layout.dd_white_0_layout_user_status_dialog)

        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialog_bottom_animation)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        initView()
    }

    /**
     * The status list is always built. The early returns below skip the batch group and the
     * offline-sync title, which then keep their layout defaults.
     */
    fun initView() {
        findViewById<View>(R.id.bottom_close).setOnClickListener(this)
        val statusRv = findViewById<RecyclerView>(R.id.status_rv)
        val space = DisplayUtils.dp2px(context, 12f)
        statusRv.addItemDecoration(SpaceItemDecoration(space))
        statusRv.layoutManager = LinearLayoutManager(context)
        // Whatever throws inside the try, changeStatus(status) then issues the requests directly
        // and the error is logged. dismiss runs on both paths.
        val onStatusItemClick = object : OnStatusItemClickListener {
            override fun onStatusItemClick(status: Int) {
                try {
                    logChangeStatus(status)
                    //JM改成变更
                    DDUniversalUI.getInstance().contextProvider
                        .notifyJMUserStatusChanged(context, myPin, status)
                    //重构版
                    UIBCLocalLightweight.notifyUserStatusChanged(context, myPin, status)
                    // NPS is requested only when the downgrade switch is off and the new status is
                    // 0 or 3. Picking status 1 never requests it.
                    if (!FallbackSwitch.downgradeSwitchDndNps()) {
                        if (status == 0 || status == 3) {
                            DDUniversalUI.getInstance().contextProvider.requestDDNps()
                        }
                    }
                    // Passing false selects the single-account statistic ids, for example
                    // "Dongdong_Status_Online" for status 1.
                    statistics(status, false)
                } catch (ex: Exception) {
                    changeStatus(status)
                    LogUtils.e("TAG", ex.message)
                }
                dismiss()
            }
        }
        // The initial highlight comes from getCurrentStatus, so a missing waiter or state shows
        // status 0 as selected.
        statusRv.adapter = UserStatusAdapter(context, getCurrentStatus(), onStatusItemClick)

        if (FallbackSwitch.withJM6210("DDEasySwitchStatus")) return
        if (!SynergyUtils.isJmMainAccount(myPin)) return

        getWaitersSyncOfflineStatus()

        val waiters = WaiterManager.getInstance().waiters
        // The batch group appears only with at least two waiters. With null or a single waiter,
        // its buttons get no click listener here.
        if (waiters != null && waiters.size >= 2) {
            findViewById<View>(R.id.one_group).visibility = View.VISIBLE
            findViewById<View>(R.id.login).setOnClickListener(this)
            findViewById<View>(R.id.offline).setOnClickListener(this)
            findViewById<View>(R.id.dnd).setOnClickListener(this)
        }
    }

    /**
     * Always shows three rows. selectState is the adapter's own copy of the selection, changed on
     * tap before the listener runs, so the highlight moves at once.
     */
    class UserStatusAdapter(
        val context: Context, private var selectState: Int, val listener: OnStatusItemClickListener
    ) : RecyclerView.Adapter<UserStatusViewHolder>() {

        /**
         * Position maps to status: 0 → 1, 1 → 3, 2 → 0. For example, position 2 binds status 0 and
         * gets the info text about not sending or receiving messages.
         */
        private val statusArr = arrayOf(1, 3, 0)

        override fun getItemCount(): Int {
            return statusArr.size
        }

        override fun onBindViewHolder(holder: UserStatusViewHolder, position: Int) {
            holder.statusTv.setText(StatusUtils.getStatusLabel(statusArr[position]))
            holder.statusIcon.setImageResource(StatusUtils.getStatusIcon(statusArr[position]))
            // Holders are recycled, so each bind first resets info text, select icon and
            // background. Without these resets, a reused row could keep the selected look.
            holder.infoTv.text = ""
            holder.selectIcon.visibility = View.GONE
            holder.itemView.setBackgroundResource(R.drawable.dd_white_0_box_radius_6dp_color_f4f4f4)
            if (statusArr[position] == 0) holder.infoTv.text = "无法收发消息，可能形成留言"
            if (statusArr[position] == 3) holder.infoTv.text = "可接待当前客户，无法接待新客户"
            if (selectState == statusArr[position]) {
                holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_6)
                holder.selectIcon.visibility = View.VISIBLE
                holder.statusTv.setTypeface(null, Typeface.BOLD)
            } else {
                holder.statusTv.setTypeface(null, Typeface.NORMAL)
            }
            // The click captures the position from bind time. notifyDataSetChanged rebinds every
            // row, so the bold text and icon follow the new selectState.
            holder.itemView.setOnClickListener {
                selectState = statusArr[position]
                notifyDataSetChanged()
                listener.onStatusItemClick(statusArr[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserStatusViewHolder {
            return UserStatusViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_waiter_status, parent, false)
            )
        }
    }

    class UserStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val statusIcon: ImageView = itemView.findViewById(R.id.status_icon)
        val statusTv: TextView = itemView.findViewById(R.id.status_tv)
        val infoTv: TextView = itemView.findViewById(R.id.info)
        val selectIcon: ImageView = itemView.findViewById(R.id.select_icon)
    }

    /**
     * Maps a status to an event id, and isEasy picks the "All" variant. For example, status 3 with
     * isEasy true gives "Dongdong_Status_SuspendAll". Any other status gives null, which
     * TextUtils.isEmpty treats as empty, so no event is sent.
     */
    private fun statistics(status: Int, isEasy: Boolean) {
        val bid = when (status) {
            0 -> if (isEasy) "Dongdong_Status_OfflineAll" else "Dongdong_Status_Offline"
            1 -> if (isEasy) "Dongdong_Status_OnlineAll" else "Dongdong_Status_Online"
            3 -> if (isEasy) "Dongdong_Status_SuspendAll" else "Dongdong_Status_Suspend"
            else -> null
        }
        if (!TextUtils.isEmpty(bid)) {
            KfBizStatistic.clickEvent(bid, myPin)
        }
    }

    fun interface OnStatusItemClickListener {
        fun onStatusItemClick(status: Int)
    }

    /**
     * The offline and dnd buttons also request NPS when the downgrade switch is off; login does
     * not. title_status opens the settings screen without dismissing the dialog.
     */
    override fun onClick(v: View?) {
        return when (v?.id) {
            R.id.bottom_close -> dismiss()

            R.id.login -> {
                easyLoginAll()
                dismiss()
            }

            R.id.offline -> {
                easyOfflineAll()
                if (!FallbackSwitch.downgradeSwitchDndNps()) {
                    DDUniversalUI.getInstance().contextProvider.requestDDNps()
                }
                dismiss()
            }

            R.id.dnd -> {
                easyDndAll()
                if (!FallbackSwitch.downgradeSwitchDndNps()) {
                    DDUniversalUI.getInstance().contextProvider.requestDDNps()
                }
                dismiss()
            }

            R.id.title_status -> {
                LoginStatusSettingActivity.startActivity(context, myPin)
            }

            else -> Unit
        }
    }

    /**
     * Falls back to 0 when no waiter is found for myPin or its state chain is null.
     */
    private fun getCurrentStatus(): Int {
        return WaiterManager.getInstance().getWaiter(myPin)?.state?.state ?: 0
    }

    private fun easyLoginAll() {
        batchChangeStatus(1)
    }

    private fun easyOfflineAll() {
        batchChangeStatus(0)
    }

    private fun easyDndAll() {
        batchChangeStatus(3)
    }

    /**
     * Fallback path used when the notify path throws. Status 0 logs out. Otherwise a missing
     * waiter ends it silently, an online waiter gets a status change, and an offline one is logged
     * in straight into the target status.
     */
    private fun changeStatus(status: Int) {
        logChangeStatus(status)
        if (status == 0) {
            UserRequest.logout(myPin)
        } else {
            val waiter = WaiterManager.getInstance().getWaiter(myPin) ?: return
            val progress = waiter.state.isOnline()
            if (progress) {
                UserRequest.changeStatus(myPin, status)
            } else {
                UserRequest.login(waiter, status)
            }
        }
    }

    /**
     * Only writes a log line. Every exception is swallowed here, so a logging failure never
     * triggers the changeStatus fallback in the row listener.
     */
    private fun logChangeStatus(status: Int) {
        try {
            val waiter = WaiterManager.getInstance().getWaiter(myPin)
            if (waiter == null) {
                LogUtils.e("TAG", "UserStatusBottomDialog myPin: $myPin waiter is null ! ")
                return
            }
            LogUtils.i(
                "TAG", "UserStatusBottomDialog myPin: $myPin changeStatus 当前用户状态:${
                    waiter.state.currentStateStr(context)
                } , to status :${
                    State.getStateStr(context, status)
                }"
            )
        } catch (e: Exception) {
            // logging failures are ignored
        }
    }

    /**
     * The listener is registered before batchSwitch so it is already in place when the switch
     * reports state changes. It holds the context only through a WeakReference. Statistics use the
     * "All" ids.
     */
    private fun batchChangeStatus(status: Int) {
        WaiterStateHelper.getInstance()
            .setStateChangedListener(UserStatusBottomEvent(WeakReference(context)))
        WaiterStateHelper.getInstance().batchSwitch(status)
        statistics(status, true)
    }

    /**
     * Runs only when the grey switch allows offline sync for myPin. The constructor's context is
     * cast rather than the dialog's, because Dialog.getContext can return a theme wrapper. If it
     * is not a LifecycleOwner, the title is left unchanged. The coroutine is tied to that owner's
     * lifecycleScope.
     */
    private fun getWaitersSyncOfflineStatus() {
        if (!WorkBenchGreyRepo.isOpenSyncOffline(myPin)) return
        val lifecycleOwner = viewContext as? LifecycleOwner ?: run {
            LogUtils.e(TAG, "Context is not a LifecycleOwner")
            return
        }
        lifecycleOwner.lifecycleScope.launch {
            LogUtils.d(TAG, "getWaitersOfflineSync pin: $myPin")
            try {
                // A success passes the fetched flag through as isSyncStatus. A failure hides the
                // status link and resets the title. The outer catch handles exceptions thrown
                // outside the Result callbacks.
                OfflineSyncRepo.getWaitersOfflineSync(myPin).onSuccess { isOpen ->
                    // 开启同步离线状态
                    setTitleStatus(true, isOpen)
                }.onFailure { throwable ->
                    // 不显示同步离线状态
                    setTitleStatus(false, null)
                    // The title was already reset on this path, so this line only logs the
                    // failure.
                    LogUtils.e(TAG, "Failed to get waiters offline sync status", throwable)
                }
            } catch (exception: Exception) {
                LogUtils.e(TAG, "getWaitersOfflineSync error", exception)
            }
        }
    }

    /**
     * Title choice: isSyncStatus true → open text, false → close text, null with isOpen → generic
     * sync text, null without isOpen → select_your_status. The failure path (false, null)
     * therefore restores the default title. The status link is shown only when isOpen, and it
     * routes clicks to onClick's title_status branch.
     */
    private fun setTitleStatus(isOpen: Boolean, isSyncStatus: Boolean?) {
        findViewById<TextView>(R.id.title_status)?.run {
            visibility = if (isOpen) View.VISIBLE else View.GONE
            setOnClickListener(this@UserStatusBottomDialog)
            // The close label appears only when the fetch succeeded, meaning isOpen is true and a
            // flag arrived. Otherwise the plain sync label is used.
            setText(if (isOpen && isSyncStatus != null) R.string.offline_sync_status_close else R.string.offline_sync_status)
            LogUtils.e(TAG, "setTitleStatus isOpen: $isSyncStatus")
        }
        findViewById<TextView>(R.id.title)?.run {
            setText(
                if (isSyncStatus == true) {
                    R.string.title_offline_sync_status_open
                } else if (isSyncStatus == false) {
                    R.string.title_offline_sync_status_close
                } else if (isOpen) {
                    R.string.title_offline_sync_status
                } else {
                    R.string.select_your_status
                }
            )
        }
    }

    companion object {
        const val TAG = "UserStatusBottomDialog"
    }

}
