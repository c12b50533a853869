/*
 * Wraps an optional TplData payload, which is null on a default instance.
 */
package jd.dd.network.tcp.protocol.bodybean

data class CancelOrderCardData(
        var tplData: TplData? = null
)
