/*
 * Routes decoded long-connection frames, each a command code plus JSON text, and handles the
 * server's replies to the client's requests. Login replies set the heartbeat step and start the
 * heartbeat, or close the socket. Heartbeat replies lower a shared static counter. The three
 * message kinds are parsed into a PushMsg, broadcast to the host app when the raw text contains
 * its package name, and then sent back through JDPushEventHandler.sendJDMessage under a separate
 * command. Public doAfter* methods handle replies for device-token registration and client-id bind
 * and unbind, updating SharedPreferences caches and database rows or broadcasting failures.
 * sendNecessaryPage and sendRecordPushPage resend database rows whose status is "1", and the
 * success handlers switch matching necessary-page rows to "0" so later resends skip them.
 */
package com.weltetia.jdpush_new.datahandle;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.constant.Command;
import com.jd.push.common.constant.Constants;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.DateUtils;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushMessageUtil;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.lib.MixPushManager;
import com.weltetia.jdpush_new.connect.CallBack;
import com.weltetia.jdpush_new.connect.PushSocket;
import com.weltetia.jdpush_new.db.AppInfoDbUtil;
import com.weltetia.jdpush_new.db.NecessaryPageDbUtil;
import com.weltetia.jdpush_new.db.RecordOpenPushInfoUtil;
import com.weltetia.jdpush_new.entity.DeviceTokenContext;
import com.weltetia.jdpush_new.entity.dbEntity.AppInfo;
import com.weltetia.jdpush_new.entity.dbEntity.NecessaryMessage;
import com.weltetia.jdpush_new.entity.dbEntity.PushMsg;
import com.weltetia.jdpush_new.entity.dbEntity.RecordPushInfo;
import com.weltetia.jdpush_new.util.RetryUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析长连接下发的消息
 */

public class JDPushMsgParse {
    private static final String TAG = JDPushMsgParse.class.getSimpleName();
    private LogUtils mLog = LogUtils.getInstance();
    /**
     * Single shared instance, created lazily by getInstance and reused by every later call.
     */
    private static JDPushMsgParse msgParse = null;

    public static JDPushMsgParse getInstance() {
        if (msgParse == null) {
            msgParse = new JDPushMsgParse();
        }
        return msgParse;
    }

    /**
     * 解析接收消息：登录、心跳、透传消息、场站消息
     *
     * @param context
     * @param command
     * @param msg
     */
    public void parseMessage(Context context, short command, String msg) {
        // Commands rejected by Command.isValidRecCommand are logged and dropped before the switch.
        // Valid commands that have no case below fall to default and do nothing.
        if (Command.isValidRecCommand(command)) {
            mLog.e(TAG, "parseMessage command: %s,msg: %s, %s ", command, msg, DateUtils.currentTime());
        } else {
            mLog.e(TAG, "ERROR:无效指令,command:%s,msg:%s", command, msg);
            return;
        }
        switch (command) {
            case 2002:
                // 登录返回
                doAfterAPPLogin(context, msg);
                break;
            case 2004:
                // 心跳
                doAfterHeartBeat(context, msg);
                break;
            case 2005:
                parseJDPushMsg(context, msg, command);
                break;
            case 2009:
                parseExtStation(context, msg, command);
                break;
            case 2007:
                parseJDStation(context, msg, command);
                break;
            default:
                break;
        }
    }

    /**
     * Handles command 2009. The PushMsg is built before the try, so if msg is not valid JSON the
     * finally block still sends an empty PushMsg. Missing keys take the org.json defaults: an
     * absent appid becomes "0" and absent strings become "". For example, {"appid":5,"title":"t"}
     * gives appId "5", title "t" and an empty payload.
     */
    private void parseExtStation(Context context, String msg, short command) {
        if (TextUtils.isEmpty(msg)) {
            LogUtils.getInstance().e(TAG, "解析消息体数据，msg为空");
        } else {
            LogUtils.getInstance().d(TAG, "command:%s, msg:%s", command, msg);

            PushMsg pushMsg = new PushMsg();
            try {
                JSONObject jsonObject = new JSONObject(msg);
                pushMsg.setAppId(String.valueOf(jsonObject.optInt("appid")));
                pushMsg.setTitle(jsonObject.optString("title"));
                pushMsg.setPayload(jsonObject.optString("payload"));
                pushMsg.setPackageName(jsonObject.optString("packageName"));
                pushMsg.setEcho(jsonObject.optString("echo"));
                pushMsg.setFlowId(jsonObject.optString("flowId"));
                pushMsg.setExtras(jsonObject.optString("extras"));
                pushMsg.setMsgId(jsonObject.optString("msgId"));
                pushMsg.setMsgType(jsonObject.optInt("msgType"));
                pushMsg.setDeviceTokenSrc(jsonObject.optInt("deviceTokenSrc"));

                // The match is a substring search over the whole raw JSON text, not only the
                // packageName field, so the app name appearing in any value also triggers the
                // broadcast.
                if (msg.contains(CommonUtil.getPackageName(context))) {
                    LogUtils.getInstance().e(TAG, "收到消息，开始发送广播 ----------- ");
                    PushMessageUtil.sendMsgToAppBroadcast(context, 11, 7, msg);
                }

            } catch (JSONException e) {
                LogUtils.getInstance().e(TAG, e.toString());
            } finally {
                // Runs on success and after a JSONException alike, so every non-empty message
                // sends a 2010 frame carrying whatever fields were set before parsing stopped.
                JDPushEventHandler.getInstance().sendJDMessage(4, (short) 2010, PushMsg.toJson(pushMsg), context);
            }
        }
    }

