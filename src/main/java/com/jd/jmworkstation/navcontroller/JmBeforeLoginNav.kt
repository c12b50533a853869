/*
 * Wraps the before-login nav host in a full-screen column. When no start route is given, it starts
 * on the "preLoginView" route.
 */
package com.jd.jmworkstation.navcontroller

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 *<p>
 *"preLoginView": 登录页
 */
@Composable
fun JmBeforeLoginNav(
    startDestination: String?, appState: JMAppState = rememberJMAppState()
) {
    // fillMaxSize with top-start placement makes the nav host take the whole screen from its
    // top-left corner.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        JmBeforeLoginNavHost(
            appState = appState, startDestination = startDestination ?: "preLoginView"
        )
    }
}
