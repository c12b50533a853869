/*
 * Serializable pair of a function name and a flag that starts as true.
 */
package com.jm.performance.dao.inner

import java.io.Serializable

class Func : Serializable {
    var func: String? = null
    var flag = true
}
