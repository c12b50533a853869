/*
 * Builds a JMAppState inside a composable and keeps the same instance across recompositions,
 * making a new one only when the navigation controller or coroutine scope changes.
 */
package com.jd.jmworkstation.navcontroller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope

/**
 * Remembers an instance of [JMAppState].
 */
@Composable
fun rememberJMAppState(
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    controller: NavHostController = rememberNavController()
): JMAppState = remember(controller, coroutineScope) {
    JMAppState(controller, coroutineScope)
}
