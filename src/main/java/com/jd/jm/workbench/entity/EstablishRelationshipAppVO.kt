/*
 * Wraps a nullable CustomerLinkInfo in a serializable value object.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class EstablishRelationshipAppVO(
    val customerLinkInfo: CustomerLinkInfo?
) : Serializable
