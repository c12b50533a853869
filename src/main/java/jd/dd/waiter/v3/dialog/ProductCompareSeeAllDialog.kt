/*
 * Shows two products side by side in a bottom sheet that opens expanded at 80% of the screen
 * height, with a "parameters" tab and a "tests" tab. newInstance packs the template data, the
 * starting tab and two optional strings into the arguments. onViewCreated looks up the views,
 * links the heights of the two compare views and then reads those arguments. The data is bound in
 * this order: click listeners, the two product headers, then the compare lists for the current
 * tab. chosenParam holds the selected tab. The tab handlers, bindCompareData and the bold tab
 * labels all read it.
 */
package jd.dd.waiter.v3.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jd.dd.network.tcp.protocol.bodybean.ProductCompareData
import jd.dd.waiter.R
import jd.dd.waiter.ui.widget.ProductCompareView
import jd.dd.waiter.ui.widget.ProductSmallDetailView
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.SameHeightViewUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

class ProductCompareSeeAllDialog : BottomSheetDialogFragment() {

    /**
     * View references are filled by setupView. They stay null until onViewCreated runs, and every
     * use goes through a safe call.
     */
    private var leftDetail: ProductSmallDetailView? = null
    private var rightDetail: ProductSmallDetailView? = null
    private var tvCompareParam: TextView? = null
    private var tvCompareTest: TextView? = null
    private var leftCompare: ProductCompareView? = null
    private var rightCompare: ProductCompareView? = null
    private var ivClose: ImageView? = null
    
    // 记录当前选中的 tab 状态，默认参数模式
    private var chosenParam: Boolean = true

    /**
     * A show listener is used because the design_bottom_sheet container exists only once the
     * dialog is shown. For example, a 2000 px screen gives a peek and sheet height of 1600 px.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val screenHeight = DisplayUtils.getScreenHeight(context)
                val peekHeight = (screenHeight * 0.8).toInt()

                // 获取 BottomSheetBehavior
                val behavior = BottomSheetBehavior.from(it)
                behavior.peekHeight = peekHeight
                // This opens the sheet fully expanded instead of at its peek. The layout height is
                // then set to the same value, so expanding cannot grow the sheet past 80% of the
                // screen.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                val params = it.layoutParams
                params.height = peekHeight
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_product_compare_see_all, container, false)
        return rootView
    }

    override fun onStart() {
        // The rounded white background goes on the design_bottom_sheet container, which wraps the
        // fragment's view, rather than on the inflated layout.
        super.onStart()
        dialog?.let { dialog ->
            ViewUtils.setViewBackgroundDrawableRes(
                dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet),
                R.drawable.im_bg_white_corner16_dd
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView must run first. The height sync and initData both use the fields it fills.
        setupView(view)
        // 同步左右两个对比视图的高度
        SameHeightViewUtils.synchronizeHeights(leftCompare, rightCompare)
        initData()
    }

    private fun setupView(view: View) {
        leftDetail = view.findViewById(R.id.left_detail)
        rightDetail = view.findViewById(R.id.right_detail)
        tvCompareParam = view.findViewById(R.id.tv_compare_param)
        tvCompareTest = view.findViewById(R.id.tv_compare_test)
        leftCompare = view.findViewById(R.id.left_compare)
        rightCompare = view.findViewById(R.id.right_compare)
        ivClose = view.findViewById(R.id.iv_close)
    }

    private fun initData() {
        try {
            // If arguments is null, chosenParam falls back to true. If the bundle exists but has
            // no KEY_CHOSEN_PARAM, Bundle.getBoolean returns false. With no tplData nothing is
            // bound or clickable, and any exception while reading is only logged.
            val tplData = arguments?.getParcelable<ProductCompareData.TplData>(KEY_TPL_DATA)
            chosenParam = arguments?.getBoolean(KEY_CHOSEN_PARAM) ?: true
            
            tplData?.let {
                bindData(it)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "ProductCompareSeeAllDialog iniData error: ${e.message}")
        }
    }

    private fun bindData(tplData: ProductCompareData.TplData) {
        // The listener captures tplData, so later tab switches rebind from this same instance.
        initListener(tplData)
        bindProductDetail(tplData.rankSkuList)
        bindCompareData(tplData)
    }

    private fun initListener(compareData: ProductCompareData.TplData) {
        // One listener is shared by the two tabs and the close icon, and it dispatches on view id.
        // Clicking the tab that is already selected does nothing, so the lists are not rebound.
        val onClickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.tv_compare_test -> {
                    if (chosenParam) {
                        // 当前是参数模式，点击后切换到评测模式
                        toggleCompareMode(compareData, false)
                    }
                }
                R.id.tv_compare_param -> {
                    if (!chosenParam) {
                        // 当前是评测模式，点击后切换到参数模式
                        toggleCompareMode(compareData, true)
                    }
                }
                R.id.iv_close -> {
                    dismiss()
                }
            }
        }
        tvCompareParam?.setOnClickListener(onClickListener)
        tvCompareTest?.setOnClickListener(onClickListener)
        ivClose?.setOnClickListener(onClickListener)
    }

    /**
     * 切换对比模式（参数/评测）
     * @param tplData 模板数据
     * @param isParamMode true 为参数模式，false 为评测模式
     */
    private fun toggleCompareMode(tplData: ProductCompareData.TplData, isParamMode: Boolean) {
        try {
            // The flag must be updated before bindCompareData, which reads it to choose the bold
            // tab and the data set. After rebinding, the heights are reset and synced again,
            // because the new content can differ in size.
            chosenParam = isParamMode
            bindCompareData(tplData)
            
            // 重置高度后重新同步
            SameHeightViewUtils.resetAndSynchronizeHeights(leftCompare, rightCompare)
        } catch (e: Exception) {
            LogUtils.e(TAG, "toggleCompareMode error: ${e.message}")
        }
    }

