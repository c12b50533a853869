/*
 * Loads the signed-in user's personal quick replies and hands them to the view, keeping a local
 * database copy and an in-memory copy in QuickReplyDBHelper's instance in step. refresh and
 * loadCache both go through getPersonQuickReply, which fetches from QuickReplyRepo on the
 * lifecycle scope. On the IO dispatcher it then either rebuilds the stored groups from a full
 * response or applies a delta, and re-reads the sorted result through updateCache. A second path,
 * requestNet with handleResult, runs a switch-chosen HttpTaskRunner, writes its groups the same
 * way and re-renders through internalLoadCache. baseHelper exists only between onCreate and
 * onDestroy, and local notifications reload the view straight from the database.
 */
package jd.dd.waiter.v3.reply

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import jd.dd.config.SwitchCenter
import jd.dd.database.entities.DDMallShortCutsGroup
import jd.dd.network.http.HttpTaskRunner
import jd.dd.network.http.entities.IeqAllPhases
import jd.dd.network.http.protocol.TGetAllPhase
import jd.dd.network.http.protocol.TGetAllPhaseOld
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.repository.QuickReplyRepo
import jd.dd.utils.CollectionUtils
import jd.dd.utils.StatUtils
import jd.dd.waiter.db.QuickReplyDBHelper
import jd.dd.waiter.ui.base.BaseHelpInterface
import jd.dd.waiter.ui.base.BaseHelper
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils
import jd.dd.waiter.ui.quickreplay.widget.adapter.QuickReplyAdapter
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v2.base.AbstractPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 个人快捷回复 Presenter
 *
 * @param myPin 当前登录用户 pin
 * @param chattingAppPin 当前聊天窗口对方 pin
 */
