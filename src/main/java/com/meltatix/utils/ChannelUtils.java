/*
 * Reads the distribution channel and extra key-value info stored inside the installed APK. Each
 * public method first resolves the APK path from the context's ApplicationInfo.sourceDir and then
 * passes that file to ChannelReader. A missing or empty path gives null, and getChannelOrDefault
 * turns a null ChannelInfo into the caller's fallback.
 */
package com.meltatix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;
import java.util.Map;

/**
 * 获取渠道号
 */
public final class ChannelUtils {

    /**
     * Only static helpers; the private constructor blocks instantiation.
     */
    private ChannelUtils() {}

    @Nullable
    public static String getExtraValue(@NonNull final Context context, @NonNull final String key) {
        // When the map cannot be read, null is returned just as for an absent key, so callers
        // cannot tell the two cases apart.
        final Map<String, String> extraInfo = getExtraInfoMap(context);
        if (extraInfo == null) {
            return null;
        }
        return extraInfo.get(key);
    }

    @Nullable
    private static String getApkPath(@NonNull final Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            return applicationInfo.sourceDir;
        }catch (Throwable throwable){}
        return null;
    }

    @Nullable
    public static String getChannel(@NonNull final Context context) {
        return getChannelOrDefault(context, null);
    }

    @Nullable
    public static String getChannelOrDefault(@NonNull final Context context, @NonNull final String defaultChannel) {
        final ChannelInfo channelInfo = readChannelInfo(context);
        // The default is used only when no ChannelInfo is read; a ChannelInfo whose channel is
        // null still returns null.
        return channelInfo == null ? defaultChannel : channelInfo.getChannel();
    }

    /**
     * 获取APK渠道号
     * @param context
     * @return [ChannelInfo]
     */
    @Nullable
    public static ChannelInfo readChannelInfo(@NonNull final Context context) {
        final String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.get(new File(apkPath));
    }

    @Nullable
    public static Map<String, String> getExtraInfoMap(@NonNull final Context context) {
        final String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.getMap(new File(apkPath));
    }
}
