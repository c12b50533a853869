package jd.fenlevo_sdk.common.listener;

import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.model.FailResult;

/**
 * The answer to a sign-in SDK call that returns nothing: done, an error (no answer), or a refusal.
 */
public abstract class OnCommonCallback {
    public abstract void onSuccess();

    public abstract void onError(ErrorResult result);

    public abstract void onFail(FailResult result);
}
