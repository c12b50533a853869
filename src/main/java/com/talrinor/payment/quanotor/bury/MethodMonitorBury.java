/*
 * String constants naming monitored methods, of the kind MethodMonitor.obtain takes as a method
 * id. Each value equals its field name.
 */
package com.talrinor.payment.quanotor.bury;

public class MethodMonitorBury {

    /**
     * The cache variant has its own id, so the two ways of getting the token are reported apart.
     */
    public static final String METHOD_BIO_GET_TOKEN = "METHOD_BIO_GET_TOKEN";
    public static final String METHOD_BIO_GET_TOKEN_CACHE = "METHOD_BIO_GET_TOKEN_CACHE";

    /**
     * Register, unregister and transport each get a separate id.
     */
    public static final String METHOD_FIDO_REGISTER = "METHOD_FIDO_REGISTER";
    public static final String METHOD_FIDO_UN_REGISTER = "METHOD_FIDO_UN_REGISTER";
    public static final String METHOD_FIDO_TRANSPORT = "METHOD_FIDO_TRANSPORT";

    /**
     * Verification and its release are reported under separate ids.
     */
    public static final String METHOD_FACE_VERIFY = "METHOD_FACE_VERIFY";
    public static final String METHOD_FACE_VERIFY_RELEASE = "METHOD_FACE_VERIFY_RELEASE";

    public static final String METHOD_FACE_ID_VERIFY = "METHOD_FACE_ID_VERIFY";
    public static final String METHOD_FACE_ID_VERIFY_OPEN = "METHOD_FACE_ID_VERIFY_OPEN";

    public static final String METHOD_RETRIEVE_PWD_PAY_FACE_VERIFY = "METHOD_RETRIEVE_PWD_PAY_FACE_VERIFY";

    public static final String METHOD_BT_BRAND_UPGRADE_FACE_VERIFY = "METHOD_BT_BRAND_UPGRADE_FACE_VERIFY";

    public static final String METHOD_RAISE_BANK_LILIT_FACE_PAY = "METHOD_RAISE_BANK_LILIT_FACE_PAY";
    public static final String METHOD_BANKCARD_OCR = "METHOD_BANKCARD_OCR";

    //DigitalCertificate
    public static final String METHOD_DIGITAL_CERT_CHECK = "METHOD_DIGITAL_CERT_CHECK";
    /**
     * Renaming a field leaves the reported id unchanged as long as the string value is kept, and
     * the value is what is sent.
     */
    public static final String METHOD_DIGITAL_CERT_INSTALL = "METHOD_DIGITAL_CERT_INSTALL";
    public static final String METHOD_DIGITAL_CERT_GET_SIGN = "METHOD_DIGITAL_CERT_GET_SIGN";
    public static final String METHOD_DIGITAL_CERT_UNINSTALL = "METHOD_DIGITAL_CERT_UNINSTALL";
}
