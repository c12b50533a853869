/*
 * Provides OkHttp Dns resolvers that can bypass system DNS. While DebugSdkVip is enabled, a lookup
 * first pins the hosts in debugHosts to debugServerIp. When the network/dns flag is on, it then
 * uses the master address from HttpDnsHelper and writes that address into the resolver's record.
 * Every other path ends in Dns.SYSTEM, and attachRecord decides whether a record exists.
 */
package com.meltatix.net.http

import android.text.TextUtils
import com.jm.performance.JmConfig
import com.jm.performance.PerformanceManager
import com.jm.performance.http.HttpDnsHelper
import java.net.InetAddress
import java.net.UnknownHostException
import logging.Logger3
import okhttp3.Dns

object HttpDns {
    @JvmStatic
    val debugHosts: Set<String> = setOf("api.example", "beta-api.example")
    const val debugServerIp = "172.28.54.72"

    // Shared resolver for callers without a record; attachRecord gives a record its own resolver
    private val resolver = DnsResolver()

    private class DnsResolver : Dns {
        var record: RequestRecord? = null
        // Splits a dotted string into four parts, each masked to 0..255, so 300 becomes 44. A
        // missing or non-numeric part throws an exception that is not caught here; lookup's own
        // catch blocks absorb it and fall through to the next step.
        fun resolveFixedIp(hostname: String?, ip: String?): InetAddress? {
            if (ip.isNullOrEmpty()) {
                return null
            }
            return try {
                val parts = ip.split(".")
                val bytes = ByteArray(4)
                for (i in 0..3) {
                    val octet = parts[i].toInt() and 0xFF
                    bytes[i] = octet.toByte()
                }
                // getByAddress attaches hostname to the address without making any DNS query.
                InetAddress.getByAddress(hostname, bytes)
            } catch (e: UnknownHostException) {
                Logger3.logError(throwable = e)
                null
            }
        }

        @Throws(UnknownHostException::class)
        override fun lookup(hostname: String): List<InetAddress> {
            if (isDebugSdkVipEnabled() && hostname in debugHosts) {
                try {
                    resolveFixedIp(hostname, debugServerIp)?.let {
                        return listOf(it)
                    }
                } catch (e: Exception) {
                    Logger3.logError(throwable = e)
                }
            }
            try {
                if (JmConfig.getBoolean("network", "dns", false)) {
                    val ipModel = HttpDnsHelper.lookupIp(hostname)
                    if (ipModel != null && !TextUtils.isEmpty(ipModel.master)) {
                        // The detail goes to the record this resolver was created for.
                        if (record != null) {
                            record?.detail = ipModel.master
                        }
                        resolveFixedIp(hostname, ipModel.master)?.let {
                            return mutableListOf(it)
                        }
                        return Dns.SYSTEM.lookup(hostname)
                    }
                    // Reached when the lookup returned no model or an empty master; the event is
                    // reported and resolution falls through to system DNS.
                    try {
                        val properties = HashMap<String, String>()
                        properties["host"] = hostname
                        properties["model"] = if (ipModel == null) "null了" else ipModel.toString()
                        PerformanceManager.reportEvent("393", "httpdns_ip_empty", "", "", properties)
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                Logger3.logError(throwable = e)
            }
            return Dns.SYSTEM.lookup(hostname)
        }
    }

    @JvmStatic
    fun attachRecord(record: RequestRecord?): Dns {
        // A caller with a record gets its own instance, so records are kept per caller.
        if (record == null) {
            // The shared resolver's record stays null, so it never writes a detail.
            return resolver
        }
        val dns = DnsResolver()
        dns.record = record
        return dns
    }

    @JvmStatic
    fun isDebugSdkVipEnabled(): Boolean {
        return DebugSdkVip.isEnabled()
    }
}
