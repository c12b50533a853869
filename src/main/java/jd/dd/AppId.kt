/*
 * Maps app id strings to enum constants and sorts them into waiter (B), customer (C) and Ee
 * groups. Lookups lowercase the input first, so "IM.Waiter" resolves to ImWaiter. of throws on
 * unknown text, while ofOrNull returns null. Instance checks call the static ones with value.
 */
package jd.dd

import java.util.NoSuchElementException

import jd.dd.waiter.util.eqIgnoreCase

import kotlin.jvm.JvmStatic

enum class AppId(val value: String) {

    ImCustomer("im.customer"),
    BscCustomer("bsc.customer"),
    EimCustomer("eim.customer"),
    HuicaiCustomer("huicai.customer"),

    ImWaiter("im.waiter"),
    ThWaiter("th.waiter"),
    IdWaiter("id.waiter"),

    Ee("ee"),
    ThEe("th.ee"),
    IdEe("id.ee");

    fun isOneOf(vararg appIds: AppId) = appIds.contains(this)

    companion object {
        // Every key is a lowercase value string, so lowercasing the input makes lookup
        // case-insensitive.
        private val valueMap = values().associateBy { it.value }

        @Throws(NoSuchElementException::class)
        fun String.asAppId(): AppId = of(this)

        fun String.asAppIdOrNull(): AppId? = ofOrNull(this)

        @JvmStatic
        @Throws(NoSuchElementException::class)
        fun of(value: String): AppId {
            return valueMap[value.lowercase()] ?: throw NoSuchElementException("Invalid AppId: $value")
        }

        @JvmStatic
        fun ofOrNull(value: String?): AppId? {
            return valueMap[value?.lowercase()]
        }

        @JvmStatic
        fun isBAppId(appId: String?): Boolean {
            return ofOrNull(appId)?.isOneOf(ImWaiter, ThWaiter, IdWaiter) == true
        }

        @JvmStatic
        fun isCAppId(appId: String?): Boolean {
            // Unlike the B and Ee checks, this is a substring test, so "x.customer" passes even
            // though no constant has that value.
            return appId?.lowercase()?.contains("customer") == true
        }

        @JvmStatic
        fun isEeAppId(appId: String?): Boolean {
            return ofOrNull(appId)?.isOneOf(Ee, ThEe, IdEe) == true
        }
    }

    fun match(value: String?) = eqIgnoreCase(this.value, value)

    fun isBAppId(): Boolean = isBAppId(value)

    fun isCAppId(): Boolean = isCAppId(value)

    fun isEeAppId(): Boolean = isEeAppId(value)

    /**
     * Returns value, so "$appId" gives "im.waiter" rather than the constant name.
     */
    override fun toString(): String {
        return value
    }
}
