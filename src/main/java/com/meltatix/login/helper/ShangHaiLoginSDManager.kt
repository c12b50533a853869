package com.meltatix.login.helper

import com.meltatix.application.ApplicationHolder
import jd.fenlevo_sdk.common.FenleVoHelper

/**
 * Holds the app's one login SDK helper, made on first use with the application context.
 */
object ShangHaiLoginSDManager {
    /** The manager itself, for callers that write ShangHaiLoginSDManager.instance. */
    @JvmField
    val instance: ShangHaiLoginSDManager = this

    private var current: FenleVoHelper? = null

    val helper: FenleVoHelper
        @Synchronized get() = current ?: FenleVoHelper(ApplicationHolder.getApplication()).also { current = it }

    /** The A2 ticket of the signed-in account, "" when none. */
    val a2Ticket: String
        get() = helper.a2 ?: ""

    /** The pin of the signed-in account, "" when none. */
    @JvmStatic
    fun getPin2(): String = helper.pin ?: ""

    /** The env switch chose another environment: the next use makes a helper that reads it. */
    @Synchronized
    fun configureEnvironment() {
        current = null
    }
}
