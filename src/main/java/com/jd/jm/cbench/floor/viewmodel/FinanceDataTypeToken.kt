/*
 * Gson type token giving the full generic response type for wallet balance data.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.FinanceData
import com.meltatix.net.dsm.http.ApiResponse

class FinanceDataTypeToken : TypeToken<ApiResponse<FinanceData>?>()
