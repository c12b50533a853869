/*
 * Builds a two-tab bottom-bar screen around the app's navigation host, mapping tab 0 to the
 * "homeViewNoLogin" route and tab 1 to "noLoginMe". The selected index lives in composition state
 * and is updated from two sides: a tab click sets it before navigating, and a destination listener
 * on the nav controller sets it when navigation reaches either route by any other path. Both tabs
 * are drawn by one shared item composable that swaps drawable and label color by selection. The
 * bar appears only while appState.showBottomBar is true.
 */
package com.jd.jmworkstation.navcontroller

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jd.nut.components.ui.container.BottomBarTab
import com.jd.nut.components.ui.container.NutBottomBar

/**
 * Draws one tab as a 22dp icon stacked over a 14sp label, centered horizontally.
 */
@Composable
fun GetBottomItemView(painter: Painter, text: String, color: Color){
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Color.Unspecified leaves the drawable's own colors untinted, so selection shows by
        // passing a different drawable, not by tinting.
        Icon(
            modifier = Modifier.size(22.dp),
            painter = painter, // icon
            contentDescription = null,
            tint = Color.Unspecified
        )
        Text(text = text, color = color, fontSize = 14.sp)
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun JmNav(startDestination: String? = null,
          appState: JMAppState = rememberJMAppState()){
    // Starts at 0 so the first tab is highlighted, which matches the default start route used
    // below.
    var currentTab by remember{ mutableIntStateOf(0) }
    // Keyed on the controller, so a new controller gets its own listener, and onDispose removes
    // the old one so listeners do not pile up on the controller.
    DisposableEffect(appState.navController) {
        // Only the two tab routes change the index; any other route leaves the last tab
        // highlighted.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            when (destination.route) {
                "homeViewNoLogin" -> currentTab = 0
                "noLoginMe" -> currentTab = 1
            }
        }
        appState.navController.addOnDestinationChangedListener(listener)
        onDispose { appState.navController.removeOnDestinationChangedListener(listener) }
    }
    // Order matters: position 0 and 1 here must line up with the index branches in customIcon and
    // onClick.
    val bottomTabs: MutableList<BottomBarTab> = mutableListOf(
        BottomBarTab("首页",R.string.app_name),
        BottomBarTab("我",2131822567)
    )
    val context = LocalContext.current

    Scaffold(
        bottomBar = {
            if(appState.showBottomBar) {
                    // isSelected in customIcon follows selectedIndex, so for currentTab = 1 the
                    // second tab gets ic_me_select and the blue label.
                    NutBottomBar(
                        selectedIndex = currentTab,
                        customIcon = { index, tab, isSelected ->
                            when (index) {
                                // Each handled index draws its own view and returns true; any
                                // other index returns false.
                                0 -> {
                                    GetBottomItemView(
                                        painter = if (isSelected) painterResource(R.drawable.ic_home_select) else painterResource(
                                            R.drawable.ic_home
                                        ), // icon
                                        text = tab.label ?: "", // tab title
                                        color = if (isSelected) Color(0xFF3768FA) else Color(0xFF595959)
                                    )
                                    true
                                }
                                1 -> {
                                    GetBottomItemView(
                                        painter = if (isSelected) painterResource(R.drawable.ic_me_select) else painterResource(
                                            R.drawable.ic_me
                                        ),
                                        text = tab.label ?: "",
                                        color = if (isSelected) Color(0xFF3768FA) else Color(0xFF595959)
                                    )
                                    true
                                }
                                else -> false
                            }
                        },
                        onClick = { index, _ ->
                            currentTab = index
                            when (index) {
                                // currentTab was already set above, so the highlight changes at
                                // once; the listener later writes the same value.
                                0 -> {
                                    appState.navigateToDestination(context, "homeViewNoLogin")
                                }

                                1 -> {
                                    appState.navigateToDestination(context, "noLoginMe")
                                }

                                else -> {
                                    // An index past the two tabs goes to the home route through
                                    // the controller directly instead of navigateToDestination.
                                    appState.navController.navigate("homeViewNoLogin")
                                }
                            }
                        },
                        tabs = bottomTabs
                    )

            }
        }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 45.dp)
                .windowInsetsPadding(WindowInsets.navigationBars),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null start route falls back to "homeViewNoLogin", matching the initial tab 0; the
            // enclosing column reserves 45dp plus the navigation-bar inset at the bottom.
            JMNavHost(appState, startDestination = startDestination ?: "homeViewNoLogin")
        }
    }
}
