package com.talrinor.payment.quanotor.net.callback;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;

/**
 * What a payment server call tells its caller, on the main thread: the loading to show while it
 * runs, then one of: the answer's data (with its message and control), a refusal (the server's
 * error code and message, with its control), or a local exception; and last, onFinal. A pay
 * answer whose next step is an SMS code (InputSMS, InputBigSMS) comes as onSMS; a caller that
 * does not take it gets it as its data. Without a network the call is not made: onRefuse (a caller
 * that does not take it gets an exception). Before the call, on the call's thread, preCall may
 * drop it (its caller is gone).
 *
 * @param <DATA>    the answer's local data
 * @param <CONTROL> the answer's control information (Void when the call has none)
 */
public abstract class BusinessCallback<DATA, CONTROL> {
    @MainThread
    public abstract void showLoading();

    @MainThread
    public abstract void dismissLoading();

    @MainThread
    public abstract void onSuccess(@Nullable DATA data, @Nullable String message, @Nullable CONTROL control);

    @MainThread
    public void onSMS(@Nullable DATA data, @Nullable String message, @Nullable CONTROL control) {
        onSuccess(data, message, control);
    }

    @MainThread
    public abstract void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable CONTROL control);

    @MainThread
    public abstract void onException(@NonNull String message, @NonNull Throwable throwable);

    @MainThread
    public void onRefuse() {
        onException("网络异常", new IOException("no network"));
    }

    @WorkerThread
    public boolean preCall() {
        return true;
    }

    @MainThread
    public void onFinal() {
    }
}
