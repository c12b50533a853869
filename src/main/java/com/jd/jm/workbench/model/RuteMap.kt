/*
 * Serializable pair of nullable api and param strings, used as the jump target in
 * SzMobileShopDataResponse.
 */
package com.jd.jm.workbench.model

import java.io.Serializable

data class RuteMap(
    val api: String?,
    val param: String?
): Serializable
