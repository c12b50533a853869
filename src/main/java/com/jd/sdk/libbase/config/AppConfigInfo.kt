/*
 * Supplies the app id, secret key and host as strings.
 */
package com.jd.sdk.libbase.config

interface AppConfigInfo {

    fun appId(): String

    fun secretKey():String

    fun host():String
}
