/*
 * Sends register, bind or unbind, token-removal and open-receipt commands to the push server
 * through PushShortSocket, and resolves which device token to use. Bind and unbind go through
 * assembledData, which also stores the sent body as a NecessaryMessage keyed by appId and tag, so
 * RetryMsgFormat can rebuild it later. Registration builds its own body. On success it saves a
 * config string for the tag and, when a clientId is saved in preferences, follows with a bind for
 * the same tag. Token lookups prefer a stored or vendor token and fall back to
 * CommonUtil.getJdChannelDt. The sending methods log errors instead of throwing them.
 */
package com.weltetia.jdpush_new.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.MakeDeviceTokenListener;
import com.jd.push.common.util.NotificationUtil;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.RomUtil;
import com.jd.push.lib.MixPushManager;
import com.weltetia.jdpush_new.JDPushManager;
import com.weltetia.jdpush_new.connect.CallBack;
import com.weltetia.jdpush_new.connect.PushShortSocket;
import com.weltetia.jdpush_new.datahandle.JDPushMsgPackage;
import com.weltetia.jdpush_new.db.AppInfoDbUtil;
import com.weltetia.jdpush_new.db.NecessaryPageDbUtil;
import com.weltetia.jdpush_new.db.RecordOpenPushInfoUtil;
import com.weltetia.jdpush_new.entity.MessagePage;
import com.weltetia.jdpush_new.entity.dbEntity.AppInfo;
import com.weltetia.jdpush_new.entity.dbEntity.NecessaryMessage;
import com.weltetia.jdpush_new.entity.dbEntity.RecordPushInfo;
import com.weltetia.sdk.baseinfo.BaseInfo;

import org.json.JSONObject;

public class PushUtil {
    private static final String TAG = "PushUtil";

    /**
     * The body carries pin, deviceToken and DEVMODLE set to the tag. It is packaged under the
     * given code and sent, and the same string is then stored for retry.
     */
    public static void assembledData(final Context context, final int tag, final String pin, final String deviceToken, short code) {
        try {
            JSONObject bodyObj = new JSONObject();
            bodyObj.put("pin", pin);
            bodyObj.put("deviceToken", deviceToken);
            //这里手机header包体时 tag 也起到device的作用
            bodyObj.put("DEVMODLE", tag);
            //将数据放入即时通讯模块
            MessagePage pushPage = JDPushMsgPackage.getInstance().packageMessage(context, code, bodyObj.toString());
            PushShortSocket.getInstance().createSocket(context, pushPage, tag, CommonUtil.getAppID(context));
            // This runs only after packaging and createSocket return without throwing. If either
            // fails, the Throwable catch skips it and nothing is stored for retry.
            updateNecessaryPage(context, bodyObj.toString(), code);
        } catch (Throwable e) {
            /**
             * 【备忘】开线程中调用需要注意抛出所有异常的捕获
             */
            LogUtils.getInstance().e(TAG, "绑定或者解绑失败", e);
        }
    }

