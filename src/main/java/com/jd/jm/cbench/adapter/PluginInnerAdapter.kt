/*
 * Binds plugin entries into a grid cell by cell: name, Glide-loaded rounded icon, an authority or
 * expiry mark, a state icon picked from mode and stateType, and a new-tag. The loading flag of the
 * activity-scoped AppCenterViewModel decides whether the state icon and tag show, both at bind
 * time and later through one observer per holder. Those observers are tracked so a rebind replaces
 * its holder's observer and detaching drops them all.
 */
package com.jd.jm.cbench.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.cbench.R
import com.jd.jm.cbench.activity.AppCenterActivity
import com.jd.jm.cbench.activity.AppCenterViewModel
import com.jm.ui.util.DensityUtils
import app.inspire.model.PluginCateType
import java.util.Collections

class PluginInnerAdapter(val ctx: Context) : BaseQuickAdapter<PluginCateType, BaseViewHolder>(R.layout.item_plugins_inner) {
    /**
     * Display mode; in mode 3 every item shows the default state icon.
     */
    var mode = 0x4
    companion object {
        const val STATE_NONE = 0
        const val STATE_ACTIVE = 1
        const val STATE_PENDING = 2
        const val STATE_LOCKED = 3
        const val STATE_DEFAULT = 4

        /**
         * Corner radius of the plugin icon, in dp.
         */
        private const val CORNER_RADIUS_DP = 8
    }

    /**
     * Built once per adapter: the 8 dp radius is converted to pixels for this context, and the
     * same options go to every icon load in convert.
     */
    var requestOptions: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dip2px(ctx, CORNER_RADIUS_DP.toFloat())))
    /**
     * Assigned in onAttachedToRecyclerView, and convert and its observers read it, so it must not
     * be used before the adapter is attached.
     */
    lateinit var viewModel: AppCenterViewModel
    /**
     * Holds at most one loading observer per holder.
     */
    private val loadingObservers = HashMap<BaseViewHolder, Observer<Boolean>>()

    /**
     * Moves are only allowed between items with the same bizNode.type. The list and the
     * RecyclerView are updated together so positions stay in step.
     */
    fun onItemMove(fromPostion: Int, toPostion: Int) {
        if (getItemViewType(fromPostion) != getItemViewType(toPostion)) {
            return
        }
        shiftItems(fromPostion, toPostion, data)
        notifyItemMoved(fromPostion, toPostion)
    }

    private fun TextView.visible(visibleState: Int, background: Int, text: String) {
        this.visibility = visibleState
        setBackgroundResource(background)
        this.text = text
    }

    // Moves the item at start to end by swapping neighbours one step at a time
    private fun shiftItems(start: Int, end: Int, items: List<*>) {
        // Example: start 2 and end 5 swap (2,3), (3,4), (4,5), so the item lands at 5 and items 3
        // to 5 each move up one place.
        if (start < end) {
            for (i in start until end) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in start downTo end + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: PluginCateType) {
        holder.setText(R.id.text_name, item.bizNode.name)
        val ivIcon = holder.getView<ImageView>(R.id.image_thumb)
        val tvMark = holder.getView<TextView>(R.id.text_mark)
        val ivNewTag = holder.getView<ImageView>(R.id.iv_new_tag)

        // A missing authority takes precedence, and expiry status is only read for authorized
        // items.
        if (!item.bizNode.isAuthority) {
            val text = context.getString(R.string.app_center_unauthorized)
            tvMark.visible(View.VISIBLE, R.drawable.home_left_btn, text)
        }else {
            // Any status other than 1 or 2 hides the mark, which also clears a mark left on a
            // recycled holder.
            when (item.bizNode.expireStatus) {
                1 -> {
                    val text = context.getString(R.string.app_center_expired)
                    tvMark.visible(View.VISIBLE, R.drawable.guanzhu_btn, text)
                }
                2 -> {
                    val text = context.getString(R.string.app_center_expired_soon)
                    tvMark.visible(View.VISIBLE, R.drawable.gray_btn, text)
                }
                else -> {
                    tvMark.visibility = View.GONE
                }
            }
        }

        val thumbView = holder.getView<ImageView>(R.id.iv_icon)

        // Outside mode 3, every state except ACTIVE and PENDING falls back to the same icon that
        // mode 3 uses.
        if (mode == 3) {
            ivIcon.setImageResource(R.drawable.min_icon_shezhi)
        } else {
            when (item.stateType) {
                STATE_ACTIVE -> {
                    ivIcon.setImageResource(R.drawable.min_icon_shanchu)
                }
                STATE_PENDING -> {
                    ivIcon.setImageResource(R.drawable.min_icon_jia)
                }
                else -> {
                    ivIcon.setImageResource(R.drawable.min_icon_shezhi)
                }
            }
        }

        Glide.with(ctx).load(item.bizNode.iconUrl).placeholder(R.drawable.public_defaultlogo_img)
            .error(R.drawable.public_defaultlogo_img).apply(requestOptions).into(thumbView)

        // At bind time a null loading value counts as false, so the icon is hidden.
        ivIcon.visibility = if (viewModel.loading.value == true) View.VISIBLE else View.INVISIBLE

        // The tag shows only when the state icon is hidden and displayNewLogo is true. Example:
        // loading false and displayNewLogo true show the tag.
        ivNewTag.visibility = if (ivIcon.visibility == View.VISIBLE || !item.bizNode.displayNewLogo) View.INVISIBLE else View.VISIBLE

        // Every bind removes the observer left by this holder's previous bind, then adds one tied
        // to the activity lifecycle. Requires ctx to be an AppCenterActivity, otherwise the cast throws.
        loadingObservers.remove(holder)?.let { viewModel.loading.removeObserver(it) }
        // On each change the icon shows only if loading is true and bizNode.type equals
        // STATE_ACTIVE (1). If a value is already set, LiveData delivers it on registration while
        // the activity is active, so this can override the bind-time result at once.
        val observer = Observer<Boolean> {
            ivIcon.visibility = if (it && item.bizNode.type == STATE_ACTIVE) {
                View.VISIBLE
            } else View.INVISIBLE

            ivNewTag.visibility = if (ivIcon.visibility == View.VISIBLE || !item.bizNode.displayNewLogo) View.INVISIBLE else View.VISIBLE
        }
        loadingObservers[holder] = observer
        // The activity owns this observer, so without the removal above it would stay registered
        // until the activity is destroyed.
        viewModel.loading.observe(ctx as AppCenterActivity, observer)
    }

    /**
     * bizNode.type doubles as the view type, which onItemMove compares.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].bizNode.type
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        viewModel = ViewModelProvider(this.context as AppCenterActivity).get(AppCenterViewModel::class.java)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // An outer row that is bound again gets a new inner adapter, so this one's observers go.
        loadingObservers.values.forEach { viewModel.loading.removeObserver(it) }
        loadingObservers.clear()
    }
}
