/*
 * Supplies the BeanConverter for EstablishRelationshipAppVO results; covert2Bean does no parsing
 * and returns its input under that type.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.BeanConverter

class EstablishRelationshipConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as EstablishRelationshipAppVO
    }
}
