/*
 * Binds a card row whose data is a BestRecPluginAndAnswerViewBean: an optional Glide-loaded icon,
 * an HTML title with stroked text, and an open button. The button's handler onCardClick reads the
 * bean from the item again, opens its router target and records a module click through
 * SearchResultTracker with the item's trackData.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.search.bean.BestRecPluginAndAnswerViewBean
import com.bumptech.glide.Glide
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils

class SearchCardProvider : InformationMultipleAdapter() {

    override fun getItemType2(): Int = 42

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.search_item_rec_card

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        val c: Context
        if (item !is AiSearchTabData<*>) {
            return
        }
        if (item.data !is BestRecPluginAndAnswerViewBean) {
            return
        }
        c = holder.itemView.context
        val bean = item.data as BestRecPluginAndAnswerViewBean
        // A null or blank imgUrl hides the icon; otherwise the icon is shown with a placeholder
        // while Glide loads it.
        if (FormatUtils.isNullOrBlank(bean.imgUrl)) {
            holder.getView<ImageView>(R.id.ivIcon).visibility = View.GONE
        } else {
            val iv = holder.getView<ImageView>(R.id.ivIcon)
            iv.visibility = View.VISIBLE
            Glide.with(c)
                .load(bean.imgUrl)
                .placeholder(R.drawable.aisearch_img_aigen_default)
                .into(iv)
        }
        val title = holder.getView<TextView>(R.id.title)
        // A null title becomes an empty string, and legacy mode turns HTML tags such as <b> into
        // styled spans.
        title.text = Html.fromHtml(bean.title ?: "", Html.FROM_HTML_MODE_LEGACY)
        title.setTextStroke(1.1f)

        val openBtn = holder.getView<TextView>(R.id.openImmediatelyBtn)
        // When btnText is blank, the button falls back to the search_info_light_app_open string.
        if (!FormatUtils.isNullOrBlank(bean.btnText)) {
            openBtn.text = bean.btnText
        } else {
            openBtn.text = c.getString(R.string.search_info_light_app_open)
        }
        // The listener is replaced on every bind and captures the current item, so a recycled
        // button acts on the row it now shows.
        openBtn.setOnClickListener { onCardClick(item,c, it) }
    }

    private fun onCardClick(item: InformationMultipleItem, c: Context, view: View) {
        // These casts rely on bindItem setting this listener only after both of its type checks
        // passed.
        val model = item as AiSearchTabData<*>
        val bean = model.data as BestRecPluginAndAnswerViewBean
        val message = bean.routerMessage
        // Without a routerMessage the click does nothing and nothing is tracked. With one, the
        // link is stored as "api-param" and the result type is a fixed label, whatever the bean's
        // content.
        if (message != null) {
            MutualRouter.openWithParam(c, message.api, message.param)
            model.trackData.link = message.api + "-" + message.param
            model.trackData.searchResultType = "最佳推荐"
            SearchResultTracker.trackModuleClick(c, model.trackData)
        }
    }

}
