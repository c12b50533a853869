/*
 * Holds a required name, an optional icon URL and a mutable checked flag.
 */
package com.obdanor.nps

data class SortEntity(var checked: Boolean = false, val iconUrl: String? = null, val name: String)
