// Stand-in for the payment SDK's HTTP library (com.branorio.net), of which the cashier's image
// loads use only this: the observer told once how a load ended.
package com.branorio.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultObserver<T> {
    void onSuccess(@Nullable T result);

    void onFailure(@NonNull Throwable e);
}
