/*
 * Returns the role change reply text unchanged as its parsed data.
 */
package com.meltatix.login.datarepository

import com.meltatix.net.dsm.http.DataConverter

class ChangeRoleConverter : DataConverter {
    override fun covert2Bean(result: String): Any {
        return result
    }
}
