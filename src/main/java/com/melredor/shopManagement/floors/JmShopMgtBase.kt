/*
 * Shared floor-view base that gives every subclass the same fixed pageCode value.
 */
package com.melredor.shopManagement.floors

import androidx.compose.runtime.internal.StabilityInferred
import com.obdanor.arch.floor.JmFloorBaseView

@StabilityInferred(parameters = 0)
open class JmShopMgtBase : JmFloorBaseView() {
    val pageCode = "mapp_me_homepage"
}
