/*
 * Shows a follow or followed toggle whose inner text child changes style through a circular reveal
 * spreading from the last touch point. A touch down records that point. setState applies the new
 * background and child style at once and can then start an animator that drives the radius through
 * setRevealRadius. While revealing is set, drawChild clips the child to a circle of that radius
 * over this view's own unclipped mask background. When the reveal ends, the child style is applied
 * again from the reveal tag.
 */
package com.ixvono.reveal;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;

/**
 * 关注/已关注 的状态View
 * 继承覆盖FrameLayout；
 * 主要作用在于，使用Radius实现wave动画效果；
 */
public class JMFollowView extends FrameLayout implements RevealTarget {
    /**
     * Holds whatever setState or setFollowed last stored, so it is not limited to the three
     * JMFollowState values.
     */
    private int state; //当前状态
    /**
     * 已关注/关注-文本
     */
    String followText, followedText;
    /**
     * 动画背景
     */
    @DrawableRes
    int followBackGroundRes;
    @DrawableRes
    int followedBackGroundRes;
    /**
     * return后 上层覆盖的背景（常态）
     */
    @DrawableRes
    int followBackGroundMask;
    @DrawableRes
    int followedBackGroundMask;

    /**
     * 关注/已关注 状态时，文本颜色
     */
    @ColorInt
    int followedTextColor;
    @ColorInt
    int followTextColor;

    /**
     * 控制涟漪的状态;
     */
    private boolean revealing;
    /**
     * 涟漪波动的半径;
     */
    private float revealRadius;
    /**
     * 存储点击时的X
     */
    private float touchX;
    /**
     * 存储点击时的Y
     */
    private float touchY;
    /**
     * 切割区域
     */
    private Path clipPath;

    /**
     * AnimatorTag
     */
    private RevealState revealTag;
    /**
     * 当前的Reveal动画
     */
    private Animator revealAnimator;
    //显示关注等的讯息（加载loading...）
    private JMLoadingTextView loadingText;

    public JMFollowView(@NonNull Context context) {
        this(context, null);
    }

