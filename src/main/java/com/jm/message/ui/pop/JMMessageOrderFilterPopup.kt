/*
 * Shows a drop-down list of message settings as filter options, keeping only entries whose display
 * flag is set. The adapter holds two maps keyed by msgCode: pending, which taps toggle, and
 * confirmed, the last committed set. Confirm copies pending into confirmed and passes the selected
 * codes to the listener. Every dismiss copies confirmed back into pending, so unconfirmed taps are
 * dropped. dismiss also records its time, and show is ignored within 500 ms of it.
 */
package com.jm.message.ui.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.message.R
import com.jm.message.databinding.JmPopupMessageOrderFilterBinding
import com.jm.message.entity.MessageCategoryDtoViewBean
import com.jm.message.entity.MessageSettingDtoViewBean
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam

/**
 *  订单筛选
 */
class JMMessageOrderFilterPopup(context: Context, var category: MessageCategoryDtoViewBean?) : PopupWindow(context) {
    
    /**
     * Both binding and adapter are created in setupView from init, so they are non-null after
     * construction.
     */
    private var binding: JmPopupMessageOrderFilterBinding? = null

    private var adapter: JMOrderFilterAdapter? = null
    var listener:OnConfirmListener? = null

    /**
     * Starts at 0, so the first show is never treated as recent.
     */
    private var lastDismissTime = 0L

    init {
        setupView(context)
    }

    /**
     * 提交选中并关闭
     */
    private fun confirm() {
        // commitPending must run before dismiss, because dismiss calls resetPending, which
        // restores pending from confirmed and would discard the selection.
        adapter?.let {
            it.commitPending()
            listener?.onConfirm(it.getSelectedCodes())
        }
        dismiss()
    }

    /**
     * Returns null for a null or empty list; otherwise only display items, which may give an empty
     * list.
     */
    private fun filterDisplayed(list: List<MessageSettingDtoViewBean>?) : List<MessageSettingDtoViewBean>? {
        if(list.isNullOrEmpty()) {
            return null
        }
        return buildList {
            list.forEach { item ->
                if(item.display) {
                    add(item)
                }
            }
        }
    }

