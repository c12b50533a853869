/*
 * Registers four init tasks with PerformanceMonitor before the base application startup, then
 * follows foreground and background changes. When the app goes to the background and a remote
 * switch allows it, a memory check is scheduled ten seconds later. If used memory then exceeds a
 * remote threshold, a private broadcast is sent, and the receiver registered in onCreate answers
 * it by ending the process. Coming back to the foreground cancels a pending check.
 */
package com.jd.jm.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.StrictMode

import androidx.core.content.ContextCompat

import com.jd.jmworkstation.init.CoreInit
import com.jd.jmworkstation.init.NetInit
import com.jd.jmworkstation.init.ProcessInit
import com.jd.jmworkstation.init.WorkstationInit
import com.jm.performance.util.MemoryUtils
import com.jm.performance.PerformanceMonitor
import com.jm.performance.RemoteConfig
import com.obdanor.app.JmAppLike
import com.meltatix.base.lifecycle.AppLifecycleListener
import com.meltatix.base.lifecycle.AppLifecycleManager

class AppLike(application: Application?, tinkerFlags: Int, tinkerLoadVerifyFlag: Boolean, applicationStartElapsedTime: Long, applicationStartMillisTime: Long, tinkerResultIntent: Intent?) : JmAppLike(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent), AppLifecycleListener {
    override fun onCreate() {
        // Runs before super.onCreate, so these tasks are registered before the base startup can
        // initialise PerformanceMonitor.
        PerformanceMonitor.setup(
                WorkstationInit(application),
                ProcessInit(application),
                CoreInit(),
                NetInit()
        )
        super.onCreate()
        AppLifecycleManager.getInstance().register(this)
        // Not exported, so other apps cannot deliver the kill action to this receiver.
        ContextCompat.registerReceiver(application, killSelfListener, IntentFilter(ACTION_JINGMAI_KILL_SELF), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onEnterBackground() {
        if(RemoteConfig.getBoolean("crash", "killSelf",false)){
            // The delay is 10000 ms, so a return to the foreground within ten seconds removes the
            // check before it runs.
            handler.postDelayed(killSelfRunnable, 10000L)
        }
    }

    override fun onEnterForeground() {
        handler.removeCallbacks(killSelfRunnable)
    }

    fun strictMode() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
                .detectAll().penaltyLog().build()
        )
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder()
                .detectAll().penaltyLog().build()
        )
    }

    // Uses the Application passed to the constructor
    private val killSelfRunnable = object : Runnable{
        override fun run() {
            // Used memory is divided by 1024 before it is compared with the threshold, which
            // defaults to 2048. For example, 3000000 / 1024 = 2929, which is above 2048 and sends
            // the broadcast.
            if(MemoryUtils.getUsedMemory()/1024 > RemoteConfig.getLong("crash", "threshold",2048L))
           application?.sendBroadcast(Intent(Intent(ACTION_JINGMAI_KILL_SELF)))
        }
    }

   private val killSelfListener = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if(ACTION_JINGMAI_KILL_SELF == intent?.action){
                // exit comes from JmAppLike: it runs process cleanup and then kills this process.
                exit()
            }
        }
    }


    val ACTION_JINGMAI_KILL_SELF = "ACTION_JINGMAI_KILL_SELF"

    val handler=  Handler()

}
