/*
 * Builds tracking events for a face liveness and identity check and hands each one to
 * IdentityTracker.tracker as an event name plus a JSONObject of fields. Per-frame face data comes
 * in through buildTrackerFaceFrameDataFaceInfoList, buildFaceInfoFrameSuccess and
 * trackerGetFaceSDKFrameInfo, which fill the static fields of TrackerFaceFrameData. The
 * detection-result events later serialize that shared data with FsGsonUtil into msg1, msg2 and
 * msg3, and trackerListClear resets it. Some events are sent on the caller's thread; others are
 * queued on a two-thread pool and read the shared data only when they run. Most events add a
 * p_Code label and, when the policy config holds one, the userId as pin.
 */
package com.selroza.risk.identity.face.presenter;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.fenrelin.fcsdk.FsEngine;
import com.fenrelin.fcsdk.bean.FsSDKFrameInfo;
import com.selroza.risk.identity.face.IdentityTracker;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.bean.FaceInfo;
import com.selroza.risk.identity.face.bean.FrameInfo;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.face.bean.TrackerFaceFrameData;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 所有关于埋点的接口
 */
public class TrackerHelper {

    // 检测开始
    private final int EVENT_BEGIN = 1;
    // 检测正常结束
    private final int EVENT_END = 2;
    // 检测失败结束
    private final int EVENT_FAIL = 3;
    // 检测中断
    private final int EVENT_BREAK = 4;

    /**
     * Maps action type codes to event-name prefixes. getActionEventStr falls back to the decimal
     * code itself for a type with no entry here.
     */
    private SparseArray<String> mActionTypePrefixList = new SparseArray<>();
    /**
     * Maps the EVENT_* constants to the suffixes that getActionEventStr appends after the action
     * prefix.
     */
    private SparseArray<String> mActionTypeSuffixList = new SparseArray<>();
    /**
     * Worker pool for the methods that queue their tracking work instead of sending on the
     * caller's thread. It is created once in the constructor and shared by every queued method of
     * this instance.
     */
    private Executor mExecutor;

    /**
     * Fills both lookup tables and then creates the pool, so any method can be called as soon as
     * construction returns.
     */
    public TrackerHelper() {
        // 动作项目前缀
        mActionTypePrefixList.put(1002, "face_mouth_");
        mActionTypePrefixList.put(1003, "face_blink_");
        mActionTypePrefixList.put(1004, "face_shake_");
        mActionTypePrefixList.put(1005, "face_nod_");

        // 动作状态后缀
        mActionTypeSuffixList.put(EVENT_BEGIN, "begin");
        mActionTypeSuffixList.put(EVENT_END, "end");
        mActionTypeSuffixList.put(EVENT_FAIL, "fail");
        // EVENT_BREAK maps to a two-part suffix, so a break event for type 1004 is named
        // face_shake_break_fail.
        mActionTypeSuffixList.put(EVENT_BREAK, "break_fail");

        // 线程池
        initWorkThreadPool();
    }