    public JMFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Texts, drawables and colours are read by index from the JMFollowView styleable array, and
     * each unset attribute falls back to the fixed id or colour given as the default. The mask
     * defaults equal the matching animation background defaults. The child text view is looked up
     * later, in onFinishInflate.
     */
    public JMFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JMFollowView);
        followedText = typedArray.getString(6);
        followText = typedArray.getString(2);
        followBackGroundRes = typedArray.getResourceId(1, 2131231089);
        followedBackGroundRes = typedArray.getResourceId(5, 2131231092);
        followBackGroundMask = typedArray.getResourceId(0, 2131231089);
        followedBackGroundMask = typedArray.getResourceId(4, 2131231092);
        followedTextColor = typedArray.getColor(7, getResources().getColor(2131100987));
        followTextColor = typedArray.getColor(3, getResources().getColor(2131101951));
        typedArray.recycle();
        initPath();

    }

    /**
     * 初始化Path
     */
    private void initPath() {
        clipPath = new Path();
    }

    @DrawableRes
    private int getFollowBackGround() {
        return followBackGroundRes;
    }

    @DrawableRes
    private int getFollowBackGroundMask() {
        return followBackGroundMask;
    }

    @DrawableRes
    private int getFollowedBackGround() {
        return followedBackGroundRes;
    }

    @DrawableRes
    private int getFollowedBackGroundMask() {
        return followedBackGroundMask;
    }


    /**
     * 根据当前View获取最大的半径数值
     */
    private int getMaxRadius() {
        // The diagonal is the longest distance inside the view, so this radius covers it from any
        // touch point; for example, 300 by 100 px gives 316.2, cast to 316.
        return (int) Math.hypot(getWidth(), getHeight());
    }

    @Override
    public void setRevealRadius(float revealRadius) {
        this.revealRadius = revealRadius;
        // postInvalidate lets the animator set this from any thread, and the redraw clips with the
        // new radius.
        postInvalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //拦截手指；仅在触摸手指按下才记录X，Y坐标，其他手指操作不拦截；
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN updates the point, and it is stored before the event is passed
                // on, so a click handled later in the gesture already sees it. The point is in
                // this view's own coordinates, the same space drawChild clips in.
                touchX = ev.getX();
                touchY = ev.getY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (!revealing) {
            return super.drawChild(canvas, child, drawingTime);
        } else {
            //动画开始之后，非常态下涟漪剪切范围内展示
            int layerId = canvas.save();
            clipPath.reset();
            clipPath.addCircle(touchX, touchY, revealRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            boolean result = super.drawChild(canvas, child, drawingTime);
            canvas.restoreToCount(layerId);
            return result;
        }
    }

    /**
     * 赋值控制
     */
    protected void bindViews() {
        // The child must be a JMLoadingTextView with id android.R.id.title, because every style
        // and loading method writes through this field.
        loadingText = findViewById(android.R.id.title);
    }

    public boolean isRevealing() {
        return revealing;
    }

    public String getFollowText() {
        return followText;
    }

    public String getFollowedText() {
        return followedText;
    }

    @Override
    public float getRevealRadius() {
        return this.revealRadius;
    }

    public int getState() {
        return state;
    }

    /**
     * FOLLOWED and FOLLOW restyle at once and start the reveal only when isHider is true. LOADING
     * shows the spinner and keeps the current background. Any other value is stored with no visual
     * change.
     */
    public void setState(int state,boolean isHider) {
        this.state = state;
        switch (state) {
            case JMFollowState.FOLLOWED:
            case JMFollowState.FOLLOW: {
                applyBackground(state);
                //执行Reveal动画
                if(isHider) {
                    startRevealAnimation(state);
                }
                break;
            }
            case JMFollowState.LOADING: {
                showLoading();
                break;
            }
        }
    }

    /**
     * 设置关注
     */
    public void setFollowed(boolean status) {
        // Same restyle as setState without a reveal; for example, true applies the followed mask
        // and child style.
        if (status) {
            this.state = JMFollowState.FOLLOWED;
        } else {
            this.state = JMFollowState.FOLLOW;
        }
        applyBackground(this.state);
    }

    /**
     * 应用当前的状态
     */
    private void applyState(int state) {
        // Any value other than FOLLOWED, LOADING included, falls back to the follow style.
        switch (state) {
            case JMFollowState.FOLLOWED:
                applyFollowedStyle();
                break;
            case JMFollowState.FOLLOW:
                applyFollowStyle();
                break;
            default:
                applyFollowStyle();
                break;
        }
    }

    /**
     * The spinner is turned off first because the child skips drawing its text while loading.
     */
    private void applyFollowStyle() {
        //设置不显示loading
        loadingText.setLoading(false);
        //设置关注文本
        loadingText.setText(followText);
        loadingText.setTextColor(followTextColor);
        //设置关注状态的背景
        loadingText.setBackgroundResource(getFollowBackGround());
    }

    private void applyFollowedStyle() {
        //设置不显示loading
        loadingText.setLoading(false);
        //设置已关注文本
        loadingText.setText(followedText);
        loadingText.setTextColor(followedTextColor);
        //设置已关注状态的背景
        loadingText.setBackgroundResource(getFollowedBackGround());
    }

    /**
     * 加载状态;
     */
    private void showLoading() {
        loadingText.setText("");
        loadingText.setLoading(true);
    }

    /**
     * 执行Reveal动画
     */
    private void startRevealAnimation(int visibility) {
        // The radius is measured now, so an unlaid view of size zero gets an end radius of 0.
        int endRadius = getMaxRadius();
        // This cancels a view Animation and the running reveal Animator, so an overlapping reveal
        // does not keep running alongside the new one.
        if (revealing) {
            Animation animation = getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            if (revealAnimator != null) {
                revealAnimator.cancel();
            }
        }
        // Each call makes a new 400 ms animator from radius 0 to the diagonal, centred on the
        // touch point truncated to int. The state is passed in the argument named visibility, and
        // the animator is kept so a later call can cancel it.
        revealAnimator = RevealAnimations.createRevealAnimator(this, visibility, (int) touchX, (int) touchY, 0f, endRadius, 1);
        revealAnimator.setDuration(400);
        revealAnimator.start();
    }

    /**
     * 应用状态的背景
     */
    private void applyBackground(int state) {
        // The mask goes on this view, which drawChild never clips, and the matching style goes on
        // the child. Any state other than FOLLOWED gets the follow pair.
        switch (state) {
            case JMFollowState.FOLLOWED: {
                //设置当前顶层背景为已关注状态的背景
                setBackgroundResource(getFollowedBackGroundMask());
                applyFollowedStyle();
                break;
            }
            default: {
                setBackgroundResource(getFollowBackGroundMask());
                applyFollowStyle();
                break;
            }
        }
    }

    @Override
    public void onRevealEnd() {
        // The Integer tag picks the style to apply, and FOLLOW is used when there is no tag or the
        // tag holds another type; for example, a tag of 0 applies the followed style.
        revealing = false;
        int visibility = JMFollowState.FOLLOW;
        if (revealTag != null) {
            if (revealTag.tag instanceof Integer) {
                visibility = (Integer) revealTag.tag;
            }
        }
        applyState(visibility);
    }

    @Override
    public void onRevealStart() {
        revealing = true;
    }

    @Override
    public void setRevealTag(RevealState revealTag) {
        this.revealTag = revealTag;
    }

    @Override
    public void onRevealCancel() {
        // Ends the clipping without applying a style again.
        revealing = false;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }


    /**
     * These setters only store values; a change shows on the next applyBackground or applyState.
     */
    public void setFollowBackGroundMask(@DrawableRes int followBackGroundMask) {
        this.followBackGroundMask = followBackGroundMask;
    }

    public void setFollowBackGroundRes(@DrawableRes int followBackGroundRes) {
        this.followBackGroundRes = followBackGroundRes;
    }

    public void setFollowText(String followText) {
        this.followText = followText;
    }

    public void setFollowTextColor(@ColorInt int followTextColor) {
        this.followTextColor = followTextColor;
    }

    public void setFollowedBackGroundMask(@DrawableRes int followedBackGroundMask) {
        this.followedBackGroundMask = followedBackGroundMask;
    }

    public void setFollowedBackGroundRes(@DrawableRes int followedBackGroundRes) {
        this.followedBackGroundRes = followedBackGroundRes;
    }

    public void setFollowedText(String followedText) {
        this.followedText = followedText;
    }

    public void setFollowedTextColor(@ColorInt int followedTextColor) {
        this.followedTextColor = followedTextColor;
    }


}
