package v4

import android.os.Bundle

/**
 * The "destination" extra that JmBeforeLoginActivity / JmActivity read to pick the first route of
 * their nav host ("preLoginView", "requestView", "forgetPwdTipsView", ...).
 */
object StartDestinationArgs {
    const val KEY = "destination"

    @JvmStatic
    fun putStartDestination(bundle: Bundle, route: String): Bundle {
        bundle.putString(KEY, route)
        return bundle
    }
}
