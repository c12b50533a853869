package com.selroza.risk.identity.face.bean;

import java.io.Serializable;

/**
 * The verification policy that the config service answers for one verification (read from its
 * JSON by Gson): the prompt for a refused device, the account, the verification SDK's settings and
 * the face engine's settings (and those of its downgraded mode). The numbers and flags come as
 * text, as the service sends them.
 */
public class PolicyConfigForServer implements Serializable {

    /** The text shown when the service refuses the device (code 1183) */
    public String promptMsg;

    public Extra extra;

    public VerificationSdk verificationSdk;

    public FaceSdk faceSdk;

    public FaceSdk faceSdkDowngraded;

    public static class Extra implements Serializable {
        public String userId;
    }

    public static class VerificationSdk implements Serializable {
        public VerificationSdkConfig config;
    }

    public static class VerificationSdkConfig implements Serializable {
        /** "1": a still check (live mode 1000), "2": an action check (live mode 1002) */
        public String sdk_face_identify_strategy;
        public String sdk_face_detection_timeout;
        public String sdk_verification_retry_count;
        public boolean sdk_verification_report_enable;
        public String sdk_verification_report_thumbnail_interval;
        public String imageCrcFlag;
        public String new_guide_link;
        public String openmp_flag;
        public String expand_face_detect_range;
        public String facedazzle_flag;
    }

    public static class FaceSdk implements Serializable {
        public FaceSdkConfig config;
    }

    public static class FaceSdkConfig implements Serializable {
        public String face_slffMode;
        public String face_faceSnapshotTimes;
        public String face_continueStaticTimes;
        public String face_overlapArea1;
        public String face_overlapArea2;
        public String face_angleUp;
        public String face_angleDown;
        public String face_angleLeft;
        public String face_angleRight;
        public String face_rollLeft;
        public String face_rollRight;
        public String face_faceImgScale;
        public String face_frameOutOverlap;
        public String face_flagOccDetect;
        public String face_occNotifyTimes;
        public String face_thOccMouth_3_4;
        public String face_thOccEye_3_4;
        public String face_thBrightness;
        public String face_thNod;
        public String face_thShake;
        public String face_livnessBoundScale;
        public String face_thCameraMove;
    }
}
