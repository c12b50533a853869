/*
 * Holds a numeric rate plus a mutable checked flag for selection.
 */
package com.obdanor.nps

data class RateEntity(val rate: Int, var checked: Boolean = false)
