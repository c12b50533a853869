/*
 * Captures the full generic type ApiResponse<List<InspireNotificationItem>> for Gson, since
 * runtime classes lose type arguments.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.InspireNotificationItem
import com.meltatix.net.dsm.http.ApiResponse

class ErrorNotifyRequestType : TypeToken<ApiResponse<List<InspireNotificationItem>>>()
