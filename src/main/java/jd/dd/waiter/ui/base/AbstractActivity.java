/*
 * Base screen that builds a BaseHelper in onCreate and hands it dialogs, toasts, task tracking and
 * receiver registration, so subclasses reach these through short wrapper methods. Each instance
 * adds itself to AppConfig's activity list in onCreate and leaves it in onDestroy, after the
 * helper is destroyed. When the theme's hasToolbar attribute is set, the window content is wrapped
 * in a SwipeToFinishLayout whose swipe callback finishes the screen. Wrappers need onCreate to
 * have run; only the dialog methods return quietly while the helper is still null.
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

import androidx.fragment.app.FragmentActivity;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.util.SwipeToFinishLayout;

/**
 * 这里实现的是ui界面activity，分3个基类，内容基本相似。
 */
public abstract class AbstractActivity extends FragmentActivity implements BaseHelpInterface, SwipeToFinishLayout.OnSwipeListener {
    /**
     * Set in onCreate to the base class's simple name, so it reads the same for every subclass.
     */
    protected String TAG;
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

    /**
     * 关闭当前界面
     */
    protected void back() {
        finish();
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

    /**
     * Returns 0 for an empty name or one WaiterManager does not know; otherwise the int taken from
     * the waiter's state object.
     */
    public int getOnlineStatus(String customerService) {
        if (TextUtils.isEmpty(customerService)) {
            return 0;
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(customerService);
        if (waiter == null) {
            return 0;
        }

        return waiter.getState().getState();
    }

    public boolean isShowGesture(Context context) {
        return mBaseHelper.isShowGesture(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = AbstractActivity.class.getSimpleName();
        mBaseHelper = new BaseHelper(this, this);
        AppConfig.getInst().addActivity(this);

        // 判断是否需要支持滑动退出
        TypedValue typedValue = new TypedValue();
        // resolveAttribute follows references; if the theme lacks the attribute, data keeps the
        // new TypedValue's 0 and no swipe wrapper is built.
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
        // The helper is released before the activity leaves AppConfig's list and before the
        // framework teardown in super.
        mBaseHelper.destroy();
        AppConfig.getInst().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onLocalLightweightNotify(Intent aIntent) {
        // Both recognised keys close the screen and drop it from AppConfig's list at once instead
        // of waiting for onDestroy; any other or missing key is ignored.
        String key = aIntent.getStringExtra("key");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (key.equals("finish")) {
            finish();
            AppConfig.getInst().removeActivity(this);
        } else if (key.equals("start_chatting")) {
            finish();
            AppConfig.getInst().removeActivity(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass has set its content: the first child of the content frame gets
        // the default layout background only when it has none, and an empty frame is left alone.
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
        // save the foreground/background flag
        AppPreference.putBoolean(this, "isCurrentRunningForeground", false);
        // Every stop of any subclass stores false under that key before the framework stop runs.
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
        // Same as the two-argument form with a null Bundle.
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
        // Does nothing when the theme never enabled swipe-to-finish, since the layout is only
        // built in applySwipeToFinish.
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
        // No message text and a cancelable dialog; skipped quietly if onCreate has not run yet.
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
        if (mBaseHelper == null) {
            return;
        }
        mBaseHelper.showRequestDialog(msg, cancelable);
    }

    public void showRequestDialog(HttpTaskRunner tasker, String msg) {
        if (mBaseHelper == null) {
            return;
        }
        mBaseHelper.showRequestDialog(tasker, msg, true);
    }

    public void showRequestDialog(HttpTaskRunner tasker, String msg, boolean cancelable) {
        if (mBaseHelper == null) {
            return;
        }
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
        // Moves the decor view's first child into a SwipeToFinishLayout and puts that layout back
        // into the decor, so the whole window content sits under the swipe handler; the listener
        // is this activity, whose onSwipe finishes it.
        mSwipeToFinishLayout = new SwipeToFinishLayout(this);
        mSwipeToFinishLayout.setOnSwipeListener(this);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A view can have only one parent, so it must be detached before addView or addView
        // throws.
        removeViewFromParent(decorChild);
        mSwipeToFinishLayout.addView(decorChild);
        decor.addView(mSwipeToFinishLayout);
    }

    public static void removeViewFromParent(View view) {
        // A null view or one with no parent is left as is; otherwise the parent is cast to
        // ViewGroup and drops it.
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent == null) return;
        ((ViewGroup) parent).removeView(view);
    }
}
