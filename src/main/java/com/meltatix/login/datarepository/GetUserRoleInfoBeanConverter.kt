/*
 * Converts a raw JSON string into a List<RoleInfoNew> with Gson.
 */
package com.meltatix.login.datarepository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.BeanConverter
import com.obdanor.login.db.entity.RoleInfoNew

class GetUserRoleInfoBeanConverter : BeanConverter {
    // Parses the raw result into the role list.
    override fun covert2Bean(result: String): Any {
        // The anonymous TypeToken keeps the generic element type, so Gson builds RoleInfoNew
        // objects rather than untyped maps.
        return Gson().fromJson(result, object : TypeToken<List<RoleInfoNew>>() {}.type)
    }
}
