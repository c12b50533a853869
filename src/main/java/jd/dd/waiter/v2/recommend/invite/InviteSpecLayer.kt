/*
 * Shows a bottom dialog where the user picks one specification of a recommended product and a
 * quantity, then adds it to the invite-later list. newInstance packs myPin, the requested pid and
 * the product list into arguments. onAttach converts them to SpecificationItems and picks the
 * current one. onViewCreated binds the views, seeds the quantity from ProductRecommendInviter,
 * fills the list and shows the chosen item. Picking another row calls back onItemSelected, which
 * swaps product and refreshes the header, and the add button hands the chosen item with its
 * quantity to the listener given through setListener.
 */
package jd.dd.waiter.v2.recommend.invite

import jd.dd.waiter.R
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.InputMethodUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.recommend.specification.SpecificationAdapter
import jd.dd.waiter.v2.recommend.specification.SpecificationItem
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.utils.ToastUI
import jd.dd.waiter.v3.widgets.QuantityView

/**
 * 推荐商品稍后邀请的商品规格选择界面
 */
class InviteSpecLayer : DialogFragment(), SpecificationAdapter.OnItemSelectedListener {

    private val logTag = InviteSpecLayer::class.java.simpleName

    private var goodsPicIv: ImageView? = null
    private var goodsSkuIdTv: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var goodsPriceTv: TextView? = null
    private var quantityView: QuantityView? = null

    private var myPin: String? = null
    private var items: List<SpecificationItem>? = null
    /**
     * The currently chosen specification. It is set in onAttach, replaced by onItemSelected, and
     * is the object handed to the listener when add is tapped.
     */
    private var product: SpecificationItem? = null
    private var adapter: SpecificationAdapter? = null
    /**
     * Receives the add button click, with the view's tag carrying product; if it was never set,
     * tapping add does nothing beyond hiding input and copying the quantity.
     */
    private var listener: View.OnClickListener? = null

    /**
     * 填充数据
     */
    private fun fillInfo() {
        //填充数据
        val imgurl = ImageLoader.getImageUrl(product?.imgurl)
        ImageLoader.getInstance().loadUrl(goodsPicIv, imgurl)
        ViewUtils.setText(goodsSkuIdTv, "商品编码:${product?.pid}")
        ViewUtils.setText(goodsPriceTv, "${product?.price3}")
    }

    private fun findView(rootView: View) {
        //关闭
        rootView.findViewById<View>(R.id.product_recommend_spec_layer_close).setOnClickListener {
            dismiss()
        }
        // 添加
        rootView.findViewById<View>(R.id.product_recommend_spec_layer_add).setOnClickListener {
            InputMethodUtils.hideImm(activity, quantityView)
            // Copies the quantity field onto the item itself, falling back to 0 if the view was
            // not found, so the receiver reads the amount from the tagged object.
            product?.quantity = quantityView?.quantity ?: 0
            // The listener gets the product through the clicked view's tag rather than as an
            // argument.
            it.tag = product
            listener?.onClick(it)
        }
        goodsPicIv = rootView.findViewById(R.id.product_recommend_spec_layer_img)
        goodsSkuIdTv = rootView.findViewById(R.id.product_recommend_spec_layer_model)
        recyclerView = rootView.findViewById(R.id.product_recommend_spec_layer_rv)
        goodsPriceTv = rootView.findViewById(R.id.product_recommend_spec_layer_price)
        quantityView = rootView.findViewById(R.id.product_recommend_spec_layer_count)
        goodsSkuIdTv?.requestFocus()
    }

    /**
     * 初始化数量
     */
    private fun initQuantity() {
        try {
            // Starts from how many units of this pid are already in the invite-later list, so 3
            // already added shows 3 and none shows 1, because zero is bumped to one. It is read
            // only once, so choosing another spec later leaves the field as it is.
            var quantity = ProductRecommendInviter.getOrderedCount(product?.pid)
            if (quantity == 0) {
                quantity += 1
            }
            quantityView?.quantity = quantity
        } catch (ignored: Exception) {
        }
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(context, 12f), true, true))
        adapter = SpecificationAdapter()
        recyclerView?.adapter = adapter
        adapter?.setSingleSelector(true)
        adapter?.setShowCheckbox(false)
        adapter?.setOnItemSelectedListener(this)
        // Only a non-empty list reaches the adapter, and the selected flag set in onAttach travels
        // with the items.
        if (items?.isNotEmpty() == true) {
            adapter?.setData(items!!) //设置数据
        }
    }

    /**
     * Arguments are read here, before any view exists, so product is decided by the time
     * onViewCreated uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            myPin = arguments?.getString("myPin") ?: ""
            val pid = arguments?.getString("product") ?: ""
            // A missing list makes this cast throw, which lands in the catch below, logs and
            // dismisses.
            val list: java.util.ArrayList<ProductRecommendEntity> =
                arguments?.getSerializable("list") as ArrayList<ProductRecommendEntity>
            items = SpecificationItem.convert(list)
            // Marks the first item whose pid equals the requested one; a later item with the same
            // pid stays unselected.
            for (item in items!!) {
                if (TextUtils.equals(item.pid, pid)) {
                    item.isSelected = true
                    product = item
                    break
                }
            }
            // When no pid matches, the first item is chosen and a toast tells the user. An empty
            // converted list makes items!![0] throw instead, so the dialog is logged and
            // dismissed.
            if (product == null) {
                items!![0].isSelected = true
                product = items!![0]
                ToastUI.showToast("当前SKU无效，已默认选中其他SKU")
            }
        } catch (re: Exception) {
            LogUtils.e(logTag, re.message)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RecommendSpecDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.product_recommend_spec_layer, container, false)

    override fun onItemSelected(item: SpecificationItem) {
        //商品规格变化
        product = item
        fillInfo()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)  //设置居于底部
            it.decorView.setPadding(0, 0, 0, 0) //消除边距
            it.setWindowAnimations(R.style.InviteSpecLayerAnim) //设置动画

            //设置高度为屏幕的4/5
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is four fifths of the screen height, e.g. 2000 px gives 1600 px, while the
            // width fills the screen.
            val height = DisplayUtils.getScreenHeight(context) * 4 / 5
            it.setLayout(width, height)

            //背景遮罩变暗
            val attrs = it.attributes
            attrs.dimAmount = 0.6f
            // Dimming needs both the amount and FLAG_DIM_BEHIND, and the attributes are written
            // back afterwards so the window applies them.
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND

            //重新设置属性
            it.attributes = attrs
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. Views must be found before the quantity and list are set up, and
        // fillInfo runs last so the header shows the product chosen in onAttach.
        findView(view)
        initQuantity()
        initRecyclerView()
        fillInfo()
    }

    /**
     * 设置点击监听器
     */
    fun setListener(listener: View.OnClickListener?) {
        this.listener = listener
    }

    /**
     * 显示规格选择窗口
     */
    fun showDialog(manager: FragmentManager) {
        // Any exception from show, such as the manager having already saved its state, is
        // swallowed, and the dialog simply does not appear.
        try {
            show(manager, "")
        } catch (ignored: Exception) {
        }
    }

    companion object {
        /**
         * These argument keys must match the ones read in onAttach; product is a pid string, not a
         * serialized item.
         */
        fun newInstance(myPin: String, product: String, list: java.util.ArrayList<ProductRecommendEntity>): InviteSpecLayer {
            val args = Bundle()
            args.putString("myPin", myPin)
            args.putString("product", product)
            args.putSerializable("list", list)
            val fragment = InviteSpecLayer()
            fragment.arguments = args
            return fragment
        }
    }
}
