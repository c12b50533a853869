/*
 * Reads the device's secure-settings android_id value in three independent ways, and each returns
 * an empty string when an exception is caught. The first reads the value from the static settings
 * cache that Settings.Secure keeps in this process, using reflection. The second acquires the
 * settings content provider through ActivityThread and sends a raw binder call whose parcel layout
 * depends on the API level. The third uses the public ContentResolver.call path. The two
 * reflective readers first check SecurityConfig and return "" when reading is disallowed; the
 * methods share no state.
 */
package com.jd.stat.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.security.SecurityConfig;
import reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class AndroidIdGetter {
    /**
     * Walks Settings.Secure.sNameValueCache to its mValues map and looks up "android_id"; if the
     * map has no entry the result is null rather than "".
     */
    public static String readCachedAndroidId() {
        if (!SecurityConfig.getInstance().canReadAndroidId()) {
            return "";
        }

        String androidId = "";
        try {
            Field findField = ReflectUtil.findField(Settings.Secure.class, "sNameValueCache");
            findField.setAccessible(true);
            Object sNameValueCache = findField.get(null);
            Field mValuesField = ReflectUtil.findField(sNameValueCache.getClass(), "mValues");
            mValuesField.setAccessible(true);

            // Below API 19 the map is never read, so the method returns "".
            if (Build.VERSION.SDK_INT >= 19) {
                Map mValues = (Map) mValuesField.get(sNameValueCache);
                androidId = (String) mValues.get("android_id");
            }
        } catch (Throwable throwable) {
            JLogUtils.logTaggedMessage("JDMob.Security.AndroidIdGetter", "addHiddenApiExemptions getAndroidIdTwo error : " + throwable);
        }
        return androidId;
    }

    @SuppressLint("SoonBlockedPrivateApi")
    public static String readAndroidIdViaProvider(Context context) {
        if (!SecurityConfig.getInstance().canReadAndroidId()) {
            return "";
        }

        String androidId = "";
        Parcel request = null;
        Parcel reply = null;
        Class<?> activityThreadClass = null;
        Object currentActivityThread = null;
        Object contentProvider = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            currentActivityThread = currentActivityThreadMethod.invoke((Object) null);

            Method acquireProviderMethod = activityThreadClass.getMethod("acquireProvider", Context.class, String.class, Integer.TYPE, Boolean.TYPE);
            // The arguments are the authority "settings", user id 0 and a stable reference; the
            // returned proxy's mRemote field is the binder used below.
            contentProvider = acquireProviderMethod.invoke(currentActivityThread, context, "settings", 0, true);

            Class<?> contentProviderClass = Class.forName("android.content.IContentProvider");
            Field mRemoteField = contentProvider.getClass().getDeclaredField("mRemote");
            mRemoteField.setAccessible(true);
            IBinder mRemote = (IBinder) mRemoteField.get(contentProvider);

            request = Parcel.obtain();
            // The interface token must match the provider's descriptor, or the remote side rejects
            // the transaction.
            request.writeInterfaceToken("android.content.IContentProvider");

            // The argument layout of IContentProvider.call differs between API levels
            if (Build.VERSION.SDK_INT >= 31) {
                // From API 31 an AttributionSource comes first, followed by authority, method, key
                // and extras.
                context.getAttributionSource().writeToParcel(request, 0);
                request.writeString("settings");
                request.writeString("GET_secure");
                request.writeString("android_id");
                request.writeBundle(Bundle.EMPTY);
            } else if (Build.VERSION.SDK_INT == 30) {
                // On API 30 the package name and a null attribution tag come before the authority.
                request.writeString(context.getPackageName());
                request.writeString(null);
                request.writeString("settings");
                request.writeString("GET_secure");
                request.writeString("android_id");
                request.writeBundle(Bundle.EMPTY);
            } else if (Build.VERSION.SDK_INT == 29) {
                request.writeString(context.getPackageName());
                request.writeString("settings");
                request.writeString("GET_secure");
                request.writeString("android_id");
                request.writeBundle(Bundle.EMPTY);
            } else {
                // Before API 29 there is no authority argument: only package, method, key and
                // extras.
                request.writeString(context.getPackageName());
                request.writeString("GET_secure");
                request.writeString("android_id");
                request.writeBundle(Bundle.EMPTY);
            }

            reply = Parcel.obtain();
            // The transaction code is read from IContentProvider itself, so it follows the running
            // platform's value.
            Field callTransactionField = ReflectUtil.findField(contentProviderClass, "CALL_TRANSACTION");

            mRemote.transact((Integer) callTransactionField.get(null),
                    request,
                    reply,
                    0);

            // readException throws if the provider wrote an error, so it must come before
            // readBundle; that error lands in the catch below.
            reply.readException();
            Bundle result = reply.readBundle();

            // The setting is returned under the "value" key; a null bundle causes an exception
            // that is caught, so the method returns "".
            androidId = result.getString("value");
        } catch (Exception e) {
            JLogUtils.logTaggedMessage("JDMob.Security.AndroidIdGetter", "getAndroidIdFive error : " + e);
        } finally {
            if (reply != null) {
                reply.recycle();
            }
            if (request != null) {
                request.recycle();
            }
            // Releases the stable reference taken by acquireProvider once the call is done.
            if (contentProvider != null) {
                // The release has its own try so that a failure here is only logged and does not
                // replace the value already read.
                try {
                    activityThreadClass.getMethod("releaseProvider", Class.forName("android.content.IContentProvider"), Boolean.TYPE)
                            .invoke(currentActivityThread, contentProvider, true);
                } catch (Throwable e) {
                    JLogUtils.logTaggedMessage("JDMob.Security.AndroidIdGetter", "releaseProvider error : " + e);
                }
            }
        }
        return androidId;
    }

    /**
     * Uses the public resolver call and does not check SecurityConfig; any exception, including a
     * null result bundle, is silently dropped and "" is returned.
     */
    public static String readAndroidIdViaResolver(Context context) {
        String androidId = "";
        try {
            Bundle result = context.getContentResolver()
                    .call(Uri.parse("content://settings/secure"),
                            "GET_secure",
                            "android_id",
                            new Bundle());
            androidId = result.getString("value");
        } catch (Exception ignore) {
        }
        return androidId;
    }
}
