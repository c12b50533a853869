/*
 * Rebuilds outgoing MessagePage objects from stored records so that bind, unbind, register and
 * open-receipt commands can be sent again. Each static method sets the caller's command code on a
 * new page, parses the stored JSON body, copies the fields it needs into a fresh JSON command body
 * and returns the page. Each method returns null when a required value is empty or when any
 * exception is thrown during parsing or building, so callers must check for null. The methods
 * share no state.
 */
package com.weltetia.jdpush_new.jsonformat;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.NetWorkUtil;
import com.jd.push.common.util.NotificationUtil;
import com.jd.push.common.util.RomUtil;
import com.weltetia.jdpush_new.entity.MessagePage;
import com.weltetia.jdpush_new.entity.dbEntity.NecessaryMessage;
import com.weltetia.jdpush_new.entity.dbEntity.RecordPushInfo;
import com.weltetia.jdpush_new.util.PushUtil;
import com.weltetia.sdk.baseinfo.BaseInfo;

import org.json.JSONObject;

public class RetryMsgFormat {
    private static final String TAG = "RetryMsgFormat";

    /**
     * Rebuilds a bind command from a body shaped like the one PushUtil.assembledData stores,
     * holding pin, deviceToken and DEVMODLE. A missing pin or DEVMODLE key makes getString or
     * getInt throw, which ends in the catch and returns null.
     */
    public static MessagePage bindClientPage(Context context, short code, NecessaryMessage
            necessaryMessage) {
        MessagePage messagePage = new MessagePage();
        messagePage.setCommand(code);
        try {
            String appid = necessaryMessage.getAppId();
            String appSecret = necessaryMessage.getAppSecret();
            JSONObject messageBody = new JSONObject(necessaryMessage.getMsgBody());
            String userFlag = messageBody.getString("pin");
            String deviceToken;
            // DEVMODLE carries the tag passed to assembledData. For tag 7 the stored token is
            // ignored and the current token from CommonUtil.getJdChannelDt is used, so a token
            // that changed since the first attempt is picked up.
            if (7 == messageBody.getInt("DEVMODLE")) {
                deviceToken = CommonUtil.getJdChannelDt(context);
            } else {
                deviceToken = messageBody.getString("deviceToken");
            }
            LogUtils.getInstance().e(TAG, "RetryMsgFormat.deviceToken=" + deviceToken);
            if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(deviceToken)) {
                // The secret is checked only after appid and token pass. An empty value in any of
                // the three gives null, so no command is sent without it.
                if (TextUtils.isEmpty(appSecret)) return null;
                JSONObject commandBody = new JSONObject();
                // The appid goes out as a JSON number, for example "1234" becomes 1234. A
                // non-numeric appid throws NumberFormatException, which is caught below and yields
                // null.
                commandBody.put("appid", Integer.valueOf(appid));
                commandBody.put("appSecret", appSecret);
                commandBody.put("pin", userFlag.trim());
                commandBody.put("deviceToken", deviceToken);
                messagePage.setMsgBody(commandBody.toString());
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.getInstance().e(TAG, "RetryMsgFormat.e1=" + e.getMessage());
            return null;
        }
        return messagePage;
    }

    /**
     * 重发的 消息打开回执
     */
    public static MessagePage getOpenMsgPage(Context context, short code, RecordPushInfo recordPushInfo) {
        MessagePage messagePage = new MessagePage();
        messagePage.setCommand(code);
        try {
            String appId = CommonUtil.getAppID(context);
            String secret = CommonUtil.getAppSecret(context);
            String networkType = NetWorkUtil.getNetworkTypeS(context);
            //格式化包体 --> Json
            JSONObject messageBody = new JSONObject(recordPushInfo.getMsgBody());
            String msgId = messageBody.optString("msgId");
            String echo = messageBody.optString("echo");
            String flowId = messageBody.optString("flowId");
            String deviceToken = PushUtil.getToken(context, RomUtil.getDevice());
            String deviceTokenSrc = messageBody.optString("deviceTokenSrc");
            String msgType = messageBody.optString("msgType");

            JSONObject commandBody = new JSONObject();
            // The appid goes out as a string here, while bind and unbind convert it to a number.
            commandBody.put("appid", appId);
            commandBody.put("msgId", msgId);
            commandBody.put("echo", echo);
            commandBody.put("appSecret", secret);
            commandBody.put("networkType", networkType);
            commandBody.put("flowId", flowId);
            commandBody.put("deviceToken", deviceToken);
            commandBody.put("deviceTokenSrc", deviceTokenSrc);
            commandBody.put("msgType", msgType);
            messagePage.setMsgBody(commandBody.toString());
        } catch (Exception e) {
            LogUtils.getInstance().e("PushMsgFormat", "exception=" + e.getMessage());
            return null;
        }
        return messagePage;
    }

