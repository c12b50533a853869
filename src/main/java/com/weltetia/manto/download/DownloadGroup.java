/*
 * Groups download tasks under one name and app id, holding the active DownloadTask2 list and the
 * ids of tasks ended through finishTask. Each task reports back through a DownloadCallback, which
 * forwards events to a DownloadListener and drops the task from its group's list once it succeeds
 * or fails. Lookups and removals by task id walk the tasks list while holding its monitor.
 */
package com.weltetia.manto.download;

import com.weltetia.manto.config.GroupConfig;
import com.weltetia.manto.compat.PathConfig;
import com.weltetia.manto.network.RequestHelper;

import java.util.ArrayList;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * 下载单元
 */
public final class DownloadGroup {

    /**
     * Passed as the id argument of DownloadListener.onComplete on every success.
     */
    public static int successCode = 0;
    public static int noId = -1;

    public SSLContext sslContext;
    public String cacheDir = PathConfig.rootPath + "/manto/";

    public interface DownloadListener {
        void onProgress(int progress, long contentLength, long total);

        void onHeaders(JSONObject headers);

        void onComplete(int id, String extension, String filePath, int code, JSONObject headers);

        void onError(String error);
    }

    /**
     * Bridges one running task to a listener; groupKey is compared with task ids to find the task
     * to drop from group.
     */
    public static class DownloadCallback {

        final DownloadGroup group;
        final String groupKey;
        final DownloadListener listener;

        public DownloadCallback(DownloadGroup group, String key, DownloadListener listener) {
            this.group = group;
            this.groupKey = key;
            this.listener = listener;
        }

        public final void onProgress(int progress, long downloadSize, long contentLength) {
            listener.onProgress(progress, downloadSize, contentLength);
        }

        /**
         * DownloadTask2.run calls this first; it has no effect here.
         */
        public final void onStart(String filePath, String url) {

        }

        /**
         * Notifies the listener before removing the task, while onSuccess removes first, so a
         * listener inside onComplete no longer finds the task through getTask.
         */
        public final void onFailure(String filePath, String url, String reason) {
            listener.onError(reason);
            this.group.removeTaskById(this.groupKey);
        }

        public final void onSuccess(String filePath, String extension,
                                    String url, int code, JSONObject headers) {
            this.group.removeTaskById(this.groupKey);
            listener.onComplete(successCode, extension, filePath, code, headers);
        }

        public void onHeaders(JSONObject headers) {
            listener.onHeaders(headers);
        }
    }

    public int maxConcurrent;
    public String appId;
    public final String groupName;
    protected final ArrayList<String> completedKeys = new ArrayList<>();
    public final ArrayList<DownloadTask2> tasks = new ArrayList<>();

    /**
     * 根据任务ID删除任务
     */
    private void removeTaskById(String taskId) {

        if (null == taskId)
            return;
        // Synchronizing on tasks pairs with getTask so lookups and removals do not interleave.
        synchronized (tasks) {
            for (DownloadTask2 task : tasks) {
                if (taskId.equals(task.taskId)) {
                    // Breaking right after remove stops the for-each iterator before its next
                    // step, which would otherwise throw ConcurrentModificationException; only the
                    // first matching task is removed.
                    tasks.remove(task);
                    break;
                }
            }


        }
    }

    /**
     * groupConfig must be non-null; maxConcurrent is copied once, and the SSL context is looked up
     * per app id.
     */
    public DownloadGroup(String appId, String group, GroupConfig groupConfig) {
        this.appId = appId;
        this.maxConcurrent = groupConfig.maxConcurrent;
        this.sslContext = RequestHelper.getSSLContext(appId);

        this.groupName = group;
    }

    public final DownloadTask2 getTask(String taskId) {

        if (taskId == null)
            return null;

        synchronized (tasks) {
            for (DownloadTask2 task : tasks) {
                if (taskId.equals(task.taskId))
                    return task;
            }
        }
        return null;
    }

    /**
     * A null task is ignored; the id is recorded first so isCompleted holds, then the task leaves
     * the list and its request is cancelled.
     */
    public final void finishTask(DownloadTask2 task) {

        if (task != null) {
            completedKeys.add(task.taskId);
            removeTaskById(task.taskId);
            task.cancel();
        }
    }

    /**
     * Linear search; an id stays completed for the group's lifetime, and finishing a task twice
     * only adds a duplicate entry.
     */
    public final boolean isCompleted(String tid) {

        return completedKeys.contains(tid);
    }

}
