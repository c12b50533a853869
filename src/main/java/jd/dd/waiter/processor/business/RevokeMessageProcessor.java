/*
 * Applies message revocations. process rejects bodies without a uuid, then sends packets that have
 * a gid to the group path and the rest to the single-chat path. Each path posts a task on
 * ContentDatabaseManager's queue for the owner pin. The background step checks or updates the
 * stored message. Only when that step returns true does onSuccess broadcast the revoke and post a
 * RevokeRunnable as a follow-up task. The single-chat path picks one of two update strategies by a
 * fallback switch.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.data.runnable.RevokeRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 撤回消息处理器
 */
public class RevokeMessageProcessor extends BaseMessageProcessor {

    /**
     * Sets TAG so this class's log lines carry its own name.
     */
    public RevokeMessageProcessor() {
        TAG = RevokeMessageProcessor.class.getSimpleName();
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return LogicUtils.pickMyPinFromPacket(packet);
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "revoke_message");
    }

    @Override
    public void process(BaseMessage packet) {
        // The cast relies on accept having matched the type. A null body or an empty uuid is
        // logged and the revoke is abandoned.
        revoke_message.Body body = ((revoke_message) packet).body;
        if (body == null || TextUtils.isEmpty(body.uuid)) {
            LogUtils.e("撤回消息失败，body :" + body);
            return;
        }

        LogUtils.d("撤回，uuid:" + body.uuid);
        // A non-empty gid marks a group conversation.
        if (!TextUtils.isEmpty(packet.gid)) {
            dealGroupChatRevoke(packet);
        } else {
            dealSingleChatRevoke(packet);
        }
    }

    private void dealGroupChatRevoke(BaseMessage packet) {
        // The group path takes the owner pin from packet.to. The single-chat path instead uses the
        // self pin resolved by LogicUtils.pickUidFromPacket.
        final String myPin = packet.to.pin;
        revoke_message.Body body = ((revoke_message) packet).body;
        final String uuid = body.uuid;
        final Long mid = body.mid;
        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {

                    @Override
                    public Boolean doInBackground() throws Exception {
                        // Checks that the group message exists, matching on group id, uuid and
                        // mid, off the calling thread.
                        return GroupMessageDbService.isChatMsgExist(myPin, packet.gid, uuid, mid);
                    }

                    @Override
                    public void onSuccess(Boolean isExist) {
                        if (isExist) {
                            // Marks the message revoked with status "1" and the current time. It
                            // then broadcasts with a null target and empty revoke content, and
                            // queues RevokeRunnable with a null venderId.
                            GroupMessageDbService.updateMsgRevokeStatus(myPin, uuid, "1", System.currentTimeMillis());
                            BCLocaLightweight.notifyRevokeMessage(context, uuid, null, myPin, "");
                            ContentDatabaseManager.getInstance().post(myPin, new RevokeRunnable(context, myPin, null,
                                    uuid, packet, ""));
                        }
                    }
                });
    }

    private void dealSingleChatRevoke(BaseMessage packet) {
        revoke_message.Body body = ((revoke_message) packet).body;
        // uidTemp supplies the self pin and the target app-pin. If it cannot be derived, nothing
        // is done.
        UidTempPojo uidTemp = LogicUtils.pickUidFromPacket(packet);
        if (uidTemp == null) {
            return;
        }
        // When "DDRevokeOptimize" is on, update only revokes messages already stored. When it is
        // off, update2 also stores a revoked record when the message is missing.
        boolean isOpenRevoke = FallbackSwitch.withJM6280("DDRevokeOptimize");
        if (isOpenRevoke) {
            update(packet, uidTemp, body);
        } else {
            update2(packet, uidTemp, body);
        }
    }

    private void update(final BaseMessage packet, final UidTempPojo uid, final revoke_message.Body body) {

        final String myPin = uid.getSelfPin();
        final String venderId = body.venderId;
        final String uuid = body.uuid;
        final Long mid = body.mid;

        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {

                    @Override
                    public Boolean doInBackground() throws Exception {
                        // The existence check matches target app-pin and mid only (uuid is null),
                        // while the status update afterwards is keyed by uuid.
                        boolean isExist = ChatDbHelper.isChatMsgExist(myPin, uid.getTargetAppPin(), null, mid);
                        if (!isExist) {
                            return false;
                        }

                        // revokeContentToB is stored together with the revoke status and the time.
                        ChatDbHelper.updateMsgRevokeStatus(myPin, uuid, "1", System.currentTimeMillis(),body.revokeContentToB);
                        return true;
                    }

                    @Override
                    public void onSuccess(Boolean isExist) {
                        // The broadcast and the RevokeRunnable happen only when the message
                        // existed and was updated; otherwise the revoke has no visible effect.
                        if (isExist) {
                            BCLocaLightweight.notifyRevokeMessage(context, uuid, uid.getTargetAppPin(), myPin, body.revokeContentToB);
                            ContentDatabaseManager.getInstance().post(myPin, new RevokeRunnable(context,
                                    myPin, venderId, uuid, packet, body.revokeContentToB));
                        }
                    }
                });
    }

    private void update2(final BaseMessage packet, UidTempPojo uid, final revoke_message.Body body) {
        final String myPin = uid.getSelfPin();
        final String uuid = body.uuid;
        final String venderId = body.venderId;
        final Long mid = body.mid;
        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {

                    @Override
                    public Boolean doInBackground() throws Exception {
                        // Same existence check as update: target app-pin and mid.
                        boolean isExist = ChatDbHelper.isChatMsgExist(myPin, uid.getTargetAppPin(), null, mid);
                        if (!isExist) {
                            if (packet instanceof revoke_message) {
                                TbChatMessages tbChatMsg = new TbChatMessages();
                                // If the original message is not stored yet, a TbChatMessages is
                                // filled from the revoke packet and saved, so a revoked record
                                // exists even for a message that never arrived. The save result
                                // decides whether listeners are told.
                                boolean isFillSuccess = tbChatMsg.fillMsgByRevoke(myPin, ((revoke_message) packet));
                                if (isFillSuccess) {
                                    boolean result = ChatDbHelper.saveChatMessage(myPin, tbChatMsg);
                                    LogUtils.i(TAG, ">>> revoke message [" + uuid + "]save result:" + result);
                                    return result;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }

                        } else {
                            // For a message that is already stored, this behaves like update:
                            // status "1", the current time and revokeContentToB.
                            ChatDbHelper.updateMsgRevokeStatus(myPin, uuid, "1", System.currentTimeMillis(),body.revokeContentToB);
                            return true;
                        }
                    }

                    @Override
                    public void onSuccess(Boolean saveResult) {
                        // True covers both a newly saved record and an updated existing message.
                        // Either way the broadcast and the follow-up RevokeRunnable run.
                        if (saveResult) {
                            BCLocaLightweight.notifyRevokeMessage(context, uuid, uid.getTargetAppPin(), myPin, body.revokeContentToB);
                            ContentDatabaseManager.getInstance().post(myPin, new RevokeRunnable(context,
                                    myPin, venderId, uuid, packet, body.revokeContentToB));
                        }
                    }
                });
    }
}
