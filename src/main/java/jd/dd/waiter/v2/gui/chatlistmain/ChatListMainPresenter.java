/*
 * Presenter for the conversation list screen. It keeps the view's title state and network
 * indicator in step with core-layer service commands, connectivity changes and each resume, and it
 * starts one-to-one and group session-list refreshes for every account. onCreate builds the
 * BaseHelper, which is handed this presenter as its callback, and registers a network listener;
 * onDestroy tears both down. mCurrentPin links requestChatList to later session-log notifications,
 * and isManualLogoutWaiting links a manual-logout notification to the logout result commands.
 */
package jd.dd.waiter.v2.gui.chatlistmain;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.NetworkListener;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.remote.GroupChatRequest;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 会话列表 Presenter
 */
public class ChatListMainPresenter extends AbstractPresenter<ChatListMainFragment> implements ChatListMainContract.Presenter, BaseHelpInterface {

    /**
     * Kept so that release can unregister the same listener instance that was added.
     */
    private NetworkListener networkListener;
    /**
     * Account pin given at construction; used to look up the Waiter and to filter presence
     * broadcasts and logout notifications.
     */
    private String mMyPin;
    /**
     * Set only by a manual logout notification for mMyPin; while set, a logout failure shows a
     * toast, and either logout result clears it.
     */
    private boolean isManualLogoutWaiting;
    private BaseHelper mBaseHelper;
    /**
     * Pin from the most recent requestChatList call; session-log notifications are compared
     * against it after lowercasing.
     */
    private String mCurrentPin;

    public ChatListMainPresenter(String pin, ChatListMainFragment view) {
        super(view);
        this.mMyPin = pin;
    }

    @Override
    public void onServiceSentPacket(BaseMessage packet) {

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {

    }

    /**
     * Nearly every handled code ends by re-reading the state through setTitleState; codes not
     * listed are ignored.
     */
    @Override
    public void onServiceCommand(int method, Object param0, Object param2) {
        switch (method) {
            case 1166:
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,状态变化");
                handlePresenceChanged(param0);

                break;
            case 1025:
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_FAILED");
                setTitleState();
                break;
            case 1024:
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_SUCCESS");
                setTitleState();
                break;
            case 1040:
            case 1041:
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,被踢了");
                setTitleState();
                break;
            case 1226:
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登出失败，NOTIFY_STATUS_LOGOUT_FAILED");
                // The toast is shown only when the logout was started manually, and the flag is
                // reset so a later failure does not toast again.
                if (isManualLogoutWaiting) {
                    ToastUI.showToast("离线退出失败！请重试");
                    isManualLogoutWaiting = false;
                }
                setTitleState();
                break;
            case 1225:
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登出成功，NOTIFY_STATUS_LOGOUT_SUCCESS");
                isManualLogoutWaiting = false;
                setTitleState();
                break;
            case 1028:
            case 1032:
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,掉线");
                setTitleState();
                break;
            case 1026:
                LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,开始连接");
                setTitleState();
                break;
        }
    }


    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // Sets up the helper and the listener that release undoes in onDestroy.
        initBaseHelper();
        registerNetWorkListener();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // Re-reads the waiter and network state each time the screen resumes.
        setTitleState();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        release();
    }


