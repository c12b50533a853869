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
