package com.jd.libs.hybrid.requestpreload.proxy

/**
 * 提供网络请求所需参数的代理
 */
abstract class NetworkInfoProxy : IProxy {

    companion object {
        const val PROXY_NAME = "NetworkInfoProxy"
    }

    /**
     * Every subclass reports the same fixed name, so any two NetworkInfoProxy implementations
     * share one registration key.
     */
    override val name: String
        /**
         * 代理注册名称
         */
        get() = PROXY_NAME

    /**
     * 获取cookie
     * @param url 请求参数
     * @return cookie字符串
     */
    abstract fun getCookie(url: String): String

    /**
     * 获取User-Agent
     * @param url 请求的url
     * @return User-Agent
     */
    abstract fun getUserAgent(url: String): String

    /**
     * 获取http header参数
     * @param url 请求参数
     * @return http header
     */
    abstract fun getHeader(url: String): HashMap<String, String>

    /**
     * 是否为beta环境
     * @return true-beta环境，false-非beta环境
     */
    abstract val isBeta: Boolean
}
