/*
 * Holds a private lambda that does nothing when invoked.
 */
package com.jd.nut.components.ui

private val NutStateListCheckAction: () -> Unit = {}