    /**
     * Builds the register command body. deviceToken and deviceTokenSrc must be present in the
     * stored body, or getString or getInt throws and null is returned. appSecret is copied without
     * an emptiness check.
     */
    public static MessagePage getRegistsPage(Context context, short code, NecessaryMessage necessaryMessage) {
        MessagePage messagePage = new MessagePage();
        // The notification state is read when the page is rebuilt, not when the record was stored,
        // so pushEnable reflects the current setting.
        boolean opened = NotificationUtil.isNotificationOpen(context);
        int pushOpenEnable = opened ? 1 : 0;
        messagePage.setCommand(code);
        try {
            String appId = necessaryMessage.getAppId();
            String appSecret = necessaryMessage.getAppSecret();
            JSONObject messageBody = new JSONObject(necessaryMessage.getMsgBody());
            String deviceToken = messageBody.getString("deviceToken");
            int deviceTokenSrc = messageBody.getInt("deviceTokenSrc");
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(deviceToken)) {
                JSONObject commandBody = new JSONObject();
                commandBody.put("appid", appId);
                commandBody.put("appSecret", appSecret);
                commandBody.put("deviceToken", deviceToken);
                commandBody.put("osVersion", CommonUtil.getSdkVersion());
                commandBody.put("appVersion", CommonUtil.getVersionName(context));
                commandBody.put("deviceType", 2);
                commandBody.put("pkgName", CommonUtil.getPackageName(context));
                commandBody.put("uuid", CommonUtil.getUuid(context));
                commandBody.put("deviceCategory", RomUtil.getDeviceCategory());
                commandBody.put("deviceTokenSrc", deviceTokenSrc);
                commandBody.put("sdkVersion", "5.1.3.2");
                commandBody.put("deviceBrand", BaseInfo.getDeviceModel());
                commandBody.put("deviceRom", CommonUtil.getDeviceVersion());
                commandBody.put("pushEnable", pushOpenEnable);
                messagePage.setMsgBody(commandBody.toString());
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return messagePage;
    }

    /**
     * Rebuilds an unbind command under the same rules as bindClientPage. pin and DEVMODLE are read
     * before appid is checked, so a body missing either returns null even when the appid is valid.
     */
    public static MessagePage unBindClientIDPage(Context context, short code, NecessaryMessage necessaryMessage) {
        MessagePage messagePage = new MessagePage();
        messagePage.setCommand(code);
        try {
            JSONObject messageBody = new JSONObject(necessaryMessage.getMsgBody());
            String pin = messageBody.getString("pin");
            int devMode = messageBody.getInt("DEVMODLE");
            String appId = necessaryMessage.getAppId();
            String appSecret = necessaryMessage.getAppSecret();
            String deviceToken = null;
            // As in bind, tag 7 swaps the stored token for the current channel token.
            if (7 == devMode) {
                deviceToken = CommonUtil.getJdChannelDt(context);
            } else {
                deviceToken = messageBody.getString("deviceToken");
            }
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(deviceToken)) {
                if (TextUtils.isEmpty(appSecret)) return null;
                JSONObject commandBody = new JSONObject();
                commandBody.put("appid", Integer.valueOf(appId));
                commandBody.put("appSecret", appSecret);
                commandBody.put("pin", pin.trim());
                commandBody.put("deviceToken", deviceToken);
                messagePage.setMsgBody(commandBody.toString());
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.getInstance().e(TAG, "RetryMsgFormat.e1=" + e.getMessage());
            return null;
        }
        return messagePage;
    }
}
