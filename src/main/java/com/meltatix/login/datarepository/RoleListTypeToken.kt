package com.meltatix.login.datarepository

import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.net.dsm.http.ApiResponse

/**
 * Holds the generic ApiResponse<List<RoleInfoNew>> type for parsing.
 */
class RoleListTypeToken : TypeToken<ApiResponse<List<RoleInfoNew>>>()
