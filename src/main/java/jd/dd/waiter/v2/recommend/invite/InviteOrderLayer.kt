/*
 * Shows the products picked for an order invitation as a bottom dialog, with their count and total
 * price, and lets the user attach an optional spend-threshold coupon before sending. While
 * started, it observes ProductRecommendInviter, and each add or remove runs update(), which
 * redraws the title, quantity, list and price, and closes the dialog once nothing is selected. The
 * coupon fields drive text watchers that refresh the hint line and the discounted total.
 * getCoupon() checks those fields and turns them into a quota, discount and validity map. The
 * coupon area is shown or hidden by store type and an AuthCouponsRequest permission check, and the
 * invite button hands the ordered map and coupon to the listener set through
 * setOnInviteClickListener.
 */
package jd.dd.waiter.v2.recommend.invite

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.libbase.dialog.DialogClickListener2
import com.jd.sdk.libbase.dialog.IMDialog
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.HashMap
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.R
import jd.dd.waiter.ui.coupon.request.AuthCouponsRequest
import jd.dd.waiter.util.InputMethodUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.dialog.DialogTools
import jd.dd.waiter.v3.utils.ToastUI

/**
 * 已选商品：邀请下单
 *
 */
class InviteOrderLayer : DialogFragment(), OnInviteOrderObserver {
    private var recyclerView: RecyclerView? = null
    private var adapter: InviteOrderAdapter? = null
    private var title: TextView? = null
    private var totalPrice: TextView? = null
    private var quantity: TextView? = null

    // 优惠券权限：从 AuthCouponsRequest 获取。
    private var request: AuthCouponsRequest? = null
    /**
     * Stays false until the permission request answers, or forever if it is never sent; while
     * false, getCoupon() returns null, so no coupon is subtracted from the price or sent.
     */
    private var hasCouponPermission = false
    private var couponLayout: View? = null
    private var couponQuota: EditText? = null
    private var couponDiscount: EditText? = null
    private var couponTips: View? = null
    private var couponDesc: TextView? = null
    private var couponValidity: RadioGroup? = null

    // 优惠券的有效期：选中第一项为1，否则为2
    private var validity: String = ""

    // 店铺类型，1 和 3 视为自营
    private var storeType: Int? = null

