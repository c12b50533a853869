/*
 * Sends a new Message carrying the fixed what code to a Handler on a java.util.Timer schedule:
 * first after time1 ms, then every time2 ms, until stopTimer() cancels it.
 */
package com.soltevio.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class MyTimer {
    private Timer timer;
    private TimerTask task;

    public MyTimer(final Handler handler, final int whatNum, long time1, long time2) {
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = whatNum;
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        timer.schedule(task, time1, time2);
    }

    public void stopTimer() {
        timer.cancel();
    }
}
