// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Xlog): the real appender is a native library
// that no registry serves. This one appends each line as text to <logDir>/<prefix>.xlog (no
// compression or encryption) and echoes it to logcat when the console is open; called members only.
package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final String[] LEVELS = {"V", "D", "I", "W", "E"};

    private static boolean consoleOpen;
    private static long maxFileSize;
    private static int openLevel = LEVEL_VERBOSE;
    private static File logFile;

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void setMaxFileSize(long size) {
        maxFileSize = size;
    }

    /** Old files are not swept here; the age is accepted for the caller's sake. */
    public static void setMaxAliveTime(long seconds) {
    }

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String namePrefix, int cacheDays, String pubKey) {
        openLevel = level;
        File dir = new File(logDir);
        dir.mkdirs();
        logFile = new File(dir, namePrefix + ".xlog");
    }

    public void logWrite2(int level, String tag, String fileName, String funcName, int line,
                          int pid, long tid, long mainTid, String log) {
        if (level < openLevel) {
            return;
        }
        String name = LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))];
        if (consoleOpen) {
            Log.println(level + Log.VERBOSE, tag, log);
        }
        synchronized (Xlog.class) {
            if (logFile == null) {
                return;
            }
            if (maxFileSize > 0 && logFile.length() > maxFileSize) {
                logFile.renameTo(new File(logFile.getPath() + ".1"));
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try (FileWriter out = new FileWriter(logFile, true)) {
                out.write("[" + name + "][" + time + "][" + pid + ", " + tid + "][" + tag + "] " + log + "\n");
            } catch (IOException ignored) {
                // a line that can't be written is dropped, as the native appender does
            }
        }
    }

    /** Lines are written as they come, so there is nothing to flush. */
    public void appenderFlush(boolean isSync) {
    }
}
