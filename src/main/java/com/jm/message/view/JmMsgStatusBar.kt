/*
 * Custom status bar view for the message page. It inflates its layout and pushes its content below
 * the system status bar. It shows the current pin, a login-status badge, a PC/mobile icon and a
 * red dot. Pin-based updates apply only when the pin equals currentPin. A single onClick routes
 * taps on four child layouts by identity, and the close and dialog taps need activity and manager
 * set by the caller. The two flags notifyWarn and msgSubscribe are combined into the one red dot.
 */
package com.jm.message.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.jd.jm.router.Router
import com.jm.message.R
import com.jm.message.ui.fragment.JMMsgDialogFragment
import com.jm.ui.view.JmIconTextButton
import com.obdanor.login.db.PinUserCache
import com.obdanor.router.service.ChatService
import com.obdanor.theme.ThemeManager
import com.obdanor.theme.ThemeTint
import com.jd.jm.helper.BarHelper

//JM消息页状态栏
class JmMsgStatusBar @JvmOverloads
/**
 * Primary constructor. The secondary constructor forwards with defStyle 0, and the init block runs
 * as part of construction.
 */
constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle), View.OnClickListener {
    // Each value maps to a label and a background drawable in setLoginStatus.
    enum class LoginStatus {
        STATUS_ONLINE,  // 在线
        STATUS_DND,  //挂起狀態
        STATUS_OFFLINE,  //离线
        STATUS_CONNECTING, //链接中
    }

    /**
     * 是否有通知警报,true:有新通知；false：无通知
     */
    var notifyWarn = false

    /**
     * 是否有提醒，true:有新提醒；false，无提醒
     */
    var msgSubscribe = false

    /**
     * 当前登录账号
     */
    var currentPin: String? = ""
        set(pin) {
            // A null pin falls back to the cached current pin key, while an empty string is stored
            // as is. The initial "" does not pass through this setter.
            field = pin ?: PinUserCache.getInstance().getCurrentPinKey()
        }
    private var redDot: TextView? = null
    private var pinIcon //pin 的左侧图标
            : ImageView? = null
    private var pinText //pin
            : TextView? = null
    private var statusText //状态
            : TextView? = null
    private var statusBackground: TextView? = null
    private var subtitleText //小标题
            : TextView? = null
    private var notifyLayout //通知布局
            : LinearLayout? = null
    private var ddSearchLayout //搜多布局
            : LinearLayout? = null
    private var msgDialogLayout //弹出的消息布局
            : RelativeLayout? = null
    private var closeLayout //关闭布局
            : RelativeLayout? = null
    private var firstButton: JmIconTextButton? = null
    private var secondButton: JmIconTextButton? = null
    var activity: Activity? = null
    var manager: FragmentManager? = null
    // Dark routing theme gives white buttons, and light gives black.
    private fun updateButtonColors() {
        if (!ThemeManager.isLightThemeForRouting()) {
            firstButton?.setColor(Color.WHITE)
            secondButton?.setColor(Color.WHITE)
        } else {
            firstButton?.setColor(Color.BLACK)
            secondButton?.setColor(Color.BLACK)
        }
    }

    fun showCloseButton() {
        closeLayout?.setVisibility(VISIBLE)
    }

    /**
     * 在状态栏更新当前的登录pin以及子账号的登录状态
     *
     * @param userPin 子账号pin
     * @param status  登录状态
     */
    fun updateStatusForPin(userPin: String?, status: LoginStatus?) {
        // Ignores updates for other accounts. For example, with currentPin "a" and userPin "b",
        // nothing changes, and an empty userPin is also ignored.
        if (!TextUtils.isEmpty(userPin) && currentPin != null && currentPin == userPin) {
            setPin(userPin)
            setLoginStatus(status)
        }
    }

    /**
     * @param pin PIN
     * @param isPC    是否是PC在线
     */
    fun updatePinIcon(pin: String, isPC: Boolean) {
        // Updates the icon only for the current pin, with isPC choosing between the PC and mobile
        // drawables.
        if (currentPin == pin) {
            if (isPC) {
                pinIcon?.setBackgroundResource(R.drawable.jm_ic_is_pc)
            } else {
                pinIcon?.setBackgroundResource(R.drawable.jm_ic_is_mobile)
            }
        }
    }

    /**
     * 仅仅更新状态栏的红点
     */
    fun updateRedDot() {
        // The dot shows if either flag is set. For example, notifyWarn false and msgSubscribe true
        // gives VISIBLE, and both false gives GONE.
        if (notifyWarn || msgSubscribe) {
            redDot?.setVisibility(VISIBLE)
        } else {
            redDot?.setVisibility(GONE)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onClick(v: View?) {
        // Looked up on every click, even for targets that do not use it. A null result makes the
        // search tap do nothing.
        val service= Router.getServiceByUri(ChatService::class.java,"/DDModule/DDInterface")
        if (v === notifyLayout) {
            // 通知布局点击无操作
        } else if (v === ddSearchLayout) {
            if (service!=null){
                service.gotoDDSearch(context,currentPin)
            }
        } else if (v === msgDialogLayout) {
            // With no manager set, the tap does nothing. Otherwise the dialog gets the current pin
            // and both flags.
            manager?.let {
                JMMsgDialogFragment.show(it, currentPin, notifyWarn, msgSubscribe)
            }
        } else if (v === closeLayout) {
            // With no activity set, the close tap does nothing.
            if (activity != null) {
                activity?.finish()
            }
        }
    }

    // All four layouts share this listener, and onClick tells them apart by reference.
    private fun setClickListeners() {
        notifyLayout?.setOnClickListener(this)
        ddSearchLayout?.setOnClickListener(this)
        msgDialogLayout?.setOnClickListener(this)
        closeLayout?.setOnClickListener(this)
    }

    /**
     * 设置登陆状态
     */
    fun setLoginStatus(status: LoginStatus?) {
        // A null status hits else, leaving the label and background unchanged.
        when (status) {
            LoginStatus.STATUS_ONLINE -> {
                statusText?.text = "接待"
                statusBackground?.setBackgroundResource(R.drawable.jm_status_receive_bg)
            }
            LoginStatus.STATUS_DND -> {
                statusText?.text = "挂起"
                statusBackground?.setBackgroundResource(R.drawable.jm_status_hup_bg)
            }
            LoginStatus.STATUS_OFFLINE -> {
                statusText?.text = "离线"
                statusBackground?.setBackgroundResource(R.drawable.jm_status_offline_bg)
            }
            LoginStatus.STATUS_CONNECTING -> {
                statusText?.text = "连接中"
                statusBackground?.setBackgroundResource(R.drawable.jm_status_connect_bg)
            }
            else -> {}
        }
    }

    fun setPin(pin: String?) {
        // A null or empty pin keeps the previously shown text.
        if (!TextUtils.isEmpty(pin)) {
            pinText?.text = pin
        }
    }

    /**
     * 是否显示消息提醒在对话框的DialogFragment上
     */
    fun setMsgSubscribeBarRedDot(exist: Boolean) {
        // Stores the flag, then recomputes the dot from both flags, so clearing one still leaves
        // the dot if the other is set.
        msgSubscribe = exist
        updateRedDot()
    }

    /**
     * 设置通知
     */
    fun setNotifyBarRedDot(exist: Boolean) {
        // Same pattern as setMsgSubscribeBarRedDot, but for the notify flag.
        notifyWarn = exist
        updateRedDot()
    }

    // Pairs a pin with its login status. equals and hashCode compare both fields, so two entries
    // with the same pin but different status differ.
    data class JmMsgStatusBarEntity(
        val pin: String,
        val loginStatus: LoginStatus
    ) {

        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is JmMsgStatusBarEntity) {
                return false
            }
            if (pin != o.pin) {
                return false
            }
            return loginStatus == o.loginStatus
        }

        override fun hashCode(): Int {
            var result = pin.hashCode()
            // Combines the two hashes as 31 times the pin hash plus the status hash.
            result = 31 * result + loginStatus.hashCode()
            return result
        }

        override fun toString(): String {
            return "JmMsgStatusBarEntity(pin=$pin, loginStatus=$loginStatus)"
        }
    }

    // Pairs a pin with whether it is online on PC. Equality uses both fields.
    data class JmMsgStatusBarisPC(val pin: String, val isPC: Boolean) {

        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is JmMsgStatusBarisPC) {
                return false
            }
            if (pin != o.pin) {
                return false
            }
            return isPC == o.isPC
        }

        override fun hashCode(): Int {
            var result = pin.hashCode()
            // The Boolean contributes 1 for true and 0 for false. For example, pin hash h with
            // isPC true gives 31h + 1.
            result = 31 * result + if (isPC) 1 else 0
            return result
        }

        override fun toString(): String {
            return "JmMsgStatusBarisPC(pin=$pin, isPC=$isPC)"
        }
    }

    /**
     * 构造
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {
    }

    // Inflates the layout attached to this view, then looks up children by id. Button colors are
    // set once here, so a later theme change is not reflected unless updateButtonColors runs
    // again.
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.jm_status_bar_layout, this, true)
        redDot = findViewById(R.id.badge_tv_bar)
        pinText = findViewById(R.id.tv_msg_status_bar_pin_text)
        pinIcon = findViewById(R.id.pin_icon)
        statusText = findViewById(R.id.status_text)
        statusBackground = findViewById(R.id.status_background)
        subtitleText = findViewById(R.id.tv_msg_status_bar_subtitle_text)
        notifyLayout = findViewById(R.id.rl_Notify_Outside)
        ddSearchLayout = findViewById(R.id.dd_search_lt)
        msgDialogLayout = findViewById(R.id.fl_msg_dialog)
        closeLayout = findViewById(R.id.rl_Close_Outside)
        firstButton = findViewById(R.id.btn_jm)
        secondButton = findViewById(R.id.btn_close)
        updateButtonColors()

        val layoutStatus: LinearLayout = view.findViewById(R.id.root_layout)
        //适配刘海屏的巧妙写法，直接将状态栏下边的内容推开，无需使用coordinatorlayout等布局。
        val top = BarHelper.getStatusBarHeightPx(context)
        // Because the layout is inflated into this FrameLayout, its root has
        // FrameLayout.LayoutParams. A top margin equal to the status bar height shifts the content
        // below the system bar.
        val lp = layoutStatus.getLayoutParams() as FrameLayout.LayoutParams
        lp.setMargins(0, top, 0, 0)
        // The pin and status text use 0.85 alpha, and the subtitle uses 0.15.
        pinText?.let { ThemeTint.setTextColorWithAlpha(it, 0.85f) }
        subtitleText?.let { ThemeTint.setTextColorWithAlpha(it, 0.15f) }
        statusText?.let { ThemeTint.setTextColorWithAlpha(it, 0.85f) }
        setClickListeners()
    }
}
