/*
 * Sends analytics events for the ID card flow, labelling each one with a page code chosen from the
 * session's current card side and flow step. Each public method builds a base payload, adds fields
 * read from the IdCardVerifySession (detection list, frame info, downgrade flag) or from server
 * result entities, then calls track with an event name such as "pass", "reject", "timeout" or
 * "exit". Any exception thrown while building or sending an event is caught and dropped, so
 * tracking does not propagate failures to the capture or verify flow.
 */
package com.jd.aips.verify.idcard;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selroza.risk.jdcn.common.utils.FsGsonUtil;
import com.jd.aips.detect.idcard.bean.FrameInfo;
import com.jd.aips.detect.idcard.bean.IdCardResult;
import com.jd.aips.verify.idcard.entity.RecognizeEntity;
import com.jd.aips.verify.idcard.entity.VerifyEntity;
import com.jd.aips.verify.tracker.BaseVerifyTracker;
import com.jd.aips.verify.tracker.TrackerCallback;

import java.util.List;

import org.json.JSONObject;

public class IdCardVerifyTracker extends BaseVerifyTracker<IdCardVerifySession> {

    /**
     * Page codes sent with each event; the private getters below choose among them by card side,
     * modify flag or overdue flag.
     */
    public static final String P_CODE_OCR = "ocr";// 身份证验证
    public static final String P_CODE_FRONT = "ocr_front";
    public static final String P_CODE_BACK = "ocr_back";
    public static final String P_CODE_CONFIRM = "ocr_confirm";//信息确认
    public static final String P_CODE_ANTIFAKE_FRONT = "ocr_front_result";
    public static final String P_CODE_ANTIFAKE_BACK = "ocr_back_result";
    public static final String P_CODE_OCR_FRONT = "ocr_front_ocrResult";
    public static final String P_CODE_OCR_BACK = "ocr_back_ocrResult";
    public static final String P_CODE_OCR_FACE_VERIFY = "ocr_faceVerify";
    public static final String P_CODE_OCR_OVERDUE = "ocr_overdue";// 过期
    public static final String P_CODE_OCR_MODIFY = "ocr_modify";//信息修改

    //开启强制闪光灯
    public static final String EVENT_FLASH_AUTHORITY = "flash_authority";
    //判断权限
    public static final String EVENT_CHECK_FLASH = "check_flash";
    //未开启强制闪光灯权限
    public static final String EVENT_FLASH_NOAUTHORITY = "flash_noauthority";
    //结束液晶屏闪光灯
    public static final String EVENT_END_FLASH = "end_flash";

    public IdCardVerifyTracker(@NonNull Context context, @NonNull IdCardVerifySession session,
                               @Nullable TrackerCallback callback) {
        // Registers this tracker under a fixed module name and version string used by the base
        // tracker.
        super(context, "jdcnOcrIdentify", "0.3.00", session, callback);
    }

    /**
     * Records a rejected face comparison with the server code and verify id.
     */
    public void trackCompareFailed(int code, String serverVerifyId) {
        try {
            JSONObject data = buildTrackData(P_CODE_OCR_FACE_VERIFY);

            data.put("Code", code);
            data.put("serverVerifyid", serverVerifyId);
            track("reject", data);
        } catch (Exception e) {
        }
    }

    public void trackCompareSuccess(String serverVerifyId) {
        try {
            JSONObject data = buildTrackData(P_CODE_OCR_FACE_VERIFY);

            data.put("serverVerifyid", serverVerifyId);
            track("pass", data);
        } catch (Exception e) {
        }
    }

    public void trackConfirmEnter() {
        try {
            JSONObject data = buildTrackData(P_CODE_CONFIRM);
            track("enter", data);
        } catch (Exception e) {
        }
    }

    /**
     * isModify selects the modify page code instead of the confirm page code, so edited and
     * unedited confirmations are reported separately.
     */
    public void trackConfirmFailed(int code, String serverVerifyId, boolean isModify) {
        try {
            JSONObject data = buildTrackData(getConfirmPCode(isModify));

            data.put("Code", code);
            data.put("serverVerifyid", serverVerifyId);
            track("reject", data);
        } catch (Exception e) {
        }
    }

    public void trackConfirmRequest(boolean isModify) {
        try {
            JSONObject data = buildTrackData(getConfirmPCode(isModify));
            track("request", data);
        } catch (Exception e) {
        }
    }

    public void trackConfirmSuccess(String serverVerifyId, boolean isModify) {
        try {
            JSONObject data = buildTrackData(getConfirmPCode(isModify));

            data.put("serverVerifyid", serverVerifyId);
            track("pass", data);
        } catch (Exception e) {
        }
    }

    /**
     * The caller chooses the event name; the payload describes the detection frames of the current
     * side.
     */
    public void trackDetectSuccess(String event) {
        try {
            JSONObject data = buildTrackData(getDetectPCode());
            List<IdCardResult> detectResults = session.getDetectResults();
            // Detection details are attached only when the list is non-empty and the session has a
            // verify token.
            if (detectResults != null && !detectResults.isEmpty()
                    && !TextUtils.isEmpty(session.verifyParams.getVerifyToken())) {
                data.put("msg1", FsGsonUtil.toJsonString(detectResults));
                // msg2 repeats the last detection, for example the third entry of a three-frame
                // list.
                data.put("msg2", FsGsonUtil.toJsonString(detectResults.get(detectResults.size() - 1)));
            }
            FrameInfo frameInfo = session.getFrameInfo();
            // A frame_num of -1 marks frame info that is not usable, so it is left out.
            if (frameInfo != null && -1 != frameInfo.frame_num) {
                data.put("msg3", frameInfo.toJson());
            }
            // Shows whether this success came after a downgraded capture.
            data.put("timeout", session.isDowngraded());

            track(event, data);
        } catch (Exception e) {
        }
    }

