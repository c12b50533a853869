/*
 * Turns the string fields of a server policy config into a Bundle of typed keys for the face
 * detection engine. Each value is parsed in its own try block, so a missing or malformed field
 * leaves out only its own key and the rest are still filled. The two builders set the same keys in
 * the same order. The primary builder takes most thresholds from faceSdk, but nod, shake, liveness
 * bound and camera-move from faceSdkDowngraded, and it also sets flagAfterSuccess. The downgraded
 * builder takes every face field from faceSdkDowngraded. Both finish with the camera rotation and
 * the action list from handleActionConfig.
 */
package com.selroza.risk.identity.face.presenter;

import android.os.Bundle;

import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.util.List;

public class FaceConfigHelper {
    /**
     * Returns a Bundle even if the whole config chain is null; in that case it holds only
     * flagAfterSuccess set to 0, the rotation and any action list.
     */
    public Bundle buildServerFaceConfig(PolicyConfigForServer bestPolicyConfig, int cameraDegreesForPreview, List<String> actionList) {
        Bundle config = new Bundle();
        try {
            String liveMode = bestPolicyConfig.verificationSdk.config.sdk_face_identify_strategy;
            // Strategy "1" maps to 1000 and "2" to 1002; any other value leaves liveMode out, and
            // a null strategy throws inside the try, which also leaves it out.
            if (liveMode.equals("1")) {
                config.putInt("liveMode", 1000);
            } else if (liveMode.equals("2")) {
                config.putInt("liveMode", 1002);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Boolean.parseBoolean is true only for "true" in any letter case and false for null
            // or any other text, so only that value adds the two 1.3 bounds.
            if (Boolean.parseBoolean(bestPolicyConfig.verificationSdk.config.expand_face_detect_range)) {
                // 人脸检测范围扩大
                config.putFloat("faceBoundWidth", 1.3f); // 区域宽度扩大为当前区域的1.3倍
                config.putFloat("faceBoundHeight", 1.3f);// 区域高度扩大为当前区域的1.3倍
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Integer.parseInt throws NumberFormatException on null or non-numeric text, so
            // slffMode is simply absent in those cases.
            int slffMode = Integer.parseInt(bestPolicyConfig.faceSdk.config.face_slffMode);
            config.putInt("slffMode", slffMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 配置抓图数量,检测多少次抓一张图片
        try {
            // Same omit-on-failure rule as slffMode; e.g. "3" stores 3, while "3.0" fails and
            // stores nothing.
            int faceSnapshotTimes = Integer.parseInt(bestPolicyConfig.faceSdk.config.face_faceSnapshotTimes);
            config.putInt("faceSnapshotTimes", faceSnapshotTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 人脸静止状态才开始活体检测的配置
        try {
            int continueStaticTimes = Integer.parseInt(bestPolicyConfig.faceSdk.config.face_continueStaticTimes);
            config.putInt("continueStaticTimes", continueStaticTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Float.parseFloat throws NullPointerException on null and NumberFormatException on
            // bad text; both are caught, and the boxed Float is unboxed when stored.
            Float overlapArea1 = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_overlapArea1);
            config.putFloat("overlapArea1", overlapArea1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float overlapArea2 = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_overlapArea2);
            config.putFloat("overlapArea2", overlapArea2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //上下角度配置
        try {
            // The six angle and roll limits below share one pattern; each is read from faceSdk and
            // stored under its own key, independently of the others.
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_angleUp);
            config.putFloat("angleUp", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_angleDown);
            config.putFloat("angleDown", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_angleLeft);
            config.putFloat("angleLeft", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_angleRight);
            config.putFloat("angleRight", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_rollLeft);
            config.putFloat("rollLeft", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_rollRight);
            config.putFloat("rollRight", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_faceImgScale);
            config.putFloat("faceImgScale", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The stored key is frameOutOverlap, read from the face_frameOutOverlap field.
            Float faceOutOverlap = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_frameOutOverlap);
            config.putFloat("frameOutOverlap", faceOutOverlap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // flagOccDetect and occNotifyTimes are parsed as integers, so decimal text for either
            // leaves that key out.
            int flagOccDetect = Integer.parseInt(bestPolicyConfig.faceSdk.config.face_flagOccDetect);
            config.putInt("flagOccDetect", flagOccDetect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int occNotifyTimes = Integer.parseInt(bestPolicyConfig.faceSdk.config.face_occNotifyTimes);
            config.putInt("occNotifyTimes", occNotifyTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Occlusion thresholds come from the face_thOccMouth_3_4 and face_thOccEye_3_4 fields
            // and are stored under the shorter keys thOccMouth and thOccEye.
            Float thOccMouth = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_thOccMouth_3_4);
            config.putFloat("thOccMouth", thOccMouth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thOccEye = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_thOccEye_3_4);
            config.putFloat("thOccEye", thOccEye);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thBrightness = Float.parseFloat(bestPolicyConfig.faceSdk.config.face_thBrightness);
            config.putFloat("thBrightness", thBrightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // From here on the primary builder reads faceSdkDowngraded for the nod, shake,
            // liveness bound and camera-move values, the same fields the downgraded builder uses.
            Float thAngleNode = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_thNod);
            config.putFloat("thAngleNode", thAngleNode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thAngleShake = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_thShake);
            config.putFloat("thAngleShake", thAngleShake);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float livnessBoundScale = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_livnessBoundScale);
            config.putFloat("livnessBoundScale", livnessBoundScale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thCameraMove = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_thCameraMove);
            config.putFloat("thCameraMove", thCameraMove);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //将炫彩配置也交到算法侧中进行处理
        try {
            // Parsing a boolean never throws here, so the catch below runs only when part of the
            // config chain is null.
            boolean flagForDazzle = Boolean.parseBoolean(bestPolicyConfig.verificationSdk.config.facedazzle_flag);
            // flag 0 :代表直接结束；1：代表跳转至炫彩检测
            config.putInt("flagAfterSuccess", flagForDazzle ? 1 : 0);
        } catch (Exception e) {
            // Ensures flagAfterSuccess is always present, defaulting to 0 when the config cannot
            // be read.
            config.putInt("flagAfterSuccess", 0);
            e.printStackTrace();
        }
        // Stored unconditionally outside any try, so the rotation key is present in every returned
        // Bundle.
        config.putInt("cameraInfo_orientation_degrees", cameraDegreesForPreview);

        // Runs last, so actionList is added on top of the parsed thresholds and never replaces
        // them.
        handleActionConfig(config, actionList);

        return config;
    }

    /**
     * Builds the same key set as the primary builder, but with every face field read from
     * faceSdkDowngraded and no flagAfterSuccess key, so a consumer that reads that key sees it
     * absent.
     */
    public Bundle buildServerFaceConfigDowngraded(PolicyConfigForServer bestPolicyConfig, int cameraDegreesForPreview, List<String> actionList) {
        Bundle config = new Bundle();
        try {
            // liveMode and the bound expansion still come from verificationSdk, using the same
            // mapping as the primary builder.
            String liveMode = bestPolicyConfig.verificationSdk.config.sdk_face_identify_strategy;
            if (liveMode.equals("1")) {
                config.putInt("liveMode", 1000);
            } else if (liveMode.equals("2")) {
                config.putInt("liveMode", 1002);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Boolean.parseBoolean(bestPolicyConfig.verificationSdk.config.expand_face_detect_range)) {
                // 人脸检测范围扩大
                config.putFloat("faceBoundWidth", 1.3f); // 区域宽度扩大为当前区域的1.3倍
                config.putFloat("faceBoundHeight", 1.3f);// 区域高度扩大为当前区域的1.3倍
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Every face threshold from here down is read from faceSdkDowngraded, each still in
            // its own try so one bad field drops only its own key.
            int slffMode = Integer.parseInt(bestPolicyConfig.faceSdkDowngraded.config.face_slffMode);
            config.putInt("slffMode", slffMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 配置抓图数量,检测多少次抓一张图片
        try {
            int faceSnapshotTimes = Integer.parseInt(bestPolicyConfig.faceSdkDowngraded.config.face_faceSnapshotTimes);
            config.putInt("faceSnapshotTimes", faceSnapshotTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 人脸静止状态才开始活体检测的配置
        try {
            int continueStaticTimes = Integer.parseInt(bestPolicyConfig.faceSdkDowngraded.config.face_continueStaticTimes);
            config.putInt("continueStaticTimes", continueStaticTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float overlapArea1 = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_overlapArea1);
            config.putFloat("overlapArea1", overlapArea1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float overlapArea2 = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_overlapArea2);
            config.putFloat("overlapArea2", overlapArea2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //上下角度配置
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_angleUp);
            config.putFloat("angleUp", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_angleDown);
            config.putFloat("angleDown", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_angleLeft);
            config.putFloat("angleLeft", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_angleRight);
            config.putFloat("angleRight", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_rollLeft);
            config.putFloat("rollLeft", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_rollRight);
            config.putFloat("rollRight", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float random2 = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_faceImgScale);
            config.putFloat("faceImgScale", random2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float faceOutOverlap = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_frameOutOverlap);
            config.putFloat("frameOutOverlap", faceOutOverlap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int flagOccDetect = Integer.parseInt(bestPolicyConfig.faceSdkDowngraded.config.face_flagOccDetect);
            config.putInt("flagOccDetect", flagOccDetect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int occNotifyTimes = Integer.parseInt(bestPolicyConfig.faceSdkDowngraded.config.face_occNotifyTimes);
            config.putInt("occNotifyTimes", occNotifyTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thOccMouth = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_thOccMouth_3_4);
            config.putFloat("thOccMouth", thOccMouth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thOccEye = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_thOccEye_3_4);
            config.putFloat("thOccEye", thOccEye);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thBrightness = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_thBrightness);
            config.putFloat("thBrightness", thBrightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thAngleNode = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_thNod);
            config.putFloat("thAngleNode", thAngleNode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thAngleShake = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_thShake);
            config.putFloat("thAngleShake", thAngleShake);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float livnessBoundScale = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_livnessBoundScale);
            config.putFloat("livnessBoundScale", livnessBoundScale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float thCameraMove = Float.parseFloat(bestPolicyConfig.faceSdkDowngraded.config.face_thCameraMove);
            config.putFloat("thCameraMove", thCameraMove);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rotation and action list are added last, exactly as in the primary builder.
        config.putInt("cameraInfo_orientation_degrees", cameraDegreesForPreview);
        handleActionConfig(config, actionList);
        return config;
    }

    /**
     * Public so a caller can add or replace actionList on a Bundle it already holds; a null Bundle
     * is ignored.
     */
    public void handleActionConfig(Bundle config, List<String> actionList) {
        if (config == null) {
            return;
        }

        try {
            // A null or empty list leaves actionList out of the Bundle.
            if (actionList != null && actionList.size() > 0) {
                int[] mActionArr = new int[actionList.size()];
                for (int i = 0; i < actionList.size(); i++) {
                    // One non-numeric entry aborts the whole loop before anything is stored; e.g.
                    // ["2","5"] stores [2, 5], but ["2","x"] stores no actionList at all.
                    mActionArr[i] = Integer.parseInt(actionList.get(i));
                }
                // Overwrites any actionList already in the Bundle.
                config.putIntArray("actionList", mActionArr);
            }
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "handleActionConfig", e);
        }
    }
}
