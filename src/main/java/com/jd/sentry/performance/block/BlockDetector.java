/*
 * Watches main-thread message handling for stalls by installing a message printer from
 * BlockDetectorCore on the main Looper. The printer is attached when the app comes to the
 * foreground and removed when it goes to the background. The core's stack and CPU samplers are
 * stopped at that point too. Each activity creation reinstalls the printer if another one has
 * replaced it. The last created or resumed activity's class name is kept as the current page name.
 */
package com.jd.sentry.performance.block;

import android.app.Activity;
import android.os.Looper;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.block.core.BlockDetectorCore;
import com.jd.sentry.performance.block.core.BlockMessagePrinter;
import com.jd.sentry.platform.PlatformLifecycleCallback;
import com.jd.sentry.util.Log;

import java.lang.reflect.Field;

public final class BlockDetector extends PlatformLifecycleCallback {

    private static BlockDetector sInstance = null;


    private BlockDetectorCore mBlockDetectorCore = null;

    private boolean mMonitorStarted = false;

    private BlockDetector() {

        mBlockDetectorCore = BlockDetectorCore.getInstance();

    }

    /**
     * Creates the single instance lazily. The second null check inside the class lock keeps two
     * racing threads from each building one.
     */
    public static BlockDetector getInstance() {
        if (null == sInstance) {
            synchronized (BlockDetector.class) {
                if (null == sInstance) {
                    sInstance = new BlockDetector();
                }
            }
        }
        return sInstance;
    }

    /**
     * 通过反射读取主线程Looper当前设置的Printer
     */
    private static Object getOldPrinter() {
        Object ret = null;
        try {
            Field loggingField = Looper.class.getDeclaredField("mLogging");
            loggingField.setAccessible(true);
            ret = loggingField.get(Looper.getMainLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Stays null until the first activity is created or resumed.
     */
    private String currentPageName;

    public String getCurrentPageName() {
        // Returns an empty string before any page is recorded, so callers never get null.
        return currentPageName == null ? "" : currentPageName;
    }
    public void setCurrentPageName(String currentPageName) {
        this.currentPageName = currentPageName;
    }

    @Override
    public void onActivityCreated(Activity activity) {

        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
            Log.d("BlockDetector", "onActivityCreated: " + activity);
        }

        // Records the page name before resetting the printer, so the name is already set when
        // logging resumes for this activity.
        currentPageName = activity.getComponentName().getClassName();
        getInstance().resetMessageLogging();

    }

    @Override
    public void onActivityResume(Activity activity) {
        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
            Log.d("BlockDetector", "onActivityResume: " + activity);
        }
        currentPageName = activity.getComponentName().getClassName();

    }

    /**
     * 应用退到后台后，停止卡顿监控
     */
    @Override
    public void onAppBackground() {
        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
            Log.d("BlockDetector", "onAppBackground: ");
        }
        getInstance().stop();
    }

    /**
     * 应用回到前台后，开启卡顿监控
     */
    @Override
    public void onAppForeground() {
        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
            Log.d("BlockDetector", "onAppForeground: ");
        }
        getInstance().start();
    }

    public void resetMessageLogging() {
        // When the current printer is missing or is not a BlockMessagePrinter, the core's printer
        // is installed. A null result from getOldPrinter() also leads to installing it.
        if (Sentry.getSentryConfig().isEnableBlockDetect()) {
            Object oldPrinter = getOldPrinter();

            if (oldPrinter instanceof BlockMessagePrinter) {
                return;
            }

            Looper.getMainLooper().setMessageLogging(mBlockDetectorCore.messagePrinter);

        }
    }

    public void start() {
        if (Sentry.getSentryConfig().isEnableBlockDetect()) {
            // The flag keeps samplerThread.start() from being called twice without a stop in
            // between.
            if (!mMonitorStarted) {
                if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
                    Log.d("block", "BlockDetector start sample ====> ");
                }
                mMonitorStarted = true;
                mBlockDetectorCore.samplerThread.start();
                // The printer is attached after the sampler thread starts.
                Looper.getMainLooper().setMessageLogging(mBlockDetectorCore.messagePrinter);
            }
        }
    }

    public void stop() {
        // Stop does not check the config, so monitoring is still torn down if block detection was
        // turned off after start().
        if (mMonitorStarted) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
                Log.d("block", "BlockDetector stop sample ====> ");
            }
            mMonitorStarted = false;
            // Detaching the printer first stops the main Looper from reporting messages before the
            // samplers and their thread are shut down.
            Looper.getMainLooper().setMessageLogging(null);
            mBlockDetectorCore.stackSampler.stopSampling();
            mBlockDetectorCore.cpuSampler.stopSampling();
            mBlockDetectorCore.samplerThread.stop();
        }
    }

}
