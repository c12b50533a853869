/*
 * Subclassing TypeToken keeps ApiResponse<Map<String, Boolean>> available at runtime through type.
 */
package com.melredor.model

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

class MapResponseToken : TypeToken<ApiResponse<Map<String, Boolean>>>()
