/*
 * A follow/followed button container that swaps its background and its JMLoadingTextView child's
 * text, colour and background according to a state code, and can reveal the new look as a growing
 * circle. dispatchTouchEvent records where the last press went down. setStateAnimated applies the
 * new background and style at once and then starts an animator from that point. The RevealTarget
 * callbacks flip the revealing flag; while it is set, drawChild clips every child to a circle of
 * revealRadius around the press point, and onRevealEnd reapplies the final style. The child must
 * have been found in onFinishInflate before any state setter runs.
 */
package com.jd.jmworkstation.view.reveal;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.jd.jmworkstation.R;
import com.ixvono.reveal.RevealState;
import com.ixvono.reveal.RevealTarget;

public class JMFollowView
        extends FrameLayout
        implements RevealTarget
{
    /**
     * Only onRevealStart sets this, and only onRevealEnd or onRevealCancel clears it. drawChild
     * clips children only while it is true.
     */
    private boolean revealing;
    private JMLoadingTextView loadingText;
    /**
     * The current clip radius, pushed in through setRevealRadius during the reveal.
     */
    private float revealRadius;
    /**
     * The coordinates of the last ACTION_DOWN, in this view's space, used as the reveal centre.
     * They stay at 0,0 until the first press.
     */
    private float touchX;
    private float touchY;
    // 0: followed, 1: follow, 2: loading
    private int state;
    /**
     * Reused for each clipped frame so that drawChild does not allocate a Path on every draw.
     */
    private Path revealPath;
    /**
     * Holds the tag passed to setRevealTag. Its data decides which style is applied when the
     * reveal ends.
     */
    private RevealState listener;
    private Animator revealAnimator;

    public JMFollowView(@NonNull Context context)
    {
        this(context, null);
    }

    public JMFollowView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public JMFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    private void initPath()
    {
        revealPath = new Path();
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        findViews();
    }

    protected void findViews()
    {
        // The child with id android.R.id.title must be a JMLoadingTextView. Every style method
        // dereferences it, so the state setters need inflation to have finished first.
        loadingText = (JMLoadingTextView) findViewById(android.R.id.title);
    }

    public boolean isRevealing()
    {
        return revealing;
    }

    public int getState()
    {
        return state;
    }

    /**
     * Sets the state without animation: true maps to 0 and false to 1. The loading state 2 can
     * only be reached through setStateAnimated.
     */
    public void setState(boolean followed)
    {
        if (followed)
        {
            state = 0;
        }
        else
        {
            state = 1;
        }
        updateBackground(state);
    }

    /**
     * States 0 and 1 apply the background and child style immediately and, if animated, then run
     * the reveal from the last touch point. State 2 only switches the child to its spinner and
     * keeps the current background. Other values are stored but change nothing visible.
     */
    public void setStateAnimated(int state, boolean animated)
    {
        this.state = state;
        switch (state)
        {
            case 0:
            case 1:
                updateBackground(state);
                if (animated)
                {
                    startRevealAnimation(state);
                }
                break;
            case 2:
                showLoading();
                break;

        }
    }

    /**
     * Any state other than 0 gets the follow look.
     */
    private void updateBackground(int state)
    {
        if (state == 0)
        {
            setBackgroundResource(getFollowedBackGroundMask());
            applyFollowedStyle();
        }
        else
        {
            setBackgroundResource(getFollowBackGroundMask());
            applyFollowStyle();
        }
    }

    private int getMaxRadius()
    {
        // Uses the diagonal so the circle covers the whole view from any start point inside it.
        // For a 300×100 view this is (int)316.2 = 316.
        return (int) Math.hypot(getWidth(), getHeight());
    }

    private void startRevealAnimation(int state)
    {
        int mMaxRadius = getMaxRadius();
        // If a reveal is still running, the view's own Animation and the previous animator are
        // cancelled first, so that two reveals do not drive revealRadius at once.
        if (revealing)
        {
            Animation animation = getAnimation();
            if (animation != null)
            {
                animation.cancel();
            }
            if (revealAnimator != null)
            {
                revealAnimator.cancel();
            }
        }
        // The new animator replaces the field so that a later call can cancel it. It is given the
        // press point, 0 and getMaxRadius, and runs for 400 ms.
        revealAnimator = CircularRevealAnimator.createAnimator(this, state, (int) touchX, (int) touchY, 0, mMaxRadius,
                1);
        revealAnimator.setDuration(400);
        revealAnimator.start();
    }

    private void applyFollowedStyle()
    {
        loadingText.setLoading(false);
        loadingText.setText(R.string.jm_sno_followed);
        loadingText.setTextColor(getResources().getColor(R.color.font_color_grey));
        loadingText.setBackgroundResource(getFollowedBackGround());
    }

    private void applyFollowStyle()
    {
        loadingText.setLoading(false);
        loadingText.setText(R.string.jm_sno_follow);
        loadingText.setTextColor(getResources().getColorStateList(R.color.jm_text_blue_to_white_selector));
        loadingText.setBackgroundResource(getFollowBackGround());
    }

    @DrawableRes
    private int getFollowBackGround()
    {
        return R.drawable.jm_tv_white_blue_selector;
    }

    @DrawableRes
    private int getFollowedBackGround()
    {
        return R.drawable.jm_tv_sno_gray_bg;
    }

    @DrawableRes
    private int getFollowBackGroundMask()
    {
        return R.drawable.shape_rectangle_0083ff_corner_2;
    }

    @DrawableRes
    private int getFollowedBackGroundMask()
    {
        return R.drawable.shape_rectangle_a7a7a7_corner_2;
    }

    private void showLoading()
    {
        loadingText.setText("");
        loadingText.setLoading(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        boolean result;
        // ACTION_MASK strips the pointer-index bits. Only the first finger's ACTION_DOWN updates
        // the reveal origin, because extra fingers report ACTION_POINTER_DOWN.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN)
        {
            // Recorded before super dispatches, so the point is set even when a child consumes the
            // event.
            touchX = event.getX();
            touchY = event.getY();
        }
        result = super.dispatchTouchEvent(event);
        return result;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime)
    {
        boolean result;
        if (!revealing)
        {
            result = super.drawChild(canvas, child, drawingTime);
        }
        else
        {
            // save and restoreToCount confine the circular clip to this one child's drawing, so it
            // does not leak into later drawing on the canvas.
            int state = canvas.save();
            // reset is needed because addCircle appends; without it, circles from earlier frames
            // would pile up in the clip.
            revealPath.reset();
            revealPath.addCircle(touchX, touchY, revealRadius, Path.Direction.CW);
            canvas.clipPath(revealPath);
            result = super.drawChild(canvas, child, drawingTime);
            canvas.restoreToCount(state);
        }
        return result;
    }


    private void applyStyle(int contentDescription)
    {
        if (contentDescription == 0)
        {
            applyFollowedStyle();
        }
        else
        {
            applyFollowStyle();
        }
    }

    @Override
    public void setRevealTag(RevealState listener)
    {
        this.listener = listener;
    }

    @Override
    public void setRevealRadius(float r)
    {
        revealRadius = r;
        // postInvalidate schedules a redraw and may be called off the UI thread. drawChild then
        // reads the new radius.
        postInvalidate();
    }

    @Override
    public float getRevealRadius()
    {
        return revealRadius;
    }

    @Override
    public void onRevealCancel()
    {
        revealing = false;
    }

    @Override
    public void onRevealEnd()
    {
        revealing = false;
        //动画结束了，修改最终样式
        int state = 1;
        if (listener != null)
        {
            Object d = listener.data;
            if (d instanceof Integer)
            {
                state = (Integer) d;
            }
        }
        applyStyle(state);
    }


    @Override
    public void onRevealStart()
    {
        revealing = true;
    }

}
