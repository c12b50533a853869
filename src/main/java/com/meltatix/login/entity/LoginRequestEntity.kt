/*
 * Serializable pair of a non-null title and content string.
 */
package com.meltatix.login.entity

import java.io.Serializable

data class LoginRequestEntity(
    val title: String,
    val content: String
) : Serializable
