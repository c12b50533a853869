/*
 * Immutable state with three open flags, all false by default, and nullable toast text.
 */
package jd.dd.waiter.v3.welcome.viewmodel

data class WelcomeUiState(
    val isPreSaleOpen: Boolean = false,
    val isAfterSaleOpen: Boolean = false,
    val isOfflineOpen: Boolean = false,
    val toastText: String? = null,
)
