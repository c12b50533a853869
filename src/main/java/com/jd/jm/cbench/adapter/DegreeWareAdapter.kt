/*
 * Binds a list of IndexWareDTO items to ViewPager pages, one ItemDegreeWareBinding per page,
 * showing the name, image, action buttons, attribute tags and price and sales figures.
 * instantiateItem reuses a child view tagged with its position or inflates a new one. It stores
 * that page's binding in the shared binding field and then runs the three private bind helpers,
 * which read that field, so they are valid only inside that call. Setting data triggers
 * notifyDataSetChanged, and getItemPosition answering POSITION_NONE makes the pager rebuild every
 * page. Clicks on either button send a tracking event and route a link through MutualRouter, with
 * moreText and moreLink shared by all pages.
 */
package com.jd.jm.cbench.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jd.jm.cbench.entity.IndexWareDTO
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.ItemDegreeWareBinding
import com.jd.jm.workbench.utils.PriceTextFormatter
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke

@StabilityInferred(parameters = 0)
class DegreeWareAdapter(val context: Context) : PagerAdapter() {
    /**
     * Holds the binding of the page most recently built by instantiateItem; the bind helpers write
     * through it, so they must run only after instantiateItem has assigned it for the current
     * page.
     */
    lateinit var binding: ItemDegreeWareBinding

    //  更多按钮文字
    var moreText: String? = null

    //  更多按钮跳转
    var moreLink: String? = null

