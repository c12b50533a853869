/*
 * Shows one column of a product comparison: either a short list of parameter rows or a review
 * summary with a headline, a subtitle and tag rows. The init block inflates the layout, finds its
 * child views and wires a ProductCompareAdapter into the RecyclerView. The two bind methods then
 * set the background from isHighlighted, toggle the child views and feed the adapter. Each bind
 * method sets the visibility of all five child views, so calling either one again redraws the
 * column for the new data.
 */
package jd.dd.waiter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.tcp.protocol.bodybean.ProductCompareData
import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * 商品相同对比
 */
internal class ProductCompareView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val icon: ImageView
    private val title: TextView
    private val tvEmpty: TextView
    private val subtitle: TextView
    private val recyclerView: RecyclerView
    private val adapter: ProductCompareAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_product_compare, this, true)
        icon = findViewById(R.id.iv_good_comments)
        title = findViewById(R.id.tv_good_comments)
        tvEmpty = findViewById(R.id.tv_empty)
        subtitle = findViewById(R.id.tv_not_good_comments)
        recyclerView = findViewById(R.id.rv_compare)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ProductCompareAdapter()
        recyclerView.adapter = adapter
        // Puts an 8dp gap, converted to pixels, between rows.
        recyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(8F)))
    }

    fun bindParamData(list: List<ProductCompareData.Param?>?, count: Int, isHighlighted: Boolean) {
        val backgroundRes = if (isHighlighted) R.drawable.bg_product_compare_review_true else R.drawable.bg_product_compare_review_false
        ViewUtils.setViewBackgroundDrawableRes(this, backgroundRes)
        ViewUtils.setViewVisible(icon, false)
        ViewUtils.setViewVisible(title, false)
        ViewUtils.setViewVisible(subtitle, false)
        // In parameter mode the icon, title and subtitle stay hidden in both branches; only the
        // choice between the list and tvEmpty depends on the data.
        if (list == null || list.isEmpty()) {
            ViewUtils.setViewVisible(recyclerView, false)
            ViewUtils.setViewVisible(tvEmpty, true)
        } else {
            ViewUtils.setViewVisible(recyclerView, true)
            ViewUtils.setViewVisible(tvEmpty, false)
            // Nulls are dropped before the cap is applied, so [a, null, b, c] with count 2 gives
            // [a, b]. A count of 0 leaves the list visible but empty, and a negative count makes
            // take throw IllegalArgumentException.
            val params = list.filterNotNull().take(count)
            // 更新子条目
            adapter.setData(params, true)
        }
    }

    fun bindTestData(normal: ProductCompareData.ReviewNormal?, count: Int, isHighlighted: Boolean) {
        val backgroundRes = if (isHighlighted) R.drawable.bg_product_compare_review_true else R.drawable.bg_product_compare_review_false
        ViewUtils.setViewBackgroundDrawableRes(this, backgroundRes)
        // ReviewNormal.isValid decides between the empty state and the full summary; a null
        // summary takes the empty branch.
        if (normal == null || normal.isValid().not()) {
            ViewUtils.setViewVisible(icon, false)
            ViewUtils.setViewVisible(title, false)
            ViewUtils.setViewVisible(subtitle, false)
            ViewUtils.setViewVisible(recyclerView, false)
            ViewUtils.setViewVisible(tvEmpty, true)
        } else {
            ViewUtils.setViewVisible(icon, true)
            ViewUtils.setViewVisible(title, true)
            ViewUtils.setViewVisible(subtitle, true)
            ViewUtils.setViewVisible(recyclerView, true)
            ViewUtils.setViewVisible(tvEmpty, false)
            // The icon's background, not its image source, switches between the good and bad
            // review drawables, using the same isHighlighted flag as the container background.
            if(isHighlighted) {
                ViewUtils.setViewBackgroundDrawableRes(icon, R.drawable.product_review_icon_good)
            } else {
                ViewUtils.setViewBackgroundDrawableRes(icon, R.drawable.product_review_icon_bad)
            }
            // 更新标题
            ViewUtils.setText(title, normal.goodCommon)
            // Null parts are skipped before joining: ("ok", null) gives "ok", and two nulls give
            // an empty string.
            ViewUtils.setText(subtitle, listOfNotNull(normal.mediumCommon, normal.negativeCommon).joinToString(", "))
            // 更新子条目
            normal.tagStatistics?.let {
                // Rows are capped at count after nulls are dropped, as in bindParamData, and are
                // shown in the adapter's test layout.
                val stats = it.filterNotNull().take(count).toMutableList()
                adapter.setData(stats, false)
            }
        }
    }
}
