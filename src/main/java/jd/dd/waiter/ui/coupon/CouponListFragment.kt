/*
 * Shows a paged, pull-to-refresh list of coupons for one account and lets the user either send a
 * coupon to another user or hand it back to the host activity as a result. onViewCreated reads
 * both pins from the arguments, builds the views and fires the first list request.
 * couponListCallback keeps only style "1" coupons, then checkStatus sends them to a check request
 * whose result goes to the adapter. pageIndex is shared state: onRefresh resets it to 1,
 * onLoadMore raises it, and isRefresh reads it to choose between replacing or appending rows and
 * which indicator to stop. One mRequest object is reused for every page, so initRequest must run
 * before refresh or load-more can do anything.
 */
package jd.dd.waiter.ui.coupon

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import ddrefresh.smart.refresh.layout.SmartRefreshLayout
import ddrefresh.smart.refresh.layout.footers.DDRefreshFooter
import ddrefresh.smart.refresh.layout.headers.DDRefreshHeader

import jd.dd.network.http.HttpTaskRunner
import jd.dd.waiter.R
import jd.dd.waiter.ui.base.BaseFragment
import jd.dd.waiter.ui.coupon.request.CouponCheckCallBack
import jd.dd.waiter.ui.coupon.request.CouponCheckColorRequest
import jd.dd.waiter.ui.coupon.request.CouponCheckItem
import jd.dd.waiter.ui.coupon.request.CouponListColorRequest
import jd.dd.waiter.ui.coupon.request.CouponListItem
import jd.dd.waiter.ui.coupon.request.CouponObtainColorRequest
import jd.dd.waiter.ui.coupon.request.CouponObtainListener
import jd.dd.waiter.ui.coupon.request.CouponSendItem
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.v3.utils.ToastUI

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 优惠券列表界面
 */
class CouponListFragment : BaseFragment(), View.OnClickListener, OnRefreshLoadMoreListener {

