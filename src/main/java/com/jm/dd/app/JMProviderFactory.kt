/*
 * Maps each SDK provider interface to a new instance of its host implementation; the SDK asks this
 * factory by interface class and gets null for any interface not listed.
 */
package com.jm.dd.app

import com.jd.sdk.libbase.provider.AppInfoProvider
import com.jd.sdk.libbase.provider.ClickStatProvider
import com.jd.sdk.libbase.provider.ConfigProvider
import com.jd.sdk.libbase.provider.OnlineSwitchProvider
import com.jd.sdk.libbase.provider.ProviderFactory
import com.jd.sdk.libbase.provider.ReportProvider
import com.jd.sdk.libbase.provider.ServiceProvider
import com.jd.sdk.libbase.provider.UserIdProvider
import jd.dd.dependency.IJDGuardProvider

class JMProviderFactory: ProviderFactory {

    override fun create(key: Class<out ServiceProvider?>): ServiceProvider? {
        // Keys are matched by class equality, so a subclass falls to else, and each call builds a
        // new instance.
        return when (key) {
            ReportProvider::class.java -> JMBizMonitor()
            ConfigProvider::class.java -> JMMPassConfigProvider()
            IJDGuardProvider::class.java -> JMJDGuardProvider()
            UserIdProvider::class.java -> JMAccountInfoProvider()
            ClickStatProvider::class.java -> JMStatisticsProvider()
            OnlineSwitchProvider::class.java -> JMWaiterProvider()
            AppInfoProvider::class.java -> JMHostAppInfoProvider()
            else -> null
        }
    }
}
