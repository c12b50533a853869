/*
 * Parses a JSON array string into a List<RoleInfoNew> with a new Gson instance; the anonymous
 * TypeToken keeps the element type that erasure would otherwise drop.
 */
package com.meltatix.login.datarepository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.net.dsm.http.DataConverter

class RoleListConverter : DataConverter {
    override fun covert2Bean(result: String): Any {
        return Gson().fromJson(result, object : TypeToken<List<RoleInfoNew>>() {}.type)
    }
}
