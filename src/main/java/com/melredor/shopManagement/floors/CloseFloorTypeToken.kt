package com.melredor.shopManagement.floors

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

/**
 * 关闭楼层响应对象
 */
internal class CloseFloorTypeToken : TypeToken<ApiResponse<Boolean>>() {}
