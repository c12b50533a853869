package com.melredor.shopManagement.floors

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

/**
 * 楼层信息响应对象
 */
internal class GetFloorDataTypeToken : TypeToken<ApiResponse<AdvertiseVO?>>() {}
