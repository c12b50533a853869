/*
 * Keeps the full generic type ApiResponse<PageConfigResult> at runtime through a Gson TypeToken
 * subclass.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.obdanor.entity.PageConfigResult
import com.meltatix.net.dsm.http.ApiResponse

class ResponseType : TypeToken<ApiResponse<PageConfigResult>>() {

}
