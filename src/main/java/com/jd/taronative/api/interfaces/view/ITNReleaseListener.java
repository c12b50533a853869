package com.jd.taronative.api.interfaces.view;

import androidx.annotation.NonNull;

/**
 * Something a container holds under an id until it is torn down; {@code release} frees it.
 */
public interface ITNReleaseListener {

    @NonNull
    String getId();

    void setId(@NonNull String id);

    void release();
}
