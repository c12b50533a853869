/*
 * Holds one popup's content container, the host that attaches it to an activity, and its enter and
 * exit animations. Content and display time are set with addWithAnimation, and enqueue then hands
 * the popup to PopupManager. The manager calls showWithAnimation, schedules the dismissal from
 * getShowTime, and later calls hide. show attaches the popup again without animation, as
 * PopupManager does when an activity resumes.
 */
package jdpay.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@MainThread
public class AnimatedPopup {

    public final @NonNull
    Animation scaleIn;
    public final @NonNull
    AnimationSet dismissAnimation;

    public @NonNull
    final PopupHost host;
    public @NonNull
    final OverlayContainer window;

    public long showTime;

    public AnimatedPopup(@NonNull Context context, boolean isViewMode) {
        // isViewMode true attaches through WindowManagerAttacher, false through
        // ViewGroupOverlayAttacher.
        host = isViewMode ? new WindowManagerAttacher() : new ViewGroupOverlayAttacher();
        window = new OverlayContainer(context);

        // Grows from half size to full size around the view's center over 300 ms. The overshoot
        // interpolator lets it pass full size briefly before settling.
        scaleIn = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn.setDuration(300L);
        scaleIn.setInterpolator(new OvershootInterpolator());

        // true makes both children share the decelerate interpolator. The set shrinks to 90
        // percent while fading out over 300 ms, the same length as PopupManager's SHOW_DELAY_MS.
        dismissAnimation = new AnimationSet(true);
        dismissAnimation.addAnimation(new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        dismissAnimation.addAnimation(new AlphaAnimation(1f, 0f));
        dismissAnimation.setDuration(300L);
        dismissAnimation.setInterpolator(new DecelerateInterpolator());
    }

    private void showInternal(@Nullable Activity activity, boolean isAnimated) {
        if (null == activity) {
            return;
        }

        // If the host cannot prepare the container on this activity, nothing is shown and no
        // animation starts.
        if (!host.prepare(activity, window)) {
            return;
        }

        if (isAnimated) {
            // play animation when added on UI thread
            window.clearAnimations();
            window.startAnimations(scaleIn);
        }
    }

    public final void addWithAnimation(@NonNull ViewSupplier supplier, long delayMs) {
        window.setContent(supplier);
        // Stored as milliseconds of display time; PopupManager uses it as the delay of the dismiss
        // message.
        this.showTime = delayMs;
    }

    public final void showWithAnimation(@Nullable Activity activity) {
        showInternal(activity, true);
    }

    public final void show(@Nullable Activity activity) {
        showInternal(activity, false);
    }

    public final void hide(boolean isAnimated) {
        window.clearAnimations();
        if (isAnimated) {
            window.startAnimations(dismissAnimation);
        }
        // The containers are hidden right after the exit animation is started.
        window.hideAll();
    }

    public final void cancel() {
        PopupManager.getInstance().remove(this);
    }

    public final long getShowTime() {
        return showTime;
    }

    public void enqueue() {
        PopupManager.getInstance().add(this);
    }

}