    /**
     * Same payload as a detect success but without msg2 or the timeout flag.
     */
    public void trackDetectTimeout() {
        try {
            JSONObject data = buildTrackData(getDetectPCode());
            List<IdCardResult> detectResults = session.getDetectResults();
            if (detectResults != null && !detectResults.isEmpty()
                    && !TextUtils.isEmpty(session.verifyParams.getVerifyToken())) {
                data.put("msg1", FsGsonUtil.toJsonString(detectResults));
            }
            FrameInfo frameInfo = session.getFrameInfo();
            if (frameInfo != null && -1 != frameInfo.frame_num) {
                data.put("msg3", frameInfo.toJson());
            }

            track("timeout", data);
        } catch (Exception e) {
        }
    }

    /**
     * Emits the same "timeout" event and payload as trackDetectTimeout.
     */
    public void trackDowngrade() {
        try {
            JSONObject data = buildTrackData(getDetectPCode());
            List<IdCardResult> detectResults = session.getDetectResults();
            if (detectResults != null && !detectResults.isEmpty()
                    && !TextUtils.isEmpty(session.verifyParams.getVerifyToken())) {
                data.put("msg1", FsGsonUtil.toJsonString(detectResults));
            }
            FrameInfo frameInfo = session.getFrameInfo();
            if (frameInfo != null && -1 != frameInfo.frame_num) {
                data.put("msg3", frameInfo.toJson());
            }

            track("timeout", data);
        } catch (Exception e) {
        }
    }

    /**
     * Whole-flow rejection, sent under the generic OCR page code.
     */
    public void trackFailed() {
        try {
            JSONObject data = buildTrackData(P_CODE_OCR);

            track("allreject", data);
        } catch (Exception e) {
        }
    }

    public void trackRecognizeFail(RecognizeEntity entity) {
        try {
            trackRecognize("reject", entity);
        } catch (Exception e) {
        }
    }

    public void trackRecognizeSuccess(RecognizeEntity entity) {
        try {
            trackRecognize("pass", entity);
        } catch (Exception e) {
        }
    }

    public void trackRetry() {
        try {
            JSONObject data = buildTrackData(P_CODE_OCR);
            track("try_again", data);
        } catch (Exception e) {
        }
    }


    /**
     * Exit during detection; the page code follows the side being captured.
     */
    @Override
    public void trackUserCancel() {
        try {
            JSONObject data = buildTrackData(getDetectPCode());
            List<IdCardResult> detectResults = session.getDetectResults();
            // Unlike the detect events, only null is checked here, so an empty list is still
            // serialized.
            if (!TextUtils.isEmpty(session.verifyParams.getVerifyToken()) && detectResults != null) {
                data.put("msg1", FsGsonUtil.toJsonString(detectResults));
            }

            track("exit", data);
        } catch (Exception e) {
        }
    }

    /**
     * Adds the server code, verify id and downgrade flag under the anti-fake page code for the
     * current side.
     */
    public void trackVerify(String event, VerifyEntity entity) {
        try {
            JSONObject data = buildTrackData(getVerifyPCode());
            data.put("Code", entity.serverCode);
            data.put("serverVerifyid", entity.serverVerifyId);
            data.put("timeout", session.isDowngraded());

            track(event, data);
        } catch (Exception e) {
        }
    }

    public void trackVerifyFail(VerifyEntity entity) {
        try {
            trackVerify("reject", entity);
        } catch (Exception e) {
        }
    }

    public void trackVerifySuccess(VerifyEntity entity) {
        try {
            trackVerify("pass", entity);
        } catch (Exception e) {
        }
    }

    private String getConfirmPCode(boolean isModify) {
        return isModify ? P_CODE_OCR_MODIFY : P_CODE_CONFIRM;
    }

    /**
     * Card type 1 maps to the front code; every other value maps to the back code.
     */
    private String getDetectPCode() {
        return session.getCardType() == 1 ? P_CODE_FRONT : P_CODE_BACK;
    }

    @Override
    protected String getDefaultPCode() {
        return P_CODE_OCR;
    }

    /**
     * For the front, overDue is ignored; for the back, overDue true gives the overdue code and
     * false gives the back OCR result code.
     */
    private String getRecognizePCode(boolean overDue) {
        return session.getCardType() == 1 ? P_CODE_OCR_FRONT : overDue ? P_CODE_OCR_OVERDUE : P_CODE_OCR_BACK;
    }

    private String getVerifyPCode() {
        return session.getCardType() == 1 ? P_CODE_ANTIFAKE_FRONT : P_CODE_ANTIFAKE_BACK;
    }

    /**
     * Shared body for the recognize pass and reject events, carrying the server code, verify id
     * and downgrade flag.
     */
    private void trackRecognize(String event, RecognizeEntity entity) {
        try {
            JSONObject data = buildTrackData(getRecognizePCode(entity.overDue));

            data.put("Code", entity.serverCode);
            data.put("serverVerifyid", entity.serverVerifyId);
            data.put("timeout", session.isDowngraded());

            track(event, data);
        } catch (Exception e) {
        }
    }
}
