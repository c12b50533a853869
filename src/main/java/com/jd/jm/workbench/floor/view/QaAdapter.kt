/*
 * Binds one QuestionResult into a list row: the question text, the first answer with a label that
 * depends on its status, and three counters. Rows with no answers, or whose first answer is empty,
 * are hidden rather than removed from the data.
 */
package com.jd.jm.workbench.floor.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.QuestionResult

/**
 * Starts with no data; rows appear only after QAFloor calls setNewInstance.
 */
class QaAdapter : BaseQuickAdapter<QuestionResult, BaseViewHolder>(R.layout.qa_item_question_list, null) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: QuestionResult) {
        holder.setText(R.id.qa_question, "问: ${item.questionTitle}")
        val tvAnswer = holder.getView<TextView>(R.id.qa_answer)
        val answerInfoResults = item.answers
        var getAnswer: String? = ""
        // Only the first answer is ever shown. With none at all, the row is hidden and the answer
        // text is left unset.
        if (answerInfoResults == null || answerInfoResults.isEmpty()) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
            getAnswer = answerInfoResults[0].content
            // An empty first answer also hides the row, but the label and text below are still
            // set.
            if (TextUtils.isEmpty(getAnswer)) {
                holder.itemView.visibility = View.GONE
            }
            val status = item.status
            // Status 2 and status 3 each get a colored label. The span runs over indices 0 to 5,
            // which covers exactly the five label characters including the full-width colon, so
            // the answer text keeps its default color. Any other status, or null, uses the plain
            // prefix.
            if (status != null && status == 2) {
                val spannableString = SpannableString("推荐答案：$getAnswer")
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFA4350")),
                    0,
                    5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvAnswer.text = spannableString
            } else if (status != null && status == 3) {
                val spannableString = SpannableString("采纳答案：$getAnswer")
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#34d19d")),
                    0,
                    5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvAnswer.text = spannableString
            } else {
                tvAnswer.text = "答：$getAnswer"
            }
        }
        // A null count falls back to "0" before it is formatted into the string resource.
        holder.setText(R.id.qa_answer_num, context.getString(R.string.answer, item.respNum ?: "0"))
        holder.setText(R.id.qa_look_num, context.getString(R.string.lookers, item.views ?: "0"))
        holder.setText(R.id.qa_query_num, context.getString(R.string.query, item.sameQuestions ?: "0"))
    }
}
