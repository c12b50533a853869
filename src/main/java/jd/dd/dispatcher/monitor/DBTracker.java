/*
 * Wraps DBUtil.log with tag prefixes. print, printWarning and printErr prefix the tag with
 * DBTracker_ and pass a distinct level code each. The begin, end, run and wait markers log the
 * action name and current time under a tag built from the thread name and the task id.
 */
package jd.dd.dispatcher.monitor;

import jd.dd.dispatcher.util.DBUtil;

public class DBTracker {

    private static final String TAG = "DBTracker_";
    private static String TAG_BASE = "DBTracker_track_id_%s_operate_%s";

    /**
     * The four marker methods share this path and differ only in the action word.
     */
    private static void dot(String taskId, String operate) {
        String threadName = Thread.currentThread().getName();
        String tag = String.format(TAG_BASE, threadName, taskId);
        String content = "action:" + operate + ",time:" + System.currentTimeMillis();
        DBUtil.log(1, tag, content);
    }

    public static void onBegin(String taskId) {
        dot(taskId, "begin");
    }

    public static void onEnd(String taskId) {
        dot(taskId, "end");
    }

    public static void onRun(String taskId) {
        dot(taskId, "run");
    }

    public static void onWait(String taskId) {
        dot(taskId, "wait");
    }

    public static void print(String tag, String content) {
        DBUtil.log(2, TAG + tag, content);
    }

    public static void printErr(String tag, String content) {
        DBUtil.log(4, TAG + tag, content);
    }

    public static void printWarning(String tag, String content) {
        DBUtil.log(3, TAG + tag, content);
    }

}