    /**
     * 发送邀请
     */
    private var onInviteClickListener: OnInviteClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NormalDialog)
        // Runs here so storeType is set before onViewCreated calls reqCreatePermission(), which
        // needs isSelfStore().
        initIntentData()
    }

    override fun onProductAdded(productRecommendModel: ProductRecommendEntity, addResult: Int) {
        update()
    }

    override fun onProductRemoved(allRemoved: Boolean, productRecommendEntity: ProductRecommendEntity?) {
        update()
    }

    /**
     * Refreshes every summary view from the inviter's state; for example, 3 selected items give
     * the title "已选择3件商品" and quantity "3". An empty selection dismisses the dialog without
     * touching any views, and since onViewCreated also calls this, opening with nothing selected
     * closes at once.
     */
    private fun update() {
        val orderedMap = ProductRecommendInviter.getOrderedMap()
        if (orderedMap.isEmpty()) {
            dismissDialog()
            return
        }
        val allOrderedCount = ProductRecommendInviter.getOrderedAllCount()
        ViewUtils.setText(title, "已选择" + allOrderedCount + "件商品")
        ViewUtils.setText(quantity, allOrderedCount.toString())
        if (adapter != null) {
            // The adapter is null when there was no context during initRecyclerView, so the list
            // is skipped in that case.
            adapter!!.setData(orderedMap)
        }
        updatePrice()
    }

    private fun isSelfStore(): Boolean {
        return storeType == 1 || storeType == 3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.dd_layout_close).setOnClickListener { dismissDialog() }
        view.findViewById<View>(R.id.dd_tv_clear_selected).setOnClickListener { clearSelected() }
        view.findViewById<View>(R.id.dd_tv_invite).setOnClickListener { onInviteClick() }
        title = view.findViewById(R.id.dd_tv_select_tip)
        title?.requestFocus()
        totalPrice = view.findViewById(R.id.dd_tv_total)
        quantity = view.findViewById(R.id.dd_tv_quantity)
        initRecyclerView(view)
        // Must run before update() and reqCreatePermission(), which read the coupon views it
        // assigns.
        initCoupon(view)
        update()
        reqCreatePermission()

    }

    private fun initIntentData() {
        storeType = arguments?.getInt("storeType")
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.dd_rl_product_list)
        adapter = context?.let { InviteOrderAdapter(it) }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Divider
        val drawable = context?.resources?.getDrawable(R.drawable.dd_shape_split_e5)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
        recyclerView?.addItemDecoration(dividerItemDecoration)

        recyclerView?.adapter = adapter
    }

    /**
     * 优惠券配置信息。
     */
    private fun initCoupon(view: View) {
        couponLayout = view.findViewById(R.id.dd_layout_coupons)
        couponQuota = view.findViewById(R.id.dd_et_quota)
        couponDiscount = view.findViewById(R.id.dd_et_discount)
        couponTips = view.findViewById(R.id.dd_tv_coupon_tips)
        couponValidity = view.findViewById(R.id.dd_rg_coupon)
        couponDesc = view.findViewById(R.id.dd_tv_coupon_desc)

        // Each edit in either field recomputes the hint and the total; updatePrice() calls
        // getCoupon(false), so typing never raises toasts.
        couponQuota?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                showDiscountTips()
                updatePrice()
            }
        })
        couponDiscount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                showDiscountTips()
                updatePrice()
            }
        })

        couponValidity?.setOnCheckedChangeListener { _, checkedId ->
            //checkedId 当前点击项的id
            validity = if (checkedId == R.id.dd_radio_button_one) {
                "1"
            } else {
                "2"
            }
        }
        // The listener is attached first, so this default selection can set validity to "1"
        // through it.
        couponValidity?.check(R.id.dd_radio_button_one)

    }

    /**
     * 权限：是否可以设置优惠券。
     */
    private fun reqCreatePermission() {
        // 开关关闭且为自营店铺时，券配置界面不显示。
        if (!FallbackSwitch.withJM6290("DDGoodsRecommendForJdMall")){
            if (isSelfStore()) {
                ViewUtils.setViewVisible(couponLayout, false)
                return
            }
        }
        // Without a pin in the arguments no request is made, and coupons stay disabled.
        val myPin = arguments?.get("myPin") ?: return
        request = AuthCouponsRequest(myPin as String)
        request?.setOnEventListener { _ ->
            hasCouponPermission = request != null && request!!.hashAuth()
            ViewUtils.setViewVisible(couponLayout, hasCouponPermission)
        }
        request?.execute()
    }

    /**
     * Blocks sending only when coupons are allowed, at least one field has text and the coupon is
     * invalid; getCoupon(true) has already toasted the reason. With no permission or both fields
     * empty, the invite goes out with a null coupon.
     */
    private fun onInviteClick() {
        InputMethodUtils.hideImm(activity, title)
        val coupon = getCoupon(true)
        if (coupon == null && hasCouponPermission &&
            (!TextUtils.isEmpty(couponQuota?.text.toString()) || !TextUtils.isEmpty(couponDiscount?.text.toString()))) {
            return
        }
        val orderedMap = ProductRecommendInviter.getOrderedMap()
        onInviteClickListener?.onInvite(orderedMap, coupon)
    }

    /**
     * 商品总价
     */
    private fun updatePrice() {
        val price = computePrice()
        ViewUtils.setText(totalPrice, price)
    }

    /**
     * Subtracts the discount only when the total reaches the quota: a total of 120, quota 100 and
     * discount 20 give "100.00", while a total of 80 stays "80.00". "0.00#" prints two to three
     * decimals. A parse failure in BigDecimal is swallowed, leaving the undiscounted total.
     */
    private fun computePrice(): String {
        var total = ProductRecommendInviter.getTotalPriceBigDecimal()
        val decimalFormat = DecimalFormat("0.00#")
        try {
            val coupon = getCoupon(false)
            coupon?.let {
                val quota = BigDecimal(it["quota"])
                val discount = BigDecimal(it["discount"])
                if (total >= quota) {
                    total = total.subtract(discount)
                }
            }
        } catch (e: Exception) {
        }
        return decimalFormat.format(total)
    }

    private fun clearSelected() {
        // Does nothing unless the context is an Activity, which the confirm dialog needs.
        val activity = context as? Activity ?: return
        DialogTools.showMessage(activity, "确认清空所有商品？", object : DialogClickListener2 {
            override fun onClick(dialog: IMDialog): Boolean {
                // Only the confirm callback clears the selection; no views are refreshed directly
                // here.
                ProductRecommendInviter.clearOrderProduct()
                return true
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // 底部
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setWindowAnimations(R.style.animate_dialog)
        // 宽高
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(context) * 4 / 5)
        // 背景黑暗
        val lp = window?.attributes
        lp?.dimAmount = 0.6f
        lp?.apply {
            this.flags = this.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
        window?.attributes = lp
        // 订阅订单
        ProductRecommendInviter.register(this)
    }

    override fun onStop() {
        super.onStop()
        ProductRecommendInviter.unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dd_layer_invite_product, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels an outstanding permission request so its listener does not touch views after
        // destruction.
        request?.cancel()
    }

    fun dismissDialog() {
        // Exceptions from dismiss, such as those after the state is saved, are swallowed.
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    fun setOnInviteClickListener(listener: OnInviteClickListener?) {
        onInviteClickListener = listener
    }

    fun showDialog(manager: FragmentManager) {
        try {
            // Shown with an empty tag; any exception from show is swallowed.
            this.show(manager, "")
        } catch (e: Exception) {
        }
    }

    /**
     * 优惠券
     */
    private fun getCoupon(showTips: Boolean): Map<String, String>? {
        // 权限不足
        if (!hasCouponPermission) {
            return null
        }
        val quota = couponQuota?.text.toString()
        val discount = couponDiscount?.text.toString()
        if (TextUtils.isEmpty(quota) && TextUtils.isEmpty(discount)) {
            return null
        }
        if (TextUtils.isEmpty(quota) || TextUtils.isEmpty(discount)) {
            if (showTips) {
                ToastUI.showToast(requireContext(), "请完善优惠券信息")
            }
            return null
        }
        if (!isValidDiscount()) {
            if (showTips) {
                ToastUI.showToast(requireContext(), R.string.dd_coupon_tips_invalid)
            }
            return null
        }
        val map = HashMap<String, String>()
        map["quota"] = quota
        map["discount"] = discount
        map["validity"] = validity
        return map
    }

    /**
     * Accepts a discount of at most 30% of the quota: 30/100 = 0.3 passes, while 31/100 fails. An
     * empty or zero value and any parse error all return false.
     */
    private fun isValidDiscount(): Boolean {
        var b = false
        try {
            val quota = couponQuota?.text.toString()
            val discount = couponDiscount?.text.toString()
            if (TextUtils.isEmpty(discount) || TextUtils.isEmpty(quota)) {
                return b
            }
            if (0.0 == discount.toDouble() || 0.0 == quota.toDouble()) {
                return b
            }
            b = (discount.toDouble() / quota.toDouble()) <= 0.3
        } catch (e: Exception) {
        }
        return b
    }

    /**
     * Both values must parse as whole numbers, so input like "99.5" throws and is swallowed,
     * leaving the hint views as they were. A valid pair shows couponDesc as "满100减30" and hides
     * the tips; an invalid ratio does the reverse.
     */
    private fun showDiscountTips() {
        try {
            val quota = couponQuota?.text.toString()
            val discount = couponDiscount?.text.toString()
            if (TextUtils.isEmpty(quota) || TextUtils.isEmpty(discount)) {
                ViewUtils.setViewVisible(couponTips, false)
                ViewUtils.setViewVisible(couponDesc, false)
                return
            }

            val quotaLong = quota.toInt().toString()
            val discountLong = discount.toInt().toString()
            // A zero discount hides both hint views instead of flagging it as invalid.
            if (0.0 == discountLong.toDouble()) {
                ViewUtils.setViewVisible(couponTips, false)
                ViewUtils.setViewVisible(couponDesc, false)
                return
            }
            val show = !isValidDiscount()
            ViewUtils.setViewVisible(couponTips, show)
            ViewUtils.setViewVisible(couponDesc, !show)
            ViewUtils.setText(couponDesc, "满" + quotaLong + "减" + discountLong)
        } catch (e: Exception) {
        }
    }

    /**
     * Called only from onInviteClick, with the live ordered map from ProductRecommendInviter and a
     * coupon map or null.
     */
    interface OnInviteClickListener {
        /**
         * @param orderedProducts 已选择商品
         * @param coupon 优惠券，包含 quota、discount、validity
         */
        fun onInvite(orderedProducts: Map<String, ArrayList<ProductRecommendEntity>>, coupon: Map<String, String>?)
    }

    companion object {

        /**
         * @param myPin      我方pin
         * @param storeType  类型
         */
        fun newInstance(myPin: String, storeType: Int): InviteOrderLayer {
            // These keys are the ones initIntentData and reqCreatePermission read back.
            val bundle = Bundle()
            bundle.putString("myPin", myPin)
            bundle.putInt("storeType", storeType)
            val recommendLayer = InviteOrderLayer()
            recommendLayer.arguments = bundle
            return recommendLayer
        }
    }

}
