/*
 * Renders one question-and-answer result row. bindItem acts only when the item is an
 * AiSearchTabData whose data is AnswerData. It fills the title, body, view count, reply count and
 * a status label, then sets a row click that routes through MutualRouter and records the click
 * with SearchResultTracker.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.AnswerData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils

/**
 * @description: 问答
 */
class AnswerProvider : InformationMultipleAdapter() {
    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.ai_search_answer_type

    /**
     * Type number this provider reports; the four providers in this package each return a
     * different value (47, 48, 49, 53).
     */
    override fun getItemType2(): Int = 49

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        if (item is AiSearchTabData<*>) {
            if (item.data is AnswerData) {
                val data = (item.data as AnswerData)
                val context = holder.itemView.context
                val postTitle = holder.getView(R.id.post_title_tv) as TextView
                // API 24 and later use the flags overload, and older devices fall back to the
                // single-argument call; a null questionName renders as empty text.
                postTitle.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(data.questionName ?: "", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(data.questionName ?: "")
                }
                postTitle.setTextStroke(1.1f)
                holder.setText(R.id.post_content_tv, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(data.content ?: "", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(data.content ?: "")
                })
                // A null views or respNum is shown as 0, so the format string always gets a
                // number.
                holder.setText(R.id.post_view_tv, context.getString(R.string.jm_search_ai_answer_view, "${data.views ?: 0L}"))
                holder.setText(R.id.post_comment_tv, context.getString(R.string.jm_search_ai_answer_pl, "${data.respNum ?: 0}"))
                val status = holder.getView(R.id.post_status_tv) as TextView
                // Statuses 2 and 3 get the same answered text and color; any other value, null
                // included, shows the waiting text in the second color.
                if (data.status == 2) {
                    status.text = context.getString(R.string.jm_search_ai_answered)
                    status.setTextColor(context.resources.getColor(R.color.common_c_f65b34))
                } else if (data.status == 3) {
                    status.text = context.getString(R.string.jm_search_ai_answered)
                    status.setTextColor(context.resources.getColor(R.color.common_c_f65b34))
                } else {
                    status.text = context.getString(R.string.jm_search_ai_wait_to_answer)
                    status.setTextColor(context.resources.getColor(R.color.common_c_0a5299))
                }

                val root = holder.getView(R.id.answer_root_view) as ConstraintLayout
                root.setOnClickListener {
                    val api = (item.data as AnswerData).routerMessage?.api
                    (item.data as AnswerData).routerMessage ?: return@setOnClickListener
                    val param = (item.data as AnswerData).routerMessage?.param
                    if (param != null && !FormatUtils.isNullOrBlank(api)) {
                        MutualRouter.openWithParam(it.context, api, param)
                        // apply mutates and returns the item's own trackData, so link becomes api
                        // and param joined by a dash (api "x", param "y" gives "x-y") and stays
                        // set on the item.
                        SearchResultTracker.trackModuleClick(it.context, item.trackData.apply {
                            link = "${api}-${param}"
                            searchResultType = "问答"
                        })
                    }
                }
            }
        }
    }
}