    private fun bindCompareData(tplData: ProductCompareData.TplData) {
        // The selected tab's label is bold and the other is normal.
        if (chosenParam) {
            // 参数模式被选中
            setTypeface(tvCompareParam, true)
            setTypeface(tvCompareTest, false)
            bindParamData(tplData)
        } else {
            // 评测模式被选中
            setTypeface(tvCompareTest, true)
            setTypeface(tvCompareParam, false)
            bindTestData(tplData)
        }
    }

    private fun setTypeface(textView: TextView?, bold: Boolean) {
        textView?.let {
            ViewUtils.setTypeface(it, Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL))
        }
    }

    private fun bindProductDetail(skuList: List<ProductCompareData.Sku>?) {
        // These two values are passed unchanged to each header's bindData. They are null when
        // newInstance was called without them.
        val customerAppId = arguments?.getString(KEY_CUSTOMER_APP_ID)
        val myPin = arguments?.getString(KEY_MY_PIN)
        // A null or empty list binds neither header. The first SKU goes to the left view with
        // true, the second to the right view with false. With only one SKU, the right header stays
        // unbound.
        skuList?.takeIf { it.isNotEmpty() }?.let { ruleSkuList ->
            leftDetail?.bindData(
                ruleSkuList.first(),
                true,
                customerAppId,
                myPin
            )
            ruleSkuList.getOrNull(1)?.let { rightProduct ->
                rightDetail?.bindData(rightProduct, false, customerAppId, myPin)
            }
        }
    }

    private fun bindParamData(tplData: ProductCompareData.TplData) {
        // Index 0 feeds the left view and index 1 the right one. A missing entry passes null into
        // bindParamData rather than skipping the call.
        leftCompare?.bindParamData(tplData.compareParam?.getOrNull(0)?.normal, Int.MAX_VALUE, true)
        rightCompare?.bindParamData(tplData.compareParam?.getOrNull(1)?.normal, Int.MAX_VALUE, false)
    }

    private fun bindTestData(tplData: ProductCompareData.TplData) {
        // Unlike bindParamData, a missing entry here skips the call. That side keeps whatever it
        // showed before, for example the parameter data after a tab switch.
        tplData.compareCommon?.getOrNull(0)?.normal?.let { normalList ->
            leftCompare?.bindTestData(normalList, Int.MAX_VALUE, true)
        }
        tplData.compareCommon?.getOrNull(1)?.normal?.let { normalList ->
            rightCompare?.bindTestData(normalList, Int.MAX_VALUE, false)
        }
    }

    companion object {
        const val TAG = "ProductCompareSeeAllDialog"
        private const val KEY_TPL_DATA = "tplData"
        private const val KEY_CHOSEN_PARAM = "chosenParam"
        private const val KEY_CUSTOMER_APP_ID = "customerAppId"
        private const val KEY_MY_PIN = "myPin"

        /**
         * 创建 Fragment 实例
         *
         * @param chosenParam 是否选中参数模式
         */
        fun newInstance(
            compareData: ProductCompareData.TplData,
            chosenParam: Boolean,
            customer_app_id: String? = null,
            my_pin: String? = null,
        ): ProductCompareSeeAllDialog {
            // Values go into the arguments Bundle, where onCreate-time readers find them. TplData
            // is stored as a Parcelable.
            return ProductCompareSeeAllDialog().apply {
                val bundle = Bundle().apply {
                    putParcelable(KEY_TPL_DATA, compareData)
                    putBoolean(KEY_CHOSEN_PARAM, chosenParam)
                    putString(KEY_CUSTOMER_APP_ID, customer_app_id)
                    putString(KEY_MY_PIN, my_pin)
                }
                arguments = bundle
            }
        }
    }
}