class QuickReplyPersonPresenter(
    val myPin: String,
    val chattingAppPin: String,
    ui: QuickReplyContract.View
) : AbstractPresenter<QuickReplyContract.View>(ui), QuickReplyContract.Presenter,
    BaseHelpInterface {

    /**
     * Set in onCreate; requestNet and onDestroy read it, so calling either before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var baseHelper: BaseHelper

    /**
     * Built on first use, so the switch is read once per presenter; every requestNet call cancels
     * and re-executes this same runner instance.
     */
    private val request: HttpTaskRunner by lazy {
        if (SwitchCenter
                .getInstance()
                .getQuickReplyRequestSwitch(mActivity, myPin)
        ) {
            TGetAllPhaseOld(myPin)
        } else {
            TGetAllPhase(myPin)
        }
    }

    /**
     * Stops any in-flight run of the shared runner before it is reused and hides the loading
     * indicator that run may have left.
     */
    private fun cancelLast() {
        request.cancel()
        mView?.hideLoading()
    }

    /**
     * Only loadCache asks for the cached last-used reply for this chat pair; refresh and
     * handleResult get null.
     */
    private fun getLastReply(loadLastResponse: Boolean): LastQuickReplyEntity? {
        return if (loadLastResponse) {
            LastQuickReplyUtils.getCache(
                mActivity,
                myPin,
                chattingAppPin,
                0
            )
        } else {
            null
        }
    }

    /**
     * 请求个人快捷回复
     */
    private fun getPersonQuickReply(isRefresh: Boolean, loadLastResponse: Boolean) {
        // With no lifecycle owner nothing runs and no loading indicator appears; otherwise the
        // coroutine is tied to the owner's lifecycle.
        mLifecycleOwner?.lifecycleScope?.launch {
            mView?.showLoading()
            try {
                // 使用 Repository 获取数据
                val result = QuickReplyRepo.getPersonQuickReply(myPin)
                
                // The database writes and re-read run on IO; the block yields updateCache's sorted
                // list, so the view gets what was stored rather than the raw response.
                val phases = withContext(Dispatchers.IO) {
                    if (result.isSuccess) {
                        val response = result.getOrThrow()
                        // A full response replaces every stored group; otherwise each group and
                        // reply is inserted, updated or deleted one by one.
                        if (response.isFullData()) {
                            refreshPersonReply(response)
                        } else {
                            updatePersonReply(response)
                        }
                        updateCache()
                    } else {
                        // A failed result is rethrown so the catch below reports it; a failure
                        // that carries no exception still gets a message.
                        throw result.exceptionOrNull() ?: Exception("Unknown error")
                    }
                }
                
                mView?.loadSucceed(phases, getLastReply(loadLastResponse))
                toastSyncResult(isRefresh, true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.e(TAG, "getPersonQuickReply error", e)
                mView?.loadFailed(e.message)
                toastSyncResult(isRefresh, false)
                StatUtils.statClientException(
                    "fetchPersonQuickReply",
                    e.message,
                    "getPersonQuickReply"
                )
            } finally {
                // Runs on success, failure and cancellation, so the indicator shown above is
                // hidden whenever a view is attached.
                mView?.hideLoading()
            }
        }
    }

    /**
     * Callback for the shared runner: reads mData from whichever protocol class it is, replaces
     * the stored phases for this pin, and re-renders with network disallowed so internalLoadCache
     * cannot start another requestNet.
     */
    private fun handleResult(isRefresh: Boolean) {
        try {
            // With no attached view the result is dropped and nothing is written.
            val view = mView ?: return
            view.hideLoading()
            var rp: IeqAllPhases? = null
            if (request is TGetAllPhase) {
                rp = (request as TGetAllPhase).mData
            } else if (request is TGetAllPhaseOld) {
                rp = (request as TGetAllPhaseOld).mData
            }
            // Only a null mData counts as failure; a null or empty group list still counts as
            // success and leaves no stored groups.
            if (rp != null) {
                QuickReplyDBHelper.deleteAllPhases(myPin, 0)
                var groups = rp.groups
                if (groups == null) {
                    groups = ArrayList()
                }
                if (CollectionUtils.isListNotEmpty(groups)) {
                    QuickReplyDBHelper.saveAllPhases(
                        myPin,
                        0,
                        groups
                    )
                }
                // The in-memory copy is set even when empty; internalLoadCache then falls back to
                // the database and, with network disallowed, renders whatever that holds.
                QuickReplyDBHelper.getInstance().setQuickReply(myPin, groups)
                internalLoadCache(false, false)
                toastSyncResult(isRefresh, true)
            } else {
                mView?.loadFailed("")
                toastSyncResult(isRefresh, false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * @param loadLastResponse 是否同时取最后使用的回复缓存，见 [getLastReply]。
     * @param allowRequestNet 缓存为空时是否发起网络请求。
     */
    private fun internalLoadCache(loadLastResponse: Boolean, allowRequestNet: Boolean) {
        // Sources are tried in order: in-memory copy, database (which also refills the in-memory
        // copy), then the network if allowed; the network branch returns early because
        // handleResult renders later.
        var list = QuickReplyDBHelper.getInstance().getQuickReply(myPin)
        if (CollectionUtils.isListEmpty(list)) {
            list = loadQuickReplyFromDB()
        }
        if (CollectionUtils.isListEmpty(list)) {
            if (allowRequestNet) {
                requestNet(false)
                return
            }
        }
        val last = getLastReply(loadLastResponse)
        // Sorted here whichever source the list came from.
        list = QuickReplyAdapter.sort(list)
        mView?.loadSucceed(list, last)
    }

    /**
     * Overwrites the in-memory copy with the database rows, even when they are empty.
     */
    private fun loadQuickReplyFromDB(): List<DDMallShortCutsGroup> {
        val db = QuickReplyDBHelper.queryAllPhases(myPin, 0)
        QuickReplyDBHelper.getInstance().setQuickReply(myPin, db)
        return db
    }

    /**
     * Rebuilds from a full response: keeps non-deleted groups keyed by groupid (a later duplicate
     * id replaces an earlier one), gives each an empty sps list, then attaches each non-deleted
     * reply to the group matching its groupId. Replies whose group is missing or deleted are
     * dropped, e.g. groups A, B with replies a1, b1, c1 store A[a1] and B[b1].
     */
    fun refreshPersonReply(response: QuickReplyRepo.GetReplyResponse) {
        LogUtils.d(TAG, "refreshPersonReply groupList size: ${response.groupList?.size} replyList size: ${response.replyList?.size}")
        QuickReplyDBHelper.deleteAllPhases(myPin, 0)
        val groups = response.groupList?.filterNotNull()
            ?.filter { !it.isDeleted() }
            ?.associateBy { it.groupid }
            ?.onEach { (_, v) -> v.sps = arrayListOf() }
            ?: emptyMap()
        response.replyList?.filterNotNull()
            ?.filter { !it.isDeleted() }
            ?.forEach { child ->
                groups[child.groupId]?.sps?.add(child)
            }
        // If no group remains, the delete above still stands and nothing is saved.
        groups.values.toList().takeIf { it.isNotEmpty() }?.let { list ->
            QuickReplyDBHelper.saveAllPhases(myPin, 0, list)
        }
    }

    /**
     * Cancels a previous run and rebinds the listener so handleResult sees this call's isRefresh.
     */
    private fun requestNet(isRefresh: Boolean) {
        cancelLast()
        mView?.showLoading()
        request.setOnEventListener {
            handleResult(isRefresh)
        }
        baseHelper.addAutoFinishTasker(request)
        request.execute()
    }

    /**
     * Only user-triggered refreshes get a toast; cache loads report through loadSucceed or
     * loadFailed alone.
     */
    private fun toastSyncResult(isRefresh: Boolean, success: Boolean) {
        if (isRefresh) {
            mView?.showRefreshResultToast(success)
        }
    }

    /**
     * Fetches without the last-used reply, toasts the outcome and logs a statistics event.
     */
    override fun refresh() {
        getPersonQuickReply(true, false)
        StaticUtil.onEvent(
            mActivity,
            "Dongdong_ChatScreen_EditPersonalShortcutPhraseUpdateButton",
            null,
            "Dongdong_ChatScreen"
        )
    }

    /**
     * Whatever isRefresh is, this fetches from the repository without a toast and includes the
     * last-used reply.
     */
    override fun loadCache(isRefresh: Boolean) {
        getPersonQuickReply(false, true)
    }

    /**
     * The in-memory copy is updated only when the sorted list is non-empty, so an empty read
     * leaves the previous in-memory list in place; the sorted list is returned either way.
     */
    fun updateCache(): List<DDMallShortCutsGroup> {
        val phases = QuickReplyDBHelper.queryAllPhases(myPin, 0)
        val list = QuickReplyAdapter.sort(phases)
        if (CollectionUtils.isListNotEmpty(list)) {
            QuickReplyDBHelper.getInstance().setQuickReply(myPin, list)
        }
        return list
    }

    /**
     * Applies a delta response: deleted groups and replies are removed, the rest are saved or
     * updated, and groups are processed before replies.
     */
    fun updatePersonReply(response: QuickReplyRepo.GetReplyResponse) {
        LogUtils.d(TAG, "updatePersonReply groupList size: ${response.groupList?.size} replyList size: ${response.replyList?.size}")
        response.groupList?.filterNotNull()?.forEach { group ->
            if (group.isDeleted()) {
                QuickReplyDBHelper.deleteAPhaseGroup(myPin, group.groupid)
            } else {
                QuickReplyDBHelper.saveOrUpdatePhaseGroup(myPin, 0, group)
            }
        }
        response.replyList?.filterNotNull()?.forEach { child ->
            if (child.isDeleted()) {
                QuickReplyDBHelper.deleteAPhase(myPin, child.groupId, child.phaseid)
            } else {
                QuickReplyDBHelper.saveOrUpdatePhase(myPin, 0, child)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Created after the base class setup, with this presenter as its callback interface.
        baseHelper = BaseHelper(mActivity, this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        baseHelper.destroy()
    }

    /**
     * The BaseHelpInterface service callbacks below take no action here.
     */
    override fun onServiceSentPacket(message: BaseMessage?) {}

    override fun onServiceReceivedPacket(message: BaseMessage?) {}

    override fun onServiceCommand(command: Int, data: Any?, extra: Any?) {}

    override fun onLocalLightweightNotify(intent: Intent?) {
        val key: String? = intent?.getStringExtra("key")
        if (key == null) {
            return
        }
        // Both keys reload straight from the database, without the network or the last-used reply;
        // any other key is ignored.
        when (key) {
            "refresh_quick_reply" -> {
                val list: List<DDMallShortCutsGroup> = loadQuickReplyFromDB()
                mView?.loadSucceed(list, null)
            }
            "key_reload_quick_reply_data" -> {
                val list: List<DDMallShortCutsGroup> = loadQuickReplyFromDB()
                mView?.loadSucceed(list, null)
            }
            else -> {}
        }
    }
}
