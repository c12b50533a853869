/*
 * Holds one link entry: a URL with its urlName, code, disabled flag and nested OperationProp
 * properties.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

/**
 * All five fields are nullable, and disabled has no default, so callers must handle absent values.
 */
data class OperationLink(val urlName: String?,
                         val code: String?,
                         val url: String?,
                         val disabled: Boolean?,
                         val properties: OperationProp?
) : BaseResponse() {
}
