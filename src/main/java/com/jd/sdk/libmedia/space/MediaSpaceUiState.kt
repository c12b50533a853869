/*
 * Holds the mutable state of a paged media list: its items, the current page (starting at 1), load
 * and refresh flags, an empty-placeholder flag and an optional error.
 */
package com.jd.sdk.libmedia.space

import com.jd.sdk.libmedia.model.MediaSpaceModel

data class MediaSpaceUiState(
    // 当前的资源列表，包括文件和目录
    var items: List<MediaSpaceModel> = ArrayList<MediaSpaceModel>(),
    // 列表当前页
    var pageIndex: Int = 1,
    // 加载更多是否已结束
    var isLoadMoreFinished: Boolean = true,
    // 是否需要显示空页面占位符
    var empty: Boolean = false,
    // 是否已加载过
    var loaded: Boolean = false,
    // 是否可以加载更多
    var canLoadMore: Boolean = true,
    // 刷新是否已结束
    var isRefreshFinished: Boolean = true,
    // 列表是否还有更多数据
    var hasMore: Boolean = true,
    // 错误信息
    var errorMessage: String? = null,
)
