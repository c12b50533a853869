/*
 * Runs a form for sending a coupon to a customer: a binding-type radio group, a product picker,
 * amount fields, a validity radio group and a send button. The radio listeners set bindType and
 * validity. The product dialog fills CouponCreateProductAdapter, whose comma-joined skus go into
 * the request. sendCoupon validates the inputs, builds SendCouponParamsIn and runs
 * SendCouponsRequest. handleSendResult then either shows a failure toast, or returns a
 * CouponListItem to the host activity as RESULT_OK and finishes it.
 */
package jd.dd.waiter.ui.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import java.text.SimpleDateFormat
import java.util.Locale
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.R
import jd.dd.waiter.ui.coupon.model.CouponProductItem
import jd.dd.waiter.ui.coupon.request.CouponListItem
import jd.dd.waiter.ui.coupon.request.SendCouponParamsIn
import jd.dd.waiter.ui.coupon.request.SendCouponResponse
import jd.dd.waiter.ui.coupon.request.SendCouponsRequest
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.base.BaseFragment
import jd.dd.waiter.v3.utils.ToastUI

open class CouponCreateFragment : BaseFragment() {
    private lateinit var myPin: String
    private lateinit var customer: String

    /**
     * Both hold "1" or "2". Only the radio-group listeners write them, and they are passed
     * unchanged into SendCouponParamsIn.
     */
    private lateinit var validity: String
    private lateinit var bindType: String

    /**
     * The latest send request is kept so that a new send or onDestroy can cancel it. The dialog is
     * kept so that onDestroy can dismiss it.
     */
    private var mRequest: SendCouponsRequest? = null
    private var mDialog: CouponProductListDialog? = null

    private val productListAdapter = CouponCreateProductAdapter()

    private val chooseContainer: LinearLayout by lazy { findViewById(R.id.layChoose) as LinearLayout }
    private val chooseEmptyView: ViewGroup by lazy { findViewById(R.id.layChooseEmpty) as ViewGroup }
    private val chooseContentView: ViewGroup by lazy { findViewById(R.id.layChooseContent) as ViewGroup }

    private val countTextView: TextView by lazy { findViewById(R.id.tvsu) as TextView }
    private val quotaEditText: EditText by lazy { findViewById(R.id.etQuota) as EditText }
    private val discountEditText: EditText by lazy { findViewById(R.id.etDiscount) as EditText }
    private val discountTipsView: TextView by lazy { findViewById(R.id.tvDiscountTips) as TextView }

    /**
     * A missing bundle or key falls back to an empty string, so both lateinit fields are always
     * initialized here.
     */
    override fun initArguments(bundle: Bundle?) {
        myPin = bundle?.getString("myPin") ?: ""
        customer = bundle?.getString("customer") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.waiter_fragment_coupon_create
    }

    override fun setBlankLayout() {

    }

    /**
     * initSelectType and initEffectiveTime call check() after attaching their listeners. The
     * listener then fires and sets bindType and validity, which sendCoupon reads as lateinit
     * values.
     */
    override fun initView() {
        initChooseProduct()
        initSelectType()
        initDiscount()
        initEffectiveTime()
        initButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDialog?.dismissDialog()
        mRequest?.cancel()
    }

    private fun initButton() {
        (findViewById(R.id.tvSend) as TextView).setOnClickListener {
            sendCoupon()
        }
    }

    //选商品部分
    private fun initChooseProduct() {
        (findViewById(R.id.rvList) as RecyclerView).apply {
            val manager = LinearLayoutManager(mContext)
            manager.orientation = RecyclerView.HORIZONTAL
            layoutManager = manager
            adapter = productListAdapter
        }

        (findViewById(R.id.layChooseProduct) as ViewGroup).setOnClickListener {
            showCouponProductDialog()
        }
        chooseEmptyView.setOnClickListener {
            showCouponProductDialog()
        }
    }

