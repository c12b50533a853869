package com.ixvono.growth.index

import kotlinx.coroutines.CoroutineScope

/**
 * Efecto vacío del componente
 */
internal suspend fun CoroutineScope.EmptyEffect() = Unit
