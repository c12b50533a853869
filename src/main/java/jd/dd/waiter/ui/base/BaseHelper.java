package jd.dd.waiter.ui.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.util.LoadingDialogHelper;

/**
 * Joins a screen or component (its BaseHelpInterface) to the chat core's in-process broadcasts
 * from the moment it is made until destroy(): the packets received and sent, the service's
 * commands ("service.notify") and the local notices. The chat screens' bases (AbstractActivity,
 * BaseFragment) also keep through it their request dialog, the HTTP tasks that end with the
 * screen, and their short messages.
 */
public class BaseHelper {

    private final Context mContext;
    private final Context mHost;
    private final BaseHelpInterface mInterface;
    private final List<HttpTaskRunner> mTaskers = new ArrayList<>();
    private Dialog mRequestDialog;
    private Toast mMyMsg;
    private BCLocaLightweight mLocalReceiver;
    private BroadcastReceiver mPacketReceiver;

    public BaseHelper(Context context, BaseHelpInterface helpInterface) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mHost = context;
        mInterface = helpInterface;
        registServiceNotifyBroadcast();
        registerLocalNotifyReceiver();
    }

    public void registServiceNotifyBroadcast() {
        unregistServiceNotifyBroadcast();
        mPacketReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Serializable obj = intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
                if (TcpConstant.BROADCAST_SERVICE_COMMAND.equals(intent.getAction()) && mInterface != null) {
                    mInterface.onServiceCommand(intent.getIntExtra(TcpConstant.BROADCAST_SERVICE_COMMAND_WHAT, -1),
                            obj, intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT2));
                    return;
                }
                if (!(obj instanceof BaseMessage) || mInterface == null) {
                    return;
                }
                if (TcpConstant.BROADCAST_PACKET_RECEIVED.equals(intent.getAction())) {
                    mInterface.onServiceReceivedPacket((BaseMessage) obj);
                } else {
                    mInterface.onServiceSentPacket((BaseMessage) obj);
                }
            }
        };
        IntentFilter filter = new IntentFilter(TcpConstant.BROADCAST_PACKET_RECEIVED);
        filter.addAction(TcpConstant.BROADCAST_PACKET_SENT);
        filter.addAction(TcpConstant.BROADCAST_SERVICE_COMMAND);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mPacketReceiver, filter);
    }

    public void unregistServiceNotifyBroadcast() {
        if (mPacketReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mPacketReceiver);
            mPacketReceiver = null;
        }
    }

    public void registerLocalNotifyReceiver() {
        unregisterLocalNotifyReceiver();
        mLocalReceiver = new BCLocaLightweight(this);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mLocalReceiver,
                new IntentFilter(BCLocaLightweight.ACTION));
    }

    public void unregisterLocalNotifyReceiver() {
        if (mLocalReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLocalReceiver);
            mLocalReceiver = null;
        }
    }

    /**
     * A local notice for the component.
     */
    public void onLocalLightweightNotify(Intent intent) {
        if (mInterface != null) {
            mInterface.onLocalLightweightNotify(intent);
        }
    }

    public void destroy() {
        unregistServiceNotifyBroadcast();
        unregisterLocalNotifyReceiver();
        cancelTasker();
        dismissRequestDialog();
        cancelMyMsg();
    }

    /** A task that is cancelled when the screen ends (destroyTaskers). */
    public void addAutoFinishTasker(HttpTaskRunner tasker) {
        if (tasker != null && !mTaskers.contains(tasker)) {
            mTaskers.add(tasker);
        }
    }

    public boolean removeAutoFinishTasker(HttpTaskRunner tasker) {
        return mTaskers.remove(tasker);
    }

    public void cancelTasker() {
        for (HttpTaskRunner tasker : new ArrayList<>(mTaskers)) {
            tasker.cancel();
        }
        mTaskers.clear();
    }

    public void showMsg(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showToast(text);
        }
    }

    public void cancelMsg() {
        ToastUtils.cancel();
    }

    /** A message of the screen itself, at the bottom or in the middle. */
    public void showMyMsg(boolean isBottom, String message) {
        cancelMyMsg();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mMyMsg = Toast.makeText(mHost, message, Toast.LENGTH_SHORT);
        if (!isBottom) {
            mMyMsg.setGravity(android.view.Gravity.CENTER, 0, 0);
        }
        mMyMsg.show();
    }

    /** The colour was the message bar's; a toast keeps the system's. */
    public void showMyMsg(boolean isBottom, String message, int color) {
        showMyMsg(isBottom, message);
    }

    public void cancelMyMsg() {
        if (mMyMsg != null) {
            mMyMsg.cancel();
            mMyMsg = null;
        }
    }

    public void showRequestDialog(String msg, boolean cancelable) {
        showRequestDialog(null, msg, cancelable);
    }

    /** The waiting dialog; cancelling it cancels the tasker and tells the screen. */
    public void showRequestDialog(final HttpTaskRunner tasker, String msg, boolean cancelable) {
        if (!(mHost instanceof android.app.Activity) || ((android.app.Activity) mHost).isFinishing()) {
            return;
        }
        dismissRequestDialog();
        mRequestDialog = LoadingDialogHelper.createDialog(mHost, msg);
        mRequestDialog.setCancelable(cancelable);
        mRequestDialog.setOnCancelListener(dialog -> {
            if (tasker != null) {
                tasker.cancel();
            }
            if (mInterface != null) {
                mInterface.onRequestDialogCancel();
            }
        });
        mRequestDialog.show();
    }

    public void dismissRequestDialog() {
        if (mRequestDialog != null) {
            if (mRequestDialog.isShowing()) {
                mRequestDialog.dismiss();
            }
            mRequestDialog = null;
        }
    }

    /** Whether the swipe-back gesture's hint is still to be shown (until a screen has shown it). */
    public boolean isShowGesture(Context context) {
        return AppPreference.getBoolean(context, "isShowGesture", true);
    }

    /** The screen is in front again. */
    public void onResume() {
        AppPreference.putBoolean(mContext, "isCurrentRunningForeground", true);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mHost, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(mHost instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mHost.startActivity(intent);
    }
}