    private fun showCouponProductDialog() {
        try {
            // The current selection is copied into a new list before it is handed to the dialog,
            // so the dialog does not hold the adapter's own backing list.
            val selectList = ArrayList(productListAdapter.items)

            mDialog =
                CouponProductListDialog.newInstance(myPin, customer, selectList).apply {
                    setListener(object :
                        CouponProductListDialog.OnListener {
                        // The confirmed list replaces the adapter contents wholesale, then the
                        // empty/content views and the count text are refreshed.
                        override fun onConfirm(list: List<CouponProductItem>) {
                            productListAdapter.setItemsNotifyUI(list)
                            updateChooseLayout()
                        }
                    })
                }
            // Any exception, such as a context that is not a FragmentActivity, is swallowed and no
            // dialog appears.
            mDialog!!.showDialog((context as FragmentActivity).supportFragmentManager)
        } catch (e: Exception) {
        }
    }

    /**
     * Either the empty placeholder or the chosen-product content is shown, never both. With zero
     * items only the placeholder is visible.
     */
    private fun updateChooseLayout() {
        val count = productListAdapter.itemCount
        val isEmpty = count == 0
        ViewUtils.setViewVisible(chooseContentView, !isEmpty)
        ViewUtils.setViewVisible(chooseEmptyView, isEmpty)
        ViewUtils.setText(countTextView, StringUtils.string(R.string.waiter_count, count))
    }


    //切换绑定类型部分
    private fun initSelectType() {
        val group = findViewById(R.id.rgTypes) as RadioGroup
        // rbCate gives bindType "1" and hides the product chooser. Any other checked id gives "2"
        // and shows it, and sendCoupon then requires at least one product.
        group.setOnCheckedChangeListener { _, checkedId ->
            bindType = if (checkedId == R.id.rbCate) "1" else "2"
            ViewUtils.setViewVisible(chooseContainer, checkedId != R.id.rbCate)
        }
        // This runs after the listener is set, so the listener fires and bindType starts as "1".
        group.check(R.id.rbCate)
    }


