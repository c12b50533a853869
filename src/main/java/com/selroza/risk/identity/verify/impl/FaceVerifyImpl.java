/*
 * Runs a deprecated face verification flow: check connectivity, capture a face image, check
 * connectivity again, then send the image for comparison and report through the caller's
 * IdentityVerifyCallback. faceVerify gates on NetworkDog, and getFaceImage starts capture through
 * FaceVerifyHelper using the service constants. handleFaceImage maps capture codes to results, and
 * verifyFaceImage relays the comparison outcome through replyIdentityVerifyCallback. Failures
 * reach the callback as codes: -20 for camera permission, -21 for a user cancel, -23 for no
 * network, and -22 for any other capture failure or an empty pin or image. The static methods keep
 * no shared state, and every value travels as a parameter.
 */
package com.selroza.risk.identity.verify.impl;

import android.app.Activity;

import com.selroza.risk.identity.verify.api.FaceVerifyService;
import com.selroza.risk.identity.verify.api.IdentityVerifyService;
import com.selroza.risk.identity.verify.face.FaceVerifyHelper;
import com.selroza.risk.identity.verify.network.NetworkDog;
import com.selroza.risk.jdcn.common.bean.PhoneInfo;
import com.selroza.risk.jdcn.common.utils.PhoneInfoUtil;

@Deprecated
public class FaceVerifyImpl {
    /**
     * 回调接口
     */
    public interface FaceVerifyCallback {
        /**
         * Receives the comparison result from FaceVerifyService before it is relayed, and its four
         * values pass through unchanged.
         */
        void onVerifyResult(int verifyCode, String verifyMessage, String token, String business);
    }


    public static void faceVerify(final Activity activity, final String pin, final IdentityVerifyService.IdentityVerifyCallback callback) {
        NetworkDog.tryRun(activity, new Runnable() {
            @Override
            public void run() {
                // With no network the flow ends here with -23 and empty token and business
                // strings, and no capture is started.
                callback.onVerifyResult(-23, "\u6ca1\u6709\u6709\u6548\u7f51\u7edc", "", "");
            }
        }, new Runnable() {
            @Override
            public void run() {
                getFaceImage(activity, pin, callback);
            }
        });
    }

    /**
     * 获取人脸图
     *
     * @param activity 宿主app Activity
     * @param pin      用户pin
     * @param callback 回调接口
     */
    private static void getFaceImage(final Activity activity, final String pin, final IdentityVerifyService.IdentityVerifyCallback callback) {
        String businessId = IdentityVerifyService.BUSINESSID;
        String appName = IdentityVerifyService.APPNAME;
        String appAuthorityKey = IdentityVerifyService.APPAUTHORITYKEY;
        String verifyBusinessType = IdentityVerifyService.VERIFYBUSINESSTYPE;

        // Capture is asynchronous. The result arrives in onFaceResult, which passes the activity
        // and pin on to handleFaceImage.
        FaceVerifyHelper.getFaceImageImpl(activity,
                // 人脸捕获回调
                new FaceVerifyHelper.FaceImageCallback() {
                    @Override
                    public void onFaceResult(int code, String faceImage) {
                        handleFaceImage(code, faceImage, callback, activity, pin);
                    }
                }, businessId, appName, appAuthorityKey, verifyBusinessType, 0);
    }

    /**
     * 处理人脸图片的结果
     *
     * @param code      错误码
     * @param faceImage 人脸图
     * @param callback  回调接口
     * @param activity  宿主app Activity
     * @param pin       用户pin
     */
    private static void handleFaceImage(final int code, final String faceImage, final IdentityVerifyService.IdentityVerifyCallback callback, final Activity activity, final String pin) {
        if (code == 0) {
            // 成功
            NetworkDog.tryRun(activity, new Runnable() {
                @Override
                public void run() {
                    callback.onVerifyResult(-23, "\u6ca1\u6709\u6709\u6548\u7f51\u7edc", "", "");
                }
            }, new Runnable() {
                @Override
                public void run() {
                    PhoneInfo phoneInfo = PhoneInfoUtil.getPhoneInfo(activity);
                    verifyFaceImage(pin, faceImage, phoneInfo, callback);
                }
            });
        } else if (code == -20) {
            // 相机权限问题回调错误码
            callback.onVerifyResult(-20, "\u6ca1\u6709\u76f8\u673a\u6743\u9650", "", "");
        } else if (code == -21) {
            // 用户取消人脸捕获回调错误码
            callback.onVerifyResult(-21, "\u7528\u6237\u53d6\u6d88\u4eba\u8138\u6838\u9a8c", "", "");
        } else if (code == -23) {
            // no network
            callback.onVerifyResult(-23, "\u6ca1\u6709\u6709\u6548\u7f51\u7edc", "", "");
        } else {
            // 其余错误码
            callback.onVerifyResult(-22, "\u4eba\u8138\u56fe\u7247\u83b7\u53d6\u5931\u8d25", "", "");
        }
    }

    /**
     * 人脸对比操作
     *
     * @param pin               用户pin
     * @param faceImage         人脸图
     * @param phoneInfo         手机属性
     * @param faceVerifyCallback 人脸对比回调接口
     */
    private static void verifyFaceImage(final String pin, String faceImage, PhoneInfo phoneInfo, final IdentityVerifyService.IdentityVerifyCallback faceVerifyCallback) {
        // 参数校验
        if (pin == null || pin.length() == 0 || faceImage == null || faceImage.length() == 0) {
            // Bad input is reported to the caller with the general face image failure code.
            replyIdentityVerifyCallback(faceVerifyCallback, -22, "\u4eba\u8138\u56fe\u7247\u83b7\u53d6\u5931\u8d25", "", "");
            // Returning here means the comparison service is never called for an empty pin or
            // image.
            return;
        }

        // With no callback there is nobody to report to, so the comparison request is skipped
        // entirely.
        if (faceVerifyCallback == null) {
            return;
        }

        // 回调参数校验结果
        FaceVerifyService.verifyFaceIdentity(pin, faceImage, phoneInfo, new FaceVerifyCallback() {
            @Override
            public void onVerifyResult(int verifyCode, String verifyMessage, String token, String business) {
                // The service's code, message, token and business values are relayed in order and
                // land in the a2 and verifyData slots of replyIdentityVerifyCallback.
                replyIdentityVerifyCallback(faceVerifyCallback, verifyCode, verifyMessage, token, business);
            }
        });
    }

    /**
     * 回调回复
     */
    private static void replyIdentityVerifyCallback(IdentityVerifyService.IdentityVerifyCallback callback, int verifyCode, String verifyMsg, String a2, String verifyData) {
        // A null callback is ignored, so every reply path can call this without its own check.
        if (callback == null) {
            return;
        }

        callback.onVerifyResult(verifyCode, verifyMsg, a2, verifyData);
    }
}
