/*
 * Wraps one inflated feed-item layout and fills it from a FeedViewBean, so the same instance can
 * be bound again and again. The constructor gives the inner horizontal list the caller's view
 * pool, a layout manager and an empty fill adapter. bind sets the texts, gives the inner layout
 * and the cover image the caller's listener with the bean as tag, and uses extInfos to pick a
 * single rounded image, the horizontal list, or neither. Taps inside the list are replayed as a
 * click on the inner layout, so they reach the same listener.
 */
package com.jd.jm.cbench.floor.view.fead

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jd.jm.cbench.adapter.CFeedFlowFillAdapter
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorFeedItemBinding
import com.jm.ui.util.DensityUtils
import com.obdanor.util.setTextStroke
import app.inspire.model.FeedViewBean

/**
 * The view pool comes from the caller, so several feed cards given the same pool can reuse each
 * other's inner list item views.
 */
class BaseFeedView(
    private val context: Context,
    parent: ViewGroup,
    private val recyclePool: RecyclerView.RecycledViewPool,
) {
    /**
     * Inflated against the parent for its layout params but not attached; the caller adds view
     * itself.
     */
    private val mItemBinding = FloorFeedItemBinding.inflate(
        LayoutInflater.from(context),
        parent,
        false
    )
    private val layoutManager = LinearLayoutManager(context).apply {
        orientation = LinearLayoutManager.HORIZONTAL
    }
    /**
     * Gives every child but the last an 8dp right gap, so the final item ends flush; e.g. with 3
     * items, positions 0 and 1 get the gap and 2 does not.
     */
    private val threeItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (childAdapterPosition != (parent.layoutManager?.itemCount ?: 0) - 1) {
                outRect.set(0, 0, DensityUtils.dip2px(context, 8F), 0)
            }
        }
    }

    /**
     * Same last-item rule with a 4dp gap, chosen in bind when the bean has more than one sku
     * picture.
     */
    private val fiveItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (childAdapterPosition != (parent.layoutManager?.itemCount ?: 0) - 1) {
                outRect.set(0, 0, DensityUtils.dip2px(context, 4F), 0)
            }
        }
    }

    val view: View
        get() = mItemBinding.root

    init {
        mItemBinding.recyclerView.setRecycledViewPool(recyclePool)
        mItemBinding.recyclerView.layoutManager = layoutManager
        mItemBinding.recyclerView.setRecyclerViewClickListener {
            onItemClick(it)
        }
        // Starts with an empty list; bind later casts the adapter to CFeedFlowFillAdapter, so this
        // adapter type must stay.
        mItemBinding.recyclerView.adapter = CFeedFlowFillAdapter(context, arrayListOf())
    }


    /**
     * The tapped child is ignored; clicking innerLayout sends the tap to the listener set in bind.
     */
    private fun onItemClick(it: View) {
        mItemBinding.innerLayout.performClick()
    }

    fun bind(
        data: FeedViewBean,
        itemClick: View.OnClickListener,
    ) {
        mItemBinding.run {
            tagText.text = data.name
            // A blank desc uses GONE, so the subtitle takes no space.
            if (data.desc.isNotBlank()) {
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = data.desc
            } else {
                subtitleText.visibility = View.GONE
            }
            priceText.text = data.sourceName
            tvBtn.setTextStroke(0.75f)
            tvBtn.text = data.buttonName

            // The bean is stored as tag on both views so the listener can read it from the clicked
            // view.
            innerLayout.tag = data
            innerLayout.setOnClickListener(itemClick)
            coverImage.tag = data
            coverImage.setOnClickListener(itemClick)
            if (data.extInfos.isNotEmpty()) {
                // One entry of type 3 shows only the rounded image; two entries, or one of another
                // type, show the list, which is filled from supportInfos rather than extInfos.
                if (data.extInfos.size == 1 && data.extInfos[0].type == 3) {
                    badgeImage.isVisible = true
                    recyclerView.isVisible = false
                    Glide.with(badgeImage.context)
                        .load(data.extInfos[0].fillImageUrl)
                        .transform(CenterCrop(), RoundedCorners(DensityUtils.dip2px(context, 4F)))
                        .placeholder(R.drawable.ic_default_img)
                        .error(R.drawable.ic_default_img)
                        .into(badgeImage)
                } else {
                    badgeImage.isVisible = false
                    recyclerView.isVisible = true
                    // The view is rebound, so the earlier decoration is removed first; without
                    // this the gaps would add up on every bind.
                    if (recyclerView.itemDecorationCount > 0) {
                        recyclerView.removeItemDecorationAt(0)
                    }
                    if (data.hasMoreThanOneSkuPictures) {
                        recyclerView.addItemDecoration(fiveItemDecoration)
                    } else {
                        recyclerView.addItemDecoration(threeItemDecoration)
                    }
                    (recyclerView.adapter as CFeedFlowFillAdapter).setData(data.supportInfos)
                }
            } else {
                // With no extInfos, both the image and the list are hidden.
                recyclerView.isVisible = false
                badgeImage.isVisible = false
            }
        }
    }
}
