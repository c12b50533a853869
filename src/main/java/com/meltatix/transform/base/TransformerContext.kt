/*
 * Holds the API name and trace ID passed to transformers and checkers.
 */
package com.meltatix.transform.base

data class TransformerContext constructor(
    val api: String?,
    val traceId: String?
)
