/*
 * Serializable wrapper around one configInfo string, compared by value.
 */
package com.meltatix.login.viewmodel

import java.io.Serializable

data class CountryCodeResp(
    val configInfo: String
) : Serializable
