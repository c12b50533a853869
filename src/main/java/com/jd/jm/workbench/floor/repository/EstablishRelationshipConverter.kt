/*
 * Provides a BeanConverter whose covert2Bean returns its string input cast to
 * EstablishRelationshipAppVO, with no parsing step of its own.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.BeanConverter

/**
 * 登录后是否和商家建立服务关系
 */
internal class EstablishRelationshipConverter: BeanConverter {
    override fun covert2Bean(result: String): EstablishRelationshipAppVO? {
        return result as EstablishRelationshipAppVO
    }
}
