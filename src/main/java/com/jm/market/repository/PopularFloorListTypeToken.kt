/*
 * Gson TypeToken capturing List<PopularFloorResponse>, which PopularFloorRepository hands to its
 * cache base class as the data type.
 */
package com.jm.market.repository

import com.google.gson.reflect.TypeToken
import com.jm.market.model.PopularFloorResponse

internal class PopularFloorListTypeToken : TypeToken<List<PopularFloorResponse>>()
