package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the React Native host's root view of a module (the engine is not rebuilt, so it draws
 * nothing): a(h, module, props) starts the named module on the instance manager, keeps them
 * (getJSModuleName, getReactInstanceManager) and, on the main thread, tells its
 * listener (b) that it is attached to the instance.
 */
public class ReactRootView extends FrameLayout {

    /** The listener of the root view's attachment to its instance. */
    public interface b {
        void a(ReactRootView view);
    }

    private b listener;
    private h manager;
    private String moduleName;
    private Bundle props;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(b listener) {
        this.listener = listener;
    }

    public void a(h manager, String moduleName, Bundle props) {
        this.manager = manager;
        this.moduleName = moduleName;
        this.props = props;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    public h getReactInstanceManager() {
        return manager;
    }

    public String getJSModuleName() {
        return moduleName;
    }
}
