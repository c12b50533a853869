package ui.recyclerview.listener;

import androidx.annotation.Nullable;

/**
 * Registers the up-fetch callback. Null is accepted.
 */
public interface UpFetchListenerSetter {
    void setOnUpFetchListener(@Nullable OnUpFetchListener listener);
}
