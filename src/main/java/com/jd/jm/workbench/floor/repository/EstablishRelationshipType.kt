/*
 * Gson TypeToken subclass that keeps ApiResponse<EstablishRelationshipAppVO> as a full generic
 * Type at runtime.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.ApiResponse

class EstablishRelationshipType : TypeToken<ApiResponse<EstablishRelationshipAppVO>>()
