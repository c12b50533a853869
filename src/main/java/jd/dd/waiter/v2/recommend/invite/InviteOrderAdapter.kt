/*
 * Shows a keyed map of recommended products as a list, with one row per map key in the map's key
 * iteration order. setData swaps the whole map and redraws every row. onBindViewHolder looks up
 * the key by position, and Holder.bind fills the row from the first entity in that key's list. The
 * row's remove button and quantity control carry that entity in their view tag; their listeners
 * are set once per created view, read the tag when an event fires and pass the entity to
 * ProductRecommendInviter. The quantity shown is the list's length, so each entry in a list counts
 * as one unit.
 */
package jd.dd.waiter.v2.recommend.invite

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.utils.ChatUIUtils
import jd.dd.waiter.v3.widgets.QuantityView

class InviteOrderAdapter(context: Context) : RecyclerView.Adapter<InviteOrderAdapter.Holder>() {
    private val options: RequestOptions
    /**
     * Null until setData is first called; a key may map to a null or an empty list.
     */
    private var items: Map<String, List<ProductRecommendEntity>?>? = null
    override fun getItemCount(): Int {
        // Rows are counted per key, not per product, so the list is empty before setData.
        return if (items != null) items!!.size else 0
    }

    fun setData(map: Map<String, List<ProductRecommendEntity>?>) {
        items = map
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (items != null) {
            // Position n picks the nth key of the map's iteration, so keys "a" and "b" put "b" at
            // position 1; this walk over the keys repeats on every bind.
            val key = items!!.keys.elementAt(position)
            holder.bind(key, items!![key])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.dd_item_v3_invite_order, parent, false)
        val remove = itemView.findViewById<TextView>(R.id.item_invite_order_bottom_goods_remove_tv)
        // Rebinding replaces the tag, so a recycled row acts on the entity it currently shows.
        remove.setOnClickListener { v: View? ->
            if (v!!.tag is ProductRecommendEntity) {
                val entity = v.tag as ProductRecommendEntity
                ProductRecommendInviter.removeOrderedProduct(entity)
            }
        }
        val quantity = itemView.findViewById<QuantityView>(R.id.item_invite_order_bottom_goods_quantity)
        quantity.setOnQuantityChangedListener(object : QuantityView.OnQuantityChangedListener {
            override fun onQuantityChanged(quantityView: QuantityView, newQuantity: Int) {
                if (quantityView.tag is ProductRecommendEntity) {
                    val entity = quantityView.tag as ProductRecommendEntity
                    ProductRecommendInviter.orderProducts(entity, newQuantity)
                }
            }
        })
        return Holder(this, itemView)
    }

    class Holder(private val adapter: InviteOrderAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val img: ImageView
        private val name: TextView
        private val desc: TextView
        private val price: TextView
        private val remove: TextView
        private val quantity: QuantityView
        fun bind(key: String, entityList: List<ProductRecommendEntity>?) {
            // A null or empty list leaves the row's views and tags exactly as they were.
            if (entityList == null || entityList.isEmpty()) {
                return
            }
            val recommend = entityList[0]
            ViewUtils.setText(name, recommend.name)
            ViewUtils.setText(price, recommend.price3)
            val saleAttributes = ChatUIUtils.getSaleAttributes(recommend.saleAttributes)
            if (TextUtils.isEmpty(saleAttributes)) {
                ViewUtils.setViewVisible(desc, false)
            } else {
                ViewUtils.setViewVisible(desc, true)
                ViewUtils.setText(desc, saleAttributes)
            }
            val glide = ImageLoader.getInstance()
            glide.loadUrl(img, recommend.imgurl, adapter.options)
            remove.tag = recommend
            quantity.tag = recommend
            // Three entities under one key show a quantity of 3.
            quantity.setQuantity(entityList.size)
        }

        init {
            img = itemView.findViewById(R.id.item_invite_order_bottom_goods_iv)
            name = itemView.findViewById(R.id.item_invite_order_bottom_goods_name_tv)
            desc = itemView.findViewById(R.id.item_invite_order_bottom_goods_desc_tv)
            price = itemView.findViewById(R.id.item_invite_order_bottom_goods_price_tv)
            remove = itemView.findViewById(R.id.item_invite_order_bottom_goods_remove_tv)
            quantity = itemView.findViewById(R.id.item_invite_order_bottom_goods_quantity)
        }
    }

    init {
        val gbOptions = RequestOptions()
        // Converts 4dp to pixels using the density of the adapter's context.
        gbOptions.setPriority(DisplayUtils.dp2px(context, 4f)) // 圆角
        options = gbOptions
    }
}