    /**
     * 在子线程中获取deviceToken，数据库中没有时使用京东通道的deviceToken
     */
    public static void getDeviceToken(final Context context, final MakeDeviceTokenListener mMakeDeviceTokenListener) {
        // Each call starts a new thread, and the listener is invoked on that thread, not the
        // caller's. The listener must switch threads itself before touching the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String deviceToken;
                try {
                    AppInfoDbUtil appInfoDbUtil = AppInfoDbUtil.getInstance(context);
                    AppInfo appInfo = appInfoDbUtil.findAppByAppid(CommonUtil.getAppID(context));
                    // If findAppByAppid returns null, the call on appInfo throws
                    // NullPointerException. The catch below then falls back to the channel token
                    // as well.
                    if (TextUtils.isEmpty(appInfo.getDeviceToken())) {
                        deviceToken = CommonUtil.getJdChannelDt(context);
                    } else {
                        deviceToken = appInfo.getDeviceToken();
                    }
                } catch (Exception e) {
                    LogUtils.getInstance().e(TAG, "DB获取DT失败重新生成");
                    deviceToken = CommonUtil.getJdChannelDt(context);
                }
                // The listener is called exactly once per call, outside the try. An exception
                // thrown by the listener is not caught and ends the thread.
                mMakeDeviceTokenListener.getDeviceToken(deviceToken);
            }
        }).start();
    }

    /**
     * Looks up a per-device preference key, for example device 7 reads "rom_deviceToken7". An
     * absent or empty value falls back to the channel token.
     */
    public static String getToken(Context context, int device) {
        String dt = (String) PushSPUtil.getInstance().get(context, "rom_deviceToken" + device, "");
        LogUtils.getInstance().e(TAG, "厂商dt=" + dt);
        if (TextUtils.isEmpty(dt)) {
            return CommonUtil.getJdChannelDt(context);
        } else {
            return dt;
        }
    }

    public static String getUuid(Context context) {
        return CommonUtil.getUuid(context);
    }

    /**
     * 发送推送的打开回执
     */
    public static void recordOpenPushInfoAssembledData(Context ctx, short code, String clientId) {
        try {
            if (!TextUtils.isEmpty(clientId)) {
                JSONObject object = new JSONObject(clientId);
                object.optString("msgId");
            } else {
                LogUtils.getInstance().e(TAG, "clientId为空 打开回执失败");
                return;
            }
            //打开回执
            MessagePage pushPage = JDPushMsgPackage.getInstance().packageMessage(ctx, code, clientId);
            // The tag passed to the socket is RomUtil.getDevice(), not a caller-supplied tag.
            PushShortSocket.getInstance().createSocket(ctx, pushPage, RomUtil.getDevice(), CommonUtil.getAppID(ctx));
        } catch (Exception e) {
            LogUtils.getInstance().e(TAG, "recordOpenPush失败");
        }
    }

    /**
     * Stores an open record with status "1", the command as a string and msgSeq as the open id,
     * through RecordOpenPushInfoUtil. Failures are only printed. Records of this type are what
     * RetryMsgFormat.getOpenMsgPage takes.
     */
    private static void recordOpenPushPage(Context context, String messageBody, short code, String msgSeq) {
        try {
            String appId = CommonUtil.getAppID(context);
            RecordPushInfo pushInfo = new RecordPushInfo();
            pushInfo.setAppId(appId);
            pushInfo.setCommad(String.valueOf(code));
            pushInfo.setMsgBody(messageBody);
            pushInfo.setStatus("1");
            pushInfo.setMsgSeq(msgSeq);//存入打开Id
            RecordOpenPushInfoUtil.getInstance(context).addItem(pushInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends registration with the fixed command 1001 whatever code the caller uses. The page is
     * built directly rather than through JDPushMsgPackage, and it is not stored as a
     * NecessaryMessage.
     */
    public static void registerDevTokenAssembledData(final Context context, final int tag, final String deviceToken) {
        try {
            String appId = CommonUtil.getAppID(context);
            String secret = CommonUtil.getAppSecret(context);
            if (TextUtils.isEmpty(deviceToken) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(secret)) {
                // The secret is masked as "***" in the log, and an empty secret shows as "".
                LogUtils.getInstance().e(TAG, "注册失败,deviceToken=" + deviceToken + ",appid=" + appId + ",appSecret=" + (TextUtils.isEmpty(secret) ? "" : "***"));
                return;
            }
            LogUtils.getInstance().e(TAG, "deviceToken" +
                    ":" + deviceToken);
            boolean opened = NotificationUtil.isNotificationOpen(context);
            int pushOpenEnable = opened ? 1 : 0;
            // The override applies only to tag 7 and only when the mix-push config says to ignore
            // closed notifications.
            if (tag == 7 && MixPushManager.getConfig().isJdChannelIgnoreNotificationClosed()) {
                //京东通道配置为忽略通知关闭时，开关状态默认为开
                pushOpenEnable = 1;
            }
            String version_app = CommonUtil.getVersionName(context);
            String deviceBrand = BaseInfo.getDeviceModel();
            String deviceRom = CommonUtil.getDeviceVersion();
            // The callback may run after this method returns, so it holds the Application context
            // instead of the caller's possibly short-lived Context.
            final Application applicationContext = (Application) (context instanceof Application ? context : context.getApplicationContext());
            MessagePage registPage = new MessagePage();
            registPage.setCommand((short) 1001);
            JSONObject commandBody = new JSONObject();
            commandBody.put("deviceToken", deviceToken);
            commandBody.put("deviceTokenSrc", tag);//device ---> tag
            commandBody.put("pushEnable", pushOpenEnable);//是否接收推送 1通知开，0通知关,通知开关相关
            // A non-numeric appid throws NumberFormatException, which the Throwable catch logs,
            // and nothing is sent.
            commandBody.put("appid", Integer.valueOf(appId));
            commandBody.put("appSecret", secret);
            commandBody.put("osVersion", CommonUtil.getSdkVersion());
            commandBody.put("appVersion", version_app);
            commandBody.put("deviceType", 2);
            commandBody.put("pkgName", CommonUtil.getPackageName(context));
            commandBody.put("uuid", CommonUtil.getUuid(context));
            commandBody.put("deviceCategory", RomUtil.getDeviceCategory());//设备类型
            commandBody.put("sdkVersion", "5.1.3.2");
            String romSdkVersion = CommonUtil.getRomSdkVersion(tag);
            LogUtils.getInstance().d(TAG, "rom sdk version : " + romSdkVersion);
            commandBody.put("romSdkVersion", romSdkVersion);
            commandBody.put("deviceBrand", deviceBrand);
            commandBody.put("deviceRom", deviceRom);
            registPage.setMsgBody(commandBody.toString());
            // Joins eight values with hyphens, using %d for device category and pushEnable. For
            // example, token "abc", category 1 and pushEnable 1 give
            // "abc-<os>-<sdkVer>-<appVer>-1-<brand>-1-<rom>".
            final String dtConfig = String.format("%s-%s-%s-%s-%d-%s-%d-%s", deviceToken, CommonUtil.getSdkVersion(), CommonUtil.getSdkVer(context), version_app, Integer.valueOf(RomUtil.getDeviceCategory()), deviceBrand, Integer.valueOf(pushOpenEnable), deviceRom);
            PushShortSocket.getInstance().createSocket(context, registPage, tag, CommonUtil.getAppID(context), new CallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.getInstance().i(TAG, "save dt config:" + dtConfig);
                    // The config is saved per tag and only after a successful send.
                    PushSPUtil.saveRegisteredDtConfig(applicationContext, tag, dtConfig);

                    // A bind follows registration only when a clientId is saved, using the same
                    // tag and the token just registered, so the binding matches that token.
                    String dt = (String) PushSPUtil.getInstance().get(applicationContext, "clientId", "");
                    if (!TextUtils.isEmpty(dt)) {
                        JDPushManager.bindClientId(applicationContext, tag, dt, deviceToken);
                    }
                }

                // A non-zero response code or an exception leaves nothing saved and triggers no
                // bind.
                @Override
                public void onResponseCodeNot0(int responseCode, String detail) {

                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, "注册DT失败" + e);
        }
    }

    /**
     * Sends appSecret, appid and deviceToken under the given code and tag. Nothing is stored for
     * retry, so a failed removal is only logged.
     */
    public static void removeDeviceToken(Context context, int tag, String deviceToken, short code) {
        try {
            JSONObject commandBody = new JSONObject();
            commandBody.put("appSecret", CommonUtil.getAppSecret(context));
            commandBody.put("appid", CommonUtil.getAppID(context));
            commandBody.put("deviceToken", deviceToken);
            MessagePage removeTokenPage = JDPushMsgPackage.getInstance().packageMessage(context, code, commandBody.toString());
            PushShortSocket.getInstance().createSocket(context, removeTokenPage, tag, CommonUtil.getAppID(context));
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, "", e);
        }
    }

    /**
     * 存储重发的消息即时通讯类目
     */
    private static void updateNecessaryPage(Context context, String messageBody, short code) {
        try {
            JSONObject messageBodyObj = new JSONObject(messageBody);
            String appId = CommonUtil.getAppID(context);
            if (TextUtils.isEmpty(appId)) return;
            NecessaryMessage necessaryMessage = new NecessaryMessage();
            String primaryKeyId = getPrimaryKeyId(code, appId, messageBodyObj);
            if (primaryKeyId != null) {
                necessaryMessage.setId(primaryKeyId);
            }
            necessaryMessage.setAppSecret(CommonUtil.getAppSecret(context));
            necessaryMessage.setVersion_app(CommonUtil.getVersionName(context));
            necessaryMessage.setVersion_os(CommonUtil.getSdkVersion());
            necessaryMessage.setTimeStamp(String.valueOf(System.currentTimeMillis()));
            necessaryMessage.setAppId(appId);
            necessaryMessage.setCommand(String.valueOf(code));
            necessaryMessage.setStatus("1");
            necessaryMessage.setMsgBody(messageBody);
            necessaryMessage.setTime(0);
            NecessaryPageDbUtil.getInstance(context).updateItem(necessaryMessage);
        } catch (Exception e) {
            LogUtils.getInstance().e(TAG, "存储数据失败" + e.toString());
        }
    }

    /**
     * 生成数据库key，其他命令返回 null
     */
    private static String getPrimaryKeyId(short code, String appId, JSONObject body) {
        // optInt gives 0 when DEVMODLE is missing. With appId "100" and DEVMODLE 7, code 1001
        // gives "10071001", while 1003 and 1005 both give "1007", so those two commands share one
        // key for the same app and tag.
        String primaryKeyId = null;
        switch (code) {
            case 1001:
                primaryKeyId = appId + body.optInt("DEVMODLE") + String.valueOf(code);
                break;
            case 1003:
                primaryKeyId = appId + body.optInt("DEVMODLE");
                break;
            case 1005:
                primaryKeyId = appId + body.optInt("DEVMODLE");
                break;
            default:
                break;
        }
        return primaryKeyId;
    }
}
