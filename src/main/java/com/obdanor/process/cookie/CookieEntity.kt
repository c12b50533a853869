/*
 * Holds a cookie's attributes with a url string in a Serializable data class and converts both
 * ways with OkHttp's Cookie. fromCookie copies every attribute. toCookie rebuilds one through
 * Cookie.Builder, putting empty strings or 0 in place of nulls.
 */
package com.obdanor.process.cookie

import kotlin.jvm.JvmStatic
import okhttp3.Cookie
import java.io.Serializable

data class CookieEntity(
    val url: String?,
    val name: String?,
    val value: String?,
    val expiresAt: Long?,
    val domain: String?,
    val path: String?,
    val secure: Boolean = false,
    val httpOnly: Boolean = false,
    val persistent: Boolean = false,
    val hostOnly: Boolean = false
) : Serializable {

    companion object {

        /**
         * 把数据转化为Cookie
         */
        @JvmStatic
        fun toCookie(entity: CookieEntity): Cookie {
            val builder = Cookie.Builder()
            builder.name(entity.name ?: "")
                .value(entity.value ?: "")
                .path(entity.path ?: "")
            // Calling expiresAt is what makes the built Cookie persistent. A non-persistent entity
            // therefore comes back as a session cookie, and its stored expiresAt is dropped.
            if (entity.persistent) {
                builder.expiresAt(entity.expiresAt ?: 0)
            }
            if (entity.secure) {
                builder.secure()
            }
            if (entity.httpOnly) {
                builder.httpOnly()
            }
            // Both builder calls set the same domain but opposite hostOnly flags, which keeps
            // whether subdomains match.
            if (entity.hostOnly) {
                builder.hostOnlyDomain(entity.domain ?: "")
            } else {
                builder.domain(entity.domain ?: "")
            }
            return builder.build()
        }

        /**
         * 把Cookie转化为entity
         */
        @JvmStatic
        fun fromCookie(s: String?, cookie: Cookie): CookieEntity {
            return CookieEntity(
                s, cookie.name(), cookie.value(), cookie.expiresAt(),
                cookie.domain(), cookie.path(), cookie.secure(), cookie.httpOnly(),
                cookie.persistent(), cookie.hostOnly()
            )
        }

    }
}
