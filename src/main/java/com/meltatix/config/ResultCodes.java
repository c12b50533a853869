/*
 * Integer result, mode, level and type codes. Values repeat across groups (1 appears several
 * times), so compare a code only against others from the same group.
 */
package com.meltatix.config;

public interface ResultCodes {

    int codeUnauthorized = 9001;

    int codeOk = 0;

    int codeRetry = 1;

    int codeFailed = 2;

    int modeNormal = 1;

    int modeStrict = 2;

    /**
     * Bit 2, value 4, so it can be OR-ed with other bit flags and tested with a mask.
     */
    int flagCache = 1 << 2;

    int codeLoginCaptcha = 15002;
    int codeAccountLocked = 14006;

    int codeTokenInvalid = 3000081;

    int codeServerBusy = 5300;

    int codeLoginPage = 1000;

    int codeLoginDone = 1001;

    int codeLoginFailed = 1002;

    int levelOne = 1;

    int levelThree = 3;

    int typeOne = 1;

    int typeThree = 3;

    @Deprecated
    int codeLegacy = 25001;
}
