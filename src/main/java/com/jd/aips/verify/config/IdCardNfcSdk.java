package com.jd.aips.verify.config;

import java.io.Serializable;

/**
 * The NFC reader's section of a check's config: the reader service's app id and address, its
 * timeout and retries, and the read view's texts and colours.
 */
public class IdCardNfcSdk implements Serializable {
    static final long serialVersionUID = 1L;

    public Config config = new Config();

    public static class Config implements Serializable {
        static final long serialVersionUID = 1L;

        public String idcard_nfc_appid, idcard_nfc_ip;
        public int idcard_nfc_port, idcard_nfc_envCode;
        public int idcard_nfc_detection_timeout = 30, idcard_nfc_retry_count = 3;
        public String idcard_nfc_prepare_text, idcard_nfc_privacy_statement_text, idcard_nfc_info_confirmed_text;
        public String idcard_nfc_button_colour, idcard_nfc_navigation_background_colour,
                idcard_nfc_privacy_statement_background_colour;
        public boolean idcard_nfc_show_safety_tips_dialog;
    }
}
