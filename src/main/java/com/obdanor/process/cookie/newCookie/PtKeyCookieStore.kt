/*
 * Persists one CookieSaveEntity per user pin as Gson JSON in an MMKV store named by getStoreName.
 * loadSaveEntity returns null for a missing, blank or unparseable value.
 */
package com.obdanor.process.cookie.newCookie

import com.google.gson.Gson
import com.obdanor.process.bean.CookieSaveEntity
import com.meltatix.db.MmkvStore

/**
 * ptKey本地长期存储
 */
object PtKeyCookieStore : MmkvStore() {

    fun clearAll2(){
        ownMmkv.clearAll()
    }

    fun loadSaveEntity(pin: String): CookieSaveEntity? {
        var entity: CookieSaveEntity?
        val s = ownMmkv.getString(pin, null)
        // Any parse exception yields null instead of propagating, so corrupt stored JSON reads the
        // same as no entry.
        entity = try {
            if (s.isNullOrBlank()) null else Gson().fromJson(s, CookieSaveEntity::class.java)
        } catch (e: Exception) {
            null
        }
        return entity
    }

    fun saveSaveEntity(pin: String, cookieSaveEntity: CookieSaveEntity) {
        ownMmkv.putString(pin, Gson().toJson(cookieSaveEntity))
    }

    override fun getStoreName(): String {
        return "PTKeyCookieManager"
    }
}
