/*
 * Static helpers that null-check their inputs and then call the Android View, Window and
 * input-method APIs. They find views by id up or down the tree and set visibility, click and check
 * listeners, selection, enabled state, backgrounds, text, padding, margins, layout weights and
 * overlay badges. Most setters return false when the view, activity or window they need is null,
 * and true once the platform call is made, so callers can tell whether anything was touched.
 * Density conversion goes through DensityUtils and list iteration through ListUtils, and keyboard
 * calls get InputMethodManager from the IMCoreApp application. No state is kept between calls.
 */
package com.jd.sdk.imui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.CollectionUtils;
import com.jd.sdk.libbase.utils.DensityUtils;
import com.jd.sdk.libbase.utils.IndexedConsumer;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * View 工具类
 *
 */

public class ViewUtils {
    /**
     * Log tag used only when setTextColor fails to parse a color string.
     */
    private static final String TAG = "ViewUtils";
    private static final int IMAGE_CACHE_MAX = 10;

    /**
     * The cast to T is unchecked, so a wrong type shows up as a ClassCastException where the
     * caller assigns the result, not here. A null root gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T findViewById(View rootView, int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }
    //向上查找指定 id 的父 View，最多查找 search 次
    public static View getParentViewAtId(View rootView, int id, int search) {
        if (rootView == null) {
            return null;
        }
        // The start view is tested first and uses none of the search budget. Each loop pass counts
        // as one step even when getParent is not a View, and in that case parent does not move.
        // With search 3 at most the parent, grandparent and great-grandparent are examined, and a
        // search of 0 or less returns null unless the root itself matches.
        if (rootView.getId() == id) {
            return rootView;
        }
        View parent = rootView;
        int count = 0;
        while (count < search) {
            count++;
            ViewParent temp = parent.getParent();
            if (temp instanceof View) {
                parent = (View) temp;
                if (parent.getId() == id) {
                    return parent;
                }
            }
        }
        return null;
    }
    //向下查找
    public static List<View> getViewGoupAtId(View item, int id) {
        List<View> views = new ArrayList<>();
        // Depth-first search. The root is only examined if it is a ViewGroup, so a plain View root
        // carrying the id gives an empty list. Once a view matches, its subtree is not searched,
        // so views with the same id nested below a match are not returned.
        if (item instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) item;
            if (viewGroup.getId() == id) {
                views.add(viewGroup);
            } else {
                int size = viewGroup.getChildCount();
                for (int index = 0; index < size; index++) {
                    View view = viewGroup.getChildAt(index);
                    if (view.getId() == id) {
                        views.add(view);
                    } else {
                        views.addAll(getViewGoupAtId(view, id));
                    }
                }
            }
        }
        return views;
    }

    /**
     * Returns false only for a null or empty array. Null entries are skipped and the result is
     * still true.
     */
    public static boolean setViewsVisibility(int visibility, View... view) {
        if (view == null || view.length == 0) {
            return false;
        }
        for (View v : view) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
        return true;
    }

    public static <T extends View> void toggleViewSelected(List<T> view, T selected, final boolean isSelected) {
        ListUtils.forEach(view, new IndexedConsumer<T>() {
            @Override
            public void apply(T element, int position) {
                // Radio-style: the element that is the same reference as selected gets isSelected,
                // and every other element gets the opposite. With isSelected false, all the others
                // become selected. If selected is not in the list, every element gets !isSelected.
                if (element == selected) {
                    selected.setSelected(isSelected);
                } else {
                    element.setSelected(!isSelected);
                }
            }
        });
    }

    public static boolean setViewClickListener(View rootView, int id, View.OnClickListener listener) {
        if (rootView == null) {
            return false;
        }
        // findViewById also tests rootView itself, so the root can be the target. Returns false
        // when nothing carries the id.
        View view = rootView.findViewById(id);
        if (view == null) {
            return false;
        }
        view.setOnClickListener(listener);
        return true;
    }

