/*
 * Serializable holder for one nullable customer link address.
 */
package com.melredor.shopManagement.viewModel

import java.io.Serializable

data class CustomerLinkInfo(
    // 链接地址
    var linkUrl: String?

) : Serializable
