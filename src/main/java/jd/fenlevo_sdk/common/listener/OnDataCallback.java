package jd.fenlevo_sdk.common.listener;

import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.model.FailResult;

/**
 * The answer to a sign-in SDK call that returns data: the data, an error (no answer), or a refusal,
 * which by default goes to the fail processor given at construction.
 */
public abstract class OnDataCallback<T> {
    private final PhoneLoginFailProcessor processor;

    public OnDataCallback() {
        this(null);
    }

    public OnDataCallback(PhoneLoginFailProcessor processor) {
        this.processor = processor;
    }

    public abstract void onSuccess(T data);

    public abstract void onError(ErrorResult result);

    public void onFail(FailResult result) {
        if (processor != null && result != null) {
            processor.dispatch(result);
        }
    }
}
