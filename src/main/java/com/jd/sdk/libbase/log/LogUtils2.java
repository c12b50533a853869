/*
 * Static logging front end. Each level method first prefixes the tag. When file output is on and
 * fileLevel is at or below the message level, it formats a line and appends it to a per-day file
 * in logDir. Separately, when console output is on and consoleLevel passes, it forwards the call
 * to the Logger2. init replaces the defaults (file off, console on with a DefaultLogger, fileLevel
 * DEBUG, consoleLevel VERBOSE) from a LogConfig and then prunes old files. File appends are
 * serialized by fileLock, and the short names such as d, e and inFile only delegate.
 */
package com.jd.sdk.libbase.log;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.context.AppContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LogUtils2 {

    /**
     * Levels rise with severity, and a threshold lets a message through when threshold <= level.
     */
    public static final int VERBOSE = 1;

    public static final int DEBUG = 2;

    public static final int INFO = 3;

    public static final int WARN = 4;

    public static final int ERROR = 5;

    public static final int ASSERT = 6;

    public static int fileLevel = DEBUG;
    public static int consoleLevel = VERBOSE;

    public static LogConfig config;

    /**
     * SimpleDateFormat is not thread-safe and these instances are shared; the time format is used
     * outside fileLock, so it is used only while holding its own monitor.
     */
    @SuppressLint("SimpleDateFormat")
    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS: ");

    /**
     * Used only by newLogFileName, which is only called inside fileLock, so its accesses are
     * already serialized.
     */
    @SuppressLint("SimpleDateFormat")
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static Logger2 logger = new DefaultLogger();

    /**
     * Gates console forwarding and logLong only; file writing is governed by fileEnabled alone.
     */
    public static boolean enabled = true;

    private static boolean fileEnabled = false;

    private static String logDir = null;

    /**
     * The prefix also starts log file names, so changing it leaves older files that
     * deleteExpiredLogs no longer matches.
     */
    public static String tagPrefix = "";

    private LogUtils2(){

    }

    /**
     * A null tag becomes just the prefix; for example, prefix "App-" with tag "Net" gives
     * "App-Net".
     */
    private static String prefixTag(String tag) {
        if (tag == null) {
            tag = "";
        }
        return tagPrefix + tag;
    }

    /**
     * The file and console checks are independent, so a message can go to one without the other,
     * and the Logger2 receives the already prefixed tag.
     */
    public static void debug(String tag, String msg) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= DEBUG) {
            String text = formatSimpleLine("D", tag, msg);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= DEBUG) {
            logger.debug(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= DEBUG) {
            String text = formatLogLine("D", tag, msg, tr);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= DEBUG) {
            logger.debug(tag, msg, tr);
        }
    }



    /**
     * Only files whose names start with logFilePrefix are considered. days of 0 removes every
     * matching file modified before now. days of 3 removes files older than 259,200,000 ms.
     */
    public static void deleteExpiredLogs(int days) {
        if (days < 0) {
            return;
        }
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists()) {
            return;
        }
        if (!dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        long cur = System.currentTimeMillis();
        for (File file : files) {
            long delta = cur - file.lastModified();
            String name = file.getName();
            boolean isProp = false;
            if(!TextUtils.isEmpty(name)) {
                isProp = name.startsWith(logFilePrefix());
            }

            // The 24L makes the product long, so large day counts do not overflow int arithmetic.
            if (isProp && delta > days * 24L * 3600 * 1000) {
                if(!file.delete()) {
                    // Results go through the normal error and info paths, so they can themselves
                    // reach the console and the log file.
                    error("LogUtils", ">>>删除日志失败 path:"+file.getAbsolutePath());
                }else {
                    info("LogUtils", ">>> delete log path:"+file.getAbsolutePath());
                }
            }
        }
    }

    //清空文件夹
    public static void clearLogDir() {
        // Starts rm -rf on logDir as a separate process without waiting for it, and only prints a
        // failure to start it.
        try {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec("rm -rf " + logDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void error(String tag, String msg) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= ERROR) {
            String text = formatSimpleLine("E", tag, msg);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= ERROR) {
            logger.error(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= ERROR) {
            String text = formatLogLine("E", tag, msg, tr);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= ERROR) {
            logger.error(tag, msg, tr);
        }
    }

    public static void error(String tag, Throwable tr) {
        // Logs the throwable with an empty message.
        error(tag, "", tr);
    }

    /**
     * Produces "<tagPrefix>imsdk-log-<yyyy-MM-dd>.log" from the local date, so all entries of one
     * day share a file.
     */
    private static String newLogFileName() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%s-%s.log", logFilePrefix(), dateFormat.format(new Date())));
        return sb.toString();
    }

    private static String logFilePrefix() {
        return tagPrefix + "imsdk-log";
    }

    private static String formatSimpleLine(String p, String tag, String msg) {
        return formatLogLine(p, tag, msg, null);
    }

    /**
     * The layout is time, priority letter, '/', tag, "(tid=… pid=…):", then either msg, or the
     * throwable text, ':', msg and a newline followed by its frames. A line looks like "…:
     * D/App-Net(tid=12 pid=3456):hello". writeToFile adds a second newline, so each entry is
     * followed by an empty line.
     */
    private static String formatLogLine(String p, String tag, String msg, Throwable tr) {
        StringBuilder sb = new StringBuilder();
        sb.append(getLogTime());
        sb.append(p).append('/').append(tag).append("(").append("tid=").append(Thread.currentThread().getId())
                .append(" pid=").append(Process.myPid()).append("):");
        if (tr != null) {
            sb.append(tr).append(":").append(msg).append("\n");
            sb.append(formatStackTrace(tr));
        } else {
            sb.append(msg);
        }
        sb.append("\n");
        return sb.toString();
    }

    private static String getLogTime() {
        long curTime = System.currentTimeMillis();
        Date date = new Date(curTime);
        synchronized (timeFormat) {
            return timeFormat.format(date);
        }
    }

    /**
     * The Throwable is never thrown; it only captures the caller's stack, whose top frame is this
     * method.
     */
    public static String currentStackTrace() {
        /** 这不是异常，这是为了取当前的调用栈，只是变通方案*/
        Throwable tr = new Throwable();
        return Log.getStackTraceString(tr);
    }

    /**
     * Writes one "Class.method(line)" per frame, without file names or any cause chain, and
     * returns an empty builder for null.
     */
    private static StringBuilder formatStackTrace(Throwable tr) {
        StringBuilder sb = new StringBuilder();
        if (null == tr) {
            return sb;
        }
        StackTraceElement[] stackArray = tr.getStackTrace();
        for (StackTraceElement element : stackArray) {
            sb.append(element.getClassName()).append(".").append(element.getMethodName()).append("(")
                    .append(element.getLineNumber()).append(")").append("\n");
        }
        return sb;
    }

    public static void info(String tag, String msg) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= INFO) {
            String text = formatSimpleLine("I", tag, msg);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= INFO) {
            logger.info(tag, msg);
        }
    }

    public static void info(String tag, String msg, Throwable tr) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= INFO) {
            String text = formatLogLine("I", tag, msg, tr);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= INFO) {
            logger.info(tag, msg, tr);
        }
    }

    /**
     * A null config is ignored and the previous settings stay. deleteExpiredLogs runs last so that
     * it uses the newly set logDir and tagPrefix.
     */
    public static void init(LogConfig config) {
        if (config == null) {
            return;
        }
        LogUtils2.config = config;
        logger = config.getLogger();
        // Console output stays off if the logger is null, even when the config enables it.
        enabled = config.isEnabled() && logger != null;
        fileEnabled = config.isFileEnabled();
        tagPrefix = config.getTagPrefix();
        logDir = config.getLogDir();
        fileLevel = config.getFileLevel();
        consoleLevel = config.getConsoleLevel();
        deleteExpiredLogs(config.getKeepDays());
    }



    final private static int MAX_LOG_LENGTH = 1500;

    /**
     * 日志总有长度限制, 所有超过1500的日志分段打印
     */
    public static void logLong(String tag, String msg) {
        // Returns when console output is off, even if file logging is on.
        if (!enabled) {
            return;
        }
        if(TextUtils.isEmpty(msg)){
            return;
        }
        if(msg.length() <= MAX_LOG_LENGTH) {
            debug(tag, msg);
            return;
        }
        // For 3200 characters, the loop logs 1500 as warn, then 1500 as debug, leaves 200 and
        // exits, and the 200 are logged as warn. For exactly 3000, it logs 1500 as warn and then
        // the remaining 1500 as warn.
        int index = 0;
        while (msg.length() > MAX_LOG_LENGTH) {
            String logContent = msg.substring(0, MAX_LOG_LENGTH);
            if (index == 0) {
                LogUtils2.warn(tag, logContent); //第一行log使用了明显的Level
            } else {
                LogUtils2.debug(tag, logContent);
            }

            msg = msg.substring(MAX_LOG_LENGTH);
            index++;
        }
        LogUtils2.warn(tag, msg); //最后一行用明显的，并且和Level 对应上

    }

    /**
     * Only logs at error level when called on the main thread; it never throws or blocks.
     */
    public static void warnIfOnMainThread(String tag, String name) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            LogUtils2.error(tag, "******method execute in mainThread, name is : " + name);
        }
    }



    public static void verbose(String tag, String msg) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= VERBOSE) {
            String text = formatSimpleLine("V", tag, msg);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= VERBOSE) {
            logger.verbose(tag, msg);
        }
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= VERBOSE) {
            String text = formatLogLine("V", tag, msg, tr);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= VERBOSE) {
            logger.verbose(tag, msg, tr);
        }
    }


    public static void warn(String tag, String msg) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= WARN) {
            String text = formatSimpleLine("W", tag, msg);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= WARN) {
            logger.warn(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        tag = prefixTag(tag);
        if (fileEnabled && fileLevel <= WARN) {
            String text = formatLogLine("W", tag, msg, tr);
            writeToFile(text);
        }

        if (enabled && consoleLevel <= WARN) {
            logger.warn(tag, msg, tr);
        }
    }



    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void v(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void exception(String tag, Throwable tr) {
        error(tag, tr);
    }

    public static void logException(String tag, Throwable tr) {
        error(tag, tr);
    }

    public static void errorWithException(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    /**
     * Goes through info, so it reaches the file only when fileEnabled is set and fileLevel is INFO
     * or lower.
     */
    public static void inFile(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * Serializes appends across threads so that entries from different threads are not interleaved
     * in the file.
     */
    private final static Lock fileLock = new ReentrantLock();
    /**
     * Returns silently when there is no Application or a permission is missing. It checks
     * READ_MEDIA_IMAGES on API 33 and up, otherwise WRITE_EXTERNAL_STORAGE, on every write.
     */
    private static void writeToFile(final String str) {
        Application application = AppContext.getApplication();
        if (application == null) {
            return;
        }

        String[] perms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
            };
        } else {
            perms = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(application, perm) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        String logFileName;
        File dir;
        fileLock.lock();
        FileWriter fileWriter = null;
        // A null logDir makes new File throw NullPointerException while the lock is held; the
        // finally block below still releases the lock.
        try {
            dir = new File(logDir);
            if (!dir.exists()) {
                // If the directory cannot be created, opening the writer fails with an IOException
                // that the catch below prints.
                dir.mkdirs();
            }
            // The name is recomputed on each write, so entries move to a new file when the date
            // changes.
            logFileName = newLogFileName();

            File file = new File(dir, logFileName);

            if (!file.exists()) {
                file.createNewFile();
            }
            // Opens in append mode and closes the file again after each entry, so the day's file
            // keeps growing.
            fileWriter = new FileWriter(file, true);
            fileWriter.append(str).append("\n");
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Unlocks in finally after the close attempt, so the lock is released even when an
            // exception escapes.
            fileLock.unlock();
        }
    }
}
