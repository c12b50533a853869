package com.jd.taronative.api.interfaces;

import android.app.Activity;

import com.jd.taronative.base.TNContext;

import java.lang.ref.WeakReference;

/**
 * A bridge module that takes the calling template's context with each call; a call without the context answers
 * null unless the module answers it too.
 */
public abstract class WithTNContextProcessor implements IBridgeProcessor {

    public abstract Object execute(WeakReference<Activity> activity, TNContext context, String action, Object... args);

    @Override
    public Object execute(WeakReference<Activity> activity, String action, Object... args) {
        return null;
    }
}
