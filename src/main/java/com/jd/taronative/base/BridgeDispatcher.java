/*
 * Declares how bridge calls from templates reach native code: execute3 runs a dotted call type
 * against processors, registerProcessor adds processors to the registry, and getHandler supplies a
 * Handler for bridge work.
 */
package com.jd.taronative.base;

import android.app.Activity;
import android.os.Handler;

import com.jd.taronative.api.TNValue;
import com.jd.taronative.api.interfaces.IBridgeProcessor;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface BridgeDispatcher {


    /**
     * 比如TN.utils.toast称为type
     */
    TNValue execute3(Map<String, IBridgeProcessor> processorMap, WeakReference<Activity> activity, String type, TNContext tnContext, TNValue... args);

    /**
     * handler
     */
    Handler getHandler();

    //register
    void registerProcessor(String type, IBridgeProcessor processor);
}
