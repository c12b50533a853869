/*
 * Bean converter that hands the raw result back as a nullable group list.
 */
package com.melredor.shopManagement.floors

import com.meltatix.net.dsm.http.BeanConverter

class OfficialGroupListConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as List<GroupInfo?>
    }
}
