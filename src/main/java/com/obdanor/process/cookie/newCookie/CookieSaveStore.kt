package com.obdanor.process.cookie.newCookie

import com.google.gson.Gson
import com.meltatix.db.MmkvStore
import com.obdanor.process.bean.CookieSaveEntity

/**
 * The thor cookies that ThorCookieManager fetched, per pin with their expiry, kept across starts.
 */
object CookieSaveStore : MmkvStore() {

    fun getSaveEntity(pin: String): CookieSaveEntity? {
        val s = ownMmkv.getString(pin, null)
        return try {
            if (s.isNullOrBlank()) null else Gson().fromJson(s, CookieSaveEntity::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun saveEntity(pin: String, entity: CookieSaveEntity) {
        ownMmkv.putString(pin, Gson().toJson(entity))
    }

    fun clearAllCookies() {
        ownMmkv.clearAll()
    }

    override fun getStoreName(): String {
        return "ThorCookieManager"
    }
}
