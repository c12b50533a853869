/*
 * Bundles one screen's welcome marketing settings and display flags into a single immutable value.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import jd.dd.waiter.v3.compose.DDSingleOption

/**
 * Calling the constructor with no arguments gives an editable, closed, blank state whose two title
 * limits are both 15.
 */
data class WelcomeMarketingUiState(
    val isEditable: Boolean = true,
    val isOpen: Boolean = false,
    val isStyleFollow: Boolean = false,
    val mainTitle: String = "",
    val mainTitleLimit: Int = 15,
    val subTitle: String = "",
    val subTitleLimit: Int = 15,
    val jumpUrl: String = "",
    val bgOptions: List<DDSingleOption> = emptyList(),
    val showPreview: Boolean = false,
    val isUnifiedStylePreview: Boolean = false
)
