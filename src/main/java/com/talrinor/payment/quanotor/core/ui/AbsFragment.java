/*
 * Abstract base for the SDK's page and floating-layer fragments. Each one is bound at construction
 * to a host BaseActivity, and subclasses supply showing, going back, loading indicators, stacking
 * index and animations. start() runs onInit() and then realStart(). The final onCreateView
 * prepares the root view built by the four-argument variant, and onCreateAnimation passes the
 * stored animation type to getAnimation. Runnables given to postOnNextShow wait in mShowActions
 * and are drained on the main-thread uiHandler 300 ms after the fragment next becomes foreground.
 */
package com.talrinor.payment.quanotor.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Fragment 抽象类
 */
abstract class AbsFragment extends Fragment {
    /**
     * View tag key; onCreateView stores this fragment on its root view under this key, so the
     * fragment can be looked up from the view.
     */
    public static final int ABS_FRAGMENT_TAG = R.id.jdpay_sdk_abs_fragment_tag;

    // 动画
    protected static final int ANIMATION_TYPE_HOLD = -1; // 暂无动画
    protected static final int ANIMATION_TYPE_NONE = -2; // 无动画
    protected static final int ANIMATION_TYPE_ATTACH = -3; // 附着动画
    /**
     * 0 is also the default value of the animationType field, so a fragment whose type was never
     * set asks getAnimation for the standard animation.
     */
    protected static final int ANIMATION_TYPE_NORMAL = 0; // 标准动画

    /**
     * Fixed at construction; getContext falls back to this activity while the fragment is not
     * attached.
     */
    private @NonNull
    final BaseActivity baseActivity;

    /**
     * Fixed at construction and only read back through isAffectPre(); BaseDialogFragment always
     * passes false.
     */
    private final boolean isAffectPre;

    /**
     * 动画类型
     */
    private volatile int animationType;

    /**
     * 焦点信息
     */
    private @Nullable
    FocusInfo focusInfo;

    /**
     * 焦点保护计数
     */
    private int focusProtectCount;

    /**
     * True only after setForeground(true) was called while the fragment was resumed, and until the
     * next setForeground(false); the show-action handler checks it before draining.
     */
    private boolean isForeground;

    /**
     * after dialog show action runnable container; to be executed and cleared when the dialog is show to user;
     */
    private final @NonNull
    Queue<Runnable> mShowActions = new ArrayDeque<>();

    /**
     * Message code for the delayed drain of mShowActions; handleShowActionsForeground and
     * handleShowActionsBackground use it to cancel or restart that drain.
     */
    private static final int ID_SHOW_ACTIONS = 1;

