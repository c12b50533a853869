/*
 * Draws one pager page: the image of the guide item at that page index, loaded through Glide and
 * centered in a box that fills the page.
 */
package com.jm.message.ui.act

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.google.accompanist.glide.rememberGlidePainter
import com.jm.message.viewmodel.MultiAccountGuideItem

internal class GuidePageContent(
    private val guideDatas: List<MultiAccountGuideItem>,
) {


    @Composable
    operator fun PagerScope.invoke(page: Int) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                rememberGlidePainter(
                    guideDatas[page].img
                ),
                contentDescription = null,
                modifier = Modifier,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
