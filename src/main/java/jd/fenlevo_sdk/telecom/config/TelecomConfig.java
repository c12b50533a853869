package jd.fenlevo_sdk.telecom.config;

/**
 * The app's credentials at the telecom operator's number service (TelecomLoginHelper.init).
 */
public class TelecomConfig {
    public static String appId = "";
    public static String appSecret = "";
}
