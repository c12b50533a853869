/*
 * Builds a drop-down popup that lists text menu items in a vertical RecyclerView and reports taps
 * to one listener. A Builder collects the items, the listener and the offsets, and `build` copies
 * them into a new popup. The popup hands the items and the listener to its private adapter. The
 * adapter binds each item's name and stores the item as the row view's tag, so the click handler
 * can pass it back together with the popup.
 */
package jd.dd.waiter.v3.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.jmworkstation.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

/**
 * 更多菜单弹窗
 */
class MorePopMenu
private constructor(context: Context) : PopupWindow() {

    companion object {
        const val TAG = "MorePopMenu"
    }

    // One row: `name` is the text shown, while `obj` is never read here and reaches the listener
    // unchanged inside the Menu.
    data class Menu(
        val name: String? = "",
        val obj: Any? = null
    )

    // Drop-down offsets, set only by Builder.build; null counts as 0 when showing.
    private var xOff: Int? = 0
    private var yOff: Int? = 0

    private var recyclerView: RecyclerView? = null
    private var adapter: MenuAdapter? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.morepopmenu, null, false)
        recyclerView = contentView.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(contentView.context)
        adapter = MenuAdapter(this)
        recyclerView?.adapter = adapter
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // The background is a color drawable whose alpha is zero, so nothing is drawn behind the
        // rows.
        setBackgroundDrawable(ColorDrawable(0x0000000))
    }

    fun setMenuClickListener(menuClickListener: OnMenuClickListener?) {
        adapter?.setMenuClickListener(menuClickListener)
    }

    fun setMenuItems(menuItems: List<Menu>?) {
        adapter?.setMenuItems(menuItems ?: emptyList())
    }

    fun show(target: View) {
        // Any exception from showing is logged with its message and is not rethrown.
        try {
            showAsDropDown(target, xOff ?: 0, yOff ?: 0)
        } catch (ex: Exception) {
            LogUtils.e(TAG, ex.message)
        }
    }

    private class MenuAdapter(private val pop: MorePopMenu) : RecyclerView.Adapter<MenuHolder>() {
        private var menuClickListener: OnMenuClickListener? = null
        /**
         * The adapter keeps its own copy of the items, so edits to the caller's list show only
         * after setMenuItems runs again.
         */
        private val menuItems = ArrayList<Menu>()

        override fun getItemCount(): Int {
            return menuItems.size
        }

        override fun onBindViewHolder(holder: MenuHolder, position: Int) {
            try {
                val menu = menuItems[position]
                // The click handler reads this tag, so it must be set on every bind to match the
                // row's current item.
                holder.itemView.tag = menu
                holder.bind(menu)
            } catch (ex: Exception) {
                LogUtils.e(TAG, ex.message)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cs_menu_item, parent, false)
            // There is one listener per created view, and it reads the tag and the field at click
            // time. A recycled row therefore reports the item bound last, and a listener set later
            // still applies.
            view.setOnClickListener {
                if (it.tag is Menu) {
                    menuClickListener?.onMenuClick(pop, it.tag as Menu)
                }
            }
            return MenuHolder(view)
        }

        fun setMenuClickListener(menuClickListener: OnMenuClickListener?) {
            this.menuClickListener = menuClickListener
        }

        fun setMenuItems(menuItems: List<Menu>) {
            this.menuItems.clear()
            if (menuItems.isNotEmpty()) {
                this.menuItems.addAll(menuItems)
            }
            // Full refresh, since the whole list may have changed.
            notifyDataSetChanged()
        }
    }

    private class MenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name = itemView.findViewById<TextView>(R.id.more_pop_menu_item_name)

        fun bind(menu: Menu) {
            ViewUtils.setText(name, menu.name)
        }
    }


    class Builder {
        private var menuClickListener: OnMenuClickListener? = null
        private val menuItems = ArrayList<Menu>()
        private var xOff: Int? = 0
        private var yOff: Int? = 0

        /**
         * The constructor is private, so this is the way to create the popup; items and listener
         * reach the adapter through the popup's setters.
         */
        fun build(context: Context): MorePopMenu = MorePopMenu(context).also { popWin ->
            popWin.xOff = xOff
            popWin.yOff = yOff
            popWin.setMenuClickListener(menuClickListener)
            popWin.setMenuItems(menuItems)
        }

        fun addMenuItem(menu: Menu?): Builder {
            // Null items are dropped silently.
            if (menu != null) {
                menuItems.add(menu)
            }
            return this
        }

        fun setMenuClickListener(menuClickListener: OnMenuClickListener?): Builder {
            this.menuClickListener = menuClickListener
            return this
        }

        fun setXOff(xOff: Int?): Builder {
            this.xOff = xOff
            return this
        }

        fun setYOff(yOff: Int?): Builder {
            this.yOff = yOff
            return this
        }
    }


    interface OnMenuClickListener {
        fun onMenuClick(menuWin: MorePopMenu, menu: Menu)
    }

}
