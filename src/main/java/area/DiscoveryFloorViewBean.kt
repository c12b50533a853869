/*
 * Pairs one page result with the service floor content entries listed alongside it.
 */
package area

import com.jm.market.model.PageResultViewBean
import com.jm.market.model.ServiceFloorContentViewBean

data class DiscoveryFloorViewBean(
		val pageResult: PageResultViewBean,
		val serviceFloorContentList: List<ServiceFloorContentViewBean>
)
