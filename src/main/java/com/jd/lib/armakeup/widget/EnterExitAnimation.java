/*
 * Builds a size animation that grows a view from zero to its natural width or height to show it,
 * or shrinks it to zero to hide it. Chained setters hold the settings. createAnimatorSet then
 * enables clipping on each ancestor, measures the view with no limits and picks start and end
 * sizes from the two modes. It returns an AnimatorSet whose ValueAnimator writes each frame into
 * the view's layout params. Visibility switches to VISIBLE at start for enter and to GONE at end
 * for exit, and the optional listener is forwarded every lifecycle callback after that.
 */
package com.jd.lib.armakeup.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

public class EnterExitAnimation {
    private static final int DEFAULT_DURATION = 500;
    public static final int ENTER = 1;
    public static final int EXIT = 2;
    public static final int WIDTH = 3;
    public static final int HEIGHT = 4;
    /**
     * Direction, ENTER or EXIT; any other value leaves mStart and mEnd as a previous build set
     * them.
     */
    private int mEeMode = ENTER;
    /**
     * Dimension to animate, WIDTH or HEIGHT.
     */
    private int mDmode = HEIGHT;
    private View mTargetView;
    private TimeInterpolator mInterpolator;
    private long mDuration;
    private int mStart;
    /**
     * Target size for ENTER. Once it is nonzero it is kept across builds, and EXIT resets it to
     * zero, so the next enter measures again.
     */
    private int mEnd;
    private Animator.AnimatorListener listener;

    /**
     * ee animation.
     */
    public EnterExitAnimation(View targetView) {
        mTargetView = targetView;
        mInterpolator = new AccelerateDecelerateInterpolator();
        mDuration = DEFAULT_DURATION;
        listener = null;
    }

    public EnterExitAnimation setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public EnterExitAnimation setEEMode(int eeMode) {
        mEeMode = eeMode;
        return this;
    }

    public EnterExitAnimation setInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    public EnterExitAnimation setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public EnterExitAnimation setTelescopicTargetMode(int dmode) {
        mDmode = dmode;
        return this;
    }

    /**
     * Builds and starts a new set immediately; setters must be called first, since their values
     * are read during the build.
     */
    public void animate() {
        AnimatorSet animatorSet = createAnimatorSet();
        animatorSet.start();
    }

    public AnimatorSet createAnimatorSet() {
        setClipChildren(mTargetView, true);
        // UNSPECIFIED places no limit on the measurement, so the measured size comes from the
        // content rather than from the parent's bounds or the current collapsed size.
        int oriSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTargetView.measure(oriSpec, oriSpec);
        if(mDmode == WIDTH){
            if(mEeMode == ENTER){
                mStart = 0;
                if(mEnd == 0) {
                    mEnd = mTargetView.getMeasuredWidth();
                }
            }else if(mEeMode == EXIT){
                mStart = mTargetView.getMeasuredWidth();
                mEnd = 0;
            }
        }else if(mDmode == HEIGHT){
            if(mEeMode == ENTER){
                mStart = 0;
                if(mEnd == 0) {
                    mEnd = mTargetView.getMeasuredHeight();
                }
            }else if(mEeMode == EXIT){
                mStart = mTargetView.getMeasuredHeight();
                mEnd = 0;
            }
        }
        // For example, HEIGHT with ENTER and a measured height of 240 animates from 0 to 240, and
        // EXIT animates from 240 to 0.
        ValueAnimator vAnim = ValueAnimator.ofInt(mStart, mEnd);

        vAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                // The view must already have layout params, as they are changed in place with no
                // null check.
                ViewGroup.LayoutParams params = mTargetView.getLayoutParams();

                if(mDmode == WIDTH){
                    params.width = h;
                }else if(mDmode == HEIGHT){
                    params.height = h;
                }

                // Setting the params back makes the view lay out again at the new size.
                mTargetView.setLayoutParams(params);
            }
        });
        vAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Shown at the start so the growth from size 0 is visible.
                if (mEeMode == ENTER) {
                    mTargetView.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onAnimationStart(animator);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hidden only after shrinking to 0, and the params keep that 0 afterward; a later
                // ENTER starts from 0 anyway.
                if (mEeMode == EXIT) {
                    mTargetView.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (listener != null) {
                    listener.onAnimationCancel(animator);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (listener != null) {
                    listener.onAnimationRepeat(animator);
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(vAnim);
        // Duration and interpolator are set on the set, which applies them to its single child
        // animator.
        set.setDuration(mDuration);
        set.setInterpolator(mInterpolator);
        return set;
    }

    /**
     * 设置View各级父容器（直到根View）的ClipChildren属性
     * @param v
     * @param clipChildren
     */
    public static void setClipChildren(View v, boolean clipChildren){
        // Clipping is set from the direct parent upward, so the child itself is not changed.
        final ViewParent p = v.getParent();
        final View rootView = v.getRootView();

        // Nothing happens if the parent or the root is not a ViewGroup, for example when the view
        // is detached.
        if (p instanceof ViewGroup && rootView instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup)p;
            ViewGroup rootViewGroup = (ViewGroup)rootView;

            // Sets each ancestor up to the root view group, then sets the root after the loop.
            while (vGroup != rootViewGroup) {
                vGroup.setClipChildren(clipChildren);

                ViewParent pp = vGroup.getParent();
                if (pp instanceof ViewGroup)
                    vGroup = (ViewGroup)pp;
            }

            rootViewGroup.setClipChildren(clipChildren);
        }
    }
}
