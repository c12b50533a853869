/*
 * Works out the device's NFC state as an NFCState value by running checks in a fixed order,
 * stopping at the first one that decides it. First a null context or a restricted model gives
 * NOT_SUPPORT. Next, brands containing "mi" must pass an AppOps permission check, or the result is
 * PERMISSION_OFF_MIUI. Last, the default NFC adapter must be present and then enabled. Both
 * helpers are static and keep no state.
 */
package com.drarato.identity.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Build;

import androidx.annotation.Keep;

import com.drarato.identity.R;
import com.drarato.identity.readcard.NFCState;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Keeps this class from being removed or renamed when the app is shrunk.
 */
@Keep
public class NfcUtil {

    /**
     * 检查当前机型是否在受限机型列表中
     *
     * @return true 为有问题
     */
    private static boolean isLimitModel(Activity context) {
        try {
            String[] denylist = context.getResources().getStringArray(R.array.token_cloud_ic_read_error_nfc_device_list);
            // Spaces are removed and the text is lowercased, and each denylist entry is normalized
            // the same way, so "Pixel 7" and "pixel7" become the same value, and every model
            // starting with "pixel" returns true.
            String buildModel = Build.MODEL.toLowerCase(Locale.ROOT).replaceAll(" ", "");
            if (buildModel.startsWith("Pixel") || buildModel.startsWith("pixel")) {
                return true;
            }
            for (String model : denylist) {
                String deny = model.toLowerCase(Locale.ROOT).replaceAll(" ", "");
                if (buildModel.equals(deny)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A failure here, such as a missing array resource, counts as not restricted, so the
            // NFC checks go on.
            return false;
        }
        return false;
    }

    public static NFCState isSupportNFC(Activity context) {
        if (null == context || isLimitModel(context)) {
            return NFCState.NOT_SUPPORT;
        }
        NfcAdapter mNfcAdapter;
        // 小米手机需通过 AppOpsManager 检测 NFC 权限是否开启
        boolean miuiPermission = true;
        if (Build.BRAND.contains("mi")) {
            // This starts out false, so any exception in the reflective lookup below leaves it
            // false and leads to PERMISSION_OFF_MIUI.
            miuiPermission = false;
            try {
                AppOpsManager appOpsManager = null;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                }
                Class<?> appOpsManagerClass = appOpsManager.getClass();
                Method method = appOpsManagerClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                // Calls checkOpNoThrow reflectively with op code 10016 for this app's uid and
                // package. Only MODE_ALLOWED marks the permission as granted.
                int result = (int) method.invoke(appOpsManager, 10016, android.os.Process.myUid(), context.getPackageName());
                if (result == AppOpsManager.MODE_ALLOWED) {
                    miuiPermission = true;
                }
            } catch (Exception xiem) {
                xiem.printStackTrace();
            }
        }
        if (!miuiPermission) {
            return NFCState.PERMISSION_OFF_MIUI;
        }
        // No adapter means NOT_SUPPORT, an adapter that is present but disabled means CLOSED, and
        // otherwise the result is OPENED.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (mNfcAdapter == null) {
            return NFCState.NOT_SUPPORT;
        }

        if (!mNfcAdapter.isEnabled()) {
            return NFCState.CLOSED;
        }
        return NFCState.OPENED;
    }
}
