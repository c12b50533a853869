/*
 * Same shape as CustomerLinkInfo, but the URL is non-null and the class is not Serializable.
 */
package com.jd.jm.workbench.entity

data class CustomerLinkInfoBean(
        val linkUrl: String
)
