/*
 * Wraps a TabUpdateParam under a param field so it serializes as one request.
 */
package com.obdanor.tab

import java.io.Serializable

data class TabUpdateReq(
    val param: TabUpdateParam
) : Serializable
