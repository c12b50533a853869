package com.jd.aips.verify.config;

import java.io.Serializable;

/**
 * The verification SDK's section of a check's config.
 */
public class VerificationSdk implements Serializable {
    static final long serialVersionUID = 1L;

    public Config config = new Config();

    public static class Config implements Serializable {
        static final long serialVersionUID = 1L;

        /** 2 with sdk_idcard_nfc_flag: the ID card is read by NFC, without the camera. */
        public int sdk_verification_strategy;
        public boolean sdk_idcard_nfc_flag;
        /** Whether the consent page (authentication_mode 1 or 3) comes before the check. */
        public boolean privacy_authorization_flag;
        /** The consent page's title, texts, agreement link, button colour and the link to another way. */
        public String scene_name, privacy_agreemen_statement, privacy_agreemen_text, privacy_agreemen_name,
                privacy_agreemen_url, button_colour, jump_text, jump_colour;
        public boolean jump_other_verification_flag;
        /** The face check's preview size when it changes resolution: searched among the camera's sizes, or the locked
         *  width and height when the camera offers no more than lock_preview_rule_count sizes. */
        public boolean perform_get_support_preview_size;
        public int lock_preview_rule_count, lock_camera_preview_width, lock_camera_preview_height;

        /** 1: the full-screen check, 3: the dialog check. */
        public int authentication_mode;
        /** Whether the check's action frames go to the record service. */
        public boolean sdk_verification_ap_report_enable;
        /** The ID card check's scene: 2, 3 and 4 answer the card itself rather than the service's data. */
        public int scene_config;
        /** Whether the ID card check's confirm page lets the name, nation, address and authority be edited. */
        public boolean sdk_idcard_detection_confirm_edit_allowed;
    }
}
