/*
 * Drives the chat screen's response to an intercepted outgoing message. onInterceptEvent checks
 * that the fragment is visible and that the message belongs to the open conversation. It then
 * marks the adapter's copy and shows a single dialog under a fixed tag. The dialog's two callbacks
 * lead to force-send or return-for-modification. Each does its database work on the global chat DB
 * executor, then posts adapter and input-box changes through uiHandler. Both flows read pins and
 * seller id from the fragment's info().
 */
package jd.dd.waiter.ui.chat.utils

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatInfo
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.model.MessageInterceptEvent
import jd.dd.model.MessageInterceptInfo
import jd.dd.mta.SyncTimeHelper
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.ui.chat.ChattingFragment
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel
import jd.dd.waiter.util.ChatMessageSendUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.concurrent.DDThreadFactory
import jd.dd.waiter.v3.dialog.MessageInterceptDialog

/**
 * Handles the message-intercept UI flow for [ChattingFragment]: showing
 * [MessageInterceptDialog], force-sending a system-rejected message, and
 * prefilling the input box after returning a message for modification.
 */
class MessageInterceptUiHelper(
    private val fragment: ChattingFragment,
    private val adapter: AbsChattingMessageAdapter,
    private val bottomPanel: ChattingBottomPanel,
    private val presenter: ChatSingleMsgPresenter,
    private val uiHandler: Handler,
    private val callbacks: Callbacks
) {

    /** Hooks the fragment must provide back to the UI layer. */
    interface Callbacks {
        /** Updates the chat list after a message change. */
        fun updateChatListMsg()
        /** Shows the soft keyboard. */
        fun popKeyboard()
    }

    private fun venderId(): String? {
        val info = fragment.info()
        return info?.venderId
    }

    /**
     * True only when the fragment is attached, its activity is neither finishing nor destroyed,
     * the fragment manager has not saved state, and the fragment's view is shown. Showing a dialog
     * after state is saved would throw.
     */
    private fun canShowDialog(): Boolean {
        val activity = fragment.activity ?: return false
        return fragment.isAdded &&
            !activity.isFinishing &&
            !isDestroyedCompat(activity) &&
            !fragment.parentFragmentManager.isStateSaved &&
            fragment.view?.isShown == true
    }

    /**
     * Below JELLY_BEAN_MR1 isDestroyed is not available, so the check reports not destroyed.
     */
    @Suppress("DEPRECATION")
    private fun isDestroyedCompat(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed

    /**
     * Falls back to an empty string when the fragment has no info, so callers never get null.
     */
    private fun myPin(): String =
        fragment.info()?.getmMyPin() ?: ""

    private fun appPin(): String =
        fragment.info()?.getmAppPin() ?: ""

    private fun isWorkmate(): Boolean =
        fragment.info()?.ismIsWorkmate() == true

    /**
     * Does nothing for an empty id or an id the adapter does not hold.
     */
    private fun removeMessageFromAdapter(msgId: String?) {
        if (TextUtils.isEmpty(msgId)) return
        val target = adapter.findMsgbyMsgId(msgId) ?: return
        adapter.remove(target)
    }

    fun onInterceptEvent(event: MessageInterceptEvent) {
        showMessageInterceptDialog(event.originalMessage, event.systemMessage)
    }

    private fun showMessageInterceptDialog(originalMessage: TbChatMessages?, systemMessage: TbChatMessages?) {
        // Downgraded intercepts get no dialog; this check runs before the null check, so the
        // extension receives a possibly null message.
        if (with(MessageInterceptInfo) { systemMessage.isInterceptDowngraded() }) return
        if (originalMessage == null || systemMessage == null) return
        if (!canShowDialog()) return
        // 只在当前会话中弹窗。
        if (!LogicUtils.comparePins(originalMessage.app_pin, appPin())) return

        // Rejects only when both seller ids are non-empty and differ; a missing id on either side
        // lets the dialog show.
        val currentSellerId = venderId()
        if (!TextUtils.isEmpty(originalMessage.venderId) &&
            !TextUtils.isEmpty(currentSellerId) &&
            !TextUtils.equals(originalMessage.venderId, currentSellerId)
        ) {
            return
        }

        val fm = fragment.parentFragmentManager
        // The shared tag stops a second intercept event from stacking another dialog while one is
        // open.
        if (fm.findFragmentByTag("MessageInterceptDialog") != null) return

        val adapterMessage = adapter.findMsgbyMsgId(originalMessage.msgid)
        if (adapterMessage != null) {
            adapterMessage.extraInfo = originalMessage.extraInfo
            // Copies the intercept extra info and sets state 4 on the listed message so its row
            // redraws before the dialog appears.
            adapterMessage.state = 4
            adapter.notifyDataSetChanged()
        }

        LogUtils.i(
            TAG,
            "show message intercept dialog, originalMsgId=" + originalMessage.msgid +
                ", systemMsgId=" + systemMessage.msgid
        )
        val dialog = MessageInterceptDialog.newInstance(originalMessage, systemMessage)
        dialog.onReturnModify = { original: TbChatMessages, system: TbChatMessages ->
            handleReturnModify(original, system)
        }
        dialog.onForceSend = { original: TbChatMessages, system: TbChatMessages ->
            handleForceSend(original, system)
        }
        dialog.show(fm, "MessageInterceptDialog")
    }

    /**
     * Deletes the system notice, then clears intercept data from the original and gives it state 2
     * and a fresh synced time. It sets needCheckTuiwei to 0, stores the row and resends it. All of
     * this runs off the main thread; only the adapter changes are posted back.
     */
    private fun handleForceSend(originalMessage: TbChatMessages, systemMessage: TbChatMessages) {
        LogUtils.i(TAG, "message intercept force send, originalMsgId=" + originalMessage.msgid)
        DDThreadFactory.obtainThreadDispatcher().globalChatDBExecutor.execute {
            ChatDbHelper.deleteChatMessages(myPin(), systemMessage.msgid)

            MessageInterceptInfo.clearInterceptInfo(originalMessage)
            originalMessage.state = 2
            originalMessage.datetime = SyncTimeHelper.getInstance().currentDateSync()
            originalMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync().toString()

            // A missing chatinfo is created so needCheckTuiwei can be set to 0 before the row is
            // saved.
            var chatInfo: TbChatInfo? = originalMessage.chatinfo
            if (chatInfo == null) {
                chatInfo = TbChatInfo()
                originalMessage.chatinfo = chatInfo
            }
            chatInfo.needCheckTuiwei = 0
            ChatDbHelper.updateChatMessage(myPin(), originalMessage)
            originalMessage.chatinfo = chatInfo

            // Workmate chats are sent as the packet from convertTbMSGToSendStsMsg, all others as
            // the one from convertTbMSGToTcpUpChatMessage.
            val chatPacket: BaseMessage = if (isWorkmate()) {
                originalMessage.convertTbMSGToSendStsMsg(myPin())
            } else {
                originalMessage.convertTbMSGToTcpUpChatMessage(myPin())
            }
            ChatMessageSendUtils.sendChatPacket(chatPacket)
            uiHandler.post(Runnable {
                removeMessageFromAdapter(systemMessage.msgid)
                // Updates the adapter's entry in place so its row shows the same state and times
                // as the resent message.
                val adapterMessage = adapter.findMsgbyMsgId(originalMessage.msgid)
                if (adapterMessage != null) {
                    MessageInterceptInfo.clearInterceptInfo(adapterMessage)
                    adapterMessage.state = 2
                    adapterMessage.datetime = originalMessage.datetime
                    adapterMessage.timestamp = originalMessage.timestamp
                }
                adapter.notifyDataSetChanged()
                callbacks.updateChatListMsg()
            })
        }
    }

    /**
     * Reads the content before the deletes. Both rows leave the database and then the adapter, and
     * the text goes back into the input box and is saved as a draft.
     */
    private fun handleReturnModify(originalMessage: TbChatMessages, systemMessage: TbChatMessages) {
        val content = originalMessage.content
        LogUtils.i(
            TAG,
            "message intercept return modify, originalMsgId=" + originalMessage.msgid
        )
        DDThreadFactory.obtainThreadDispatcher().globalChatDBExecutor.execute {
            ChatDbHelper.deleteChatMessages(myPin(), originalMessage.msgid)
            ChatDbHelper.deleteChatMessages(myPin(), systemMessage.msgid)
            uiHandler.post(Runnable {
                removeMessageFromAdapter(originalMessage.msgid)
                removeMessageFromAdapter(systemMessage.msgid)
                bottomPanel.setInputContentNullable(content)
                presenter.saveDraftMessage(content)
                callbacks.updateChatListMsg()
                // Raises the keyboard only if the fragment is still attached and visible when the
                // posted block runs.
                if (canShowDialog()) {
                    callbacks.popKeyboard()
                }
            })
        }
    }

    companion object {
        private const val TAG = "MessageInterceptUiHelper"
    }
}
