/*
 * Returns the fragment given at construction on every call, with nothing else.
 */
package com.jd.jm.cbench.activity

import androidx.fragment.app.Fragment

public class FloorSettingPageViewModelsDefault1(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
