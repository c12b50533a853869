/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.jd.jm.cbench.floor.view

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(private val thisViewModels: Fragment) : Function0<Fragment> {
    override operator fun invoke() = thisViewModels
}
