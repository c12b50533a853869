/*
 * Keeps ApiResponse<List<NewVenderTaskGroup>> readable at runtime despite type erasure, for
 * TaskGroupListRequest.getType.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.NewVenderTaskGroup
import com.meltatix.net.dsm.http.ApiResponse

class TaskGroupListTypeToken : TypeToken<ApiResponse<List<NewVenderTaskGroup>>>()
