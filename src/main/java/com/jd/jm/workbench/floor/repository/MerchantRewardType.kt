/*
 * Gson TypeToken that keeps ApiResponse<MerchantRewardResp> as a full runtime generic Type for
 * parsing.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.http.ApiResponse

class MerchantRewardType : TypeToken<ApiResponse<MerchantRewardResp>>()
