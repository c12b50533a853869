package com.meltatix.login.datarepository

/**
 * The IM side of a fresh sign-in (called once the login is saved). The IM modules reload on the
 * app's login event (LoginModelManager.onLoginSucceed) and the IM sign-in helper (DDHelper) is not
 * in the build yet, so refresh() has nothing of its own to reload.
 */
object ImRepository {
    @JvmStatic
    fun refresh() {
    }
}
