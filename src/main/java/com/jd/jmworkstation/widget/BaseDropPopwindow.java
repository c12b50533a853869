/*
 * Shows a content view at the top of a full-screen, transparent popup and dims the host activity's
 * window while it is open. A release below the content dismisses it. showAsDropDown fades the
 * window alpha from 1 to 0.3 and marks the window as dimmed. dismiss fades back only when that
 * mark is set, so showAtLocation neither dims nor restores. The ObjectAnimator drives the alpha
 * property through setAlpha, and onAnimationUpdate writes each value to the activity window.
 */
package com.jd.jmworkstation.widget;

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

import com.jd.jmworkstation.R;

public class BaseDropPopwindow extends PopupWindow implements
        ValueAnimator.AnimatorUpdateListener
{
    private float alpha;
    private Activity activity;
    private boolean dimmed;

    public BaseDropPopwindow(Activity context, final View contentView)
    {
        super(context);
        activity = context;
        FrameLayout frameLayout = new FrameLayout(context);
        setContentView(frameLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.dialog_top_enter_exit);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // The content is pinned to the top at its own height. The rest of the frame is empty
        // space, and a release there dismisses the popup.
        frameLayout.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        frameLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View arg0, MotionEvent e)
            {
                // Touch y is in the frame's coordinates and the content starts at its top, so a y
                // beyond contentHeight lies below the content. For example, with content 600 px
                // high, a release at y 900 dismisses.
                int contentHeight = contentView.getHeight();
                int y = (int) e.getY();
                if (e.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y > contentHeight)
                    {
                        dismiss();
                    }
                }
                // Consuming every touch keeps taps on the empty area from reaching anything
                // beneath the popup.
                return true;
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor)
    {
        super.showAsDropDown(anchor);
        dimmed = true;
        startRootViewFadeAnim(true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * A window that showAsDropDown dimmed is restored to full opacity after dismiss, so the dim
     * fades out even though the popup is gone.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();
        if (dimmed)
        {
            dimmed = false;
            startRootViewFadeAnim(false);
        }
    }


    public void startRootViewFadeAnim(boolean isShow)
    {


        ValueAnimator animator;
        if (isShow)
        {
            alpha = 1f;
            // ofFloat on the "alpha" property calls setAlpha(float) on this popup, which only
            // records the value. The window itself changes in onAnimationUpdate.
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f);
        }
        else
        {
            alpha = 0.3f;
            animator = ObjectAnimator.ofFloat(this, "alpha", 0.3f, 1f);
        }
        // The duration is read from the anim_duration_medium integer resource.
        animator.setDuration(activity.getResources().getInteger(R.integer.anim_duration_medium));
        animator.addUpdateListener(this);
        animator.start();
    }


    /**
     * The setter the "alpha" ObjectAnimator property needs. It stores the value without touching
     * the window.
     */
    public void setAlpha(float alpha)
    {
        this.alpha = alpha;
    }

    /**
     * Applies the animator's current value to the activity window on every frame.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        if (activity == null)
        {
            return;
        }
        WindowManager.LayoutParams wind = activity.getWindow().getAttributes();
        // Window alpha fades the whole activity window, so 0.3 leaves it at 30% opacity.
        wind.alpha = (Float) animation.getAnimatedValue();
        //上面的设置将背景调暗了

        activity.getWindow().setAttributes(wind);

    }
}
