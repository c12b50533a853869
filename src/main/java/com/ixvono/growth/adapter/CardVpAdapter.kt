/*
 * Binds growth opportunity themes into banner pages. Each page shows the theme titles, the first
 * opportunity style's name, up to two images and a heat label, and is colored from the theme's
 * ThemeColor. onCreateHolder inflates a full-size card. onBindView skips pages that lack a holder,
 * data or styles, then applies gradients, texts and images, and finally the text and tint colors.
 * An empty image list, or an exception while binding images, hides both images and sends a
 * tracking event; a color parse failure is logged.
 */
package com.ixvono.growth.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jm.mttmodule.databinding.LayoutGrowthCardItemNewBinding
import com.jm.ui.util.DensityUtils
import com.obdanor.app.JmAppProxy
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.theme.ThemeTint
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils
import com.ixvono.TrackingHelper
import com.ixvono.growth.entity.GrowOpportunityThemeEntity
import com.ixvono.growth.entity.ThemeColor
import com.youth.banner.adapter.BannerAdapter
import logging.Logger3

class CardVpAdapter : BannerAdapter<GrowOpportunityThemeEntity, CardViewHolder>(null) {
    /**
     * Four nested layers each take a start/end gradient pair from ThemeColor, and only the outer
     * container also gets a stroke.
     */
    private fun applyThemeGradients(holder: CardViewHolder, color: ThemeColor?) {
        with(ViewBackgroundHelper) {
            holder.binding.llCardContainer.applyBackground(
                cornerRadius = 2131165668,
                strokeWidth = 2131166431,
                strokeColor = 2131101951,
                gradientStartColor = color?.bgStartGradient,
                gradientEndColor = color?.bgEndGradient,
                gradientOrientation = GradientDrawable.Orientation.TL_BR
            )

            holder.binding.llHotWrapper.applyBackground(
                cornerRadius = 2131165668,
                gradientStartColor = color?.hotWrapperStartGradient,
                gradientEndColor = color?.hotWrapperEndGradient,
                gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
            )

            holder.binding.llHot.applyBackground(
                cornerRadius = 2131165667,
                gradientStartColor = color?.hotBgStartGradient,
                gradientEndColor = color?.hotBgEndGradient,
                gradientOrientation = GradientDrawable.Orientation.TL_BR
            )

            holder.binding.llHotBtn.applyBackground(
                cornerRadius = 2131165666,
                gradientStartColor = color?.hotBtnBgStartGradient,
                gradientEndColor = color?.hotBtnBgEndGradient,
                gradientOrientation = GradientDrawable.Orientation.TL_BR
            )
        }
    }

    /**
     * A blank URL hides the view instead of loading it. The same drawable serves as placeholder
     * and error image, and the corners are rounded by 4dp after the center crop.
     */
    private fun loadImage(text: ImageView, url: String) {
        if (FormatUtils.isNullOrBlank(url)) {
            text.visibility = View.GONE
            return
        }
        text.visibility = View.VISIBLE
        Glide.with(text.getContext()).load(url)
            .transform(
                CenterCrop(),
                RoundedCorners(DensityUtils.dp2px(text.getContext(), 4f))
            )
            .placeholder(2131231034)
            .error(2131231034)
            .into(text)
    }

    /**
     * The second slot is always filled first. ["a", "b", "c"] puts a in slot 1 and b in slot 2 and
     * ignores c, while ["a"] hides slot 1 and shows a in slot 2.
     */
    private fun bindImages(binding: LayoutGrowthCardItemNewBinding, imageUrls: List<String>?) {
        try {
            if (imageUrls.isNullOrEmpty().not()) {
                imageUrls?.let {
                    if (it.size > 1) {
                        loadImage(binding.ivCardImg1, imageUrls[0])
                        loadImage(binding.ivCardImg2, imageUrls[1])
                    } else {
                        binding.ivCardImg1.visibility = View.GONE
                        loadImage(binding.ivCardImg2, imageUrls[0])
                    }
                }
            } else {
                binding.ivCardImg1.visibility = View.GONE
                binding.ivCardImg2.visibility = View.GONE
                TrackingHelper.trackGrowth("opportunity_list_data_error", "CardVpAdapter", "imageUrls is null")
            }
        } catch (e: Exception) {
            binding.ivCardImg1.visibility = View.GONE
            binding.ivCardImg2.visibility = View.GONE
            TrackingHelper.trackGrowth("opportunity_list_data_error", "CardVpAdapter", e.message.toString())
        }
    }

    /**
     * TextUtils.isEmpty only checks for null or zero length, so a whitespace-only string is still
     * shown.
     */
    private fun setTextOrHide(text: TextView, str: String?) {
        if (TextUtils.isEmpty(str).not()) {
            text.visibility = View.VISIBLE
            text.text = str
        } else {
            text.visibility = View.GONE
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): CardViewHolder {
        // With no parent, it falls back to the application context for inflation.
        val context = parent?.context ?: JmAppProxy.getInstance().application
        val binding = LayoutGrowthCardItemNewBinding.inflate(LayoutInflater.from(context))
        // The binding is inflated without a parent, so the layout params are set here to make each
        // banner page fill the pager.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return CardViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(
        holder: CardViewHolder?,
        t: GrowOpportunityThemeEntity?,
        position: Int,
        size: Int
    ) {
        // These early returns leave the holder's views untouched.
        holder ?: return
        t ?: return
        if (t.opportunityStyleDtos.isNullOrEmpty()) {
            return
        }
        // Only the first style of the theme is displayed.
        val item = t.opportunityStyleDtos?.firstOrNull()
        applyThemeGradients(holder, t.themeColor)
        setTextOrHide(holder.binding.tvCardThemeTitle, t.themeTitle)
        val courseTitle = holder.binding.tvCardContent
        setTextOrHide(courseTitle, item?.name)
        courseTitle.setTextStroke(1.1f)

        setTextOrHide(holder.binding.tvCardSubTitle, t.themeSubTitle)
        val content = holder.binding.tvHot
        bindImages(holder.binding, item?.imageUrls)
        val heatValue = item?.jdHeat?.showValue ?: ""
        val unit = item?.jdHeat?.unit ?: ""
        // Example: showValue "1.2" with unit "万" gives "热度 1.2万"; with both missing the label
        // reads "热度 --".
        val number = heatValue + unit
        content.text = "热度 ${if (number.isEmpty()) "--" else number}"
        content.setTextStroke(1.1f)


        // The calls run in order, so if parseColor rejects one color, the exception skips the
        // remaining colors, which keep their previous values.
        try {
            holder.binding.tvCardThemeTitle.setTextColor(Color.parseColor(t.themeColor?.title))
            holder.binding.tvCardSubTitle.setTextColor(Color.parseColor(t.themeColor?.subTitle))
            holder.binding.tvHotBtn.setTextColor(Color.parseColor(t.themeColor?.hotBtn))
            ThemeTint.setImageTint(
                holder.binding.ivHotBtnArrow,
                Color.parseColor(t.themeColor?.hotBtnArrow)
            )
        } catch (e: Exception) {
            Logger3.logError("CardVpAdapter", e)
        }
    }
}
