/*
 * Satisfies BeanConverter by casting the received string directly to a nullable notification item
 * list, without parsing it.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.entity.InspireNotificationItem
import com.meltatix.net.dsm.http.BeanConverter

class ErrorNotifyConverter : BeanConverter {
    @Suppress("UNCHECKED_CAST")
    override fun covert2Bean(json: String): List<InspireNotificationItem>? {
        return json as List<InspireNotificationItem>?
    }
}
