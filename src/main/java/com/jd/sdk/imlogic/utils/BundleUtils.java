/*
 * Packs event results into a Bundle under fixed keys and reads them back. The keys hold an account
 * key, a session key, a packet id and a serializable payload. A receiver is expected to call
 * checkBundleValid with its own account key before using the data, so results meant for another
 * account can be ignored. Each getter returns null for a null bundle or an absent key.
 */
package com.jd.sdk.imlogic.utils;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class BundleUtils {

    private static final String KEY_DATA = "bundle_key_data";
    private static final String KEY_MY_KEY = "bundle_key_my_key";
    private static final String KEY_PACKET_ID = "bundle_key_packet_id";
    private static final String KEY_SESSION_KEY = "bundle_key_session_key";

    /**
     * The overloads differ only in which optional keys they set; any key that is not set reads
     * back as null.
     */
    public static Bundle getEventBundle(String myKey, Serializable data) {
        Bundle b = new Bundle();
        b.putString(KEY_MY_KEY, myKey);
        b.putSerializable(KEY_DATA, data);
        return b;
    }

    public static Bundle getEventBundle(String myKey, Serializable data, String packetId) {
        Bundle b = new Bundle();
        b.putString(KEY_MY_KEY, myKey);
        b.putString(KEY_PACKET_ID, packetId);
        b.putSerializable(KEY_DATA, data);
        return b;
    }

    public static Bundle getEventBundle(String myKey, String sessionKey, Serializable data, String packetId) {
        Bundle b = new Bundle();
        b.putString(KEY_MY_KEY, myKey);
        b.putString(KEY_SESSION_KEY, sessionKey);
        b.putString(KEY_PACKET_ID, packetId);
        b.putSerializable(KEY_DATA, data);
        return b;
    }

    public static Bundle getEventBundle(Serializable data) {
        Bundle b = new Bundle();
        b.putSerializable(KEY_DATA, data);
        return b;
    }

    /**
     * Rejects a bundle that has no stored account key even when myKey is also empty, so two empty
     * keys never count as a match.
     */
    public static boolean checkBundleValid(String myKey, Bundle resultData) {
        if (resultData == null) {
            return false;
        }
        String retunMyKey = resultData.getString(KEY_MY_KEY);
        if (TextUtils.isEmpty(retunMyKey)){
            return false;
        }
        if (!TextUtils.equals(myKey, retunMyKey)){
            return false;
        }
        return true;
    }

    @Nullable
    public static <D extends Serializable> D getData(Bundle resultData) {
        if (resultData == null) {
            return null;
        }
        if (resultData.getSerializable(KEY_DATA) == null) {
            return null;
        }
        D d;
        try {
            d = (D) resultData.getSerializable(KEY_DATA);
        } catch (Exception e) {
            d = null;
        }
        return d;
    }

    public static String getMyKey(Bundle resultData) {
        if (resultData == null) {
            return null;
        }
        return resultData.getString(KEY_MY_KEY);
    }

    public static String getSessionKey(Bundle resultData) {
        if (resultData == null) {
            return null;
        }
        return resultData.getString(KEY_SESSION_KEY);
    }

    public static String getPacketId(Bundle resultData) {
        if (resultData == null) {
            return null;
        }
        return resultData.getString(KEY_PACKET_ID);
    }



}
