package jd.dd.waiter.v3.chatting.navigation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import dd.ddui.R
import dd.ddui.databinding.DdLayoutSingleChatNavigationBarBinding

import jd.dd.waiter.account.VenderUtils
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.orDefault
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v3.utils.ChatUIUtils

/**
 * 单聊页面导航条
 */
class SingleChatNavigationBar(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Inflated with attachToParent = true, so the layout's views become children of this
     * FrameLayout. It runs during construction, so every setter below can use mBinding
     * immediately.
     */
    private val mBinding = DdLayoutSingleChatNavigationBarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // --------------- 左侧返回区域 -----------------

    /**
     * 设置左侧返回点击事件
     */
    fun setBackOnClickListener(onClick: (View) -> Unit) {
        mBinding.firstContainer.setOnClickListener {
            onClick(it)
        }
    }


    // --------------- 店铺标签区域 -----------------
    fun setCAppMark(url: String?) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the icon instead of
        // loading an empty URL.
        if (TextUtils.isEmpty(url)) {
            ViewUtils.setViewVisible(mBinding.firstIcon, false)
        } else {
            ViewUtils.setViewVisible(mBinding.firstIcon, true)
            ImageLoader.getInstance().loadUrl(mBinding.firstIcon, url)
        }
    }

    /**
     * Always makes the label visible, even when content is null or empty. Nothing in this class
     * hides it again.
     */
    fun setBshopName(content: String?) {
        mBinding.apply {
            this.firstLabel.visibility = View.VISIBLE
            this.firstLabel.text = content
        }
    }

    // --------------- 订单区域信息 -----------------

    /**
     * 设置”发送订单“点击事件
     */
    fun setOrderOnClickListener(onClick: (View) -> Unit) {
        mBinding.secondFrame.setOnClickListener {
            onClick(it)
        }
    }

    /**
     * 设置发送订单区域是否显示
     */
    fun showOrderEntry(isShow: Boolean) {
        ViewUtils.setViewVisible(mBinding.secondFrame, isShow)
    }


    // --------------- 名称/店铺名区域数据 -----------------

    /**
     * 设置昵称/店铺名称的点击监听
     */
    fun setNameAndBshopNameOnClickListener(onClick: (View) -> Unit) {
        mBinding.priorityContainer.setOnClickListener {
            onClick(it)
        }
    }

    fun setNameAndBshopNameOnLongClickListener(onLongClick: (View) -> Boolean) {
        mBinding.priorityContainer.setOnLongClickListener {
            onLongClick(it)
        }
    }

    fun setNameContent(content: String?) {
        mBinding.seventhLabel.text = content
    }

    /**
     * A null TextView text falls back to "", so callers always get a non-null String.
     */
    fun getNameContent(): String = mBinding.seventhLabel.text.orDefault("").toString()


    // --------------- 第三个 icon 显示区域 -----------------

    /**
     * 设置第三个icon 的专属图标
     *
     * @param status 默认是0,有专属的显示为1，否则 gone
     */
    fun setExclusiveTag(status: Int) {
        // Only 1 shows the icon. 0 and every other value hide it.
        ViewUtils.setViewVisible(mBinding.thirdIcon, status == 1)
    }

    // --------------- 第四个 icon 显示区域 -----------------
    fun showNegativeReviewWarning(isShow: Boolean) {
        ViewUtils.setViewVisible(mBinding.fourthContainer, isShow)
    }

    /**
     * 设置第四个icon的支付图标
     *
     * @param status 0:代付款
     * 1:已付款
     */
    fun setPaymentTag(status: Int) {
        // 1 shows the paid icon and 0 shows the unpaid icon. Any other status hides the icon
        // rather than leaving a stale image.
        if (status == Integer.parseInt("1")) { // 已支付
            ViewUtils.setViewVisible(mBinding.fourthIcon, true)
            mBinding.fourthIcon.setImageResource(R.drawable.dd_order_icon_order_pay)
        } else if (status == Integer.parseInt("0")) { // 代付款
            ViewUtils.setViewVisible(mBinding.fourthIcon, true)
            mBinding.fourthIcon.setImageResource(R.drawable.dd_order_icon_order_nopay)
        } else {
            ViewUtils.setViewVisible(mBinding.fourthIcon, false)
        }
    }

    // --------------- 第五个 icon 显示区域 -----------------

    /**
     * 设置第五个icon的plus 图标
     *
     * @param statusPlus 0:不显示
     * 1、2:显示plus icon
     */
    fun setPlusTag(statusPlus: Int) {
        // Only 1 and 2 show the icon. Unknown values hide it, the same as 0.
        val isShow = when (statusPlus) {
            0 -> false
            1, 2 -> true
            else -> false
        }
        ViewUtils.setViewVisible(mBinding.fifthIcon, isShow)
    }

    /**
     * 刷新会员等级标签
     *
     * @param identityId 为1时才可显示
     * @param identityLevel identityId 为1,且 identityLevel 大于0, 显示"Lv.${identityLevel}会员"
     */
    fun setLevelAtShopTag(identityId: Int, identityLevel: Int) {
        // Both conditions must hold. For example, identityId 1 with level 3 shows "Lv.3会员", while
        // level 0 or below, or any other identityId, hides the label.
        if (identityId == 1 && identityLevel > 0) {
            ViewUtils.setViewVisible(mBinding.fifthLabel, true)
            ViewUtils.setText(mBinding.fifthLabel, "Lv.${identityLevel}会员")
        } else {
            ViewUtils.setViewVisible(mBinding.fifthLabel, false)
        }
    }

    /**
     * 显示更多菜单入口
     */
    fun showMoreEntry(isShow: Boolean) {
        ViewUtils.setViewVisible(mBinding.contentFrame, isShow)
    }



    fun updateUnreadCount(totalUnreadCount: Int) {
       // Called with the total unread count. How the dot renders zero or large counts is decided
       // by ChatUIUtils.
       ChatUIUtils.setUnreadCountDot(mBinding.sixthLabel,totalUnreadCount)
    }

    /**
     * 根据商家类型显示标签
     */
    fun setVenderTypeTag(venderId: String) {
        if (VenderUtils.isDesignVender(venderId)) {
            ViewUtils.setViewVisible(mBinding.eighthLabel, true)
        } else {
            ViewUtils.setViewVisible(mBinding.eighthLabel, false)
        }
    }

    /**
     * 设置user state
     */
    fun setUserState(state: Int) {
        // Unlisted states, 4 and 5 included, fall back to the offline icon, so the view never
        // keeps a previous state's image.
        val resId: Int = when (state) {
            //0表示离线
            0 -> R.drawable.dd_ic_history_status_offline
            //1、2表示在线、3表示隐身、6表示试用超时
            1, 2 -> R.drawable.dd_user_status_online
            3 -> R.drawable.dd_ic_status_hide
            6 -> R.drawable.dd_ic_status_try_offline
            else -> R.drawable.dd_ic_history_status_offline
        }
        mBinding.eighthIcon.setImageResource(resId)
    }

    /**
     * 设置更多按钮点击事件
     */
    fun setMoreOnClickListener(onClick: (View) -> Unit) {
        // The lambda is passed directly as the listener. The other setters wrap it instead; both
        // forms behave the same.
        mBinding.contentFrame.setOnClickListener(onClick)
    }

    fun destroyLoadingLayout() {
        mBinding.stateView.destroy()
    }

    /**
     * 初始化并启动 stateView
     */
    fun initLoadingLayout(myPin: String) {
        // init must come before start so the state view knows myPin before it starts running.
        mBinding.stateView.init(myPin)
        mBinding.stateView.start()
    }

    /**
     * 显示正在输入状态
     */
    fun showWriting(isShow: Boolean) {
        // The two containers are mutually exclusive: while "typing" shows, the normal second
        // container is hidden, and the reverse when it stops.
        ViewUtils.setViewVisible(mBinding.secondContainer, !isShow)
        ViewUtils.setViewVisible(mBinding.lastContainer, isShow) // 显示 正在输入...
    }

    /**
     * 设置VendorTag
     */
    fun setVendorName(
        vn: String, vi: String,
        myPin: String
    ) {
        mBinding.vendorTag.setVendorInfo(vn, vi, myPin)
    }
}
