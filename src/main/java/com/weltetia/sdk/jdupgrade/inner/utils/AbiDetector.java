/*
 * Reports which native code an installed app ships by opening its own APK as a zip archive and
 * scanning entry paths for 64-bit and 32-bit ABI folders under lib/. It returns "32+64", "32" or
 * "64", and an APK with no native library folders or any failure while reading falls to "64".
 */
package com.weltetia.sdk.jdupgrade.inner.utils;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * AbiDetector检测工具类
 */
public class AbiDetector {
    public static String getAbiType(Context context) {
        String apkPath = null;
        String abi = null;
        ZipFile zf = null;
        try {
            apkPath = context.getApplicationInfo().sourceDir;
            Logger2.logInfo("AbiUtil", "getApkPath: " + apkPath);
            zf = new ZipFile(apkPath);
            boolean lib32 = false, lib64 = false;
            // The loop stops once both kinds have been seen. Matching is by substring, so any
            // entry whose path contains one of the folder names counts.
            for (Enumeration<? extends ZipEntry> entries = zf.entries(); entries.hasMoreElements(); ) {
                String entry = entries.nextElement().toString();
                if (lib32 && lib64) {
                    break;
                }
                // A 64-bit hit skips the 32-bit test for that entry through continue.
                if (entry.contains("lib/arm64-v8a/") || entry.contains("lib/x86_64/") || entry.contains("lib/mips64/")) {
                    lib64 = true;
                    continue;
                }
                if (entry.contains("lib/armeabi/") || entry.contains("lib/armeabi-v7a/") || entry.contains("lib/x86/") || entry.contains("lib/mips/")) {
                    lib32 = true;
                }
            }

            if (lib32 && lib64) {
                abi = "32+64";
            } else if (lib32) {
                abi = "32";
            } else {
                // Example: an APK with only lib/arm64-v8a/ entries, or with no lib entries at all,
                // ends here as "64".
                abi = "64";
            }
        } catch (Throwable t) {
            t.printStackTrace();
            abi = "64";
        } finally {
            // The archive is closed on every path, and a failure while closing is ignored so the
            // computed result is still returned.
            if (zf != null) {
                try {
                    zf.close();
                } catch (Throwable ignored) {
                }
            }
        }

        return abi;
    }
}
