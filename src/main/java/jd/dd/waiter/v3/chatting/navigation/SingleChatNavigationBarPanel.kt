package jd.dd.waiter.v3.chatting.navigation

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.ArrayList
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.ui.base.BaseWorkTask
import jd.dd.waiter.v2.server.Response
import jd.dd.waiter.v3.chatting.IChattingShareContext

/**
 * Panel behind the single chat's navigation bar (written from its callers: ChattingFragment binds
 * it to the bar and the chat, ChatSingleMsgPresenter registers it on the chat's channel). bind()
 * must run before initView().
 */
class SingleChatNavigationBarPanel
    : Response.IResponseListener, BaseWorkTask.BaseWorkInterface, DefaultLifecycleObserver {
    private var contextProvider: IChattingShareContext? = null
    private var navigationBar: SingleChatNavigationBar? = null
    private var backInterceptor: (() -> Boolean)? = null

    fun bind(context: IChattingShareContext, bar: SingleChatNavigationBar?) {
        contextProvider = context
        navigationBar = bar
    }

    fun initView() {
        val bar = navigationBar ?: return
        val info = contextProvider?.info() ?: return
        val myPin = info.getmMyPin() ?: ""
        val uid = info.getmCurrentChattingUID() ?: ""
        val app = info.getmCurrentChattingApp() ?: ""
        // Back first lets the chat close its open panel (the interceptor answers true), else leaves.
        bar.setBackOnClickListener {
            if (backInterceptor?.invoke() != true) {
                contextProvider?.activity()?.finish()
            }
        }
        // The peer's name: the note the waiter gave it, else its nickname, else its pin.
        val user = WaiterManager.getInstance().getWaiter(myPin)
            ?.getChatUserInfoCache(CommonUtil.formatAppPin(uid, app), true)
        bar.setNameContent(listOf(user?.note, user?.nickname, uid).first { !TextUtils.isEmpty(it) })
        bar.setNameAndBshopNameOnLongClickListener {
            contextProvider?.activity()?.let { NavigationUtils.copyUserName(it, myPin, uid, app) }
            true
        }
        bar.setVenderTypeTag(info.venderId ?: "")
        bar.setVendorName(info.vendorName ?: "", info.venderId ?: "", myPin)
        bar.initLoadingLayout(myPin)
    }

    fun setBackInterceptor(interceptor: () -> Boolean) {
        backInterceptor = interceptor
    }

    fun setMoreClickListener(listener: View.OnClickListener) {
        navigationBar?.setMoreOnClickListener { listener.onClick(it) }
    }

    fun updateNegativeReviewWarning(negative: Boolean) {
        navigationBar?.showNegativeReviewWarning(negative)
    }

    fun getNameContent(): String = navigationBar?.getNameContent() ?: ""

    // The chat's channel answers reach the chat's presenter; the bar takes none of them.
    override fun onResponseReady(response: Response?) {}

    override fun onTaskFinish(id: Int, objects: ArrayList<Any>?) {}

    override fun onDestroy(owner: LifecycleOwner) {
        navigationBar?.destroyLoadingLayout()
    }
}
