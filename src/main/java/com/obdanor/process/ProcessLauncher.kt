package com.obdanor.process

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.obdanor.process.client.IpcMainClient
import io.reactivex.Single

/**
 * Calls into the main process through its IPC client; in the main process the call runs locally.
 */
object ProcessLauncher {

    const val ACTION_NOTIFY_MANTO_ACTIVITY = "notifyMantoActivity"

    /**
     * Calls the main process's handler of action with data; withContext dispatches a local call with
     * the given context, else with the application's.
     */
    @JvmStatic
    fun request(context: Context, action: String, data: String?, withContext: Boolean): Single<String> {
        val client = IpcMainClient.getInstance()
        return if (withContext) client.call(context, action, data) else client.callWithDefaultContext(action, data)
    }

    /** Tells the main process that a mini-program activity has started (true) or stopped (false). */
    @JvmStatic
    fun notifyMantoActivity(isOnStart: Boolean): Single<String> {
        val json = JSONObject()
        json["isOnStart"] = isOnStart
        return IpcMainClient.getInstance().callWithDefaultContext(ACTION_NOTIFY_MANTO_ACTIVITY, json.toJSONString())
    }
}
