/*
 * Wraps NutNavBar so callers can pass a plain title string instead of a composable title slot.
 * Every other parameter is forwarded unchanged, so their defaults here set what NutNavBar receives
 * when a caller omits them.
 */
package com.obdanor.nutcomponentwrap

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.jd.nut.components.theme.NutColors
import com.jm.ui.compose.textDp
import com.jd.nut.components.ui.container.NavBarStyle
import com.jd.nut.components.ui.container.NutNavBar

/**
 * title has no default value, so every caller must supply it, though null is accepted. By default
 * the back icon is shown, the close icon is hidden and showMPActions is false.
 */
@Composable
fun NutNavBarWrap(
    modifier: Modifier = Modifier,
    leftActions: (@Composable BoxScope.() -> Unit)? = null,
    showBackIcon: Boolean = true,
    showCloseIcon: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    onTitleClick: (() -> Unit)? = null,
    titleAlign: NavBarStyle = NavBarStyle.defaultStyle,
    title: String?,
    actions: (@Composable RowScope.() -> Unit)? = null,
    showMPActions: Boolean = false,
    mpMoreClick: (() -> Unit)? = null,
    mpCloseClick: (() -> Unit)? = null
) {
    // The title style is fixed here, at 16 textDp, weight W600 and the theme's title color, so
    // callers cannot restyle the title text.
    NutNavBar(
        modifier = modifier,
        leftActions = leftActions,
        showBackIcon = showBackIcon,
        showCloseIcon = showCloseIcon,
        onBackClick = onBackClick,
        onCloseClick = onCloseClick,
        onTitleClick = onTitleClick,
        titleAlign = titleAlign,
        title = {
            // Single-line centered title; a null title shows as empty text
            Text(
                text = title ?: "",
                fontSize = 16.textDp,
                color = NutColors.titleColor,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        actions = actions,
        showMPActions = showMPActions,
        mpMoreClick = mpMoreClick,
        mpCloseClick = mpCloseClick
    )
}
