package appcontext

import android.content.Context
import com.obdanor.util.AppContextProvider

/**
 * Holds the provider of the application's context that JmApplication sets in onCreate.
 */
object AppContextHolder {

    @Volatile
    private var provider: AppContextProvider? = null

    @JvmStatic
    fun setProvider(provider: AppContextProvider) {
        this.provider = provider
    }

    @JvmStatic
    fun getContext(): Context? = provider?.getContext()
}
