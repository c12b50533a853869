/*
 * Returns the fragment it was built with, as a function that produces it.
 */
package com.melredor.shopManagement.floors

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
