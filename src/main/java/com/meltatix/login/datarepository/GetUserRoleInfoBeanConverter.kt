package com.meltatix.login.datarepository

import com.meltatix.net.dsm.http.BeanConverter

class GetUserRoleInfoBeanConverter : BeanConverter {
    // Casts the raw result straight to the list response type.
    override fun covert2Bean(result: String): Any {
        return result as List<*>
    }
}
