/*
 * Builds a display name: empty when pin is null, the given name when present, the pin when app is
 * empty, then an app-kind choice that may mask the pin, falling back to the lowercased pin.
 */
package jd.dd.utils

import java.util.Locale

import jd.dd.AppId
import jd.dd.contentproviders.utils.LogicUtils

object NameUtils {

    @JvmOverloads
    fun getDisplayName(
        app: String?,
        nameOrGivenName: String? = null,
        surname: String? = null,
        firstName: String? = null,
        pin: String? = null,
        profileDisplayName: String? = null,
        relationship: String? = null,
        aliasNameUpperCase: Boolean = false
    ): String {
        if (pin == null) {
            return ""
        }
        if (nameOrGivenName.isNotNullOrEmpty()) {
            return nameOrGivenName!!
        }
        if (app.isNullOrEmpty()) {
            return pin
        }
        when {
            // A branch returns only when its inner test holds; otherwise control falls out of the
            // when to the final lowercase.
            AppId.BscCustomer.match(app) -> if (profileDisplayName.isNotNullOrEmpty()) return profileDisplayName!!
            AppId.isCAppId(app) -> if (LogicUtils.isGneCustomer(app, relationship) ||
                (aliasNameUpperCase && (AppId.ImCustomer.match(app)))) {
                return LogicUtils.maskPin(pin)
            }
            // With no surname, the Ee branch returns a masked pin, or empty if the pin counts as
            // empty.
            AppId.isEeAppId(app) -> when {
                surname.isNotNullOrEmpty() -> return surname!!
                pin.isNotNullOrEmpty() -> return LogicUtils.maskPinWithoutSingleChar(pin)
                else -> return ""
            }
            AppId.isBAppId(app) -> {
                if (surname.isNotNullOrEmpty()) {
                    return surname!!
                }
            }
        }
        return pin.lowercase(Locale.getDefault())
    }
}
