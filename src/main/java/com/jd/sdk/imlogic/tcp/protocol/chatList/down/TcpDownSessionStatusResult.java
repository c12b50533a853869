/*
 * Handles a downstream batch of session settings in two stages. doProcess clears the pending
 * timeout for the message id and files this message in a shared model map under
 * session_status_result, keyed by that id. onGlobalAction maps each server session id to a local
 * key, updates shield and sort on the stored last-message row, and collects one SessionStatusBean
 * per updated row. It ends with a notify_session_status_result event carrying the body version and
 * those beans.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatList.down;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.SessionMap;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TcpDownSessionStatusResult extends BaseMessage {
    private static final String TAG = TcpDownSessionStatusResult.class.getSimpleName();

    /**
     * 单聊
     */
    public static final int SESSION_TYPE_SINGLE = 1;

    /**
     * 群聊
     */
    public static final int SESSION_TYPE_GROUP = 2;

    /**
     * 客服服务号
     */
    public static final int SESSION_TYPE_OFFICIAL_ACCOUNT = 10;


    /**
     * Single chats arrive as a four-part id joined by colons, and the user pair that is not the
     * current account becomes the key. For example, with parts a, x, b, y and myKey equal to
     * assembleUserKey(a, x), the result is assembleUserKey(b, y). If myKey matches neither pair,
     * the first pair is returned. Group and official-account ids, and single-chat ids that do not
     * split into exactly four parts, come back unchanged.
     */
    @Nullable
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
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        if (!TextUtils.isEmpty(id)) {
            // 移除超时处理，保证消息入库统一处理
            model.removeTimeoutHandleMessage(id);

            // The map is read from the model and written back, so results stored under other ids
            // survive, and a repeated id replaces the earlier message.
            Map<String, TcpDownSessionStatusResult> map = (Map<String, TcpDownSessionStatusResult>)
                    model.getNormalMessageMapValue("session_status_result");
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(id, this);
            model.putIncomeMsg("session_status_result", map);
        }
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    @Override
    public void onGlobalAction(AbstractCoreModel model, Map<String, Object> params) {
        LogUtils2.info(TAG, "onGlobalAction() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        List<Session> sessions = body.sessions;
        ArrayList<SessionStatusBean> resultBeans = new ArrayList<>();
        if (!ListUtils.isEmpty(sessions)) {
            for (Session session : sessions) {
                SessionMap sessionMap = session.sessionMap;
                // A session with no settings or no local last-message row is skipped: no database
                // write and no bean.
                if (sessionMap == null) {
                    continue;
                }
                String sessionKey = resolveSessionKey(session.sessionId, session.sessionType, mMyKey);
                if (sessionKey == null) {
                    continue;
                }
                TbLastMessage tbLastMessage = LastMessageDao.findBySessionKey(mMyKey, sessionKey);
                if (tbLastMessage == null) {
                    continue;
                }
                // 更新数据库
                if (sessionMap.shield != null) {
                    // OptUtils.setShield gets true for any nonzero shield and false for zero; a
                    // missing shield leaves opt unchanged.
                    tbLastMessage.opt = OptUtils.setShield(tbLastMessage.opt, sessionMap.shield != 0);
                }
                if (sessionMap.top != null) {
                    // Any positive top gives sort 10 and zero or less gives 0, so top 5 and top 1
                    // sort the same way; a missing top keeps the old sort.
                    tbLastMessage.sort = sessionMap.top > 0L ? 10 : 0;
                }
                LastMessageDao.updateWithTransaction(mMyKey, tbLastMessage);

                // 回调
                SessionStatusBean rb = new SessionStatusBean();
                rb.setMyKey(tbLastMessage.myKey);
                rb.setSessionKey(sessionKey);
                // Shield and top go into the bean as received, so either may be null when the
                // server left it out.
                rb.setShield(sessionMap.shield);
                rb.setTop(sessionMap.top);

                resultBeans.add(rb);
            }
        }

        // The event is sent whenever the body exists, even if no row was updated, in which case
        // beans is empty.
        Result result = new Result();
        result.ver = body.ver;
        result.beans = resultBeans;

        // 通知会话更新
        sendEventNotify(model, "notify_session_status_result", BundleUtils.getEventBundle(mMyKey, result, id));
    }

    public static class Result implements Serializable {
        public long ver;
        public ArrayList<SessionStatusBean> beans;
    }

    public static class Body extends BaseMessage.BaseBody {
        @SerializedName("ver")
        @Expose
        public long ver;

        @SerializedName("sessions")
        @Expose
        public List<Session> sessions;
    }

    public static class Session implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("sessionType")
        @Expose
        public int sessionType;

        @SerializedName("sessionId")
        @Expose
        public String sessionId;

        @SerializedName("sessionMap")
        @Expose
        public SessionMap sessionMap;
    }
}
