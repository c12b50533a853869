package com.jd.jm.cbench.floor.view

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Makes the data floor's list tab for a [FragmentType]: a [FusionShopPromotionListFragment] that reads its
 * type from the argument "fragment_type" (shop data or promotion data).
 */
object FragmentFactory {

    fun getFragment(type: FragmentType): Fragment {
        return FusionShopPromotionListFragment().apply {
            arguments = bundleOf("fragment_type" to type.name)
        }
    }
}
