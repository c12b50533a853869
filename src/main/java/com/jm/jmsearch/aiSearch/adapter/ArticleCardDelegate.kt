/*
 * Binds a recommendation card from a BestRecPluginAndAnswerViewBean wrapped in AiSearchTabData,
 * using layout item_ai_search_best_rec_asa and item type 43. bindItem fills in the image, the
 * HTML-parsed title, the subtitle and the button label, then sends button taps to onRouterClicked.
 * The click handler casts the same item again, opens the bean's routerMessage through MutualRouter
 * and then reports the click to SearchResultTracker. Both steps are skipped when routerMessage is
 * null.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import app.search.bean.BestRecPluginAndAnswerViewBean

import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.ImageTextHelper
import com.meltatix.utils.FormatUtils

class ArticleCardDelegate : InformationMultipleAdapter() {
    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.item_ai_search_best_rec_asa

    override fun getItemType2(): Int = 43

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        // Binding happens only when both the wrapper and its payload have the expected types; any
        // other item leaves the recycled views as they were.
        if (item is AiSearchTabData<*> && item.data is BestRecPluginAndAnswerViewBean) {
            val mBestRecPluginAndAnswerViewBean = item.data as BestRecPluginAndAnswerViewBean
            val context = holder.itemView.context

            holder.getView<ImageView>(R.id.iv_best_rec)?.run {
                ImageTextHelper.loadImageWithPlaceholder(
                    mBestRecPluginAndAnswerViewBean.imgUrl ?: "",
                    this, R.drawable.search_report_default_icon, 6
                )
            }
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            tvTitle?.let {
                // The title is parsed as HTML so its markup becomes spans. API 24 and later use
                // the flags overload with 0, older versions use the deprecated one-argument form,
                // and a null title becomes empty text.
                val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(mBestRecPluginAndAnswerViewBean.title ?: "", 0)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(mBestRecPluginAndAnswerViewBean.title ?: "")
                }
                it.text = spanned
            }
            val tvSubTitle = holder.getView<TextView>(R.id.tv_sub_title)
            tvSubTitle?.run {
                text = mBestRecPluginAndAnswerViewBean.subTitle
            }
            val tvBestRecBtn = holder.getView<TextView>(R.id.tv_best_rec_btn)
            tvBestRecBtn?.run {
                // A null or blank btnText falls back to the look_discuss string resource.
                if (!FormatUtils.isNullOrBlank(mBestRecPluginAndAnswerViewBean.btnText)) {
                    text = mBestRecPluginAndAnswerViewBean.btnText
                } else {
                    text = context.getString(R.string.look_discuss)
                }
            }
            tvBestRecBtn.setOnClickListener {
                onRouterClicked(item, holder, context, it)
            }
        }
    }

    private fun onRouterClicked(
        item: InformationMultipleItem,
        holder: InformationMultipleViewHolder,
        context: Context,
        view: View
    ) {
        val data = item as AiSearchTabData<*>
        val mBestRecPluginAndAnswerViewBean = data.data as BestRecPluginAndAnswerViewBean
        val routerMessage = mBestRecPluginAndAnswerViewBean.routerMessage
        if (routerMessage != null) {
            MutualRouter.openWithParam(
                holder.itemView.context,
                routerMessage.api,
                routerMessage.param
            )
            // Tracking runs only after navigation. apply writes link as api-param and the fixed
            // result type onto the item's own trackData object before it is passed on, so those
            // fields stay set on that object afterwards.
            SearchResultTracker.trackModuleClick(
                context,
                data.trackData.apply {
                    link = "${routerMessage.api}-${routerMessage.param}"
                    searchResultType = "最佳推荐"
                }
            )
        }
    }
}
