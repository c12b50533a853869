/*
 * Defines the synthesis result codes, 0 for success and negative values from -2001 to -2010 for
 * failures, plus an English message for each; getErrorMessage converts a code to its message.
 */
package com.jd.ai.tts;

/**
 * 合成错误码定义
 */

public class TtsErrorCode {


    /**
     * 合成错误码
     */
    public static final int SUCCESS = 0;
    /**
     * These negative codes are what TtsHttpRequest stores as a chunk status and what TtsPlayThread
     * passes to onEnd.
     */
    public static final int SERVER_ERROR = -2001;
    public static final int PARAM_ERROR = -2002;
    public static final int TEXT_TOO_SHORT = -2003;
    public static final int TEXT_TOO_LONG = -2004;
    public static final int ENGINE_ERROR = -2005;
    public static final int AUTH_ERROR = -2006;
    public static final int PLAY_ERROR = -2007;
    public static final int NETWORK_CONNECT_ERROR = -2008;
    public static final int NETWORK_READ_ERROR = -2009;
    public static final int GATEWAY_ERROR = -2010;





    public static final String MSG_SUCCESS = "tts success";
    public static final String MSG_SERVER_ERROR = "tts server error";
    public static final String MSG_PARAM_ERROR = "tts param error";
    public static final String MSG_TEXT_TOO_SHORT = "tts text too short error";
    public static final String MSG_TEXT_TOO_LONG = "tts text too long error";
    public static final String MSG_ENGINE_ERROR = "tts engine error";
    public static final String MSG_AUTH_ERROR = "tts auth eror";
    public static final String MSG_PLAY_ERROR = "tts play error";
    public static final String MSG_NETWORK_CONNECT_ERROR = "tts network connect error";
    public static final String MSG_NETWORK_READ_ERROR = "tts network read error";
    public static final String MSG_GATEWAY_ERROR = "tts acme clound gateway error";




    /**
     * Every branch assigns a message, so the empty initial value is never returned; a code that is
     * not listed, for example 42, yields the server error message.
     */
    public static String getErrorMessage(int result) {

        String message = "";
        switch (result) {
            case TtsErrorCode.SUCCESS:
                message = MSG_SUCCESS;
                break;
            case TtsErrorCode.GATEWAY_ERROR:
                message = MSG_GATEWAY_ERROR;
                break;
            case TtsErrorCode.PARAM_ERROR:
                message = MSG_PARAM_ERROR;
                break;
            case TtsErrorCode.AUTH_ERROR:
                message = MSG_AUTH_ERROR;
                break;
            case TtsErrorCode.TEXT_TOO_LONG:
                message = MSG_TEXT_TOO_LONG;
                break;
            case TtsErrorCode.TEXT_TOO_SHORT:
                message = MSG_TEXT_TOO_SHORT;
                break;
            case TtsErrorCode.ENGINE_ERROR:
                message = MSG_ENGINE_ERROR;
                break;
            case TtsErrorCode.NETWORK_CONNECT_ERROR:
                message = MSG_NETWORK_CONNECT_ERROR;
                break;
            case TtsErrorCode.NETWORK_READ_ERROR:
                message = MSG_NETWORK_READ_ERROR;
                break;
            case TtsErrorCode.PLAY_ERROR:
                message = MSG_PLAY_ERROR;
                break;
            // SERVER_ERROR shares the default branch, so unknown codes and real server errors
            // return the same text.
            case TtsErrorCode.SERVER_ERROR:
            default:
                message = MSG_SERVER_ERROR;
                break;
        }

        return message;
    }
}
