/*
 * A dialog that lets the user pick one of three status codes for the account keyed by myPin, and
 * then applies it. The init block sizes the window and then runs initView, which reads the
 * waiter's current state into mStatus and passes it to UserStatusAdapter. Taps on a row move the
 * adapter's highlight and, through OnStatusItemClickListener, update mStatus. The click handler
 * then either gives mStatus to an outside confirm listener through the view's tag, or dismisses
 * the dialog and pushes the status through the context provider. changeStatus calls UserRequest
 * directly, and it only runs when that push throws.
 */
package jd.dd.waiter.ui.chat.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.DDUniversalUI
import jd.dd.waiter.State
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StatusUtils
import jd.dd.waiter.v2.UIBCLocalLightweight
import jd.dd.waiter.v2.data.remote.UserRequest
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * Property initializers above the init block run before it, so the values initView writes to titTv
 * and mStatus are not reset afterwards.
 */
open class UserStatusSwitchDialog(context: Context, val myPin: String) : Dialog(
    context
), View.OnClickListener {
    private var titTv: TextView? = null
    private var onConfirmListener: View.OnClickListener? = null
    /**
     * Holds the status chosen in the list. It starts as the current status that the adapter
     * highlights, and changes when an item is clicked.
     */
    private var mStatus = 0
    /**
     * Status 0 logs out. Any other status needs a waiter and returns silently if there is none. An
     * online waiter gets changeStatus, and an offline one is logged in with the status.
     */
    private fun changeStatus(status: Int) {
        logChangeStatus(status)
        if (status == 0) {
            //退出登录
            UserRequest.logout(myPin)
        } else {
            val waiter = WaiterManager.getInstance().getWaiter(myPin)
            if (null == waiter) {
                return
            }
            if (waiter.state.isOnline) { //用户已登录
                UserRequest.changeStatus(myPin, status)
            } else {
                UserRequest.login(waiter, status)
            }
        }
    }

    /**
     * Returns 0 when the waiter is missing and also when the lookup throws, so callers cannot tell
     * those cases apart from a real state of 0.
     */
    private fun getCurrentStatus(): Int {
        try {
            val waiter = WaiterManager.getInstance().getWaiter(myPin)
            if (waiter != null) {
                return waiter.state.state
            }
        } catch (e: Exception) {
            LogUtils.e("TAG", ">>> getCurrentStatus:" + e.message)
            KfBizMonitor.bizEvent(
                KfBizMonitorParamsFactory.createException(
                    KfBizMonitorParamsFactory.createClientBuilder()
                ).subBiz("ClientException")
                    .eventName("UserStatusSwitchDialog")
                    .build()
            )
        }
        return 0
    }

    private fun initView() {
        titTv = findViewById(R.id.title)
        if (null != titTv) {
            val title = String.format("检测到您的账号%s手机端已离线，请重新设置客服状态", myPin)
            titTv?.text = title
        }
        // This dialog becomes the click listener, and onClick only reacts to this same id.
        findViewById<View>(2131297535).setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(2131303247)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The status is read before the adapter is built so the first highlight matches the
        // current state. If that state is not 1, 3 or 0, no row is highlighted, but mStatus keeps
        // it until a row is tapped.
        mStatus = getCurrentStatus()
        val adapter = UserStatusAdapter(context, mStatus, object: OnStatusItemClickListener {
            override fun onStatusItemClick(status: Int) {
                mStatus = status
            }
        })
        recyclerView.adapter = adapter
    }

    /**
     * 记录切换状态上下文
     *
     */
    private fun logChangeStatus(status: Int) {
        // Used for logging only. Every exception is swallowed so logging cannot stop a status
        // switch.
        try {
            val waiter = WaiterManager.getInstance().getWaiter(myPin)
            if (waiter == null) {
                LogUtils.e("TAG", "UserStatusSwitchDialog myPin: $myPin waiter is null ! ")
                return
            }
            LogUtils.i(
                "TAG",
                "UserStatusSwitchDialog myPin: " + myPin + " changeStatus 当前用户状态:"
                    + waiter.state.currentStateStr(context)
                    + " , to status :" + State.getStateStr(context, status)
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Reports the last tapped status, or the current status if nothing was tapped.
     */
    val statusSelected: Int
        get() = mStatus

    override fun onClick(v: View?) {
        when (v?.id) {
            2131297535 -> {
                if (null != onConfirmListener) {
                    // In this branch the chosen status travels in the tag, and dismiss is never
                    // called.
                    v?.tag = this.mStatus
                    onConfirmListener?.onClick(v)
                } else {
                    dismiss()
                    try {
                        logChangeStatus(this.mStatus)
                        // When both the current and the chosen status are 0, only the last login
                        // state is recorded, and all notifications and the NPS request are
                        // skipped.
                        if (getCurrentStatus() == 0 && this.mStatus == 0) {
                            DDUniversalUI.getInstance().getContextProvider().setJMLastLoginState(myPin, this.mStatus)
                            return
                        }
                        DDUniversalUI.getInstance().getContextProvider().notifyJMUserStatusChanged(context, myPin, this.mStatus)
                        // The NPS request goes out only when the downgrade switch is off and the
                        // chosen status is 3 or 0.
                        if (!FallbackSwitch.downgradeSwitchDndNps()) {
                            if (this.mStatus == 3 || this.mStatus == 0) {
                                DDUniversalUI.getInstance().getContextProvider().requestDDNps()
                            }
                        }
                        UIBCLocalLightweight.notifyUserStatusChanged(context, myPin, this.mStatus)
                    } catch (e: Exception) {
                        // Runs only if a step above throws; notifications that already succeeded
                        // are not undone. For example, if notifyJMUserStatusChanged throws, the
                        // status goes straight to UserRequest.
                        changeStatus(this.mStatus)
                        LogUtils.log(e.message)
                    }
                }
            }
        }
    }

    init {
        setContentView(2131493165)
        try {
            // Any failure in window setup is logged, and initView still runs.
            window!!.setLayout(DisplayUtils.dp2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.CENTER)
            window!!.setWindowAnimations(2131886346)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            setCanceledOnTouchOutside(true)
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
        // Must come after setContentView so that findViewById can find the children.
        initView()
    }

    /**
     * Replaces the title set in initView, and does nothing if the title view was not found.
     */
    fun setMessage(msg: String?) {
        if (null != titTv) {
            titTv?.text = msg
        }
    }

    fun setOnConfirmListener(listener: View.OnClickListener?) {
        onConfirmListener = listener
    }

    interface OnStatusItemClickListener {
        fun onStatusItemClick(status: Int)
    }

    class UserStatusAdapter(
        val context: Context,
        private var selectState: Int,
        val listener: OnStatusItemClickListener
    ) : RecyclerView.Adapter<UserStatusViewHolder>() {
        /**
         * Array order is row order. Each position indexes into it, so there are exactly three
         * rows.
         */
        private val statusArr: Array<Int> = arrayOf(1, 3, 0)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserStatusViewHolder {
            val view = LayoutInflater.from(context).inflate(2131493338, parent, false)
            return UserStatusViewHolder(view)
        }

        override fun onBindViewHolder(holder: UserStatusViewHolder, position: Int) {
            holder.statusTv.setText(StatusUtils.getStatusLabel(statusArr[position]))
            holder.statusIcon.setImageResource(
                StatusUtils.getStatusIcon(statusArr[position])
            )
            // The reset is needed because holders are recycled. Without it, a reused row could
            // keep an old highlight.
            holder.selectIcon.visibility = View.GONE
            holder.itemView.setBackgroundResource(2131101951)
            if (selectState == statusArr[position]) {
                holder.itemView.setBackgroundResource(2131231085)
                holder.selectIcon.visibility = View.VISIBLE
            }
            // A tap sets selectState and rebinds every row so only the tapped row stays
            // highlighted, then reports the status. For example, tapping position 1 sets
            // selectState and mStatus to 3.
            holder.itemView.setOnClickListener {
                selectState = statusArr[position]
                this@UserStatusAdapter.notifyDataSetChanged()
                listener.onStatusItemClick(statusArr[position])
            }
        }

        override fun getItemCount(): Int {
            return statusArr.size
        }
    }

    /**
     * Finds the three child views once per holder so that each bind can reuse them.
     */
    class UserStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusIcon: ImageView = itemView.findViewById(2131303244)
        val statusTv: TextView = itemView.findViewById(2131303248)
        val selectIcon: ImageView = itemView.findViewById(2131302951)
    }
}
