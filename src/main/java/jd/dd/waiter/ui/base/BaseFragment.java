/*
 * Wraps BaseHelper for fragments and keeps a shared loading-bar state. sIsProgressVisible is
 * static, so every fragment sees the last recorded toggle_progress value; a fragment that has a
 * bar updates it on the notify, and setLoadingProgressBar copies the shared value onto a bar
 * attached later. mIsActive is true only between onResume and onPause.
 */
package jd.dd.waiter.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Fragment base that delegates to a BaseHelper built in onCreate; calls made before onCreate or
 * after onDestroy reach an uninitialised or destroyed helper.
 */
public class BaseFragment extends Fragment implements BaseHelpInterface {

    /**
     * Shared by all instances: fragment A with a bar gets toggle_progress value=true, so this
     * becomes true and A's bar shows; fragment B then calls setLoadingProgressBar and its bar
     * shows too.
     */
    private static boolean sIsProgressVisible = false;
    BaseHelper mBaseHelper;
    protected boolean mIsActive;

    private ProgressBar mProgressBar = null;
    protected FragmentActivity mHostActivity;

    public void addAutoFinishTasker(HttpTaskRunner tasker) {
        mBaseHelper.addAutoFinishTasker(tasker);
    }

    public void cancelMsg() {
        mBaseHelper.cancelMsg();
    }

    protected void cancelTasker() {
        mBaseHelper.cancelTasker();
    }

    /**
     * 关闭等待对话框
     */
    public void dismissRequestDialog() {
        mBaseHelper.dismissRequestDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built against the host activity, which is also cached for subclasses.
        mBaseHelper = new BaseHelper(getActivity(), this);
        mHostActivity = getActivity();
    }

    @Override
    public void onDestroy() {
        mBaseHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onLocalLightweightNotify(Intent aIntent) {
        if (aIntent == null) {
            return;
        }
        String key = aIntent.getStringExtra("key");
        // A null intent or any key other than toggle_progress is ignored; a missing value extra
        // reads as false.
        if (!"toggle_progress".equals(key)) {
            return;
        }

        // Only a fragment holding a bar records the value in the shared flag.
        if (mProgressBar != null) {
            sIsProgressVisible = aIntent.getBooleanExtra("value", false);
            // When detached, the shared flag still changes but this bar is left as is; the next
            // setLoadingProgressBar applies the value.
            if (!isDetached()) {
                mProgressBar.setVisibility(sIsProgressVisible?View.VISIBLE:View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        // mIsActive goes false before the framework pause and true before the framework resume.
        mIsActive = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        mIsActive = true;
        super.onResume();
    }

    public void registServiceNotifyBroadcast() {
        mBaseHelper.registServiceNotifyBroadcast();
    }

    public void registerLocalNotifyReceiver() {
        mBaseHelper.registerLocalNotifyReceiver();
    }

    protected boolean removeAutoFinishTasker(HttpTaskRunner tasker) {
        return mBaseHelper.removeAutoFinishTasker(tasker);
    }

    public void setLoadingProgressBar(ProgressBar aBar){
        // Passing null detaches the bar, and this fragment then leaves the shared flag untouched
        // on later toggles.
        mProgressBar = aBar;
        if(mProgressBar != null){
            mProgressBar.setVisibility(sIsProgressVisible?View.VISIBLE:View.GONE);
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
        mBaseHelper.showRequestDialog(null, true);
    }

    public void unregistServiceNotifyBroadcast() {
        mBaseHelper.unregistServiceNotifyBroadcast();
    }

    public void unregisterLocalNotifyReceiver() {
        mBaseHelper.unregisterLocalNotifyReceiver();
    }

    public void showRequestDialog(String msg) {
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

}
