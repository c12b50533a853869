/*
 * Supplies the TCP host and port that the networking layer connects to, registered as a singleton
 * TcpEndpointProvider. Both current-endpoint lookups first check the jm.tcp.host system property
 * and, if it is set and non-empty, take their value from it. Otherwise EnvHelper's prepare state
 * picks the prepare, beta or online pair.
 */
package com.jd.jmworkstation.apiservice

import android.content.Context
import com.jd.jm.router.annotation.DorsaLiaService
import com.jm.performance.env.EnvHelper
import com.meltatix.db.MmkvStore
import com.meltatix.net.tcp.core.TcpEndpointProvider

@DorsaLiaService(path = "/jmLibjm/getCustomeTcpConfig",
    singleton = true,
    interfaces = [TcpEndpointProvider::class])
class NetRquestHostServiceImpl : TcpEndpointProvider {
    override fun getTCPBetaHost(): String? = "beta-tcp.example"

    override fun getTCPBetaPort(): Int = 80

    override fun getTCPOnlineHost(): String? = "online-tcp.example"

    override fun getTCPPrepareHost(): String? = "prepare-tcp.example"

    override fun getTCPPreparePort(): Int = 80

    /**
     * Read from MMKV on each call, so a stored jm_tcp_port is used as soon as it is written; when
     * the key is absent, 2014 is returned.
     */
    override fun getTCPOnlinePort(): Int = MmkvStore.getMmkv().getInt("jm_tcp_port", 2014);

    override fun getCurrentTcpHost(context: Context): String? {
        tcpSetting()?.let { return it.substringBeforeLast(':') }
        // 1: prepare, 2: beta, anything else: online
        return when (EnvHelper.getPrepareState(context)) {
            1 -> getTCPPrepareHost()
            2 -> getTCPBetaHost()

            else -> getTCPOnlineHost()
        }
    }

    override fun getCurrentTcpPort(context: Context): Int {
        // With the "" fallback, a setting with no colon or with a non-numeric port yields null
        // here, so the port falls through to the environment choice while the host still comes
        // from the setting.
        tcpSetting()?.substringAfterLast(':', "")?.toIntOrNull()?.let { return it }
        // 1: prepare, 2: beta, anything else: online
        return when (EnvHelper.getPrepareState(context)) {
            1 -> getTCPPreparePort()
            2 -> getTCPBetaPort()

            else -> getTCPOnlinePort()
        }
    }

    /** The setting jm.tcp.host ("host:port", e.g. the server stand-in's socket) replaces both. */
    private fun tcpSetting(): String? = System.getProperty("jm.tcp.host")?.takeIf { it.isNotEmpty() }
}