    public static boolean setViewClickListener(Activity activity, int id, View.OnClickListener listener) {
        if (activity == null) {
            return false;
        }
        View view = activity.findViewById(id);
        if (view == null) {
            return false;
        }
        view.setOnClickListener(listener);
        return true;
    }
    public static boolean setDecorViewWithColor(Window window, @ColorInt int color) {
        if (window == null) {
            return false;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return false;
        }
        // A color of 0 (fully transparent black) removes the background drawable instead of
        // painting it. Any other value, including other transparent colors, is set as a plain
        // color.
        if (color == 0) {
            decorView.setBackgroundDrawable(null);
        } else {
            decorView.setBackgroundColor(color);
        }
        return true;
    }
    public static boolean toggleInput(boolean isShowInput, Activity activity) {
        if (activity == null) {
            return false;
        }

        // isShowInput true hides the keyboard for the focused view, and false shows it for that
        // view. Both branches need a focused view in the activity; otherwise nothing happens and
        // false is returned.
        if (isShowInput) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                InputMethodManager imm = (InputMethodManager) IMCoreApp.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                //edittext有焦点，隐藏键盘
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                return true;
            }
        } else {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                //显示键盘
                InputMethodManager imm = (InputMethodManager) IMCoreApp.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The show branch first requests the keyboard for the focused view, then calls
                // toggleSoftInput with SHOW_FORCED and HIDE_IMPLICIT_ONLY.
                imm.showSoftInput(currentFocus, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                return true;
            }
        }
        return false;
    }
    /**
     * This overload takes visibility before id, while the View-root overload takes id before
     * visibility. Both are ints, so swapped arguments still compile. Returns false when the
     * activity is null or no view has the id.
     */
    public static boolean setViewVisible(Activity activity, int visibility, int id) {
        if (activity == null) {
            return false;
        }
        return setViewVisible(activity.findViewById(id), visibility);
    }

    /**
     * Returns true whenever rootView is non-null, even if no view with the id exists. The Activity
     * overload returns false in that case.
     */
    public static boolean setViewVisible(View rootView, int id, int visibility) {
        if (rootView == null) {
            return false;
        }
        View view = rootView.findViewById(id);
        setViewVisible(view, visibility);
        return true;
    }

    public static boolean setViewVisible(View view, int visibility) {
        if (view == null) {
            return false;
        }
        view.setVisibility(visibility);
        return true;
    }

    /**
     * false maps to GONE, so the view also gives up its layout space. setViewInvisible keeps that
     * space.
     */
    public static boolean setViewVisible(View view, boolean isVisible) {
        if (view == null) {
            return false;
        }
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return true;
    }

    /**
     * true gives INVISIBLE, which keeps layout space. false gives VISIBLE.
     */
    public static boolean setViewInvisible(View view, boolean isInvisble) {
        if (view == null) {
            return false;
        }
        view.setVisibility(isInvisble ? View.INVISIBLE : View.VISIBLE);
        return true;
    }

    public static void setWeight(View view, int weight) {
        if (view == null) {
            return;
        }
        // The view's layout params are replaced by a new object, so earlier margins, gravity and
        // height are dropped. A width of 0 with a weight lets a horizontal LinearLayout share out
        // the width by weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = weight;
        view.setLayoutParams(layoutParams);
    }


    public static void setTabRowWeight(View view, int weight) {
        if (view == null) {
            return;
        }
        // Same as setWeight but with TableRow params, for children of a TableRow. Any previous
        // params are replaced.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = weight;
        view.setLayoutParams(layoutParams);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Margins are raw pixels, not converted like setPadding. Views whose params are not
        // MarginLayoutParams are left unchanged. requestLayout is needed because changing fields
        // on the existing params object does not start a new layout pass by itself.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static void setTextSize(TextView textView, float size) {
        if (textView == null) {
            return;
        }
        // size is in sp and is converted to pixels by DensityUtils.sp2px. Applying it as
        // COMPLEX_UNIT_PX stops the platform from scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(textView.getContext(), size));
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        // All four arguments are dp, each converted with DensityUtils.dp2px, so passing pixel
        // values here would scale them twice.
        view.setPadding(DensityUtils.dp2px(view.getContext(), left), DensityUtils.dp2px(view.getContext(), top), DensityUtils.dp2px(view.getContext(), right), DensityUtils.dp2px(view.getContext(), bottom));
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        if (view == null) {
            return;
        }
        // A null drawable is ignored, so this overload cannot clear the image.
        if (drawable == null) {
            return;
        }
        view.setImageDrawable(drawable);
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void setImageDrawable(ImageView view, @DrawableRes int drawable) {
        if (view == null || view.getContext() == null) {
            return;
        }
        // Resource id 0 is treated as no image and leaves the current one. The lint suppression
        // covers the theme-less Resources.getDrawable call below.
        if (drawable == 0) {
            return;
        }
        Drawable mDrawable = view.getContext().getResources().getDrawable(drawable);
        view.setImageDrawable(mDrawable);
    }

    public static void clipViewCorner(View view, final float radius) {
        if (view == null) {
            return;
        }
        view.setClipToOutline(true);
        // The outline is rebuilt from the view's current width and height whenever the platform
        // asks for it, so the rounding follows size changes. radius is in pixels. setClipToOutline
        // makes drawing clip to this rounded rectangle.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Each row is built fresh with a null convertView and measured with measure(0, 0), that
        // is, UNSPECIFIED specs in both directions. The row heights are summed so the list can be
        // given a height that fits every row, for example inside a scrolling parent. Every call
        // builds every item.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds count-1 dividers. For example, 3 items of 50px with a 2px divider give 150 + 4 =
        // 154. An empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * id is a string resource id, loaded through TextView.setText(int).
     */
    public static void setText(TextView view, int id) {
        if (view == null) {
            return;
        }
        view.setText(id);
    }

    public static void setTextColor(TextView view, String color) {
        if (view == null || TextUtils.isEmpty(color)) {
            return;
        }

        // Accepts the forms Color.parseColor understands, such as #RRGGBB or #AARRGGBB. An
        // unparsable string is logged and the color is left unchanged, while null or empty input
        // is ignored without logging.
        try {
            view.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    public static void setTextColor(TextView view, int color) {
        if (view == null) {
            return;
        }
        view.setTextColor(color);
    }

    public static void setText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        // null becomes an empty string, so the view is cleared rather than given null.
        view.setText(text == null ? "" : text);
    }

    public static void setTextDrawable(TextView view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        // Arguments are drawable resource ids, one per side, with 0 meaning no drawable there.
        // Each drawable is sized to its intrinsic bounds.
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public static void setPaddingRight(View view, int paddingRight) {
        // paddingRight is in dp, and the other three sides are set to 0, which overwrites any
        // existing left, top and bottom padding.
        setPadding(view, 0, 0, paddingRight, 0);
    }

    public static <T> List<T> getChildrenAtId(View view, int id) {
        List<T> areaList = new ArrayList<T>();
        // Unlike getViewGoupAtId, the root is never tested, only its descendants. A matching child
        // is added without searching below it. The casts to T are unchecked, so element types are
        // only checked when the caller reads them.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, size = group.getChildCount(); i < size; i++) {
                View child = group.getChildAt(i);
                if (child.getId() == id) {
                    areaList.add((T) child);
                } else {
                    areaList.addAll((Collection<? extends T>) getChildrenAtId(child, id));
                }
            }
        }
        return areaList;
    }


    public static void decorateView(View view, int drawableId) {
        if (view == null) {
            return;
        }
        // Exceptions, such as Resources.NotFoundException for an unknown id, are swallowed, so a
        // failed badge leaves the view as it was.
        try {
            Context content = view.getContext();
            Drawable drawableBadge = ContextCompat.getDrawable(content, drawableId);
            if (drawableBadge == null) {
                return;
            }
            //将 drawable 以 View 左上角为中心加入 overlay
            int w = drawableBadge.getIntrinsicWidth();
            int h = drawableBadge.getIntrinsicHeight();
            // Integer division halves the intrinsic size. A 24x24 badge gets bounds
            // (-12,-12,12,12); a 25-wide badge gets -12..12, one pixel narrower than its intrinsic
            // width.
            drawableBadge.setBounds(-w / 2, -h / 2, w / 2, h / 2);
            view.getOverlay().add(drawableBadge);
        } catch (Exception e) {
            //Ignore
        }
    }

    public static void clearViewDecoration(View view) {
        if (view == null) {
            return;
        }
        try {
            // Clears everything in the view's overlay, including drawables or views added by code
            // other than decorateView.
            view.getOverlay().clear();
        } catch (Exception e) {
        }
    }

    public static boolean dispatchRunnableToDecorView(Activity activity, Runnable runnable, long delay) {
        // A negative delay is rejected. The runnable is posted through the decor view's
        // postDelayed, so it runs on that view's UI thread after delay milliseconds. The boolean
        // from postDelayed is not checked, so true only means a decor view was found.
        if (activity == null || runnable == null || delay < 0) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return false;
        }
        decorView.postDelayed(runnable, delay);
        return true;
    }

    public static <T> List<T> findViewsById(View rootView, int... ids) {
        List<T> list = new ArrayList<>();
        if (ids == null || ids.length <= 0) {
            return list;
        }
        int viewId;
        for (int i = 0, len = ids.length; i < len; i++) {
            viewId = ids[i];
            // Lookups that fail give null, and those nulls are passed to ListUtils.add.
            // Whether they are kept depends on that helper.
            ListUtils.add(list, findViewById(rootView, viewId));
        }
        return list;
    }

    public static Handler getActivityDecorHander(Activity activity) {
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }
        // View.getHandler returns null while the decor view is not attached to a window, so
        // callers must still null-check the result.
        return decorView.getHandler();
    }

    public static boolean setIconAtId(View rootView, int iconId, int drawableId) {
        if (rootView == null) {
            return false;
        }
        View imageView = rootView.findViewById(iconId);
        if (imageView == null) {
            return false;
        }
        // Returns false when the id is missing or names a view that is not an ImageView. The image
        // is loaded through setImageResource.
        if (imageView instanceof ImageView) {
            ((ImageView) imageView).setImageResource(drawableId);
            return true;
        }
        return false;
    }

    public static boolean setViewsClickListener(View.OnClickListener listener, View... views) {
        if (views == null || views.length == 0) {
            return false;
        }
        // Null entries are skipped. A null listener is passed on as is and clears any existing
        // click listener on each view.
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
        return true;
    }

    public static boolean setViewsClickListener(Activity activity, View.OnClickListener listener, int... resId) {
        if (activity == null) {
            return false;
        }
        // Each id goes through setViewClickListener, and its per-id result is ignored, so true
        // comes back even if some ids are not found. A call with no ids also returns true.
        for (int i : resId) {
            setViewClickListener(activity, i, listener);
        }
        return true;
    }

    public static <T extends View> void addViewClickListener(List<T> views, final View.OnClickListener listener) {
        ListUtils.forEach(views, new IndexedConsumer<T>() {
            @Override
            public void apply(T element, int position) {
                // Gives every element the same listener through ListUtils.forEach, so all views
                // share one listener instance and must tell each other apart inside it.
                element.setOnClickListener(listener);
            }
        });
    }
    public static void postInvalidate(View view) {
        if (view == null) {
            return;
        }
        // postInvalidateOnAnimation exists only from Jelly Bean on, so older devices fall back to
        // postInvalidate. Newer ones redraw on the next animation frame.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.postInvalidate();
        } else {
            view.postInvalidateOnAnimation();
        }
    }
    public static <T extends CompoundButton> void addComponentButtonCheckListener(List<T> views, final CompoundButton.OnCheckedChangeListener listener) {
        ListUtils.forEach(views, new IndexedConsumer<T>() {
            @Override
            public void apply(T element, int position) {
                // Gives every button the same listener, which then runs for any state change made
                // later, including those from toggleViewChecked.
                element.setOnCheckedChangeListener(listener);
            }
        });
    }
    public static <T extends CompoundButton> void toggleViewChecked(List<T> list, T viewTarget, final boolean ischecked) {
        ListUtils.forEach(list, new IndexedConsumer<T>() {
            @Override
            public void apply(T element, int position) {
                // Same radio pattern as toggleViewSelected but for checked state. Each setChecked
                // that changes a button's state fires that button's OnCheckedChangeListener, so a
                // shared listener from addComponentButtonCheckListener may be called once per
                // changed button.
                if (element == viewTarget) {
                    viewTarget.setChecked(ischecked);
                } else {
                    element.setChecked(!ischecked);
                }
            }
        });
    }

    public static boolean setViewEnable(View view, int id, boolean enable) {
        if (view == null) {
            return false;
        }
        // findViewById also tests the given view itself. Returns false when no view carries the
        // id.
        View v = view.findViewById(id);
        if (v == null) {
            return false;
        }
        v.setEnabled(enable);
        return true;
    }
    public static boolean setViewEnable(View view, boolean enable) {
        if (view == null) {
            return false;
        }
        view.setEnabled(enable);
        return true;
    }
    public static boolean setViewsClickListener(View rootView, View.OnClickListener listener, int... resId) {
        if (rootView == null) {
            return false;
        }
        for (int i : resId) {
            setViewClickListener(rootView, i, listener);
        }
        return true;
    }
    public static boolean setViewsClickListener(View rootView, int[] resId, View.OnClickListener listener) {
        // Unlike the varargs overload, a null or empty id array gives false here. Each id is
        // looked up directly and missing ids are skipped.
        if (rootView == null || resId == null || resId.length == 0) {
            return false;
        }
        for (int id : resId) {
            View view = rootView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return true;
    }
    public static boolean toggleViewDrawableAnimated(View rootView, boolean isStart) {
        if (rootView == null) {
            return false;
        }
        // Acts only on the background drawable, for example an AnimationDrawable set as
        // background; an ImageView's own image is not touched. Returns false when there is no
        // background or it is not Animatable.
        Drawable d = rootView.getBackground();
        return toggleViewDrawableAnimated(d, isStart);
    }

    public static boolean toggleViewDrawableAnimated(Drawable drawable, boolean isStart) {
        // instanceof is false for null, so a missing drawable returns false without any further
        // null check.
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (isStart) {
                animatable.start();
            } else {
                animatable.stop();
            }
            return true;
        }
        return false;
    }

    public static boolean setViewBackgroundColor(View rootView, int id, @ColorInt int bgColor) {
        if (rootView == null) {
            return false;
        }
        // Returns false when the root is null or no view with the id exists. bgColor is a color
        // int, not a color resource id.
        View view = rootView.findViewById(id);
        if (view == null) {
            return false;
        }
        view.setBackgroundColor(bgColor);
        return true;
    }
    public static boolean setViewBackgroundColor(View view, @ColorInt int bgColor) {
        if (view == null) {
            return false;
        }
        view.setBackgroundColor(bgColor);
        return true;
    }
    public static boolean setViewBackgroundDrawableRes(View activity, int id, @DrawableRes int bgColor) {
        if (activity == null) {
            return false;
        }
        // bgColor is passed to setBackgroundResource, so it must be a drawable or color resource
        // id, not a color int.
        View view = activity.findViewById(id);
        if (view == null) {
            return false;
        }
        view.setBackgroundResource(bgColor);
        return true;
    }
    public static boolean setViewBackgroundDrawableRes(Activity activity, int id, @DrawableRes int bgColor) {
        if (activity == null) {
            return false;
        }
        // Same lookup and result rules as the View-root overload, but the search starts from the
        // activity's window.
        View view = activity.findViewById(id);
        if (view == null) {
            return false;
        }
        view.setBackgroundResource(bgColor);
        return true;
    }

    public static boolean setViewBackgroundDrawableRes(View view, @DrawableRes int bgColor) {
        if (view == null) {
            return false;
        }
        // A resource id of 0 removes the background, as setBackgroundResource treats 0 as no
        // background.
        view.setBackgroundResource(bgColor);
        return true;
    }
}
