/*
 * Maps numeric error codes to Chinese prompts for the user. Each category is a public int array,
 * and getErrorMessage tests the code against every array in turn through containsCode. The checks
 * do not exclude each other, so when a code appears in several arrays the last matching check
 * decides the prompt.
 */
package app.error;

/**
 * 错误码列表
 */
public class ErrorMessages {

    /**
     * 错误码列表-通用
     */
    public static final int[] codesGeneral = {-1};

    /**
     * 错误码列表-移动
     */
    public static final int[] codesMoveCard = {-10001};

    /**
     * 错误码列表-未感应
     */
    public static final int[] codesNoResponse = {-10002};

    /**
     * 错误码列表-NFC未开启
     */
    public static final int[] codesNfcDisabled = {-10003};

    /**
     * 错误码列表-NFC不支持
     */
    public static final int[] codesNfcUnsupported = {-10004, -99009};

    /**
     * 错误码列表-读卡失败
     */
    public static final int[] codesReadFailed = {-33001, -35005, -35006, -35007, -35009, -53001, -53002, -91006};

    /**
     * 错误码列表-非二代证
     */
    public static final int[] codesNonIdCard = {-93002};

    /**
     * 错误码列表-网络差
     */
    public static final int[] codesPoorNetwork = {-13010, -20001, -20002, -20003, -20004, -22003, -93001, -93005, -93006, -99001};

    /**
     * 错误码列表-NFC暂时无法使用
     */
    public static final int[] codesNfcUnavailable = {-99009, -99010, -99011};

    /**
     * 错误码列表-NFC暂时无法使用
     */
    public static final int[] codesNfcBlocked = {-60000};

    /**
     * 错误码列表-重试显示
     */
    public static final int[] codesNoRetry = {-10004, -93002, -99009, -99010, -99011, -60000};

    /**
     * 根据错误码，获得提示
     *
     * @param code 错误码
     * @return 对应的提示
     */
    public static String getErrorMessage(int code) {
        // Default prompt, which stays for any code found in none of the lists, e.g. 0 or -12345.
        String message = "读卡失败，请再试一次";

        if (containsCode(codesGeneral, code)) {
            message = "请勿移动证件，确保网络畅通，再试一次";
        }

        if (containsCode(codesMoveCard, code)) {
            message = "请将证件贴紧手机，保持2秒以上，再试一次";
        }

        if (containsCode(codesNoResponse, code)) {
            message = "长时间未感应到证件，请再试一次";
        }

        if (containsCode(codesNfcDisabled, code)) {
            message = "请开启NFC使用本功能，请前往手机设置开启";
        }

        // -99009 is in this list and also in codesNfcUnavailable; the later check overwrites this
        // prompt, so -99009 yields the "temporarily unavailable" text.
        if (containsCode(codesNfcUnsupported, code)) {
            message = "本设备不支持NFC识别，请使用其他方式";
        }

        if (containsCode(codesReadFailed, code)) {
            message = "读卡失败，请再试一次";
        }

        if (containsCode(codesNonIdCard, code)) {
            message = "NFC仅支持身份证识别，请使用其他方式";
        }

        if (containsCode(codesPoorNetwork, code)) {
            message = "当前网络不佳，请确保网络后重试";
        }

        if (containsCode(codesNfcUnavailable, code)) {
            message = "抱歉，NFC识别暂时无法使用，请更换其他方式";
        }

        if (containsCode(codesNfcBlocked, code)) {
            message = "抱歉，NFC识别暂时无法使用，请更换其他方式";
        }

        return message;
    }

    /**
     * 错误码是否包含在该列表
     *
     * @param codes 某类错误码
     * @param code  待检测的错误码
     * @return 是否包含
     */
    public static boolean containsCode(int[] codes, int code) {
        // Both sides are turned into decimal strings before the comparison, which matches exactly
        // when the two ints are equal, so -1 does not match -10001.
        String transCode = "" + code;
        for (int c : codes) {
            if (transCode.equals("" + c)) {
                return true;
            }
        }
        // An empty array returns false, which leaves the caller's default prompt in place.
        return false;
    }
}