    /**
     * Replacing the list calls notifyDataSetChanged, and because getItemPosition answers
     * POSITION_NONE, every existing page is destroyed and rebuilt from the new list.
     */
    var data: List<IndexWareDTO> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * POSITION_NONE tells ViewPager that no page keeps its position, so each data change re-runs
     * instantiateItem for the pages it shows instead of keeping old views.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Removes the page view; a failed cast or removal is printed and otherwise ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            container.removeView(`object` as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A child already tagged with this Int position is reused by binding to it; otherwise a
        // new page is inflated, tagged and added, so the container holds at most one child per
        // position.
        var view = container.findViewWithTag<View>(position)
        if (view == null) {
            binding = ItemDegreeWareBinding.inflate(LayoutInflater.from(context))
            view = binding.root
            view.tag = position
            container.addView(view)
        } else {
            binding = ItemDegreeWareBinding.bind(view)
        }
        // ViewPager passes a position below getCount(), which is data.size.
        val itemBean = data!![position]

        //  配置文本
        binding.title.text = itemBean.indexSkuName
        binding.title.setTextStroke(1.1f)

        //  配置图片
        Glide.with(context).load(itemBean.indexSkuImgUrl)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 8f)))
            .placeholder(com.jd.jm.workbench.floor.R.drawable.default_logo_icon).error(com.jd.jm.workbench.floor.R.drawable.default_logo_icon)
            .into(binding.logoImage)

        //  配置按钮
        bindActionButtons(itemBean)

        // 配置属性标签列表
        itemBean.indexSkuAttrList?.filterNotNull()?.let {
            // Only non-null entries reach bindAttrTags; when indexSkuAttrList itself is null, the
            // tag layout keeps whatever state it already had.
            bindAttrTags(it)
        }

        //  配置价格与销量信息
        bindPriceAndStats(itemBean)
        // The returned view is the key object that isViewFromObject compares by identity and that
        // destroyItem later removes.
        return view
    }

    private fun bindActionButtons(itemBean: IndexWareDTO) {
        // The more button is shown only when moreText is non-empty, and it gets a click handler
        // only when moreLink is also non-empty.
        if (moreText.isNullOrEmpty()) {
            binding.btnMore.visibility = View.GONE
        } else {
            binding.btnMore.visibility = View.VISIBLE
            binding.btnMore.text = moreText
            binding.btnMore.setTextStroke(1.2f)
            if (!moreLink.isNullOrEmpty()) {
                binding.btnMore.setOnClickListener { view -> onMoreClick(itemBean, view) }
            }
        }
        // Only the first entry of buttonList drives the join button; its click is wired only when
        // that entry has a non-empty jumpLink, which is captured and passed to onJoinClick.
        if (itemBean.buttonList.isNullOrEmpty()) {
            binding.btnInvolvement.visibility = View.GONE
        } else {
            val btnBean = itemBean.buttonList?.getOrNull(0)
            binding.btnInvolvement.text = btnBean?.name
            binding.btnInvolvement.setTextStroke(1.2f)
            val joinLink = btnBean?.jumpLink
            if (!joinLink.isNullOrEmpty()) {
                binding.btnInvolvement.setOnClickListener { view ->
                    onJoinClick(
                        itemBean,
                        joinLink,
                        view
                    )
                }
            }
            binding.btnInvolvement.visibility = View.VISIBLE
        }
    }

    private fun bindAttrTags(tagList: List<String>) {
        // Children are cleared on every bind so that tags from an earlier item on a reused page do
        // not pile up; an empty list hides the layout.
        if (tagList.isNullOrEmpty()) {
            binding.tagWrapLayout.visibility = View.GONE
            binding.tagWrapLayout.removeAllViews()
        } else {
            binding.tagWrapLayout.removeAllViews()
            // The color and paddings are resolved once per call and shared by every tag; dpToPx
            // turns 6dp and 2dp into pixels for the current density.
            val textColor = ContextCompat.getColor(context, R.color.fab_color)
            val paddingHorizontal = DensityUtils.dpToPx(context, 6f)
            val paddingVertical = DensityUtils.dpToPx(context, 2f)

            tagList.forEach { text ->
                TextView(context).also { view ->
                    view.text = text
                    // A COMPLEX_UNIT_DIP size scales with screen density but not with the user's
                    // font scale.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                    view.setTextColor(textColor)
                    view.setPadding(
                        paddingHorizontal,
                        paddingVertical,
                        paddingHorizontal,
                        paddingVertical
                    )
                    // applyBackground is an extension declared in ViewBackgroundHelper, brought
                    // into scope by run so it can be called on each new TextView.
                    ViewBackgroundHelper.run {
                        view.applyBackground(
                            cornerRadius = R.dimen.dp_8,
                            strokeColor = 2131101082,
                        )
                    }
                    binding.tagWrapLayout.addView(view)
                }
            }
            binding.tagWrapLayout.visibility = View.VISIBLE

        }
    }

    private fun bindPriceAndStats(itemBean: IndexWareDTO) {
        // The price source is indexSkuCurrentPrice, then indexSkuPrice, then "--". For example, an
        // empty current price with a regular price of "99.00" gives the label "首发价" and the value
        // "99.00", with middleLayout hidden and spacer shown.
        var originValue: String?
        if (itemBean.indexSkuCurrentPrice.isNullOrEmpty()) {
            if (itemBean.indexSkuPrice.isNullOrEmpty()) {
                // Both prices are empty, the label keeps its current text
                binding.stockText.visibility = View.GONE
                originValue = "--"
            } else {
                // Only regular price exists
                binding.stockText.visibility = View.VISIBLE
                binding.originText.text = "首发价"
                // Hide the middle spacer/container
                binding.middleLayout.visibility = View.GONE
                binding.spacer.visibility = View.VISIBLE
                originValue = itemBean.indexSkuPrice
            }
        } else {
            // Current price exists
            binding.stockText.visibility = View.VISIBLE
            // With a current price the layout flips the other way: middleLayout is shown and
            // spacer is hidden.
            binding.originText.text = "当前价格"
            binding.middleLayout.visibility = View.VISIBLE
            binding.spacer.visibility = View.GONE
            originValue = itemBean.indexSkuCurrentPrice
        }

        // Populate main price text
        binding.priceText.text = PriceTextFormatter.formatDecimalSpan(originValue, 10)

        // Stock / Additional Info
        val stockPrice = if (itemBean.indexSkuStock.isNullOrEmpty()) {
            "--"
        } else {
            // A missing stock value shows "--" and goes through the same formatDecimalSpan call as
            // the price.
            itemBean.indexSkuStock
        }
        binding.salePriceText.text = PriceTextFormatter.formatDecimalSpan(stockPrice, 10)
        // An empty unit is written as an empty string, so a reused page never keeps the previous
        // item's unit.
        binding.discountText.text = if (itemBean.indexSkuStockUnit.isNullOrEmpty()) {
            ""
        } else {
            itemBean.indexSkuStockUnit
        }

        // Buyer Order / Sales Stats (Coupon, Hint, and Action texts)
        var statsValue: String?
        var statsUnit: String?
        var statsHint: String?
        if (!itemBean.buyerOrderValue.isNullOrEmpty()) {
            // Priority 1: Buyer Order Value
            statsUnit = if (itemBean.buyerOrderValueUnit.isNullOrEmpty()) {
                ""
            } else {
                itemBean.buyerOrderValueUnit
            }
            // Make sure the second text is visible here
            binding.expireText.visibility = View.VISIBLE
            // The statistic shown is the first non-empty of buyerOrderValue, buyerOrderNum and
            // totalSaleNum, and only the order-value case makes expireText visible.
            statsHint = "订购总价值"
            statsValue = itemBean.buyerOrderValue
        } else if (!itemBean.buyerOrderNum.isNullOrEmpty()) {
            // Priority 2: Buyer Order Num
            statsUnit = if (itemBean.buyerOrderNumUnit.isNullOrEmpty()) {
                ""
            } else {
                itemBean.buyerOrderNumUnit
            }
            // Hide the second text
            binding.expireText.visibility = View.GONE
            // For example, an empty buyerOrderValue with buyerOrderNum "120" and unit "件" gives
            // couponText from "120", hintText "件" and actionText "买家订购量".
            statsHint = "买家订购量"
            statsValue = itemBean.buyerOrderNum
        } else if (!itemBean.totalSaleNum.isNullOrEmpty()) {
            // Priority 3: Total Sale Num
            statsUnit = if (itemBean.totalSaleNumUnit.isNullOrEmpty()) {
                ""
            } else {
                itemBean.totalSaleNumUnit
            }
            // Hide the second text
            binding.expireText.visibility = View.GONE
            statsHint = "商品总销量"
            statsValue = itemBean.totalSaleNum
        } else {
            // Default empty state
            binding.expireText.visibility = View.GONE
            statsValue = ""
            statsUnit = ""
            statsHint = ""
        }

        // When no statistic exists, all three views get empty strings, so no text from a reused
        // page remains.
        binding.couponText.text = PriceTextFormatter.formatYuanAndDecimal(statsValue)
        binding.hintText.text = statsUnit
        binding.actionText.text = statsHint

    }

    /**
     * Sends the join tracking event first and then routes joinLink. "num" carries moreText,
     * "price" prefers the current price over the regular one, and "attrname" is recomputed through
     * statsHintOf.
     */
    private fun onJoinClick(itemBean: IndexWareDTO, joinLink: String, view: View) {
        // The attrname parameter is the hint label derived from the clicked page's item.
        JdmaTracker.sendEventWithPageParams(
            context,
            "APP_indextrade_homepage_join_click",
            JdmaTracker.toParamArray(
                TrackParam.of("skuid", itemBean.indexSkuId ?: ""),
                TrackParam.of("num", moreText),
                TrackParam.of(
                    "price",
                    itemBean.indexSkuCurrentPrice ?: itemBean.indexSkuPrice ?: ""
                ),
                TrackParam.of("scalebuyNum", itemBean.indexSkuStock ?: ""),
                TrackParam.of("attrname", statsHintOf(itemBean)),
                TrackParam.of("url", joinLink)
            ),
            "jmapp_cshophomepage",
            null
        )
        MutualRouter.resolve(context, joinLink, false, true)
    }

    /**
     * Repeats the priority order of bindPriceAndStats so the tracked label matches the actionText
     * shown on that page; the two must change together.
     */
    private fun statsHintOf(itemBean: IndexWareDTO): String = when {
        !itemBean.buyerOrderValue.isNullOrEmpty() -> "订购总价值"
        !itemBean.buyerOrderNum.isNullOrEmpty() -> "买家订购量"
        !itemBean.totalSaleNum.isNullOrEmpty() -> "商品总销量"
        else -> ""
    }

    /**
     * Unlike onJoinClick, this routes moreLink first and then sends the tracking event with the
     * sku id and moreText.
     */
    private fun onMoreClick(itemBean: IndexWareDTO, view: View) {
        MutualRouter.resolve(context, moreLink, false, true)
        JdmaTracker.sendEventWithPageParams(
            context,
            "APP_indextrade_homepage_more_click",
            JdmaTracker.toParamArray(
                TrackParam.of("skuid", itemBean.indexSkuId ?: ""),
                TrackParam.of("num", moreText)
            ),
            "jmapp_cshophomepage",
            null
        )
    }
}
