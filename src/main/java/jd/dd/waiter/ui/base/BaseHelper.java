package jd.dd.waiter.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;

/**
 * Joins a screen or component (its BaseHelpInterface) to the chat core's in-process broadcasts
 * from the moment it is made until destroy(): the packets received and sent, and the local
 * notices.
 */
public class BaseHelper {

    private final Context mContext;
    private final BaseHelpInterface mInterface;
    private BCLocaLightweight mLocalReceiver;
    private BroadcastReceiver mPacketReceiver;

    public BaseHelper(Context context, BaseHelpInterface helpInterface) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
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
    }
}
