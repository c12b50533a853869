/*
 * Holds the Compose navigation controller and a coroutine scope, and derives from the current back
 * stack entry which bottom-bar tab is active and whether the bottom bar is shown. Plain route
 * strings drive both these reads and navigateToDestination, which maps a name to a feature
 * module's navigate extension using shared top-level options. Reading the @Composable properties
 * subscribes the caller to back stack changes, so it recomposes on every navigation.
 */
package com.jd.jmworkstation.navcontroller

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import com.jd.jm.workbench.floor.view.home.navigateToHomeNoLogin
import com.meltatix.login.screen.navigateToRegister
import com.meltatix.login.view.navigateToForgetPwdTipsView
import com.meltatix.login.view.navigateToPreLoginView
import com.meltatix.login.view.navigateToRequestView
import com.melredor.fragment.navigateToNoLogin
import kotlinx.coroutines.CoroutineScope

@Stable
class JMAppState(val navController: NavHostController,
                 val coroutineScope: CoroutineScope) {
    val currentDestination: NavDestination?
        @Composable get() = navController.currentBackStackEntryAsState().value?.destination

    val currentTopLevelDestination: String?
        @Composable get() {
            // Only the two bottom-bar routes count as top level; any other route, or no
            // destination yet, gives null.
            return when (currentDestination?.route) {
                "homeViewNoLogin" -> "homeViewNoLogin"
                "noLoginMe" -> "noLoginMe"
                else -> null
            }
        }

    val showBottomBar: Boolean
        @Composable get() {
            // True for exactly the routes where currentTopLevelDestination is non-null, so the two
            // route lists must be changed together.
            return when (currentDestination?.route) {
                "homeViewNoLogin",
                "noLoginMe" -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

    fun navigateToDestination(context: Context, destination: String) {
        // These options pop back to the graph's start destination while saving the popped state,
        // avoid stacking a second copy of the target on top, and restore any state saved for the
        // target. Together they let screens switched this way keep their own stacks.
        val topLevelNavOptions = navOptions {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }

        // A name that matches no branch does nothing. RegisterScreen is the only target that also
        // needs the context.
        when(destination) {
            "preLoginView" -> navController.navigateToPreLoginView(topLevelNavOptions)
            "requestView" -> navController.navigateToRequestView(topLevelNavOptions)
            "forgetPwdTipsView" -> navController.navigateToForgetPwdTipsView(topLevelNavOptions)
            "RegisterScreen" -> navController.navigateToRegister(context, topLevelNavOptions)
            "homeViewNoLogin" -> navController.navigateToHomeNoLogin(topLevelNavOptions)
            "noLoginMe" -> navController.navigateToNoLogin(topLevelNavOptions)
        }
    }
}
