/*
 * Runs a shell command off the main thread and returns its standard output as text, or "" on any
 * failure. Each overload starts the process and closes its stdin. It then drains stdout and stderr
 * on two StreamGobbler threads and waits for the process to exit. The collected stdout is read
 * only if the command succeeded, and the process is destroyed afterwards in every case.
 */
package com.jd.android.sdk.coreinfo.util;

import android.os.Build;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * 一般执行shell命令工具类
 */
public class CommandUtil {

    /**
     * 执行命令，不追加换行符
     */
    public static String handlerCommand(String command) {
        // Lines are joined with no separator, so output "a" then "b" comes back as "ab".
        return handlerCommand(command, false);
    }

    public static String handlerCommand(String command, boolean appendLineSeparator) {
        Process process = null;
        String result = "";
        try {
            // A call from the main thread returns "" at once without starting a process, so the UI
            // thread never blocks on a command.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return result;
            }
            process = Runtime.getRuntime().exec(command);
            process.getOutputStream().close();
            final StreamGobbler inputGobbler = new StreamGobbler(process.getInputStream(), appendLineSeparator);
            inputGobbler.start();
            // Stderr is drained even though it is discarded, so a command that writes a lot to it
            // cannot fill the pipe and stall.
            final StreamGobbler errorGobbler = new StreamGobbler(process.getErrorStream(), false);
            errorGobbler.start();

            boolean finished;
            if (Build.VERSION.SDK_INT >= 26) {
                // The timed wait exists only from API 26; output is read only if the process exits
                // with code 0 within 2 seconds.
                finished = process.waitFor(2, TimeUnit.SECONDS);
                if (finished && process.exitValue() == 0) {
                    result = inputGobbler.getOutput();
                }
            } else {
                // There is no timeout here. The call blocks until the command exits, and only exit
                // code 0 counts as success.
                finished = process.waitFor() == 0;
                if (finished) {
                    result = inputGobbler.getOutput();
                }
            }
        } catch (Throwable e) {
            // 忽略执行异常，返回已有结果
        } finally {
            if (process != null) {
                // Destroying the process after a timed-out wait stops a command that is still
                // running.
                process.destroy();
            }
        }
        return result;
    }

    /**
     * 执行命令及其参数
     */
    public static String handlerCommand(String[] cmds, boolean appendLineSeparator) {
        Process process = null;
        String result = "";
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return result;
            }
            // Each array element is passed as one argument, so nothing is split on spaces as in
            // the single-string form.
            process = new ProcessBuilder(cmds).start();
            process.getOutputStream().close();

            final StreamGobbler inputGobbler = new StreamGobbler(process.getInputStream(), appendLineSeparator);
            inputGobbler.start();
            final StreamGobbler errorGobbler = new StreamGobbler(process.getErrorStream(), false);
            errorGobbler.start();

            boolean finished;
            if (Build.VERSION.SDK_INT >= 26) {
                finished = process.waitFor(2, TimeUnit.SECONDS);
                if (finished && process.exitValue() == 0) {
                    result = inputGobbler.getOutput();
                }
            } else {
                finished = process.waitFor() == 0;
                if (finished) {
                    result = inputGobbler.getOutput();
                }
            }
        } catch (Throwable e) {
            // 忽略执行异常，返回已有结果
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }
}