    private fun setupView(context: Context) {
        adapter = JMOrderFilterAdapter(R.layout.jm_item_message_order_category)
        binding = JmPopupMessageOrderFilterBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.jm_popup_message_order_filter, null)
        )
        setContentView(binding?.root)

        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Not focusable but outside-touchable, so a touch outside the popup dismisses it through
        // the overridden dismiss.
        isFocusable = false
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#40000000")))

        binding?.separatorView?.setOnClickListener {
            //空白处，取消关闭
            dismiss()
        }
        // Reset clears both maps, then confirm commits the empty set, so the listener receives
        // null.
        binding?.secondTextView?.setOnClickListener {
            //重置
            clearSelection()
            confirm()
        }
        binding?.firstTextView?.setOnClickListener {
            //确定
            confirm()
        }
        // Uses the constructor's category; a null category leaves the list empty until
        // updateCategory.
        category?.let {
            adapter?.setList(filterDisplayed(it.messageSettingDtoList))
        }
        binding?.recyclerView?.adapter = adapter
        update()
    }

    /**
     * 点击地方消失后 没有提交
     */
    override fun dismiss() {
        // Drops any uncommitted taps by copying confirmed back into pending.
        adapter?.resetPending()
        lastDismissTime = System.currentTimeMillis()
        super.dismiss()
    }

    /**
     * 是否最近dismiss，true，则不show
     */
    fun isRecentlyDismissed(): Boolean {
        // E.g. dismissed at t=1000 ms: show at 1400 gives 400 ≤ 500 and is skipped; at 1600 it
        // shows.
        return System.currentTimeMillis() - lastDismissTime<=500
    }

    /**
     * 但前选中的数据
     */
    fun getSelectedCount() : Int?{
        // Counts pending; outside an open popup this equals confirmed, because dismiss resets
        // pending.
        return adapter?.pending?.size
    }

    /**
     * 清空所有选中
     */
    fun clearSelection() {
        adapter?.clear()
    }

    fun show(anchorView: View?) {
        if (anchorView == null) {
            return
        }
        if (!isRecentlyDismissed()) {
            // Opens below the anchor with zero offsets.
            PopupWindowCompat.showAsDropDown(this, anchorView, 0, 0, Gravity.BOTTOM)
        }
    }

    fun updateCategory(category: MessageCategoryDtoViewBean?) {
        this.category = category
        adapter?.let {
            it.setList(filterDisplayed(category?.messageSettingDtoList))
            it.notifyDataSetChanged()
        }
    }

    /**
     * Inner class, so convert can read the popup's category for the tracking event.
     */
    inner class JMOrderFilterAdapter(layoutId: Int) : BaseQuickAdapter<MessageSettingDtoViewBean, BaseViewHolder>(layoutId) {
        /**
         * 确定后的，数据
         */
        var confirmed : HashMap<String, MessageSettingDtoViewBean> = HashMap<String, MessageSettingDtoViewBean>()

        /**
         * 准备选择的数据，如果不确定，则回滚到 confirmed
         */
        var pending: HashMap<String, MessageSettingDtoViewBean> = HashMap<String, MessageSettingDtoViewBean>()

        fun clear() {
            confirmed.clear()
            pending.clear()
            notifyDataSetChanged()
        }

        /**
         * Returns null rather than an empty list when nothing is selected; the entries are the
         * msgCode keys.
         */
        fun getSelectedCodes(): List<String>? {
            if(pending.size == 0) {
                return null
            }
            return buildList {
                pending.forEach {
                    add(it.key)
                }
            }
        }

        fun resetPending() {
            // Copies the map, so later toggles on pending do not change confirmed.
            pending = HashMap(confirmed)
            notifyDataSetChanged()
        }

        fun commitPending() {
            confirmed = HashMap(pending)
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: MessageSettingDtoViewBean) {
            // An item counts as selected when its msgCode is a key in pending.
            val notSelected : Boolean = pending[item.msgCode]==null
            if(notSelected) {
                holder.setBackgroundResource(R.id.llContent, R.drawable.jm_message_click_sub_category_item_default_bg)
                holder.getView<View>(R.id.ivCheck).visibility = View.GONE
                holder.setTextColor(R.id.firstTextView, Color.parseColor("#595959"))
            } else {
                holder.setBackgroundResource(R.id.llContent, R.drawable.jm_message_click_sub_category_item_check_bg)
                holder.getView<View>(R.id.ivCheck).visibility = View.VISIBLE
                holder.setTextColor(R.id.firstTextView, Color.parseColor("#3768FA"))

            }
            holder.setText(R.id.firstTextView, "" + item.msgName)
            // The position is taken at bind time and used for notifyItemChanged after a tap.
            val idx = getItemPosition(item)
            holder.getView<View>(2131298284).setOnClickListener {
                // 获取
                val oldItem = pending[item.msgCode]
                // A tap toggles the item: it is added if absent and removed if present, and the
                // change applies to pending only until confirm.
                if(oldItem==null) {
                    pending[item.msgCode.toString()] = item
                } else {
                    pending.remove(oldItem.msgCode)
                }
                JdmaTracker.sendEventWithPageParams(
                    context, "filterboxtype_click",
                    JdmaTracker.toParamArray(
                        TrackParam.of("jm_xiaoxihezi_msg_new_lv1_type", category?.categoryNew),
                        TrackParam.of("jm_xiaoxihezi_Msg_Type", item.msgType)
                    ),
                    "MessagegovernanceOnelevelClassificationlist",
                    null
                )
                notifyItemChanged(idx)
            }
            // The tip is shown only when redDot equals 1.
            if(item.redDot==1) {
                holder.getView<View>(R.id.tvTip).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.tvTip).visibility = View.GONE
            }
        }
    }

    interface OnConfirmListener {
        fun onConfirm(ids: List<String>?)
    }
}
