/*
 * Routes a dotted bridge call to a processor found by its first segment and calls it with the
 * second segment as the method name. Arguments and results are converted between TNValue and Java
 * objects on the way in and out. Lookup prefers the per-call processor map over processors
 * registered on this instance. One static LOCK guards the registry and the lazily created
 * background Handler, and it is shared by every instance.
 */
package com.jd.taronative.base;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.jd.taronative.api.TNValue;
import com.jd.taronative.api.interfaces.BaseBridgeProcessor;
import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.api.interfaces.WithTNContextProcessor;
import com.jd.taronative.api.interfaces.view.WithTNApiProcessor;
import com.jd.taronative.utils.TaroParseUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DefaultBridgeDispatcher implements BridgeDispatcher {
    private final Map<String, IBridgeProcessor> processors = new HashMap<>();
    private Handler handler;
    private static final Object LOCK = new Object();

    /**
     * Uses processorMap only when it holds a non-null entry for id, then falls back to the
     * registered processors; returns null when neither has one.
     */
    private IBridgeProcessor findProcessor(String id, Map<String, IBridgeProcessor> processorMap) {
        synchronized (LOCK) {
            if (processorMap != null) {
                IBridgeProcessor processor = processorMap.get(id);
                if (processor != null) {
                    return processor;
                }
            }
            return processors.get(id);
        }
    }

    @Override
    public TNValue execute3(Map<String, IBridgeProcessor> processorMap, WeakReference<Activity> activity, String type, TNContext tnContext, TNValue... args) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        //类型id包名切割
        String[] a = type.split("\\.");
        // Calls with no dot are rejected here. For "TN.utils.toast" the split gives ["TN",
        // "utils", "toast"], so the processor is "TN" and the method is "utils"; segments after
        // the second are not passed on.
        if (a.length < 2) {
            return null;
        }
        IBridgeProcessor processor = findProcessor(a[0], processorMap);
        if (processor == null) {
            return null;
        }
        //每次调用native更新上次调用native的时间
        tnContext.updateTask(type);
        // This is reached only after a processor was found, so tnContext must be non-null from
        // here; rejected calls never touch the task time.
        TNValue ret = null;
        // The first matching interface wins, so a processor that implements several of them only
        // gets the earliest branch.
        if (processor instanceof BaseBridgeProcessor) {
            Object res = processor.execute(activity, new WeakReference<>(tnContext.getTnContainer()), a[1], TaroParseUtils.toJavaObjects(tnContext, args));
            ret = TaroParseUtils.toTNValue(res, tnContext);
        } else if (processor instanceof WithTNContextProcessor) {
            Object res = ((WithTNContextProcessor) processor).execute(activity, tnContext, a[1], TaroParseUtils.toJavaObjects(tnContext, args));
            ret = TaroParseUtils.toTNValue(res, tnContext);
        } else if (processor instanceof WithTNApiProcessor) {
            Object res = ((WithTNApiProcessor) processor).executeWithTNApi(activity, tnContext, a[1], TaroParseUtils.toJavaObjects(tnContext, args));
            ret = TaroParseUtils.toTNValue(res, tnContext);
        }
        //旧版桥的处理
        if (ret == null) {
            // Runs when no branch matched or the converted result is null, so a processor whose
            // newer method gave null is called a second time through execute(activity, method,
            // args).
            ret = TaroParseUtils.toTNValue(processor.execute(activity, a[1], TaroParseUtils.toJavaObjects(tnContext, args)), tnContext);
        }
        //native方法调用结束后更新上次执行时间
        tnContext.updateTaskTime();
        return ret;
    }

    @Override
    public Handler getHandler() {
        synchronized (LOCK) {
            if (this.handler == null) {
                // Created once under LOCK, so concurrent first calls share one thread.
                HandlerThread handlerThread = new HandlerThread("TNBridgeDispatcher");
                handlerThread.start();
                this.handler = new Handler(handlerThread.getLooper());
            }

            return this.handler;
        }
    }

    @Override
    public void registerProcessor(String type, IBridgeProcessor processor) {
        synchronized (LOCK) {
            // A second registration for the same type replaces the first.
            processors.put(type, processor);
        }
    }
}
