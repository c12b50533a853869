/*
 * Base fragment for message screens that hosts a subclass-chosen child fragment, a status bar and
 * warn-bar signals passed over RxBus2. findViews sets things up in a fixed order. First it reads
 * the pin and wires the status bar, which also registers the RxBus subscriptions. Then it adds the
 * child fragment, and then it starts observing the view model's warn-bar LiveData. Each LiveData
 * value is turned into warn-bar entries and a red-dot flag posted to topics this same fragment
 * subscribes to, so they reach jmMsgWarnBar and jmMsgStatusBar. Subclasses decide tab mode, the
 * child fragment and the back button.
 */
package com.jm.message.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.jm.message.R
import com.jm.message.model.MessageCategoryModel
import com.jm.message.utils.MsgPrefs
import com.jm.message.view.JmMsgStatusBar
import com.jm.message.view.JmMsgWarnBar
import com.jm.message.viewmodel.NewMsgReminderViewModel
import com.jm.message.warnbar.JmWarnHandlerFactory
import com.obdanor.app.JmAppProxy
import com.obdanor.theme.ThemeManager
import com.obdanor.theme.ThemeReadyListener
import com.obdanor.theme.widget.ThemeImageView
import com.meltatix.base.fragment.JMSimpleFragment
import com.meltatix.rxbus.RxBus2
import logging.Logger2

abstract class JmAbsMsgParentFragment : JMSimpleFragment(), ThemeReadyListener {

    var pin: String? = null
    var jmMsgStatusBar: JmMsgStatusBar? = null
    var jmMsgWarnBar: JmMsgWarnBar? = null

    private val viewModelSetting: NewMsgReminderViewModel by viewModels()

    override fun getLayoutID(): Int {
        return R.layout.msg_fragment_container
    }

    abstract fun getAsTab(): Boolean

    abstract fun getChildFragment(arguments: Bundle?): Fragment?

    private fun initChildFragment() {
        // As a tab, the child is nested under this fragment. Otherwise it is added through the
        // parent's manager into the same container id.
        val fragmentManager = if (getAsTab()) childFragmentManager else parentFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        val fragment = getChildFragment(arguments)
        // A null child from the subclass means nothing is added and the transaction is never
        // committed.
        if (fragment != null) {
            // Every child gets the tag "Fragment", the simple name of the base class.
            // commitAllowingStateLoss lets the add go through even after state is saved.
            beginTransaction
                .add(
                    R.id.fl_message_container_inner, fragment, Fragment::class.java.simpleName
                ).commitAllowingStateLoss()
        }
    }

    private fun initMsgWarnCheck() {
        val initWarnBar: LiveData<Boolean> = viewModelSetting.getWarnBarLiveData()
        initWarnBar.observe(viewLifecycleOwner, Observer {
            // Value true gives a JD tip only if diagnosis was not checked today, plus the alliance
            // dot. Value false turns both off.
            var showJdMsgPointTip = false
            val showAllianceMsgPointTip: Boolean
            if (it) {
                showJdMsgPointTip = !MsgPrefs.getInstance4().isDiagnoseCheckedToday
                showAllianceMsgPointTip = true
            } else {
                showAllianceMsgPointTip = false
            }
            val isCategory = JmAppProxy.getService(MessageCategoryModel::class.java)
            // The AI subscribe tip needs the category service present, its isShowSubNotice set,
            // and no close already checked today.
            val ishowMsgAiTip = isCategory != null && isCategory.isShowSubNotice && !MsgPrefs.getInstance4().isSubscribeCloseCheckedToday

            // Entries on this topic come back through registerRxBus to jmMsgWarnBar.updateHandler.
            RxBus2.getInstance().post(
                JmWarnHandlerFactory.createWarnBar(
                    ishowMsgAiTip,
                    JmWarnHandlerFactory.HandlerType.MSGAISUBSCRIBE,
                    null
                ), "RXBUS_UPDATA_WARNBAR"
            )
            RxBus2.getInstance().post(
                JmWarnHandlerFactory.createWarnBar(
                    showJdMsgPointTip,
                    JmWarnHandlerFactory.HandlerType.NOTIFICATIONERROR,
                    null
                ), "RXBUS_UPDATA_WARNBAR"
            )
            // This flag drives the status bar's notify-bar red dot.
            RxBus2.getInstance().post(showAllianceMsgPointTip, "MSG_WARNING_POINT")
        })
        // The check starts only after the observer is attached, so its result reaches the handler
        // above.
        viewModelSetting.checkWarnBar()

    }