    /**
     * 解析透传消息数据
     *
     * @param context
     * @param msg
     * @param command
     */
    private void parseJDPushMsg(Context context, String msg, short command) {
        // Handles command 2005 in the same way as parseExtStation, and also reads callbackParam.
        // The broadcast is delegated to sendMsg with type 2, and the finally block sends the
        // PushMsg under command 2006.
        if (TextUtils.isEmpty(msg)) {
            LogUtils.getInstance().e(TAG, "解析消息体数据，msg为空");
        } else {
            LogUtils.getInstance().d(TAG, "command:%s, msg:%s", command, msg);

            PushMsg pushMsg = new PushMsg();
            try {
                JSONObject jsonObject = new JSONObject(msg);
                pushMsg.setAppId(String.valueOf(jsonObject.optInt("appid")));
                pushMsg.setTitle(jsonObject.optString("title"));
                pushMsg.setPayload(jsonObject.optString("payload"));
                pushMsg.setPackageName(jsonObject.optString("packageName"));
                pushMsg.setEcho(jsonObject.optString("echo"));
                pushMsg.setFlowId(jsonObject.optString("flowId"));
                pushMsg.setExtras(jsonObject.optString("extras"));
                pushMsg.setMsgId(jsonObject.optString("msgId"));
                pushMsg.setMsgType(jsonObject.optInt("msgType"));
                pushMsg.setDeviceTokenSrc(jsonObject.optInt("deviceTokenSrc"));
                pushMsg.setCallbackParam(jsonObject.optString("callbackParam"));
                // Reached only if the JSON parsed, so a malformed message is never broadcast but
                // is still sent on in the finally block.
                sendMsg(context, msg);
            } catch (JSONException e) {
                LogUtils.getInstance().e(TAG, e.toString());
            } finally {
                JDPushEventHandler.getInstance().sendJDMessage(4, (short) 2006, PushMsg.toJson(pushMsg), context);
            }
        }
    }

    /**
     * Broadcasts the raw, unparsed msg text with type 2, and only when it contains this app's
     * package name as returned by CommonUtil.getPackageName.
     */
    private void sendMsg(Context context, String msg) {
        LogUtils.getInstance().e("pushDEBUg", "sendmsg --- " + msg);
        if (msg.contains(CommonUtil.getPackageName(context))) {
            LogUtils.getInstance().e(TAG, "收到消息，开始发送广播 ----------- ");
            PushMessageUtil.sendMsgToAppBroadcast(context, 2, 7, msg);
        }
    }

