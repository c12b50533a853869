/*
 * Host activity for the SDK's fragment screens. Almost every stack operation (starting, popping,
 * refreshing, entrance handling, back navigation and posting after animations) is forwarded to one
 * FragmentStackHelper, which is initialised at the top of onCreate and released in onDestroy. Back
 * presses from the key, onBackPressed or pressBack go through the helper, with superFinish as the
 * closing action. finish() first pops every fragment and defers the real finish until animations
 * end. A recreated instance drops its saved state and finishes at once. The activity also fixes
 * the font scale at 1, sets the status bar by dark mode, and delegates ILeak storage to a
 * LeakReference.
 */
package com.talrinor.payment.quanotor.core.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.branorio.sdk.leak.ILeak;
import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakReference;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.util.theme.UiUtil;

/**
 * Activity 基类
 */
public class BaseActivity extends AppCompatActivity implements ILeak {

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can load vector
        // drawables referenced from resources in every activity of this type.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * record to specify process data .
     */
    protected int recordKey;

    /**
     * Cached on the first successful lookup in getFragmentContainer; it stays null while no view
     * with the container id is a FragmentContainerLayout.
     */
    private
    @Nullable
    FragmentContainerLayout fragmentContainerLayout;

    /**
     * 待存储的FragmentStack对象
     */
    private final
    @NonNull
    FragmentStackHelper fragmentStackHelper = new FragmentStackHelper(this);

    /**
     * 标记是否已经结束
     */
    private volatile boolean isAfterFinish;

    /**
     * 是否是重建
     */
    private volatile boolean isRestored;

    /**
     * Backs the ILeak add/get/remove methods, storing values keyed by proxy.
     */
    private final LeakReference leakReference = new LeakReference();
    /**
     * Receives the loading calls; showBrandLoading and showProcess only reach it when
     * shouldShowLoading() is true.
     */
    private final LoadingHelper loadingHelper = new LoadingHelper(this);

    /**
     * Makes content draw behind the status bar from KitKat on. Lollipop and later draw the bar
     * background themselves and colour it; KitKat only gets a translucent bar.
     */
    private void setStatusBarTint() {
        final int version;
        if ((version = Build.VERSION.SDK_INT) >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            View decorView;
            try {
                // If the decor view cannot be obtained, the exception is reported and the window
                // is left untinted.
                decorView = window.getDecorView();
            } catch (Exception e) {
                e.printStackTrace();
                BuryManager.getEllaRia().onException("BASE_ACTIVITY_SET_STATUS_BAR_TINT_EX", "BaseActivity setStatusBarTint 135 ", e);
                return;
            }
            // This replaces all earlier system UI flags; the later branches OR their flags onto
            // this value so the fullscreen layout flag is kept.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flag would overlay the system scrim and override
                // setStatusBarColor, so it is cleared before the bar background is drawn.
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                if (version >= Build.VERSION_CODES.M) {
                    // From M on, the bar is transparent. Light mode adds LIGHT_STATUS_BAR for dark
                    // icons, and dark mode leaves the icons light.
                    window.setStatusBarColor(Color.TRANSPARENT);
                    // 暗色主题，状态栏字体白色
                    if (UiUtil.isDarkMode()) {
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        // 亮色主题, 状态栏字体黑色
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }

                } else {
                    // 暗色主题，深色状态栏
                    if (UiUtil.isDarkMode()) {
                        // Before M, status bar icons cannot be switched to dark, so the bar gets
                        // an opaque dark colour in both modes to keep the light icons readable.
                        window.setStatusBarColor(0xFF111111);
                    } else {
                        // 亮色主题，深灰色状态栏
                        window.setStatusBarColor(Color.DKGRAY);
                    }
                }
            } else {
                // KitKat has no setStatusBarColor, so only the translucent flag is used there.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }


        }
    }

    /**
     * Does the actual finish. The flag is set first so isAfterFinish() is already true during
     * super.finish().
     */
    private void superFinish() {
        isAfterFinish = true;
        super.finish();
        // Removes the activity exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void add(ILeakProxy proxy, Object value) {
        leakReference.add(proxy, value);
    }

    /**
     * 回到入口业务流程第一个fragment并重启一轮业务流程
     */
    @AnyThread
    public final void backNewEntrance(@NonNull BaseFragment startFragment) {
        fragmentStackHelper.backNewEntrance(startFragment);
    }

    /**
     * 将堆栈退至某个fragment并重启新fragment
     */
    @AnyThread
    public final void backToAndStartNew(@NonNull BaseFragment startFragment) {
        fragmentStackHelper.backToAndStartNew(startFragment);
    }

    @AnyThread
    public final void backToEntrance() {
        fragmentStackHelper.backToEntrance();
    }

    @AnyThread
    public final void backToEntranceOrStartNew(@NonNull BaseFragment fragment) {
        fragmentStackHelper.backToEntranceOrStartNew(fragment);
    }

    /**
     * 关闭品牌进度
     */
    public final void dismissBrandLoading() {
        loadingHelper.dismissBrandLoading();
    }

