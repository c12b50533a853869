/*
 * Builds the outgoing control messages: heartbeats, auth requests carrying either a token or an
 * aid, and TcpUpOut messages. Each builder fills a typed body and passes it to the matching
 * message constructor. createMsgId supplies a fresh id for auth and TcpUpOut messages, while
 * heartbeats reuse one fixed id.
 */
package com.jd.sdk.imcore.tcp.protocol;

import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.tcp.core.TcpConstants;
import com.jd.sdk.imcore.tcp.protocol.common.up.TcpUpAuth;
import com.jd.sdk.imcore.tcp.protocol.common.up.TcpUpHeartBeat;
import com.jd.sdk.imcore.tcp.protocol.common.up.TcpUpOut;
import com.jd.sdk.imcore.utils.ManifestUtils;
import com.jd.sdk.imcore.utils.TelephoneUtils;
import com.jd.sdk.imcore.utils.security.Md5EncryptUtil;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Date;
import java.util.UUID;

public class MessageFactory {

    public static BaseMessage createHeartbeatMsg(String mid, String fromApp, String mGroup, String attaches) {
        TcpUpHeartBeat.Body body = new TcpUpHeartBeat.Body();
        body.did = TelephoneUtils.getDeviceID();
        body.attaches = attaches;
        // Every heartbeat carries this same packet id.
        BaseMessage message = new TcpUpHeartBeat("C4A3E5E3-FBAD-4361-89E9-67E492921F74", mid, fromApp, mGroup, body);
        return message;
    }

    public static String createMsgId() {
        // Concatenates a dashless random UUID and the current epoch milliseconds, then hashes the
        // result with Md5EncryptUtil.md5, so the id's length and format come from that helper.
        String uuid = UUID.randomUUID().toString();
        StringBuilder builder = new StringBuilder(uuid.replace("-", ""));
        Date cDate = new Date();
        builder.append(cDate.getTime());
        String id = Md5EncryptUtil.md5(builder.toString());
        return id;
    }

    public static BaseMessage createTcpUpAuthMsgWithToken(String mid, String fromApp, String mGroup, String token, int presence, String app, String clientType) {
        return createTcpUpAuthMsg(mid, fromApp, mGroup, token, null, presence, app, clientType);
    }

    public static BaseMessage createTcpUpAuthMsgWithAid(String mid, String fromApp, String mGroup, String aid, int presence, String app, String clientType) {
        return createTcpUpAuthMsg(mid, fromApp, mGroup, null, aid, presence, app, clientType);
    }

    private static BaseMessage createTcpUpAuthMsg(String mid, String fromApp, String mGroup, String token, String aid,
                                                  int presence, String app, String clientType) {
        // Returns null when mid or fromApp is empty. The heartbeat and TcpUpOut builders make no
        // such check.
        if (!isParamsValid(mid, fromApp)) return null;
        // Passing both values is only logged; the message is still built with token and aid
        // together.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(aid)) {
            LogUtils2.error("MessageFactory", "ERROR: createTcpUpAuthMsg aid 和token 只能用一个");
        }
        TcpUpAuth.Body body = new TcpUpAuth.Body();
        body.clientKind = app;
        body.clientType = clientType;
        body.token = token;
        // The integer presence is converted by TcpConstants.getEnStatus before it goes into the
        // body.
        body.presence = TcpConstants.getEnStatus(presence);
        body.clientVersion = ManifestUtils.getVersionName(IMCoreApp.getApplication());
        body.lang = "zh_CN";
        BaseMessage message = new TcpUpAuth(createMsgId(), aid, mid, fromApp, mGroup, body);
        return message;
    }

    public static BaseMessage createTcpUpOutMsg(String mid, String fromApp, String mGroup, String status, String clientType) {
        TcpUpOut.Body body = null;
        // An empty status produces a message with a null body.
        if (!TextUtils.isEmpty(status)) {
            body = new TcpUpOut.Body();
            body.propagation = status;
            body.clientType = clientType;
        }
        // Default recipient, replaced by the configured server pin whenever a config center
        // exists.
        String appName = "@im.chat.example";
        if (IMCoreApp.getInstance().getConfigCenter() != null) {
            appName = IMCoreApp.getInstance().getConfigCenter().getServerPin();
        }
        TcpUpOut out = new TcpUpOut(createMsgId(), mid, fromApp, mGroup, appName, body);
        return out;
    }

    private static boolean isParamsValid(String mid, String fromApp) {
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(fromApp)) {
            return false;
        }
        return true;
    }

}
