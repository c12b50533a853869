/*
 * Describes one tab: a title, an optional nullable value and a disabled flag.
 */
package com.jd.nut.components.ui

data class NutTab(
    val title: String,
    val value: Int? = null,
    val disabled: Boolean = false
)
