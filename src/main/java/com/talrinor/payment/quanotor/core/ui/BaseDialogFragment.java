/*
 * Floating-layer fragment that belongs to a parent BaseFragment and uses that fragment's activity,
 * with isAffectPre always false. Starting, going back and loading indicators are all forwarded to
 * the parent, which shows the layer with startDialog and removes it with popDialog. It is always
 * suspended and never always-shown. Unless it is attached to its parent's animation, it fades and
 * scales in over 200 ms and leaves with no visible animation.
 */
package com.talrinor.payment.quanotor.core.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

/**
 * 抽象浮层Fragment类
 */
public abstract class BaseDialogFragment extends AbsFragment {

    public static final int DIALOG_DURATION_MILLIS = 200;

    private static final float PIVOT_CENTER = 0.5f;
    private static final float ORIGINAL_SIZE = 1.0f;
    private static final float MAGNIFICATION = 1.04f;

    /**
     * 相对于的Fragment对象
     */
    private final
    @NonNull
    BaseFragment baseFragment;

    protected final int recordKey;

    public BaseDialogFragment(int recordKey, @NonNull BaseFragment baseFragment) {
        super(baseFragment.getBaseActivity(), false);
        this.recordKey = recordKey;
        this.baseFragment = baseFragment;
    }

    /**
     * 关闭品牌进度
     */
    @Override
    public final void dismissBrandLoading() {
        baseFragment.dismissBrandLoading();
    }

    /**
     * 关闭进度
     */
    @Override
    public final void dismissLoading() {
        baseFragment.dismissLoading();
    }

    /**
     * 处理返回关闭事件
     *
     * @param backCallback 结束时需要回调的 {@link Runnable}
     * @see #back()
     * @see #back(FragmentCallback)
     */
    @Override
    @MainThread
    final void dispatchBackEvent(@Nullable Runnable backCallback) {
        // A subclass that returns true from onBackPressed keeps the dialog open; otherwise the
        // parent pops it.
        if (onBackPressed()) {
            return;
        }
        baseFragment.popDialog(this);
    }

    @Override
    protected @Nullable
    Animation getAnimation(int animationType, int transit, boolean enter) {
        // In attach mode the dialog plays whatever animation its parent uses for the parent's own
        // current animation type, so both move together.
        if (ANIMATION_TYPE_ATTACH == animationType) {
            animationType = baseFragment.getAnimationType();
            return baseFragment.getAnimation(animationType, transit, enter);
        }

        AnimationSet set = new AnimationSet(true);
        if (FragmentTransaction.TRANSIT_FRAGMENT_OPEN == transit) {
            if (enter) {
                set.addAnimation(new AlphaAnimation(0.5f, 1.0f));
                // Opening: alpha goes from 0.5 to 1 while the scale shrinks from 1.04 to 1 around
                // the centre, over 200 ms with deceleration.
                set.addAnimation(new ScaleAnimation(MAGNIFICATION, ORIGINAL_SIZE, MAGNIFICATION, ORIGINAL_SIZE, Animation.RELATIVE_TO_SELF, PIVOT_CENTER, Animation.RELATIVE_TO_SELF, PIVOT_CENTER));
                set.setDuration(DIALOG_DURATION_MILLIS);
            } else {
                // A zero-duration set is returned instead of null, so exits and other transits
                // complete at once with no visible effect.
                set.setDuration(0);
            }
            set.setInterpolator(new DecelerateInterpolator());
        } else {
            set.setDuration(0);
        }

        return set;
    }

    public @NonNull
    BaseFragment getBaseFragment() {
        return baseFragment;
    }

    @Override
    final @NonNull
    Index getIndex() {
        // The position is computed by the parent fragment for this dialog.
        return baseFragment.getIndex(this);
    }

    /**
     * 由所属的 {@link BaseFragment} 展示当前浮层
     */
    @Override
    final void realStart() {
        baseFragment.startDialog(this);
    }

    /**
     * 显示进度
     */
    @Override
    public final void showBrandLoading() {
        baseFragment.showBrandLoading();
    }

    /**
     * 显示进度
     */
    @Override
    public final void showLoading() {
        baseFragment.showLoading();
    }

    /**
     * @see #back()
     * @see FragmentCallback
     */
    @Override
    public final void back(@Nullable FragmentCallback backCallback) {
        baseFragment.popDialog(this, backCallback);
    }

    /**
     * BaseDialogFragment类中直接返回false, Dialog不受影响
     */
    @Override
    protected final boolean isAlwaysShow() {
        return false;
    }

    /**
     * BaseDialogFragment返回为true
     */
    @Override
    protected final boolean isSuspended() {
        return true;
    }
}
