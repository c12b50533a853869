/*
 * Shows a chat list status bar with the pin, an online-status icon and label, a device icon and a
 * store status tag. The init block inflates the layout into the bar and wires clicks, so tapping
 * the name or status opens a status bottom dialog. Store and violation status are kept in fields,
 * and each setter recomputes the tag on the main thread. setPin should come first, because the
 * dialog, the grey-switch check and the waiter lookup all read myPin.
 */
package jd.dd.waiter.v2.gui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jd.dd.monitor.KfBizStatistic
import jd.dd.repository.WorkBenchGreyRepo
import jd.dd.utils.runOnMainThread
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.R
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.account.model.StoreStatus
import jd.dd.waiter.account.model.ViolationStatus
import jd.dd.waiter.ui.chat.utils.StoreWithAbnormalStatusDialog
import jd.dd.waiter.ui.chat.widget.UserStatusBottomDialog
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StatusUtils
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.util.ViewUtils

class ChatListStatusBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Kept so a second dialog is not stacked on one that is still showing.
     */
    private var mDialog: UserStatusBottomDialog? = null
    /**
     * Stays empty until setPin is called.
     */
    private var myPin = ""
    /**
     * Status 1 matches neither abnormal case (0 or 2), so the tag stays hidden until a real status
     * arrives.
     */
    private var currentStoreStatus: StoreStatus = StoreStatus(1, "")
    private var currentViolationStatus: ViolationStatus = ViolationStatus()
    private val mNameTv: TextView
    private val mStatusIcon: ImageView
    private val mStatusTv: TextView
    private val mDeviceIcon: ImageView
    private val mTvStoreStatus: TextView


    /**
     * Picks one case by priority: disabled store (0), then pending disable (2), then violation.
     * The store cases also need a non-empty statusInfo. For example, status 0 with empty info and
     * a violation shows the violation tag.
     */
    private fun refreshAbnormalTag() {
        val status = currentStoreStatus.status
        val warnMsg = currentStoreStatus.statusInfo
        val violation = currentViolationStatus
        LogUtils.i(
            TAG,
            "refreshAbnormalTag: pin=$myPin, storeStatus=$status, storeInfoEmpty=${warnMsg.isNullOrEmpty()}, violation=${violation.violation}"
        )
        when {
            status == 0 && !warnMsg.isNullOrEmpty() -> {
                showAbnormalTag(R.mipmap.widget_abnormal,
                    R.mipmap.detail_abnormal,
                    resources.getString(R.string.dd_store_is_disable),
                    warnMsg)
            }

            status == 2 && !warnMsg.isNullOrEmpty() -> {
                showAbnormalTag(R.mipmap.widget_long_time_no_work,
                    R.mipmap.detail_long_time_no_work,
                    resources.getString(R.string.dd_store_is_pending_disable),
                    warnMsg)
            }

            // Checks the downgrade flag again, because a violation stored before the flag turned
            // on would otherwise still show.
            !FallbackConfig.downgradeStoreViolationTag() && violation.violation -> {
                // 违规状态，文案优先使用 violateMsg
                val v4Msg = violation.violateMsg?.takeIf { it.isNotBlank() }
                    ?: resources.getString(R.string.dd_store_in_violation)

                showAbnormalTag(
                    R.mipmap.widget_long_time_no_work,
                    R.mipmap.detail_long_time_no_work,
                    v4Msg,
                    violation.appToastMsg
                )
            }

            else -> {
                // Clearing the listener keeps a hidden tag from opening a stale dialog.
                mTvStoreStatus.setOnClickListener(null)
                mTvStoreStatus.visibility = GONE
            }
        }
    }


    private fun setPcStatusVisibility(state: Int) {
        // With the grey switch off, the device icon keeps whatever visibility it already had.
        if (!WorkBenchGreyRepo.isOpenSyncOffline(myPin)) {
            return
        }
        if (state == 0) {
            ViewUtils.setViewVisible(mDeviceIcon, false)
        } else {
            ViewUtils.setViewVisible(mDeviceIcon, true)
        }
    }

    private fun showAbnormalTag(
        drawableRes: Int,
        dialogRes: Int,
        title: CharSequence,
        warningMsg: CharSequence
    ) {
        mTvStoreStatus.text = title
        mTvStoreStatus.setBackgroundResource(drawableRes)
        // The dialog is built at click time, so it uses the title and message passed in here and
        // the current value of myPin.
        mTvStoreStatus.setOnClickListener {
            StoreWithAbnormalStatusDialog.show(
                context,
                dialogRes,
                title,
                warningMsg,
                myPin
            )
        }
        mTvStoreStatus.visibility = VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.username, R.id.status_icon, R.id.status_tv -> {
                // Only the null-or-not-showing check guards this; a new dialog is created only
                // when none is currently showing.
                if (mDialog != null && mDialog!!.isShowing) return
                mDialog = UserStatusBottomDialog(context, myPin)
                mDialog!!.show()
                KfBizStatistic.clickEvent("Dongdong_Status_Click", myPin)
            }
        }
    }

    fun setDeviceStatus(deviceOnline: Int = 0) {
        try {
            val waiter = WaiterManager.getInstance().getWaiter(myPin)
            // A missing waiter or state defaults to 1, which shows the device icon when the grey
            // switch is on.
            val state = waiter?.state?.state ?: 1
            setPcStatusVisibility(state)
            // The icon image depends only on deviceOnline, separately from the visibility chosen
            // above.
            mDeviceIcon.setImageResource(StatusUtils.getDeviceStatusIcon(deviceOnline))
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    fun setPin(pin: String) {
        myPin = pin
        mNameTv.text = pin
    }

    fun setStatus(status: Int = 0) {
        try {
            mStatusIcon.setImageResource(StatusUtils.getStatusIcon(status))
            mStatusTv.text = StringUtils.string(StatusUtils.getStatusLabel(status))
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    fun setStoreStatus(storeStatus: StoreStatus) {
        // Both the field write and the refresh run on the main thread, so writes from the two
        // setters and the reads in refreshAbnormalTag happen on the same thread.
        runOnMainThread{
            this.currentStoreStatus = storeStatus
            refreshAbnormalTag()
        }
    }

    fun setViolationStatus(violationStatus: ViolationStatus) {
        // When the violation tag is downgraded, updates are dropped and any stored violation stays
        // as it was.
        if (FallbackConfig.downgradeStoreViolationTag()) {
            return
        }
        runOnMainThread{
            this.currentViolationStatus = violationStatus
            refreshAbnormalTag()
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Before the view is attached, rootView is this bar itself, so the layout is inflated into
        // the bar. inflate with attachToRoot returns that same root, and the local name hides the
        // View property.
        val root = rootView as ViewGroup
        val rootView: View =
            inflater.inflate(R.layout.widget_chatlist_status, root, true)
                mNameTv = rootView.findViewById(R.id.username)
                // The name, status icon and status text share onClick; the device icon and store
                // tag get no listener here.
                mNameTv.setOnClickListener(this)
                mStatusIcon = rootView.findViewById(R.id.status_icon)
                mStatusIcon.setOnClickListener(this)
                mStatusTv = rootView.findViewById(R.id.status_tv)
                mStatusTv.setOnClickListener(this)
                mDeviceIcon = rootView.findViewById(R.id.device_icon)
                mTvStoreStatus = rootView.findViewById(R.id.tv_store_status)
    }

    companion object {
        private const val TAG = "ChatListStatusBar"
    }
}
