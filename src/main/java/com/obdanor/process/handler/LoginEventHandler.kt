/*
 * Acts on process events by name: a login-success event reloads the cached default user, and a
 * close event shuts every web activity. Other event names get only the base handling.
 */
package com.obdanor.process.handler

import android.os.RemoteException
import com.obdanor.login.db.PinUserCache
import com.obdanor.process.ProcessCallback
import com.obdanor.process.ProcessHandler
import com.meltatix.application.AppActivityManager

/**
 * 登录成功后重新加载用户信息，收到关闭事件时关闭所有Web页面
 */
class LoginEventHandler : ProcessHandler {

    @Throws(RemoteException::class)
    override fun handleMessage(
        event: String?,
        data: String?,
        callback: ProcessCallback?
    ) {
        // The base handler runs first for every event, before either name-specific action.
        super.handleMessage(event, data, callback)
        if ("loginsuccess" == event) {
            PinUserCache.getInstance5().reloadDefaultUser()
        } else if ("CloseAllWebActivity" == event) {
            AppActivityManager.getInstance().closeAllWebActivity()
        }
    }

}
