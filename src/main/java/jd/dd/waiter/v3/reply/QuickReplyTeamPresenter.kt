/*
 * Loads the team quick-reply groups for myPin and hands them to the view, keeping a local database
 * and an in-memory copy in step with the server. Both public entry points run getTeamQuickReply.
 * It fetches through QuickReplyRepo inside the lifecycle scope, then on the IO dispatcher either
 * rewrites the stored groups (full data) or applies per-item changes, re-reads and sorts them, and
 * keeps the sorted list in memory before calling loadSucceed. A second, callback-based path on
 * TeamQuickReplyRequest reads the memory copy first, then the database, and goes to the network
 * only when both are empty and force is set. Every database call passes myPin with the same type
 * argument 1.
 */
package jd.dd.waiter.v3.reply

import androidx.lifecycle.lifecycleScope

import jd.dd.waiter.ui.base.AbstractActivity
import jd.dd.database.entities.DDMallShortCutsChild
import jd.dd.database.entities.DDMallShortCutsGroup
import jd.dd.network.http.color.request.TeamQuickReplyRequest
import jd.dd.repository.QuickReplyRepo
import jd.dd.utils.CollectionUtils
import jd.dd.utils.StatUtils
import jd.dd.waiter.db.QuickReplyDBHelper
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
 * 群组常用语实现类
 */
