package jd.fenlevo_sdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import jd.fenlevo_sdk.common.AppContextHolder;
import jd.fenlevo_sdk.common.ClientInfo2;
import jd.fenlevo_sdk.tlvtype.tlv_0x4;

/**
 * This client's facts for the sign-in requests: d the client block, e the version and GUID (tag 4:
 * the client version in 20 bytes, zero-padded, and a GUID of 32 hex digits made once and kept in
 * the SDK's preferences).
 */
public class ClientInfoStore {
    private static final String CLIENT_VERSION = "12.3.0";
    private static final String KEY_GUID = "guid";

    /** The client block; null before the SDK has its context. */
    public static ClientInfo2 d() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new ClientInfo2(deviceId == null ? "" : deviceId, Build.VERSION.RELEASE, "android", "", "",
                0, (short) 0, "", "");
    }

    /** The version and GUID; null before the SDK has its context. */
    public static synchronized tlv_0x4 e() {
        if (AppContextHolder.getContext() == null) {
            return null;
        }
        String guid = ShareStore.getString(KEY_GUID, "");
        if (guid.length() != 32) {
            guid = UUID.randomUUID().toString().replace("-", "");
            ShareStore.putString(KEY_GUID, guid);
        }
        byte[] version = Arrays.copyOf(CLIENT_VERSION.getBytes(StandardCharsets.US_ASCII), 20);
        return new tlv_0x4(version, guid.getBytes(StandardCharsets.US_ASCII));
    }
}
