/*
 * Subclassing TypeToken keeps ApiResponse<String> available at runtime through type.
 */
package com.melredor.model

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

class StringResponseToken : TypeToken<ApiResponse<String>>()
