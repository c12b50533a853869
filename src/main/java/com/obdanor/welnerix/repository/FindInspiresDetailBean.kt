/*
 * Holds one entry of an inspiration instance's instanceDetail list as a value record in which
 * every field may be null.
 */
package com.obdanor.welnerix.repository

import java.io.Serializable

/**
 * Being a Serializable data class, it gets value equality and copy() and can go through java.io
 * serialization.
 */
data class FindInspiresDetailBean(
    val bizId: String?,
    val bizData: String?,
    val title: String?,
    val operatingTitle: String?,
    val profitPoint: String?,
    val pointVal: String?,
    val pointSymbol: String?,
    val profitTarget: String?,
    val executeType: String?,
    val btnText: String?,
    val btnClickInfo: String?
): Serializable
