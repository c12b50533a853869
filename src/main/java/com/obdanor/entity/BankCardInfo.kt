/*
 * Mutable serializable card record; Gson maps each field to a same-named JSON key. All fields
 * default to null, giving a no-argument constructor.
 */
package com.obdanor.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BankCardInfo(
    @SerializedName("cardNumber")
    var cardNumber: String? = null,

    @SerializedName("cardType")
    var cardType: String? = null,

    @SerializedName("issuer")
    var issuer: String? = null,

    @SerializedName("validDate")
    var validDate: String? = null,

    @SerializedName("owner")
    var owner: String? = null
) : Serializable
