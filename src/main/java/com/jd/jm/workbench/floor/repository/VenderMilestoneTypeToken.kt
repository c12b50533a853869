/*
 * Keeps ApiResponse<NewVenderMilestoneInfo> readable at runtime despite type erasure, for
 * VenderMilestoneRequest.getType.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.NewVenderMilestoneInfo
import com.meltatix.net.dsm.http.ApiResponse

class VenderMilestoneTypeToken : TypeToken<ApiResponse<NewVenderMilestoneInfo>>()
