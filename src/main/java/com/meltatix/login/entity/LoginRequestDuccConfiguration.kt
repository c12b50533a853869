/*
 * Serializable wrapper holding the nologin_feedback list of login request entities.
 */
package com.meltatix.login.entity

import java.io.Serializable

data class LoginRequestDuccConfiguration(
        val nologin_feedback: List<LoginRequestEntity>) : Serializable {
}
