package jd.dd.waiter.util;

/**
 * The chat screens' keyboard helper: the IM SDK's hideImm/showImm, and the flag that keeps the keyboard
 * open when the chatting screen would close it on show.
 */
public class InputMethodUtils extends com.jd.sdk.imui.utils.InputMethodUtils {
    public static boolean flag;
}
