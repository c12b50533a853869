/*
 * Keeps the full generic response type at runtime by subclassing Gson's TypeToken.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.IndexWareJmHomeDTO
import com.meltatix.net.dsm.http.ApiResponse

class DegreeResponseType : TypeToken<ApiResponse<IndexWareJmHomeDTO>>()
