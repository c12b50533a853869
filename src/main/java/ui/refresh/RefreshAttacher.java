/*
 * Hooks one object onto a refresh layout using the given context.
 */
package ui.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import ui.refresh.api.RefreshLayout;

public interface RefreshAttacher {
    void attachTo(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
