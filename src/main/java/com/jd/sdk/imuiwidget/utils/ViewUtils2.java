/*
 * Static helpers that apply layout, text, visibility, click, selection, animation and background
 * changes to Android views after guarding against null targets. Most setters return false when the
 * view, parent, activity or window is null, or when a looked-up child is missing, and true once
 * the change is applied. Several lookups go through findViewById on a parent or activity and then
 * reuse the single-view setters, so a missing id becomes a no-op. The tree-search methods walk
 * child lists recursively or climb parent links, and the list helpers apply one action to every
 * element through ListUtils.forEach.
 */
package com.jd.sdk.imuiwidget.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import app.context.AppContext;

import com.jd.sdk.libbase.utils.DensityUtils;
import com.jd.sdk.libbase.utils.IndexedConsumer;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils2 {

    /**
     * Changes margins only when the current layout params support margins; otherwise, including
     * when the view has no params yet, nothing happens. The view itself must be non-null.
     * requestLayout is needed because mutating the params object in place does not trigger a new
     * layout pass.
     */
    public static void setMargins2(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Each of the four dp values goes through DensityUtils.dp2px with the view's own context, and
     * the results are applied as pixel padding.
     */
    public static void setPaddingDp(View v, int l, int t, int r, int b) {
        if (null == v) {
            return;
        }

        v.setPadding(DensityUtils.dp2px(v.getContext(), l),
                DensityUtils.dp2px(v.getContext(), t),
                DensityUtils.dp2px(v.getContext(), r),
                DensityUtils.dp2px(v.getContext(), b));
    }

    /**
     * Resets left, top and bottom padding to 0, so any existing padding on those sides is lost.
     */
    public static void setRightPaddingDp(View v, int rPaddingDp) {
        setPaddingDp(v, 0, 0, rPaddingDp, 0);
    }

    /**
     * Replaces the layout params instead of editing them, so any earlier margins or gravity are
     * dropped. Width 0 lets the weight alone decide the share of the row's width.
     */
    public static void setTableRowWeight(View v, int weight) {
        if (null == v) {
            return;
        }

        TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = weight;
        v.setLayoutParams(params);
    }

    public static void setTextResource(TextView textView, int resId) {
        if (null == textView) {
            return;
        }

        textView.setText(resId);
    }

    /**
     * A null text is turned into an empty string, so the previous text is cleared rather than left
     * in place.
     */
    public static void setTextSafe(TextView textView, CharSequence charSequence) {
        if (null == textView) {
            return;
        }

        textView.setText(null == charSequence ? "" : charSequence);
    }

    public static void setTextColorValue(TextView textView, int textColorVal) {
        if (null == textView) {
            return;
        }

        textView.setTextColor(textColorVal);
    }

    /**
     * The four ints are drawable resource ids for the left, top, right and bottom positions; an id
     * of 0 leaves that side without a drawable.
     */
    public static void setCompoundDrawables(TextView textView, int l, int t, int r, int b) {
        if (null == textView) {
            return;
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(l, t, r, b);
    }

    /**
     * The result of sp2px is passed as COMPLEX_UNIT_PX, so the TextView does not scale it a second
     * time.
     */
    public static void setTextSizeSp(TextView textView, float sizeSp) {
        if (null == textView) {
            return;
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(textView.getContext(), sizeSp));
    }

    /**
     * Like setTextSizeSp, but converts with dp2px, so the size follows screen density only and not
     * the user's font scale.
     */
    public static void setTextSizeDp(TextView textView, float sizeDp) {
        if (null == textView) {
            return;
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(textView.getContext(), sizeDp));
    }

    private static final int DEFAULT_COUNT = 10;

    /**
     * 设置未读消息数量角标，超过99显示为"99+"，为0时隐藏。
     */
    public static void setBadgeCount(TextView viewById, int unreadMsgCount) {
        // A null view is ignored. Only exactly 0 hides the badge, so a negative count is shown as
        // its number. Worked example: 150 shows "99+", 99 shows "99", and 0 sets GONE.
        if (viewById == null) {
            return;
        }
        if (unreadMsgCount == 0) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
            int count = unreadMsgCount;
            viewById.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    public static boolean setViewBackgroundColor(View view, @ColorInt int colorVal) {
        if (null == view) {
            return false;
        }

        view.setBackgroundColor(colorVal);
        return true;
    }

    /**
     * Returns false when either the parent or the child with that id is missing; the color is
     * applied only to the first match that findViewById returns.
     */
    public static boolean setChildBackgroundColor(View parent, int childViewId, @ColorInt int colorVal) {
        if (null == parent) {
            return false;
        }

        View child = parent.findViewById(childViewId);
        if (null == child) {
            return false;
        }

        child.setBackgroundColor(colorVal);
        return true;
    }

    /**
     * Looks the view up in the activity's content hierarchy and returns false when it is not
     * found.
     */
    public static boolean setActivityViewBackgroundRes(Activity activity, int viewResId, @DrawableRes int drawableResId) {
        if (null == activity) {
            return false;
        }

        View view = activity.findViewById(viewResId);
        if (null == view) {
            return false;
        }

        view.setBackgroundResource(drawableResId);
        return true;
    }

    public static boolean setViewBackgroundRes(View view, @DrawableRes int drawableResId) {
        if (null == view) {
            return false;
        }

        view.setBackgroundResource(drawableResId);
        return true;
    }

    public static boolean setChildBackgroundRes(View parent, int childViewId, @DrawableRes int drawableResId) {
        if (null == parent) {
            return false;
        }

        View child = parent.findViewById(childViewId);
        if (null == child) {
            return false;
        }

        child.setBackgroundResource(drawableResId);
        return true;
    }

    public static boolean setActivityViewOnClick(Activity activity, int viewResId, View.OnClickListener listener) {
        if (null == activity) {
            return false;
        }

        View view = activity.findViewById(viewResId);
        if (null == view) {
            return false;
        }

        view.setOnClickListener(listener);
        return true;
    }

    public static boolean setChildOnClick(View parent, int childViewId, View.OnClickListener listener) {
        if (null == parent) {
            return false;
        }

        View child = parent.findViewById(childViewId);
        if (null == child) {
            return false;
        }

        child.setOnClickListener(listener);
        return true;
    }

    public static boolean setChildEnabled(View parent, int childViewId, boolean enabled) {
        if (null == parent) {
            return false;
        }

        View child = parent.findViewById(childViewId);
        if (null == child) {
            return false;
        }

        child.setEnabled(enabled);
        return true;
    }

    public static boolean setViewEnabled(View view, boolean enabled) {
        if (null == view) {
            return false;
        }

        view.setEnabled(enabled);
        return true;
    }

    /**
     * The flag means hidden: true gives INVISIBLE, which still takes up layout space, and false
     * gives VISIBLE.
     */
    public static boolean setInvisibleOrVisible(View view, boolean invisible) {
        if (null == view) {
            return false;
        }

        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return true;
    }

    /**
     * Argument order is visibility first and then id, unlike setChildVisibility, which takes id
     * first. A missing view makes the result false through setViewVisibility.
     */
    public static boolean setActivityChildVisibility(Activity activity, int visibility, int viewResId) {
        if (null == activity) {
            return false;
        }

        return setViewVisibility(activity.findViewById(viewResId), visibility);
    }

    public static boolean setViewVisibility(View view, int visibility) {
        if (null == view) {
            return false;
        }

        view.setVisibility(visibility);
        return true;
    }

    public static boolean setChildVisibility(View parent, int viewResId, int visibility) {
        if (null == parent) {
            return false;
        }

        setViewVisibility(parent.findViewById(viewResId), visibility);
        return true;
    }

    /**
     * Unlike setInvisibleOrVisible, a hidden view here is GONE and releases its layout space.
     */
    public static boolean setVisibleOrGone(View view, boolean visible) {
        if (null == view) {
            return false;
        }

        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return true;
    }

    /**
     * Returns true whenever the activity is non-null, even if some or all ids find no view; a
     * missing id is skipped silently.
     */
    public static boolean setActivityOnClickByIds(Activity activity, View.OnClickListener listener, int... ids) {
        if (null == activity) {
            return false;
        }

        for (int id : ids) {
            setActivityViewOnClick(activity, id, listener);
        }
        return true;
    }

    /**
     * Null entries in the array are skipped. An empty or null array returns false.
     */
    public static boolean setOnClickForViews(View.OnClickListener listener, View... views) {
        if (null == views || views.length == 0) {
            return false;
        }

        for (View view : views) {
            if (null != view) {
                view.setOnClickListener(listener);
            }
        }
        return true;
    }

    /**
     * Returns true for any non-null parent, including an empty id list. Ids without a matching
     * child are ignored.
     */
    public static boolean setChildrenOnClick(View parent, View.OnClickListener listener, int... ids) {
        if (null == parent) {
            return false;
        }

        for (int id : ids) {
            setChildOnClick(parent, id, listener);
        }
        return true;
    }

    /**
     * Differs from setChildrenOnClick by returning false for a null or empty id array.
     */
    public static boolean setChildrenOnClickByIds(View parent, int[] ids, View.OnClickListener listener) {
        if (null == parent || null == ids || ids.length == 0) {
            return false;
        }

        for (int id : ids) {
            View child = parent.findViewById(id);
            if (null != child) {
                child.setOnClickListener(listener);
            }
        }
        return true;
    }

    /**
     * Applies one visibility value to every non-null view; returns false only for a null or empty
     * array.
     */
    public static boolean setAllVisibility(int visibility, View... views) {
        if (null == views || views.length == 0) {
            return false;
        }

        for (View view : views) {
            if (null != view) {
                view.setVisibility(visibility);
            }
        }
        return true;
    }

    public static boolean setAllVisibleOrGone(boolean visible, View... views) {
        if (null == views || views.length == 0) {
            return false;
        }

        for (View view : views) {
            if (null != view) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        return true;
    }

    /**
     * Replaces the layout params with width 0 and WRAP_CONTENT height, so the weight decides the
     * width in a horizontal LinearLayout. Any previous margins are discarded.
     */
    public static void setLinearLayoutWeight(View view, int weight) {
        if (null == view) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = weight;
        view.setLayoutParams(params);
    }

    /**
     * Needs a focused view in the activity: hiding uses its window token and showing targets that
     * view. Returns false when there is no focus, no application context or no input method
     * service.
     */
    public static boolean toggleSoftInput(boolean hide, Activity activity) {
        if (null == activity) {
            return false;
        }

        final View currentFocus = activity.getCurrentFocus();
        if (null == currentFocus) {
            return false;
        }

        if (null == AppContext.getContext()) {
            return false;
        }

        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return false;
        }

        // The hide path uses flags 0, which requests an unconditional hide.
        if (hide) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } else {
            // The show path first calls showSoftInput on the focused view and then toggleSoftInput
            // with SHOW_FORCED and HIDE_IMPLICIT_ONLY.
            imm.showSoftInput(currentFocus, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        return true;
    }

    /**
     * Items are compared by reference. The target gets the given state and every other item gets
     * the opposite. Example: with checked=false the target is unchecked and all the others become
     * checked.
     */
    public static <T extends CompoundButton> void setCheckedExclusive(List<T> list, final T target, final boolean checked) {
        ListUtils.forEach(list, new IndexedConsumer<T>() {
            @Override
            public void apply(T item, int index) {
                if (item == target) {
                    target.setChecked(checked);
                } else {
                    item.setChecked(!checked);
                }
            }
        });
    }

    /**
     * Returns false for null or any drawable that is not Animatable, because instanceof is false
     * in both cases.
     */
    public static boolean controlAnimation(Drawable drawable, boolean start) {
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (start) {
                animatable.start();
            } else {
                animatable.stop();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false when the view is null or its background is null or not Animatable.
     */
    public static boolean controlBackgroundAnimation(View view, boolean start) {
        if (null == view) {
            return false;
        }

        return controlAnimation(view.getBackground(), start);
    }

    public static <T extends CompoundButton> void setListOnCheckedChangeListener(List<T> list, final CompoundButton.OnCheckedChangeListener listener) {
        ListUtils.forEach(list, new IndexedConsumer<T>() {
            @Override
            public void apply(T item, int index) {
                item.setOnCheckedChangeListener(listener);
            }
        });
    }

    /**
     * Same reference-based rule as setCheckedExclusive, applied to the selected state of any View
     * type.
     */
    public static <T extends View> void setSelectedExclusive(List<T> list, final T target, final boolean selected) {
        ListUtils.forEach(list, new IndexedConsumer<T>() {
            @Override
            public void apply(T item, int index) {
                if (item == target) {
                    target.setSelected(selected);
                } else {
                    item.setSelected(!selected);
                }
            }
        });
    }

    public static <T extends View> void setListOnClickListener(List<T> list, final View.OnClickListener listener) {
        ListUtils.forEach(list, new IndexedConsumer<T>() {
            @Override
            public void apply(T item, int index) {
                item.setOnClickListener(listener);
            }
        });
    }

    /**
     * The outline provider reads the view's width and height each time the outline is queried, so
     * the rounded rectangle follows later size changes. The radius is in pixels.
     */
    public static void setRoundCorners(View view, final float radius) {
        if (null == view) {
            return;
        }

        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /**
     * Posts to the activity's decor view, so the runnable runs on that view's thread after delay
     * milliseconds. A negative delay, a null runnable, a null window or a null decor view returns
     * false without posting.
     */
    public static boolean postDelayedOnActivity(Activity activity, Runnable runnable, long delay) {
        if (null == activity || null == runnable || delay < 0) {
            return false;
        }

        Window window = activity.getWindow();
        if (null == window) {
            return false;
        }

        View rootView = window.getDecorView();
        if (null == rootView) {
            return false;
        }

        rootView.postDelayed(runnable, delay);
        return true;
    }

    /**
     * The cast to T is unchecked, so a type mismatch surfaces as a ClassCastException where the
     * caller assigns the result. A null parent yields null.
     */
    public static <T> T findViewSafely(View parent, int id) {
        if (null == parent) {
            return null;
        }

        return (T) parent.findViewById(id);
    }

    /**
     * Returns an empty list when no ids are given. Each lookup goes through findViewSafely, so a
     * null parent gives a null result for every id.
     */
    public static <T> List<T> findViewsByIds(View parent, int... ids) {
        List<T> result = new ArrayList<>();
        if (null == ids || ids.length <= 0) {
            return result;
        }

        for (int viewId : ids) {
            ListUtils.add(result, findViewSafely(parent, viewId));
        }
        return result;
    }

    /**
     * View.getHandler returns null while the decor view is not attached to a window, so callers
     * must handle a null result even for a live activity.
     */
    public static Handler getDecorViewHandler(Activity activity) {
        if (null == activity) {
            return null;
        }

        Window window = activity.getWindow();
        if (null == window) {
            return null;
        }

        View decorView = window.getDecorView();
        if (null == decorView) {
            return null;
        }

        return decorView.getHandler();
    }

    /**
     * The parent itself is never tested, only its descendants. A matching child is added without
     * searching below it, so matches nested inside a match are skipped. Example: if child A and
     * its own child B both carry the id, only A is returned.
     */
    public static <T> List<T> findDescendantsById(View parent, int targetId) {
        List<T> result = new ArrayList<>();
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            int childCount = parentGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parentGroup.getChildAt(i);
                if (child.getId() == targetId) {
                    ((List<View>) result).add(child);
                } else {
                    result.addAll(findDescendantsById(child, targetId));
                }
            }
        }
        return result;
    }

    /**
     * Checks the view itself and then climbs up to startLevel parents. Example: startLevel 2 tests
     * the view, its parent and its grandparent. If a parent is not a View, for example the view
     * root, the current view stays the same and the loop runs out without climbing further.
     */
    public static View findAncestorById(View parent, int targetId, int startLevel) {
        if (null == parent) {
            return null;
        }

        if (parent.getId() == targetId) {
            return parent;
        }

        for (int i = 0; i < startLevel; i++) {
            ViewParent ancestor = parent.getParent();
            if (ancestor instanceof View) {
                parent = (View) ancestor;
                if (parent.getId() == targetId) {
                    return parent;
                }
            }
        }
        return null;
    }

    /**
     * Unlike findDescendantsById, this tests the starting view too, but only when it is a
     * ViewGroup; a plain View with the matching id yields an empty list. A match stops the search
     * below it.
     */
    public static List<View> findViewsById(View gp, int targetId) {
        List<View> res = new ArrayList<>();
        if (gp instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) gp;
            if (parent.getId() == targetId) {
                res.add(parent);
            } else {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = parent.getChildAt(i);
                    if (childView.getId() == targetId) {
                        res.add(childView);
                    } else {
                        res.addAll(findViewsById(childView, targetId));
                    }
                }
            }
        }
        return res;
    }

    /**
     * Both calls are post variants, so they can be made from a non-UI thread. On API 16 and above
     * the redraw is aligned with the next animation frame.
     */
    public static void invalidateView(View view) {
        if (null == view) {
            return;
        }

        if (Build.VERSION.SDK_INT < 16) {
            view.postInvalidate();
        } else {
            view.postInvalidateOnAnimation();
        }
    }

    public static void scrollToView(HorizontalScrollView horizontalScrollView, View targetView) {
        if (null == horizontalScrollView || null == targetView) {
            return;
        }

        // 只处理父布局为LinearLayout的View
        try {
            // indexOfChild returns -1 when the view is not a child of that layout.
            ViewParent parent = targetView.getParent();
            if (!(parent instanceof LinearLayout)) {
                return;
            }

            LinearLayout parentLinearLayout = (LinearLayout) parent;
            int index = parentLinearLayout.indexOfChild(targetView);
            int count = parentLinearLayout.getChildCount();
            // 找不到该View时直接移动到(0,0)，否则将其滚动到居中位置
            int scrollX = 0;
            if (index >= 0 && index < count) {
                // Worked example: a target whose left is 600 px inside a 400 px wide scroll view
                // gives scrollX = 600 - 200 = 400, which puts the target's left edge at the middle
                // of the visible area.
                scrollX = targetView.getLeft() - horizontalScrollView.getWidth() / 2;
            }
            horizontalScrollView.smoothScrollTo(scrollX, 0);
        } catch (Exception ignore) {
            // no op
        }
    }

    public static boolean setWindowBackground(Window window, @ColorInt int colorValInt) {
        if (null == window) {
            return false;
        }

        View decorView = window.getDecorView();
        if (null == decorView) {
            return false;
        }

        // A color value of 0 is fully transparent, so instead of painting it the code removes the
        // background drawable.
        if (colorValInt == 0) {
            decorView.setBackgroundDrawable(null);
        } else {
            decorView.setBackgroundColor(colorValInt);
        }
        return true;
    }

    /**
     * Returns false when the parent is null, or when the id is missing or belongs to a view that
     * is not an ImageView.
     */
    public static boolean setImageResourceById(View parent, int childViewId, int imageResId) {
        if (null == parent) {
            return false;
        }

        View child = parent.findViewById(childViewId);
        if (child instanceof ImageView) {
            ((ImageView) child).setImageResource(imageResId);
            return true;
        }
        return false;
    }

    /**
     * A null drawable is ignored rather than clearing the image, so the current image stays on
     * screen.
     */
    public static void setImageDrawableSafe(ImageView imageView, Drawable drawable) {
        if (null == imageView) {
            return;
        }

        if (null == drawable) {
            return;
        }

        imageView.setImageDrawable(drawable);
    }

    /**
     * The list view must be non-null and already have layout params. Every row is created through
     * the adapter, so the cost grows with the item count. Worked example: three rows of 48 px with
     * a 2 px divider give 144 + 2 × 2 = 148 px.
     */
    public static void setListViewHeightByChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs of size 0, so each row reports its natural
            // height regardless of the list width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider fewer than rows. With an empty adapter no divider is added, so the
        // result is 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
