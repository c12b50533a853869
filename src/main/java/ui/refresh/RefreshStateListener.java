package ui.refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.jd.sdk.imuiwidget.refresh.constant.RefreshState;

import ui.refresh.api.RefreshLayout;

/**
 * 刷新状态接口 {@link RefreshStateListener}
 */
public interface RefreshStateListener {
    /**
     * 状态将要改变
     *
     * @param refreshLayout 刷新布局
     * @param oldState      旧状态
     * @param newState      新状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout,
                        @NonNull RefreshState oldState,
                        @NonNull RefreshState newState);
}
