package com.ixnorel.tts;

/** The speech synthesis SDK's authorization: the parameters that TtsEngine.authorize ties to an appkey. */
public class Auth {

    public static class AuthParams {
    }
}
