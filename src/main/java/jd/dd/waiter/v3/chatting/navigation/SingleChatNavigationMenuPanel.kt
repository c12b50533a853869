/*
 * Drives the overflow menu of a single chat. bind reads the own and peer identifiers from the
 * shared chat context and opens a server channel that reports replies to this object, initView
 * builds the pop-up with this object as its click handler, and showPopMenu refreshes the roster
 * and blacklist items before showing it. A click closes the menu, then either sends add-contact or
 * remove-contact over the channel or hands blacklist, report and copy actions to helpers, and
 * finally logs a statistics event. Replies return through onResponseReady, routed by command name;
 * blacklist results arrive as status sync messages. bind must run before initView, clicks or
 * onDestroy, because it sets the lateinit fields and the channel.
 */
package jd.dd.waiter.v3.chatting.navigation

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import jd.dd.config.SwitchCenter
import jd.dd.contentproviders.base.ContentDatabaseManager
import jd.dd.contentproviders.data.service.UserService
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.monitor.KfBizStatistic
import jd.dd.waiter.R
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.ui.ActivityContactRemarksGuide
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.main.LogicHelper
import jd.dd.waiter.ui.report.ReportHelper
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.v2.flavors.UiFlavorsManager
import jd.dd.waiter.v2.server.Channel
import jd.dd.waiter.v2.server.Command
import jd.dd.waiter.v2.server.Response
import jd.dd.waiter.v2.server.SafeHashMap
import jd.dd.waiter.v2.server.Server
import jd.dd.waiter.v3.chatting.IChattingShareContext
import jd.dd.waiter.v3.chatting.IChattingStatistics
import jd.dd.waiter.v3.utils.ToastUI

