/*
 * Process-wide registry mapping group names to DownloadGroup instances, created lazily through a
 * holder class, plus a counter that hands out increasing ids.
 */
package com.weltetia.manto.download;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskManager {
    private static AtomicInteger idCounter = new AtomicInteger(1);
    
    private HashMap<String, DownloadGroup> tasks = new HashMap<>();

    private static class InstanceHolder {
        private static TaskManager instance = new TaskManager();
    }

    /**
     * The counter starts at 1 and increments before returning, so the first call gives 2.
     */
    public static int nextId() {
        return idCounter.incrementAndGet();
    }

    private TaskManager() {

    }

    public static TaskManager getInstance() {
        return InstanceHolder.instance;
    }

    public final DownloadGroup getGroup(String groupName) {
        return tasks.containsKey(groupName) ? tasks.get(groupName) : null;
    }

    /**
     * An unknown group name is ignored; otherwise the first list entry equal to task is removed.
     */
    public void removeTask(String groupName, DownloadTask2 task) {

        DownloadGroup group = getGroup(groupName);
        if (null != group)
            group.tasks.remove(task);
    }

    /**
     * Replaces any group already stored under that name.
     */
    public void putGroup(String groupName, DownloadGroup group) {
        tasks.put(groupName, group);
    }
}
