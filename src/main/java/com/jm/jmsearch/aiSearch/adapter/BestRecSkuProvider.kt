/*
 * Binds a row whose data is a list of goods beans into a nested vertical RecyclerView, and styles
 * the bottom area by the first bean's isSmallStyle flag. bindItem filters the raw list down to
 * SearchGoodsViewBean and toggles the bestBtn, ivSwitch and cursorBar views. On every bind it
 * builds a new BestRecForSkuAdapter carrying the item's trackData. A divider decoration is created
 * once per provider and kept in a field for later binds. Clicking a goods entry opens its router
 * target and records a module click with a link and a result type taken from the clicked bean.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.bean.SearchGoodsViewBean
import com.jd.extension.setPaddingEnd
import com.jd.extension.setPaddingStart
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.FormatUtils

class BestRecSkuProvider : InformationMultipleAdapter() {

    /**
     * Built on the first bind with that bind's context, then reused for every later row this
     * provider instance binds.
     */
    private var dividerDecoration: HorizontalDividerItemDecoration? = null

    /**
     * Type code 45 is one of the codes SearchTitleProvider maps to the search_result_type_title
     * heading.
     */
    override fun getItemType2(): Int = 45

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.search_item_rec_sku

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        // Rows whose data is not a non-empty list return early, so the recycled row's views keep
        // whatever state the previous bind left.
        if (item !is AiSearchTabData<*>) return
        if (item.data !is List<*> || CollectionUtils2.isListEmpty(item.data as List<*>)) {
            return
        }
        // Entries of other types are dropped, so this list can be empty even when the raw list was
        // not; the else branch then styles the row and the nested adapter gets no items.
        val list = (item.data as List<*>)
            .filterIsInstance<SearchGoodsViewBean>()

        val layout = holder.getView<ConstraintLayout>(R.id.bottomLayout)
        val context = holder.itemView.context
        // Only the first bean decides the style. For example, [small, normal] takes this path, and
        // because the size is 2 it also shows the switch controls.
        if (list.isNotEmpty() && list[0].isSmallStyle) {
            val time = holder.getView<TextView>(R.id.bestBtn)
            time.visibility = View.VISIBLE
            time.setTextStroke(1.1f)
            layout.setPaddingStart(
                DensityUtils.dp2px(context, 16f)
            )
            layout.setPaddingEnd(
                DensityUtils.dp2px(context, 12f)
            )
            layout.setBackgroundResource(R.drawable.search_aisearch_rec_sku_bottom_bg)

            // With a single small-style bean, the button, switch icon and cursor bar are hidden,
            // leaving only the padded background.
            if (list.size > 1) {
                val ivSwitch = holder.getView<ImageView>(R.id.ivSwitch)
                ivSwitch.visibility = View.VISIBLE
                holder.getView<View>(R.id.cursorBar).visibility = View.VISIBLE
                val bottomView = holder.getView<TextView>(R.id.bestBtn)
                bottomView.visibility = View.VISIBLE
                bottomView.setTextStroke(1.1f)
            } else {
                holder.getView<TextView>(R.id.bestBtn).visibility = View.GONE
                holder.getView<ImageView>(R.id.ivSwitch).visibility = View.GONE
                holder.getView<View>(R.id.cursorBar).visibility = View.GONE
            }
        } else {
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.aisearch_light_white))
            holder.getView<TextView>(R.id.bestBtn).visibility = View.GONE
            holder.getView<ImageView>(R.id.ivSwitch).visibility = View.GONE
            holder.getView<View>(R.id.cursorBar).visibility = View.GONE
        }

        // A new adapter on each bind carries this item's trackData, so clicks report against the
        // row currently shown.
        val adapter = BestRecForSkuAdapter(
            item.trackData
        )
        val recyclerView = holder.getView<RecyclerView>(R.id.rvSkuList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // the decoration is cached and re-attached so it is never added twice
        dividerDecoration?.let {
            recyclerView.removeItemDecoration(it)
            recyclerView.addItemDecoration(it)
        } ?: run {
            dividerDecoration = HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context)
                .setSizePx(DensityUtils.dp2px(context, 16f))
                .build()
            dividerDecoration?.let { recyclerView.addItemDecoration(it) }
        }
        // toMutableList hands the adapter a new list, so later changes to item.data's list do not
        // reach the nested adapter.
        adapter.setNewInstance(list.toMutableList())
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            val bean = clickedAdapter.data[position] as SearchGoodsViewBean
            bean.routerMessage?.let {
                val api = it.api
                val param = it.param
                // Navigation and tracking run only when param is non-null and api is non-blank;
                // otherwise the click does nothing. The link is "api-param", so api "a" and param
                // "b" give "a-b". trackData is changed in place, so the values stay on the item.
                if (param != null && !FormatUtils.isNullOrBlank(api)) {
                    MutualRouter.openWithParam(view.getContext(), api, param)
                    item.trackData.link = "$api-$param"
                    item.trackData.searchResultType = if (bean.isSmallStyle) "最佳推荐" else "商品"
                    SearchResultTracker.trackModuleClick(context, item.trackData)
                }
            }
        }
    }

}
