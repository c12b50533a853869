/*
 * Thread whose run applies an Android thread priority (urgent audio by default) to itself,
 * separately from the Java priority set to minimum; subclasses overriding run must call
 * super.run() to keep it.
 */
package com.jd.ai.tts;

import android.os.Process;

public class PriorityThread extends Thread {

    protected int threadPriority = 0;

    public PriorityThread() {
        this.setThreadPriorityValue(Process.THREAD_PRIORITY_URGENT_AUDIO);
        this.setPriority(Thread.MIN_PRIORITY);
    }

    public void setThreadPriorityValue(int p) {
        this.threadPriority = p;
    }

    @Override
    public void run() {
        Process.setThreadPriority(threadPriority);
    }
}
