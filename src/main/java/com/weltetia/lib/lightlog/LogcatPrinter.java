/*
 * Passes level, tag and message unchanged to Android's Log.println.
 */
package com.weltetia.lib.lightlog;

import android.util.Log;

/**
 * Logcat打印器
 */
public class LogcatPrinter implements Printer2 {

    @Override
    public void println(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }
}
