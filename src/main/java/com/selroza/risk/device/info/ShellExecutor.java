/*
 * Runs external commands and returns their standard output, and reads Android system properties by
 * reflection. Both command methods close stdin, drain stdout and stderr through StreamGobbler on
 * BiometricManager's executor, and wait for the process to exit. They keep stdout only on exit
 * code 0 and then destroy the process. They differ in how the command is parsed and in whether
 * they run on the main thread.
 */
package com.selroza.risk.device.info;

import android.os.Build;
import android.os.Looper;

import com.jd.android.sdk.coreinfo.util.StreamGobbler;
import com.selroza.risk.biometric.core.BiometricManager;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class ShellExecutor {
	private ShellExecutor(){
	}
	
	/**
	 * The holder class delays creating the instance until the first getInstance call.
	 */
	private static class SingletonHolder{
		private static final ShellExecutor INSTANCE = new ShellExecutor();
	}

	public static final ShellExecutor getInstance() {
		return SingletonHolder.INSTANCE;
	}

    public static String execShell(String cmd, boolean pt) {
        String output = "";
        Process process = null;
        try {
            // Runtime.exec splits the single string on whitespace, so a quoted argument is not
            // kept together.
            process = Runtime.getRuntime().exec(cmd);

            process.getOutputStream().close();
            // pt is passed only to the stdout reader; the stderr reader always gets false.
            StreamGobbler outputReader = new StreamGobbler(process.getInputStream(), pt);
            BiometricManager.getInstance().getExecutor().submit(outputReader);
            // Both streams are drained, so the child cannot block on a full pipe.
            BiometricManager.getInstance().getExecutor().submit(new StreamGobbler(process.getErrorStream(), false));

            int retVal = 1;
            if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 and above the wait is capped at 2 s. A timeout leaves retVal at 1, so
                // the output stays "". Older versions wait with no limit.
                if (process.waitFor(2, TimeUnit.SECONDS)) retVal = process.exitValue();
            } else {
                retVal = process.waitFor();
            }
            if (retVal == 0) {
                output = outputReader.getOutput();
            }
        } catch (Throwable ignored) {
        }
        if (process != null) {
            process.destroy();
        }
        return output;
    }

    public static String execArgs(String[] cmds) {
	    String output = "";
        Process process = null;
        try {
            // On the main thread nothing runs and "" is returned, which keeps the blocking wait
            // off the UI thread. ProcessBuilder passes each array element as one argument, with no
            // splitting.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ProcessBuilder processBuilder = new ProcessBuilder(cmds);

                process = processBuilder.start();
                process.getOutputStream().close();
                StreamGobbler outputReader = new StreamGobbler(process.getInputStream(), false);
                BiometricManager.getInstance().getExecutor().submit(outputReader);
                BiometricManager.getInstance().getExecutor().submit(new StreamGobbler(process.getErrorStream(), false));

                int retVal = 1;
                if (Build.VERSION.SDK_INT >= 26) {
                    if (process.waitFor(2, TimeUnit.SECONDS)) retVal = process.exitValue();
                } else {
                    retVal = process.waitFor();
                }
                if (retVal == 0) {
                    output = outputReader.getOutput();
                }
            }
        } catch (Throwable ignored) {
        }
        if (process != null) {
            process.destroy();
        }
        return output;
    }

    public String getSystemProperty(String key) {
	    String result = null;
	    try {
            Class systemProperties = Class.forName("android.os.SystemProperties");

            Method getMethod = systemProperties.getMethod("get", String.class);

            // get(String) is static, so it is invoked with a null receiver. Any failure, including
            // the class being absent, returns null.
            Object value = getMethod.invoke(null, key);
            result = value != null ? (String) value : null;
        } catch (Throwable ignored) {}
	    return result;
    }
}
