package com.talrinor.payment.quanotor.net.callback;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a payment server call tells its caller, on the main thread: the loading to show while it
 * runs, then one of: the answer's data (with its message and control), a refusal (the server's
 * error code and message, with its control), or a local exception.
 *
 * @param <DATA>    the answer's local data
 * @param <CONTROL> the answer's control information (Void when the call has none)
 */
public interface BusinessCallback<DATA, CONTROL> {
    @MainThread
    void showLoading();

    @MainThread
    void dismissLoading();

    @MainThread
    void onSuccess(@Nullable DATA data, @Nullable String message, @Nullable CONTROL control);

    @MainThread
    default void onSMS(@Nullable DATA data, @Nullable String message, @Nullable CONTROL control) {
        onSuccess(data, message, control);
    }

    @MainThread
    void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable CONTROL control);

    @MainThread
    void onException(@NonNull String message, @NonNull Throwable throwable);
}