    /**
     * 关闭进度
     **/
    public final void dismissProcess() {
        // Waits 10 ms after pending animations before hiding the loading indicator.
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                loadingHelper.dismissLoading();
            }
        }, 10);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key except back is handled normally.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        } else {
            // Only ACTION_DOWN triggers onBackPressed, so one press runs the back logic once.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                onBackPressed();
            }
            // Returning true for both down and up keeps the framework's own back handling from
            // ever seeing the key.
            return true;
        }
    }

    /**
     * 处理Activity的结束
     *
     * @see #superFinish()
     **/
    @Override
    public void finish() {
        // Fragments are popped first, and the real finish waits until their animations finish.
        popAllFragments();
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                superFinish();
            }
        });
        // Set right away, so isAfterFinish() reports true while superFinish is still waiting.
        isAfterFinish = true;
    }

    @Override
    public Object get(ILeakProxy proxy) {
        return leakReference.get(proxy);
    }

    /**
     * @return 返回堆栈中栈底的Fragment对象
     */
    public final @Nullable
    BaseFragment getBottomFragment() {
        return fragmentStackHelper.getBottomFragment();
    }

    /**
     * @return 返回当前显示的Fragment对象
     */
    public final @Nullable
    BaseFragment getCurrentFragment() {
        return fragmentStackHelper.getCurrentFragment();
    }

    public int getFragmentContainerId() {
        return R.id.jdpay_sdk_fragment_container_id;
    }

    public final @Nullable
    FragmentContainerLayout getFragmentContainer() {
        // The lookup is repeated on each call until it finds a FragmentContainerLayout, so calls
        // made before setContentView return null without caching anything.
        if (fragmentContainerLayout == null) {
            View v = findViewById(getFragmentContainerId());
            if (v instanceof FragmentContainerLayout) {
                fragmentContainerLayout = ((FragmentContainerLayout) v);
            }
        }
        return fragmentContainerLayout;
    }

    public final int getFragmentContainerHeight() {
        FrameLayout fragmentContainer = getFragmentContainer();
        // Returns 0 when there is no container, and also before the container is laid out.
        return fragmentContainer != null ? fragmentContainer.getHeight() : 0;
    }

    /**
     * get module index
     */
    final int getIndex(BaseFragment fragment) {
        return fragmentStackHelper.getIndex(fragment);
    }

    public final
    @Nullable
    BaseFragment getNextFragment(@NonNull BaseFragment fragment, boolean isSubIndex) {
        return fragmentStackHelper.getNextFragment(fragment, isSubIndex);
    }

    /**
     * to be overridden by subclasses;
     */
    protected void onStartFragment(@NonNull BaseFragment fragment) {
    }

    public final
    @Nullable
    BaseFragment getPrevFragment(@NonNull BaseFragment fragment, boolean isTop) {
        return fragmentStackHelper.getPrevFragment(fragment, isTop);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Resets any system font scale to 1 and pushes it into these resources, so text sizes
        // ignore the user's font size setting. For example, a fontScale of 1.3 becomes 1.0 on the
        // first call.
        if (1.f != configuration.fontScale) {
            configuration.fontScale = 1.f;
            resources.updateConfiguration(configuration, null);
        }
        return resources;
    }

    /**
     * @return 返回堆栈中栈顶的Fragment对象
     */
    public final
    @Nullable
    BaseFragment getTopFragment() {
        return fragmentStackHelper.getTopFragment();
    }

    final boolean isAfterFinish() {
        return isAfterFinish;
    }

    /**
     * whether the fragment belongs to the process;
     */
    public final boolean isBelongToEntrance(@Nullable BaseFragment fragment) {
        return fragmentStackHelper.isBelongToEntrance(fragment);
    }

    /**
     * whether the current fragment belongs to the process;
     */
    public final boolean isCurrentBelongToEntrance() {
        return fragmentStackHelper.isCurrentBelongToEntrance();
    }

    /**
     * whether the current fragment is the entrance fragment;
     */
    public final boolean isCurrentEntranceFragment() {
        return fragmentStackHelper.isCurrentEntranceFragment();
    }

    /**
     * whether the fragment is an entrance
     */
    public final boolean isEntrance(@Nullable BaseFragment fragment) {
        return fragmentStackHelper.isEntrance(fragment);
    }

    protected boolean isRestored() {
        return isRestored;
    }

    /**
     * @see #onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // superFinish is passed instead of finish(), so if the helper closes the activity this
        // way, popAllFragments and the post-animation delay are skipped.
        fragmentStackHelper.onBackPressed(new Runnable() {
            @Override
            public void run() {
                superFinish();
            }
        });
    }

    /**
     * 重建时直接结束Activity
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Runs before super.onCreate, so the helper is ready for any fragment callbacks the
        // framework makes during creation.
        fragmentStackHelper.init();
        if (savedInstanceState != null) {
            isRestored = true;
            // Passing null instead of the saved bundle stops the framework from restoring
            // fragments, because their stack is not rebuilt here.
            super.onCreate(null);
            // A recreated activity is closed right away, and setStatusBarTint is not applied to
            // it.
            finish();
        } else {
            super.onCreate(savedInstanceState);
            setStatusBarTint();
        }
    }

    @Override
    protected void onDestroy() {
        // Both branches call super.onDestroy and then release the helper; a restored instance also
        // clears its isRestored flag.
        if (isRestored) {
            isRestored = false;
            super.onDestroy();
            fragmentStackHelper.release();
        } else {
            super.onDestroy();
            fragmentStackHelper.release();
        }

    }

    /**
     * remove all fragments from UI stack
     */
    @AnyThread
    public final void popAllFragments() {
        fragmentStackHelper.popAllFragments();
    }

    /**
     * remove all fragments above {@code fragment} from UI stack;
     */
    @AnyThread
    public final void popAllFragmentsAbove(@Nullable BaseFragment fragment, boolean needRefresh, boolean includeChildren) {
        fragmentStackHelper.popAllFragmentsAbove(fragment, needRefresh, includeChildren);
    }

    /**
     * remove {@code fragment} from UI stack;
     */
    @AnyThread
    public final void popFragment(@Nullable BaseFragment fragment) {
        this.popFragment(fragment, null);
    }

    /**
     * execute runnable after animation
     */
    @AnyThread
    public final void postAfterAnim(@NonNull Runnable action) {
        fragmentStackHelper.postAfterAnim(action);
    }

    /**
     * execute runnable on ui thread;
     */
    @AnyThread
    public final void postOnUiThread(@NonNull Runnable action) {
        fragmentStackHelper.postOnUiThread(action);
    }

    /**
     * 模拟返回键
     *
     * @see #onBackPressed()
     */
    @AnyThread
    public final void pressBack() {
        // Same path as onBackPressed but marked AnyThread, so fragments can simulate a back press
        // without going through the key event.
        fragmentStackHelper.onBackPressed(new Runnable() {
            @Override
            public void run() {
                superFinish();
            }
        });
    }

    /**
     * remove old, add new
     */
    @AnyThread
    public final void refresh(@NonNull BaseFragment oldFragment, @NonNull BaseFragment newFragment) {
        fragmentStackHelper.refreshFragment(oldFragment, newFragment);
    }

    @Override
    public void remove(ILeakProxy proxy) {
        leakReference.remove(proxy);
    }

    final void saveFragmentStack() {
        fragmentStackHelper.saveFragmentStack();
    }

    protected void setRecordKey(int recordKey) {
        this.recordKey = recordKey;
    }

    public final boolean shouldShowLoading() {
        return fragmentStackHelper.shouldShowLoading();
    }

    /**
     * 展示Loading进度
     */
    public final void showBrandLoading() {
        // Checked immediately, unlike showProcess, which checks when its posted runnable runs.
        if (shouldShowLoading()) {
            loadingHelper.showBrandLoading();
        }
    }

    /**
     * 展示进度
     **/
    public final void showProcess() {
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                // Checked inside the delayed runnable, so the stack state after the animation
                // decides whether loading is shown.
                if (shouldShowLoading()) {
                    loadingHelper.showLoading();
                }
            }
        }, 10);
    }

    /**
     * remove {@code fragment} from UI stack;
     */
    @AnyThread
    public final void popFragment(@NonNull Class<? extends BaseFragment> clazz) {
        fragmentStackHelper.popFragment(clazz);
    }

    /**
     * @param callback      success/fail/cancel callback of destination fragment
     * @see #refresh(BaseFragment, BaseFragment)
     */
    @AnyThread
    final void popFragment(@NonNull BaseFragment fragment, @Nullable Runnable isNeedRefresh, @NonNull FragmentCallback callback) {
        fragmentStackHelper.popFragment(fragment, isNeedRefresh, callback);
    }

    /**
     * 将某个fragment压入堆栈
     */
    @AnyThread
    final void startFragment(@NonNull BaseFragment fragment) {
        // The subclass hook sees the fragment before the helper pushes it.
        onStartFragment(fragment);
        fragmentStackHelper.startFragment(fragment);

    }

    /**
     * start a new process;
     */
    @AnyThread
    public final void startNewEntrance(@NonNull BaseFragment newEntranceFragment) {
        // A null anchor is passed to startFragmentAboveFragment.
        fragmentStackHelper.startFragmentAboveFragment(newEntranceFragment, null);
    }

    /**
     * remove all fragments above {@code fragment} from UI stack;
     */
    @AnyThread
    public final void popAllFragmentsAbove(@Nullable Class<? extends BaseFragment> clazz, boolean needRefresh, boolean includeChildren) {
        fragmentStackHelper.popAllFragmentsAbove(clazz, needRefresh, includeChildren);
    }

    /**
     * remove {@code fragment} from UI stack;
     */
    @AnyThread
    public final void popFragment(@Nullable BaseFragment fragment, @Nullable FragmentCallback callback) {
        fragmentStackHelper.popFragment(fragment, callback);
    }

    /**
     * execute runnable after animation with the given delay
     */
    @AnyThread
    public final void postAfterAnim(@NonNull Runnable action, long delay) {
        fragmentStackHelper.postAfterAnim(action, delay);
    }
}
