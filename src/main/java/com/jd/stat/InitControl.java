/*
 * Queues security-reporter initialisation requests and replays them in order when flushPending
 * runs. register only stores the context, config and scene; nothing is initialised until
 * flushPending, which sets the shared volatile inited flag and then calls JmaReporter.init for
 * each queued entry.
 */
package com.jd.stat;

import android.content.Context;

import com.jd.stat.common.utils.JLogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class InitControl {

    /**
     * Copy-on-write list: flushPending iterates a snapshot, so removing entries inside its loop is
     * allowed, and entries registered during a flush stay queued for a later flushPending call.
     */
    private static CopyOnWriteArrayList<PendingInit> pendingInits = new CopyOnWriteArrayList<>();

    /**
     * 核心数据是否已经初始化了
     */
    private static volatile boolean inited = false;

    /**
     * Sets inited first, then replays every queued registration through JmaReporter.init. A
     * throwable from one replay is logged and the rest still run; each replayed entry is removed.
     */
    public static void flushPending() {
        inited = true;
        for (PendingInit pendingInit : pendingInits) {
            try {
                com.jd.stat.security.jma.JmaReporter.init(pendingInit.context, pendingInit.config, pendingInit.scene);
                JLogUtils.logTaggedMessageDebug("JDMob.Security.InitControl", "ok:" + pendingInit.config);
            } catch (Throwable e) {
                JLogUtils.logObjectVerbose("JDMob.Security.InitControl", e);
            }
            pendingInits.remove(pendingInit);
        }
    }


    /**
     * Only queues the request, even when inited is already true; a request registered after the
     * last flushPending waits until flushPending is called again.
     */
    public static void register(Context context, JSONObject config, String scene) {
        pendingInits.add(new PendingInit(context, config, scene));
        JLogUtils.logTaggedMessageDebug("JDMob.Security.InitControl", "afterInited:" + config + " scene:" + scene);
    }

    /**
     * Holds one register call's arguments, including its Context reference, until flushPending
     * replays and removes it.
     */
    private static class PendingInit {
        Context context;
        JSONObject config;
        String scene;

        public PendingInit(Context context, JSONObject config, String scene) {
            this.context = context;
            this.config = config;
            this.scene = scene;
        }
    }

    /**
     * Reports true as soon as flushPending has started, before the queued replays finish.
     */
    public static boolean isInited() {
        return inited;
    }
}
