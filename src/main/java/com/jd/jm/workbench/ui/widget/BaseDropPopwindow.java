/*
 * Full-screen popup that wraps a caller's view and dims the host activity's window while it is
 * shown as a drop-down. showAsDropDown sets the dimmed flag and animates window alpha from 1 to
 * 0.3. dismiss clears the flag and animates the alpha back to 1, so the fade back runs only after
 * a drop-down show. A touch released below the wrapped view closes the popup.
 */
package com.jd.jm.workbench.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BaseDropPopwindow extends PopupWindow implements ValueAnimator.AnimatorUpdateListener {
    private float alpha;
    private Activity activity;
    /**
     * True between showAsDropDown and dismiss; showAtLocation leaves it false, so that path
     * neither dims nor restores the window.
     */
    private boolean dimmed;

    public BaseDropPopwindow(Activity context, final View contentView) {
        super(context);
        this.activity = context;
        final FrameLayout mContentView = new FrameLayout(context);
        setContentView(mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        this.setAnimationStyle(2131887080);

        // 设置弹出窗体可点击
        setBackgroundDrawable(new ColorDrawable(0));

        // The wrapped view fills the width and wraps its height, which leaves the area below it as
        // the touch region that closes the popup.
        mContentView.addView(contentView, new FrameLayout.LayoutParams(-1, -2));

        // mContentView onTouch
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: with a 400 px tall view, a release at y 650 dismisses and one at y 300
                // does not; returning true consumes every event.
                int h = contentView.getHeight();
                int y = (int) event.getY();
                if ((event.getAction() == MotionEvent.ACTION_UP)) {
                    if (y > h) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Fades the window back to full opacity after the popup closes, if it was dimmed.
        if (dimmed) {
            dimmed = false;
            startRootViewFadeAnim(false);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (activity != null) {

            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // The animated value is the Float from ofFloat, going from 1 to 0.3 or back, and it is
            // written as the window alpha on each frame.
            lp.alpha = (Float) valueAnimator.getAnimatedValue();
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Setter used by the "alpha" ObjectAnimator; it only stores the value. onAnimationUpdate
     * applies the animator's current value to the window.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        dimmed = true;
        startRootViewFadeAnim(true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    //背景透明度动画
    public void startRootViewFadeAnim(boolean out) {
        ValueAnimator animUtil;
        if (out) {
            alpha = 1f;
            animUtil = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f);
        } else {
            alpha = 0.3f;
            animUtil = ObjectAnimator.ofFloat(this, "alpha", 0.3f, 1f);
        }
        // The duration comes from an integer resource, and activity must be non-null here because
        // it is used without a check.
        animUtil.setDuration(activity.getResources().getInteger(2131361795));
        animUtil.addUpdateListener(this);
        animUtil.start();
    }
}
