/*
 * Describes one strategy row: texts, target URL, numeric type, nullable done status and optional
 * labels.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class StrategyDTO(
    val code: String,
    val name: String,
    val officialDoc: String,
    val entryUrl: String,
    val helpUrl: String,
    val type: Int,
    val status: Boolean?,
    val labelList: List<Label>?
) : Serializable
