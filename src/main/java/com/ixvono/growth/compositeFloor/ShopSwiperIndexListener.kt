/*
 * Page-change callback that records the new index and sets the title to that page's module name.
 */
package com.ixvono.growth.compositeFloor

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixvono.growth.entity.VenderGrowthModuleViewBean

class ShopSwiperIndexListener constructor(
    private val wareOperationModules: State<List<VenderGrowthModuleViewBean?>?>?,
    private val defaultTitle: String,
    private val current: MutableIntState,
    private val titleText: MutableState<String>,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        current.intValue = index
        // Falls back to defaultTitle when the list, the element or its moduleName is null. When
        // the list is present, index must be a valid position in it.
        val moduleName =
            wareOperationModules?.value?.get(current.intValue)?.moduleName
                ?: defaultTitle
        titleText.value = moduleName
    }
}
