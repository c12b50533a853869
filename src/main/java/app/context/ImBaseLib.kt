/*
 * Performs the base library's one-time setup: initialize stores the application context, sets up
 * the MMKV root and network timeouts, and registers an external provider factory when one is
 * given.
 */
package app.context

import android.app.Application
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libbase.provider.ProviderFactory
import com.jd.sdk.libbase.provider.ExtProviders
import app.network.TimeoutConfig
import storage.MMKVManager

object ImBaseLib {

    private var initialized = false;
    private val logTag = ImBaseLib::class.java.simpleName;

    @JvmStatic
    fun initialize(
        application: Application?,
        provider: ProviderFactory?
    ) {
        if (initialized) {
            LogUtils2.warn(logTag, ">>> WARN: IM BASE LIB HAS BEEN INITIALIZED , CANNOT INITIALIZE REPEATEDLY . ")
            return
        }
        if (application == null) {
            LogUtils2.error(logTag, ">>> ERROR: IM BASE LIB INITIALIZE APPLICATION CAN'T BE NULL !!! ")
            return
        }

        //初始化ApplicationContext
        AppContext.init(application)
        //初始化MMKV
        MMKVManager.getInstance().initRoot(application)
        TimeoutConfig.applyNetworkTimeout(application)

        //外部提供者注册
        if (provider != null) {
            // A null provider skips registration without failing the initialization.
            ExtProviders.instance.setFactory(provider)
        }

        // Set only after every step above, so a call rejected for a null application leaves the
        // flag false and can be retried.
        initialized = true
        LogUtils2.info(logTag, "===============>>> IM BASE LIB INITIALIZED <<<===============")
    }

}
