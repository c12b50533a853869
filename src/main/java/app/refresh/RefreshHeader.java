/*
 * Callbacks that a pull header receives from its layout as a drag moves, is released, starts its
 * animation and finishes, plus queries for its view, spinner style and horizontal drag support.
 * The RestrictTo methods are meant to be called by the library or by subclasses, not by app code,
 * and lint flags other callers. The RefreshEvent argument has the same type that
 * RefreshLayout.getKernel returns.
 */
package app.refresh;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import listener.RefreshStateListener;

public interface RefreshHeader extends RefreshStateListener {

    /**
     * 是否拖动/移动百分比/偏移/高度/最大拖动高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * 释放时
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleasing(float percent, int offset,  int extendHeight);

    /**
     * 开始释放去刷新/加载
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /**
     * 开始刷新/加载动画
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshEvent layout, int height, int maxDragHeight);
    /**
     * 结束时提供停留时间
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshEvent layout, boolean success);


    /**
     * Receives the same height and maximum drag height pair that onReleased and onStartAnimator
     * get.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull RefreshEvent kernel, int height, int maxDragHeight);

    boolean isSupportHorizontalDrag();

    boolean onSpinnerMoved(int spinnerX, float percentX, boolean headerMovingFury);

    @NonNull
    SpinnerStyle getSpinnerStyle();


    @NonNull
    View getView();


    /**
     * Takes any number of colour ints, including none.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... primaryColors);


}
