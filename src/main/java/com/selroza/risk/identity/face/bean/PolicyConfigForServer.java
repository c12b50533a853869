package com.selroza.risk.identity.face.bean;

import java.io.Serializable;
import java.util.List;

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

    /** The colourful light check's settings (when verificationSdk's facedazzle_flag is "true") */
    public FaceDazzleSdk faceDazzleSdk;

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
        public String sdk_face_detection_degradation_time;
        public String jump_other_verification_flag;
        public String jump_text;
        public String jump_colour;
        public String scene_config;
        public String resolutionImageFlag;
        public String perform_get_support_preview_size;
        public String lock_preview_rule_count;
        public String lock_camera_preview_width;
        public String lock_camera_preview_height;
        public String faqFlag;
        public String faqUrl;
        public String faqText;
        public String nosense_timeout;
        public String delay_frame_flag;
        public String delay_frame_size;
        public String face_exposure_flag;
        public String hook_time;
        public String detect_area_flag;
        public String detect_text;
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
        /** The action lists, one for each try in turn */
        public List<Face_action_rules> face_action_rules;
        /** Seconds for each action: 1002 open the mouth, 1003 blink, 1004 shake, 1005 nod */
        public String face_action_timeout_1002;
        public String face_action_timeout_1003;
        public String face_action_timeout_1004;
        public String face_action_timeout_1005;
    }

    public static class Face_action_rules implements Serializable {
        /** The engine's action codes, as text */
        public List<String> face_actions;
    }

    public static class FaceDazzleSdk implements Serializable {
        public FaceDazzleSdk_config config;

        public static class FaceDazzleSdk_config implements Serializable {
            /** Milliseconds that each colour shows */
            public String facedazzle_time;
            /** The colour lists, one for each try in turn */
            public List<Face_dazzle_rules> face_dazzle_rules;
        }

        public static class Face_dazzle_rules implements Serializable {
            /** Colours as "#RRGGBB" */
            public List<String> face_dazzle_colours;
        }
    }
}
