/*
 * Keeps ApiResponse<MerchantRewardResp> readable at runtime despite type erasure, for
 * MerchantRewardRequest.getType.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.http.ApiResponse

class MerchantRewardTypeToken : TypeToken<ApiResponse<MerchantRewardResp>>()
