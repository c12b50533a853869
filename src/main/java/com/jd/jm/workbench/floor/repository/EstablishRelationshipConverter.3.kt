/*
 * BeanConverter whose covert2Bean hands back the incoming string cast to
 * EstablishRelationshipAppVO, without any parsing step.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.BeanConverter

class EstablishRelationshipConverter : BeanConverter {
    override fun covert2Bean(result: String): EstablishRelationshipAppVO {
        return result as EstablishRelationshipAppVO
    }
}
