/*
 * Runs external commands and reads their output, and also provides hashing, formatting, conversion
 * and stack-trace helpers. Each exec method starts the process and hands stderr to drainAsync, so
 * a background task consumes it while stdout is read on the calling thread. Afterwards, finally
 * closes the streams; the Scanner-based methods also destroy the process. The line readers stop at
 * a line limit or at the first match. Two ThreadLocal formatters give each thread its own
 * DateFormat and DecimalFormat, and mainHandler is created on the first post from a background
 * thread.
 */
package com.jd.stat.common.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jd.stat.network.TaskExecutor;
import com.jd.stat.security.SecurityConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SecurityUtil {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance. It always formats
     * as year-month-day with 24-hour time, in English and the GMT+8 zone.
     */
    private static ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return df;
        }
    };

    /**
     * The "0.0" pattern with the English locale always gives one decimal digit and a dot
     * separator. The catch covers a number instance that is not a DecimalFormat and makes one
     * directly.
     */
    private static ThreadLocal<DecimalFormat> decimalFormat = new ThreadLocal<DecimalFormat>() {
        @Override
        protected DecimalFormat initialValue() {
            try {
                DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
                format.applyPattern("0.0");
                return format;
            } catch (Exception e) {
                return new DecimalFormat("0.0");
            }
        }
    };

    /**
     * Created by runOnMainThread on first use and reused after that.
     */
    private static Handler mainHandler;

    /**
     * Runs the argument array directly, with no shell, and collects trimmed, non-empty stdout
     * lines until maxLines are gathered. Any error while reading is rethrown as IOException. The
     * limit is checked after each add, so a maxLines of 0 or less still returns one line.
     */
    public static List<String> execLinesLimited(String[] commandAndArgs, int maxLines) throws IOException {
        List<String> result = new ArrayList<>();
        Process process = Runtime.getRuntime().exec(commandAndArgs);
        InputStream errorStream = process.getErrorStream();
        Scanner scanner = null;
        try {
            // stderr must be consumed at the same time; otherwise a process that writes a lot of
            // error output can fill its pipe and block, and the stdout read stalls.
            drainAsync(errorStream);
            scanner = new Scanner(process.getInputStream());
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine().trim();
                if (!TextUtils.isEmpty(line)) {
                    result.add(line);
                    if (result.size() >= maxLines) {
                        break;
                    }
                }
            }
        } catch (Throwable th) {
            throw new IOException(th);
        } finally {
            closeSafely(scanner);
            closeQuietly(errorStream);
            closeQuietly(process.getOutputStream());
            // destroy ends the process even when reading stopped early at the limit.
            process.destroy();
        }
        return result;
    }

    /**
     * On Android P and later, output goes through a shell grep, so grepFor is read as a grep
     * pattern and lines come back trimmed and non-empty. On older versions cmdPrefix runs without
     * a shell and lines are matched with a literal contains, untrimmed.
     */
    public static List<String> execGrepLimited(String cmdPrefix, final String grepFor, int lineLimit) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return execLinesLimited(new String[]{"/bin/sh", "-c", cmdPrefix + " | grep " + grepFor}, lineLimit);
        }

        List<String> lines = new ArrayList<>();
        Process process = Runtime.getRuntime().exec(cmdPrefix);
        Scanner scanner = null;
        InputStream errorStream = process.getErrorStream();
        try {
            drainAsync(errorStream);
            scanner = new Scanner(process.getInputStream());
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                if (line.contains(grepFor)) {
                    lines.add(line);
                }
                // The limit check runs on every line, not only on matches, so a lineLimit of 0 or
                // less stops after the first line and returns an empty list.
                if (lines.size() >= lineLimit) {
                    break;
                }
            }
        } catch (Throwable th) {
            throw new IOException(th);
        } finally {
            closeSafely(scanner);
            closeQuietly(errorStream);
            closeQuietly(process.getOutputStream());
            process.destroy();
        }
        return lines;
    }

    /**
     * Returns the first stdout line the filter accepts, or "" when none does or the filter is
     * null. The finally block still runs after the early return, so the process is destroyed.
     */
    public static String execFirstMatch(String command, LineFilter filter) throws IOException {
        Process process = Runtime.getRuntime().exec(command);
        Scanner scanner = null;
        InputStream errorStream = process.getErrorStream();
        try {
            drainAsync(errorStream);
            scanner = new Scanner(process.getInputStream());
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                if (filter != null && filter.accept(line)) {
                    return line;
                }
            }
        } catch (Throwable th) {
            throw new IOException(th);
        } finally {
            closeSafely(scanner);
            closeQuietly(errorStream);
            closeQuietly(process.getOutputStream());
            process.destroy();
        }
        return "";
    }

    /**
     * Reads all of the output. A null filter gives an empty list but still waits for the output to
     * end.
     */
    public static List<String> execMatchingLines(String command, LineFilter filter) throws IOException {
        List<String> matches = new ArrayList<>();
        Process process = Runtime.getRuntime().exec(command);
        Scanner scanner = null;
        InputStream errorStream = process.getErrorStream();
        try {
            drainAsync(errorStream);
            scanner = new Scanner(process.getInputStream());
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                if (filter != null && filter.accept(line)) {
                    matches.add(line);
                }
            }
        } catch (Throwable th) {
            throw new IOException(th);
        } finally {
            closeSafely(scanner);
            closeQuietly(errorStream);
            closeQuietly(process.getOutputStream());
            process.destroy();
        }
        return matches;
    }

    /**
     * Discards lines until one is accepted or the output ends, then destroys the process.
     */
    public static void execUntilMatch(String command, LineFilter filter) throws IOException {
        Process process = Runtime.getRuntime().exec(command);
        Scanner scanner = null;
        InputStream errorStream = process.getErrorStream();
        try {
            drainAsync(errorStream);
            scanner = new Scanner(process.getInputStream());
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                if (filter != null && filter.accept(line)) {
                    return;
                }
            }
        } catch (Throwable th) {
            throw new IOException(th);
        } finally {
            closeSafely(scanner);
            closeQuietly(errorStream);
            closeQuietly(process.getOutputStream());
            process.destroy();
        }
    }

    /**
     * True when the command started and its stdout was read to the end without IOException; the
     * exit code is not checked. An IOException, such as a command that cannot start, gives false
     * with no log, while other throwables are logged.
     */
    public static boolean execSucceeds(String command) {
        try {
            execAndRead(command);
            return true;
        } catch (IOException ignored) {

        } catch (Throwable throwable) {
            JLogUtils.logObjectVerbose("JDMob.Security.Util", throwable);
        }

        return false;
    }

    /**
     * Returns all of stdout as one string once the stream ends. Runtime.exec(String) splits the
     * command on whitespace, so arguments cannot contain spaces. The process is neither waited for
     * nor destroyed here.
     */
    public static String execAndRead(String command) throws IOException {
        Process process = Runtime.getRuntime().exec(command);
        InputStream inputStream = process.getInputStream();
        InputStream errorStream = process.getErrorStream();
        try {
            drainAsync(errorStream);
            return readStream(inputStream);
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(errorStream);
        }
    }

    /**
     * Like execAndRead, but the argument array is passed as given, so an argument may contain
     * spaces.
     */
    public static String execAndReadOutput(String[] commandAndArgs) throws IOException {
        Process process = Runtime.getRuntime().exec(commandAndArgs);
        InputStream inputStream = process.getInputStream();
        InputStream errorStream = process.getErrorStream();
        try {
            drainAsync(errorStream);
            return readStream(inputStream);
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(errorStream);
        }
    }

    /**
     * On Android P and later, returns grep's raw output, including its trailing newline. Older
     * versions join the matching lines with "\n" and leave no trailing newline.
     */
    public static String execGrep(String cmdPrefix, final String grepFor) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return execAndReadOutput(new String[]{"/bin/sh", "-c", cmdPrefix + " | grep " + grepFor});
        }

        List<String> lines = execMatchingLines(cmdPrefix, new SecurityUtil.LineFilter() {
            @Override
            public boolean accept(String line) {
                return line.contains(grepFor);
            }
        });
        // With no matches the result is ""; with one match, the line itself.
        if (lines.size() == 0) {
            return "";
        }
        if (lines.size() == 1) {
            return (String) lines.get(0);
        }
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line);
            sb.append("\n");
        }
        // Drops the last separator: for lines "a" and "b" the builder holds "a\nb\n" and the
        // result is "a\nb".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Blocks until read reports the end of the stream; a count of 0 is also treated as the end. A
     * null stream gives "".
     */
    private static String readStream(InputStream inStream) throws IOException {
        if (inStream == null) {
            return "";
        }
        // All bytes are collected first and decoded once with the default charset.
        byte[] data = new byte[512];
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        while (true) {
            int count = inStream.read(data);
            if (count <= 0) {
                return sb.toString();
            }
            sb.write(data, 0, count);
        }
    }

    /**
     * Reads everything and discards it. Errors are logged, not thrown, since this runs as a
     * background task with no caller to handle them.
     */
    private static void clearStream(InputStream inStream) {
        try {
            readStream(inStream);
        } catch (Throwable th) {
            JLogUtils.logTaggedError("JDMob.Security.Util", "clearErrorStream error", th);
        }
    }

    /**
     * Any failure, including a command that cannot start, returns "".
     */
    public static String execQuietly(String command) {
        try {
            return execAndRead(command);
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * The stream is read on a TaskExecutor task instead of the caller's thread. If the task cannot
     * be submitted, the failure is logged and the stream is left unread.
     */
    public static void drainAsync(final InputStream inputStream) {
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    SecurityUtil.clearStream(inputStream);
                }
            });
        } catch (Throwable th) {
            JLogUtils.logObjectVerbose("JDMob.Security.Util", th);
        }
    }

    /**
     * Each stream is closed through closeSafely, so one failure does not stop the rest.
     */
    public static void closeAll(Closeable... streams) {
        for (Closeable stream : streams) {
            closeSafely(stream);
        }
    }

    /**
     * Catches any Throwable and logs it, unlike closeQuietly, which catches only IOException, logs
     * nothing and lets other throwables through.
     */
    public static void closeSafely(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Throwable e) {
                JLogUtils.logTaggedThrowableVerbose("JDMob.Security.Util", e);
            }
        }
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Compares the id of the current thread with the id of the main Looper's thread.
     */
    public static boolean isMainThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    /**
     * On the main thread, r runs before this returns; otherwise it is queued on the main Looper
     * and this returns at once. Throwables from an inline run are logged, not rethrown.
     */
    public static void runOnMainThread(Runnable r) {
        try {
            if (isMainThread()) {
                r.run();
                return;
            }
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(r);
        } catch (Throwable th) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.Util", th);
        }
    }

    /**
     * Reads with the platform default charset. bufferVolume is the buffer size in chars, and
     * BufferedReader rejects a value of 0 or less. The caller must close the reader.
     */
    public static BufferedReader openBufferedReader(File file, int bufferVolume) throws IOException {
        return new BufferedReader(new InputStreamReader(new FileInputStream(file)), bufferVolume);
    }

    /**
     * Invalid patterns are skipped without notice, so the list can be shorter than the input and
     * positions may not match.
     */
    public static List<Pattern> compileRegexList(Collection<String> patterns) {
        List<Pattern> regexes = new ArrayList(patterns.size());
        for (String pattern : patterns) {
            try {
                regexes.add(Pattern.compile(pattern));
            } catch (Throwable e) {
            }
        }
        return regexes;
    }

    /**
     * As with compileRegexList, invalid entries are dropped and the result can be shorter than the
     * array.
     */
    public static List<Pattern> compileRegexArray(String[] regexes) {
        List<Pattern> patterns = new ArrayList<>(regexes.length);
        for (String regex : regexes) {
            try {
                patterns.add(Pattern.compile(regex));
            } catch (Throwable e) {
            }
        }
        return patterns;
    }

    public static String currentDateTime() {
        long now = System.currentTimeMillis();
        DateFormat df = dateFormat.get();
        return df.format(new Date(now));
    }

    /**
     * Takes microseconds: 1500000 becomes 1.5 and is formatted as "1.5".
     */
    public static String formatSeconds(double micro) {
        return decimalFormat.get().format(micro / 1000000.0d);
    }

    public static String formatDate(long ts) {
        DateFormat df = dateFormat.get();
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is
        // formatted the same way as a Date.
        return df.format(ts);
    }

    /**
     * Every value is stored as String.valueOf, so numbers become strings and null values become
     * "null". A null map throws inside the try, and the result is "{}".
     */
    public static String mapToJson(Map map) {
        JSONObject obj = new JSONObject();
        try {
            for (Object key : map.keySet()) {
                obj.put(String.valueOf(key), String.valueOf(map.get(key)));
            }
        } catch (Throwable th) {
        }
        return obj.toString();
    }

    public static String valueOrDefault(Object cfgVal, String defaultVal) {
        // Non-null values of any type are turned into text with String.valueOf.
        return cfgVal == null ? defaultVal : String.valueOf(cfgVal);
    }

    public static String appendIf(boolean cond, String str, String append) {
        return cond ? str + append : str;
    }

    /**
     * Only String and Integer are converted; a Long, a Double or a string such as " 12" or "12a"
     * returns defaultValue.
     */
    public static int toIntOrDefault(Object obj, int defaultValue) {
        try {
            if (obj instanceof String) {
                return Integer.parseInt((String) obj);
            } else if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            }
            return defaultValue;
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    public static int toInt(Object obj) {
        // A null obj throws NullPointerException instead of returning a default; other values that
        // cannot be converted give 0.
        Objects.requireNonNull(obj);
        return toIntOrDefault(obj, 0);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * md5Hex produces uppercase hex, which is lowercased here; a null from md5Hex is passed on.
     */
    public static String md5LowerHex(byte[] bytes) {
        String md5 = md5Hex(bytes);
        if (md5 != null) return md5.toLowerCase();
        return null;
    }

    /**
     * Hashes the default-charset bytes of j and returns 32 uppercase hex chars, or null on
     * failure.
     */
    public static String md5UpperHex(String j) {
        char strDigest[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = j.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int temp = md.length;
            char result[] = new char[temp * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is widened to int with its sign, and & 0xf keeps just the nibble: byte
                // -1 (0xFF) >>> 4 is 0x0FFFFFFF, and & 0xf gives 15, so 'F'.
                result[k++] = strDigest[byte0 >>> 4 & 0xf];
                result[k++] = strDigest[byte0 & 0xf];
            }
            return new String(result);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same nibble-to-hex encoding as md5UpperHex, but over raw bytes with no charset step.
     */
    public static String md5Hex(byte[] data) {
        char strDigest[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(data);
            byte[] md = mdTemp.digest();
            int temp = md.length;
            char result[] = new char[temp * 2];
            int k = 0;
            for (byte byte0 : md) {
                result[k++] = strDigest[byte0 >>> 4 & 0xf];
                result[k++] = strDigest[byte0 & 0xf];
            }
            return new String(result);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lowercase variant of md5UpperHex; on failure the message is logged and null returned.
     */
    public static String md5LowerHexString(String j) {
        char strDigest[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] strTemp = j.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int temp = md.length;
            char result[] = new char[temp * 2];
            int k = 0;
            for (byte byte0 : md) {
                result[k++] = strDigest[byte0 >>> 4 & 0xf];
                result[k++] = strDigest[byte0 & 0xf];
            }
            return new String(result);

        } catch (Exception e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.Util", e.getMessage());
        }
        return null;
    }

    /**
     * "abc" becomes "ab"; null, "" and single-character strings give "".
     */
    public static String dropLastChar(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        if (str.length() > 1) {
            return str.substring(0, str.length() - 1);
        }

        return "";
    }

    public static String urlEncode(String str) {
        try {
            // Form encoding: a space becomes "+". A null str throws, and that is turned into "".
            return URLEncoder.encode(str, "UTF-8");
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Returns 64 uppercase hex chars of the SHA-256 of the default-charset bytes, or null on
     * failure.
     */
    public static String sha256Hex(String str) {
        char strDigest[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = str.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("sha-256");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int temp = md.length;
            char result[] = new char[temp * 2];
            int k = 0;
            for (byte byte0 : md) {
                result[k++] = strDigest[byte0 >>> 4 & 0xf];
                result[k++] = strDigest[byte0 & 0xf];
            }
            return new String(result);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each pair of hex digits becomes one char from 0 to 255, so "41" gives char 65. An odd length
     * makes substring throw, which is logged, and "" is returned.
     */
    public static String hexToString(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i += 2) {
                int v = Integer.parseInt(s.substring(i, i + 2), 16);
                sb.append((char) v);
            }
            return sb.toString();
        } catch (Throwable th) {
            JLogUtils.logTaggedThrowable("JDMob.Security.Util", th);
            return "";
        }
    }

    /**
     * Returns 40 uppercase hex chars of the SHA-1 of the default-charset bytes, or null on
     * failure.
     */
    public static String sha1Hex(String str) {
        char strDigest[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = str.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("sha-1");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int temp = md.length;
            char result[] = new char[temp * 2];
            int k = 0;
            for (byte byte0 : md) {
                result[k++] = strDigest[byte0 >>> 4 & 0xf];
                result[k++] = strDigest[byte0 & 0xf];
            }
            return new String(result);

        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isValidIdFormat(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // String.split drops trailing empty parts, so "a-b-" counts 2 parts while "a--b" counts 3.
        int segments = 3;
        if (SecurityConfig.getInstance().isExtendedFormat()) {
            segments = 4;
        }
        String split[] = str.split("-");
        if (split.length == segments) {
            return true;
        }

        return false;
    }

    public static boolean hasTwoSegments(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // "a-b" passes; "-b" fails because part 0 is empty; "a-" fails because split gives only
        // ["a"].
        String split[] = str.split("-");
        if (split.length > 1
                && !TextUtils.isEmpty(split[0])
                && !TextUtils.equals("", split[0])
                && !TextUtils.equals("", split[0])
                && !TextUtils.isEmpty(split[1])) {

            return true;
        }

        return false;
    }

    /**
     * Builds "class|method" pairs joined by "|", starting at frame skip. With no Throwable, a new
     * one made here is used and one more frame is skipped. The loop ends at index min(length - 1,
     * 3), so with 10 frames and skip 1 it writes frames 1, 2 and 3.
     */
    public static String getCallerSummaryFrom(Throwable from, int skip) {
        if (skip < 0) {
            skip = 0;
        }

        if (from == null) {
            from = new Throwable();
            skip = skip + 1;
        }
        StackTraceElement[] stes = from.getStackTrace();
        StringBuilder sb = new StringBuilder();
        if (stes.length > skip) {
            for (int i = skip; i < stes.length; i++) {
                StackTraceElement ste = stes[i];
                sb.append(ste.getClassName() + "|" + ste.getMethodName());
                if (i == Math.min(stes.length - 1, 3)) {
                    break;
                } else {
                    sb.append("|");
                }
            }
        }
        return sb.toString();
    }


    /**
     * Same as getCallerSummaryFrom with skip 0: with a Throwable, frames 0 to 3 at most.
     */
    public static String getCallerSummary(Throwable from) {
        int skip = 0;
        if (from == null) {
            from = new Throwable();
            skip = 1;
        }
        StackTraceElement[] stes = from.getStackTrace();
        StringBuilder sb = new StringBuilder();
        if (stes.length > skip) {
            for (int i = skip; i < stes.length; i++) {
                StackTraceElement ste = stes[i];
                sb.append(ste.getClassName() + "|" + ste.getMethodName());
                if (i == Math.min(stes.length - 1, 3)) {
                    break;
                } else {
                    sb.append("|");
                }
            }
        }
        return sb.toString();
    }

    /**
     * A negative maxLength becomes 0. A truncated result gets "..." added, so it can be up to
     * maxLength + 3 chars long. On failure the exception's message is returned, which may be null.
     */
    public static String stackTraceToStringLimited(Throwable ex, int maxLength) {
        if (maxLength < 0) {
            maxLength = 0;
        }
        try {
            ByteArrayOutputStream stackBuffer = new ByteArrayOutputStream();
            PrintWriter pw = new PrintWriter(stackBuffer);
            ex.printStackTrace(pw);
            pw.flush();
            String st = stackBuffer.toString();
            pw.close();
            if (st.length() > maxLength) {
                return st.substring(0, maxLength) + "...";
            } else {
                return st;
            }
        } catch (Throwable th) {
            return ex.getMessage();
        }
    }

    public static String stackTraceToString(Throwable ex) {
        // With Integer.MAX_VALUE as the limit, the length check can never be true, so the trace is
        // returned whole.
        return stackTraceToStringLimited(ex, Integer.MAX_VALUE);
    }

    public static String callOrDefault(Callable<String> call, String defaultValue) {
        try {
            // Any Throwable, checked or unchecked, returns defaultValue.
            return call.call();
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }

    /**
     * A null iterable gives "". The separator goes only between items, so ["a","b"] with "," gives
     * "a,b"; a null item is written as "null".
     */
    public static String join(String separator, Iterable<? extends CharSequence> params) {
        if (params == null) {
            return "";
        } else {
            Iterator it = params.iterator();
            StringBuffer sb = new StringBuffer();
            while (it.hasNext()) {
                sb.append((CharSequence) it.next());
                if (it.hasNext()) {
                    sb.append(separator);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Line predicate used by the exec methods to pick or stop at stdout lines.
     */
    public interface LineFilter {
        boolean accept(String str);
    }
}
