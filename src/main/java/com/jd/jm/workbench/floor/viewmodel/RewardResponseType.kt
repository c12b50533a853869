/*
 * A TypeToken subclass keeps ApiResponse<MerchantRewardResp?>'s generic type readable at runtime
 * despite erasure.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.http.ApiResponse

class RewardResponseType :
    TypeToken<ApiResponse<MerchantRewardResp?>>()
