/*
 * Holds the chosen products for a horizontal list. setItemsNotifyUI replaces the whole list and
 * redraws it. items exposes the backing list and skus joins the product pids for the send request.
 * Each Holder loads the product image and shows its name.
 */
package jd.dd.waiter.ui.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import jd.dd.waiter.R
import jd.dd.waiter.ui.coupon.model.CouponProductItem
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * 创建优惠券页面中已选商品的横向列表
 */
class CouponCreateProductAdapter : RecyclerView.Adapter<CouponCreateProductAdapter.Holder>() {
    /**
     * The adapter owns this list. Only setItemsNotifyUI changes it.
     */
    private val mItems: MutableList<CouponProductItem> = ArrayList()

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * This returns the backing list itself rather than a copy, so it reflects later replacements.
     * Callers that need a snapshot must copy it.
     */
    val items: List<CouponProductItem>
        get() = mItems

    /**
     * The pids are joined with commas and the trailing comma is removed. For example, pids 11 and
     * 22 give "11,22", and an empty list gives "".
     */
    val skus: String
        get() {
            if (mItems.isEmpty()) {
                return ""
            }
            val builder = StringBuilder()
            for (item in mItems) {
                builder.append(item.pid).append(",")
            }
            var result = builder.toString()
            if (result.endsWith(",")) {
                result = result.substring(0, result.length - 1)
            }
            return result
        }

    /**
     * The list is cleared and refilled, then the whole list is redrawn, so the order and
     * duplicates follow the given list exactly.
     */
    fun setItemsNotifyUI(item: List<CouponProductItem>) {
        mItems.clear()
        mItems.addAll(item)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.waiter_item_coupon_item, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(mItems[position])
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val img: ImageView
        private val name: TextView

        private val imageOption: RequestOptions = RequestOptions()
        init {
            imageOption.setWidth(R.drawable.waiter_coupon_product_default)
            imageOption.setHeight(R.drawable.waiter_coupon_product_default)
            imageOption.setPriority(DisplayUtils.dp2px(view.context, 4f))

            img = itemView.findViewById(R.id.img)
            name = itemView.findViewById(R.id.name)
        }

        /**
         * A null product name is shown as an empty string.
         */
        fun bind(item: CouponProductItem) {
            //加载图片
            ImageLoader.getInstance().loadUrl(img, item.imgUrl, imageOption)
            //商品名
            ViewUtils.setText(name, if (item.name == null) "" else item.name!!)
        }
    }
}
