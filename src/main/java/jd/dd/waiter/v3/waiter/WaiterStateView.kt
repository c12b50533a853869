/*
 * Shows a spinning loading icon for one account while its state is 11 or 13, and hides the view in
 * states 0, 1 or 3. Call init with the pin before start(). start() hooks the view to BaseHelper
 * commands and, inside a ComponentActivity, to its lifecycle. destroy() undoes both and stops the
 * animation.
 */
package jd.dd.waiter.v3.waiter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.waiter.R
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.account.model.Waiter
import jd.dd.waiter.ui.base.BaseHelpInterface
import jd.dd.waiter.ui.base.BaseHelper
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

class WaiterStateView : FrameLayout, BaseHelpInterface, DefaultLifecycleObserver {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The layout is inflated unattached and then added, so this FrameLayout becomes its
        // parent.
        val view: View = LayoutInflater.from(context).inflate(R.layout.merge_waitername, this, false)
        addView(view)
        loading = view.findViewById(R.id.waiter_state_view_loading_iv)
    }

    private val loading: ImageView
    private var loadingAnimation: ObjectAnimator? = null

    private var baseHelper: BaseHelper? = null

    private var myPin: String? = null

    /**
     * Only stores the pin, so the display is not refreshed until start() or a later event.
     */
    fun init(pin: String?) {
        this.myPin = pin
    }

    fun destroy() {
        cancelLoading()
        baseHelper?.destroy()

        val ctx = context
        // Only a ComponentActivity host has a lifecycle to remove the observer from.
        if (ctx is ComponentActivity) {
            ctx.lifecycle.removeObserver(this)
        }
    }

    private fun cancelLoading() {
        loadingAnimation?.cancel()
    }

    /**
     * A repeat call reuses the existing helper and adds the same observer again.
     */
    fun start() {
        if (baseHelper == null) {
            baseHelper = BaseHelper(context, this)
        }

        val ctx = context
        if (ctx is ComponentActivity) {
            ctx.lifecycle.addObserver(this)
        }

        notifyWaiterStateUI()
    }

    private fun notifyWaiterStateUI() {
        // A null pin or an unknown account leaves the view unchanged. So does any state outside 0,
        // 1, 3, 11 and 13.
        val waiter: Waiter = WaiterManager.getInstance().getWaiter(myPin) ?: return

        when (waiter.state.state) {
            // 已稳定的状态，隐藏连接中
            0, 1, 3 -> {
                showConnecting(false)
            }
            // 过渡中的状态，显示连接中
            11, 13 -> {
                showConnecting(true)
            }
        }
    }

    private fun showConnecting(show: Boolean) {
        // This toggles the whole view's visibility, not just the icon.
        ViewUtils.setViewVisible(this, show)
        // Created once on first use: one full turn every 1500 ms at constant speed, repeating
        // until cancelled.
        if (loadingAnimation == null) {
            loadingAnimation = ObjectAnimator.ofFloat(loading, "rotation", 0f, 360f)
            loadingAnimation?.duration = 1500
            loadingAnimation?.interpolator = LinearInterpolator()
            loadingAnimation?.repeatCount = ValueAnimator.INFINITE
        }
        if (show) {
            // Cancelling first makes a repeated show restart cleanly instead of being ignored
            // while already running.
            loadingAnimation?.cancel()
            loadingAnimation?.start()
        } else {
            loadingAnimation?.cancel()
        }
    }

    override fun onLocalLightweightNotify(intent: Intent?) {

    }

    override fun onServiceReceivedPacket(message: BaseMessage?) {

    }

    override fun onServiceSentPacket(message: BaseMessage?) {

    }

    override fun onServiceCommand(command: Int, param1: Any?, param2: Any?) {
        // Only login success, login failure and start-of-connection events refresh the icon; all
        // other commands are ignored.
        when (command) {
            // 登录成功
            1024 -> {
                LogUtils.log("=dev= ChatListMain 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_SUCCESS")
                notifyWaiterStateUI()
            }
            // 登录失败
            1025 -> {
                LogUtils.log("=dev= ChatListMain 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_FAILED")
                notifyWaiterStateUI()
            }
            // 开始连接
            1026 -> {
                LogUtils.log("=dev= ChatListMain 收到Core层来的广播,开始连接")
                notifyWaiterStateUI()
            }
            else -> {

            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // 回到前台时刷新状态显示
        notifyWaiterStateUI()
    }
}
