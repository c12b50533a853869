/*
 * Shows a list of TabViewEntity items as home tabs in a RecyclerView, picking one of four holders
 * from each item's itemType: 0 normal, 1 large, 2 edit placeholder, 3 assistant, with unknown
 * types falling back to the placeholder. The adapter keeps edit mode, the selected position and a
 * highlight flag, and onBindViewHolder turns these into each row's selected state before calling
 * the holder's bind. insertItem, moveItem and removeItem each copy currentList, change the copy
 * and submit it, so ListAdapter diffs the old and new lists by tab code. Clicks and long clicks
 * read the holder's current position and go to tabClickListener, or in edit mode start a drag
 * through holderListener. The adapter is also Parcelable and writes assistant, editMode and
 * selectedIndex in that order.
 */
package com.jd.jmworkstation.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jd.jmworkstation.databinding.ItemEmptyTabBinding
import com.jd.jmworkstation.databinding.ItemHomeTabAnimationBinding
import com.jd.jmworkstation.databinding.ItemHomeTabBinding
import com.jd.jmworkstation.databinding.ItemHomeTabLargeBinding
import com.jd.jmworkstation.navigation.tab.TabDragGestureHandler
import com.jd.jmworkstation.navigation.tab.TabSelectionListener
import com.jd.jmworkstation.utils.DrawableUtils
import com.obdanor.ability.jingling.JLingAbility
import com.obdanor.tab.TabViewEntity
import java.util.Collections

/**
 * assistant is fixed at construction; it sets the starting selectedIndex, is passed to every
 * listener callback and decides which layout AssistantTabHolder shows.
 */
