/*
 * Describes one operation link: display name, code, target URL, disabled flag and a properties
 * object.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

data class OperationLinkViewBean(
    val urlName: String,
    val code: String,
    val url: String,
    val disabled: Boolean,
    val properties: OperationPropViewBean
) : TransformResult()
