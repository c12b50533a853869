// Stand-in for the hot-patch SDK's entry (Chappie, built on Tinker; absent from the tree and not
// served): install() keeps the profile it is given; there is no patch server, so no patch is ever
// fetched or applied (isPatchApplied false, version 0).
package hotfix

import com.jd.chappie.loader.ChappieApplicationLike

class DeviceProfile private constructor(val profile: Builder) {

    class Builder(val applicationLike: ChappieApplicationLike?) {
        var osVersion: String? = null
        var appId: String? = null
        var enabled = false
        var userKeyProvider: (() -> String)? = null
        var debug = false
        var userPin = ""
        var channel: String? = null
        var storeChannel = false
        var storeName: String? = null

        fun osVersion(value: String?) = apply { osVersion = value }
        fun appId(value: String?) = apply { appId = value }
        fun enable(value: Boolean) = apply { enabled = value }
        fun userKeyProvider(value: () -> String) = apply { userKeyProvider = value }
        fun debug(value: Boolean) = apply { debug = value }
        fun userPin(value: String) = apply { userPin = value }
        fun channel(value: String?) = apply { channel = value }
        fun storeChannel(value: Boolean) = apply { storeChannel = value }
        fun storeName(value: String?) = apply { storeName = value }

        fun install() {
            instance = DeviceProfile(this)
        }
    }

    /** Asks for a patch: there is no patch server here, so nothing comes. */
    fun requestPatch() {}

    companion object {
        private var instance: DeviceProfile? = null

        @JvmStatic
        fun builder(applicationLike: ChappieApplicationLike?) = Builder(applicationLike)

        @JvmStatic
        fun getInstance(): DeviceProfile = instance ?: throw IllegalStateException("DeviceProfile not installed")

        @JvmStatic
        fun isPatchApplied(): Boolean = false

        @JvmStatic
        fun getPatchVersion(): Int = 0

        @JvmStatic
        fun clearPatches() {}
    }
}
