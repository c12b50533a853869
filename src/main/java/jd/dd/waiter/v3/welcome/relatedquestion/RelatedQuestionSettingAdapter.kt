/*
 * Renders each related question as a row showing its number, question and answer, and passes row
 * taps to the single listener that the activity registers. setData replaces the whole list, and
 * the item count stays zero until it is called.
 */
package jd.dd.waiter.v3.welcome.relatedquestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jd.dd.network.http.entity.RelationQuestionEntity
import jd.dd.waiter.R

/**
 * 相关问题设置列表适配器
 */
class RelatedQuestionSettingAdapter(private val context: Context) : RecyclerView.Adapter<RelatedQuestionSettingAdapter.QuestionViewHolder>() {

    private var mListener : OnItemLinkedListener? = null
    private var mData: List<RelationQuestionEntity>? = null

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    fun setData(data: List<RelationQuestionEntity>) {
        this.mData = data
        // Every row is rebound without diffing, which suits whole-list reloads.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        // If no data has been set, the row is left unbound.
        val entity = mData?.get(position) ?: return
        holder.num.text = entity.num.toString()
        // Null text is shown as empty, so a recycled row does not keep the previous row's content.
        holder.question.text = entity.question?:""
        holder.answer.text = entity.answer?:""
        // The listener is read at click time, so one registered after binding still receives
        // clicks; with none set, a tap does nothing.
        holder.itemView.setOnClickListener {
            mListener?.onItemLinked(entity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ddsdk_item_related_question_setting, parent, false)
        return QuestionViewHolder(view)
    }

    fun setOnItemLinkedListener(listener: OnItemLinkedListener) {
        this.mListener = listener
    }

    interface OnItemLinkedListener {
        fun onItemLinked(entity: RelationQuestionEntity)
    }

    /**
     * Each view is looked up once per holder and then reused on every bind.
     */
    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val num: TextView = itemView.findViewById(R.id.tv_num)
        val question: TextView = itemView.findViewById(R.id.tv_questions_content)
        val answer: TextView = itemView.findViewById(R.id.tv_answer_content)
    }
}
