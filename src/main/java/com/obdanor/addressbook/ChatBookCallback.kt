/*
 * Receives cached data, fresh network data or an error code; the repository reports 0 for every
 * failure.
 */
package com.obdanor.addressbook

interface ChatBookCallback {
    fun onCacheData(data: List<ChatBookData>?)
    fun onNetData(data: List<ChatBookData>?)
    fun onError(code: Int)
}
