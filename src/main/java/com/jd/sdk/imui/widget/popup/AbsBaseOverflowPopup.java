/*
 * Base for menu popups that wrap an OverflowPopup which each subclass creates in its own create
 * method. Show, dismiss and dismiss-listener calls are forwarded to that popup and do nothing
 * while it is still null. Child views found by retrieveView are cached by id, so repeated lookups
 * skip findViewById; clearPopupData dismisses the popup and empties that cache but keeps the popup
 * itself.
 */
package com.jd.sdk.imui.widget.popup;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;

public abstract class AbsBaseOverflowPopup implements View.OnClickListener {

    protected final Activity mContext;
    /**
     * View cache keyed by resource id, filled only by retrieveView.
     */
    protected final SparseArray<View> views;
    protected OverflowPopup mOverflowPopup;
    protected LayoutInflater mLayoutInflater;

    public AbsBaseOverflowPopup(Activity context) {

        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        views = new SparseArray<>();
    }

    /**
     * Later lookups after this search the same content view again, because mOverflowPopup is kept.
     */
    public void clearPopupData() {
        dismissPopup();
        views.clear();
    }

    public void dismissPopup() {
        if (mOverflowPopup != null) {
            mOverflowPopup.dismiss();
        }
    }

    public SparseArray<View> getViews() {
        return views;
    }

    public boolean isShowing() {
        return mOverflowPopup != null && mOverflowPopup.isShowing();
    }

    /**
     * Empty click handler that subclasses can override.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 根据布局id获取视图
     *
     * @param id 布局 id
     * @param <T> 泛型
     * @return 视图
     */
    protected <T extends View> T retrieveView(@IdRes int id) {
        View view = views.get(id);
        // A cache miss needs mOverflowPopup to exist, so create must run before the first lookup
        // of any id.
        if (view == null) {

            view = mOverflowPopup.getContentView().findViewById(id);
            if (view == null) {
                // Ids that are not found are not cached, so each later call searches again.
                return null;
            }

            views.put(id, view);
        }

        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    /**
     * A listener given before the popup is created is dropped, not stored for later.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (mOverflowPopup != null) {
            mOverflowPopup.setOnDismissListener(listener);
        }
    }

    /**
     * OverflowPopup's show methods toggle, so calling this while the popup is showing dismisses
     * it.
     */
    public void showPopup(View anchorView) {
        if (mOverflowPopup != null) {
            mOverflowPopup.showPopupWindow(anchorView);
        }
    }

    public void showPopupWithMask(View anchorView) {
        if (mOverflowPopup != null) {
            mOverflowPopup.showPopupWindowWithMask(anchorView);
        }
    }
}
