package com.selroza.risk.identity.verify.face;

import android.app.Activity;
import android.content.Intent;

/**
 * 该类不供外部调用
 */
@Deprecated
public class FaceVerifyHelper {
    private static FaceImageCallback FACE_CALLBACK;

    public interface FaceImageCallback {
        /**
         * 活体人脸结果回调
         * @param statusCode 回调码
         * @param detail 数据
         */
        public void onFaceResult(int statusCode, String detail);
    }

    /**
     * The callback can be taken only once: this returns the stored callback and clears it, so
     * later calls get null until getFaceImageImpl stores a new one.
     */
    public static FaceImageCallback getFaceCallback() {
        FaceImageCallback callback = FACE_CALLBACK;
        FACE_CALLBACK = null;
        return callback;
    }

    /**
     * 获取人脸识别结果
     * <p/>
     * 该方法不对外使用，通过自定义回调接口传递结果
     *
     * @param activity   上下文
     * @param callback   人脸识别回调
     * @param businessId 业务id
     * @param appName    APPKEY的名字
     * @param appAuthKey APPKEY签名的密钥
     * @param verifyBusinessType 请求数据用的验证类型
     * @param faceConfig 人脸检测模式
     */
    public static void getFaceImageImpl(Activity activity, FaceImageCallback callback,
                                        String businessId, String appName, String appAuthKey, String verifyBusinessType, int faceConfig) {
        // Stored before the activity starts, so the callback is there to take by the time the
        // activity runs. A second call before it is taken replaces the first callback.
        setFaceCallback(callback);
        Intent intent = new Intent();
        // The extra keys must match those read in FaceIdentityActivity.initData; a mismatched key
        // falls back silently to the default there.
        intent.putExtra("businessId", businessId);
        intent.putExtra("appName", appName);
        intent.putExtra("appAuthorityKey", appAuthKey);
        intent.putExtra("verifyBusinessType", verifyBusinessType);
        intent.putExtra("faceConfig", faceConfig);
        intent.setClass(activity, FaceIdentityActivity.class);
        activity.startActivity(intent);
    }

    private static void setFaceCallback(FaceImageCallback callback) {
        FACE_CALLBACK = callback;
    }

}
