/*
 * Holds the display data for one video search result, including tag string and color resources and
 * an optional routing message.
 */
package app.search.bean

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.jm.jmsearch.aiSearch.entity.RouterMessage

data class SearchVideoViewBean(
    val iconUrl: String,
    val duration: String,
    @StringRes val tagText: Int,
    @ColorRes val tagColorRes: Int,
    val title: String,
    val author: String,
    val viewCount: String,
    val commentCount: String,
    val routerMessage: RouterMessage?
)
