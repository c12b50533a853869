/*
 * Routes to the login activity with fromType 9 in a bundle, then reports a switch-to-login event.
 */
package com.meltatix.login.screen

import android.content.Context
import android.os.Bundle

import com.jd.jm.router.Router

internal class SwitchToLoginAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putInt("fromType", 9)
        // The bundle is attached before navigate() so that the route receives fromType.
        Router.buildPostcard(context, "/LoginModule/JMLoginActivity").withBundle(bundle).navigate()
        reportEvent(context, "BussinessRegister_SwitchToLogin")
    }
}
