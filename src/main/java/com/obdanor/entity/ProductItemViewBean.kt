/*
 * Holds one item's image URL, title, content and label as an immutable Java-serializable value.
 */
package com.obdanor.entity

import java.io.Serializable

data class ProductItemViewBean(
    val imageUrl: String,
    val title: String,
    val content: String,
    val label: String
) : Serializable
