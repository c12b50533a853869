/*
 * Holds fixed English error texts as string constants, one per failure case, so each report of a
 * case uses the same wording.
 */
package jd.fenlevo_sdk.util;

public class ErrorMessages {


    public static final String ERROR_A2_OR_PIN_NULL = "a2 or pin is null";
    public static final String ERROR_TLV0X5C_NULL = "Tlv0x5c is null";
    public static final String ERROR_NETWORK_MOBILE_DISABLED = "network type_mobile disable";
    public static final String ERROR_RESPONSE_NOT_200 = "response not 200";
    /**
     * The text embeds a class and method name, so renaming those does not update this message.
     */
    public static final String ERROR_HTTP_RESULT_NULL = "LoginServiceController runHttpService result is null";
    public static final String ERROR_HTTP_RESPONSE_EXCEPTION = "LoginServiceController runHttpService deal response exception";
    public static final String ERROR_LOCAL_RESULT_NULL = "local errorResult is null";
}
