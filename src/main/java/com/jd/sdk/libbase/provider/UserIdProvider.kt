/*
 * Supplies user identifiers as nullable strings, some of them scoped by module name and partner
 * id.
 */
package com.jd.sdk.libbase.provider

interface UserIdProvider : ServiceProvider {

    fun getAid(moduleName: String, partnerId: String): String?

    fun getA2(): String?

    fun getVenderId(moduleName: String, partnerId: String): String?

    fun getMainPin(): String?
}
