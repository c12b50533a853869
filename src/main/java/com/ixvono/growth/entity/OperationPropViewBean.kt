/*
 * Wraps a single pin string as an operation link's properties.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

data class OperationPropViewBean(
    val pin: String
) : TransformResult()