@StabilityInferred(parameters = 0)
class HomeTabAdapter(private val assistant: Boolean) :
    ListAdapter<TabViewEntity, RecyclerView.ViewHolder>(tabDiffCallback()), Parcelable {

    /**
     * Gets onTabSelected on a click and onTabUnselected on a long click outside edit mode; while
     * it is null, taps do nothing.
     */
    var tabClickListener: TabSelectionListener? = null
    /**
     * Only used on a long click while editMode is true, where it is asked to start dragging that
     * holder.
     */
    var holderListener: TabDragGestureHandler? = null
    private var editMode: Boolean = false
    /**
     * An assistant adapter starts at -1, which matches no position, so no row is selected;
     * otherwise position 0 starts selected.
     */
    private var selectedIndex: Int = if (assistant) -1 else 0
    /**
     * Only normal tabs read this, through TabHolder.bind's selected argument; it is not written to
     * the Parcel, so a restored adapter starts with it false.
     */
    private var highlighted: Boolean = false

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // Icons, badges, colors and backgrounds of every row depend on editMode, so the whole list
        // is rebound.
        notifyDataSetChanged()
    }

    fun isEditMode(): Boolean = editMode

    fun setSelectedIndex(position: Int) {
        // Only stores the index; a row's isSelected changes the next time that row is bound.
        selectedIndex = position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setHighlighted(selected: Boolean) {
        // Returning on an unchanged value avoids rebinding every row when the same flag is set
        // twice.
        if (highlighted == selected) return
        highlighted = selected
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The entity's itemType is used directly as the view type, so the numbers handled in
        // onCreateViewHolder and onBindViewHolder must match the types the entities carry.
        return getItem(position).itemType
    }

    fun insertItem(index: Int, item: TabViewEntity) {
        // currentList is read-only, so a mutable copy is edited and submitted; index must lie in
        // 0..size or add throws before anything is submitted.
        val currentList = currentList.toMutableList()
        currentList.add(index, item)
        submitList(currentList)
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        val currentList = currentList.toMutableList()
        // Adjacent swaps shift every item between the two positions by one. Example: [A,B,C,D]
        // moved 0 to 2 swaps (0,1) then (1,2), giving [B,C,A,D]; moved 3 to 1 swaps (3,2) then
        // (2,1), giving [A,D,B,C]. Equal positions run no swaps.
        if (fromPosition < toPosition) {
            // 向后拖动：从前边到后边
            for (i in fromPosition until toPosition) {
                Collections.swap(currentList, i, i + 1)
            }
        } else {
            // 向前拖动：从后边到前边
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(currentList, i, i - 1)
            }
        }
        submitList(currentList)
    }

    fun removeItem(index: Int): TabViewEntity {
        val currentList = currentList.toMutableList()
        // An out-of-range index throws IndexOutOfBoundsException before submitList runs; otherwise
        // the removed entity is returned to the caller.
        val item = currentList.removeAt(index)
        submitList(currentList)
        return item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types get an EmptyHolder, and onBindViewHolder has no branch for them, so
        // such rows stay as inflated.
        return when (viewType) {
            // normal tab
            0 -> {
                TabHolder(parent)
            }

            // large tab
            1 -> {
                LargeTabHolder(parent)
            }

            // placeholder shown while editing
            2 -> EmptyHolder(parent)
            // assistant tab
            3 -> {
                AssistantTabHolder(parent)
            }

            else -> EmptyHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> if (holder is TabHolder) {
                // isSelected must be set before bind, because setTabIcon reads it to choose
                // between the selected and unselected icon.
                holder.itemView.isSelected = (selectedIndex == position)
                val item = getItem(position)
                holder.bind(editMode, item, highlighted)
                holder.itemView.visibility = View.VISIBLE
                // Listeners are attached again on every bind; they read bindingAdapterPosition
                // when fired rather than using this position, so a row moved since binding reports
                // its current index.
                bindListener(holder, position)
            }

            1 -> if (holder is LargeTabHolder) {
                holder.itemView.isSelected = (selectedIndex == position)
                val item = getItem(position)
                // Large tabs are not given the highlighted flag.
                holder.bind(editMode, item)
                holder.itemView.visibility = View.VISIBLE
                bindLargeListener(holder, position)
            }

            2 -> if (holder is EmptyHolder) {
                val item = getItem(position)
                // Placeholder rows get no selection state and no listeners.
                holder.bind(editMode, item)
            }

            3 -> {
                // Visibility and listeners are applied here even when the holder is not an
                // AssistantTabHolder, so any holder bound at type 3 still reacts to taps.
                holder.itemView.visibility = View.VISIBLE
                if (holder is AssistantTabHolder) {
                    holder.itemView.isSelected = (selectedIndex == position)
                    val item = getItem(position)
                    // The adapter's assistant flag decides whether the label layout or the
                    // animation layout is shown.
                    holder.bind(editMode, item, assistant)
                }
                bindAssistantListener(holder, position)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListener(holder: TabHolder, adapterPosition: Int) {
        holder.itemView.setOnLongClickListener {
            // NO_POSITION is returned while the row's data is pending or the row is being removed;
            // such long clicks only reach the drag branch.
            val pos = holder.bindingAdapterPosition
            if (editMode) {
                holderListener?.startDrag(holder)
            } else if (pos != RecyclerView.NO_POSITION && currentList.size > pos) {
                tabClickListener?.onTabUnselected(pos, getItem(pos), assistant)
            }
            // Returning false leaves the long click unconsumed.
            false
        }
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // The size check keeps getItem from being called with a position past the end of the
            // current list.
            if (pos != RecyclerView.NO_POSITION && currentList.size > pos) {
                tabClickListener?.onTabSelected(pos, getItem(pos), assistant)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindLargeListener(holder: LargeTabHolder, adapterPosition: Int) {
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            if (editMode) {
                holderListener?.startDrag(holder)
            } else if (pos != RecyclerView.NO_POSITION && currentList.size > pos) {
                tabClickListener?.onTabUnselected(pos, getItem(pos), assistant)
            }
            false
        }
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && currentList.size > pos) {
                tabClickListener?.onTabSelected(pos, getItem(pos), assistant)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindAssistantListener(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            if (editMode) {
                holderListener?.startDrag(holder)
            } else if (pos != RecyclerView.NO_POSITION && currentList.size > pos) {
                tabClickListener?.onTabUnselected(pos, getItem(pos), assistant)
            }
            false
        }
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && currentList.size > pos) {
                tabClickListener?.onTabSelected(pos, getItem(pos), assistant)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go in as single bytes; the order assistant, editMode, selectedIndex has to
        // match the reads in the Parcel constructor.
        parcel.writeByte(if (assistant) 1.toByte() else 0.toByte())
        parcel.writeByte(if (editMode) 1.toByte() else 0.toByte())
        parcel.writeInt(selectedIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * assistant is read first because the primary constructor needs it; the selectedIndex default
     * it sets is then replaced by the stored value. The item list, listeners and highlight flag
     * are not restored.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {
        editMode = parcel.readByte() != 0.toByte()
        selectedIndex = parcel.readInt()
    }

    /**
     * Inflates the normal-tab layout from the parent's context unless a binding is passed in.
     */
    @StabilityInferred(parameters = 0)
    class TabHolder(
        parent: ViewGroup,
        private val normalBinding: ItemHomeTabBinding = ItemHomeTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(normalBinding.root) {
        /**
         * Relies on onBindViewHolder having set itemView.isSelected beforehand; the selected
         * argument carries the adapter's highlighted flag, and both must be true for the
         * workstation codes to get the fixed icon.
         */
        private fun setTabIcon(holder: TabHolder, imageView: ImageView, item: TabViewEntity, selected: Boolean) {
            // the selected workstation tab gets its own icon while highlighted
            if (("jm_workstation" == item.tabEntity.code || "jm_workstation_old" == item.tabEntity.code) && holder.itemView.isSelected && selected) {
                imageView.setImageResource(2131623954)
            } else {
                if (holder.itemView.isSelected) {
                    imageView.setImageResource(item.tabEntity.selectedIconRes)
                } else {
                    imageView.setImageResource(item.tabEntity.unselectedIconRes)
                }
            }
        }

        /**
         * When isShowDot is set, the count text is hidden and the top dot shows instead. The mine
         * tab's dot follows JLingAbility.getBusinessStatus(), not the unread count. Counts over 99 show
         * as "99+"; for example, 150 shows "99+" and 0 hides the text. The bottom view stays
         * INVISIBLE rather than GONE, so it still takes up space.
         */
        private fun updateBadge(item: TabViewEntity) {
            if (item.isShowDot) {
                normalBinding.titleText.visibility = View.GONE
                if ("jm_mine_old" == item.tabEntity.code || "jm_mine" == item.tabEntity.code) {
                    if (JLingAbility.getBusinessStatus() == 1) {
                        normalBinding.topView.visibility = View.VISIBLE
                    } else {
                        normalBinding.topView.visibility = View.GONE
                    }
                } else {
                    // Outside the mine tab, a tab in dot mode shows the dot only for a positive
                    // unread count.
                    if (item.unReadCount > 0) {
                        normalBinding.topView.visibility = View.VISIBLE
                    } else {
                        normalBinding.topView.visibility = View.GONE
                    }
                }
            } else {
                normalBinding.topView.visibility = View.GONE
                if (item.unReadCount > 0) {
                    normalBinding.titleText.visibility = View.VISIBLE
                } else {
                    normalBinding.titleText.visibility = View.GONE
                }
                if (item.unReadCount > 99) {
                    normalBinding.titleText.text = "99+"
                } else {
                    normalBinding.titleText.text = item.unReadCount.toString()
                }
            }
            if (item.isShowError) {
                normalBinding.bottomView.visibility = View.VISIBLE
            } else {
                normalBinding.bottomView.visibility = View.INVISIBLE
            }
        }

        /**
         * selected defaults to false, so a call without it never gives the workstation tab its
         * fixed icon.
         */
        fun bind(editMode: Boolean, item: TabViewEntity, selected: Boolean = false) {
            setTabIcon(this, normalBinding.tabIcon, item, selected)
            normalBinding.subtitleText.text = (item.tabEntity.name)
            val checkColor = ContextCompat.getColor(normalBinding.root.context, 2131101796)
            // The subtitle gets a color state list built from two colors, so its color follows the
            // view's state; edit mode replaces it with the plain checkColor.
            val uncheckColor = DrawableUtils.createTintStateList(
                ContextCompat.getColor(normalBinding.root.context, 2131101795), checkColor
            )
            normalBinding.subtitleText.setTextColor(uncheckColor)

            if (!item.unavailable) {  // 避免对其进行操作
                updateBadge(item)
            }
            // Edit mode overrides the normal look: unselected icon, plain text color, and all
            // three badge views INVISIBLE so they keep their space while hidden.
            if (editMode) {
                normalBinding.tabIcon.setImageResource(item.tabEntity.unselectedIconRes)
                normalBinding.subtitleText.setTextColor(checkColor)

                normalBinding.titleText.visibility = View.INVISIBLE
                normalBinding.topView.visibility = View.INVISIBLE
                normalBinding.bottomView.visibility = View.INVISIBLE
                // edit-mode background
                normalBinding.contentLayout.setBackgroundResource(2131232716)
            } else {
                if (!item.unavailable) {
                    updateBadge(item)
                }
                // Clearing the background here removes the edit background a recycled row may
                // still carry from edit mode.
                normalBinding.contentLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Uses the same badge rules as TabHolder, but its icon depends only on isSelected, with no
     * workstation case and no highlight flag.
     */
    @StabilityInferred(parameters = 0)
    class LargeTabHolder(
        parent: ViewGroup,
        private val largeBinding: ItemHomeTabLargeBinding = ItemHomeTabLargeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(largeBinding.root) {
        private fun setTabIcon(holder: LargeTabHolder, imageView: ImageView, item: TabViewEntity) {
            if (holder.itemView.isSelected) {
                imageView.setImageResource(item.tabEntity.selectedIconRes)
            } else {
                imageView.setImageResource(item.tabEntity.unselectedIconRes)
            }
        }

        private fun updateBadge(item: TabViewEntity) {
            if (item.isShowDot) {
                largeBinding.titleText.visibility = View.GONE
                if ("jm_mine_old" == item.tabEntity.code || "jm_mine" == item.tabEntity.code) {
                    if (JLingAbility.getBusinessStatus() == 1) {
                        largeBinding.topView.visibility = View.VISIBLE
                    } else {
                        largeBinding.topView.visibility = View.GONE
                    }
                } else {
                    if (item.unReadCount > 0) {
                        largeBinding.topView.visibility = View.VISIBLE
                    } else {
                        largeBinding.topView.visibility = View.GONE
                    }
                }
            } else {
                largeBinding.topView.visibility = View.GONE
                if (item.unReadCount > 0) {
                    largeBinding.titleText.visibility = View.VISIBLE
                } else {
                    largeBinding.titleText.visibility = View.GONE
                }
                if (item.unReadCount > 99) {
                    largeBinding.titleText.text = "99+"
                } else {
                    largeBinding.titleText.text = item.unReadCount.toString()
                }
            }
            if (item.isShowError) {
                largeBinding.bottomView.visibility = View.VISIBLE
            } else {
                largeBinding.bottomView.visibility = View.INVISIBLE
            }
        }

        fun bind(editMode: Boolean, item: TabViewEntity) {
            setTabIcon(this, largeBinding.tabIcon, item)
            largeBinding.subtitleText.text = (item.tabEntity.name)
            val checkColor = ContextCompat.getColor(largeBinding.root.context, 2131101796)
            val uncheckColor = DrawableUtils.createTintStateList(
                ContextCompat.getColor(largeBinding.root.context, 2131101795), checkColor
            )
            largeBinding.subtitleText.setTextColor(uncheckColor)

            if (!item.unavailable) {  // 避免对其进行操作
                updateBadge(item)
            }
            if (editMode) {
                // Unlike TabHolder, edit mode shows the selected icon here.
                largeBinding.tabIcon.setImageResource(item.tabEntity.selectedIconRes)
                largeBinding.subtitleText.setTextColor(checkColor)

                largeBinding.titleText.visibility = View.INVISIBLE
                largeBinding.topView.visibility = View.INVISIBLE
                largeBinding.bottomView.visibility = View.INVISIBLE
                // edit-mode background
                largeBinding.contentLayout.setBackgroundResource(2131232716)
            } else {
                if (!item.unavailable) {
                    updateBadge(item)
                }
                largeBinding.contentLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class EmptyHolder(
        parent: ViewGroup,
        private val binding: ItemEmptyTabBinding = ItemEmptyTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(editMode: Boolean, item: TabViewEntity) {
            // Only a type 2 item changes the container: VISIBLE in edit mode, GONE otherwise.
            if (item.itemType == 2) {
                binding.relativeContainer.visibility = if (editMode) View.VISIBLE else View.GONE
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class AssistantTabHolder(
        parent: ViewGroup,
        private val assistantBinding: ItemHomeTabAnimationBinding = ItemHomeTabAnimationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(assistantBinding.root) {

        fun bind(editMode: Boolean, item: TabViewEntity, assistant: Boolean) {
            // Edit mode or an assistant adapter shows the secondary layout with the tab name and
            // unselected icon and hides the animation layout; otherwise only the animation layout
            // shows, with the selected icon.
            if (editMode || assistant) {
                assistantBinding.secondaryLayout.visibility = View.VISIBLE
                // In edit mode the secondary layout gets the same background resource the other
                // holders use while editing.
                if (editMode) {
                    // edit-mode background
                    assistantBinding.secondaryLayout.setBackgroundResource(2131232716)
                } else {
                    assistantBinding.secondaryLayout.setBackgroundResource(2131101820)
                }
                assistantBinding.animationLayout.visibility = View.GONE
                assistantBinding.labelText.text = item.tabEntity.name
                assistantBinding.badgeImage.setImageResource(item.tabEntity.unselectedIconRes)
            } else {
                assistantBinding.secondaryLayout.visibility = View.GONE

                assistantBinding.animationLayout.visibility = View.VISIBLE
                assistantBinding.iconImage.setImageResource(item.tabEntity.selectedIconRes)
            }
        }
    }

    /**
     * Builds adapters through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    class HomeTabAdapterCreator : Parcelable.Creator<HomeTabAdapter> {
        override fun createFromParcel(parcel: Parcel): HomeTabAdapter {
            return HomeTabAdapter(parcel)
        }

        override fun newArray(size: Int): Array<HomeTabAdapter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = HomeTabAdapterCreator()
    }
}

/** Tabs are the same item when their codes match; a changed badge or state rebinds them. */
private fun tabDiffCallback() = object : DiffUtil.ItemCallback<TabViewEntity>() {
    override fun areItemsTheSame(oldItem: TabViewEntity, newItem: TabViewEntity): Boolean =
        oldItem.tabEntity.code == newItem.tabEntity.code

    // Content equality uses TabViewEntity's equals, so what counts as a change that rebinds a row
    // depends on that method.
    override fun areContentsTheSame(oldItem: TabViewEntity, newItem: TabViewEntity): Boolean =
        oldItem == newItem
}
