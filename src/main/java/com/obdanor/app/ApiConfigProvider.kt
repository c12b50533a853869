/*
 * Builds the ApiConfig that ApiManager uses. The secret, platform and app version are set first
 * for every case, and then the state read from EnvHelper picks the app id and hosts.
 */
package com.obdanor.app

import android.content.Context
import com.jm.performance.env.EnvHelper
import com.jm.performance.util.BaseInfoHelper
import com.meltatix.net.dsm.bean.ApiConfig

object ApiConfigProvider {

    @JvmStatic
    fun createApiConfig(context: Context): ApiConfig {
        val config = ApiConfig()
            .appSecret("YOUR_APP_SECRET")
            .platform("app")
            .wlccAppId("YOUR_WLCC_APP_ID")
            .appVersion(BaseInfoHelper.getAppVersionName())

        // States 1 and 2 get their own hosts, and state 2 has its own app id. Any other value
        // falls to the else branch, the only one whose file host differs from its API host.
        return when (EnvHelper.getPrepareState(context)) {
            1 -> {
                config.appId("YOUR_APP_ID")
                    .host("https://beta-api.example/")
                    .fileHost("https://beta-api.example/")
            }
            2 -> {
                config.appId("YOUR_TEST_APP_ID")
                    .host("https://api-test.example/")
                    .fileHost("https://api-test.example/")
            }
            else -> {
                config.appId("YOUR_APP_ID")
                    .host("https://api.example/")
                    .fileHost("https://file.example/")
            }
        }


    }
}