    /**
     * 解析场站消息数据
     *
     * @param context
     * @param msg
     * @param command
     */
    private void parseJDStation(Context context, String msg, short command) {
        // Handles command 2007: it parses the same fields as parseExtStation, broadcasts with type
        // 9 and sends the result under command 2008.
        if (TextUtils.isEmpty(msg)) {
            LogUtils.getInstance().e(TAG, "解析消息体数据，msg为空");
        } else {
            LogUtils.getInstance().d(TAG, "command:%s, msg:%s", command, msg);
            PushMsg pushMsg = null;
            try {
                JSONObject jsonObject = new JSONObject(msg);
                pushMsg = new PushMsg();
                pushMsg.setAppId(String.valueOf(jsonObject.optInt("appid")));
                pushMsg.setTitle(jsonObject.optString("title"));
                pushMsg.setPayload(jsonObject.optString("payload"));
                pushMsg.setPackageName(jsonObject.optString("packageName"));
                pushMsg.setEcho(jsonObject.optString("echo"));
                pushMsg.setFlowId(jsonObject.optString("flowId"));
                pushMsg.setExtras(jsonObject.optString("extras"));
                pushMsg.setMsgId(jsonObject.optString("msgId"));
                pushMsg.setMsgType(jsonObject.optInt("msgType"));
                pushMsg.setDeviceTokenSrc(jsonObject.optInt("deviceTokenSrc"));

                if (msg.contains(CommonUtil.getPackageName(context))) {
                    LogUtils.getInstance().e(TAG, "收到消息，开始发送广播 ----------- ");
                    PushMessageUtil.sendMsgToAppBroadcast(context, 9, 7, msg);
                }

            } catch (JSONException e) {
                LogUtils.getInstance().e(TAG, e.toString());
            } finally {
                JDPushEventHandler.getInstance().sendJDMessage(4, (short) 2008, PushMsg.toJson(pushMsg), context);
            }
        }
    }

