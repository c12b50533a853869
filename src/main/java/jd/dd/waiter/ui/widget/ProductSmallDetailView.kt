/*
 * Renders a compact product card from a Sku, using the view_product_small_detail layout with the
 * same child ids and binding steps as ProductDetailView. The init block caches the image, name,
 * price and button views. bindData fills them and restyles them according to isPromotion.
 */
package jd.dd.waiter.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.network.tcp.protocol.bodybean.ProductCompareData
import jd.dd.waiter.R
import jd.dd.waiter.ui.utils.DDTextUtils
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * 商品信息样式
 */
internal class ProductSmallDetailView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val ivProduct: ImageView
    private val tvProductName: TextView
    private val tvProductPrice: TextView
    private val tvToPurchase: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_product_small_detail, this, true)
        ivProduct = findViewById(R.id.iv_product)
        tvProductName = findViewById(R.id.tv_product_name)
        tvProductPrice = findViewById(R.id.tv_product_price)
        tvToPurchase = findViewById(R.id.tv_to_purchase)
    }

    /**
     * Unlike ProductDetailView, pin also defaults to null, so callers may pass only sku and
     * isPromotion. With pin and venderId both null, the price text depends on what
     * LogicUtils.isGneCustomer returns for nulls. A null sku changes nothing.
     */
    fun bindData(sku: ProductCompareData.Sku?, isPromotion: Boolean, pin: String? = null, venderId: String? = null) {
        sku?.let {
            ImageLoader.getInstance().displayRoundCornersImage(ivProduct, it.skuIcon, R.drawable.defaultproduct, DisplayUtils.dp2px(4F))
            ViewUtils.setText(tvProductName, it.skuName)
            // The price view shows either the fixed label or DDTextUtils.getPriceText(skuPrice,
            // 18), never both.
            val price = if (LogicUtils.isGneCustomer(pin,venderId)) "企业专享价" else DDTextUtils.getPriceText(it.skuPrice, 18)
            ViewUtils.setText(tvProductPrice, price)
            ViewUtils.setText(tvToPurchase, it.buttonName)
            // Both branches set the price color and the button background together, so the two
            // stay matched when the view is rebound.
            if (isPromotion) {
                ViewUtils.setTextColor(tvProductPrice, Color.parseColor("#ff0f23"))
                ViewUtils.setViewBackgroundDrawableRes(tvToPurchase, R.drawable.bg_product_to_purchase_promotion)
            } else {
                ViewUtils.setTextColor(tvProductPrice, Color.parseColor("#0073ff"))
                ViewUtils.setViewBackgroundDrawableRes(tvToPurchase, R.drawable.bg_product_to_purchase_non_promotion)
            }
        }
    }
}
