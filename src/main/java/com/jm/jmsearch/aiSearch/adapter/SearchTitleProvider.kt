/*
 * Binds section heading rows. It maps the itemType in a TitleData to a string resource, shows a
 * subtitle only for type 46, toggles the arrow from showArrow, and sets the top padding by adapter
 * position. The optional ExposureTracker is driven from the click hooks. onItemChildClick reports
 * an exposure with the search keyword, id, tabs, the heading text on screen and the account's
 * belongType. onItemClick marks the same element as exited. Both build the element id from this
 * provider's type code and the position, giving "41_3" for position 3.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.jd.extension.setPaddingTop
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.TitleData
import com.jm.ui.util.DensityUtils
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.ExposureTracker

class SearchTitleProvider(private val exposureTracker: ExposureTracker? = null) : InformationMultipleAdapter() {

    override fun getItemType2(): Int {
        return 41
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.search_layout_ai_search_title_item
    }

    /**
     * Keeps the title from the most recent bind, not necessarily this row's.
     */
    var resultType: String? = null

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        if (item !is AiSearchTabData<*>) return
        if (item.data !is TitleData) return
        val titleView = holder.getView<TextView>(R.id.resultTypeTv)
        // Codes 42 to 45 share one heading, and these include the type codes of SearchCardProvider
        // (42) and BestRecSkuProvider (45). Unknown codes give an empty title, which still
        // overwrites the recycled text.
        val title = when ((item.data as TitleData).itemType) {
            42
            , 43
            , 44
            , 45
            -> titleView.context.getString(R.string.search_result_type_title)
            46 -> titleView.context.getString(R.string.search_ai_answer)
            47 -> titleView.context.getString(R.string.search_shared_interestings)
            48 -> titleView.context.getString(R.string.search_info_text_arrow_title)
            49 -> titleView.context.getString(R.string.search_relation_title)
            50 -> titleView.context.getString(R.string.search_ranking_title)
            51 -> titleView.context.getString(R.string.search_guess_you_like)
            52 -> titleView.context.getString(R.string.search_item_off_shelf_other)
            else -> ""
        }
        resultType = title
        titleView.text = title
        val subTitle = holder.getView<TextView>(R.id.tvSub2Title)
        // The subtitle appears only under the code 46 heading, which uses search_ai_answer.
        subTitle.visibility = if ((item.data as TitleData).itemType == 46) View.VISIBLE else View.GONE
        // The top padding is cleared only for the first row and restored to the layout's value
        // for other rows.
        val realContainer = holder.getView<LinearLayout>(R.id.layout_title_container)
        // The layout's own top padding is stored in a view tag on first bind, because row 0 sets
        // it to 0 and a recycled view would otherwise lose the value. For example, with 12px in
        // the layout, the first bind stores 12, row 0 shows 0, and the same view rebound at row 5
        // gets 12 back from the tag.
        val defaultTop = realContainer.getTag(R.id.layout_title_container) as? Int
            ?: realContainer.paddingTop.also { realContainer.setTag(R.id.layout_title_container, it) }
        if (holder.adapterPosition == 0) {
            realContainer.setPaddingTop(DensityUtils.dp2px(realContainer.context, 0F))
        } else {
            realContainer.setPaddingTop(defaultTop)
        }
        holder.setVisible(R.id.tvArrow, (item.data as TitleData).showArrow)
    }

    override fun onItemClick(holder: InformationMultipleViewHolder, item: InformationMultipleItem, i: Int) {
        // The exit mark uses the same elementId and itemType format as trackExposure in
        // onItemChildClick, so both calls refer to one element.
        super.onItemClick(holder, item, i)
        exposureTracker?.markExited(
            elementId = "${getItemType2()}_$i",
            itemType = getItemType2().toString(),
            adapterPosition = i
        )
    }

    override fun onItemChildClick(holder: InformationMultipleViewHolder, item: InformationMultipleItem, i: Int) {
        if (item !is AiSearchTabData<*>) return
        if (item.data == null) return
        if (item.data !is TitleData) return
        // The result type parameter reads the heading TextView, so it reflects the text bindItem
        // last set on this holder. A null keyword or searchId is sent as an empty string, and
        // businessType is empty when there is no login helper.
        exposureTracker?.trackExposure(
            view = holder.itemView,
            eventId = "search_result_module_expo",
            elementId = "${getItemType2()}_$i",
            itemType = getItemType2().toString(),
            adapterPosition = i,
            extraParams = mapOf(
                "jm_search_keyword" to (item.trackData.keyword ?: ""),
                "jm_search_id" to (item.trackData.searchId ?: ""),
                "jm_search_results_tab" to item.trackData.tabName,
                "jm_search_results_subtab" to item.trackData.subTabName,
                "jm_app_search_result_type" to holder.getView<TextView>(R.id.resultTypeTv).text.toString(),
                "businessType" to (AccountHelper2.getLoginHelper()?.belongType ?: "")
            )
        )

    }
}
