/*
 * Persists the integer business status in its own store. The store name and the value key are the
 * same string.
 */
package com.obdanor.ability.jingling

import com.meltatix.db.MmkvStore

object JLingBusinessStore : MmkvStore() {
    override fun getStoreName(): String {
        return BUSINESS_KEY
    }

    private const val BUSINESS_KEY = "jingling_business_key"

    fun getStatus(): Int {
        return getOwnMmkv().decodeInt(BUSINESS_KEY)
    }

    fun setStatus(status: Int) {
        getOwnMmkv().putInt(BUSINESS_KEY, status)
    }
}
