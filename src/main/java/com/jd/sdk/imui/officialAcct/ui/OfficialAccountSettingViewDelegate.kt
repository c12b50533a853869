/*
 * Runs the official-account settings screen by wiring two switches and a back button to one
 * callback listener, and by letting the caller push in the account's avatar, name and switch
 * states. User taps reach the listener given to setListener. Outside state enters through
 * setStatus, which flips the switches without firing their listeners, so an update does not echo
 * back as a user action. Taps made before setListener is called are dropped.
 */
package com.jd.sdk.imui.officialAcct.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jd.sdk.imui.R
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate
import com.jd.sdk.imui.utils.ViewUtils
import com.jd.sdk.imui.widget.IMShadowSwitch
import com.jd.sdk.libbase.imageloader.strategy.ImageLoader2
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions

class OfficialAccountSettingViewDelegate : DDBaseAppDelegate() {

    /**
     * Stays null until setListener is called; each callback uses a null-safe call, so events
     * before then are ignored.
     */
    private var mOnViewDelegateCallbackListener: OnViewDelegateCallbackListener? = null

    override fun getRootLayoutId(): Int {
        return R.layout.imuisdk_activity_official_account_setting
    }


    override fun initWidget() {
        super.initWidget()

        val tpisWitch = get<IMShadowSwitch>(R.id.view_switch_chat_top)
        val sChatMsgSiwtch=get<IMShadowSwitch>(R.id.view_switch_chat_mute)

        tpisWitch.setOnCheckedChangeListener { _, isChecked ->
            mOnViewDelegateCallbackListener?.onChatTop(isChecked)
        }

        sChatMsgSiwtch.setOnCheckedChangeListener { _, isChecked ->
            mOnViewDelegateCallbackListener?.onChatShield(isChecked)
        }

        get<View>(R.id.ivBack).setOnClickListener {
            mOnViewDelegateCallbackListener?.onBackPress()
        }

        ViewUtils.setText(get<TextView>(R.id.tvTitle), "公号设置")
    }

    fun setInfo(url: String, nameStr: String) {

        get<ImageView>(R.id.official_acct_setting_info_iv).run {
            // The URL is kept in the view's tag, so calling setInfo again with the same URL skips
            // reloading the image; an empty URL leaves the current image in place.
            if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, tag as String?)) {
                tag = url
                ImageLoader2.getInstance().loadInto(url, this, RequestOptions())
            }
        }

        // An empty name leaves the current text unchanged.
        get<TextView>(R.id.official_acct_setting_info_tv).run { if (!TextUtils.isEmpty(nameStr) && !TextUtils.equals(nameStr, tag as String?)) {
            ViewUtils.setText(this, nameStr)
        } }
    }

    fun setListener(mOnViewDelegateCallbackListener: OnViewDelegateCallbackListener?) {
        this.mOnViewDelegateCallbackListener = mOnViewDelegateCallbackListener
    }

    /**
     * Uses setCheckedNoEvent so that onChatTop and onChatShield are not triggered; a switch
     * already in the wanted state is left alone.
     */
    fun setStatus(isTop: Boolean, isShield: Boolean) {
        val tpisWitch = get<IMShadowSwitch>(R.id.view_switch_chat_top)

        if (tpisWitch.isChecked != isTop) {
            tpisWitch.setCheckedNoEvent(isTop)
        }

        val sChatMsgSiwtch = get<IMShadowSwitch>(R.id.view_switch_chat_mute)

        if (sChatMsgSiwtch.isChecked != isShield) {
            sChatMsgSiwtch.setCheckedNoEvent(isShield)
        }
    }


    /**
     * onChatTop and onChatShield receive the switch's new checked state.
     */
    interface OnViewDelegateCallbackListener {
        //点击返回
        fun onBackPress()

        /**
         * 置顶
         *
         * @param top 是否置顶
         */
        fun onChatTop(top: Boolean)

        /**
         * 屏蔽
         *
         * @param ignore 是否屏蔽
         */
        fun onChatShield(ignore: Boolean)
    }
}
