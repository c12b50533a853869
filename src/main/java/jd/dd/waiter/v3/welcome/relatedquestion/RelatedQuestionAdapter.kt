/*
 * Shows question-and-answer rows with a check mark and owns the selection state for the
 * related-question picker. The host supplies rows through setData and preselected ids through
 * setSelectedData. Both methods re-sort so selected rows come first, in the order their ids were
 * added. A tap on a row toggles its id in the internal set and reports the whole set to the
 * listener, while the detail icon reports the row itself. getSelectedDataEntity turns the id set
 * back into entities for the caller.
 */
package jd.dd.waiter.v3.welcome.relatedquestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.http.entity.RelationQuestionEntity
import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils
import java.util.Collections
import java.util.Comparator

class RelatedQuestionAdapter(private val context: Context) : RecyclerView.Adapter<RelatedQuestionAdapter.QuestionViewHolder>() {
    /**
     * Insertion-ordered set (mutableSetOf gives a LinkedHashSet), so its iteration order is what
     * sortData ranks by.
     */
    private val selectedId: MutableSet<Long> = mutableSetOf()
    private var data: List<RelationQuestionEntity>? = null
    private var listener: OnItemOperateListener? = null

    /**
     * Swaps two rows in the current list and animates the move; does nothing before data is set.
     */
    fun swapItems(formPosition: Int, toPosition: Int) {
        data?.let {
            Collections.swap(it, formPosition, toPosition)
            notifyItemMoved(formPosition, toPosition)
        }
    }

    fun setData(data: List<RelationQuestionEntity>) {
        this.data = data
        // Sorting replaces data with a new sorted list, so the list object the caller passed is
        // not reordered.
        sortData()
        notifyDataSetChanged()
    }

    /**
     * 状态的改变交给内部去管理了
     */
    fun setSelectedData(data: MutableSet<Long>) {
        // Copies the given ids instead of keeping the caller's set, so later taps change only this
        // adapter's set.
        selectedId.clear()
        selectedId.addAll(data)
        sortData()
        notifyDataSetChanged()
    }


    /**
     * Walks the displayed order, so the returned entities follow the current sort and any swaps,
     * not the order in which ids were picked.
     */
    fun getSelectedDataEntity(): ArrayList<RelationQuestionEntity> {
        val selectedList = ArrayList<RelationQuestionEntity>()
        data?.let {
            for (entity in it) {
                if (selectedId.contains(entity.id)) {
                    selectedList.add(entity)
                }
            }
        }
        return selectedList
    }

    private fun sortData() {
        // Ranks each row by its id's position in selectedId and gives unselected rows
        // Int.MAX_VALUE. sortedWith is stable, so unselected rows keep their relative order.
        // Example: ids {42, 7} and rows [7, 9, 42] rank 1, MAX, 0 and become [42, 7, 9].
        data = data?.sortedWith(Comparator { o1, o2 ->
            val index1 = selectedId.indexOf(o1.id)
            val index2 = selectedId.indexOf(o2.id)
            val safeIndex1 = if (index1 >= 0) index1 else Int.MAX_VALUE
            val safeIndex2 = if (index2 >= 0) index2 else Int.MAX_VALUE
            safeIndex1.compareTo(safeIndex2)
        })
    }

    private fun isSelected(entity: RelationQuestionEntity): Boolean {
        return selectedId.contains(entity.id)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.waiter_v3_item_question_layout, parent, false)
        return QuestionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        data?.let {
            val entity: RelationQuestionEntity? = it[position]
            entity?.let { data ->
                ViewUtils.setText(holder.tvQuestionContent, data.question)
                ViewUtils.setText(holder.tvAnswerContent, data.answer)

                if (isSelected(data)) {
                    ViewUtils.setViewBackgroundDrawableRes(holder.ivCheck, R.drawable.waiter_gui_session_list_item_btn_select)
                } else {
                    ViewUtils.setViewBackgroundDrawableRes(holder.ivCheck, R.drawable.waiter_gui_session_list_item_btn_select_s)
                }
                // A toggle updates only this row's icon and does not re-sort, so a newly selected
                // row stays in place until the next setData or setSelectedData.
                holder.itemView.setOnClickListener {
                    if (isSelected(data)) {
                        selectedId.remove(data.id)
                        ViewUtils.setViewBackgroundDrawableRes(holder.ivCheck, R.drawable.waiter_gui_session_list_item_btn_select_s)
                    } else {
                        selectedId.add(data.id)
                        ViewUtils.setViewBackgroundDrawableRes(holder.ivCheck, R.drawable.waiter_gui_session_list_item_btn_select)
                    }
                    // Passes the live set, not a copy.
                    listener?.onSelectChanged(selectedId)
                }

                holder.ivSeeDetail.setOnClickListener {
                    listener?.onLinked(data)
                }

            }
        }
    }

    /**
     * Zero until setData has been called.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    fun setOnItemOperateListener(listener: OnItemOperateListener) {
        this.listener = listener
    }

    /**
     * Callbacks for the host: onLinked fires for the detail icon, and onSelectChanged fires after
     * each toggle.
     */
    interface OnItemOperateListener {
        fun onLinked(entity: RelationQuestionEntity)
        fun onSelectChanged(selectedId: MutableSet<Long>)
    }

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuestionContent: TextView = itemView.findViewById(R.id.tv_questions_content)
        val tvAnswerContent: TextView = itemView.findViewById(R.id.tv_answer_content)
        val ivCheck: ImageView = itemView.findViewById(R.id.iv_check)
        val ivSeeDetail: ImageView = itemView.findViewById(R.id.iv_see_detail)
    }
}
