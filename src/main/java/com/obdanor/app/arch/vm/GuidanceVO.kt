package com.obdanor.app.arch.vm

/**
 * One page of the new-user guide: its picture, title and text.
 */
data class GuidanceVO(
    val imgUrl: String = "",
    val title: String = "",
    val text: String = ""
)
