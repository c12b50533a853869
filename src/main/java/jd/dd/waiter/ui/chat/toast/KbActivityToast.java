package jd.dd.waiter.ui.chat.toast;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A notice laid over the activity's content at the bottom (e.g. "switched to the speaker"): its
 * text with an icon on a rounded background, gone after its duration or, when allowed, on a touch.
 */
public class KbActivityToast {

    private final Activity mActivity;
    private final TextView mView;
    private KbWinowToast.Animations mAnimations = KbWinowToast.Animations.FADE;
    private int mDuration = 2000;
    private boolean mSwipeToDismiss;

    public KbActivityToast(Activity activity, KbWinowToast.Type type) {
        mActivity = activity;
        mView = new TextView(activity);
        mView.setTextColor(0xFFFFFFFF);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        mView.setPadding(pad, pad, pad, pad);
        mView.setCompoundDrawablePadding(pad);
        setBackground(KbWinowToast.Background.GRAY);
    }

    public void setAnimations(KbWinowToast.Animations animations) {
        mAnimations = animations;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setBackground(KbWinowToast.Background background) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(background.color);
        bg.setCornerRadius(8 * mActivity.getResources().getDisplayMetrics().density);
        mView.setBackground(bg);
    }

    public void setTextSize(int sp) {
        mView.setTextSize(sp);
    }

    public void setSwipeToDismiss(boolean swipeToDismiss) {
        mSwipeToDismiss = swipeToDismiss;
    }

    public void setText(CharSequence text) {
        mView.setText(text);
    }

    public void setIcon(int iconRes) {
        mView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void show() {
        if (mActivity.isFinishing() || mView.getParent() != null) {
            return;
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (64 * mActivity.getResources().getDisplayMetrics().density);
        if (mSwipeToDismiss) {
            mView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            });
        }
        content.addView(mView, params);
        if (mAnimations == KbWinowToast.Animations.FADE) {
            mView.setAlpha(0f);
            mView.animate().alpha(1f).setDuration(250).start();
        }
        mView.postDelayed(this::dismiss, mDuration);
    }

    public void dismiss() {
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
