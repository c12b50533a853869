package jd.fenlevo_sdk.util;

/**
 * The sign-in SDK's log of its operator requests (Logger2's switch decides).
 */
public class SdkLogger {

    public static void d(String tag, String message) {
        Logger2.debug(tag, message);
    }
}
