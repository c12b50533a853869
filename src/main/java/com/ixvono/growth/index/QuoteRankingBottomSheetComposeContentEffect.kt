/*
 * Suspend extension on CoroutineScope whose body is empty, so each call returns at once.
 */
package com.ixvono.growth.index

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.composeContentEffect() {
}
