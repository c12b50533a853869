package com.obdanor.process

import android.os.RemoteException

/**
 * Callback of the process center: hooks around the process's exit, and the result of a call
 * between processes. Every hook defaults to doing
 * nothing, so an implementer overrides only those it needs.
 */
interface ProcessCallback {

    /** Runs before the process is killed, for cleanup. */
    fun onBeforeExit() {}

    /** A step of the exit failed; JMError is the error code. */
    fun onError(JMError: Int, errorMsg: String?, infoMsg: String?) {}

    /** The result of an IPC call that a handler ran: success and its message. */
    @Throws(RemoteException::class)
    fun onResult(success: Boolean, message: String?) {}
}
