package com.jd.libs.hybrid.requestpreload.proxy

/**
 * 代理类基类
 */
interface IProxy {
    /**
     * 代理类名称，必须指定
     */
    val name: String
}
