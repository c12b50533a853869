/*
 * Detects the soft keyboard showing or hiding by watching the root view's visible window height on
 * each global layout. Jumps larger than 200 pixels are reported to a callback. The constructor
 * registers the layout listener immediately, and clear must be called to remove it.
 */
package jd.dd.waiter.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {

    private View rootView;
    private boolean isShowing;
    /**
     * Baseline visible height, where 0 means no layout has been seen yet. It moves only when a
     * change over 200 is reported, so smaller shifts keep being measured against the old baseline.
     */
    int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    public SoftKeyBoardListener(View rootView, OnSoftKeyBoardChangeListener listener) {
        this.rootView = rootView;
        this.onSoftKeyBoardChangeListener = listener;
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取rootView在窗体的可视区域
                rootView.getWindowVisibleDisplayFrame(rect);
                int rootViewCurrentVisibleHeight = rect.height();
                //第一次获取高度
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = rootViewCurrentVisibleHeight;
                    return;
                }

                //判断可视区域高度是否改变
                if (rootViewVisibleHeight == rootViewCurrentVisibleHeight) {
                    return;
                }

                // 可视区域变小，软键盘弹出
                if (rootViewVisibleHeight - rootViewCurrentVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - rootViewCurrentVisibleHeight);
                    }
                    rootViewVisibleHeight = rootViewCurrentVisibleHeight;
                    isShowing = true;
                    return;
                }

                // 可视区域变大，软键盘隐藏
                if (rootViewCurrentVisibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(rootViewCurrentVisibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = rootViewCurrentVisibleHeight;
                    isShowing = false;
                    return;
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * Reflects the last reported change; it stays false until a show has been reported.
     */
    public boolean isShowing() {
        return isShowing;
    }

    public void clear() {
        if (mOnGlobalLayoutListener != null && rootView != null && rootView.getViewTreeObserver() != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    /**
     * 键盘改变监听
     */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }
}
