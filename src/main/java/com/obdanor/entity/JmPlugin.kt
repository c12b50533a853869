/*
 * Mutable, serializable description of one service entry: code, name, entry URL, icon, category,
 * API and parameter strings, plus purchase and expiry flags. isDDPlugin is true only when ddParam
 * is set and its waiterPin is neither null nor empty.
 */
package com.obdanor.entity

import java.io.Serializable

class JmPlugin : Serializable {

    var serviceCode: String? = null
    var serviceName: String? = null
    var enterTag : String? = null
    var url: String? = null

    var pluginFlag = 0

    /**
     * 口袋店小二信息
     */
    var ddParam: DDParam? = null

    var isOrdered = false // 服务是否需要购买
    var isExpired = false// 是否过期(用户是否过期)
    var iconUrl : String? = null
    var label = 0
    var api: String? = null
    var param: String? = null
    var categoryCode: String? = null
    var categoryName: String? = null


    /**
     * 获取是否是口袋店小二
     * @return true 是口袋店小二，false 不是口袋店小二
     */
    val isDDPlugin: Boolean
        get() = ddParam != null && !ddParam!!.waiterPin.isNullOrEmpty()


    companion object{
        /**
         * 获取只带服务编码的简单功能对象
         * @param serviceCode 服务编码
         */
        @JvmStatic
        fun simple(serviceCode: String): JmPlugin {
            // Every other field keeps its default: null strings and ddParam, zero pluginFlag and
            // label, both flags false.
            val plugin = JmPlugin()
            plugin.serviceCode = serviceCode
            return plugin
        }

    }

}
