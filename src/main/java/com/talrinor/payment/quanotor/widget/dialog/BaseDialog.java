/*
 * Hosts a dialog as a fragment: onCreateView wraps the subclass's content view in a full-screen
 * ConstraintLayout that sizes and positions it by percent and anchor, paints a dim backdrop and
 * can cancel on outside taps. Setters store their values in fields and, once the container exists,
 * re-apply them through the matching update method; before that, onCreateView applies them all.
 * show marks the dialog shown and starts the fragment. cancel notifies the cancel listener and
 * then dismisses, and dismiss notifies the dismiss listener at most once per show before calling
 * back. Each listener field is read and written under its own lock.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.util.ViewUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseDialog extends BaseFragment {

    /**
     * Length in milliseconds of the opening fade-and-scale in getAnimation; every other transition
     * runs in zero time.
     */
    public static final int DIALOG_DURATION_MILLIS = 200;
    // 窗口位置类型：中间
    public static final int LOCATION_TYPE_CENTER = 0;
    // 窗口位置类型：底部
    public static final int LOCATION_TYPE_BOTTOM = 1;
    // 窗口位置类型：顶部
    public static final int LOCATION_TYPE_TOP = 2;
    // 背景常量：透明
    private static final int COLOR_TRANS = 0x0;
    // 背景常量：暗色
    private static final int COLOR_DIM = 0x99000000;
    // 放大倍数
    private static final float MAGNIFICATION = 1.04f;
    // 普通size
    private static final float ORIGINAL_SIZE = 1.0f;
    // 中心定位
    private static final float PIVOT_CENTER = 0.5f;
    /**
     * True from show until the first dismiss. dismiss flips it with compareAndSet, so the dismiss
     * listener fires once per show even if dismiss runs twice or on two threads, and cancel reads
     * it so a cancel after dismissal reports nothing.
     */
    private final AtomicBoolean isShow = new AtomicBoolean(false);
    private final Object dismissLock = new Object();
    private final Object cancelLock = new Object();
    /**
     * Governs the back key in onBackPressed and is also required for outside-tap cancelling;
     * setCanceledOnTouchOutside(true) forces it to true.
     */
    protected boolean cancelable = true;
    /**
     * Full-screen root built in onCreateView; it stays null until then, and every update method
     * returns early while it is null, which is what lets setters run from a constructor.
     */
    @Nullable
    private ConstraintLayout container;
    // 窗口宽度 百分比
    private float widthPercent;
    // 窗口高度 百分比
    private float heightPercent;
    /**
     * Outside taps cancel only when this and cancelable are both true; see
     * updateTouchOutSideCancel.
     */
    private boolean canceledOnTouchOutSide;
    private boolean dimBehind = true;
    private int locationType = LOCATION_TYPE_CENTER;
    // 消失回调
    private OnDismissListener onDismissListener;
    // 取消回调
    private OnCancelListener onCancellistener;

    public BaseDialog(@NonNull BaseActivity baseActivity) {
        super(baseActivity, false);
    }

    @Override
    protected final boolean isAlwaysShow() {
        return true;
    }

    @Override
    protected final boolean isSuspended() {
        return true;
    }

    /**
     * 取消窗口，向用户返回取消回调
     */
    public void cancel() {
        // The cancel listener runs only while the dialog is marked shown, and runs before dismiss,
        // so a listener sees onCancel followed by onDismiss.
        if (isShow.get()) {
            // setOnCancelListener takes the same lock, so the listener cannot be replaced while
            // this call reads and runs it.
            synchronized (cancelLock) {
                if (null != onCancellistener) {
                    onCancellistener.onCancel();
                }
            }
        }
        dismiss();
    }

    /**
     * 对用户消失窗口，不会向用户返回取消回调
     */
    public final void dismiss() {
        if (isShow.compareAndSet(true, false)) {
            synchronized (dismissLock) {
                if (null != onDismissListener) {
                    onDismissListener.onDismiss();
                }
            }
        }
        // back runs on every call, even when the dialog was already dismissed and no listener
        // fires.
        back();
    }

    @Nullable
    @Override
    protected Animation getAnimation(int transit, int transitType, boolean enter) {

        AnimationSet animationSet = new AnimationSet(true);
        // Only an entering open transition animates: alpha 0.5 to 1 and scale 1.04 to 1 around the
        // view's centre over 200 ms, so the dialog settles inward while fading in. Exits and any
        // other transit type get a zero-length set and switch at once.
        if (transitType == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
                animationSet.addAnimation(alphaAnimation);

                ScaleAnimation scaleAnimation = new ScaleAnimation(MAGNIFICATION, ORIGINAL_SIZE,
                        MAGNIFICATION, ORIGINAL_SIZE, Animation.RELATIVE_TO_SELF, PIVOT_CENTER,
                        Animation.RELATIVE_TO_SELF, PIVOT_CENTER);
                animationSet.addAnimation(scaleAnimation);

                animationSet.setDuration(DIALOG_DURATION_MILLIS);
            } else {
                animationSet.setDuration(0);
            }
            animationSet.setInterpolator(new DecelerateInterpolator());
        } else {
            animationSet.setDuration(0);
        }
        return animationSet;
    }

    /**
     * 拦截返回键，直接调用cancel
     *
     * @return 是否拦截到了目标事件
     */
    @Override
    protected boolean onBackPressed() {
        if (cancelable) {
            cancel();
        }
        // Always reports the back key as handled, even when cancelable is false and nothing else
        // happens.
        return true;
    }

    @NonNull
    @Override
    protected final View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState, @Nullable Void v) {
        ConstraintLayout constraintLayout = new ConstraintLayout(getBaseActivity());
        constraintLayout.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        // The clickable root absorbs touches on the backdrop so they do not reach views beneath;
        // the outside-tap listener, when set, is attached to this same view.
        constraintLayout.setClickable(true);
        constraintLayout.setFitsSystemWindows(true);

        // 子类提供的内容 view
        View contentView = getView(inflater, container, savedInstanceState);
        if (contentView != null) {
            // The ConstraintSet updates look up the content view by getId(), so it needs an id
            // before they run.
            ViewUtil.setIdIfNoId(contentView);
            // 拦截触摸事件，防止点击穿透
            contentView.setClickable(true);
            constraintLayout.addView(contentView);
        }

        // Must be assigned before the three update calls, since each returns early while container
        // is null.
        this.container = constraintLayout;
        // 更新内容 view 相关参数
        updateView(contentView);
        // 使触摸窗口外的位置可取消
        updateTouchOutSideCancel();
        // 窗口后方背景颜色
        updateDimBehind();

        return constraintLayout;
    }

    //region DIALOG 特有操作方法 begin

    /**
     * 返回获取内容 view 的抽象方法
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return 内容 view
     */
    @Nullable
    protected abstract View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    /**
     * 是否支持返回键取消，用于窗口返回控制
     *
     * @param cancelable cancelable
     */
    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        updateTouchOutSideCancel();
    }

    /**
     * 点击窗口外侧时，窗口取消，需要 {@link #cancelable} 支持
     *
     * @param canceledOnTouchOutSide canceledOnTouchOutSide
     */
    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutSide) {
        // Turning outside-tap cancelling on also enables cancelable, because
        // updateTouchOutSideCancel requires both; turning it off leaves cancelable as it was.
        if (canceledOnTouchOutSide && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutSide = canceledOnTouchOutSide;
        updateTouchOutSideCancel();
    }

    /**
     * 窗口后部的背景
     *
     * @param dimBehind dimBehind
     */
    public final void setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;

        updateDimBehind();
    }

    /**
     * 设置窗口的高度百分比，为 0.0 ~ 1.0
     *
     * @param heightPercent heightPercent
     */
    public final void setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;

        // Before the view exists, findDialogContentView() gives null and this only stores the
        // value. onCreateView applies it later.
        updateHeightPercent(findDialogContentView());
    }

    /**
     * 设置窗口的定位类型
     *
     * @param locationType {@link #LOCATION_TYPE_CENTER}/{@link #LOCATION_TYPE_BOTTOM}/{@link #LOCATION_TYPE_TOP}
     */
    public final void setLocationType(int locationType) {
        // Skips re-layout when the type is unchanged; a type set before the view exists is still
        // applied by updateView in onCreateView.
        if (this.locationType != locationType) {
            this.locationType = locationType;

            updateLocation(findDialogContentView());
        }
    }

    /**
     * 窗口取消监听
     *
     * @param onCancellistener 取消监听
     */
    public final void setOnCancelListener(OnCancelListener onCancellistener) {
        synchronized (cancelLock) {
            this.onCancellistener = onCancellistener;
        }
    }

    /**
     * 窗口关闭监听
     *
     * @param onDismissListener 关闭监听
     */
    public final void setOnDismissListener(OnDismissListener onDismissListener) {
        synchronized (dismissLock) {
            this.onDismissListener = onDismissListener;
        }
    }

    /**
     * 设置窗口的宽度百分比，为 0.0 ~ 1.0
     *
     * @param widthPercent 宽百比
     */
    public final void setWidthPercent(float widthPercent) {
        this.widthPercent = widthPercent;

        updateWidthPercent(findDialogContentView());
    }

    /**
     * 返回容器中的内容 view，容器未创建或无内容时返回 null
     */
    @Nullable
    private View findDialogContentView() {
        // The container only ever gets the one content child added in onCreateView, so index 0 is
        // that view; a null content view leaves it empty and this returns null.
        if (container == null || container.getChildCount() == 0) {
            return null;
        }
        return container.getChildAt(0);
    }

    /**
     * 展示窗口
     */
    public final void show() {
        isShow.set(true);
        start();
    }


    /**
     * 更新窗口后侧背景色
     */
    private void updateDimBehind() {
        if (container == null) {
            return;
        }

        // COLOR_DIM is ARGB black at alpha 0x99, about 60% opaque; COLOR_TRANS leaves the backdrop
        // fully clear.
        if (dimBehind) {
            container.setBackgroundColor(COLOR_DIM);
        } else {
            container.setBackgroundColor(COLOR_TRANS);
        }
    }

    /**
     * 更新窗口高度百分比
     *
     * @param view 内容 view
     */
    private void updateHeightPercent(@Nullable View view) {
        if (container == null || view == null) {
            return;
        }
        // 未设置
        if (heightPercent == 0) {
            return;
        }

        ViewGroup.LayoutParams lps = view.getLayoutParams();
        int oldHeight = lps.height;
        try {
            // ConstraintLayout applies a percent height only to a 0 (match-constraint) dimension;
            // for example 0.5 in a 1600-px-tall container gives an 800-px-tall content view.
            lps.height = 0;
            view.setLayoutParams(lps);

            // 采用约束布局的方式控制高度
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.constrainPercentHeight(view.getId(), heightPercent);
            constraintSet.applyTo(container);
        } catch (Throwable tr) {
            tr.printStackTrace();

            lps.height = oldHeight;
            view.setLayoutParams(lps);
        }
    }

    /**
     * 更新窗口位置
     *
     * @param view 内容 view
     */
    private void updateLocation(@Nullable View view) {
        if (container == null || view == null) {
            return;
        }

        // 采用约束布局的方式控制内容 view 的定位
        try {
            // Each case anchors the content to the parent, whose id in ConstraintSet is 0
            // (PARENT_ID); start and end are always tied to the parent, so the view is centred
            // horizontally.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            switch (locationType) {
                case LOCATION_TYPE_BOTTOM: {
                    // Clearing TOP drops a top anchor left from an earlier centre or top
                    // placement, so only the bottom anchor holds the view at the lower edge.
                    constraintSet.clear(view.getId(), ConstraintSet.TOP);
                    constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, 0,
                            ConstraintSet.BOTTOM);

                    constraintSet.connect(view.getId(), ConstraintSet.START, 0,
                            ConstraintSet.START);
                    constraintSet.connect(view.getId(), ConstraintSet.END, 0,
                            ConstraintSet.END);
                    break;
                }
                case LOCATION_TYPE_TOP: {
                    // Mirrors the bottom case: clearing BOTTOM leaves the view pinned to the top
                    // edge.
                    constraintSet.clear(view.getId(), ConstraintSet.BOTTOM);
                    constraintSet.connect(view.getId(), ConstraintSet.TOP, 0,
                            ConstraintSet.TOP);

                    constraintSet.connect(view.getId(), ConstraintSet.START, 0,
                            ConstraintSet.START);
                    constraintSet.connect(view.getId(), ConstraintSet.END, 0,
                            ConstraintSet.END);
                    break;
                }
                case LOCATION_TYPE_CENTER:
                // Top and bottom both tied to the parent centre the view vertically; unknown type
                // values also land here.
                default: {
                    constraintSet.connect(view.getId(), ConstraintSet.TOP, 0,
                            ConstraintSet.TOP);
                    constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, 0,
                            ConstraintSet.BOTTOM);

                    constraintSet.connect(view.getId(), ConstraintSet.START, 0,
                            ConstraintSet.START);
                    constraintSet.connect(view.getId(), ConstraintSet.END, 0,
                            ConstraintSet.END);
                    break;
                }
            }
            constraintSet.applyTo(container);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 更新触摸窗口 view 外部时，是否可取消
     */
    private void updateTouchOutSideCancel() {
        if (container == null) {
            return;
        }

        // Tapping the backdrop cancels, while taps on the content view stop there because it was
        // made clickable in onCreateView.
        if (cancelable && canceledOnTouchOutSide) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryManager.getEllaRia().i("BASE_DIALOG_OUT_SIDE_CANCEL_CLICK_I",
                            "BaseDialog updateTouchOutSideCancel onClick 121 dialog=" + BaseDialog.this + " ");
                    cancel();
                }
            });
        } else {
            // Clearing the listener does not make the container unclickable, so outside taps are
            // still absorbed, just ignored.
            container.setOnClickListener(null);
        }
    }

    /**
     * 更新显示相关
     *
     * @param view 内容 view
     */
    private void updateView(@Nullable View view) {
        // Width, height, then location: each builds its ConstraintSet by cloning the container, so
        // later steps keep the constraints the earlier ones applied.
        updateWidthPercent(view);
        updateHeightPercent(view);
        updateLocation(view);
    }

    /**
     * 更新窗口宽度百分比
     *
     * @param view 内容 view
     */
    private void updateWidthPercent(@Nullable View view) {
        if (container == null || view == null) {
            return;
        }
        // 未设置
        if (widthPercent == 0) {
            return;
        }

        ViewGroup.LayoutParams lps = view.getLayoutParams();
        int oldWidth = lps.width;
        try {
            // Width must be 0 (match constraint) for constrainPercentWidth to take effect; on
            // failure the catch puts back the old width.
            lps.width = 0;
            view.setLayoutParams(lps);

            // 采用约束布局的方式控制宽度
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.constrainPercentWidth(view.getId(), widthPercent);
            constraintSet.applyTo(container);
        } catch (Throwable tr) {
            tr.printStackTrace();

            lps.width = oldWidth;
            view.setLayoutParams(lps);
        }
    }

    /**
     * 取消监听
     */
    public interface OnCancelListener {

        void onCancel();
    }

    /**
     * 消失监听
     */
    public interface OnDismissListener {

        void onDismiss();
    }
    //endregion DIALOG 特有操作方法 end
}
