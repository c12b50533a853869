/*
 * Records one entry per success or failure step of a login flow, tags it with a per-account trace
 * id, and hands it to StaticsAgent on a task started by VmpReporter.runAsync. logSuccess and
 * logFailure return early when the login-link module is disabled; otherwise they fill a
 * LoginLinkBiz and call send, which runs reportLoginLink later. traceId and currentAccount are
 * shared state: the id is reused while the same account keeps reporting, and reset clears both.
 */
package com.jm.performance.buried

import android.content.Context
import com.jm.performance.PerformanceManager
import com.jm.performance.dao.inner.LoginLinkBiz
import logging.Logger2
import performance.UserIdentity
import java.util.UUID

object VmpReporter2 {
    private var traceId: String? = null
    private var currentAccount: String? = null

    private fun reportLoginLink(
        loginLink: LoginLinkBiz,context: Context
    ) {

        var clientInfo = VmpReporter.getClientInfo()
        // Without client info from VmpReporter, the record is dropped silently.
        if (clientInfo == null) return


        val userProvider = PerformanceManager.getProvider(UserIdentity::class.java)
        // clientInfo is the shared object from VmpReporter, so these fields are swapped for this
        // one record and put back in finally, whether or not tracking throws.
        val cachedPin = clientInfo.pin
        val cachedBelongId = clientInfo.belongId
        val cachedBelongType = clientInfo.belongType
        // With no UserIdentity provider, the cached pin and belong values are sent unchanged.
        if (userProvider != null) {
            clientInfo.pin = userProvider.getPinByAccount(loginLink.userName)
            clientInfo.belongId = ""
            clientInfo.belongType = ""
        }
        try {
            StaticsAgent.tracingPaused = true
            StaticsAgent.trackBizNew(context, clientInfo, loginLink)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            clientInfo.pin = cachedPin
            clientInfo.belongId = cachedBelongId
            clientInfo.belongType = cachedBelongType
        }
    }

    fun reset(){
        currentAccount = null
        traceId = null
    }

    fun obtainTraceId(account: String): String? {
        // Only the last account is kept: "a", "a" share one id, then "b" gets a new one, and "a"
        // again gets another new one.
        if (traceId.isNullOrBlank() || account != currentAccount) {
            // Adding the current millis makes the MD5-based UUID differ each time a new id is made
            // for the same account.
            traceId = UUID.nameUUIDFromBytes((account + System.currentTimeMillis()).toByteArray())
                .toString()
            currentAccount = account
        }
        Logger2.logDebug("loginlink  === traceID:" + traceId + " and curAccount: " + currentAccount)
        return traceId
    }

    fun logFailure(
        context: Context,
        account: String,
        nodeName: String,
        errorCode: String,
        errorMsg: String,
        params: String,
        vip: String
    ) {
        val loginLinkBiz = LoginLinkBiz(account)
        if (!StaticsAgent.isModuleEnabled(loginLinkBiz.moduleType)) return
        loginLinkBiz.traceID = obtainTraceId(account)
        loginLinkBiz.userName = account
        loginLinkBiz.nodeCode = nodeName
        loginLinkBiz.opDate = System.currentTimeMillis()
        loginLinkBiz.resultCode = errorCode
        loginLinkBiz.resultMsg = errorMsg
        loginLinkBiz.vip = vip
        loginLinkBiz.param = params
        send(context, loginLinkBiz)
    }

    fun logSuccess(context: Context, account: String, nodeName: String, vip: String) {
        val loginLinkBiz = LoginLinkBiz(account)
        if (!StaticsAgent.isModuleEnabled(loginLinkBiz.moduleType)) return
        loginLinkBiz.traceID = obtainTraceId(account)
        loginLinkBiz.opDate = System.currentTimeMillis()
        loginLinkBiz.userName = account
        loginLinkBiz.nodeCode = nodeName
        loginLinkBiz.success = 1
        loginLinkBiz.vip = vip
        send(context, loginLinkBiz)
    }

    /**
     * The record is read when the task runs, so callers must not change loginLink after calling
     * this.
     */
    fun send(context: Context, loginLink: LoginLinkBiz) {
        VmpReporter.runAsync {
            reportLoginLink(loginLink,context)
        }
    }
}
