/*
 * Makes the nav host use JmCustomNavigator for fragment destinations, placing them in this
 * fragment's own id, or in R.id.mainFragment when that id is 0 or -1.
 */
package com.jd.jmworkstation.navigation

import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.jd.jmworkstation.R

class JmNavHostFragment : NavHostFragment() {

    private fun getContainerId() = when (id) {
        0, -1 -> R.id.mainFragment
        else -> id
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        return JmCustomNavigator(requireContext(), childFragmentManager, getContainerId())
    }
}
