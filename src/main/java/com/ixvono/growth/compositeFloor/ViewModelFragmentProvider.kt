/*
 * Returns the fragment given at construction, as a zero-argument producer.
 */
package com.ixvono.growth.compositeFloor

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider constructor(
    private val thisViewModels: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}
