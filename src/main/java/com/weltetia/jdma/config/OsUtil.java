package com.weltetia.jdma.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.jdma.common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

public class OsUtil {

    private static int osVersionInt;

    private static String osVersionName;
    static String processName = "";
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(processName)) {
            processName = readProcessName(android.os.Process.myPid());
        }
        String mainProcessName = context.getPackageName();
        boolean result = !TextUtils.isEmpty(processName) && mainProcessName.equals(processName);
        return result;
    }
    public static String getOsVersionName() {
        if (AppEnvironment.baseInfo != null) {
            try {
                return AppEnvironment.baseInfo.getOsVersionName();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }
        if (!AppEnvironment.initialized) return "";
        if (TextUtils.isEmpty(osVersionName)) {
            osVersionName = Build.VERSION.RELEASE;
        }
        return osVersionName;
    }

    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        InputStreamReader fis = null;

        try {
            fis = new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"));
            reader = new BufferedReader(fis);
            char[] buffer = new char[64];

            reader.read(buffer);

            int i = 0;

            // cmdline is NUL-terminated; keep only the first argument
            for (; i < buffer.length; ++i) {
                if (buffer[i] == '\u0000') {
                    break;
                }
            }

            String name = new String(buffer, 0, i);
            return name;
        } catch (FileNotFoundException notFound) {
            LogUtil.d("OsUtil", notFound.toString());
        } catch (Throwable throwable) {
            LogUtil.d("OsUtil", throwable.toString());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable closeError) {
                    LogUtil.d("OsUtil", closeError.toString());
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }

        }

        return "";
    }
    public static int getOsVersionInt() {
        if (AppEnvironment.baseInfo != null) {
            return AppEnvironment.baseInfo.getOsVersionInt();
        }
        if (!AppEnvironment.initialized) return 0;
        if (osVersionInt == 0) {
            osVersionInt = Build.VERSION.SDK_INT;
        }
        return osVersionInt;
    }
}
