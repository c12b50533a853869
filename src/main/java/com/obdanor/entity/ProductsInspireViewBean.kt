/*
 * Groups identifiers, display text, button settings, a background image and a product list into
 * one Java-serializable value.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * A null products list is distinct from an empty one, so callers must check for null.
 */
data class ProductsInspireViewBean(
    val instanceId: String,
    val finesseId: String,
    val inspireId: String,
    val title: String,
    val subTitle: String,
    val products: List<ProductItemViewBean>?,
    val buttonName: String,
    val buttonUrl: String,
    val backgroundImage: String
) : Serializable
