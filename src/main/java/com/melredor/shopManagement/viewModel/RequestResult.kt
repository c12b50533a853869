/*
 * Success flag plus a cause string that is empty unless given.
 */
package com.melredor.shopManagement.viewModel

data class RequestResult(val isSuc: Boolean, val cause: String = "")
