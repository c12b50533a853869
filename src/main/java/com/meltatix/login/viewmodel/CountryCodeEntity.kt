/*
 * Area code settings held as strings; only areaCode is var and can change later.
 */
package com.meltatix.login.viewmodel

import java.io.Serializable

data class CountryCodeEntity(
    val areaName: String,
    var areaCode: String,
    val areaCodeExpression: String,
    val areaCodeLength: String,
    val areaCodeAdd: String
) : Serializable