class SingleChatNavigationMenuPanel
    : View.OnClickListener, Response.IResponseListener, DefaultLifecycleObserver {
    private var singleChatNavigationMenu: SingleChatNavigationMenu? = null
    private var contextProvider: IChattingShareContext? = null
    private var activity: Activity? = null
    private var mRightMenu: OverflowPopWindow? = null
    private lateinit var mCurrentChattingUID: String
    private lateinit var mCurrentChattingApp: String
    private lateinit var mMyPin: String
    private lateinit var mAppPin: String
    private lateinit var info: ChattingUserInfo
    private lateinit var mChannel: Channel
    // Reloaded from the cache each time the menu is shown and overwritten by blacklist sync
    // replies; it decides whether the blacklist item adds or removes.
    private var isInBlacklist = false
    // Set asynchronously by setupRoster; until its first result arrives it stays false, so an
    // addFriends click is logged as the add event.
    private var mIsRoster = false

    fun bind(context: IChattingShareContext) {
        contextProvider = context
        activity = context.activity()
        // A missing info falls back to an empty ChattingUserInfo and each missing id to "", so
        // every lateinit string is initialised once bind returns, though possibly empty.
        info = context.info() ?: ChattingUserInfo()
        mMyPin = info.getmMyPin() ?: ""
        mAppPin = info.getmAppPin() ?: ""
        mCurrentChattingUID = info.getmCurrentChattingUID() ?: ""
        mCurrentChattingApp = info.getmCurrentChattingApp() ?: ""
        // The channel is opened for the own pin, and the listener lets add-contact, remove-contact
        // and sync replies reach onResponseReady; onDestroy removes the listener and closes the
        // channel.
        mChannel = Server.getInstance().openChannel(mMyPin, activity)
        mChannel.addListener(this)
    }

    fun initView() {
        singleChatNavigationMenu = SingleChatNavigationMenu()
        // Without an activity no pop-up is built and mRightMenu stays null, so later dismiss and
        // show calls do nothing.
        mRightMenu = activity?.let {
            singleChatNavigationMenu!!.initPopMenu(it, this)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        // The action runs before logging; handleClick never changes mIsRoster, so the logged event
        // matches the menu state the user saw.
        handleClick(id)
        mtaClickEvent(id)
    }

    private fun mtaClickEvent(id: Int) {
        val event = when (id) {
            R.id.addFriends -> {
                // One id gives two events, picked by the roster flag last loaded in setupRoster.
                if (mIsRoster) "Dongdong_ChatSet_Remark" else "Dongdong_ChatSet_Add"
            }
            R.id.remove_contact -> {
                "Dongdong_ChatSet_Delete"
            }
            R.id.addBlackList -> {
                "Dongdong_ChatSet_Black"
            }
            R.id.tv_report -> {
                "Dongdong_ChatSet_Report"
            }
            R.id.tv_copy_venderid -> {
                "Dongdong_ChatSet_Copy"
            }
            else -> null
        } ?: return
        // A session id exists only when the fragment implements IChattingStatistics; otherwise no
        // event is logged.
        if (contextProvider?.fragment() is IChattingStatistics) {
            val sid = (contextProvider?.fragment() as IChattingStatistics).sid()
            KfBizStatistic.clickEvent(event, mMyPin, sid)
        }
    }

    private fun handleClick(id: Int) {
        if (id == R.id.addFriends) {
            mRightMenu?.dismiss()
            addContact()
        } else if (id == R.id.remove_contact) {
            mRightMenu?.dismiss()
            removeContact()
        } else if (id == R.id.addBlackList) {
            mRightMenu?.dismiss()
            // Uses the flag from the last showPopMenu or blacklist sync, so a shown "remove" item
            // calls removeBlackList.
            if (isInBlacklist) removeBlackList() else addBlackList()
        } else if (id == R.id.tv_report) {
            mRightMenu?.dismiss()
            ReportHelper.getInstance().startReportInfoActivity(activity, mMyPin, mCurrentChattingUID, mCurrentChattingApp, "", info.venderId)
        } else if (id == R.id.tv_copy_venderid) {
            mRightMenu?.dismiss()
            activity?.apply {
                NavigationUtils.copyUserName(this, mMyPin, mCurrentChattingUID, mCurrentChattingApp)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Relies on bind having run, since mChannel is lateinit.
        mChannel.removeListener(this)
        mChannel.close()
    }

    override fun onResponseReady(response: Response?) {
        // The response is assumed non-null; commands other than the three below are ignored.
        val command = response!!.command
        when {
            Command.equals(command, "sync-single-chat-status") -> onStatusSynchronized(response)
            Command.equals(command, "add-contact") -> onContactAdded(response)
            Command.equals(command, "remove-contact") -> onContactRemoved(response)
        }
    }

    private fun onContactAdded(response: Response) {
        // An "offline" status shows a failure toast and stops before the remarks guide opens.
        val map: Map<*, *> = response.actualResult as ConcurrentHashMap<*, *>
        val status = map["status"] as String?
        if (TextUtils.equals("offline", status)) {
            ToastUI.showToast(R.string.dd_dialog_navigation_add_faild)
            return
        }
        // "is-friend" must be present as a Boolean or the cast throws; the guide receives its
        // negation.
        val friend = map["is-friend"] as Boolean
        val name = map["nickname"] as String?
        ActivityContactRemarksGuide.startActivity(activity, mCurrentChattingUID, info.getmCurrentChattingGID(), mCurrentChattingApp, !friend, name, mMyPin)
    }

    private fun onContactRemoved(response: Response) {
        val map: Map<*, *> = response.actualResult as ConcurrentHashMap<*, *>
        val status = map["status"] as String?
        if (TextUtils.equals("offline", status)) {
            ToastUI.showToast(R.string.dd_dialog_navigation_add_faild)
        }
    }

    private fun removeContact() {
        val request = SafeHashMap<String, Any?>()
        // Same keys as addContact, without a nickname.
        request["app-pin"] = mAppPin
        request["peer-pin"] = mCurrentChattingUID
        request["peer-app"] = mCurrentChattingApp
        mChannel.send("remove-contact", request)
    }

    private fun addBlackList() {
        // The lambda shows a loading indicator, which onMessageEventBlacklist dismisses when the
        // sync result arrives.
        ReportHelper.getInstance().addBlackList(activity, mMyPin, mCurrentChattingUID, mCurrentChattingApp) {
            contextProvider?.loadingShow(StringUtils.string(R.string.data_loading))
        }
    }

    private fun removeBlackList() {
        ReportHelper.getInstance().removeBlackList(activity, mMyPin, mCurrentChattingUID, mCurrentChattingApp) {
            contextProvider?.loadingShow(StringUtils.string(R.string.data_loading))
        }
    }

    private fun addContact() {
        val request = SafeHashMap<String, Any?>()
        request["app-pin"] = mAppPin
        request["peer-pin"] = mCurrentChattingUID
        request["peer-app"] = mCurrentChattingApp
        // Null when no context is bound, and sent as null.
        request["nickname"] = contextProvider?.getNavigationShowName()
        mChannel.send("add-contact", request)
    }

    private fun onStatusSynchronized(response: Response) {
        val map: Map<*, *> = response.actualResult as ConcurrentHashMap<*, *>
        // Only status-type "message" with type "event-message-blacklist" reaches the blacklist
        // handler; other syncs are dropped.
        val type = map["status-type"] as String?
        if (TextUtils.equals("message", type)) {
            onMessageStatusSynchronized(map)
        }
    }

    private fun onMessageStatusSynchronized(map: Map<*, *>) {
        val type = map["type"] as String?
        if (type == "event-message-blacklist") {
            onMessageEventBlacklist(map)
        }
    }

    private fun onMessageEventBlacklist(map: Map<*, *>) {
        // Dismissed for every blacklist event, including types not matched below.
        contextProvider?.loadingDismiss()
        // "add" and "delete" flip the flag and refresh the context, while the two failure values
        // only toast; for example, "delete" sets isInBlacklist to false, so the next click adds.
        val type = map["blacklist-type"] as String?
        if (type == "add") {
            ToastUI.showSuccess(R.string.dd_blacklist_add_later_please)
            updateCustomerBlacklistStatus(true)
        } else if (type == "add_failue") {
            ToastUI.showFailure(R.string.dd_blacklist_add_failed)
        } else if (type == "delete") {
            ToastUI.showSuccess(R.string.dd_blacklist_delete_later_please)
            updateCustomerBlacklistStatus(false)
        } else if (type == "delete_failue") {
            ToastUI.showFailure(R.string.dd_blacklist_delete_failed)
        }
    }

    private fun updateCustomerBlacklistStatus(isInBlacklist: Boolean) {
        this.isInBlacklist = isInBlacklist
        contextProvider?.refresh()
    }

    fun showPopMenu(view: View) {
        // setupRoster finishes asynchronously, so the contact item may update after the window is
        // already visible.
        setupRoster()
        setupBlackList()
        mRightMenu?.showPopupWindow(view)
        if (contextProvider?.fragment() is IChattingStatistics) {
            val sid = (contextProvider?.fragment() as IChattingStatistics).sid()
            KfBizStatistic.clickEvent("Dongdong_ChatSet_Click", mMyPin, sid)
        }
    }

    private fun setupBlackList() {
        val showBlacklistItem = isShowBlackListItem()
        // Reading the cache here replaces any value set by an earlier sync reply.
        isInBlacklist = isCustomerInBlackList()
        singleChatNavigationMenu?.setBlacklistItemContent(showBlacklistItem, isInBlacklist)
    }

    private fun setupRoster() {
        ContentDatabaseManager.getInstance()
                .post(mMyPin, object : ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {
                    // The roster lookup runs in doInBackground and its result is applied in
                    // onSuccess; a null result leaves mIsRoster and the menu item unchanged.
                    override fun doInBackground(): Boolean {
                        return UserService.isRoster(activity, mMyPin, mCurrentChattingUID, mCurrentChattingApp)
                    }

                    override fun onSuccess(result: Boolean?) {
                        if (result != null) {
                            mIsRoster = result
                            singleChatNavigationMenu?.setContactItemContent(result)
                        }
                    }
                })
    }

    private fun isCustomerInBlackList(): Boolean {
        return LogicUtils.isUserInBlacklistByCache(mMyPin, mCurrentChattingUID, mCurrentChattingApp)
    }

    private fun isShowBlackListItem(): Boolean {
        // The item shows only if the blacklist switch is on, the flavor allows it, the peer app is
        // a customer, and the own account is pop, JdDirect or supplier; each failed check returns
        // false at once.
        if (!SwitchCenter.getInstance().getBlacklistSwitch(activity, mMyPin)) {
            return false
        }
        if (!UiFlavorsManager.getInstance().isShowBlacklist) {
            return false
        }
        return if (!LogicHelper.isCustomer(mCurrentChattingApp)) {
            false
        } else {
            val waiterManager = WaiterManager.getInstance()
            waiterManager.isPop(mMyPin) || waiterManager.isJdDirect(mMyPin) || waiterManager.isSupplier(mMyPin)
        }
    }
}
