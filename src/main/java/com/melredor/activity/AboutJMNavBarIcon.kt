/*
 * Builds the navigation bar's trailing content: a 20 dp icon without a ripple, whose click sets
 * shared to true.
 */
package com.melredor.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jm.ui.compose.noRippleClickable

/**
 * This lambda never sets shared back to false.
 */
internal fun partyIcon(shared: MutableState<Boolean>): @Composable RowScope.() -> Unit {
    return {
        // A null contentDescription gives the icon no accessibility label.
        Icon(
            painter = painterResource(2131235487),
            contentDescription = null,
            modifier = Modifier.size(20.dp).noRippleClickable { shared.value = true }
        )
    }
}
