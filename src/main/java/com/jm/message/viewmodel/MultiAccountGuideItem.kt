/*
 * Immutable data for one guide step: a title, a subtitle and an image address.
 */
package com.jm.message.viewmodel

data class MultiAccountGuideItem(
    val title: String, val subTitle: String, val img: String
)
