/*
 * Holds a tag's name plus a mutable checked flag for selection.
 */
package com.obdanor.nps

data class TagEntity(val tagName: String, var checked: Boolean = false)
