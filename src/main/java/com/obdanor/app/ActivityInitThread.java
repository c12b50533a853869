/*
 * Runs an Initializer's onInit once on a new background thread, logging before and after, and
 * catches any Exception it throws.
 */
package com.obdanor.app;

import logging.Logger2;

/**
 *
 * 继承自Thread，方便用户自己管理
 *
 * 在主Application中需要执行的子线程任务都可以在这个类中添加
 *
 */

public class ActivityInitThread extends Thread{

    private Initializer initializer;

    public ActivityInitThread(Initializer initializer) {
        super();
        this.initializer = initializer;
    }

    /**
     * onInit defaults to a no-op, so implementers override only what should run off the main
     * thread.
     */
    public interface Initializer {
        /**
        * 在OnCreate里面调用ActivityInitThread.runInitAsync(this);即可开始初始化
        *
        * 如不需要在子线程初始化第三方库在这个方法中做出区分即可
    　　　*/
        default void onInit(){
        }
    }

    public static void runInitAsync(Initializer initializer) {
        new ActivityInitThread(initializer).start();
    }

    @Override
    public void run() {
        // This thread has no Runnable target, so Thread.run does nothing here.
        super.run();

        try {

            // A null initializer ends the thread quietly without logging.
            if(null == initializer){
                return;
            }

            Logger2.logDebug( "<-----start init something at sub thread----->");

            initializer.onInit();

            Logger2.logDebug( "<-----end init at sub thread----->");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
