/*
 * Describes the host app to the SDK with fixed identity values; only sdkVersion is read at run
 * time, from the app's manifest version name.
 */
package com.jm.dd.app

import app.context.AppContext
import com.jd.sdk.libbase.provider.AppInfoProvider
import jd.dd.utils.ManifestUtils

class JMHostAppInfoProvider : AppInfoProvider {

    override fun appId(): String {
        return "im.waiter"
    }

    override fun appSiteId(): Int {
        return 0
    }

    override fun appArt(): String {
        return ""
    }

    override fun appClientType(): String {
        return "android"
    }

    override fun appClientOsType(): String {
        return "android"
    }

    override fun appVersion(): String {
        return "15.5.10"
    }

    override fun sdkVersion(): String {
        // A failure to read the manifest version gives an empty string.
        return try {
            ManifestUtils.getVersionName(AppContext.getApp())
        } catch (e: Exception) {
            ""
        }
    }
}
