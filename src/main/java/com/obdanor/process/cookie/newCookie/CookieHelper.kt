package com.obdanor.process.cookie.newCookie

import app.lifecycle.AppStateListener
import app.callback2.CallbackBase

object CookieHelper : AppStateListener{

    const val TAG = "CookieHelper"

    /**
     * 清除cookies
     */
    @JvmStatic
    fun clearCookies() {
        // Clears both the Thor cookies and the ptKey state, so no cookie from either manager
        // outlives a logout.
        ThorCookieManager.clearAll()
        PtKeyCookieManager.reset()
    }

    /**
     * 保存cookie
     * @param pin 登陆用户pin
     * @param callback 完成登陆后的回调回调
     * @param forceRefresh 是否强制重新登陆
     * @param autoLogin 应对后台自动登录
     * @param from 回传渠道
     */
    @JvmStatic
    fun saveCookies(pin: String?, callback: CallbackBase? = null,
                    forceRefresh: Boolean = false, autoLogin: Boolean = false, from: String = "") {
        // Passes pin, callback, forceRefresh and from on to PtKeyCookieManager.login; autoLogin is
        // not passed.
        PtKeyCookieManager.login(pin, callback, forceRefresh, from = from)
    }

}
