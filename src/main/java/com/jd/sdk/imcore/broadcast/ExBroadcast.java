/*
 * Posts in-process broadcasts through LocalBroadcastManager, bound to the IMCoreApp application,
 * so only receivers registered with that manager in this process get them. Each notify method
 * builds an Intent with one of three action strings and attaches Serializable payloads under the
 * obj1 to obj3 keys. Service commands also carry their action name under "what". Every path ends
 * in sendExBroadcast.
 */
package com.jd.sdk.imcore.broadcast;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jd.sdk.imcore.IMCoreApp;

import java.io.Serializable;

public class ExBroadcast {
    private static final String TAG = "ExBroadcast";
    /**
     * These action strings are public and not final, so a receiver must register with whatever
     * value they hold when the broadcast is sent.
     */
    public static String BROADCAST_PACKET_RECEIVED = ".packet.received";
    public static String BROADCAST_PACKET_SEND = ".packet.send";
    
    public static String BROADCAST_SERVICE_COMMAND = ".service.notify";
    public static final String BROADCAST_SERVICE_COMMAND_WHAT = "what";

    public static final String SERVICE_BROADCAST_OBJECT1 = "obj1";
    public static final String SERVICE_BROADCAST_OBJECT2 = "obj2";
    public static final String SERVICE_BROADCAST_OBJECT3 = "obj3";

    public static void notifyPacketReceived(Serializable msg) {
        Intent intent = new Intent(BROADCAST_PACKET_RECEIVED);
        intent.putExtra(SERVICE_BROADCAST_OBJECT1, msg);
        sendExBroadcast(intent);
    }

    public static void notifyPacketSent(Serializable msg) {
        Intent intent = new Intent(BROADCAST_PACKET_SEND);
        intent.putExtra(SERVICE_BROADCAST_OBJECT1, msg);
        sendExBroadcast(intent);
    }
    
    public static void notifyServiceCommand(String action,Serializable obj1,Serializable obj2) {
        notifyServiceCommand(action,obj1,obj2,null);
    }

    public static void sendExBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(IMCoreApp.getApplication()).sendBroadcast(intent);
    }
    /**
     * Null objects are left out, so a receiver reading obj2 or obj3 finds no extra rather than a
     * null one, while the action is always put under "what".
     */
    public static void notifyServiceCommand(String action,Serializable obj1,Serializable obj2,Serializable obj3) {
        Intent intent = new Intent(BROADCAST_SERVICE_COMMAND);
        intent.putExtra(BROADCAST_SERVICE_COMMAND_WHAT, action);
        if (obj1 != null) {
            intent.putExtra(SERVICE_BROADCAST_OBJECT1, obj1);
        }
        if (obj2 != null) {
            intent.putExtra(SERVICE_BROADCAST_OBJECT2, obj2);
        }
        if (obj3 != null) {
            intent.putExtra(SERVICE_BROADCAST_OBJECT3, obj3);
        }
        sendExBroadcast(intent);
    }
}
