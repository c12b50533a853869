/*
 * Converter that hands back the raw response string unchanged as the bean.
 */
package com.meltatix.login.viewmodel

import com.meltatix.net.dsm.http.BeanConverter

class AccountResultConverter :
    BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result
    }

}
