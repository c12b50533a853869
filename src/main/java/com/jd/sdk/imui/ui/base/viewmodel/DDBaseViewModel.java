/*
 * Base ViewModel that gives subclasses a per-instance log tag, a random id generator, and
 * shortcuts that post work to the main thread or to a worker thread through ThreadUtils2.
 */
package com.jd.sdk.imui.ui.base.viewmodel;

import androidx.lifecycle.ViewModel;

import com.jd.sdk.libbase.utils.thread.ThreadTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.UUID;

/**
 * ViewModel基类
 */
public class DDBaseViewModel extends ViewModel {
    /**
     * Joins the simple class name with the identity hash, so two live instances of the same
     * ViewModel produce different log tags.
     */
    protected final String TAG = getClass().getSimpleName() + ":" + hashCode();

    protected String createId() {
        // Removing the hyphens from a random UUID leaves a 32-character hex string.
        return UUID.randomUUID().toString().replace("-", "");
    }

    protected void runInMainThread(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }

    protected void runInWorkThread(ThreadTask<?> cookieReporter) {
        ThreadUtils2.runTask(cookieReporter);
    }

    protected void runInWorkThread(Runnable runnable) {
        ThreadUtils2.runTask(runnable);
    }
}
