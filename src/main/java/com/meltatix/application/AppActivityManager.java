package com.meltatix.application;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The app's open activities, oldest first, as ActivityLifecycleTracker reports them (added when
 * created, removed when destroyed), and the one that was resumed last.
 */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
        if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** The activity resumed last, or else the newest one still open. */
    public Activity getCurrentActivity() {
        Activity activity = currentActivity.get();
        return activity != null ? activity : getTopActivity();
    }

    public Activity currentActivity() {
        return getCurrentActivity();
    }

    public Context getCurrentContext() {
        return getCurrentActivity();
    }

    public synchronized Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public synchronized List<WeakReference<Activity>> getActivities() {
        List<WeakReference<Activity>> list = new ArrayList<>();
        for (Activity activity : activityStack) list.add(new WeakReference<>(activity));
        return list;
    }

    /** Finishes every open activity of the class. */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass() == cls) finish(activity);
        }
    }

    /** Finishes every open page of the web container (the activities of com.jm.web). */
    public synchronized void closeAllWebActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().getName().startsWith("com.jm.web.")) finish(activity);
        }
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activityStack)) finish(activity);
    }

    public synchronized void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass() != cls) finish(activity);
        }
    }

    /** Closes every screen and ends the process. */
    public void exitApp() {
        finishAll();
        Process.killProcess(Process.myPid());
    }

    private void finish(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }
}
