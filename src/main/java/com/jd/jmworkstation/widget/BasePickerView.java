/*
 * Builds a bottom-sheet overlay on top of an Activity's content view and slides it in and out.
 * initViews, called from the constructor, builds rootView: a full-screen, clickable, black
 * FrameLayout holding contentContainer, which subclasses then fill. show adds rootView, starts the
 * slide-in and fades the background alpha from 0 to 0x96. dismiss runs the reverse, removes
 * rootView only after the slide-out ends and then notifies the dismiss listener. The context must
 * be an Activity because initViews casts it.
 */
package com.jd.jmworkstation.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.jd.jmworkstation.R;

/**
 * Description : View操作基类
 */
public class BasePickerView implements ValueAnimator.AnimatorUpdateListener
{
    protected Context context;
    protected ViewGroup rootView;
    protected ViewGroup contentContainer;
    private Animation inAnim;
    private Animation outAnim;
    protected OnDismissListener onDismissListener;
    private boolean isDismissing;
    /**
     * Always BOTTOM here, which is the only gravity getAnimationResource maps to animations.
     */
    private int gravity = Gravity.BOTTOM;

    private ViewGroup decorView;

    /**
     * The backing value for the "alpha" int property that the fade animator sets. The visible
     * alpha is applied in onAnimationUpdate.
     */
    private int alpha;


    protected void initViews()
    {
        // Overlays are added to the activity's android.R.id.content frame.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView = new FrameLayout(context);
        // A black background whose ColorDrawable alpha the fade animation drives between 0 and
        // 0x96.
        rootView.setBackgroundColor(Color.BLACK);           // Dialog以外区域灰色透明
        // Clickable, so touches on the dimmed area are consumed instead of reaching the activity
        // beneath.
        rootView.setClickable(true);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        contentContainer = new FrameLayout(context);
        // This id lets isShowing detect an attached picker by looking it up under the content
        // view.
        contentContainer.setId(R.id.content_container);
        contentContainer.setLayoutParams(params);
        rootView.addView(contentContainer);
        inAnim = getAnimationResource(this.gravity, true);
        outAnim = getAnimationResource(this.gravity, false);
    }

    /**
     * 显示pickerView
     */
    private void onAttached(View view)
    {
        decorView.addView(view);        // 添加到DecorView上
        contentContainer.startAnimation(inAnim);     // 执行contentView的动画
        startRootViewFadeAnim(true);            // 执行背景变暗动画
    }

    /**
     * show的时候调用
     */
    public void show()
    {
        if (isShowing())
        {
            return;
        }
        onAttached(rootView);
    }

    public boolean isShowing()
    {
        // True while any view with id content_container is attached under the content view,
        // including one still there during a dismiss animation.
        return decorView.findViewById(R.id.content_container)!= null;
    }

    /**
     * 关闭picker
     */
    public void dismiss()
    {
        // Ignores repeat calls until the posted removal has run, so the out animation is not
        // restarted.
        if (isDismissing)
        {
            return;
        }
        outAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The removal is posted rather than done inside the animation callback, so the
                // view tree is changed outside the animation-end dispatch.
                decorView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {   // 在动画结束后，主线程移除View
                        decorView.removeView(rootView);
                        isDismissing = false;
                        if (onDismissListener != null)
                        {
                            onDismissListener.onDismiss(BasePickerView.this);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        contentContainer.startAnimation(outAnim);
        startRootViewFadeAnim(false);
        // isDismissing stays true until the posted removal clears it.
        isDismissing = true;
    }

    public Animation getAnimationResource(int gravity, boolean isIn)
    {
        // Gravities other than BOTTOM return null.
        int res = -1;
        if (gravity == Gravity.BOTTOM)
        {
            res = isIn ? R.anim.slide_in_from_bottom : R.anim.slide_out_to_bottom;
        }
        return res != -1 ? AnimationUtils.loadAnimation(context, res) : null;
    }

    protected BasePickerView(Context context)
    {
        this.context = context;
        initViews();
    }

    public void setAlpha(int alpha)
    {
        this.alpha = alpha;
    }

    public int getAlpha()
    {
        return alpha;
    }

    public void startRootViewFadeAnim(boolean isShow)
    {
        ValueAnimator animator;
        if (isShow)
        {
            // 0x96 is 150 of 255, so the backdrop peaks at about 59% opaque black.
            animator = ObjectAnimator.ofInt(this, "alpha", 0x00, 0x96);
        }
        else
        {
            animator = ObjectAnimator.ofInt(this, "alpha", 0x96, 0x00);
        }
        animator.setDuration(context.getResources().getInteger(R.integer.anim_duration_medium));
        animator.addUpdateListener(this);
        animator.start();
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener)
    {
        this.onDismissListener = onDismissListener;
        return this;
    }
    /**
     * Touch the other place to disappear
     */
    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener()
    {
        public boolean onTouch(View v, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // Any down press that reaches rootView starts dismissal. Returning false leaves
                // the event to rootView's own handling.
                dismiss();
            }
            return false;
        }
    };

    /**
     * set the other place is available to touch
     *
     * @param cancelable true is available
     * @return BasePickerView
     */
    public BasePickerView setCancelable(boolean cancelable)
    {
        // Works only once initViews has created rootView. With false, touches on the backdrop are
        // still consumed because rootView is clickable.
        if (rootView != null)
        {
            if (cancelable)
            {
                rootView.setOnTouchListener(onCancelableTouchListener);
            }
            else
            {
                //must give up rootView touch
                rootView.setOnTouchListener(null);
            }
        }
        return this;
    }

    public interface OnDismissListener
    {
        void onDismiss(Object object);
    }

    public View findViewById(int id)
    {
        // Searches only inside contentContainer, so subclasses find the views of the layout they
        // inflated there.
        return contentContainer.findViewById(id);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        if (rootView != null)
        {
            // getBackground is the ColorDrawable set by setBackgroundColor. Only its alpha
            // changes; the children's alpha is untouched.
            rootView.getBackground().setAlpha((Integer) animation.getAnimatedValue());
        }
    }

}
