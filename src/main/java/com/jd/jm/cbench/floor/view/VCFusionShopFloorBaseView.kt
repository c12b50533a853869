/*
 * Base fragment for shop floors, which must handle floor visibility changes.
 */
package com.jd.jm.cbench.floor.view

import androidx.fragment.app.Fragment

abstract class VCFusionShopFloorBaseView : Fragment() {

    /**
     * 楼层可见性变化回调
     */
    abstract fun onFloorVisibilityChanged(isVisible: Boolean)
}
