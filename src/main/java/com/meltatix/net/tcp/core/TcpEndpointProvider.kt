/*
 * Supplies a TCP host and port: one pair for the current setting, read with a Context, and fixed
 * pairs for beta, prepare and online.
 */
package com.meltatix.net.tcp.core

import android.content.Context

interface TcpEndpointProvider {
    fun getCurrentTcpHost(context: Context): String?
    fun getCurrentTcpPort(context: Context): Int
    fun getTCPBetaHost(): String?
    fun getTCPBetaPort(): Int
    fun getTCPPrepareHost(): String?
    fun getTCPPreparePort(): Int
    fun getTCPOnlineHost(): String?
    fun getTCPOnlinePort(): Int
}
