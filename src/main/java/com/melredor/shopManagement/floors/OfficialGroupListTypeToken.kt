/*
 * Captures the generic ApiResponse-of-group-list type so Gson can use it at runtime.
 */
package com.melredor.shopManagement.floors

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

class OfficialGroupListTypeToken : TypeToken<ApiResponse<List<GroupInfo>>>()
