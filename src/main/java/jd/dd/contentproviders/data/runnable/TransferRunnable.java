/*
 * Handles an incoming chat-transfer packet by making sure the transferred customer has a chat-list
 * row that shows a notice about the transfer. check() only lets the work go ahead when a packet is
 * present. The background step then finds or builds the row for the customer and vender and fills
 * its last-message fields from the packet. It then updates the row, or inserts it when the update
 * matched nothing. When the work finishes, onSuccess turns the same packet into a TbChatMessages
 * and hands it to the listener, if one was given.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;

public class TransferRunnable extends BaseDataRunnable<Integer> {
    /**
     * Read by both the background step and onSuccess; it is never reassigned after construction.
     */
    private down_chat_transfer_in    packet;
    /**
     * May be null, in which case onSuccess only logs.
     */
    private OnTransferListener       mOnTransferListener;

    public TransferRunnable(Context context, String myPin, down_chat_transfer_in packet, OnTransferListener listener) {
        super(context, myPin);
        this.packet = packet;
        this.mOnTransferListener = listener;
    }

    /**
     * Returns null for a null packet; otherwise fillMsgByTransferIn fills a new message from the
     * packet using this runnable's pin and context.
     */
    private TbChatMessages convertToChatMsg(down_chat_transfer_in msgIn) {
        if (msgIn == null) {
            return null;
        }

        TbChatMessages msg = new TbChatMessages();
        msg.fillMsgByTransferIn(getMyPin(), getContext(), msgIn);
        return msg;
    }

    @Override
    protected boolean check() {
        // doInBackgroundSafe reads packet.body with no null test of its own, so this is the only
        // guard for a missing packet.
        if (packet == null) {
            return false;
        }
        return true;
    }

    @Override
    protected Integer doInBackgroundSafe(@NonNull final String owner) {
        // The combined customer and app key is used for the chat-list lookup, the user-note lookup
        // and the unread count below.
        String appPin = CommonUtil.formatAppPin(packet.body.customer, packet.body.appId);
        String venderId = packet.body.venderId;

        ChatListEntity entity = ChatListService.query(getContext(), owner, appPin, venderId);
        // No existing row: build a visible one for this owner, targeting the packet's customer,
        // app and vender.
        if (entity == null) {
            entity = new ChatListEntity(owner);
            entity.setTargetUserApp(packet.body.appId);
            entity.setTargetUserAppPin(appPin);
            entity.setTargetUserPin(packet.body.customer);
            entity.setVenderId(venderId);
            entity.setVisible(1);
        }

        // The name shown defaults to the customer pin and is replaced by the user's note only when
        // that note is non-empty.
        String customerName = packet.body.customer;
        UserEntity userEntity = UserService.queryByAppPin(getContext(), owner, appPin);
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getNote())) {
            customerName = userEntity.getNote();
        }

        String msgContent = "";
        // Without a reason the format string gets the waiter and the customer name; with a reason,
        // the reason is passed as a third argument to a different string resource.
        if (TextUtils.isEmpty(packet.body.reason)) {
            msgContent = String.format(getContext().getString(2131820810), packet.body.waiter, customerName);
        } else {
            msgContent = String.format(getContext().getString(2131820811), packet.body.waiter, customerName, packet.body.reason);
        }

        entity.setMsgContent(msgContent);
        entity.setMsgKind("text");
        entity.setMsgMid(0);
        entity.setMsgId(packet.id);
        entity.setMsgDatetime(packet.datetime);
        entity.setIsSent(0);
        entity.setMsgSendStatus(1);
        // All three timestamps take the same packet timestamp, so the row's ordering and timing
        // stay consistent with the message time.
        entity.setMsgTimestamp(LogicUtils.timestamp(packet));
        entity.setSortTimestamp(LogicUtils.timestamp(packet));
        entity.setTimingTimeStamp(LogicUtils.timestamp(packet));

        // The unread count is recounted from the message database rather than carried over from
        // the existing row, then narrowed to int.
        long unreadCount = ChatDbHelper.countForUnreadMsgsAllChatBypin(owner, appPin, venderId);
        entity.setMsgUnreadCount((int) unreadCount);
        // Update first: a returned count of 0 means no stored row matched, either because the
        // entity is new or the row is gone, so it is inserted instead.
        int count = ChatListService.updateOneChat(getContext(), entity);
        if (count == 0) {
            LogUtils.log("转接消息，转接过来一条新会话，插入1条新会话，appPin:" + appPin);
            ChatListDao.insert(getContext(), entity);
        } else {
            LogUtils.log("转接消息，转接过来一条会话，更新1条会话，appPin:" + appPin);
        }
        // The result is always null; onSuccess does not read it.
        return null;
    }

    @Override
    public void onSuccess(Integer number) {
        LogUtils.log("转接消息,处理完成");
        if (mOnTransferListener == null) {
            return;
        }
        TbChatMessages msg = null;
        try {
            // Any exception during conversion leaves msg null, and the listener is then not
            // called.
            msg = convertToChatMsg(packet);
        } catch (Exception e) {
        }
        if (msg == null) {
            return;
        }
        mOnTransferListener.onSuccess(msg);
    }

    public interface OnTransferListener {
        void onSuccess(TbChatMessages msg);
    }
}