    override fun findViews(view: View?) {
        // Status bar setup registers the subscriptions before initMsgWarnCheck starts posting to
        // them.
        initJmMsgStatusBar(view)
        initChildFragment()
        initMsgWarnCheck()
        themeIconView = view?.findViewById(R.id.iv_right_button)
        // Paired with removeListener in onDestroyView, so the theme manager does not keep a
        // listener for a destroyed view.
        ThemeManager.addListener(this)
    }

    fun initJmMsgStatusBar(view: View?) {
        arguments?.let {
            // pin stays null when arguments or the "chatPin" entry are missing.
            pin = it.getString("chatPin")
        }
        if (view != null) {
            jmMsgStatusBar = view.findViewById(R.id.status_bar)
            jmMsgStatusBar?.run {
                this.currentPin = pin
                this.manager = childFragmentManager
                this.activity = this@JmAbsMsgParentFragment.activity
                // Subclasses override needBackBtn to show the close button.
                if (needBackBtn()) {
                    this.showCloseButton()
                }
            }
        }
        // Runs even when view is null, so subscriptions exist without a status bar.
        registerRxBus()
    }

    open fun needBackBtn(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ThemeManager.removeListener(this)
    }

    override fun onFragmentResume() {
        Logger2.logVerbose("zg===msgfrag", "onFragmentResume")
        super.onFragmentResume()
        viewModelSetting.refresh()
    }

    override fun onThemeReady() {
        themeIconView?.reload()
    }

    var themeIconView: ThemeImageView? = null

    /**
     * Open for subclasses; an override that skips super loses these status and warn-bar routes.
     */
    open fun registerRxBus() {
        RxBus2.getInstance().subscribe(this, "RXBUS_UPDATA_STATUSBAR_LOGIN", object : RxBus2.RxBusConsumer<JmMsgStatusBar.JmMsgStatusBarEntity>() {
            override fun accept(entity: JmMsgStatusBar.JmMsgStatusBarEntity?) {
                // A null entity still calls through, passing null pin and status.
                jmMsgStatusBar?.updateStatusForPin(entity?.pin, entity?.loginStatus)
            }
        })
        RxBus2.getInstance().subscribe(this, "RXBUS_UPDATA_STATUSBA_DEVICE", object : RxBus2.RxBusConsumer<JmMsgStatusBar.JmMsgStatusBarisPC>() {
            override fun accept(warpper: JmMsgStatusBar.JmMsgStatusBarisPC) {
                jmMsgStatusBar?.updatePinIcon(warpper.pin, warpper.isPC)
            }
        })

        Logger2.logVerbose("zg===msg", "subscribe")
        RxBus2.getInstance().subscribe<JmMsgWarnBar.WarnBarEntry>(this, "RXBUS_UPDATA_WARNBAR", object : RxBus2.RxBusConsumer<JmMsgWarnBar.WarnBarEntry>(){
            override fun accept(warpper: JmMsgWarnBar.WarnBarEntry) {
                Logger2.logVerbose("zg===msg", "updataWarn")
                jmMsgWarnBar?.updateHandler(warpper)
            }
        })

        RxBus2.getInstance().subscribe(this, "MSG_WARNING_POINT", object : RxBus2.RxBusConsumer<Boolean>() {
            override fun accept(warpper: Boolean) {
                jmMsgStatusBar?.setNotifyBarRedDot(warpper)
            }
        })
        // This topic is only subscribed here; its flag drives the subscribe bar's red dot.
        RxBus2.getInstance().subscribe(this, "MSG_SUBCRIBE_POINT", object : RxBus2.RxBusConsumer<Boolean>() {
            override fun accept(warpper: Boolean) {
                jmMsgStatusBar?.setMsgSubscribeBarRedDot(warpper)
            }
        })

    }
}
