/*
 * Finds the name of the running process and compares names against it. getProcessName caches the
 * first lookup, which uses Application.getProcessName above API 28 and otherwise reads
 * /proc/<pid>/cmdline; isCurrentProcess falls back to a separate cmdline read through
 * readProcessCmdline when that cached name is empty.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jd.sentry.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProcessUtils {
    /**
     * Set by the first getProcessName call, even to an empty string, and returned from then on
     * without another lookup.
     */
    private static String cachedProcessName;

    /**
     * 通过proc读取进程名
     */
    public static String readProcessCmdline(int pid) {
        final String procFile = "/proc/" + pid + "/cmdline";
        InputStreamReader iStrm = null;
        BufferedReader bufReader = null;
        // A single read of up to 64 chars, so a longer name comes back cut at 64.
        char[] buffer = new char[64];
        int bytes = 0;
        try {
            iStrm = new InputStreamReader(new FileInputStream(procFile));
            bufReader = new BufferedReader(iStrm);
            bufReader.read(buffer);


            // cmdline ends each argument with a NUL and the unread tail of the buffer is also 0,
            // so counting to the first 0 keeps just the name; e.g. "com.app:push\0" gives
            // "com.app:push".
            for (int i = 0; i < buffer.length && buffer[i] != 0; i++) {
                bytes++;
            }
            return new String(buffer, 0, bytes);
        } catch (FileNotFoundException e) {
            e.getMessage();

        } catch (IOException e) {
            e.getMessage();
        } finally {
            try {
                if (iStrm != null) {
                    iStrm.close();
                }
            } catch (IOException e) {
                Log.e("ProcessUtil", e.getMessage());
            }
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return "";
    }

    public static String getProcessName(Context context) {
        if (null != cachedProcessName) {
            return cachedProcessName;
        }
        cachedProcessName = getCurrentProcessName(context);
        return cachedProcessName;
    }

    /**
     * 根据进程名判断是否是当前进程
     */
    public static boolean isCurrentProcess(String processName, Context context) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }

        String myProName = null;
        try {
            myProName = getProcessName(context);

            if (null == myProName || myProName.length() == 0) {
                myProName = "";
            }
        } catch (Throwable e) {
            myProName = "";
        }

        if (TextUtils.isEmpty(myProName)) {
            // This fallback read is not stored in the cache, so each call with an empty cached
            // name repeats it.
            myProName = readProcessCmdline(android.os.Process.myPid()).trim();
        }
        return processName.equals(myProName);
    }

    private static String getCurrentProcessName(Context context) {
        String processName = "";

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        int pid = android.os.Process.myPid();
        // The context is only checked here; a null context returns "" before /proc is tried.
        if ((context == null) || (pid <= 0)) {
            return "";
        }

        FileInputStream in = null;
        try {
            String fn = "/proc/" + pid + "/" + "cmdline";
            in = new FileInputStream(fn);
            byte[] buffer = new byte[128];
            int count = in.read(buffer);
            if (count > 0) {
                int len = count;
                for (int i = 0; i < count; i++) {
                    // A Java byte never exceeds 127, so this stops at the first NUL or negative
                    // byte, i.e. any non-ASCII byte; e.g. "com.app\0" with count 8 gives len 7.
                    if ((buffer[i] > 128) || (buffer[i] <= 0)) {
                        len = i;
                        break;
                    }
                }

                processName = new String(buffer, 0, len);
            }

        } catch (Throwable e) {
            e.getMessage();

        } finally {
            try {
                if (in != null) {
                    in.close();
                }

            } catch (Throwable e) {

            }
        }

        return processName == null ? "" : processName;
    }

    /**
     * 判断能否获取到当前进程名
     */
    public static boolean isMainProcess(Context context) {
        // The name passed in is the same cached name isCurrentProcess looks up, so this returns
        // true whenever that name is non-empty.
        return ProcessUtils.isCurrentProcess(ProcessUtils.getProcessName(
                context), context);
    }

}
