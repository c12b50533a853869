/*
 * Builds market floor beans and floor-group beans from responses.
 */
package elmeren

import area.FwMarketDataViewBean
import area.FwMarketViewBean
import com.jm.market.model.FwMarketResponse

fun FwMarketResponse.toFwMarketFloor(): FwMarketViewBean = FwMarketViewBean(
    floorName = floorName ?: "",
    floorCode = floorCode ?: "",
)

/**
 * code is fixed at -1 and msg is empty, matching emptyFloorGroup's defaults; data is a mutable
 * list.
 */
fun List<FwMarketResponse>.toFwMarketFloorGroup(): FwMarketDataViewBean = FwMarketDataViewBean(
    code = -1,
    msg = "",
    data = filterNotNull().map { (it.toFwMarketFloor()) }.toMutableList(),
)

/**
 * A null msg becomes an empty string, and data is empty whatever code is given.
 */
fun emptyFloorGroup(code: Int = -1, msg: String? = ""): FwMarketDataViewBean = FwMarketDataViewBean(
    code = code,
    msg = msg ?: "",
    data = emptyList(),
)
