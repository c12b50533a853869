/*
 * Holds a success flag, an optional code and cause, and api and params text.
 */
package com.melredor.shopManagement.viewModel

data class RecallApplyFlowRequestResult(
    val isSuc: Boolean,
    val code: String? = "",
    val cause: String? = "",
    val api: String = "",
    val params: String = ""
)