    /**
     * 处理状态变化
     */
    private void handlePresenceChanged(Object obj) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        // Without a Waiter for this pin nothing is updated.
        if (waiter == null) {
            return;
        }
        try {
            // Any exception in this block, including a failed cast of obj, ends the method without
            // a UI update.
            @SuppressWarnings("unchecked")
            ArrayList<LocalStatus> stateList = (ArrayList<LocalStatus>) obj;
            if (stateList != null && !stateList.isEmpty()) {
                // Iterates over a copy of the broadcast list rather than the list passed in.
                ArrayList<LocalStatus> list = new ArrayList<LocalStatus>(stateList);
                // The pin is formatted with the client app so it can be compared with
                // status.app_pin; an empty result stops processing.
                String formatMyPin = CommonUtil.formatAppPin(mMyPin, ConfigCenter.getClientApp(mMyPin));
                if (TextUtils.isEmpty(formatMyPin)) {
                    return;
                }
                for (LocalStatus status : list) {
                    if (status == null) {
                        continue;
                    }
                    // 当只有此次是发给本关联账号的，更新ui
                    if (formatMyPin.equals(status.app_pin)) {
                        // Requires a non-empty toPin that the flavor manager does not block; the
                        // return means the title is refreshed at most once per broadcast.
                        if (!TextUtils.isEmpty(status.toPin) && !UiFlavorsManager.getInstance().isBlockTheBroadcast(mMyPin, status.toPin)) {
                            LogUtils.d("switchstatus", "2只有此次是发给本关联账号的，更新ui---status=" + status.status + "--topin=" + status.toPin);
                            setTitleState();
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void registerNetWorkListener() {
        // Every connectivity change re-evaluates both the title and the network indicator.
        networkListener = new NetworkListener() {
            @Override
            public void onNetworkStateChanged(boolean isConnected) {
                setTitleState();
            }
        };
        DDApp.getInstance().getConnectivityStateListener().addNetworkListener(networkListener);
    }

    private void release() {
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
        // The listener is removed only if registerNetWorkListener ran.
        if (networkListener == null) {
            return;
        }
        DDApp.getInstance().getConnectivityStateListener().removeNetworkListener(networkListener);
    }

    private void initBaseHelper() {
        // With no view, mBaseHelper stays null and release skips it.
        if (mView != null) {
            mBaseHelper = new BaseHelper(mView.getFragmentActivity(), this);
        }
    }

    private void setTitleState() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (null != waiter) {
            LogUtils.log("=DDUI= ChatListMain onResume 用户状态:" + waiter.getState().currentStateStr(mActivity));
            int state = waiter.getState().getState();
            // 仅这几种状态更新标题
            if (state == 1 || state == 3 || state == 0) {
                mView.changeTitleState(state);
            }
        }

        // The network indicator is updated on every call, even when no Waiter is found.
        if (!CommonUtil.isNetworkAvailable()) {
            mView.setNetWorkStatus(false);
        } else {
            mView.setNetWorkStatus(true);
        }
    }


    @Override
    public void onLocalLightweightNotify(Intent intent) {
        // A null intent or an empty key extra is ignored; the value extra carries a pin.
        if (intent == null) {
            return;
        }
        String key = intent.getStringExtra("key");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "key_manual_logout":
                String pin = intent.getStringExtra("value");
                // A manual logout for a different account does not set the flag.
                if (TextUtils.equals(mMyPin, pin)) {
                    isManualLogoutWaiting = true;
                }
                break;
            case "key_update_chat_list":
            case "event_chat_session_log_end":
                dealChatSessionLogPacket(intent);
                break;
        }
    }

    private void dealChatSessionLogPacket(Intent intent) {
        // Nothing happens until requestChatList has stored a pin.
        if (TextUtils.isEmpty(mCurrentPin)) {
            return;
        }

        String value = intent.getStringExtra("value");
        // For example, mCurrentPin "ShopA" becomes "shopa", and the view is told the refresh
        // succeeded only if the formatted pin from value equals that string.
        String currentPin = mCurrentPin.toLowerCase();
        String consultPin = LogicUtils.getFormattedMyPin(value);
        if (TextUtils.equals(currentPin, consultPin)) {
            mView.refreshSuccess();
        }
    }

    /**
     * Refreshes lists for every pin from WaiterManager, not only the given one; success is
     * reported later by dealChatSessionLogPacket when a key_update_chat_list or
     * event_chat_session_log_end notification carries a pin matching mCurrentPin.
     */
    @Override
    public void requestChatList(String pin) {
        if (TextUtils.isEmpty(pin)) {
            mView.refreshFailed();
        }

        mCurrentPin = pin;

        // 所有账号
        for (String formatPin : WaiterManager.getInstance().getAllPins()) {
            // 刷新一对一
            ChatRequest.requestChatList(DDApp.getApplication(), formatPin);
            // 刷新群
            GroupChatRequest.getGroupSessionLog(formatPin);
        }
    }
}
