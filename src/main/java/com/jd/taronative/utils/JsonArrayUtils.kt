/*
 * Builds a JSONArray holding the given elements in argument order.
 */
package com.jd.taronative.utils

import org.json.JSONArray

fun jsonArrayOf(vararg elements:Any):JSONArray{
    val jsonArray = JSONArray()
    for (any in elements){
        jsonArray.put(any)
    }
    return jsonArray
}
