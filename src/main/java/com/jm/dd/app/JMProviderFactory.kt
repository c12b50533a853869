package com.jm.dd.app

import com.jd.sdk.libbase.provider.AccountInfoProvider
import com.jd.sdk.libbase.provider.BaseProvider
import com.jd.sdk.libbase.provider.BizMonitor
import com.jd.sdk.libbase.provider.ClickStatProvider
import com.jd.sdk.libbase.provider.HostAppInfoProvider
import com.jd.sdk.libbase.provider.MPassConfigProvider
import com.jd.sdk.libbase.provider.ProviderFactory
import com.jd.sdk.libbase.provider.WaiterProvider
import jd.dd.dependency.IJDGuardProvider

/**
 * Returns a new instance on every call, so nothing is cached. Keys must match the interface class
 * exactly, because when compares with equality, so subclasses are not matched. Any other key gives
 * null, which callers must handle.
 */
class JMProviderFactory: ProviderFactory {

    override fun create(key: Class<out BaseProvider>): BaseProvider? {
        return when (key) {
            BizMonitor::class.java -> JMBizMonitor()
            MPassConfigProvider::class.java -> JMMPassConfigProvider()
            IJDGuardProvider::class.java -> JMJDGuardProvider()
            AccountInfoProvider::class.java -> JMAccountInfoProvider()
            ClickStatProvider::class.java -> JMStatisticsProvider()
            WaiterProvider::class.java -> JMWaiterProvider()
            HostAppInfoProvider::class.java -> JMHostAppInfoProvider()
            else -> null
        }
    }
}
