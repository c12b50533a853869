/*
 * Pairs an api string with a param string, neither nullable.
 */
package com.jd.jm.workbench.floor.model

data class FloatingWindowMutualViewBean(
    val api: String,
    val param: String
)
