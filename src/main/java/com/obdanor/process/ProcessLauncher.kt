package com.obdanor.process

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.obdanor.process.client.IpcMainClient
import com.obdanor.process.client.IpcWebClient
import com.obdanor.process.handler.CacheClearHandler
import io.reactivex.Single

/**
 * Calls into the main process through its IPC client; in the main process the call runs locally.
 */
object ProcessLauncher {

    const val ACTION_NOTIFY_MANTO_ACTIVITY = "notifyMantoActivity"
    const val EVENT_LOGIN_SUCCESS = "loginsuccess"
    const val EVENT_CLOSE_ALL_WEB_ACTIVITY = "CloseAllWebActivity"

    @JvmStatic
    fun getInstance(): ProcessLauncher = this

    @JvmStatic
    fun getDefault(): ProcessLauncher = this

    /** Tells the web process that a login was saved: it reloads the default user (LoginEventHandler). */
    fun onLoginSuccess() {
        notifyWebProcess(EVENT_LOGIN_SUCCESS)
    }

    /** Tells the web process that the login flow has ended: the web pages it opened are closed. */
    fun onLoginFlowFinished() {
        notifyWebProcess(EVENT_CLOSE_ALL_WEB_ACTIVITY)
    }

    /** Tells the web process that the user logged out: it clears its web cache (CacheClearHandler). */
    fun clearOnLogout() {
        notifyWebProcess(CacheClearHandler.ACTION_CLEAR_CACHE)
    }

    private fun notifyWebProcess(event: String) {
        IpcWebClient.getInstance().callWithDefaultContext(event, null).subscribe({}, {})
    }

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
