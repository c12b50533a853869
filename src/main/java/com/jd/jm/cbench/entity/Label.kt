/*
 * Holds one display name for a strategy's label chip, possibly null.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class Label(
    val labelName: String?
) : Serializable
