/*
 * Watches the Screenshots folders under the public Pictures and DCIM directories for new files and
 * reports each one as a screenshot. The constructor only registers a FileObserver per folder, and
 * only when external storage is mounted. startWatching starts them once. On each CREATE event, the
 * callback notifies ConfigManager and ScreenShotListenManager. isScreenshotCheckDisabled is
 * checked before starting and again on every event, so a later config change suppresses reports
 * without stopping the observers.
 */
package com.jd.stat.common;

import android.os.Environment;
import android.os.FileObserver;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.security.ExtConfig;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScreenshotObserver {
    private static volatile ScreenshotObserver sInstance;
    private final List<FileObserver> observers = new ArrayList<>();
    /**
     * Guarded by the synchronized startWatching. It is set only after the start loop, so an early
     * return leaves it false and a later call can try again.
     */
    private boolean started = false;

    private static boolean isScreenshotCheckDisabled() {
        if (!SecurityConfig.getInstance().isScreenshotObserveEnabled()) return true;
        // Disabled when the config switch is off, or when screenshots are restricted and this case
        // is not exempt.
        return ExtConfig.isScreenshotRestricted() && !ExtConfig.isScreenshotExempt();
    }

    public static synchronized ScreenshotObserver getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenshotObserver();
        }
        return sInstance;
    }

    public ScreenshotObserver() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                JLogUtils.logTaggedMessage("JDMob.Security.SSFO", "MEDIA_MOUNTED");
                String picEx = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                String dcimEx = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                JLogUtils.logTaggedMessage("JDMob.Security.SSFO", "DIRECTORY_PICTURES : " + picEx);
                JLogUtils.logTaggedMessage("JDMob.Security.SSFO", "DIRECTORY_DCIM : " + dcimEx);
                // With Pictures at /storage/emulated/0/Pictures, the first path becomes
                // /storage/emulated/0/Pictures/Screenshots/, including the trailing separator.
                String[] paths = new String[]{picEx + File.separator + "Screenshots" + File.separator,
                        dcimEx + File.separator + "Screenshots" + File.separator};
                for (String path : paths) {
                    JLogUtils.logTaggedMessage("JDMob.Security.SSFO", "path : " + path);
                    addWatchPath(path);
                }
            } else {
                JLogUtils.logTaggedMessage("JDMob.Security.SSFO", "MEDIA_UNMOUNTED");
            }
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.SSFO", t);
        }
    }

    private void reportScreenshot() {
        ConfigManager.getInstance(SecurityContext.appContext).onScreenshotTaken();
    }

    public void addWatchPath(String path) {
        // Only CREATE events are requested, and the observer is not started here.
        FileObserver observer = new FileObserver(path, FileObserver.CREATE) { //监听CREATE事件，即截屏
            @Override
            public void onEvent(int event, String file) {
                try {
                    if (isScreenshotCheckDisabled()) return;
                    JLogUtils.logTaggedMessage("JDMob.Security.SSFO", "onEvent -> " + path + file + "|||event : " + event);
                    // file can be null for events on the watched folder itself, and those are not
                    // reported.
                    if (event == FileObserver.CREATE && file != null) {
                        //report
                        JLogUtils.logTaggedMessage("JDMob.Security.SSFO", "Screenshot detected: " + file);
                        reportScreenshot();
                        ScreenShotListenManager.reportScreenRecord("FileCreate");
                    }
                } catch (Throwable t) {
                    JLogUtils.logTaggedThrowableVerbose("JDMob.Security.SSFO", t);
                }
            }
        };
        // Holding the observers in this list keeps them referenced. A FileObserver that is garbage
        // collected stops delivering events.
        observers.add(observer);
    }

    public synchronized void startWatching() {
        try {
            if (started) return;
            if (isScreenshotCheckDisabled()) return;
            for (FileObserver observer : observers) {
                // Each observer gets its own try, so one failing folder does not keep the others
                // from starting.
                try {
                    observer.startWatching();
                } catch (Throwable t) {
                    JLogUtils.logTaggedThrowableVerbose("JDMob.Security.SSFO", t);
                }
            }
            // Marked started even if some observers failed, so they are not retried.
            started = true;
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.SSFO", t);
        }
    }
}
