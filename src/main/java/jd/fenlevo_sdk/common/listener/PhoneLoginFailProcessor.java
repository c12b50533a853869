package jd.fenlevo_sdk.common.listener;

import jd.fenlevo_sdk.model.FailResult;

/**
 * Handles a refused step of the phone or company sign-in (captcha, SMS code), by the server's
 * reply code.
 */
public abstract class PhoneLoginFailProcessor {
    public abstract void handleBetween0x77And0x7a(FailResult result);

    public abstract void handleBetween0x7bAnd0x7e(FailResult result);

    public abstract void handle0x73(FailResult result);

    public abstract void handle0xb4(FailResult result);

    public abstract void onSendMsg(FailResult result);

    public abstract void onSendMsgWithoutDialog(FailResult result);

    public abstract void onCommonHandler(FailResult result);

    public abstract void accountNotExist(FailResult result);

    /** Hands a refusal to the handler named by its reply code (any other code: onCommonHandler). */
    void dispatch(FailResult result) {
        int code = result.getReplyCode() & 0xff;
        if (code >= 0x77 && code <= 0x7a) {
            handleBetween0x77And0x7a(result);
        } else if (code >= 0x7b && code <= 0x7e) {
            handleBetween0x7bAnd0x7e(result);
        } else if (code == 0x73) {
            handle0x73(result);
        } else if (code == 0xb4) {
            handle0xb4(result);
        } else {
            onCommonHandler(result);
        }
    }
}