    /**
     * handler for executing code on main thread
     */
    protected final @NonNull
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ID_SHOW_ACTIONS:
                    // If the fragment went to the background before the delayed message fired, the
                    // queue is left as it is and waits for the next foreground drain.
                    if (!isForeground) {
                        return;
                    }
                    Runnable showAction;
                    // Polls until the queue is empty, so actions added during the loop run in the
                    // same pass. The wrapper from postOnNextShow(Runnable) relies on this: when it
                    // runs, the action it enqueues is polled later in this loop.
                    while ((showAction = mShowActions.poll()) != null) {
                        showAction.run();
                    }
                    break;
            }
        }
    };

    /**
     * 构造函数
     *
     * @param baseActivity 宿主Activity对象
     * @param isAffectPre  当前显示时是否影响之前的Fragment显示
     */
    protected AbsFragment(@NonNull BaseActivity baseActivity, boolean isAffectPre) {
        this.baseActivity = baseActivity;
        this.isAffectPre = isAffectPre;
    }

    /**
     * Cancels a pending drain so that queued actions do not run while the fragment is in the
     * background.
     */
    private void handleShowActionsBackground() {
        if (uiHandler.hasMessages(ID_SHOW_ACTIONS)) {
            uiHandler.removeMessages(ID_SHOW_ACTIONS);
        }
    }

    private void handleShowActionsForeground() {
        if (uiHandler.hasMessages(ID_SHOW_ACTIONS)) {
            uiHandler.removeMessages(ID_SHOW_ACTIONS);
        }
        // Any earlier pending drain is removed first, so at most one is pending and it fires 300
        // ms after the latest switch to foreground.
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(ID_SHOW_ACTIONS), 300);
    }

    /**
     * Pairs with subFocusProtectCount; while the count is nonzero, setFocusInfo keeps the focus
     * info it already holds.
     */
    final void addFocusProtectCount() {
        focusProtectCount++;
    }

    /**
     * 回退当前Fragment
     */
    public void back() {
        back(null);
    }

    /**
     * 回退当前Fragment
     *
     * @param backCallback 回调
     */
    public abstract void back(@Nullable FragmentCallback backCallback);

    /**
     * 关闭进度
     */
    public void dismissProgress() {
        dismissLoading();
    }

    /**
     * 关闭品牌进度
     */
    public abstract void dismissBrandLoading();

    /**
     * 关闭进度
     */
    public abstract void dismissLoading();

    /**
     * 处理返回键
     *
     * @param callback 返回后调用的 {@link Runnable}
     */
    @MainThread
    abstract void dispatchBackEvent(@Nullable Runnable callback);

    /**
     * 动画类型
     *
     * @param animationType 自定义的动画类型
     * @param transit       动画执行标志,具体值参考FragmentTransaction.TRANSIT_XXX
     * @param enter         进入或者是退出动画标志,取值为boolean值
     * @return 根据具体的transit(过渡动画)和enter(进入/退出)返回具体的Animation对象
     */
    protected abstract @Nullable
    Animation getAnimation(int animationType, int transit, boolean enter);

    /**
     * Get the basic index and sub index of current fragment
     *
     * @return {@link Index}
     */
    abstract
    @NonNull
    Index getIndex();

    public @NonNull
    BaseActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * 未关联到Activity时返回宿主Activity
     */
    @Override
    public @Nullable
    Context getContext() {
        Context context = super.getContext();
        // Before attach or after detach the framework context is null, so callers get the host
        // activity instead.
        return context == null ? baseActivity : context;
    }

    /**
     * 标识当前Fragment是否需要永远可显示在前台。
     *
     * @return false-不需要永远前台显示，true-需要永远前台显示
     */
    protected boolean isAlwaysShow() {
        return false;
    }

    public boolean isAffectPre() {
        return isAffectPre;
    }

    /**
     * 标识当前Fragment获取焦点的能力。
     *
     * @return false-没有获取焦点的能力，true-可获取焦点
     */
    protected boolean isFocusable() {
        return true;
    }

    /**
     * 判断当前是否存在焦点保护状态
     *
     * @return 是否存在焦点保护
     */
    final boolean isFocusProtected() {
        return focusProtectCount != 0;
    }

    /**
     * 标识当前Fragment是否保留在堆栈中。
     *
     * @return false-保留在堆栈中，true-不保留在堆栈中。
     */
    protected boolean isNoHistory() {
        return false;
    }

    /**
     * 标识当前Fragment是否处于待显示状态。如果为true，则当展示其它Fragment或Dialog时当前Fragment不会被隐藏。
     *
     * @return false-不是待显示状态，true-是待显示状态
     */
    protected boolean isSuspended() {
        return false;
    }

    /**
     * 处理返回事件
     *
     * @return true：处理并消费返回事件，不向上层传递；false:不处理
     */
    @MainThread
    protected boolean onBackPressed() {
        return false;
    }

    protected void onBackground() {
    }

    @Override
    public final @Nullable
    Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // nextAnim is not used; the animation comes from the type last stored by setAnimationType,
        // which is read when the framework asks for it.
        return getAnimation(animationType, transit, enter);
    }

    /**
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle, Void)
     */
    @Override
    public final @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null Void selects the abstract overload that subclasses implement, so this
        // final method always post-processes their view.
        final View view = onCreateView(inflater, container, savedInstanceState, null);
        if (view != null) {
            // Lets code that only has the root view find the owning fragment through
            // ABS_FRAGMENT_TAG.
            view.setTag(ABS_FRAGMENT_TAG, this);
            // A clickable root consumes touches on empty areas, so they do not fall through to
            // fragments drawn beneath it.
            view.setClickable(true); //屏蔽事件
            // For non-focusable fragments, a ViewGroup blocks focus for all its descendants; a
            // single view simply turns its own focus off.
            if (!isFocusable()) {
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                } else {
                    view.setFocusable(false);
                    view.setFocusableInTouchMode(false);
                }
            }
        }
        return view;
    }

    protected abstract @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void v);

    protected void onForeground() {
    }

    @Override
    @CallSuper
    public void onDetach() {
        super.onDetach();
        FragmentDetachHelper.getInstance().remove(this);
    }

    protected void onInit() {
    }

    /**
     * handle create fragment event
     */
    abstract void realStart();

    public void post(@NonNull Runnable action) {
        // The handler uses the main looper, so the action runs on the main thread even when this
        // is called from another thread.
        uiHandler.post(action);
    }

    /**
     * 显示Loading进度
     */
    public abstract void showBrandLoading();

    /**
     * 显示进度
     */
    public abstract void showLoading();

    public final void postDelayed(@NonNull Runnable action, long delayMillis) {
        uiHandler.postDelayed(action, delayMillis);
    }

    /**
     * Runnable to be executed when the dialog is show to user;
     */
    public void postOnNextShow(Runnable postRunnable) {
        // After 1500 ms the wrapper is added to mShowActions. When the queue is drained, the
        // wrapper appends postRunnable, and the same loop then runs it.
        postOnNextShow(new Runnable() {
            @Override
            public void run() {
                mShowActions.add(postRunnable);
            }
        }, 1500);
    }

    /**
     * Runnable to be executed when the dialog is show to user;
     */
    public final void postOnNextShow(Runnable postRunnable, long delay) {
        // After delay ms the runnable is only queued, not run. It runs at the next drain, 300 ms
        // after a later setForeground(true), so a fragment that is already foreground waits for
        // its next return to foreground.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShowActions.add(postRunnable);
            }
        }, delay);
    }

    public void pressBack() {
        getBaseActivity().pressBack();
    }

    final void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    final int getAnimationType() {
        return animationType;
    }

    /**
     * While focus protection is active (count nonzero), new focus data is dropped, so the info
     * recorded before protection began is kept.
     */
    final void setFocusInfo(int id, @Nullable Object tag) {
        if (focusProtectCount == 0) {
            focusInfo = new FocusInfo(id, tag);
        }
    }

    final @Nullable
    FocusInfo getFocusInfo() {
        return focusInfo;
    }

    final void setForeground(boolean foreground) {
        if (isForeground == foreground) {
            return;
        }
        if (foreground) {
            // A non-resumed fragment does not become foreground and isForeground stays false, so a
            // later setForeground(true) can try again. Going to background is always applied.
            if (isResumed()) {
                isForeground = true;
                handleShowActionsForeground();
                onForeground();
            }
        } else {
            isForeground = false;
            handleShowActionsBackground();
            onBackground();
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void start() {
        if (baseActivity == null) {
            // Reports the problem through BuryManager's exception hook and returns without running
            // onInit or realStart.
            BuryManager.getEllaRia().onException("AbsFragment_start_baseActivity_null", "AbsFragment start 267 :" + this, new NullPointerException(baseActivity + "==null"));
            return;
        }
        // onInit runs before realStart, so subclass setup is finished before the fragment is
        // shown.
        onInit();
        realStart();
    }

    final void subFocusProtectCount() {
        focusProtectCount--;
    }

    /**
     * Two-level position of a fragment: index first, subIndex within the same index. Either part
     * equal to INVALID_INDEX makes the whole index invalid, and then both draw checks return
     * false.
     */
    static final class Index {
        static final int INVALID_INDEX = -1;

        /**
         * The largest int, so an Index with this subIndex never passes needDrawAbove against
         * another Index with the same index.
         */
        static final int DEFAULT_SUB_INDEX = Integer.MAX_VALUE;

        private final int index;
        private final int subIndex;

        Index(int index, int subIndex) {
            this.index = index;
            this.subIndex = subIndex;
        }

        private boolean cannotDraw(@NonNull AbsFragment.Index that) {
            return this.isInvalid() || that.isInvalid();
        }

        private boolean isInvalid() {
            return INVALID_INDEX == index || INVALID_INDEX == subIndex;
        }

        /**
         * Returns 1 when this index is lower, -1 when it is higher, and 0 when both parts match.
         * Example: (1,3) against (1,7) gives 1, and (2,0) against (1,9) gives -1.
         */
        public int compare(@NonNull AbsFragment.Index that) {
            if (this.index > that.index) {
                return -1;
            } else if (this.index == that.index) {

                if (this.subIndex == that.subIndex) {
                    return 0;
                } else if (this.subIndex <= that.subIndex) {
                    return 1;
                } else {
                    return -1;
                }

            } else {
                return 1;
            }
        }

        /**
         * A null other index always gives true. Otherwise the result is true only for a smaller
         * index, or an equal index with a smaller subIndex. Example: (1,2) against (1,5) gives
         * true, and (2,0) against (1,5) gives false.
         */
        boolean needDrawAbove(@Nullable AbsFragment.Index that) {
            if (null == that) {
                return true;
            } else if (cannotDraw(that)) {
                return false;
            } else if (this.index < that.index) {
                return true;
            } else if (this.index == that.index) {
                return this.subIndex < that.subIndex;
            } else {
                return false;
            }
        }

        /**
         * Mirror of needDrawAbove, except that a null other index gives false. Example: (2,0)
         * against (1,5) gives true, and (1,5) against (1,5) gives false.
         */
        boolean needDrawBelow(@Nullable AbsFragment.Index that) {
            if (null == that) {
                return false;
            } else if (cannotDraw(that)) {
                return false;
            } else if (this.index > that.index) {
                return true;
            } else {
                return this.index == that.index && this.subIndex > that.subIndex;
            }
        }
    }

    /**
     * Action to be performed on fragment
     */
    abstract static class FragmentAction {

        /**
         * Final entry point that only delegates to the subclass's perform().
         */
        final void run() {
            perform();
        }

        /**
         * Perform your action here
         */
        protected abstract void perform();
    }

    /**
     * Immutable pair of a view id and tag, recorded by setFocusInfo when focus protection is off.
     */
    static class FocusInfo {
        private final int id;
        private final Object tag;

        public FocusInfo(int id, Object tag) {
            this.id = id;
            this.tag = tag;
        }

        public int getId() {
            return id;
        }

        public Object getTag() {
            return tag;
        }
    }
}
