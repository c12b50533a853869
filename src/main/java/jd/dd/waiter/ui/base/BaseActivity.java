/*
 * Base for screens with a navigation bar. onCreate applies the toolbar theme, builds a BaseHelper
 * that the wrapper methods forward dialogs, toasts, tasks and receivers to, and adds the screen to
 * AppConfig's list, which onDestroy undoes after destroying the helper. If the theme's hasToolbar
 * attribute is set, the window content is wrapped in a SwipeToFinishLayout whose swipe finishes
 * the screen. A local notify with key finish or start_chatting also closes it, and a TitleBar
 * object exposes hiding of the navigation bar.
 */
package jd.dd.waiter.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.util.SwipeToFinishLayout;

import me.evvedor.navigationbar.NavigationBar;
import me.evvedor.navigationbar.NavigationBarActivity;

/**
 * 这里实现的是ui界面activity，分3个基类，内容基本相似。
 */
public abstract class BaseActivity extends NavigationBarActivity implements
        BaseHelpInterface, SwipeToFinishLayout.OnSwipeListener {

    BaseHelper mBaseHelper;
    private SwipeToFinishLayout mSwipeToFinishLayout;


    /**
     * 异步任务 与此界面共存亡
     *
     * @param tasker
     */
    public void addAutoFinishTasker(HttpTaskRunner tasker) {
        mBaseHelper.addAutoFinishTasker(tasker);
    }

    public void cancelMsg() {
        mBaseHelper.cancelMsg();
    }

    public void cancelMyMsg() {
        mBaseHelper.cancelMyMsg();
    }

    /**
     * 关闭
     */
    public void cancelTasker() {
        mBaseHelper.cancelTasker();
    }

    /**
     * 关闭等待对话框
     */
    public void dismissRequestDialog() {
        if (mBaseHelper == null) {
            return;
        }
        mBaseHelper.dismissRequestDialog();
    }

    public boolean isShowGesture(Context context) {
        return mBaseHelper.isShowGesture(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate, so the hasToolbar lookup below reads
        // AppThemeWithToolBar's value.
        setTheme(R.style.AppThemeWithToolBar);
        mBaseHelper = new BaseHelper(this, this);
        AppConfig.getInst().addActivity(this);

        // 判断是否需要支持滑动退出
        TypedValue typedValue = new TypedValue();
        // If the attribute is absent, data stays at the new TypedValue's 0 and no swipe wrapper is
        // built.
        getTheme().resolveAttribute(R.attr.hasToolbar, typedValue, true);
        if (typedValue.data != 0) {
            applySwipeToFinish();
        }
    }

    /**
     * 释放维护的资源
     */
    @Override
    protected void onDestroy() {
        mBaseHelper.destroy();
        AppConfig.getInst().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onLocalLightweightNotify(Intent aIntent) {
        String key = aIntent.getStringExtra("key");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Exact, case-sensitive match; both keys fall through to the same close-and-unlist step,
        // and other keys do nothing.
        switch (key) {
            case "finish":
            case "start_chatting":
                finish();
                // Drops the screen from AppConfig's list at once rather than waiting for
                // onDestroy.
                AppConfig.getInst().removeActivity(this);
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first child of the content frame gets the default background only if it has none; an
        // empty frame returns early.
        ViewGroup uiContent = (ViewGroup) findViewById(android.R.id.content);
        if (uiContent.getChildCount() == 0) {
            return;
        }
        View child = uiContent.getChildAt(0);
        if (child.getBackground() == null) {
            int colorBackground = R.color.layout_background;
            child.setBackgroundResource(colorBackground);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBaseHelper.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSwipe() {
        finish();
    }


    /**
     * 打开新界面，不带参数，直接打开
     *
     * @param cls Activity类
     */
    public void openActivity(Class<?> cls) {
        mBaseHelper.openActivity(cls, null);
    }


    public void registServiceNotifyBroadcast() {
        mBaseHelper.registServiceNotifyBroadcast();
    }

    /**
     * 注册通知。
     */
    public void registerLocalNotifyReceiver() {
        mBaseHelper.registerLocalNotifyReceiver();
    }

    public boolean removeAutoFinishTasker(HttpTaskRunner tasker) {
        return mBaseHelper.removeAutoFinishTasker(tasker);
    }

    public void setSwipeToFinishEnable(boolean enable) {
        // Null until applySwipeToFinish runs, so this does nothing on screens whose theme did not
        // enable swipe.
        if (mSwipeToFinishLayout != null) {
            mSwipeToFinishLayout.setSwipeEnable(enable);
        }
    }

    /**
     * 显示提示消息
     */
    public void showMsg(String text) {
        mBaseHelper.showMsg(text);
    }

    public void showMyMsg(boolean isBottom, String message) {
        mBaseHelper.showMyMsg(isBottom, message);
    }

    /**
     * 打开等待对话框
     */
    public void showRequestDialog() {
        if (mBaseHelper == null) {
            return;
        }
        // Null message and cancelable; skipped if the helper is not built yet.
        mBaseHelper.showRequestDialog(null, true);
    }

    public void unregistServiceNotifyBroadcast() {
        mBaseHelper.unregistServiceNotifyBroadcast();
    }

    public void unregisterLocalNotifyReceiver() {
        mBaseHelper.unregisterLocalNotifyReceiver();
    }

    @Override
    public void onServiceCommand(int cmd, Object args, Object callback) {

    }

    @Override
    public void onServiceSentPacket(BaseMessage aPacket) {
        // 无默认实现
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage aPacket) {
        // 无默认实现
    }

    /**
     * 打开新界面，带有参数
     *
     * @param cls   Activity类
     * @param bndle 要传递给新界面的参数
     */
    public void openActivity(Class<?> cls, Bundle bndle) {
        mBaseHelper.openActivity(cls, bndle);
    }

    public void showMyMsg(boolean isBottom, String message, int color) {
        mBaseHelper.showMyMsg(isBottom, message, color);
    }

    public void showRequestDialog(String msg) {
        if (mBaseHelper == null) {
            return;
        }
        mBaseHelper.showRequestDialog(msg, true);
    }

    public void showRequestDialog(String msg, boolean cancelable) {
        mBaseHelper.showRequestDialog(msg, cancelable);
    }

    public void showRequestDialog(HttpTaskRunner tasker, String msg) {
        mBaseHelper.showRequestDialog(tasker, msg, true);
    }

    public void showRequestDialog(HttpTaskRunner tasker, String msg, boolean cancelable) {
        mBaseHelper.showRequestDialog(tasker, msg, cancelable);
    }

    @Override
    public void onRequestDialogCancel() {
        // default
    }


    //####################################
    // 内部方法
    //####################################

    /**
     * 支持滑动退出
     */
    private void applySwipeToFinish() {
        // Re-parents the decor view's first child under a new SwipeToFinishLayout, then adds that
        // layout to the decor, so all window content moves with the swipe; this activity's onSwipe
        // is the listener.
        mSwipeToFinishLayout = new SwipeToFinishLayout(this);
        mSwipeToFinishLayout.setOnSwipeListener(this);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A view may have only one parent, so it is detached first; addView would throw otherwise.
        removeViewFromParent(decorChild);
        mSwipeToFinishLayout.addView(decorChild);
        decor.addView(mSwipeToFinishLayout);
    }

    public static void removeViewFromParent(View view) {
        // Returns without change for a null or detached view; otherwise the parent is cast to
        // ViewGroup and removes it.
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent == null) return;
        ((ViewGroup) parent).removeView(view);
    }

    /** The screen's title bar: the navigation bar over its content (DDChatActivity hides it for its own header). */
    public class TitleBar {
        public void hide() {
            // The bar is looked up on the enclosing activity at each call, and hiding is skipped
            // when that lookup returns null.
            NavigationBar bar = getNavigationBar();
            if (bar != null) {
                bar.hide();
            }
        }
    }

    /**
     * One TitleBar per activity, created with the instance; as an inner class it reaches this
     * activity's navigation bar.
     */
    private final TitleBar titleBar = new TitleBar();

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /** The page's report id and parameter: none here; the screens that report name theirs. */
    public String getPageID() {
        return null;
    }

    public String getPageParam() {
        return null;
    }
}
