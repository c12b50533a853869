/*
 * Immutable serializable key, name and value entry with a nullable integer moneySymbol.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class JztItemInfo(
    val key: String?,
    val name: String?,
    val value: String ?,
    val moneySymbol: Int?
) : Serializable
