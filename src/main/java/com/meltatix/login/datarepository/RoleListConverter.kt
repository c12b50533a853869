package com.meltatix.login.datarepository

import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.net.dsm.http.DataConverter

/**
 * Only installed when the response type is String, which never holds for a list.
 */
class RoleListConverter : DataConverter {
    override fun covert2Bean(result: String): Any {
        return result as List<RoleInfoNew>
    }
}
