/*
 * Handles fragment destinations by hiding the current primary fragment and showing or adding the
 * target in one committed transaction, so earlier fragments stay in the manager instead of being
 * replaced.
 */
package com.jd.jmworkstation.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

@Navigator.Name("fragment")
class JmCustomNavigator(
     private val context: Context,
     private val manager: FragmentManager,
     private val containerId: Int
):FragmentNavigator(context, manager, containerId) {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination {
        val ft = manager.beginTransaction()

        val primaryNavigationFragment = manager.primaryNavigationFragment
        primaryNavigationFragment?.let { ft.hide(it) }

        // The destination id as text is the lookup key, so a repeat visit shows the existing
        // fragment and ignores the new args.
        val tag = destination.id.toString()
        var frag = manager.findFragmentByTag(tag)
        if (frag != null) {
            ft.show(frag)
        } else {
            frag = instantiateFragment(
                context,
                manager,
                destination.className,
                args
            )
            frag.arguments = args
            ft.add(containerId, frag, tag)
        }

        // Marking the target as primary is what lets the next navigate call find and hide it.
        ft.setPrimaryNavigationFragment(frag)
        ft.setReorderingAllowed(true)
        ft.commit()
        return destination
    }
}
