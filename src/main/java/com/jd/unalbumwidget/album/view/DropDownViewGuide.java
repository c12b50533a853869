/*
 * Shows a full-screen swipe-down hint overlay made of a dimmed background, a tip image, a hand and
 * an arrow, which stays hidden until show() is called. initView inflates and positions the images.
 * startAnimations then builds a chain of animators whose end listeners start one another. The set
 * in as fades everything in and runs the first swipe. The hand's last listener uses playCount to
 * replay the swipe once through as1, then fade the overlay out and hide it. A click anywhere
 * cancels as if it is running and hides the overlay.
 */
package com.jd.unalbumwidget.album.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jm.ui.util.DensityUtils;
import com.jd.unalbumwidget.R;

public class DropDownViewGuide extends RelativeLayout {
    private LinearLayout bgLayout;
    private SimpleDraweeView tipView;
    private SimpleDraweeView handView;
    private SimpleDraweeView arrowView;
    /**
     * Counts finished hand cycles; the handOutAnimator listener reads it to choose the replay (0)
     * or the fade-out (1), and show() resets it.
     */
    private int playCount = 0;
    /**
     * Built in startAnimations; it stays null if initView returns early, which show() checks.
     */
    private AnimatorSet as;
    /**
     * Holds the start time while as runs, then the elapsed milliseconds once it ends, about 666
     * (166 fade-in plus 500 swipe).
     */
    private long stime;

    public DropDownViewGuide(Context context) {
        super(context);
        initView(context);
    }

