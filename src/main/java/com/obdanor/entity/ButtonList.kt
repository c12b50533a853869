/*
 * Immutable Serializable button record whose name, code and URL may each be null.
 */
package com.obdanor.entity

import java.io.Serializable

data class ButtonList(
    val buttonName: String?,
    val buttonCode: String?,
    val buttonUrl: String?
) : Serializable
