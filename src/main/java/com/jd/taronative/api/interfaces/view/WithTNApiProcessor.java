package com.jd.taronative.api.interfaces.view;

import android.app.Activity;

import com.jd.taronative.api.interfaces.IBridgeProcessor;

import java.lang.ref.WeakReference;

/**
 * A bridge module that takes the card's page context as the host sees it ({@link TNExternalApi}) with each call.
 */
public interface WithTNApiProcessor extends IBridgeProcessor {
    Object executeWithTNApi(WeakReference<Activity> activity, TNExternalApi api, String action, Object... args);
}
