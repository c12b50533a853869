/*
 * Holds one module's settings: its request api and param, help link, child items, visibility and
 * sort order.
 */
package com.jd.jm.workbench.floor.model

data class JztModuleInfoBean(
    val name: String,
    val api: String,
    val param: String,
    val helpUrl: String,
    val businessType: String,
    val items: List<JztItemInfoBean>,
    val display: Boolean,//true：显示 false：不显示
    val sort: Int,
    val describe: String
)