    /**
     * 转换埋点 EVENT
     * 
     * @param actionType 活体检测动作类型
     * @param eventType 状态类型 1开始 2结束 3失败 4中断
     * @return 动作前缀+动作+状态
     */
    public String getActionEventStr(int actionType, int eventType) {
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "getActionEventStr actionType = " + actionType);
        // SparseArray.get returns null for a missing key, and TextUtils.isEmpty treats null as
        // empty. An unmapped type such as 2000 therefore becomes the prefix "2000", giving names
        // like 2000begin with no separator.
        String actionTypePrefix = mActionTypePrefixList.get(actionType);
        if (TextUtils.isEmpty(actionTypePrefix)) {
            actionTypePrefix = String.valueOf(actionType);
        }
        // The suffix lookup has no fallback. Event 2 with type 1003 gives face_blink_end, but an
        // eventType with no entry makes the concatenation append the text null, because Java
        // prints a null reference that way.
        String actionTypeSuffix = mActionTypeSuffixList.get(eventType);
        return actionTypePrefix + actionTypeSuffix;
    }


    private void initWorkThreadPool() {
        // Two fixed threads with a five-second keep-alive over an unbounded LinkedBlockingQueue.
        // Because the queue never fills, tasks wait rather than being rejected while the pool
        // runs. They are taken in submission order, though two can run at once. DiscardPolicy
        // silently drops a task only when the executor refuses it.
        mExecutor = new ThreadPoolExecutor(2, 2, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
        ((ThreadPoolExecutor)mExecutor).allowCoreThreadTimeOut(true);
    }

    /**
     * 活体检测动作超时
     */
    public void actDetectTimeout(Context activity, String msg1, String msg3, int retryCount,
        int mCurrentActionType, boolean isTimeout, int actType) {
        // Sent on the caller's thread. msg1 and msg3 arrive as strings from the caller instead of
        // being read from TrackerFaceFrameData. Any Exception from building or sending is caught
        // and printed, so it does not reach the caller.
        try {
            // The event name embeds actType directly, so actType 3 gives reject_act3.
            String actionStateType = "reject_act" + actType;
            JSONObject errorJson = new JSONObject();
            errorJson.put("msg1", msg1);

            errorJson.put("msg3", msg3);

            errorJson.put("times", retryCount);

            errorJson.put("act", mCurrentActionType);

            errorJson.put("timeout", isTimeout);

            errorJson.put("p_Code", "face");

            // pin is added only when both the extra block and its userId are non-null; most
            // methods below repeat this guard. An Exception raised while fetching the config lands
            // in the catch, and then no event is sent.
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            IdentityTracker.tracker(activity, actionStateType, errorJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends allreject with p_Code face and a fixed sdkCode of 4. The three-argument overload
     * further down sends a caller-chosen sdkCode instead.
     */
    public void allFinishFace(Context context, int times) {
        try {
            JSONObject errorJson = new JSONObject();
            // times is put as a number here, while allFinishIdentity sends it as a string, so the
            // same key carries different JSON types depending on the caller.
            errorJson.put("times", times);
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("p_Code", "face");
            errorJson.put("sdkCode", 4);
            IdentityTracker.tracker(context, "allreject", errorJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 彻底失败埋点
     */
    public void allFinishIdentity(Context context, int times) {
        // Same allreject event name as allFinishFace, but with p_Code verify and times as a
        // string, so times 2 is sent as "2". sdkCode is fixed at 4.
        try {
            JSONObject errorJson = new JSONObject();
            errorJson.put("times", times + "");
            errorJson.put("p_Code", "verify");

            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("sdkCode", 4);
            IdentityTracker.tracker(context, "allreject", errorJson);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 无感活体彻底失败
     *
     */
    public void allInvisibleFaceFinish(Context context, int times, int sdkcode) {
        // allreject with p_Code face_nofeel, where the caller supplies sdkCode instead of the
        // fixed 4 used by the two-argument overloads. times is a string.
        try {
            JSONObject errorJson = new JSONObject();
            errorJson.put("times", times + "");
            errorJson.put("p_Code", "face_nofeel");
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("sdkCode", sdkcode);
            IdentityTracker.tracker(context, "allreject", errorJson);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Stores the attributes of the face that passed detection in
     * TrackerFaceFrameData.faceInfoFrameSuccess. trackActionEnd, trackDetectEnd and
     * trackInvisibleDetectEnd later send it as msg2. bundle itself must be non-null, because
     * getBundle is called on it directly.
     */
    public void buildFaceInfoFrameSuccess(Bundle bundle) {
        //把检测新增的图片帧数据暂存
        Bundle faceInfoBundle = bundle.getBundle("FsSDKFaceInfo");


        // Without a nested FsSDKFaceInfo bundle nothing is replaced, so an earlier stored value
        // stays in place. Bundle.getFloat yields 0 for a missing key, so an absent attribute
        // becomes zero rather than failing.
        if (faceInfoBundle != null) {
            FaceInfo faceInfo = new FaceInfo();
            faceInfo.setFaceYaw(faceInfoBundle.getFloat("faceYaw"));
            faceInfo.setFacePitch(faceInfoBundle.getFloat("facePitch"));
            faceInfo.setFaceRoll(faceInfoBundle.getFloat("faceRoll"));
            faceInfo.setFaceBrightness(faceInfoBundle.getFloat("faceBrightness"));
            faceInfo.setOccMouth(faceInfoBundle.getFloat("occMouth"));
            faceInfo.setOccEyeL(faceInfoBundle.getFloat("occEyeL"));
            faceInfo.setOccEyeR(faceInfoBundle.getFloat("occEyeR"));
            // Only yaw, pitch, roll, brightness and the three occlusion values are set here. Blur
            // and the three probability strings, which buildTrackerFaceFrameDataFaceInfoList
            // fills, are not set.
            TrackerFaceFrameData.faceInfoFrameSuccess = faceInfo;
        }
    }

    /**
     * Sends reject for an error code and message, sent on the caller's thread.
     */
    public void netErrorIdentity(Context context, int errorCode, String msg) {
        try {
            JSONObject errorJson = new JSONObject();

            // Code is converted to a string, so 500 goes out as "500". trackAllReject puts the
            // same key as a number.
            errorJson.put("Code", String.valueOf(errorCode));

            errorJson.put("errorMsg", msg);
            errorJson.put("p_Code", "face");

            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }

            IdentityTracker.tracker(context, "reject", errorJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有感活体静默超时
     */
    public void silenceDetectTimeout(final Context activity, final int retryCount_point) {
        // Queued on the worker pool. The task serializes faceInfoList and frameInfo when it runs,
        // not when this method is called, so a trackerListClear or new frame data in between
        // changes what is sent.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject errorJson = new JSONObject();

                    //faceInfoList
                    String msg1 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList);
                    errorJson.put("msg1", msg1);
                    String msg3 = FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo);
                    errorJson.put("msg3", msg3);
                    errorJson.put("times", retryCount_point);
                    errorJson.put("p_Code", "face");

                    PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                    if (extra != null && extra.userId != null) {
                        errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
                    }
                    // Shares the reject event name with netErrorIdentity, trackAllReject and
                    // trackInvisibleDetectTimeout; only the fields tell these cases apart.
                    IdentityTracker.tracker(activity, "reject", errorJson);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * Sent on the caller's thread and carries no frame data. The name comes from
     * getActionEventStr, so type 1002 gives face_mouth_begin.
     */
    public void trackActionBegin(Context context, final int actionType) {
        try {
            String actionStateType = getActionEventStr(actionType, EVENT_BEGIN);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("p_Code", "face");
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                jsonObject.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            IdentityTracker.tracker(context, actionStateType, jsonObject);
        } catch (Exception e) {
            // Failures here go to JDCNLogUtils.e with the method name, not to printStackTrace.
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackActionBegin", e);
        }
    }

    /**
     * 动作中断埋点
     */
    public void trackActionBreak(final Context context, final int actionType) {

        // Built on a worker thread. getActionEventStr runs there too and only reads the lookup
        // tables filled in the constructor.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Type 1005 gives face_nod_break_fail.
                    String actionStateType = getActionEventStr(actionType, EVENT_BREAK);
                    JSONObject jsonObject = new JSONObject();

                    // faceInfoList
                    String msg1 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList);
                    jsonObject.put("msg1", msg1);

                    // frameInfo
                    String msg3 = FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo);
                    jsonObject.put("msg3", msg3);


                    // Both msg1 and msg3 are serialized without null checks, unlike in
                    // trackActionEnd.
                    jsonObject.put("p_Code", "face");



                    PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                    if (extra != null && extra.userId != null) {
                        jsonObject.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
                    }
                    IdentityTracker.tracker(context, actionStateType, jsonObject);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackActionBreak", e);

                }
            }
        });
    }

    /**
     * Unlike break and fail, the end event also carries the successful frame as msg2.
     */
    public void trackActionEnd(final Context context, final int actionType) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String actionStateType = getActionEventStr(actionType, EVENT_END);
                    JSONObject jsonObject = new JSONObject();

                    // faceInfoList
                    if (TrackerFaceFrameData.faceInfoList != null) {
                        // Each of msg1, msg2 and msg3 is added only when its source is non-null,
                        // so a missing source leaves that key out of the JSON entirely.
                        jsonObject.put("msg1", FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList));
                    }

                    // faceInfoFrameSuccess
                    if (TrackerFaceFrameData.faceInfoFrameSuccess != null) {
                        jsonObject.put("msg2", FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoFrameSuccess));
                    }

                    // frameInfo
                    if (TrackerFaceFrameData.frameInfo != null) {
                        jsonObject.put("msg3", FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo));
                    }
                    jsonObject.put("p_Code", "face");
                    PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                    if (extra != null && extra.userId != null) {
                        jsonObject.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
                    }

                    IdentityTracker.tracker(context, actionStateType, jsonObject);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackActionEnd", e);
                }
            }
        });
    }

    /**
     * Same shape as trackActionBreak but with the fail suffix, so type 1003 gives face_blink_fail.
     * No msg2 is sent.
     */
    public void trackActionFail(final Context context, final int actionType) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String actionStateType = getActionEventStr(actionType, EVENT_FAIL);
                    JSONObject jsonObject = new JSONObject();

                    //帧数据
                    String msg1 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList);
                    jsonObject.put("msg1", msg1);

                    // 无效帧统计
                    String msg3 = FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo);
                    jsonObject.put("msg3", msg3);
                    jsonObject.put("p_Code", "face");

                    PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                    if (extra != null && extra.userId != null) {
                        jsonObject.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
                    }

                    IdentityTracker.tracker(context, actionStateType, jsonObject);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackActionFail", e);
                }
            }
        });
    }

    /**
     * 全部动作完成且比对已通过
     *
     */
    public void trackAllPass(Context activity, int retry_times, String serverVerifyId) {
        // Sends allpass with p_Code verify and the caller's verify id under serverVerifyid. times
        // goes as a string, so retry_times 1 is sent as "1".
        try {
            JSONObject errorJson = new JSONObject();

            errorJson.put("times", String.valueOf(retry_times));


            errorJson.put("serverVerifyid", serverVerifyId);

            errorJson.put("p_Code", "verify");

            PolicyConfigForServer.Extra extra =
                    VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }

            IdentityTracker.tracker(activity, "allpass", errorJson);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackAllPass", e);

        }

    }

    /**
     * 比对被拒绝
     *
     */
    public void trackAllReject(Context activity, boolean isTimeout, int retry_times, int errorCode,
        String serverVerifyId) {
        // Reject with p_Code face. Unlike netErrorIdentity, Code stays an int here, and the
        // timeout flag is included.
        try {
            JSONObject errorJson = new JSONObject();
            errorJson.put("timeout", isTimeout);

            errorJson.put("times", String.valueOf(retry_times));

            errorJson.put("Code", errorCode);

            errorJson.put("serverVerifyid", serverVerifyId);

            errorJson.put("p_Code", "face");

            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }

            IdentityTracker.tracker(activity, "reject", errorJson);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackAllReject", e);
        }
    }


    //	androidSoInitFail
    public void trackAndroidSoInitFail(Context activity, int errorCode, String errorMsg) {
        // Sent on the caller's thread with pin, p_Code and errorMsg.
        try {
            JSONObject errorJson = new JSONObject();


            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }

            // p_Code holds the caller's integer errorCode here rather than a fixed text label.
            errorJson.put("p_Code", errorCode);

            errorJson.put("errorMsg", errorMsg);

            IdentityTracker.tracker(activity, "androidSoInitFail", errorJson);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    /**
     * Reports a failed preview change with its message under faild_msg.
     */
    public void trackChangePreviewFaild(Context activity, String msg) {
        try {

            JSONObject errorJson = new JSONObject();
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("p_Code", "face");
            errorJson.put("faild_msg", msg);
            // The event is sent only for a non-null activity. Any Exception is swallowed with
            // nothing printed or logged.
            if (activity != null) {
                IdentityTracker.tracker(activity, "change_preview_faild", errorJson);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 检测结束
     */
    public void trackDetectEnd(final Context activity, final int retryCount_point,
        final boolean isTimeOut) {

        // Queued. msg1, msg2 and msg3 are taken from the shared frame data as it stands when the
        // task runs, and each is added only if non-null.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject errorJson = new JSONObject();
                    // faceInfoList
                    if (TrackerFaceFrameData.faceInfoList != null) {
                        String msg1 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList);
                        errorJson.put("msg1", msg1);
                    }

                    // faceInfoFrameSuccess
                    if (TrackerFaceFrameData.faceInfoFrameSuccess != null) {
                        String msg2 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoFrameSuccess);
                        errorJson.put("msg2", msg2);
                    }

                    // frameInfo
                    if (TrackerFaceFrameData.frameInfo != null) {
                        String msg3 = FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo);
                        errorJson.put("msg3", msg3);
                    }

                    // times stays a number here and timeout a boolean. The event name is end with
                    // p_Code face; trackInvisibleDetectEnd uses the same name with face_nofeel.
                    errorJson.put("times", retryCount_point);

                    errorJson.put("timeout", isTimeOut);

                    PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                    if (extra != null && extra.userId != null) {
                        errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
                    }

                    errorJson.put("p_Code", "face");
                    IdentityTracker.tracker(activity, "end", errorJson);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackDetectEnd", e);
                }
            }
        });
    }

    /**
     * 动作超时
     */
    public void trackDowngrage(final Context context, final int retryCount_point) {

        // Queued task that sends a timeout event with msg1, msg3 and times.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject errorJson = new JSONObject();
                    // times is a string here, unlike in trackDetectEnd.
                    errorJson.put("times", String.valueOf(retryCount_point));

                    //faceInfoList
                    String msg1 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList);
                    errorJson.put("msg1", msg1);

                    // 帧图
                    String msg3 = FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo);
                    errorJson.put("msg3", msg3);

                    errorJson.put("p_Code", "face");

                    PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                    if (extra != null && extra.userId != null) {
                        errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
                    }

                    IdentityTracker.tracker(context, "timeout", errorJson);
                } catch (Exception e) {
                    JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackDowngrage", e);

                }
            }
        });

    }

    /**
     * 实名认证人脸识别入口
     *
     */
    public void trackEnter(Context activity) {
        // Entry event with p_Code face, sent on the caller's thread with no data beyond pin.
        try {
            JSONObject errorJson = new JSONObject();
            errorJson.put("p_Code", "face");
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }

            IdentityTracker.tracker(activity, "enter", errorJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Queued exit event with msg1, msg3 and times as a number. An Exception in the task is
     * swallowed with no output.
     */
    public void trackExist(final Context activity, final int retryCount_point) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject errorJson = new JSONObject();
                    //faceInfoList
                    String msg1 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList);
                    errorJson.put("msg1", msg1);
                    // 帧图
                    String msg3 = FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo);
                    errorJson.put("msg3", msg3);
                    errorJson.put("times", retryCount_point);
                    errorJson.put("p_Code", "face");

                    PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                    // Checks only extra, not userId. org.json's put removes a key whose value is
                    // null, so a null userId still leaves pin out, the same outcome as the fuller
                    // check elsewhere.
                    if (extra != null) {
                        errorJson.put("pin", extra.userId);
                    }
                    IdentityTracker.tracker(activity, "exit", errorJson);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 无感活体全部动作完成且比对已通过
     *
     */
    public void trackInvisibleAllPass(Context activity, int retry_times) {
        // allpass again, with p_Code face_nofeel instead of trackAllPass's verify and without
        // serverVerifyid.
        try {
            JSONObject errorJson = new JSONObject();

            errorJson.put("times", String.valueOf(retry_times));

            errorJson.put("p_Code", "face_nofeel");

            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }

            IdentityTracker.tracker(activity, "allpass", errorJson);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackInvisibleAllPass", e);

        }

    }

    /**
     * 无感活体检测结束
     */
    public void trackInvisibleDetectEnd(Context activity, int retryCount_point) {
        // Runs on the caller's thread, unlike trackDetectEnd, so the shared frame data is read at
        // call time. It sends the end event name with p_Code face_nofeel and no timeout field.
        try {
            JSONObject errorJson = new JSONObject();
            // faceInfoList
            if (TrackerFaceFrameData.faceInfoList != null) {
                String msg1 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList);

                errorJson.put("msg1", msg1);
            }
            // faceInfoFrameSuccess
            if (TrackerFaceFrameData.faceInfoFrameSuccess != null) {
                String msg2 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoFrameSuccess);

                errorJson.put("msg2", msg2);
            }

            // frameInfo
            if (TrackerFaceFrameData.frameInfo != null) {
                String msg3 = FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo);
                errorJson.put("msg3", msg3);
            }

            // times is put as a number here.
            errorJson.put("times", retryCount_point);

            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("p_Code", "face_nofeel");
            IdentityTracker.tracker(activity, "end", errorJson);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackInvisibleDetectEnd", e);
        }
    }

    /**
     * 无感活体检测超时
     */
    public void trackInvisibleDetectTimeout(Context activity, final int retryCount_point) {
        // Synchronous reject with p_Code face_nofeel. msg1 and msg3 are serialized without null
        // checks.
        try {
            JSONObject errorJson = new JSONObject();
            // faceInfoList
            String msg1 = FsGsonUtil.toJsonString(TrackerFaceFrameData.faceInfoList);
            errorJson.put("msg1", msg1);

            String msg3 = FsGsonUtil.toJsonString(TrackerFaceFrameData.frameInfo);
            errorJson.put("msg3", msg3);

            errorJson.put("times", retryCount_point);
            errorJson.put("p_Code", "face_nofeel");
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            IdentityTracker.tracker(activity, "reject", errorJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entry event for p_Code face_nofeel, the counterpart of trackEnter.
     */
    public void trackInvisibleEnter(Context activity) {
        try {
            JSONObject errorJson = new JSONObject();

            errorJson.put("p_Code", "face_nofeel");
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            IdentityTracker.tracker(activity, "enter", errorJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 无感活体 全部动作完成且比对已通过
     *
     */
    public void trackInvisiblePass(Context activity, int retry_times, String serverVerifyId) {
        // pass with p_Code face_nofeel_result, the label trackInvisibleReject also uses. times is
        // a string.
        try {
            JSONObject errorJson = new JSONObject();

            errorJson.put("times", String.valueOf(retry_times));


            errorJson.put("serverVerifyid", serverVerifyId);

            errorJson.put("p_Code", "face_nofeel_result");
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }

            IdentityTracker.tracker(activity, "pass", errorJson);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackInvisiblePass", e);

        }

    }

    /**
     * Reject with p_Code face_nofeel_result. Code stays an int and times is a string.
     */
    public void trackInvisibleReject(Context activity, int retry_times, int errorCode,
        String serverVerifyId) {
        try {
            JSONObject errorJson = new JSONObject();

            // 已尝试次数
            errorJson.put("times", String.valueOf(retry_times));

            // 比对结果错误码
            errorJson.put("Code", errorCode);

            // 服务端给的verifyID
            errorJson.put("serverVerifyid", serverVerifyId);

            errorJson.put("p_Code", "face_nofeel_result");
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }

            IdentityTracker.tracker(activity, "reject", errorJson);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackInvisibleReject", e);
        }
    }

    /**
     * 无感活体重试
     *
     * @param retry_times 验证次数
     */
    public void trackInvisibleTryAgain(Context activity, int retry_times) {
        // try_again with times as a number and p_Code face_nofeel. trackTryAgain sends the same
        // fields with face.
        try {
            JSONObject errorJson = new JSONObject();

            // 人脸重试次数
            errorJson.put("times", retry_times);
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin",VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("p_Code", "face_nofeel");

            IdentityTracker.tracker(activity, "try_again", errorJson);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackAllReject", e);
        }
    }

    /**
     * 全部动作完成且比对已通过
     *
     */
    public void trackPass(Context context, final boolean timeout, int retry_times, String serverVerifyId) {
        // pass with p_Code face, a timeout flag and the caller's serverVerifyId. times is a
        // string.
        try {

            JSONObject errorJson = new JSONObject();
            errorJson.put("timeout", timeout);
            // 已尝试次数
            errorJson.put("times", String.valueOf(retry_times));


            errorJson.put("serverVerifyid", serverVerifyId);

            errorJson.put("p_Code", "face");
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }

            IdentityTracker.tracker(context, "pass", errorJson);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackPass", e);

        }

    }
    /**
     * Reports the resized preview dimensions as rewidth and reheight.
     */
    public void trackPreviewResize(Context context, int width, int height) {
        try {

            JSONObject errorJson = new JSONObject();
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("p_Code", "face");
            errorJson.put("rewidth", width);
            errorJson.put("reheight", height);
            // Skipped when context is null. Any Exception is swallowed silently.
            if (context != null) {
                IdentityTracker.tracker(context, "change_preview_size", errorJson);
            }
        } catch (Exception e) {

        }
    }

    /**
     * change_preview_size_timeout with the reason text under reason_msg. It has the same
     * null-context skip and silent catch.
     */
    public void trackPreviewResizeTimeout(Context context, String msg) {
        try {

            JSONObject errorJson = new JSONObject();
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("p_Code", "face");
            errorJson.put("reason_msg", msg);
            if (context != null) {
                IdentityTracker.tracker(context, "change_preview_size_timeout", errorJson);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Reports the source preview size as source_width and source_height. Unlike the resize
     * methods, it has no null-context check before calling IdentityTracker.tracker.
     */
    public void trackPreviewSize(Context context, int width, int height) {
        try {
            JSONObject errorJson = new JSONObject();
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("p_Code", "face");
            errorJson.put("source_width", width);
            errorJson.put("source_height", height);
            IdentityTracker.tracker(context, "preview_size", errorJson);
        } catch (Exception e) {

        }
    }

    /**
     * try_again with p_Code face and times as a number, sent on the caller's thread.
     */
    public void trackTryAgain(Context activity, int retry_times) {
        try {
            JSONObject errorJson = new JSONObject();

            // 人脸重试次数
            errorJson.put("times", retry_times);
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("p_Code", "face");

            IdentityTracker.tracker(activity, "try_again", errorJson);
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "trackAllReject", e);

        }
    }

    public static final String mCurrentActionType = "mCurrentActionType";
    public static final String checkDetectEnd = "checkDetectEnd";
    public static final String checkFaceDetector = "checkFaceDetector";
    public static final String checkListSize = "checkListSize";

    public static final String checkNativeSetConfig = "checkNativeSetConfig";
    public static final String checkSetFaceSDKConfig = "checkSetFaceSDKConfig";
    public static final String checkFaceSDKResume = "checkFaceSDKResume";
    public static final String checkNativeResume = "checkNativeResume";
    public static final String checkActionType = "checkActionType";
    public static final String checkSecurityCode = "checkSecurityCode";

    /**
     * 把SDK的帧统计结果赋值给frameInfo
     */
    public synchronized void trackerGetFaceSDKFrameInfo() {

        // A new FrameInfo each call, so no counter carries over from an earlier snapshot. When
        // FsEngine returns null, the stored value is an empty FrameInfo. The method is
        // synchronized on this helper, so two snapshots through one instance don't interleave.
        FrameInfo frameInfo = new FrameInfo();

        FsSDKFrameInfo fsSDKFrameInfo = FsEngine.getInstance().getFaceSDKFrameInfo();
        if (fsSDKFrameInfo != null) {
            frameInfo.setFind_face(fsSDKFrameInfo.getFind_face());
            frameInfo.setFrame_blink(fsSDKFrameInfo.getFrame_blink());
            frameInfo.setFrame_blur(fsSDKFrameInfo.getFrame_blur());
            frameInfo.setFrame_far(fsSDKFrameInfo.getFrame_far());
            frameInfo.setFrame_near(fsSDKFrameInfo.getFrame_near());
            frameInfo.setFrame_num(fsSDKFrameInfo.getFrame_num());
            frameInfo.setFrame_out(fsSDKFrameInfo.getFrame_out());
            frameInfo.setFrame_pose(fsSDKFrameInfo.getFrame_pose());
        }

        // The shared reference is replaced only after every counter is copied. msg3 in later
        // events reflects the last snapshot, so call this before any event whose counts should be
        // current.
        TrackerFaceFrameData.frameInfo = frameInfo;
    }

    /**
     * Resets the shared frame data: faceInfoList is emptied in place and frameInfo is replaced.
     * faceInfoList must be non-null, because isEmpty is called on it directly.
     */
    public void trackerListClear() {

        if (!TrackerFaceFrameData.faceInfoList.isEmpty()) {
            TrackerFaceFrameData.faceInfoList.clear();
        }

        TrackerFaceFrameData.frameInfo = null;
        // Leaves frameInfo as an empty object rather than null, so events that skip null sources
        // still send msg3 after a clear.
        TrackerFaceFrameData.frameInfo = new FrameInfo();
    }

    /**
     * 把每帧 各方所有信息赋值给检测列表
     */
    public void buildTrackerFaceFrameDataFaceInfoList(Bundle bundle) {

        // A null bundle adds nothing. Every other path adds exactly one FaceInfo, so the list
        // grows by one entry per call.
        if (bundle == null) {
            return;
        }
        // Unchecked cast. A value under FsSDKFaceInfoList that is not a List throws
        // ClassCastException, which this method does not catch.
        List<Bundle> facesBundles = (List<Bundle>) bundle.getSerializable("FsSDKFaceInfoList");


        if (facesBundles != null && !facesBundles.isEmpty()) {
            long id = facesBundles.get(0).getLong("face_id");
            int x0 = facesBundles.get(0).getInt("x0");
            int y0 = facesBundles.get(0).getInt("y0");
            int width = facesBundles.get(0).getInt("width");
            int height = facesBundles.get(0).getInt("height");
            int[] landmark = facesBundles.get(0).getIntArray("landmarks");
        }


        // Only the first face in the list is recorded; any further faces are ignored. Missing
        // float keys read as 0 and missing strings as null, following Bundle's getters.
        if (facesBundles != null && !facesBundles.isEmpty()) {
            FaceInfo face = new FaceInfo();

            float faceYaw = facesBundles.get(0).getFloat("faceYaw");
            face.setFaceYaw(faceYaw);

            float facePitch = facesBundles.get(0).getFloat("facePitch");
            face.setFacePitch(facePitch);

            float faceRoll = facesBundles.get(0).getFloat("faceRoll");
            face.setFaceRoll(faceRoll);

            float faceBrightness = facesBundles.get(0).getFloat("faceBrightness");
            face.setFaceBrightness(faceBrightness);

            float faceBlur = facesBundles.get(0).getFloat("faceBlur");
            face.setFaceBlur(faceBlur);

            float occMouth = facesBundles.get(0).getFloat("occMouth");
            face.setOccMouth(occMouth);

            float occEyeL = facesBundles.get(0).getFloat("occEyeL");
            face.setOccEyeL(occEyeL);

            float occEyeR = facesBundles.get(0).getFloat("occEyeR");
            face.setOccEyeR(occEyeR);

            String strEyeProb = facesBundles.get(0).getString("strEyeProb");
            face.setStrEyeProb(strEyeProb);

            String strMouthProb = facesBundles.get(0).getString("strMouthProb");
            face.setStrMouthProb(strMouthProb);

            String strHeadActionProb = facesBundles.get(0).getString("strHeadActionProb");
            face.setStrHeadActionProb(strHeadActionProb);

            // faceInfoList
            TrackerFaceFrameData.faceInfoList.add(face);
        } else {
            // faceInfoList
            FaceInfo face = new FaceInfo();
            // A frame without a face still adds an empty FaceInfo. Three calls where only the
            // second has no face give three entries, with the middle one empty.
            TrackerFaceFrameData.faceInfoList.add(face);
        }

    }

    /**
     * Queued. The camera size list is read when the task runs, so the caller must not change it in
     * the meantime if the report should match the call.
     */
    public void trackerSupportList(final Context context, final List<Camera.Size> cameraSize) {


        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject errorJson = new JSONObject();
                    PolicyConfigForServer.Extra extra =
                            VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                    if (extra != null && extra.userId != null) {
                        errorJson.put("pin", VerityFaceEngine.getInstance()
                                .getPolicyConfigForServer().extra.userId);
                    }
                    List<String> cameraSizes = new ArrayList<>();
                    // Null or empty input leaves cameraList as an empty list; the key is still
                    // sent.
                    if (cameraSize != null && cameraSize.size() > 0) {
                        for (Camera.Size size : cameraSize) {
                            // There is no separator between the parts, so a 640 by 480 size
                            // becomes "width : 640height : 480".
                            String cameraSizeStr = "width : " + size.width + "height : " + size.height;
                            cameraSizes.add(cameraSizeStr);
                        }
                    }
                    errorJson.put("cameraList", cameraSizes);
                    if (context != null) {
                        // The event name is fixed and has no p_Code. It is sent only for a
                        // non-null context, and a failure is swallowed silently.
                        IdentityTracker.tracker(context, "testAction_cameraSupportList", errorJson);
                    }
                } catch (Exception e) {

                }
            }
        });


    }

    /*
        关键节点测试用参数*/
    public void trackerTestMethod(final Context context, final String tag, final String from_method, final String testMsg) {

        // Queued. The event name is "testAction_" plus tag, so tag onFrame gives
        // testAction_onFrame, with from_method and Test_msg as fields and no p_Code.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject errorJson = new JSONObject();
                    PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                    if (extra != null && extra.userId != null) {
                        errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
                    }
                    errorJson.put("from_method", from_method);
                    errorJson.put("Test_msg", testMsg);
                    if (context != null) {
                        IdentityTracker.tracker(context, "testAction_" + tag, errorJson);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * 彻底拒绝埋点，带sdkCode
     *
     */
    public void allFinishFace(Context context, int times, int sdkCode) {
        // Overload of allFinishFace that lets the caller set sdkCode. Otherwise it is identical,
        // including times as a number and p_Code face.
        try {
            JSONObject errorJson = new JSONObject();
            errorJson.put("times", times);
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("p_Code", "face");
            errorJson.put("sdkCode", sdkCode);
            IdentityTracker.tracker(context, "allreject", errorJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 彻底失败埋点
     *
     * @param context      上下文
     * @param times        尝试次数
     * @param errorCode    错误码，作为sdkCode上报
     */
    public void allFinishIdentity(Context context, int times, int errorCode) {
        // Overload of allFinishIdentity that sends errorCode as sdkCode instead of the fixed 4.
        // times is a string, so 3 becomes "3", and p_Code is verify.
        try {
            JSONObject errorJson = new JSONObject();
            errorJson.put("times", times + "");
            errorJson.put("p_Code", "verify");
            PolicyConfigForServer.Extra extra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
            if (extra != null && extra.userId != null) {
                errorJson.put("pin", VerityFaceEngine.getInstance().getPolicyConfigForServer().extra.userId);
            }
            errorJson.put("sdkCode", errorCode);
            IdentityTracker.tracker(context, "allreject", errorJson);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
