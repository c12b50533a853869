/*
 * Sets up the RTC SDK once per process and installs the app-side handlers that the SDK calls back
 * into. init builds the SDK with the client app id and a peer-message callback that turns a JSON
 * toast payload into an on-screen toast. It also passes an image-loading bridge, then registers a
 * router callback that turns call-end events into display text. That text is forwarded to the chat
 * UI only while ChattingFragment reports an RTC session. The static flag sIsInitialized makes
 * repeat calls to init return at once.
 */
package jd.dd.waiter.videowaiter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.lib.avsdk.JDConferenceManager;
import com.jd.lib.avsdk.JDRtcSdk;
import com.jd.lib.avsdk.model.RtcInfo;
import com.jd.lib.avsdk.sdk.ConnectionCallback;
import com.jd.lib.avsdk.utils.RtcUtils;
import com.jd.sdk.libbase.imageloader.strategy.e_2;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.waiter.ui.chat.ChattingFragment;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v3.utils.ToastUI;

import org.json.JSONObject;

/**
 * rtc 初始化
 */
public class RtcInitHelper {

    private static boolean sIsInitialized;
    /**
     * Counts finished initialisations and appears in the start and end log lines.
     */
    private static int sInitializeIndex = 0;

    private static class RtcEventEntity implements Serializable{
        @SerializedName("type")
        @Expose
        public int type;
        @SerializedName("callTime")
        @Expose
        public String callTime;
        @SerializedName("isVideoCall")
        @Expose
        public String isVideoCall;
    }

    public static void init(Context app, boolean debug) {
        try {
            if (sIsInitialized) {
                return;
            }
            LogUtils.i("RtcInitHelper", ">>> RtcInitHelper initialize start . sInitializeIndex = " + sInitializeIndex);
            JDRtcSdk.init(new JDRtcSdk.Builder(app)
                .setDebug(debug)
                .setAppId(ConfigCenter.getClientApp())
                .setCallback(new ConnectionCallback() {
                    @Override
                    public void onHandle(int code, RtcInfo info) {

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {

                    }

                    @Override
                    public void OnMsgFromPeer_Message(String topic, String sessionNo, String body) {
                        // An empty body is ignored. Otherwise a toast appears only for a body
                        // shaped like {"toast":{"show":"android","msg":"..."}} with a non-empty
                        // msg.
                        if (TextUtils.isEmpty(body)) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(body);
                            JSONObject jsonToast = json.optJSONObject("toast");
                            // The show value must equal "android" exactly, case included. A
                            // missing toast object or any other show value is dropped without a
                            // log.
                            if (jsonToast != null && "android".equals(jsonToast.optString("show"))) {
                                String msg = jsonToast.optString("msg");
                                if (!TextUtils.isEmpty(msg)) {
                                    // The toast is posted through the handler from
                                    // RtcUtils.getMain() rather than shown inside the SDK
                                    // callback. A failure while showing it is only logged.
                                    RtcUtils.getMain().post(() -> {
                                        try {
                                            ToastUI.showToast(msg);
                                        } catch (Exception e) {
                                            LogUtils.e("RtcInitHelper", e.getMessage());
                                        }
                                    });
                                }
                            }
                        } catch (Exception ex) {
                            // Malformed JSON ends up here and is only logged, so a bad peer
                            // message never throws back into the SDK.
                            LogUtils.e("RtcInitHelper", ex.getMessage());
                        }
                    }
                })
                .setImageLoaderInterface((imgView, imagePath) -> {
                    e_2 displayOptions = new e_2().z(2131232333).w(2131232333);
                    // Hands every image request from the SDK to the app's ImageLoader singleton,
                    // using the options built just above.
                    ImageLoader.getInstance().displayImage(imgView, imagePath, displayOptions);
                }));

            // arg is read as a JSONObject with type, callTime, isVideoCall, thisPin and
            // anotherPin. Any other object makes the cast throw, and the catch below logs it.
            JDRtcSdk.setIRouterCallBack((o, arg) -> {
                try {
                    JSONObject target = (JSONObject) arg;
                    LogUtils.i("RtcInitHelper.class", target.toString());
                    int type = target.optInt("type");
                    String callTime = target.optString("callTime", "");
                    String content = "";
                    String tip = "";
                    final String isVideoCall = target.optString("isVideoCall");
                    String callType;
                    // Only the exact string "true" selects the video label. A missing field, which
                    // optString returns as "", or any other value labels the call as voice.
                    if (TextUtils.equals(isVideoCall, "true")) {
                        callType = "[视频通话]";
                    } else {
                        callType = "[语音通话]";
                    }
                    // Example: a video call that ends with CALL_END_TIMEOUT gives content
                    // "[视频通话]对方未接听" and tip "[视频通话]未接听". For busy, inactive and active endings the
                    // two strings are the same. The inactive and active endings append callTime,
                    // which defaults to "" when absent. A type that matches none of these leaves
                    // both strings empty.
                    if (type == JDConferenceManager.RouteTypeCode.CALL_END_BUSY_REMOTE.getValue()) {
                        content = callType + "忙线未接听";
                        tip = callType + "忙线未接听";
                    } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_TIMEOUT.getValue()) {
                        content = callType + "对方未接听";
                        tip = callType + "未接听";
                    } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_PEER_REJECT.getValue()) {
                        content = callType + "对方已拒绝";
                        tip = callType + "已拒绝";
                    } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_CANCLE_ACTIVE.getValue()) {
                        content = callType + "已取消";
                        tip = callType + "对方已取消";
                    } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_INACTIVE.getValue()) {
                        content = callType + "通话时长 " + callTime;
                        tip = callType + "通话时长 " + callTime;
                    } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_ACTIVE.getValue()) {
                        content = callType + "通话时长 " + callTime;
                        tip = callType + "通话时长 " + callTime;
                    }
                    //聊天界面处于RTC时，通知电话会议结束状态
                    if (ChattingFragment.isChattingRTC()) {
                        // This still fires with empty content and tip for a type that matches no
                        // branch. thisPin and anotherPin fall back to empty strings when absent.
                        UIBCLocalLightweight.notifyRtcConferenceFinish(app, target.optString("thisPin"), target.optString("anotherPin"), content, tip);
                    }
                } catch (Exception ex) {
                    LogUtils.e("RtcInitHelper", ex.getMessage());
                }
            }, "");
            LogUtils.i("RtcInitHelper", ">>> RtcInitHelper initialize end . sInitializeIndex = " + sInitializeIndex);
            // The flag is set last, so an exception in any step above leaves it false and a later
            // call runs the whole setup again.
            sIsInitialized = true;
            sInitializeIndex++;
        } catch (Throwable ex) {
            // Catching Throwable means SDK failures, Errors included, are only logged. init then
            // returns normally with the flag unchanged.
            LogUtils.e("RtcInitHelper", ex.getMessage());
        }
    }


    /**
     * Each call returns a new anonymous IRtcEvent whose three handlers take no action.
     */
    public static IRtcEvent newRtcEvent(Application application) {
        return new IRtcEvent() {
            @Override
            public void onError(int errCode, String errMsg) {

            }

            @Override
            public void onHandle(int action, RtcInfo callInfo) {

            }

            @Override
            public void showMsgFromPeer(String message) {

            }
        };
    }


}
