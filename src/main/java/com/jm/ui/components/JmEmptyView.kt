/*
 * Builds two full-screen empty-state screens, one for no network and one for no data, on the theme
 * background. Each centers a single NutEmpty with an illustration and an accessibility content
 * description. Only the no-network screen passes a title.
 */
package com.jm.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.ui.NutEmpty

@Composable
fun JmNutNetEmptyView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NutColors.backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Resolved here because stringResource is composable and cannot be called inside the
        // semantics lambda.
        val description = stringResource(com.jm.ui.R.string.common_empty_view_no_net_contentDescription)
        // The 100 dp bottom padding makes the centered item 100 dp taller, so the visible image
        // sits 50 dp above the column's center.
        NutEmpty(image = com.jm.ui.R.drawable.no_net, modifier = Modifier.padding(bottom = 100.dp).semantics { contentDescription = description }, title = stringResource(
            com.jm.ui.R.string.common_empty_view_no_net_title))
    }
}

@Composable
fun JmNutNoDataEmptyView(){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NutColors.backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val description = stringResource(com.jm.ui.R.string.common_empty_view_no_data_contentDescription)
        // Unlike the no-network screen, no title argument is passed here; the padding and
        // semantics match.
        NutEmpty(
            image = com.jm.ui.R.drawable.no_data,
            modifier = Modifier.padding(bottom = 100.dp).semantics { contentDescription = description }
        )
    }
}
