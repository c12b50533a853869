/*
 * Immutable record of key, name and value strings plus an Int moneySymbol.
 */
package com.jd.jm.workbench.floor.model

data class JztItemInfoBean(
        val key: String,
        val name: String,
        val value: String,
        val moneySymbol: Int
)
