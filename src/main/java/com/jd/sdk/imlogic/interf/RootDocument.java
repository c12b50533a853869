/*
 * Shared string keys for response fields and command parameters, plus integer status codes. As
 * interface fields, they are implicitly public static final.
 */
package com.jd.sdk.imlogic.interf;

public interface RootDocument {

    // Response
    String RESPONSE_CODE = "responseCode";
    String RESPONSE_DATA = "responseData";
    String RESPONSE_MESSAGE = "responseMessage";

    String PARAM_ORIGINAL_COMMAND = "originalCommand";

    String PARAM_GID = "gid";
    String PARAM_USER_PIN = "userPin";
    String PARAM_USER_APP = "userApp";
    String PARAM_SEARCH_KEYWORDS = "keywords";
    String PARAM_ENTRY = "entry";
    String PARAM_SESSION_KEY = "sessionKey";

    // 成功
    int SUCCEED = 0;
    // 失败
    int FAILED = 1;
}
