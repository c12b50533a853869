/*
 * Tracks how many containers a session has received against an expected count and tells a listener
 * when the two match. Sessions are created and looked up through a static registry keyed by an id
 * from a shared counter. remove takes a session out of the registry and resets it.
 */
package com.jd.silk.utils;

import com.jd.taronative.api.TNContainer;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 记录一组容器的接收进度，收到的数量达到预期数量时通知监听者。
 */
public class ContainerSession {

    public interface SessionListener {
        void onComplete(int expectedCount);
    }

    /**
     * Shared by all callers and thread-safe for put, get and remove. Ids start at 0 and rise by
     * one per create.
     */
    public static Map<Integer, ContainerSession> registry = new ConcurrentHashMap<>();
    private static AtomicInteger nextId = new AtomicInteger(0);

    private volatile int expectedCount = 0;
    private int flags = 0;
    private int receivedCount = 0;
    private int id = -1;

    private BlockingQueue<TNContainer> queue = null;

    private SessionListener listener = null;

    private ContainerSession(int eCount) {
        expectedCount = eCount;
        queue = new LinkedBlockingQueue<>();
        id = nextId.getAndIncrement();
    }

    public static ContainerSession create(int eCount) {
        ContainerSession session = new ContainerSession(eCount);
        ContainerSession.registry.put(session.getId(), session);
        return session;
    }

    public static ContainerSession get(int id) {
        return registry.get(id);
    }

    public static void remove(int sessionId) {
        ContainerSession si = registry.remove(sessionId);
        if (si == null) {//已经remove
            return;
        }
        // expectedCount is reset to 0 and the queue cleared only on the first removal of an id;
        // repeated removals return early.
        si.expectedCount = 0;
        si.queue.clear();
    }

    @Deprecated
    public void onContainerReceived(TNContainer container) {
        ++receivedCount;
    }

    public int getId() {
        return id;
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    public void checkComplete(){
        // Fires only when the counts are equal, e.g. after create(3) and three onContainerReceived
        // calls. Each call made while they match invokes the listener again.
        if(receivedCount!=expectedCount){
            return;
        }

        if(listener!=null){
            listener.onComplete(expectedCount);
        }
    }
}
