/*
 * Subclassing TypeToken keeps the generic ApiResponse type at runtime for
 * ViolationNoticeRequest.getType.
 */
package com.melredor.shopManagement.viewModel

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse
import com.melredor.shopManagement.entity.ViolationResp

class ViolationNoticeTypeToken : TypeToken<ApiResponse<List<ViolationResp?>?>>()