class QuickReplyTeamPresenter(
    val myPin: String,
    val chattingAppPin: String,
    ui: QuickReplyContract.View
) : AbstractPresenter<QuickReplyContract.View>(ui), QuickReplyContract.Presenter {

    /**
     * Created on first use and then reused, so cancelLast cancels the same request object that
     * requestNet executes.
     */
    private val request: TeamQuickReplyRequest by lazy {
        TeamQuickReplyRequest(myPin)
    }

    private fun cancelLast() {
        request.cancel()
        mView?.hideLoading()
    }

    /**
     * Returns the cached last-used team reply only when selected is true; otherwise the view gets
     * null.
     */
    private fun getLastReply(selected: Boolean): LastQuickReplyEntity? {
        return if (selected) {
            LastQuickReplyUtils.getCache(mActivity, myPin, chattingAppPin, 1)
        } else {
            null
        }
    }

    /**
     * 获取群组常用列表（协程版本）
     */
    private fun getTeamQuickReply(showToast: Boolean, selected: Boolean) {
        // Without a lifecycle owner nothing is launched and no loading indicator is shown.
        val lifecycleOwner = mLifecycleOwner ?: return

        // Launching in lifecycleScope ties the fetch to the owner's lifecycle, so the fetch is
        // cancelled when that lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            mView?.showLoading()

            try {
                // 调用Repo获取数据
                val result = QuickReplyRepo.getTeamQuickReply(myPin)

                // 在IO线程处理数据
                val list = withContext(Dispatchers.IO) {
                    // A failed result is rethrown here so the outer catch reports it through
                    // loadFailed, the failure toast and the exception stat.
                    if (!result.isSuccess) {
                        throw result.exceptionOrNull() ?: Exception("Unknown error")
                    }
                    val response = result.getOrThrow()
                    // Full data replaces every stored group. Otherwise only the groups and replies
                    // named in the response are deleted or upserted.
                    if (response.isFullData()) {
                        refreshTeamReply(response)
                    } else {
                        updateTeamReply(response)
                    }
                    // 更新排序并缓存
                    updateCache()
                }

                // 回到主线程更新UI
                mView?.loadSucceed(list, getLastReply(selected))
                toastSyncResult(showToast, true)

            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled fetch propagates instead of being
                // reported to the view as a load failure.
                throw e
            } catch (e: Exception) {
                LogUtils.e(TAG, "getTeamQuickReply error", e)
                mView?.loadFailed(e.message)
                toastSyncResult(showToast, false)
                StatUtils.statClientException("fetchGroupQuickReply", e.message, "getTeamQuickReply")

            } finally {
                // Runs on success, failure and cancellation, so the loading indicator is hidden in
                // every case.
                mView?.hideLoading()
            }
        }
    }

    /**
     * Any exception while applying the result is swallowed, so the view may get neither
     * loadSucceed nor loadFailed.
     */
    private fun handleResult(showToast: Boolean) = try {
        mView.let { view ->
            view ?: return@let
            view.hideLoading()

            if (request.responseSuccess()) {
                // 1、删除旧数据，刷入新数据
                QuickReplyDBHelper.deleteAllPhases(myPin, 1)
                // A null payload is treated as an empty list. The memory copy is then set to empty
                // while the database stays cleared.
                val groups = request.data ?: ArrayList()
                if (groups.isNotEmpty()) {
                    QuickReplyDBHelper.saveAllPhases(myPin, 1, groups)
                }
                QuickReplyDBHelper.getInstance().setTeamQuickReply(myPin, groups)
                // force is false, so an empty result is shown as empty instead of triggering
                // another request.
                internalLoadCache(selected = false, force = false)
                toastSyncResult(showToast, true)
            } else {
                mView?.loadFailed("")
                toastSyncResult(showToast, false)
            }
        }
    } catch (e: Exception) {
        // ignore
    }

    private fun internalLoadCache(
        selected: Boolean,
        force: Boolean
    ) {
        // Checks the memory copy first. On a miss, the database is queried and the result is put
        // back into memory.
        var shortCutsGroups =
            QuickReplyDBHelper.getInstance().getTeamQuickReply(myPin)
        if (CollectionUtils.isListEmpty(shortCutsGroups)) {
            shortCutsGroups = QuickReplyDBHelper.queryAllPhases(myPin, 1)
            QuickReplyDBHelper.getInstance().setTeamQuickReply(myPin, shortCutsGroups)
        }
        // Goes to the network only when both sources are empty and force is set. The view is then
        // updated by handleResult instead.
        if (CollectionUtils.isListEmpty(shortCutsGroups) && force) {
            requestNet(false)
            return
        }
        var lastQuickReplyEntity: LastQuickReplyEntity? = null
        if (selected) {
            lastQuickReplyEntity = LastQuickReplyUtils.getCache(mActivity, myPin, chattingAppPin, 1)
        }
        mView?.loadSucceed(shortCutsGroups, lastQuickReplyEntity)
    }

    internal fun refreshTeamReply(response: QuickReplyRepo.GetReplyResponse) {
        LogUtils.d(TAG, "refreshTeamReply groupList size: ${response.groupList?.size} replyList size: ${response.replyList?.size}")
        QuickReplyDBHelper.deleteAllPhases(myPin, 1)

        // Groups are keyed by groupid after dropping deleted ones, and each gets a fresh empty sps
        // list. Example: with groups 1 and 2 (2 deleted) and replies in groups 1, 2 and 9, group 1
        // ends up holding only its own reply. The other two replies are dropped because no kept
        // group matches them. With duplicate ids, the later group wins.
        val groups =
            response.groupList?.filterNotNull()?.filter { it.isDeleted.not() }
                ?.associateBy { it.groupid }?.also {
                    it.values.forEach { group: DDMallShortCutsGroup -> group.sps = ArrayList() }
                } ?: mapOf()

        response.replyList?.filterNotNull()?.filter { it.isDeleted.not() }
            ?.forEach { reply: DDMallShortCutsChild ->
                groups[reply.groupId]?.sps?.add(reply)
            }

        // If no group survives, nothing is saved and the table stays empty after the delete above.
        groups.values.toList().let { if (it.isNotEmpty()) QuickReplyDBHelper.saveAllPhases(myPin, 1, it) }
    }

    private fun requestNet(showToast: Boolean) {
        // Cancels any request still running and hides its loading state before starting again.
        cancelLast()
        mView?.showLoading()
        request.setOnEventListener {
            handleResult(showToast)
        }
        (mActivity as? AbstractActivity)?.addAutoFinishTasker(request)
        request.execute()
    }

    private fun toastSyncResult(show: Boolean, isSuccess: Boolean) {
        if (show)
            mView?.showRefreshResultToast(isSuccess)
    }

    internal fun updateCache(): MutableList<DDMallShortCutsGroup> {
        val list = QuickReplyDBHelper.queryAllPhases(myPin, 1)
        val shortCutsGroups = QuickReplyAdapter.sort(list)
        // An empty sorted list leaves the previous memory copy in place, but it is still returned
        // to the caller for loadSucceed.
        if (CollectionUtils.isListNotEmpty(shortCutsGroups)) {
            QuickReplyDBHelper.getInstance().setTeamQuickReply(myPin, shortCutsGroups)
        }
        return shortCutsGroups
    }

    internal fun updateTeamReply(response: QuickReplyRepo.GetReplyResponse) {
        LogUtils.d(TAG, "updateTeamReply groupList size: ${response.groupList?.size} replyList size: ${response.replyList?.size}")
        // Groups are applied before replies. Each item is deleted when flagged isDeleted and saved
        // or updated otherwise.
        response.groupList?.filterNotNull()?.forEach { group ->
            if (group.isDeleted) {
                QuickReplyDBHelper.deletePhaseGroup(myPin, group.groupid, 1)
            } else {
                QuickReplyDBHelper.saveOrUpdatePhaseGroup(myPin, 1, group)
            }
        }

        response.replyList?.filterNotNull()?.forEach {
            if (it.isDeleted) {
                QuickReplyDBHelper.deletePhase(myPin, it.groupId, it.phaseid, 1)
            } else {
                QuickReplyDBHelper.saveOrUpdatePhase(myPin, 1, it)
            }
        }
    }

    /**
     * Passes selected = true and no toast, so the view also receives the cached last-used reply.
     */
    override fun loadCache(selected: Boolean) {
        getTeamQuickReply(showToast = false, selected = true)
    }

    /**
     * Passes showToast = true so the user sees whether the sync succeeded, then records the
     * update-button event.
     */
    override fun refresh() {
        getTeamQuickReply(showToast = true, selected = false)
        StaticUtil.onEvent(
            mActivity,
            "Dongdong_ChatScreen_EditTeamShortcutPhraseUpdateButton",
            null,
            "Dongdong_ChatScreen"
        )
    }
}
