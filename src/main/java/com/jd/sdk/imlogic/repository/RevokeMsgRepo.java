/*
 * Handles a revoke request and reports its outcome through mRevokeData and the inherited loading
 * LiveData. Sending stores the returned packet id, posts loading true and schedules a timeout
 * message. An ack or failure packet whose id matches cancels the timeout, posts success or failure
 * and ends loading. If neither arrives, the timeout posts failure. Revoke notices pushed by the
 * server are posted as successes with their session key. Only one packet id is held, so a new send
 * replaces the one being awaited.
 */
package com.jd.sdk.imlogic.repository;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.TcpConstants;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAck;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.RevokeMsgBean;
import com.jd.sdk.imlogic.utils.BundleUtils;

@Deprecated
public class RevokeMsgRepo extends DDBaseRepository implements IMessageReceiver {

    /**
     * Packet id of the request being awaited; ack and failure packets with another id are ignored.
     */
    private String mPacketId;

    @SuppressLint("HandlerLeak")
    private final Handler mTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Clearing the id makes a reply that arrives after the timeout be ignored.
            mPacketId = null;
            revokeFailure();
            mLoadingLiveData.postValue(false);
        }
    };

    private final MutableLiveData<RevokeMsgBean> mRevokeData = new MutableLiveData<>();

    private void revokeFailure() {
        RevokeMsgBean revokeMsgBean = new RevokeMsgBean();
        revokeMsgBean.setSucceed(false);
        getRevokeData().postValue(revokeMsgBean);
    }

    private void revokeMsg(String msgId, String sessionKey) {
        RevokeMsgBean revokeMsgBean = new RevokeMsgBean();
        revokeMsgBean.setSucceed(true);
        revokeMsgBean.setSessionKey(sessionKey);
        revokeMsgBean.setMsgId(msgId);

        getRevokeData().postValue(revokeMsgBean);

    }

    public RevokeMsgRepo() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    public MutableLiveData<RevokeMsgBean> getRevokeData() {
        return mRevokeData;
    }

    @Override
    public void onCleared() {
        IMLogic.getInstance().removeMessageReceiver(this);

        // Drops a pending timeout so it cannot post failure after the repo is cleared.
        mTimeOutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onEventNotify(ICoreContext iCoreContext, String key, Bundle bundle) {
        if (TextUtils.equals(key, "notify_down_revoke")) {
            TbChatMessage data = BundleUtils.getData(bundle);
            // A server-pushed revoke carries the message, so its session key can be reported,
            // unlike the ack path.
            revokeMsg(data.msgId, data.sessionKey);
        }
    }

    @Override
    public void onPacketSent(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {

    }

    @Override
    public void onPacketReceived(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {
        // 撤回  如果返回是撤回  被撤回的msgId也会放回来
        if (TextUtils.equals("ack", baseMessage.type)) {
            TcpDownAck.Body body = (TcpDownAck.Body) baseMessage.body;
            // Reacts only to revoke_message acks for the awaited packet; the ack gives the revoked
            // msgId but no session key, so null is passed.
            if ("revoke_message".equals(body.type) && TextUtils.equals(mPacketId, baseMessage.id)) {
                mTimeOutHandler.removeMessages(0);
                String msgId = body.uuid;
                revokeMsg(msgId, null);
                mLoadingLiveData.postValue(false);
            }
        }else if(TextUtils.equals("failure", baseMessage.type)){
            TcpDownFailure.Body body = (TcpDownFailure.Body) baseMessage.body;
            // A failure packet without a body is ignored and the timeout stays scheduled.
            if(body == null){
                return;
            }
            if(TextUtils.equals(body.type, "revoke_message") && TextUtils.equals(mPacketId, baseMessage.id)){
                revokeFailure();
                mTimeOutHandler.removeMessages(0);
                mLoadingLiveData.postValue(false);
            }
        }
    }

    public void sendRevokeMessage(String myKey, String sessionId, String sessionKey, TbChatMessage message) {
        mPacketId = IMLogic.getInstance().getChatApi().sendRevokeMessage(myKey, sessionId, sessionKey, message.msgId, message.mid);
        mLoadingLiveData.postValue(true);
        // Loading is ended by whichever comes first: the matching ack, the matching failure or
        // this timeout.
        mTimeOutHandler.sendEmptyMessageDelayed(0, TcpConstants.TCP_PROTOCOL_REQUEST_TIMEOUT);
    }

    public void sendRevokeMessage(String myKey, String sessionKey, TbChatMessage message) {
        // Same as the overload above, but without a session id.
        mPacketId = IMLogic.getInstance().getChatApi().sendRevokeMessage(myKey, sessionKey, message.msgId, message.mid);
        mLoadingLiveData.postValue(true);
        mTimeOutHandler.sendEmptyMessageDelayed(0, TcpConstants.TCP_PROTOCOL_REQUEST_TIMEOUT);
    }
}
