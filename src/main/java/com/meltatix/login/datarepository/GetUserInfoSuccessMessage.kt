/*
 * Supplies a fixed log message for a successful getUserInfo call as a String producer.
 */
package com.meltatix.login.datarepository

private object GetUserInfoSuccessMessage : Function0<String> {
    override fun invoke(): String = "AccountRepository-->getUserInfo success"
}
