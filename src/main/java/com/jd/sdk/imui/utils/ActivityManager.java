/*
 * Process-wide singleton registry of open activities. It lets code finish one activity, all
 * activities of one exact class, or every activity at once. Callers add and remove entries
 * themselves. Every access locks the stack, so the methods can be called from different threads.
 */
package com.jd.sdk.imui.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 管理Activity堆栈
 */
public class ActivityManager {
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManager() {
    }

    private static class ActivityManagerHolder {
        /**
         * With the holder idiom the instance is created on the first getInstance call, and class
         * initialisation makes that creation thread-safe.
         */
        public static final ActivityManager INSTANCE = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return ActivityManagerHolder.INSTANCE;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        synchronized (mActivityStack) {
            // Duplicates are not checked, so an activity added twice sits in the stack twice.
            mActivityStack.add(activity);
        }
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeActivityStack(Activity activity) {
        synchronized (mActivityStack) {
            // Only the first matching entry is removed.
            mActivityStack.remove(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        synchronized (mActivityStack) {
            mActivityStack.remove(activity);
            // finish is called even when the activity was not in the stack.
            activity.finish();
        }
    }

    /**
     * 根据Activity的类型批量清理
     *
     * @param cls classType
     */
    public void finishActivity(Class<?> cls) {
        synchronized (mActivityStack) {
            Iterator<Activity> iterator = mActivityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // The class must match exactly, so subclasses of cls are left running.
                if (cls == activity.getClass()) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that Stack.remove would throw during iteration.
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * 批量清理activity
     */
    public void finishAllActivities() {
        synchronized (mActivityStack) {
            Iterator<Activity> iterator = mActivityStack.iterator();
            while (iterator.hasNext()) {
                Activity item = iterator.next();
                // Entries are cleared from the bottom of the stack upward, so the oldest added
                // activity finishes first.
                iterator.remove();
                item.finish();
            }
        }
    }
}
