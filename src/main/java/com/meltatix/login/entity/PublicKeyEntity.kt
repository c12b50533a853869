/*
 * Carries client id, public key and server time, all nullable strings.
 */
package com.meltatix.login.entity

import java.io.Serializable

data class PublicKeyEntity(
        val clientId:String?,
        val publicKey:String?,
        val serverTime:String?
):Serializable
