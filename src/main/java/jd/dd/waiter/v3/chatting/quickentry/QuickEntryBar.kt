/*
 * A horizontal bar of quick-entry buttons. It inflates its own layout and puts a RecyclerView in
 * it, with a horizontal LinearLayoutManager and a spacing decoration. Callers add QuickEntryPojo
 * items one at a time; the bar keeps them in ascending order of their sort value. When a row is
 * bound, its item is stored as the row's tag. Tapping a row's name text passes that tag to the
 * listener set through setOnQuickEntryClickListener. The adapter holds this listener, so it can be
 * set before or after items are added.
 */
package jd.dd.waiter.v3.chatting.quickentry

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils

class QuickEntryBar(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(
    context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Property initializers and init blocks run in the order they are declared, so the adapter
     * must be declared above init to be non-null when init attaches it to the RecyclerView.
     */
    private val adapter = Adapter()

    init {
        // 本控件的layout
        val root = LayoutInflater.from(context).inflate(R.layout.widget_quick_entry_bar, this, false)
        // 添加入控件
        addView(root)

        // 图标选择RCV
        val rcvEntry: RecyclerView = root.findViewById(R.id.rcvEntry)
        // 设置LayoutManager和适配器
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rcvEntry.layoutManager = layoutManager
        rcvEntry.adapter = adapter
        // 图标间距
        val spaceItemDecoration = SpaceItemDecoration()
        // The 12 is in dp and is converted to pixels for the current screen density before it is
        // given to the decoration.
        spaceItemDecoration.setSpaceWidth(DisplayUtils.dp2px(context, 12f))
        spaceItemDecoration.showWhenOnlyOne(true)
        spaceItemDecoration.showFirstDivider(true)
        spaceItemDecoration.showLastDivider(true)
        rcvEntry.addItemDecoration(spaceItemDecoration)
    }

    /**
     * 添加图标按钮
     */
    fun addItem(item: QuickEntryPojo) {
        // The item is added without a notification because the sort can move it. Example: with
        // sort values [1, 3], adding 2 gives [1, 3, 2], which is sorted to [1, 2, 3], so the new
        // item ends up at index 1. One full refresh then redraws every position. Duplicate items
        // are allowed and each one shows as its own button.
        adapter.addItemNoNotify(item)
        adapter.sort()
        adapter.notifyDataSetChanged()
    }

    /**
     * 获取item的数据量
     */
    val itemCount: Int
        get() = adapter.itemCount

    /**
     * 适配器
     */
    private class Adapter : RecyclerView.Adapter<EntryHolder>() {

        /**
         * This is read when a click happens, not when the holder is created, so a listener set
         * after the rows exist still receives clicks. While it is null, clicks do nothing.
         */
        private var listener: OnQuickEntryClickListener? = null
        /**
         * Holds the items in display order. Only addItemNoNotify adds to it and only sort reorders
         * it; the list is never cleared.
         */
        private val mItems: MutableList<QuickEntryPojo> = ArrayList()

        fun addItemNoNotify(item: QuickEntryPojo) {
            mItems.add(item)
        }

        override fun getItemCount(): Int {
            return mItems.size
        }

        fun setOnQuickEntryClickListener(listener: OnQuickEntryClickListener) {
            this.listener = listener
        }

        /**
         * 排序
         */
        fun sort() {
            // Sorts in ascending order of sort. A null element throws inside the try and compares
            // as equal. The sort is stable, so items with the same sort value keep the order in
            // which they were added.
            mItems.sortWith { o1: QuickEntryPojo?, o2: QuickEntryPojo? ->
                try {
                    return@sortWith o1!!.sort - o2!!.sort
                } catch (exception: Exception) {
                    // 出错时视为相等
                }
                0
            }
        }

        override fun onBindViewHolder(holder: EntryHolder, position: Int) {
            // The holder's click handler is created only once, in onCreateViewHolder. Storing the
            // bound item in the tag lets a recycled holder report the item it currently shows.
            holder.itemView.tag = mItems[position]
            holder.bind(mItems[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryHolder {
            // 创建layout
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quick_entry, parent, false)
            // 创建Holder
            val holder = EntryHolder(layout)

            // Only the name text view has a click handler, so taps on the icon are not reported.
            holder.entryName.setOnClickListener {
                listener?.onQuickEntryClick(holder.itemView.tag)
            }

            // 返回Holder
            return holder
        }
    }


    /**
     * Holder的代码。
     */
    private class EntryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        val entryName: TextView = itemView.findViewById(R.id.quick_entry_name_tv)
        val entryIcon: ImageView = itemView.findViewById(R.id.quick_entry_icon)

        fun bind(item: QuickEntryPojo) {
            ViewUtils.setText(entryName, item.name)
            entryIcon.setImageResource(item.drawableRes)
        }
    }



    // 点击事件

    fun setOnQuickEntryClickListener(listener: OnQuickEntryClickListener) {
        adapter.setOnQuickEntryClickListener(listener)
    }

    interface OnQuickEntryClickListener {
        /**
         * tag is the QuickEntryPojo bound to the row when it was tapped, so receivers cast it
         * back.
         */
        fun onQuickEntryClick(tag: Any?)
    }
}