    /**
     * 登录回执
     *
     * @param context
     * @param msg
     */
    private void doAfterAPPLogin(Context context, String msg) {
        // An empty login reply is ignored entirely: the heartbeat is not started and the
        // connection is not closed.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // optInt returns 0 when "code" is absent or not numeric, so such a reply is treated as
            // a successful login.
            int errCode = jsonObject.optInt("code");

            if (errCode == 0) {
                // APP 登录成功
                int idleTime = jsonObject.optInt("idleTime");
                // The server's idleTime is applied before doAfterLoginSuccess starts the
                // heartbeat. A missing idleTime passes 0. For example, {"code":0,"idleTime":30}
                // sets the step to 30 and then starts the timer.
                HeartbeatManager.getInstance().setHeartStep(idleTime);
                doAfterLoginSuccess(context);
            } else {
                mLog.e(TAG, "app login fail, close connection");
                PushSocket.getInstance().closeConnection(context);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 创建ClientId
     *
     * @param context
     * @param msg
     */
    private void doAfterCreatClientId(Context context, String msg) {

    }


    /**
     * 心跳包 消息
     *
     * @param context
     * @param msg
     */
    private void doAfterHeartBeat(Context context, String msg) {
        mLog.d(TAG, "收到心跳回执 %s ", DateUtils.currentTime());
        // Constants.JD_PUSH_HEART_TIME is a static counter shared through Constants, and each
        // heartbeat reply lowers it by one. msg and context are not read.
        Constants.JD_PUSH_HEART_TIME--;
    }

    /**
     * 登录成功之后
     *
     * @param context
     */
    private void doAfterLoginSuccess(Context context) {
        // 启动心跳定时器
        HeartbeatManager.getInstance().openOrCloseHeartBeat(context, true);
        // After the heartbeat is started, the host app is sent a type-99 broadcast carrying the
        // value from CommonUtil.getJdChannelDt.
        PushMessageUtil.sendMsgToAppBroadcast(context, 99, 7, CommonUtil.getJdChannelDt(context));
    }

    /**
     * 绑定ClientId
     *
     * @param context
     * @param responseType
     * @param msg
     * @param appId
     */
    public void doAfterBindClient(Context context, int responseType, String msg, String appId) {
        try {
            JSONObject json = new JSONObject(msg);
            int status = json.optInt("status");
            if (status == 0) {
                DeviceTokenContext deviceTokenContext = MixPushManager.getDtContext(context, responseType);
                // 绑定ClientId 成功，则将Device Token 和ClientId 缓存起来
                PushSPUtil.saveBindDtAndClientId(context, responseType, deviceTokenContext.getBindingDtAndClientId());
                // The binding string is saved and logged before it is cleared below. Reversing
                // that order would cache an empty string.
                mLog.i(TAG, "绑定ClientId成功，model:" + responseType + ",dt and clientId:" + deviceTokenContext.getBindingDtAndClientId());

                // 绑定成功之后， 需要将deviceTokenContext 中的bindingDtAndClientId清空
                deviceTokenContext.setBindingDtAndClientId("");

                //绑定调取后，将库里status改为0
                NecessaryMessage necessaryMessage = NecessaryPageDbUtil.getInstance(context).findPageByID(appId + responseType);
                // The row key is appId and responseType joined as text: appId "123" with
                // responseType 7 looks up "1237". Only rows still at "1" are rewritten, which
                // stops sendNecessaryPage from resending them.
                if (necessaryMessage != null && TextUtils.equals(necessaryMessage.getStatus(), "1")) {
                    necessaryMessage.setStatus("0");
                    NecessaryPageDbUtil.getInstance(context).updateItem(necessaryMessage);
                }

            } else {
                // 绑定ClientId 失败
                mLog.e(TAG, "ERROR:绑定clientId失败，status:%s,model:%d", status, responseType);
            }


        } catch (JSONException e) {
            mLog.e(TAG, "ERROR:绑定clientId失败,出现异常%s,model:%d", e.toString(), responseType);
        }
    }

    /**
     * 解绑ClientId
     *
     * @param context
     * @param responseType
     * @param msg
     * @param appId
     */
    public void doAfterUnBindClientId(Context context, int responseType, String msg, String appId) {
        try {
            JSONObject json = new JSONObject(msg);
            int status = json.optInt("status");
            if (status == 0) {
                DeviceTokenContext deviceTokenContext = MixPushManager.getDtContext(context, responseType);

                // 解绑ClientId 成功， 清除Device Token 和 ClientId 缓存
                PushSPUtil.saveBindDtAndClientId(context, responseType, "-");
                // The log reads the binding string while it is still set; the next line clears it.
                mLog.i(TAG, "解绑ClientId成功，model:" + responseType + ",dt and clientId:" + deviceTokenContext.getBindingDtAndClientId());
                // 解绑成功之后， 需要将deviceTokenContext 中的bindingDtAndClientId清空
                deviceTokenContext.setBindingDtAndClientId("");
                // 解绑调取后，将库里status改为0
                NecessaryMessage necessaryMessage = NecessaryPageDbUtil.getInstance(context).findPageByID(appId + responseType);
                // Uses the same appId+responseType key as doAfterBindClient, so one row is shared
                // by bind and unbind for the same app and model.
                if (necessaryMessage != null && TextUtils.equals(necessaryMessage.getStatus(), "1")) {
                    necessaryMessage.setStatus("0");
                    NecessaryPageDbUtil.getInstance(context).updateItem(necessaryMessage);
                }
            } else {
                // 解绑ClientId 失败
                mLog.e(TAG, "doAfterUnBindClientId没有成功");
            }
        } catch (JSONException e) {
            mLog.e(TAG, "doAfterUnBindClientId.ecp=" + e.getMessage());
        }
    }

    public void doAfterUnBindDT(String msg) {
    }

    /**
     * 注册DT之后 执行操作
     *
     * @param context
     * @param responseType
     * @param msg
     * @param appId
     * @param callBack
     */
    public void doAfterRegistDT(Context context, int responseType, String msg, String appId, CallBack callBack) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int errCode = jsonObject.optInt("status");
            if (errCode == 0) {
                try {
                    // getString can still throw, for example on a JSON null. The inner catch turns
                    // that into a type-12 failure broadcast without leaving the success path.
                    if (jsonObject.has("deviceToken")) {
                        String deviceToken = jsonObject.getString("deviceToken");
                        PushMessageUtil.sendMsgToAppBroadcast(context, 8, responseType, deviceToken);
                    } else {
                        mLog.e(TAG, "no deviceToken found in received msg");
                        // A success reply without a deviceToken is broadcast with type 12 and the
                        // whole msg, the same broadcast sendRegisterDtFailBroadcast sends.
                        PushMessageUtil.sendMsgToAppBroadcast(context, 12, responseType, msg);
                    }
                } catch (Exception e) {
                    mLog.e(TAG, "", e);
                    sendRegisterDtFailBroadcast(context, responseType, msg);
                }
                // onSuccess runs whenever status is 0, even when the token broadcast above fell
                // back to type 12.
                if (callBack != null) {
                    callBack.onSuccess();
                }

                // 注册DT成功后，将该APP的updateStatus置为0
                AppInfo appInfo = AppInfoDbUtil.getInstance(context).findAppByAppid(appId);
                // The app's updateStatus is reset only for responseType 7. Other response types
                // leave the AppInfo row as it is.
                if (appInfo != null && responseType == 7) {
                    appInfo.setUpdateStatus("0");
                    AppInfoDbUtil.getInstance(context).updateItem(appInfo);
                }

                // 注册成功后，将库里对应记录的status改为0
                NecessaryMessage messageTwo = NecessaryPageDbUtil.getInstance(context).findPageByID(appId + responseType + "1001");
                // This key adds the text "1001" to appId+responseType: appId "123" with
                // responseType 7 gives "12371001", a different row from the bind and unbind key
                // "1237".
                if (messageTwo != null && TextUtils.equals(messageTwo.getStatus(), "1")) {
                    messageTwo.setStatus("0");
                    NecessaryPageDbUtil.getInstance(context).updateItem(messageTwo);
                }

            } else {
                // 注册DeviceToken 失败
                mLog.e(TAG, "doAfterRegistDT没有成功,status=%d", errCode);
                // A non-zero status sends the failure broadcast first and then passes the code to
                // the callback with an empty message string.
                sendRegisterDtFailBroadcast(context, responseType, msg);
                if (callBack != null) {
                    callBack.onResponseCodeNot0(errCode, "");
                }
            }
        } catch (JSONException ecp) {
            mLog.e(TAG, "doAfterRegistDT.ecp=" + ecp.getMessage());
            sendRegisterDtFailBroadcast(context, responseType, msg);
            if (callBack != null) {
                callBack.onException(ecp);
            }
        }
    }