    //优惠面额部分
    private fun initDiscount() {
        // Both fields re-run the same tip check on every edit, so the tip reflects whichever field
        // changed last.
        quotaEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                showDiscountTips()
            }
        })
        discountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                showDiscountTips()
            }
        })
    }

    /**
     * The tip stays hidden while either field is empty or the discount is zero. Otherwise it is
     * shown when isValidDiscount fails. For example, quota "0" with discount "5" shows it, because
     * a zero quota makes the check false.
     */
    private fun showDiscountTips() {
        try {
            val quota = quotaEditText.text.toString()
            val discount = discountEditText.text.toString()
            if (TextUtils.isEmpty(quota) || TextUtils.isEmpty(discount)) {
                ViewUtils.setViewVisible(discountTipsView, false)
            } else if (discount.toDouble() == 0.0) {
                ViewUtils.setViewVisible(discountTipsView, false)
            } else {
                ViewUtils.setViewVisible(discountTipsView, !isValidDiscount)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The check is true only when both fields parse as non-zero numbers and discount/quota is at
     * most 0.3. For example, 30 over 100 gives 0.3 and passes, while 31 over 100 gives 0.31 and
     * fails. Unparseable text throws, is caught, and yields false.
     */
    private val isValidDiscount: Boolean
        get() {
            try {
                val quota = quotaEditText.text.toString()
                val discount = discountEditText.text.toString()
                if (TextUtils.isEmpty(discount) || TextUtils.isEmpty(quota) || discount.toDouble() == 0.0 || quota.toDouble() == 0.0) {
                    return false
                }
                val result = discount.toDouble() / quota.toDouble()
                return result <= 0.3
            } catch (e: Exception) {
            }
            return false
        }


    //选有效期部分
    private fun initEffectiveTime() {
        val group = findViewById(R.id.rgValidity) as RadioGroup
        // Only rb60Minute maps to "1". Every other option, including the default rbToday, maps to
        // "2".
        group.setOnCheckedChangeListener { _, checkedId ->
            validity = if (checkedId == R.id.rb60Minute) "1" else "2"
        }
        group.check(R.id.rbToday)
    }


    //发送部分
    private fun sendCoupon() {
        // The checks run in order: offline pin, amount ratio, product selection for type "2", then
        // integer parsing. The first failure shows a toast and stops.
        if (CommonUtil.isPinOffline(myPin)) {
            ToastUI.showFailure(R.string.wa_coupon_pin_to_offline)
            return
        }

        if (!isValidDiscount) {
            ToastUI.showFailure(R.string.forward_tip_error_coupon_min)
            return
        }

        // Category binding ("1") always sends an empty skus string. Product binding sends the
        // adapter's comma-joined pids.
        val skus = if (bindType == "2") {
            productListAdapter.skus
        } else {
            ""
        }
        if (bindType == "2" && TextUtils.isEmpty(skus)) {
            ToastUI.showFailure("请选择商品")
            return
        }

        // Both fields have already passed isValidDiscount, but decimal text such as "10.5" has
        // no integer value and is refused here. Going through toIntOrNull() does strip
        // leading zeros ("050" becomes "50").
        val quota = quotaEditText.text.toString().toIntOrNull()?.toString()
        val discount = discountEditText.text.toString().toIntOrNull()?.toString()
        if (quota == null || discount == null) {
            ToastUI.showFailure(R.string.forward_tip_error_coupon_min)
            return
        }
        val request = SendCouponParamsIn(skus, quota, discount, validity, customer, bindType)

        // Any earlier request is cancelled before the field is replaced, so that only the latest
        // one is held.
        mRequest?.cancel()
        LoadingDialog.show(activity, true, 5000)
        mRequest = SendCouponsRequest(myPin).apply {
            setParams(request)
            // The response is read from mRequest when the event arrives, after the loading dialog
            // is dismissed.
            setOnEventListener { _: Message? ->
                LoadingDialog.dismiss()
                handleSendResult(mRequest?.response)
            }
            execute()
        }
    }

    private fun handleSendResult(response: SendCouponResponse?) {
        if (response == null) {
            ToastUI.showFailure("发送失败")
            return
        }
        // A non-zero code or a non-zero subCode both count as failure. The server message is
        // shown, or a fixed fallback when it is null.
        if (response.code != 0 || response.subCode != 0) {
            ToastUI.showFailure(response.msg ?: "发送失败")
            return
        }

        // On success the item is built from the raw field text and the response's begin and end
        // times, formatted with this pattern.
        val sdf =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val quota = quotaEditText.text.toString()
        val discount = discountEditText.text.toString()
        val intent = Intent().apply {
            putExtra(
                "activity_result_plugin_coupon_list", CouponListItem(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "1",
                    getCouponTagName(1),
                    "",
                    discount,
                    "",
                    quota,
                    "",
                    sdf.format(response.beginTime),
                    sdf.format(response.endTime),
                    "",
                    arrayListOf(),
                    "",
                    "",
                    bindType,
                    "",
                    true
                )
            )
        }
        // The created coupon is delivered through the activity result under the
        // "activity_result_plugin_coupon_list" key, and the activity closes.
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }

    /**
     * Tag id 0 and tag id 1 map to fixed labels. Any other id gives an empty string. This file
     * only ever passes 1.
     */
    private fun getCouponTagName(tagId: Int): String {
        return when (tagId) {
            0 -> "全品类京券"
            1 -> "限品类东券"
            else -> ""
        }
    }

    companion object {
        /**
         * Writes the two bundle keys that initArguments reads back.
         */
        fun newInstance(myPin: String, customer: String): CouponCreateFragment {
            val args = Bundle()
            args.putString("myPin", myPin)
            args.putString("customer", customer)

            return CouponCreateFragment().apply {
                arguments = args
            }
        }
    }
}
