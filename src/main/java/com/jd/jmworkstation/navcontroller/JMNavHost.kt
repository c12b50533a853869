/*
 * Builds the navigation graph for the home and "me" screens shown before login, hosted on the app
 * state's NavController. Both destinations get the same two callbacks: one opens pre-login and the
 * other opens registration, each from the current Activity.
 */
package com.jd.jmworkstation.navcontroller

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import com.jd.jm.workbench.floor.view.home.toJmWorkstationHomeNoLogin
import com.meltatix.login.screen.openRegister
import com.meltatix.login.view.startPreLoginActivity
import com.melredor.fragment.toMeNoLoginView

@Composable
fun JMNavHost(
    appState: JMAppState, modifier: Modifier = Modifier, startDestination: String
) {
    // The cast assumes this composable is hosted directly in an Activity; any other context type
    // throws ClassCastException.
    val activity = LocalContext.current as Activity
    NavHost(
        navController = appState.navController, startDestination = startDestination, modifier = modifier
    ) {
        // These lambdas capture the activity, so the destinations can trigger these launches
        // without needing a context of their own.
        val toRegister: () -> Unit = {
            openRegister(activity)
        }
        val toPreLogin: () -> Unit = {
            startPreLoginActivity(activity)
        }
        toJmWorkstationHomeNoLogin(toPreLogin, toRegister)
        toMeNoLoginView(toPreLogin, toRegister)
    }
}
