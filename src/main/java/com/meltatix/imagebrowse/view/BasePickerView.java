/*
 * Shows a panel over the current activity's content: a full-screen black backdrop whose alpha
 * fades in and out, holding a container that slides in and sits at the bottom unless getGravity is
 * overridden. initViews builds both views once from the constructor; show adds the backdrop to the
 * content frame, and dismiss plays the out animations, removes it when they end and then calls the
 * dismiss listener. The context must be an Activity, since initViews casts it.
 */
package com.meltatix.imagebrowse.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.meltatix.base.JMSimpleActivity;
import com.meltatix.imagebrowse.R;

public class BasePickerView implements ValueAnimator.AnimatorUpdateListener {
    protected Context context;
    private int alpha;
    protected ViewGroup decorView; //activity的根view
    protected ViewGroup rootView; //半透明背景的根view
    protected ViewGroup contentContainer;
    //动画
    private Animation inAnim;
    private Animation outAnim;
    /**
     * True from dismiss until the backdrop is removed, so repeated dismiss calls during the out
     * animation do nothing.
     */
    private boolean isDismissing;//在消失
    //消失回调
    protected OnDismissListener onDismissListener;
    //点击非内容区域时消失
    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the touch reach the clickable backdrop, which consumes it, so
            // views beneath never react.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    protected BasePickerView(Context context) {
        this.context = context;
        initViews();
    }

    private void onAttached(View view) {

        decorView.addView(view);
        contentContainer.startAnimation(inAnim);
        startRootViewFadeAnim(true);
    }

    public void dismiss() {
        if (isDismissing) {
            return;
        }
        // The listener is replaced on each dismiss; removal is posted to decorView so it happens
        // on a later pass of the message loop rather than inside the animation callback, and only
        // then is isDismissing cleared and the listener told.
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(rootView);
                        isDismissing = false;
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(BasePickerView.this);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentContainer.startAnimation(outAnim);
        startRootViewFadeAnim(false);
        isDismissing = true;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void forceDismiss() {
        // Removes the backdrop at once, with no animation, no listener call and no change to
        // isDismissing.
        decorView.removeView(rootView);
    }

    public int getAlpha() {
        return alpha;
    }

    public Animation getAnimationResource(boolean isInAnimation) {
        int res = isInAnimation ? R.anim.decor_alpha_translate_in : R.anim.decor_alpha_translate_out;
        if (res != -1) {
            return AnimationUtils.loadAnimation(context, res);
        }
        return null;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Full width and content height, placed by getGravity, so a subclass moves the panel by
     * overriding that method.
     */
    protected FrameLayout.LayoutParams getContainerParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, getGravity());
    }

    protected void initViews() {
        // Attaches to the activity's android.R.id.content frame, not to the whole decor view as
        // the field name suggests.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = getContainerParams();
        rootView = new FrameLayout(context);
        // Opaque black colour; its drawable alpha is later driven between 0 and 0x96 (150 of 255)
        // by startRootViewFadeAnim.
        rootView.setBackgroundColor(0xFF000000);
        rootView.setClickable(true);

        FrameLayout.LayoutParams rtParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With TOP gravity inside a JMSimpleActivity, the backdrop starts below the toolbar height
        // from its navigation bar delegate, or at 0 when that delegate is null.
        if (getGravity() == Gravity.TOP) {
            if (context instanceof JMSimpleActivity) {
                JMSimpleActivity activity = (JMSimpleActivity) context;
                rtParams.topMargin = activity.getNavigationBarDelegate() != null
                        ? activity.getNavigationBarDelegate().toolbarHeight : 0;
            }
        }

        rootView.setLayoutParams(rtParams);


        contentContainer = new FrameLayout(context);
        // isShowing looks for this id under decorView, so it marks the panel as attached.
        contentContainer.setId(R.id.content_container);
        contentContainer.setLayoutParams(params);
        rootView.addView(contentContainer);
        inAnim = getAnimationResource(true);
        outAnim = getAnimationResource(false);
    }

    public boolean isShowing() {
        return decorView.findViewById(R.id.content_container) != null;
    }

    /**
     * Driven by the fade animator, which sets alpha through setAlpha by property name (renaming
     * setAlpha breaks the animation) only after its update listeners ran, so the backdrop takes the
     * animator's current value.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (rootView != null) {
            // 设置 View 透明度
            rootView.getBackground().setAlpha((Integer) animation.getAnimatedValue());
        }
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public BasePickerView setCancelable(boolean cancelable) {
        if (rootView != null) {
            if (cancelable) {
                rootView.setOnTouchListener(onCancelableTouchListener);
            } else {
                rootView.setOnTouchListener(null);
            }
        }
        return this;
    }

    public interface OnDismissListener {
        void onDismiss(Object o);
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        // Without this guard rootView would be added a second time while it already has a parent,
        // which addView rejects.
        if (isShowing()) {
            return;
        }
        onAttached(rootView);
    }

    public void startRootViewFadeAnim(boolean start) {

        ValueAnimator animator;
        if (start) {
            // Fade in runs from 0 to 0x96 and fade out from 0x96 to 0, over the
            // decor_alpha_anim_duration resource; a new animator is made on each call and not
            // kept.
            animator = ObjectAnimator.ofInt(this, "alpha", 0, 0x96);
        } else {
            animator = ObjectAnimator.ofInt(this, "alpha", 0x96, 0);
        }
        animator.setDuration(context.getResources().getInteger(R.integer.decor_alpha_anim_duration));
        animator.addUpdateListener(this);
        animator.start();
    }
}
