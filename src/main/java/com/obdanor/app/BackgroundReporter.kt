/*
 * Reports each activity's foreground state to another process via ProcessLauncher's
 * "checkIsBackground" request: resuming sends resume=true and stopping sends resume=false, both
 * with this instance's flag.
 */
package com.obdanor.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.obdanor.process.ProcessLauncher

class BackgroundReporter(val flag: Int) : Application.ActivityLifecycleCallbacks {
    /**
     * Serialises flag and resume into a fastjson string and fires the request; subscribe() gets no
     * callbacks, so any reply or error is ignored here.
     */
    private fun reportBackgroundState(activity: Activity, resume: Boolean) {
        val json = JSONObject()
        json["flag"] = flag
        json["resume"] = resume
        ProcessLauncher.request(activity, "checkIsBackground", json.toJSONString(),false).subscribe()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        reportBackgroundState(activity, true)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        reportBackgroundState(activity, false)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
