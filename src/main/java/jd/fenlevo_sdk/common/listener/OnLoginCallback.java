package jd.fenlevo_sdk.common.listener;

import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.model.FailResult;

/**
 * The answer to a password sign-in: success, an error (no answer), or a refusal, which goes to the
 * fail processor's handler named by its reply code (any other code to onCommonHandler).
 */
public abstract class OnLoginCallback {
    private final LoginFailProcessor processor;

    public OnLoginCallback(LoginFailProcessor processor) {
        this.processor = processor;
    }

    public abstract void onSuccess();

    public abstract void onError(ErrorResult result);

    public void onFail(FailResult result) {
        if (processor == null) {
            return;
        }
        int code = result.getReplyCode() & 0xff;
        if (code == 0x64) {
            processor.handle0x64(result);
        } else if (code == 0x6a) {
            processor.handle0x6a(result);
        } else if (code == 0x08) {
            processor.handle0x8(result);
        } else if (code >= 0x77 && code <= 0x7a) {
            processor.handleBetween0x77And0x7a(result);
        } else if (code >= 0x7b && code <= 0x7e) {
            processor.handleBetween0x7bAnd0x7e(result);
        } else {
            processor.onCommonHandler(result);
        }
    }
}
