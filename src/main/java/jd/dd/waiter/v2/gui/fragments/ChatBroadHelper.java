package jd.dd.waiter.v2.gui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jd.dd.waiter.ui.broadcast.IDDBroadcastTag;
import jd.dd.waiter.util.LogUtils;

/**
 * The chat lists' listener of the host's chat broadcasts (written from its callers, the consult and v2 chat lists:
 * made with the account, onCreate with the screen, onStop and onDestroy stop it): while the list is created it
 * hears the local "dd.event.action" broadcasts that web pages and plug-ins send to the chat (IDDBroadcastTag:
 * "h5callback", "nativeCallback"); the open chatting screen acts on them itself, the list only notes them for its
 * account. What the chat list did with them beyond that is not in the tree.
 */
public class ChatBroadHelper {

    private static final String TAG = "ChatBroadHelper";

    private final String mMyPin;
    private Context mContext;
    private BroadcastReceiver mReceiver;

    public ChatBroadHelper(String myPin) {
        mMyPin = myPin;
    }

    public void onCreate(Context context) {
        if (context == null || mReceiver != null) return;
        mContext = context.getApplicationContext();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent == null) return;
                LogUtils.d(TAG, "account " + mMyPin + " heard " + intent.getStringExtra(IDDBroadcastTag.EVENT_KEY));
            }
        };
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, new IntentFilter(IDDBroadcastTag.ACTION));
    }

    public void onStop() {
        unregister();
    }

    public void onDestroy() {
        unregister();
    }

    private void unregister() {
        if (mContext == null || mReceiver == null) return;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        mReceiver = null;
    }
}
