/*
 * Process-wide holder for a single open-mode listener; each setCallback replaces the previous one.
 * The listener is held only weakly, so the holder never keeps it alive. notifyOpen forwards the
 * mode if a listener is set and not yet collected, and otherwise does nothing.
 */
package com.jd.lib.mediamaker.maker;

import com.jd.lib.mediamaker.pub.MmType;

import java.lang.ref.WeakReference;

public class OpenCallbackHolder {
    public WeakReference<OpenCallback> callback;
    public static OpenCallbackHolder instance = new OpenCallbackHolder();
    public static OpenCallbackHolder getInstance() {
        return instance;
    }
    public void setCallback(OpenCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public void notifyOpen(MmType.OPEN openMode) {
        if (this.callback == null) {
            return;
        }
        OpenCallback callback = this.callback.get();
        if (callback == null) {
            return;
        }

        callback.onOpen(openMode);
    }
    public interface OpenCallback {
        void onOpen(MmType.OPEN openMode);
    }
}
