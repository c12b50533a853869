/*
 * Keeps ApiResponse<EstablishRelationshipAppVO> readable at runtime despite type erasure, for
 * EstablishRelationshipRequest.getType.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.ApiResponse

class EstablishRelationshipTypeToken : TypeToken<ApiResponse<EstablishRelationshipAppVO>>()
