/*
 * Declares a logging contract whose three methods take an optional tag and a lazily built message.
 */
package com.obdanor.router.service

interface LogService {
    fun e(tag: String = EMPTY, msg: () -> String)

    fun i(tag: String = EMPTY, msg: () -> String)

    fun log(tag: String = EMPTY, msg: () -> String)

    companion object {
        private const val EMPTY = ""
    }
}
