/*
 * Applies a message revocation to the account's chat list. It first recomputes unread counts: for
 * the sender's conversation when the packet is addressed to this account or to it as a colleague,
 * and for the group when the packet has a group id. It then looks up the chat-list entry by the
 * revoked message's uuid and marks it revoked with the given content. onSuccess then broadcasts
 * the revocation with the packet.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.CommonUtil;

public class RevokeRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    private String TAG = RevokeRunnable.class.getSimpleName();
    private final WeakReference<Context> mContext;
    private final String mMyPin;
    private final String mUuid;
    private final BaseMessage mPacket;
    private final String mVenderId;
    private final String mContent;

    public RevokeRunnable(Context context, String myPin, String venderId, String uuid, BaseMessage msg, String content) {
        mContext = new WeakReference<>(context);
        mMyPin = myPin;
        mVenderId = venderId;
        mUuid = uuid;
        mPacket = msg;
        mContent = content;
    }

    @Override
    public Object doInBackground() throws Exception {
        // The context, pin, uuid and packet are all needed below; any one missing ends the task
        // with no database change.
        if (mContext == null || mContext.get() == null) {
            return null;
        }
        if (TextUtils.isEmpty(mMyPin) || TextUtils.isEmpty(mUuid)) {
            return null;
        }
        if (mPacket == null) {
            return null;
        }
        // Both branches do the same recount for the sender's app pin; the first matching check
        // wins, so the recount runs at most once.
        if (LogicUtils.isTargetToMeMessage(mMyPin, mPacket.from, mPacket.to)) {
            String appPin = CommonUtil.formatAppPin(mPacket.from.pin, mPacket.from.app);
            ChatListService.computeUnreadCount(mContext.get(), mMyPin, appPin, mVenderId);
        } else if (LogicUtils.isTargetToMeMessageWorkMate(mMyPin, mPacket.from, mPacket.to)) {
            String appPin = CommonUtil.formatAppPin(mPacket.from.pin, mPacket.from.app);
            ChatListService.computeUnreadCount(mContext.get(), mMyPin, appPin, mVenderId);
        }

        // Independent of the branches above, so a packet addressed to this account that also
        // carries a group id gets both recounts.
        if (!TextUtils.isEmpty(mPacket.gid)) {
            ChatListService.computeGroupUnreadCount(mContext.get(), mMyPin, mPacket.gid);
        }

        // When no chat-list entry matches the uuid, nothing is marked revoked, though the unread
        // counts above were already recomputed.
        ChatListEntity chatListEntity = ChatListService.queryByMsgId(mContext.get(), mMyPin, mUuid);
        if (chatListEntity == null) {
            return null;
        } else {
            // The target app pin and vender id come from the stored entry, not from the packet.
            ChatListService.revoke(mContext.get(), mMyPin, chatListEntity.getTargetUserAppPin(), mContent, chatListEntity.getVenderId());
        }
        return null;
    }

    /**
     * Broadcasts with the same packet used above; the context is read from the weak reference
     * again at this point.
     */
    @Override
    public void onSuccess(Object result) {
        //通知撤回
        BCLocaLightweight.notifyAfterRevokeMessage(mContext.get(), mMyPin, mPacket);
    }
}
