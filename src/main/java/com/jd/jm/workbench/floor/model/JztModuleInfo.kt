/*
 * Immutable, serializable module record holding request api and param, items, display flag and
 * sort value.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

/**
 * Every field may be null.
 */
data class JztModuleInfo(
    val name: String?,
    val api: String?,
    val param: String?,
    val helpUrl: String?,
    val businessType: String?,
    val items: List<JztItemInfo>?,
    val display: Boolean?,
    val sort: Int?,
    val describe: String?
) : Serializable
