/*
 * Default NetworkInfoProxy: no headers, an empty cookie, user agent "hybrid" and not beta; it is
 * open, so a subclass can override any single member.
 */
package com.jd.libs.hybrid.requestpreload.proxy

open class NetworkInfoProxyAdapter : NetworkInfoProxy() {

    override fun getHeader(url: String): HashMap<String, String> {
        return HashMap()
    }

    override fun getCookie(url: String): String {
        return ""
    }

    override fun getUserAgent(url: String): String {
        return "hybrid"
    }

    override val isBeta: Boolean
        get() = false
}
