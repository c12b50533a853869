/*
 * Loads quick-reply card groups for the chat screen. It shows cached or stored groups first and
 * asks the server only when both are empty or on refresh. Both entry points launch into the
 * optional lifecycle scope and share one job, and each cancels the previous load so only the
 * latest reaches the view. A successful fetch replaces the stored groups of type 2, refills the
 * in-memory cache, then gives the list and the last selected entry to the view. With a null
 * lifecycleScope nothing is launched.
 */
package jd.dd.waiter.v3.reply

import jd.dd.database.entities.DDMallShortCutsGroup
import jd.dd.repository.QuickCardRepository
import jd.dd.waiter.db.QuickReplyDBHelper
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.base.AbstractPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickReplyCardPresenter(
    val myPin: String,
    val chattingAppPin: String,
    ui: QuickReplyContract.View,
    private val lifecycleScope: CoroutineScope?
) : AbstractPresenter<QuickReplyContract.View>(ui), QuickReplyContract.Presenter {
    /**
     * Shared by loadCache and refresh, and cancelled before every new launch.
     */
    private var getQuickCardJob: Job? = null

    private suspend fun getQuickCards(isRefresh: Boolean) {
        try {
            return withContext(Dispatchers.Main) {
                mView?.showLoading()
                val result = QuickCardRepository.getQuickCards(myPin)
                // On failure it only logs and reports the result, so the view keeps whatever list
                // it already shows.
                result.exceptionOrNull()?.let { ex ->
                    LogUtils.e(TAG, "getQuickCards failed", ex)
                    toastSyncResult(isRefresh, false)
                } ?: run {
                    handleResult(result.getOrThrow())
                    toastSyncResult(isRefresh, true)
                }
            }
        } finally {
            // Runs on success, failure and cancellation alike, so the loading indicator is always
            // hidden.
            mView?.hideLoading()
        }
    }

    private suspend fun handleResult(list: List<DDMallShortCutsGroup>) {
        return withContext(Dispatchers.IO) {
            // Old rows are deleted first so groups missing from the new result do not linger, and
            // an empty result leaves none stored.
            QuickReplyDBHelper.deleteAllPhases(myPin, 2)
            if (list.isNotEmpty()) {
                QuickReplyDBHelper.saveAllPhases(myPin, 2, list)
            }
            QuickReplyDBHelper.getInstance().setCardQuickReply(myPin, list)
        }.let { _ ->
            val selectedItem = withContext(Dispatchers.IO) {
                LastQuickReplyUtils.getCache(mActivity, myPin, chattingAppPin, 2)
            }
            mView?.loadSucceed(list, selectedItem)
        }
    }

    override fun loadCache(loadSelected: Boolean) = internalLoadCache(loadSelected)

    private fun internalLoadCache(loadSelected: Boolean) {
        getQuickCardJob?.cancel()
        getQuickCardJob = lifecycleScope?.launch {
            try {
                val bubbles = withContext(Dispatchers.IO) {
                    getBubbles()
                }
                // A null or empty result falls back to the network with isRefresh false, so no
                // result toast is shown.
                if (bubbles.isNullOrEmpty()) {
                    getQuickCards(false)
                } else {
                    var selectedItem: LastQuickReplyEntity? = null
                    // Without loadSelected the view receives a null selection.
                    if (loadSelected) {
                        selectedItem = withContext(Dispatchers.IO) {
                            LastQuickReplyUtils.getCache(mActivity, myPin, chattingAppPin, 2)
                        }
                    }
                    mView?.loadSucceed(bubbles, selectedItem)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.e(TAG, "internalLoadCache failed", e)
                mView?.loadFailed(e.message ?: "Unknown error")
            }
        }
    }

    // Cached card groups, falling back to the database and refilling the cache
    private fun getBubbles(): List<DDMallShortCutsGroup> {
        val bubbles = QuickReplyDBHelper.getInstance().getCardQuickReply(myPin)
        // An empty cached list counts as missing, and an empty database result is cached and
        // returned too, which makes internalLoadCache fetch from the server.
        if (null == bubbles || bubbles.isNullOrEmpty()) {
            val listPhases: List<DDMallShortCutsGroup> =
                QuickReplyDBHelper.queryCardPhases(myPin, 2)
            QuickReplyDBHelper.getInstance().setCardQuickReply(myPin, listPhases)
            return listPhases
        }
        return bubbles
    }

    private fun toastSyncResult(isRefresh: Boolean, success: Boolean) {
        if (isRefresh) mView?.showRefreshResultToast(success)
    }

    override fun refresh() {
        getQuickCardJob?.cancel()
        getQuickCardJob = lifecycleScope?.launch {
            try {
                getQuickCards(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.e(TAG, "Unexpected error in refresh", e)
                mView?.loadFailed(e.message ?: "Unknown error")
            }
        }
    }
}
