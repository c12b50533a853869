/*
 * Static helpers for fragment managers and views: they empty a FragmentManager's back stack and
 * fragments, build normal/pressed color state lists and backgrounds, set ripple backgrounds per
 * API level, set visibility and click listeners on views that may be null, and run short slide and
 * shake animations. The methods hold no state. hideWithAnimation relies on getBottomGap, and
 * setRippleBackground relies on createColorStateList, createStateListDrawable and tint.
 * showWithAnimation undoes hideWithAnimation's translation and clears its listener. getBottomGap
 * and hideWithAnimation give useful results only after layout.
 */
package com.meltatix.helper;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.meltatix.utils.CollectionUtils2;

import java.util.List;

/**
 * Fragment 与 View 相关的工具类
 */

public class FragmentHelper {



/**
 * Empties the manager: it first requests one back-stack pop per entry, then removes every
 * remaining non-null fragment in a single transaction. A DialogFragment whose lifecycle is below
 * STARTED is dismissed with state loss allowed instead of being removed. If reading its lifecycle
 * throws, the exception is ignored and the dialog is removed like any other fragment.
 */
public static void clearFragments(FragmentManager fm){
    if(fm.getBackStackEntryCount()>0){
        for (int i = 0; i <fm.getBackStackEntryCount(); i++) {
            // popBackStack is asynchronous and each call pops the current top entry, so this loop
            // queues pops rather than indexing entries.
            fm.popBackStack();
        }
    }
    if(fm.getFragments().size()>0){
        FragmentTransaction transaction = fm.beginTransaction();
        // Tracks whether any remove was added, so the transaction is committed only when it has
        // work.
        boolean commit = false ;
        for (int i = 0; i <fm.getFragments().size() ; i++) {
            Fragment fragment = fm.getFragments().get(i);
            if(fragment!=null) {
                if (fragment instanceof DialogFragment) {
                    DialogFragment dialogFragment = (DialogFragment) fragment;
                    try {
                        if (!dialogFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            dialogFragment.dismissAllowingStateLoss();
                            // A dismissed dialog is skipped so it is not also removed in this
                            // transaction.
                            continue;
                        }
                    } catch (Exception e) {
                    }
                }

                transaction.remove(fragment);
                commit=true;
            }
        }
        if(commit){
            // Runs the removals synchronously and is allowed even after the manager has saved its
            // state.
            transaction.commitNowAllowingStateLoss();
        }
    }

}

