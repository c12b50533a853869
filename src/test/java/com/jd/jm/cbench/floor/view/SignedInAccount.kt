package com.jd.jm.cbench.floor.view

import android.net.Uri
import app.account.UserInfo2
import app.router.RouteInfo
import com.jd.jm.router.RouteRegistrar
import core.RouteResolver
import java.lang.reflect.Proxy

@Volatile private var pin: String? = null

private fun helper() = Proxy.newProxyInstance(UserInfo2::class.java.classLoader, arrayOf<Class<*>>(UserInfo2::class.java)) { _, method, _ ->
    when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        else -> if (method.name == "getPin") pin else null
    }
} as UserInfo2

/**
 * A signed-in account for the floor tests, handed out where the app's requests look for it: the
 * login module's account helper (`/jmLibjm/loginAccountHelper`, whose own class is still held), which
 * answers the pin; [signOut] puts the route back as it was.
 */
class SignedInAccount : UserInfo2 by helper() {
    companion object {
        private const val PATH = "/jmLibjm/loginAccountHelper"
        private var before: RouteInfo? = null

        fun signIn(account: String) {
            before = RouteResolver.findRoute(Uri.parse(PATH))
            pin = account
            RouteRegistrar.registerRoute(RouteInfo("", "", PATH, SignedInAccount::class.java, true, UserInfo2::class.java))
        }

        fun signOut() {
            pin = null
            before?.let { RouteRegistrar.registerRoute(it) }
        }
    }
}