    public DropDownViewGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Both branches leave the overlay GONE; only show() makes it visible.
        if (context == null)
            setVisibility(View.GONE);
        else {
            setVisibility(View.GONE);
            View rootView = inflate(context, R.layout.lib_sdk_drop_down, null);
            this.bgLayout = (LinearLayout) rootView.findViewById(R.id.lib_ec_dropDown_bg);
            this.tipView = ((SimpleDraweeView) rootView.findViewById(R.id.lib_ec_dropDown_tip));
            ViewGroup.LayoutParams rawTipParams = this.tipView.getLayoutParams();
            // If the layout does not give LinearLayout params, initView stops here: rootView is
            // never added and no animations are built, so show() only reveals an empty view.
            if (!(rawTipParams instanceof LinearLayout.LayoutParams))
                return;
            LinearLayout.LayoutParams tipParams = (LinearLayout.LayoutParams) rawTipParams;
            // Left margin is half the screen width minus dip2px(64) and top margin is dip2px(160);
            // for example, a 1080 screen width with dip2px(64) returning 192 puts the tip at x
            // 348.
            tipParams.setMargins(DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dip2px(context, 64.0F), DensityUtils.dip2px(context, 160f), 0, 0);
            this.tipView.setLayoutParams(tipParams);
            this.handView = (SimpleDraweeView) rootView.findViewById(R.id.lib_ec_dropDown_hand);
            ViewGroup.LayoutParams rawHandParams = this.handView.getLayoutParams();
            if (!(rawHandParams instanceof LinearLayout.LayoutParams))
                return;
            LinearLayout.LayoutParams handParams = (LinearLayout.LayoutParams) rawHandParams;
            // The hand's left edge sits at the horizontal middle of the screen width.
            handParams.setMargins(DensityUtils.getScreenWidth(context) / 2, DensityUtils.dip2px(context, 18.0F), 0, 0);
            this.handView.setLayoutParams(handParams);
            this.arrowView = ((SimpleDraweeView) rootView.findViewById(R.id.lib_ec_dropDown_arrow));
            // Must run after all four views are found, because the animators capture them as
            // targets.
            startAnimations(context);
            setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if ((as != null) && (as.isStarted()))
                        as.cancel();
                    setVisibility(View.GONE);
                }
            });
            // -1 is MATCH_PARENT, so the inflated overlay fills this layout in both directions.
            addView(rootView, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    private void startAnimations(final Context context) {
        ObjectAnimator bgShow = ObjectAnimator.ofFloat(this.bgLayout, "alpha", new float[]{0.0f, 0.75f});
        ObjectAnimator tipShow = ObjectAnimator.ofFloat(this.tipView, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator handShow = ObjectAnimator.ofFloat(this.handView, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator arrowShow = ObjectAnimator.ofFloat(this.arrowView, "alpha", new float[]{0.0f, 1.0f});
        AnimatorSet showSet = new AnimatorSet();
        showSet.play(bgShow).with(tipShow).with(handShow).with(arrowShow);
        showSet.setDuration(166);
        // Fades the arrow out over the same 500 ms as the hand swipe; its end listener fades the
        // arrow back in over 333 ms.
        final ObjectAnimator checkTimeAnimator = ObjectAnimator.ofFloat(this.arrowView, "alpha", new float[]{1.0f, 0.0f});
        checkTimeAnimator.setDuration(500);
        final ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(this.arrowView, "alpha", new float[]{0.0f, 1.0f});
        arrowAnimator.setDuration(333);
        checkTimeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                arrowAnimator.start();
            }
        });
        // Moves the hand down from dip2px(200) to dip2px(220). Its end listener starts a chain:
        // handInAnimator fades the hand out, handToAnimator snaps it back up in 1 ms while hidden,
        // and handOutAnimator fades it in again.
        final ObjectAnimator handFromAnimator = ObjectAnimator.ofFloat(this.handView, "Y", new float[]{DensityUtils.dip2px(context, 200.0F), DensityUtils.dip2px(context, 220.0F)});
        handFromAnimator.setDuration(500);
        final ObjectAnimator handToAnimator = ObjectAnimator.ofFloat(this.handView, "Y", new float[]{DensityUtils.dip2px(context, 220.0F), DensityUtils.dip2px(context, 200.0F)});
        handToAnimator.setDuration(1);
        final ObjectAnimator handInAnimator = ObjectAnimator.ofFloat(this.handView, "alpha", new float[]{1.0f, 0.0f});
        handInAnimator.setDuration(166);
        final ObjectAnimator handOutAnimator = ObjectAnimator.ofFloat(this.handView, "alpha", new float[]{0.0f, 1.0f});
        handOutAnimator.setDuration(166);

        handFromAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                handInAnimator.start();
            }
        });
        handInAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                handToAnimator.start();
            }
        });
        handToAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                handOutAnimator.start();
            }
        });
        this.as = new AnimatorSet();
        // checkTimeAnimator and handFromAnimator are shared with as1, so their end listeners also
        // fire during the replay and the hand chain repeats. Timeline from show(): fade-in runs
        // 0-166 ms, the swipe runs 166-666 ms, and the hand reset ends near 999 ms.
        this.as.play(checkTimeAnimator).with(handFromAnimator).after(showSet);
        this.as.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                DropDownViewGuide.this.stime = (System.currentTimeMillis() - DropDownViewGuide.this.stime);
            }

            public void onAnimationStart(Animator animator) {
                DropDownViewGuide.this.stime = System.currentTimeMillis();
            }
        });

        final AnimatorSet as1 = new AnimatorSet();
        // after(666) inserts a 666 ms pause before the replayed swipe. Started at about 999 ms,
        // the swipe runs about 1665-2165 ms and its hand chain ends near 2498 ms.
        as1.play(checkTimeAnimator).with(handFromAnimator).after(666);
        final ObjectAnimator bgHide = ObjectAnimator.ofFloat(this.bgLayout, "alpha", new float[]{0.75f, 0.0f});
        final ObjectAnimator tipHide = ObjectAnimator.ofFloat(this.tipView, "alpha", new float[]{1.0f, 0.0f});
        final ObjectAnimator handHide = ObjectAnimator.ofFloat(this.handView, "alpha", new float[]{1.0f, 0.0f});
        final ObjectAnimator arrowHide = ObjectAnimator.ofFloat(this.arrowView, "alpha", new float[]{1.0f, 0.0f});
        final AnimatorSet hideSet = new AnimatorSet();
        hideSet.setDuration(166);
        // Waits 666 ms after the second hand cycle, then fades all four views over 166 ms, so the
        // overlay goes GONE about 3330 ms after show().
        hideSet.setStartDelay(666);
        hideSet.play(bgHide).with(tipHide).with(handHide).with(arrowHide);
        hideSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                DropDownViewGuide.this.setVisibility(View.GONE);
            }
        });
        // The first hand cycle replays the swipe once; after the second one the guide fades out.
        handOutAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // Any count above 1 starts nothing, so only two hand cycles follow each show().
                if (DropDownViewGuide.this.playCount == 0)
                    as1.start();
                else if (DropDownViewGuide.this.playCount == 1)
                    hideSet.start();
                DropDownViewGuide.this.playCount += 1;
            }
        });
    }

    /**
     * Calling this again restarts as and resets playCount, so a second show() plays the swipe,
     * the replay and the fade-out again.
     */
    public void show() {
        // Made visible before as starts so the fade-in can be seen.
        setVisibility(View.VISIBLE);
        this.playCount = 0;
        if (this.as != null)
            this.as.start();
    }
}
