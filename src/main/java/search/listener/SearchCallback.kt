/*
 * Declares a search-screen callback in which every method has an empty default body, so
 * implementers override only the events they handle.
 */
package search.listener

import com.jm.jmsearch.aiSearch.entity.PromotionWordListItem

interface SearchCallback {
    fun onShowSuccessData() {}

    fun onChangeUIStateNoData() {}

    fun onChangeUIStateNetError() {}

    fun onChangeUIStateLoading() {}

    fun onSetSearchHint(promotionWordListItem: List<PromotionWordListItem>?) {}

    fun onGetSugList(isShowSug: Boolean) {}

    /**
     * Both arguments default to empty strings, so callers may omit either one.
     */
    fun onSearch(keyword: String = "", searchType: String = "") {}

    fun onSearchFromTag(tag: String = "") {}

    fun onAddHistoryTags(tag: String) {}

    fun requestSubMenuData(index: Int, subMenuName: String) {}

    fun onChangeTab(index: Int) {}

    fun hideSoftInput() {}
}
