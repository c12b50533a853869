package com.jm.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.textDp

/**
 * The rows that SimplePullRefreshWithLoadMore puts under a paged list for its load states: loading, and the errors
 * whose tap retries the failed load.
 */

/** A row under the list: the error, tap to retry. */
@Composable
fun FooterError(onRetry: () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onRetry)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "加载失败，点击重试", color = Color.Gray, fontSize = 14.textDp)
    }
}

/** The whole list's place when the first load failed: the error, tap to retry. */
@Composable
fun ContentError(modifier: Modifier, onRetry: () -> Unit) {
    Column(
        modifier
            .fillMaxWidth()
            .clickable(onClick = onRetry)
            .padding(vertical = 120.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "加载失败", color = Color.DarkGray, fontSize = 16.textDp)
        Spacer(Modifier.height(8.dp))
        Text(text = "点击重试", color = JmColors.AppColors.getSelectColor(), fontSize = 14.textDp)
    }
}

/** The next page is loading. */
@Composable
fun LazyItemScope.loadingFooter() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(Modifier.size(16.dp), color = JmColors.AppColors.getSelectColor(), strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
        Text(text = "加载中...", color = Color.Gray, fontSize = 14.textDp)
    }
}

/** The first page is loading and nothing shows yet. */
@Composable
fun LazyItemScope.emptyLoadingFooter() {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 120.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = JmColors.AppColors.getSelectColor())
    }
}

/** The next page failed. */
@Composable
fun LazyItemScope.appendErrorFooter(lazyPagingItems: LazyPagingItems<*>) {
    FooterError { lazyPagingItems.retry() }
}

/** A refresh failed under items already shown. */
@Composable
fun LazyItemScope.refreshErrorFooter(lazyPagingItems: LazyPagingItems<*>) {
    FooterError { lazyPagingItems.retry() }
}

/** The first load failed. */
@Composable
fun LazyItemScope.emptyRefreshErrorFooter(lazyPagingItems: LazyPagingItems<*>) {
    ContentError(Modifier, onRetry = { lazyPagingItems.retry() })
}

/** TestRefresh's rows: "Item N" counting down from itemCount. */
fun LazyListScope.testRefreshContent(itemCount: Int) {
    items(itemCount) {
        Text("Item ${itemCount - it}")
    }
}
