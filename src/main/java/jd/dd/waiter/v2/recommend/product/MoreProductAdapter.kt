/*
 * Binds a list of recommended wares into rows that show image, title, quantity and price, for the
 * product list inside MoreProductLayer. setData replaces the whole list and stores the customer
 * app id and pin, and every row uses these to choose its price text. Holder looks up its four
 * views once, and bind fills them for each position.
 */
package jd.dd.waiter.v2.recommend.product

import jd.dd.waiter.R
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.network.tcp.protocol.bodybean.InviteOrderCardData
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.ViewUtils

class MoreProductAdapter : RecyclerView.Adapter<MoreProductAdapter.Holder>() {

    /**
     * This is an owned copy of the wares: setData clears and refills it, so later changes to the
     * caller's list do not show here.
     */
    private val mItems = ArrayList<InviteOrderCardData.Wares>()
    private var customerAppId: String? = null
    private var myPin: String? = null

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * This is a full refresh with no diffing, so every visible row rebinds after
     * notifyDataSetChanged.
     */
    fun setData(items: List<InviteOrderCardData.Wares>, customerAppId: String? = null, myPin: String? = null) {
        mItems.clear()
        mItems.addAll(items)
        this.customerAppId = customerAppId
        this.myPin = myPin
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        mItems[position].run {
            holder.bind(this, customerAppId, myPin)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_more_product_item, parent, false)
        return Holder(view)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val img: ImageView = itemView.findViewById(R.id.dialog_more_img)
        private val name: TextView = itemView.findViewById(R.id.dialog_more_name)
        private val price: TextView = itemView.findViewById(R.id.dialog_more_price)
        private val count: TextView = itemView.findViewById(R.id.dialog_more_count)

        @SuppressLint("SetTextI18n")
        fun bind(ware: InviteOrderCardData.Wares, customerAppId: String?, myPin: String?) {
            ImageLoader.getInstance().loadUrl(img, ware.imgUrl)
            ViewUtils.setText(name, ware.title)
            // Quantity is shown with an x prefix, so num 3 gives x3.
            ViewUtils.setText(count, "x" + ware.num)
            // When LogicUtils.isGneCustomer accepts this app id and pin pair, a fixed label
            // replaces the ware's own price.
            if (LogicUtils.isGneCustomer(customerAppId, myPin)) {
                ViewUtils.setText(price, "企业专享价")
            } else {
                ViewUtils.setText(price, ware.price)
            }
        }
    }
}