    companion object {
        /**
         * 创建 CouponListFragment
         */
        @JvmStatic
        fun newInstance(myPin: String?, userPin: String?): CouponListFragment {
            // Both pins are stored under the keys getParams reads back; either may be null, and
            // later code dereferences them with !!.
            val args = Bundle()
            args.putString("myPin", myPin)
            args.putString("userPin", userPin)
            val fragment = CouponListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 页码
     */
    private var pageIndex = 1

    /**
     * 本机账号pin
     */
    private var myPin: String? = null

    /**
     * 用户账号pin
     */
    private var mUserPin: String? = null

    /**
     * Fragment根布局
     */
    private var mView: View? = null

    /**
     * 上拉加载，下拉刷新组件
     */
    private lateinit var mPull: SmartRefreshLayout

    /**
     * 优惠券列表组件
     */
    private lateinit var mListView: ListView

    /**
     * 列表为空时Layout
     */
    private lateinit var mEmptyLayout: View

    /**
     * 列表为空时TextView
     */
    private lateinit var mEmptyTextView: TextView

    /**
     * 列表为空时ImageView
     */
    private lateinit var mEmptyImageView: ImageView

    /**
     * 优惠券列表适配器
     */
    private lateinit var mAdapter: CouponListAdapter

    /**
     * 获取优惠券列表请求对象
     */
    private var mRequest: CouponListColorRequest? = null

    /**
     * 读取参数
     */
    private fun getParams() {
        // Finishing the host does not return from this method, so without arguments both pins are
        // read as null.
        if (arguments == null) {
            mHostActivity.finish()
        }
        myPin = arguments?.getString("myPin")
        mUserPin = arguments?.getString("userPin")
    }

    /**
     * 空页面默认值
     */
    private fun initEmptyView() {
        mEmptyLayout = mView!!.findViewById(R.id.coupon_list_empty_view)
        mEmptyTextView = mView!!.findViewById(R.id.no_data_tips)
        mEmptyImageView = mView!!.findViewById(R.id.no_data_tips_pic)
        val first: String = StringUtils.string(R.string.coupon_title_text)
        val second: String = StringUtils.string(R.string.coupon_sub_title_text)
        // Title and subtitle are joined with CRLF; both spans cover only 0 until first.length, so
        // just the title is enlarged 10% and darkened, e.g. a 4-char title gets spans over 0..4
        // and the subtitle keeps default styling.
        val str = "$first\r\n$second"
        val sp = SpannableString(str)
        sp.setSpan(RelativeSizeSpan(1.1f), 0, first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF262626")),
            0,
            first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A 1.2 multiplier adds spacing between the two joined lines.
        mEmptyTextView.setLineSpacing(0f, 1.2f)
        mEmptyTextView.text = sp
        ImageLoader.getInstance().displayImage(mEmptyImageView, R.drawable.no_coupons)
    }

    /**
     * 初始化请求
     */
    private fun initRequest() {
        // The request starts at the current pageIndex (1 here); later pages reuse this same object
        // through setParams instead of building a new one.
        mRequest = CouponListColorRequest(myPin!!, pageIndex)
        mRequest!!.setOnEventListener(couponListCallback)
        addAutoFinishTasker(mRequest)
        mRequest?.execute()
    }

    /**
     * 初始化组件View
     */
    private fun initView() {
        mPull = mView!!.findViewById(R.id.refreshLayout_coupon_list)
        mPull.setHeaderHeight(36F)
        mPull.setRefreshHeader(DDRefreshHeader(requireContext()))
        mPull.setEnableRefresh(true)
        mPull.setFooterHeight(36F)
        mPull.setRefreshFooter(DDRefreshFooter(requireContext()))
        // Load-more stays off until showEmpty(false) enables it after a page with usable coupons.
        mPull.setEnableLoadMore(false)
        mPull.setOnRefreshLoadMoreListener(this)

        mListView = mView!!.findViewById(R.id.coupon_list_view)
        mAdapter = CouponListAdapter(mHostActivity)
        mAdapter.setClickListener { use, coupon ->
            processCouponClick(use = use, coupon = coupon)
        }

        mListView.addHeaderView(View(mHostActivity))
        mListView.adapter = mAdapter
        initEmptyView()
        initRequest()
    }

    /**
     * 处理优惠券点击事件
     */
    private fun processCouponClick(use: Boolean, coupon: CouponListItem?) {
        // The pass flag records the chosen action: true sends the coupon through
        // CouponObtainColorRequest and returns it only if sendCallBack reports success; false
        // returns it at once.
        coupon?.pass = use
        if (use) {
            val request = CouponObtainColorRequest(myPin!!, mUserPin!!)
            request.setCallback(sendCallBack)
            request.setParams(coupon!!)
            request.execute()
        } else {
            ringToUse(coupon)
        }
    }

    /**
     * 传递coupon信息，并关闭优惠券列表
     */
    private fun ringToUse(coupon: CouponListItem?) {
        // The caller reads the coupon from this extra key; RESULT_OK is set before finish so the
        // result is delivered when the list closes.
        val intent = Intent()
        intent.putExtra("activity_result_plugin_coupon_list", coupon)
        mHostActivity.setResult(Activity.RESULT_OK, intent)
        mHostActivity.finish()
    }

    /**
     * 判断是否为刷新（第一页）请求
     */
    private fun isRefresh(): Boolean {
        // Page 1 means rows are replaced and the header indicator is stopped; onLoadMore moves
        // this to 2, 3 and so on.
        return pageIndex == 1
    }

    /**
     * 取消下拉刷新或上拉加载
     */
    private fun loadCompleted() {
        // Runs on the UI thread and stops the indicator matching the current page: page 1 finishes
        // the refresh header, any later page the load-more footer.
        mHostActivity.runOnUiThread {
            if (isRefresh()) {
                mPull.finishRefresh()
            } else {
                mPull.finishLoadMore()
            }
        }
    }

    /**
     * 跳转优惠券接口回调
     *
     * @param couponItems  优惠券列表集合
     * @param checkItems   优惠券校验结果列表集合
     */
    private fun onGetCouponItems(couponItems: List<CouponListItem>, checkItems: List<CouponCheckItem>) {
        mHostActivity?.let { activity ->
            activity.runOnUiThread {
                // On page 1 the adapter's rows are replaced; on later pages the new rows are
                // appended after the existing ones.
                if (isRefresh()) {
                    mAdapter.setCoupons(couponItems, checkItems)
                } else {
                    mAdapter.addCoupons(couponItems, checkItems)
                }
            }
        }
    }

    /**
     * 设置adapter无数据时的显示框
     * @param isEmpty true显示，false不显示
     */
    private fun showEmpty(isEmpty: Boolean) {
        // The empty state hides the list and disables load-more; the non-empty state reverses
        // both.
        mHostActivity.runOnUiThread {
            if (isEmpty) {
                mEmptyLayout.visibility = View.VISIBLE
                mListView.visibility = View.GONE
                mPull.setEnableLoadMore(false)
            } else {
                mEmptyLayout.visibility = View.GONE
                mListView.visibility = View.VISIBLE
                mPull.setEnableLoadMore(true)
            }
        }
    }

    /**
     * 使用优惠券校验
     */
    private fun checkStatus(coupons: MutableList<CouponListItem>) {
        // On success the indicator stops and both lists go to the adapter; on failure only the
        // indicator stops, so the list keeps its previous rows.
        val checkRst = CouponCheckColorRequest(myPin!!, mUserPin!!)
        checkRst.setCallback(object : CouponCheckCallBack {
            override fun onResponse(couponItems: MutableList<CouponListItem>?, checkItems: MutableList<CouponCheckItem>?) {
                loadCompleted()
                onGetCouponItems(couponItems!!, checkItems!!)
            }

            override fun onFail(exception: Exception?) {
                loadCompleted()
            }
        })
        checkRst.setParams(coupons)
        checkRst.execute()
    }

    /**
     * 筛选可用优惠券
     */
    private fun filterCoupon(coupons: ArrayList<CouponListItem>) {
        // Keeps only coupons whose style equals "1"; a null style compares unequal and is removed.
        // Removal goes through the iterator so the list can shrink while being walked.
        if (coupons.isEmpty()) return

        val iterator = coupons.iterator()
        while (iterator.hasNext()) {
            val coupon = iterator.next()
            if (TextUtils.equals(coupon.style, "1")) continue
            iterator.remove()
        }
    }

    /**
     * Success returns the coupon exactly as a direct use does; a result without pass is routed
     * through fail so both failure paths show the same toast, and any exception from the toast is
     * ignored.
     */
    private val sendCallBack: CouponObtainListener = object : CouponObtainListener {
        override fun fail(e: Exception) {
            //发送优惠券失败
            mHostActivity?.runOnUiThread {
                try {
                    ToastUI.showFailure("优惠券发送失败")
                } catch (ex: Exception) {
                }
            }
        }

        override fun onResponse(result: CouponSendItem, coupon: CouponListItem) {
            if (result.pass) {
                //发送优惠券成功
                ringToUse(coupon)
            } else {
                //发送优惠券失败
                fail(Exception("优惠券发送失败"))
            }
        }
    }

    /**
     * 获取优惠券列表回调
     */
    private val couponListCallback: HttpTaskRunner.IEventListener = object : HttpTaskRunner.IEventListener {
        override fun onFinished(message: Message?) {
            // Reads the result from the shared request. A null or fully filtered page stops the
            // indicator and shows the empty state only on page 1; e.g. page 3 returning only style
            // "2" coupons just finishes the footer and leaves the current rows.
            val result: List<CouponListItem>? = mRequest?.mResult
            if (result == null) {
                loadCompleted()
                showEmpty(isRefresh())
                return
            }
            // Filtering works on a copy, so the request's own result list is not changed.
            val coupons = ArrayList(result)
            filterCoupon(coupons)
            if (coupons.isEmpty()) {
                loadCompleted()
                showEmpty(isRefresh())
                return
            }
            // The list is shown and load-more enabled before the check runs; the indicator stops
            // only in checkStatus's callback.
            showEmpty(false)
            checkStatus(coupons)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is kept in mView because every init method looks its children up from
        // it.
        mView = inflater.inflate(R.layout.fragment_coupon_list, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parameters are read before initView because initView ends with initRequest, which needs
        // myPin.
        getParams()
        initView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the back image id is handled; it closes the host without setting a result.
            R.id.image_back_coupon_list -> mHostActivity.finish()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The shared request is pointed at the next page and run again; its callback appends
        // because pageIndex is no longer 1.
        pageIndex += 1
        mRequest?.setParams(pageIndex)
        mRequest?.execute()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the callback replace the adapter contents and finish the refresh
        // header.
        pageIndex = 1
        mRequest?.setParams(pageIndex)
        mRequest?.execute()
    }
}
