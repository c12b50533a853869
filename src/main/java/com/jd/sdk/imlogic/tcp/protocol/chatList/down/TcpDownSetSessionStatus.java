/*
 * Handles a single downstream session-setting change. doProcess runs the base handling, clears the
 * pending timeout for the message id and stores this message in the model under
 * set_session_status. onGlobalAction resolves the local session key, applies shield and top to the
 * stored last-message row and saves it. It then sends a notify_set_session_status event with the
 * key, the settings and the message id.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatList.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.SessionMap;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Map;

public class TcpDownSetSessionStatus extends BaseMessage {
    private static final String TAG = TcpDownSetSessionStatus.class.getSimpleName();

    /**
     * 群聊
     */
    public static final int SESSION_TYPE_GROUP = 2;

    /**
     * 客服服务号
     */
    public static final int SESSION_TYPE_OFFICIAL_ACCOUNT = 10;


    /**
     * Same mapping as the batch status handler: group and official-account ids pass through, and a
     * four-part single-chat id yields the user pair that differs from myKey. For example, parts a,
     * x, b, y with myKey for b, y give the key for a, x. Type 1 has no constant here and falls
     * into the single-chat branch along with every other type.
     */
    private String resolveSessionKey(String serverSessionKey, int sessionType, String myKey) {
        if (sessionType == SESSION_TYPE_GROUP) {
            return serverSessionKey;    // 群聊，保持原KEY
        } else if (sessionType == SESSION_TYPE_OFFICIAL_ACCOUNT) {
            // 服务号，保持原KEY
            return serverSessionKey;
        } else {
            // 单聊：取对方的用户KEY
            String[] split = serverSessionKey.split(":");
            if (split.length != 4) {
                return serverSessionKey;
            }
            String str1 = AccountUtils.assembleUserKey(split[0], split[1]);
            if (TextUtils.equals(str1, myKey)) {
                return AccountUtils.assembleUserKey(split[2], split[3]);
            } else {
                return AccountUtils.assembleUserKey(split[0], split[1]);
            }
        }
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        if (!TextUtils.isEmpty(id)) {
            // 移除超时处理，保证消息入库统一处理
            model.removeTimeoutHandleMessage(id);
            model.putIncomeMsg("set_session_status", this);
        }
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }


    @Override
    protected String pickMyKey(BaseMessage message) {
        if (message.from != null) {
            return AccountUtils.assembleUserKey(message.from.pin, message.from.app);
        }
        return super.pickMyKey(message);
    }

    @Override
    public void onGlobalAction(AbstractCoreModel model, Map<String, Object> params) {
        LogUtils2.info(TAG, "onGlobalAction() >>>>>>");
        // Bodies of any other type are ignored, and no event is sent.
        if (this.body instanceof Body) {
            Body body = (Body) this.body;
            SessionMap sessionMap = body.sessionMap;
            if (sessionMap == null) {
                return;
            }
            String sessionKey = resolveSessionKey(body.sessionId, body.sessionType, mMyKey);
            TbLastMessage tbLastMessage = LastMessageDao.findBySessionKey(mMyKey, sessionKey);
            // Without a local row for the session nothing is saved and no event is sent.
            if (tbLastMessage == null) {
                return;
            }
            // Nonzero shield passes true to setShield and zero passes false; positive top gives
            // sort 10 and anything else 0. A null setting leaves the row's value as it was.
            if (sessionMap.shield != null) {
                tbLastMessage.opt = OptUtils.setShield(tbLastMessage.opt, sessionMap.shield != 0);
            }
            if (sessionMap.top != null) {
                tbLastMessage.sort = sessionMap.top > 0L ? 10 : 0;
            }
            LastMessageDao.updateWithTransaction(mMyKey, tbLastMessage);
            // 通知更新
            sendEventNotify(model, "notify_set_session_status", BundleUtils.getEventBundle(mMyKey, sessionKey, sessionMap, super.id));
        }
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    public static class Body extends BaseMessage.BaseBody {

        //会话类型
        @SerializedName("sessionType")
        @Expose
        public int sessionType;

        //会话Id
        @SerializedName("sessionId")
        @Expose
        public String sessionId;

        //会话参数
        @SerializedName("sessionMap")
        @Expose
        public SessionMap sessionMap;
    }
}
