package jd.dd.waiter.v3.chatting.quickentry

import android.view.View
import jd.dd.network.tcp.protocol.bodybean.BooleanTemplateData
import jd.dd.repository.QuickEntryRepo
import jd.dd.waiter.v3.chatting.IChattingShareContext
import jd.dd.waiter.v3.chatting.IChattingStatistics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Panel behind the chat's quick entry bar (written from its callers: ChattingFragment hands it the
 * bar and itself, the service card's sending goes to the chat's presenter through the listener).
 * The entries shown are those the server turns on for the chat (queryShowBadReviewsRecover); a tap
 * goes to QuickEntryClickUtils. The bar stays hidden while it has no entry.
 */
class QuickEntryBarPanel {

    fun interface OnServiceCardSendListener {
        fun onSendServiceCard(card: BooleanTemplateData)
    }

    private var host: IChattingShareContext? = null
    private var stats: IChattingStatistics? = null
    private var bar: QuickEntryBar? = null
    private var serviceCardListener: OnServiceCardSendListener? = null
    private var loadJob: Job? = null
    private var recoverSid: String? = null

    fun <T> init(host: T, bar: QuickEntryBar?) where T : IChattingShareContext, T : IChattingStatistics {
        this.host = host
        this.stats = host
        this.bar = bar
        bar?.visibility = View.GONE
        bar?.setOnQuickEntryClickListener(object : QuickEntryBar.OnQuickEntryClickListener {
            override fun onQuickEntryClick(tag: Any?) {
                (tag as? QuickEntryPojo)?.let { onEntryClick(it) }
            }
        })
    }

    fun setOnServiceCardSendListener(listener: OnServiceCardSendListener?) {
        serviceCardListener = listener
    }

    fun loadEntryList() {
        val info = host?.info() ?: return
        val scope = host?.scope() ?: return
        val myPin = info.getmMyPin() ?: return
        val customerPin = info.getmCurrentChattingUID() ?: return
        val appId = info.getmCurrentChattingApp() ?: ""
        loadJob?.cancel()
        loadJob = scope.launch {
            QuickEntryRepo.queryShowBadReviewsRecover(myPin, customerPin, appId).onSuccess {
                recoverSid = it.sid
                if (it.showBadReviewsRecover == true) {
                    addEntry(QuickEntryPojo.createNegativeReviewRetraction())
                }
                if (it.unresolvedRecover == true) {
                    addEntry(QuickEntryPojo.createUnresolvedRecover())
                }
            }
        }
    }

    private fun addEntry(item: QuickEntryPojo) {
        val bar = bar ?: return
        bar.addItem(item)
        bar.visibility = View.VISIBLE
    }

    private fun onEntryClick(item: QuickEntryPojo) {
        val info = host?.info() ?: return
        val myPin = info.getmMyPin()
        val customerPin = info.getmCurrentChattingUID()
        when (item.id) {
            QuickEntryPojo.ENTRY_NEGATIVE_REVIEW_RETRACTION_ID, QuickEntryPojo.ENTRY_UNRESOLVED_RECOVER_ID ->
                // The card is sent for the session the server named, else the chat's own.
                QuickEntryClickUtils.sendNegativeReviewRetractionCard(
                    host?.scope(), myPin, customerPin, recoverSid ?: stats?.sid()
                )

            QuickEntryPojo.ENTRY_INVITE_PLACE_ORDER_ID -> if (myPin != null && customerPin != null) {
                QuickEntryClickUtils.showOrderListDialog(host?.activity(), myPin, customerPin, item.name)
            }

            QuickEntryPojo.ENTRY_SERVICE_CARD_ID ->
                QuickEntryClickUtils.showSendServiceCardDialog(host?.activity(), myPin, serviceCardListener, item)
        }
    }

    fun release() {
        loadJob?.cancel()
        loadJob = null
        serviceCardListener = null
        host = null
        stats = null
        bar = null
    }
}
