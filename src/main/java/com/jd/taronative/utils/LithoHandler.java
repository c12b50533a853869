/*
 * Gives every handler made here one shared background looper and logs the work that passes through
 * it. After each message is dispatched, it records one build duration for its context the first
 * time the message's callback is Litho's ComponentTree$DoResolveRunnable. It then sends tracking
 * reports and marks the context ready. Callers normally go through createForContext, which calls
 * obtainResolveLooper, so that all contexts resolve on the same thread.
 */
package com.jd.taronative.utils;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.taronative.base.TNContext;

public class LithoHandler extends com.facebook.rendercore.m0_2.a_2 {
    private static final String LITHO_TAG = "LithoHandler";
    /**
     * Shared by all instances. It is created at most once under the class lock and read without
     * the lock through volatile.
     */
    private static volatile Looper resolveLooper;

    private final TNContext context;

    public LithoHandler(Looper looper, TNContext context) {
        super(looper);
        this.context = context;
    }

    public static LithoHandler createForContext(TNContext context) {
        return new LithoHandler(obtainResolveLooper(), context);
    }

    /**
     * Synchronized so that concurrent first callers cannot start two resolve threads. The thread's
     * priority comes from the Litho config value.
     */
    public static synchronized Looper obtainResolveLooper() {
        HandlerThread resolveThread;
        if (resolveLooper == null) {
            resolveThread = new HandlerThread("ComponentResolveThread", com.facebook.litho.config.a_2.i);
            resolveThread.start();
            // getLooper blocks until the new thread has prepared its looper, so the returned value
            // is never null here.
            resolveLooper = resolveThread.getLooper();
        }
        return resolveLooper;
    }


    @Override
    public void c(Runnable runnable, String tag) {
        super.c(runnable, tag);
        DebugLogger.trace(LITHO_TAG, "post runnable:" + runnable + " tag:" + tag);
    }

    @Override
    public void d(Runnable runnable, String tag) {
        DebugLogger.trace(LITHO_TAG, "post postAtFront:" + runnable + " tag:" + tag);
        super.d(runnable, tag);
    }

    @Override // android.os.Handler
    public void dispatchMessage(@NonNull Message m) {
        // The timing check runs after super.dispatchMessage, so the measured duration includes the
        // time spent running the resolve callback itself.
        super.dispatchMessage(m);
        DebugLogger.trace(LITHO_TAG, "dispatchMessage: mag = " + m);

        // The buildTimestamp == 0 check makes this fire once per report bean, and buildStartTime >
        // 0 requires a start time to have been set. For example, a start of 1,000,000 ns and a
        // nanoTime of 9,000,000 ns store 8,000,000 ns.
        if (m.getCallback() != null && TextUtils.equals("com.facebook.litho.ComponentTree$DoResolveRunnable", m.getCallback().getClass().getName()) && context.getReportBean() != null && context.getReportBean().buildTimestamp == 0 && context.getReportBean().buildStartTime > 0) {
            context.getReportBean().buildTimestamp = System.nanoTime() - context.getReportBean().buildStartTime;
            TrackingHelper.reportTreeBuild(context, context.getReportBean(), true);
            TrackingHelper.reportRenderResult(context.getReportBean(), true);
            context.updateTsReady();
            DebugLogger.trace(LITHO_TAG, "build time: " + context.getReportBean().buildTimestamp);
        }
    }
}
