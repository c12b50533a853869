/*
 * Declares a callback that receives a RefreshLayout with its old and new RefreshState, all
 * non-null. The RestrictTo annotation limits its use to the library, its group and subclasses.
 */
package refresh.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.jd.lib.un.basewidget.widget.simple.constant.RefreshState;

import refresh.RefreshLayout;

/**
 * Callback when the refresh state changes
 */
public interface OnStateChangedListener {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(
            @NonNull RefreshLayout refreshLayout,
            @NonNull RefreshState oldState,
            @NonNull RefreshState newState);
}