    public void doAfterOpenMessage(Context context, int responseType, String msg, String appId) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // Only logs: a non-zero status or unparsable msg produces a log line and changes no
            // state.
            int errCode = jsonObject.optInt("status");
            if (errCode == 0) {
                jsonObject.optString("msgId");
            } else {
                mLog.e(TAG, "doAfterOpenMessage没有成功");
            }
        } catch (JSONException ecp) {
            mLog.e(TAG, "doAfterOpenMessage.ecp=" + ecp.getMessage());
        }
    }

    public void sendNecessaryPage(Context mContext) {
        mLog.e(TAG, "注册、绑定、解绑失败数据重试");
        // A single bad record, such as an unparsable msgBody or a non-numeric command that makes
        // Short.valueOf throw, is skipped by the catch inside the loop; later records still run.
        try {
            List<NecessaryMessage> necessaryMessageList = NecessaryPageDbUtil.getInstance(mContext).findAllNecessaryPage();
            if (necessaryMessageList != null && necessaryMessageList.size() > 0) {
                for (NecessaryMessage necessaryMessage : necessaryMessageList) {
                    // Only rows whose status is still "1" are resent. The bind, unbind and
                    // register handlers switch rows to "0" after a successful reply.
                    if (TextUtils.equals(necessaryMessage.getStatus(), "1")) {
                        try {
                            JSONObject oldJson = new JSONObject(necessaryMessage.getMsgBody());
                            // The response type is read from the stored body's DEVMODLE key and
                            // falls back to 0 when it is absent.
                            int responseType = oldJson.optInt("DEVMODLE");
                            String command = necessaryMessage.getCommand();
                            mLog.e("sendNecessaryPage", "sendNecessaryPage=" + NecessaryMessage.toJson(necessaryMessage));
                            // RetryUtil receives the whole record serialized by
                            // NecessaryMessage.toJson, not only its msgBody.
                            RetryUtil.retryLogic(mContext, Short.valueOf(command), NecessaryMessage.toJson(necessaryMessage), responseType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This works the same way as sendNecessaryPage, but for recorded push-open reports; one
     * failing record is skipped and the remaining ones are still resent.
     */
    public void sendRecordPushPage(Context mContext) {
        try {
            List<RecordPushInfo> recordOpenPushInfoList = RecordOpenPushInfoUtil.getInstance(mContext).findAllAppInfo();
            if (recordOpenPushInfoList != null && recordOpenPushInfoList.size() > 0) {
                for (RecordPushInfo recordOpenPushInfo : recordOpenPushInfoList) {
                    // Same status "1" filter as sendNecessaryPage. The command comes from
                    // getCommad, and the record is passed to RetryUtil serialized with
                    // RecordPushInfo.toJson.
                    if (TextUtils.equals(recordOpenPushInfo.getStatus(), "1")) {
                        try {
                            JSONObject oldJson = new JSONObject(recordOpenPushInfo.getMsgBody());
                            int responseType = oldJson.optInt("DEVMODLE");
                            String command = recordOpenPushInfo.getCommad();
                            mLog.e("sendRecordPushPage", "sendRecordPushPage=" + RecordPushInfo.toJson(recordOpenPushInfo));
                            RetryUtil.retryLogic(mContext, Short.valueOf(command), RecordPushInfo.toJson(recordOpenPushInfo), responseType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a type-12 broadcast carrying the raw server message. doAfterRegistDT uses it for
     * non-zero status, JSON errors and token-read failures.
     */
    private static void sendRegisterDtFailBroadcast(Context context, int responseType, String message) {
        PushMessageUtil.sendMsgToAppBroadcast(context, 12, responseType, message);
    }
}
