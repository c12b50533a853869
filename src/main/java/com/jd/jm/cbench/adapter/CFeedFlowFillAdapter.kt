/*
 * Shows FeedFillViewBean items in three layouts: a text cell, a picture cell and a product cell.
 * getItemViewType folds item type 1 into the text layout and sends any unknown type to a bare
 * TextView placeholder. onCreateViewHolder inflates the matching binding, and text and picture
 * cells are narrowed to a third of the parent's width. onBindViewHolder binds only
 * BindingViewHolder subclasses, so placeholders stay empty. setData replaces the backing list in
 * place and redraws everything.
 */
package com.jd.jm.cbench.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorFeedFillPictureItemBinding
import com.jd.jm.workbench.databinding.FloorFeedFillProductItemBinding
import com.jd.jm.workbench.databinding.FloorFeedFillTextItemBinding
import com.jm.ui.util.DensityUtils
import com.obdanor.util.setTextStroke
import app.inspire.model.FeedFillViewBean

class CFeedFlowFillAdapter(private val context: Context,
                           private val list: ArrayList<FeedFillViewBean>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * Item type values from FeedFillViewBean.type; TYPE_DEFAULT never becomes a view type of
         * its own, because getItemViewType turns it into TYPE_TEXT.
         */
        private const val TYPE_DEFAULT = 1
        const val TYPE_TEXT = 2
        const val TYPE_PICTURE = 3
        const val TYPE_PRODUCT = 4

        private const val PADDING_DP = 8
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * For example, type 1 or 2 gives TYPE_TEXT, 3 gives TYPE_PICTURE, 4 gives TYPE_PRODUCT, and 7
     * gives TYPE_DEFAULT, which creates the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(list[position].type){
            TYPE_TEXT,
            TYPE_DEFAULT -> TYPE_TEXT
            TYPE_PICTURE -> TYPE_PICTURE
            TYPE_PRODUCT -> TYPE_PRODUCT
            else -> TYPE_DEFAULT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingViewHolder<*>) {
            val item = list[position]
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TEXT -> {
                val inflate = FloorFeedFillTextItemBinding.inflate(LayoutInflater.from(context), parent, false)
                // applyWidth runs once at creation, so the width is fixed from the parent's size
                // at that moment and is not recomputed on rebind.
                TextItemViewHolder(parent, inflate).apply { applyWidth() }
            }
            TYPE_PICTURE -> {
                val inflate = FloorFeedFillPictureItemBinding.inflate(LayoutInflater.from(context), parent, false)
                PictureViewHolder(parent, inflate).apply { applyWidth() }
            }
            TYPE_PRODUCT -> {
                val inflate = FloorFeedFillProductItemBinding.inflate(LayoutInflater.from(context), parent, false)
                // Product cells skip applyWidth and keep the width from their layout.
                ProductViewHolder(parent, inflate)
            }
            else -> {
                val textView = TextView(context)
                // Reached only for TYPE_DEFAULT; since this holder is not a BindingViewHolder,
                // onBindViewHolder leaves it blank.
                TextPlaceholderViewHolder(textView)
            }

        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the argument are not
     * seen.
     */
    fun setData(datas: List<FeedFillViewBean>) {
        list.clear()
        list.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Base for the bound cells. itemWidth is computed once when the holder is built. For example,
     * with a measured parent width of 1080 px and 8 dp equal to 24 px, it is (1080 - 48) / 3 = 344
     * px.
     */
    private abstract inner class BindingViewHolder<T : ViewBinding>(
        parent: ViewGroup,
        val binding: T
    ) : RecyclerView.ViewHolder(binding.root) {

        // a third of the parent width, minus the horizontal padding on both sides
        val itemWidth: Int = (parent.measuredWidth - DensityUtils.dp2px(context, PADDING_DP.toFloat()) * 2) / 3

        abstract fun bind(item: FeedFillViewBean)

        /**
         * Center-crops the image first and then rounds its corners by 4 dp. The empty icon is
         * shown while loading and also on failure.
         */
        fun loadImage(icon: ImageView, url: String) {
            Glide.with(icon.context)
                .load(url)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        DensityUtils.dp2px(context, 4f)
                    )
                )
                .placeholder(R.drawable.empty_icon)
                .error(R.drawable.empty_icon)
                .into(icon)
        }

        /**
         * Relies on the root already having layout params, which inflating with the parent and
         * attachToParent false provides.
         */
        fun applyWidth() {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = itemWidth
            }
        }
    }

    /**
     * A plain TextView with no content, used for unrecognised item types.
     */
    private inner class TextPlaceholderViewHolder(view: TextView)
        : RecyclerView.ViewHolder(view)

    /**
     * Shows only fillImageUrl; the other fields are ignored.
     */
    private inner class PictureViewHolder(parent: ViewGroup,binding: FloorFeedFillPictureItemBinding)
        : BindingViewHolder<FloorFeedFillPictureItemBinding>(parent, binding) {
        override fun bind(item: FeedFillViewBean) {
            val icon = binding.image
            loadImage(icon, item.fillImageUrl)
        }

    }

    private inner class ProductViewHolder(parent: ViewGroup,binding: FloorFeedFillProductItemBinding)
        : BindingViewHolder<FloorFeedFillProductItemBinding>(parent, binding) {

        /**
         * Same as the picture cell; this holder only differs in layout and width.
         */
        override fun bind(item: FeedFillViewBean) {
            val icon = binding.image
            loadImage(icon, item.fillImageUrl)
        }

    }

    private inner class TextItemViewHolder(parent: ViewGroup,binding: FloorFeedFillTextItemBinding)
        : BindingViewHolder<FloorFeedFillTextItemBinding>(parent, binding) {

        /**
         * All four text views are filled first, and the branches below only choose which are
         * visible. Only items of type 1 or 2 reach this holder, so the else branch handles type 2.
         */
        override fun bind(item: FeedFillViewBean) {
            binding.priceText.text = item.fillTitle
            binding.titleText.text = item.fillContent

            binding.tvUnit.setTextStroke(0.75f)
            binding.tvUnit.text = item.fillContentUnit

            binding.subtitleText.text = item.fillContent
            binding.tagText.text = item.fillContentUnit

            if (item.type == TYPE_DEFAULT) {
                val enableNumberFormat = item.fillContent.isNumeric()

                if (enableNumberFormat) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.tvUnit.visibility = View.VISIBLE
                    // INVISIBLE, not GONE, keeps the subtitle's space in the layout while the
                    // number and unit are shown.
                    binding.subtitleText.visibility = View.INVISIBLE
                    binding.tagText.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.tvUnit.visibility = View.GONE
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.tagText.visibility = View.VISIBLE
                    binding.subtitleText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.floor_default_sub_title_text_color
                        )
                    )
                }
            } else {
                binding.titleText.visibility = View.GONE
                binding.tvUnit.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
                binding.tagText.visibility = View.GONE
                // A color string that parseColor rejects is swallowed, leaving the text color the
                // view already had.
                try {
                    binding.subtitleText.setTextColor(
                        Color.parseColor(item.fillContentColor)
                    )
                } catch (e: Exception) {

                }
            }
        }

        private fun String.isInteger(): Boolean {
            return try {
                this.toInt()
                true
            } catch (e: Exception) {
                false
            }
        }

        private fun String.isDouble(): Boolean {
            return try {
                this.toDouble()
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Numeric means it parses as either an Int or a Double, so both "42" and "1e3" qualify.
         */
        private fun String.isNumeric(): Boolean {
            return this.isInteger() || this.isDouble()
        }

    }
}