    /**
     * 清空fm中除 except 以外的 Fragment,并且删除其余历史栈
     */
    public static void removeFragmentsExcept(FragmentManager fm, Fragment except){
    String tag =null ;
    // With except null the tag stays null, and equalsIgnoreCase(null) returns false, so every
    // back-stack entry and every fragment is removed.
    if(except==null){
        tag = null ;
    }else{
        tag =except.getTag();
    }
    if(fm.getBackStackEntryCount()>0){
        // Walks from the top entry downward, popping each entry whose name differs from the kept
        // tag (ignoring case), and stops at the first match so entries beneath it stay. Example:
        // entries A, B, C with tag "b" pops C, then stops at B.
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry backStackEntryAt = fm.getBackStackEntryAt(i);
            String entryTag = backStackEntryAt.getName();
            if(entryTag==null||!entryTag.equalsIgnoreCase(tag)){
                fm.popBackStack();
            }else{
                break;
            }
        }
    }
    if(fm.getFragments().size()>0){
        for (int i = 0; i <fm.getFragments().size() ; i++) {
            Fragment fragment = fm.getFragments().get(i);
            if(fragment!=null){
                String fragTag = fragment.getTag();
                if(fragTag==null||!fragTag.equalsIgnoreCase(tag)){
                    // Each removal is its own asynchronous commit, unlike the single synchronous
                    // commit in clearFragments, and plain commit() is not allowed after the
                    // manager has saved its state.
                    fm.beginTransaction().remove(fragment).commit();
                }
            }
        }
    }
}
    /**
     * Entries are matched in order and the first full match wins. Pressed while enabled, or
     * enabled and focused, gives pressed; enabled alone gives normal; a state that reaches index 3
     * or 4 (focused or window-focused) gives pressed; the empty set at index 5 catches the rest
     * with normal. Example: a disabled view in a focused window skips entries 0 to 2 and matches
     * index 4, so it takes pressed.
     */
    public static ColorStateList createColorStateList(int normal, int pressed) {
        int[] colors = new int[] {pressed, pressed, normal, pressed, pressed, normal};
        int[][] states = new int[6][];
        states[0] = new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[] {android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[] {android.R.attr.state_enabled};
        states[3] = new int[] {android.R.attr.state_focused};
        states[4] = new int[] {android.R.attr.state_window_focused};
        states[5] = new int[] {};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * Uses the same six state sets and colors as createColorStateList, as solid ColorDrawables,
     * for the oldest API branch of setRippleBackground; StateListDrawable also picks the first
     * state set that matches.
     */
    public static StateListDrawable createStateListDrawable(int normal, int pressed) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normalDrawable = new ColorDrawable(normal);
        Drawable pressedDrawable = new ColorDrawable(pressed);
        bg.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        bg.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_focused}, pressedDrawable);
        bg.addState(new int[] {android.R.attr.state_enabled}, normalDrawable);
        bg.addState(new int[] {android.R.attr.state_focused}, pressedDrawable);
        bg.addState(new int[] {android.R.attr.state_window_focused}, pressedDrawable);
        bg.addState(new int[] {}, normalDrawable);
        return bg;
    }

    /**
     * layout() 之后可调用
     */
    public static int getBottomGap(View v) {
        // Returns 0 when there is no view or no parent; otherwise returns the parent's bottom
        // minus the view's bottom, e.g. 800 and 700 give 100.
        if (v == null || v.getParent() == null) return 0;
        return ((View) v.getParent()).getBottom() - v.getBottom();
    }

    public static <T extends View> T findViewById(Activity activity, int resId) {
        // The cast is unchecked, so choosing the wrong T fails with ClassCastException where the
        // result is assigned, not here.
        return (T) activity.findViewById(resId);
    }


    public static <T extends View> T findViewById(View rootView, int resId) {
        return (T) rootView.findViewById(resId);
    }

    public static void removeFromParent(View v) {
        if (v != null) {
            // The cast assumes any parent is a ViewGroup.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) parent.removeView(v);
        }
    }

    /** Takes a web view out of its page before it is destroyed: off its parent, with no children left. */
    public static void releaseWebView(ViewGroup webView) {
        if (webView != null) {
            removeFromParent(webView);
            webView.removeAllViews();
        }
    }


    public static void setRippleBackgrounds(int normalColor, int pressedColor, View...
            views) {
        if (views != null) {
            // Each view goes through setRippleBackground, which skips null ones.
            for (View v : views) {
                setRippleBackground(v, normalColor, pressedColor);
            }
        }
    }

    public static void setRippleBackground(View v, int normalColor) {
        if (v == null) return;
        // Darkens each channel to about 70% with integer math: 200 becomes 200/10*7 = 140, and 255
        // becomes 175. Color.rgb makes the result fully opaque, dropping normalColor's alpha.
        setRippleBackground(v, normalColor, Color.rgb(Color.red(normalColor) / 10 * 7, Color.green(normalColor) / 10 * 7, Color.blue(normalColor) / 10 * 7));
    }

    public static void setRippleBackground(View v, int normalColor, int pressedColor) {
        if (v == null) return;

        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the background is a RippleDrawable in pressedColor with no content or
            // mask layer; normalColor is not used on this branch.
            v.setBackground(new RippleDrawable(ColorStateList.valueOf(pressedColor), null, null));
        } else {
            if (Build.VERSION.SDK_INT > 19) {
                // Only API 20 reaches here: a plain color background tinted with the
                // normal/pressed state list.
                v.setBackgroundColor(normalColor);
                tint(v.getBackground(), createColorStateList(normalColor, pressedColor));
            } else {
                // API 19 and below use the state-list drawable built from the two colors.
                v.setBackgroundDrawable(createStateListDrawable(normalColor, pressedColor));
            }
        }
    }

    public static void setCompoundDrawables(TextView view, int padding, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (view == null) return;
        view.setCompoundDrawablePadding(padding);
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * @return true ,done ;false ,没有设置
     */
    public static boolean setVisibleOrInvisible(View v, boolean isInVisible) {
        if (v != null) {
            // true hides the view but keeps its space in the layout.
            v.setVisibility(isInVisible ? View.INVISIBLE : View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * @return true ,done ;false ,没有设置
     */
    public static boolean setVisibleOrGone(View v, boolean isSHow) {
        if (v != null) {
            // false removes the view from the layout entirely.
            v.setVisibility(isSHow ? View.VISIBLE : View.GONE);
            return true;
        }
        return false;
    }

    public static <T extends View> void setOnClickListeners(List<T> views, final View.OnClickListener
            listener) {
        // The visitor ignores the index and gives every item the same listener.
        CollectionUtils2.forEachItem(views, new CollectionUtils2.IndexedVisitor<T>() {
            @Override
            public void apply(T t, int v) {
                t.setOnClickListener(listener);
            }
        });
    }

    /**
     * @return true ,done ;false ,没有设置
     */
    public static boolean setOnClickListeners(View.OnClickListener listener, View... views) {
        if (views != null) {
            // Returns true when at least one view was passed, even if all are null and nothing was
            // set; null entries are skipped.
            if (views.length != 0) {

                for (View v : views) {
                    if (v != null) {
                        v.setOnClickListener(listener);
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void shake(View v, float offset) {
        // CycleInterpolator(3) maps progress t to sin(6πt), so translationX swings between +offset
        // and -offset three times in 300 ms and ends back at 0.
        v.animate().translationX(offset).setInterpolator(new CycleInterpolator(3)).setDuration(300).start();
    }

    public static Drawable tint(Drawable drawable, ColorStateList tintList) {
        // Callers must use the returned drawable, since the tint is set on whatever
        // DrawableCompat.wrap returns, which can be a wrapper.
        Drawable newDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(newDrawable, tintList);
        return newDrawable;
    }

    public static void showWithAnimation(final View view) {
        if (view == null) return;

        // isShown also reflects the visibility of ancestors, so the view is set VISIBLE whenever
        // it or any parent is not shown.
        if (!view.isShown()) {
            view.setVisibility(View.VISIBLE);
        }
        // Clearing the listener keeps the one from hideWithAnimation from setting GONE when this
        // animation ends; both translations return to zero over 200 ms.
        view.animate().translationY(0).translationX(0).setDuration(200).setListener(null).start();

    }

    public static void hideWithAnimation(final View view) {
        if (view == null) return;
        int height = view.getHeight();
        // A height of 0, as before layout, leaves the view untouched.
        if (height == 0) return;
        // Slides the view down by its height plus the gap below it, so it moves past the parent's
        // bottom edge; e.g. height 100 and gap 20 give a 120 px translation.
        height = height + getBottomGap(view);
        if (!view.isShown()) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().translationY(height).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is set GONE only after the slide finishes, so it stays visible while
                // moving.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

    }

    /**
     * Puts the drawables on the text view's four sides (each null for none), at their own sizes,
     * with the given padding between them and the text. Written from its caller, the service
     * market's floor base.
     */
    public static void setDrawable(TextView view, int padding, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Unlike setCompoundDrawables, this method does not check for a null view.
        view.setCompoundDrawablePadding(padding);
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
