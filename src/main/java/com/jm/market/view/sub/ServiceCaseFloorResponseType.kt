/*
 * Captures the full generic type ApiResponse<ServiceCaseFloor>, which a plain class literal loses
 * to erasure.
 */
package com.jm.market.view.sub

import com.google.gson.reflect.TypeToken
import com.jm.market.entity.ServiceCaseFloor
import com.meltatix.net.dsm.http.ApiResponse

class ServiceCaseFloorResponseType : TypeToken<ApiResponse<ServiceCaseFloor>>()
