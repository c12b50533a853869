package com.meltatix.login.helper

import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.meltatix.application.ApplicationHolder
import com.meltatix.login.entity.LoginType
import logging.Logger2

/**
 * The sign-in and sign-up flow's analytics: each failed step, a success and a verification step go
 * to JDMA as an event with the login type, the account and the step's code, message and intention.
 * Callers reach it as LoginEventReporter.x, LoginEventReporter.instance.x or (Java) INSTANCE.x.
 */
object LoginEventReporter {
    @JvmField
    val instance: LoginEventReporter = this

    private var loginType: LoginType = LoginType.PWD
    private var userName: String = ""
    private var registerAccount: String = ""
    private var fengKongFlagged = false

    @JvmStatic
    fun setLoginType(type: LoginType) {
        loginType = type
    }

    @JvmStatic
    fun setUserName(name: String?) {
        userName = name ?: ""
    }

    @JvmStatic
    fun setRegisterAccount(account: String?) {
        registerAccount = account ?: ""
    }

    /** The risk service stopped the last attempt; the next reportIfFengKongFlagged reports it. */
    @JvmStatic
    fun markFengKongFlagged() {
        fengKongFlagged = true
    }

    @JvmStatic
    fun reportLoginFailure(eventId: String?, code: String?, message: String?, intention: String?) =
        send(eventId ?: "BusinessLogin_Result_Other", userName, code, message, intention)

    @JvmStatic
    fun reportFailure(eventId: String?, code: String?, message: String?, intention: String?) =
        send(eventId ?: "BusinessLogin_Result_Other", userName, code, message, intention)

    @JvmStatic
    fun reportRegisterFailure(eventId: String?, code: String?, message: String?, intention: String?) =
        send(eventId ?: "BussinessRegister_Result_Other", registerAccount, code, message, intention)

    @JvmStatic
    fun reportLoginSuccess() = send("BusinessLogin_Result_Success", userName, "0", "", "")

    @JvmStatic
    fun reportVerify(errorCode: String, errorInfo: String, eventId: String) =
        send(eventId, registerAccount.ifEmpty { userName }, errorCode, errorInfo, "verify")

    /** Reports a step the risk service stopped (see markFengKongFlagged), once. */
    @JvmStatic
    fun reportIfFengKongFlagged(type: String?, message: String?, code: String?, jumpUrl: String?) {
        if (!fengKongFlagged) return
        fengKongFlagged = false
        send("BusinessLogin_Result_FengKong", userName, code, message, "${type ?: ""}|${jumpUrl ?: ""}")
    }

    /** A line for the developers' log only. */
    @JvmStatic
    fun reportDebug(tag: String, code: String?, message: String?, extra: String?) {
        Logger2.logDebug("LoginEventReporter", "$tag code=$code $message ${extra ?: ""}")
    }

    private fun send(eventId: String, account: String, code: String?, message: String?, intention: String?) {
        JdmaTracker.sendEventWithParams(
            ApplicationHolder.currentApplication(), eventId, arrayOf(
                TrackParam.of("jm_login_type", loginType.value()),
                TrackParam.of("jm_login_account", account),
                TrackParam.of("jm_login_code", code ?: ""),
                TrackParam.of("jm_login_msg", message ?: ""),
                TrackParam.of("jm_login_intention", intention ?: "")
            )
        )
    }
}
