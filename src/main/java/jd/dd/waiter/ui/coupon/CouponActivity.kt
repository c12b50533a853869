/*
 * Hosts two coupon pages in a ViewPager2 with swiping turned off: a create page at index 0 and a
 * list page at index 1. Callers build the launch Intent with createIntent. onCreate reads the pins
 * and sid from that Intent and then builds the pager, which opens on the list page. Tapping the
 * list tab switches pages directly. Tapping the create tab first runs an AuthCouponsRequest and
 * moves to page 0 only if that check passes. Every page change restyles both tab labels through
 * changeUI.
 */
package jd.dd.waiter.ui.coupon

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import jd.dd.waiter.R
import jd.dd.waiter.ui.base.AbstractActivity
import jd.dd.waiter.ui.coupon.request.AuthCouponsRequest
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v2.adapters.DDFragmentPageAdapter
import jd.dd.waiter.v3.coupon.CouponCreateFragment2
import jd.dd.waiter.v3.utils.ChatUIUtils
import jd.dd.waiter.v3.utils.ToastUI

class CouponActivity : AbstractActivity() {
    private lateinit var myPin: String
    private lateinit var customer: String
    private lateinit var sid: String
    private lateinit var createIndicator: TextView
    private lateinit var listIndicator: TextView
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: DDFragmentPageAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_coupon_main_activity)
        initParams()
        initView()
    }

    private fun initParams() {
        if (intent == null) {
            finish()
        }
        // Missing extras become empty strings, so these lateinit fields are set before initView
        // passes them to the fragments.
        myPin = intent.getStringExtra(KEY_MY_PIN) ?: ""
        customer = intent.getStringExtra(KEY_USER_PIN) ?: ""
        sid = intent.getStringExtra("sid") ?: ""
        // An empty value for either pin closes the activity.
        if (TextUtils.isEmpty(myPin)) {
            finish()
        }
        if (TextUtils.isEmpty(customer)) {
            finish()
        }
    }

    private fun initView() {
        findViewById<View>(R.id.search_top_back).setOnClickListener { view: View? -> back() }
        createIndicator = findViewById<TextView>(R.id.coupon_indicator_create)
        listIndicator = findViewById<TextView>(R.id.coupon_indicator_list)
        viewPager = findViewById(R.id.coupon_vp)
        // With swiping off, page 0 can only be reached through reqCreatePermission; a swipe would
        // otherwise skip the permission check.
        viewPager.setUserInputEnabled(false)
        pagerAdapter = DDFragmentPageAdapter(this)
        // Page order is fixed: index 0 is a create page and index 1 is the list. changeUI and both
        // tap handlers rely on these indices. The switch chooses which create fragment is used,
        // and only CouponCreateFragment2 receives sid.
        if (ChatUIUtils.isMPassDowngrade("couponCreate")) {
            pagerAdapter.addFragment { CouponCreateFragment.Companion.newInstance(myPin, customer) }
        } else {
            pagerAdapter.addFragment { CouponCreateFragment2.Companion.newInstance(myPin, customer, sid) }
        }
        pagerAdapter.addFragment { CouponListFragment.Companion.newInstance(myPin, customer) }
        viewPager.setAdapter(pagerAdapter)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewPager.setCurrentItem(position)
                changeUI(position)
            }
        })
        // Start on the coupon list page
        viewPager.setCurrentItem(1, false)
        createIndicator.setOnClickListener { v: View? ->
            StaticUtil.statClick("Dongdong_Coupon_Create", myPin, sid)
            reqCreatePermission()
        }
        listIndicator.setOnClickListener { v: View? ->
            StaticUtil.statClick("Dongdong_Coupon_Select", myPin, sid)
            viewPager.setCurrentItem(1)
        }
    }

    private fun changeUI(position: Int) {
        // Position 0 gives the create tab dark text, bold type and the selected drawable, and dims
        // the list tab. Any other position, such as 1, does the reverse.
        val textColorCreate: Int = if (position == 0) R.color.color_020202 else R.color.sp_color_999999
        val textColorList: Int = if (position == 0) R.color.sp_color_999999 else R.color.color_020202
        val compoundDrawableCreate = if (position == 0) R.drawable.comm_indicator_top_select else R.drawable.comm_indicator_top_unselect
        val compoundDrawableList = if (position == 0) R.drawable.comm_indicator_top_unselect else R.drawable.comm_indicator_top_select
        val typefaceCreate: Typeface = if (position == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val typefaceList: Typeface = if (position == 0) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        createIndicator.setTextColor(resources.getColor(textColorCreate))
        // The drawable goes in the bottom slot, and the zeros leave the left, top and right slots
        // empty.
        createIndicator.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, compoundDrawableCreate)
        createIndicator.setTypeface(typefaceCreate)
        listIndicator.setTextColor(resources.getColor(textColorList))
        listIndicator.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, compoundDrawableList)
        listIndicator.setTypeface(typefaceList)
    }

    private fun reqCreatePermission() {
        // The dialog covers the request. The listener dismisses it whether or not permission is
        // granted.
        LoadingDialog.show(this@CouponActivity, true, 5000L)
        val request = AuthCouponsRequest(myPin)
        request.setOnEventListener {
            LoadingDialog.dismiss()
            // If permission is refused, a failure toast appears and the pager stays on its current
            // page.
            if (request.hashAuth()) {
                viewPager.setCurrentItem(0)
            } else {
                ToastUI.showFailure(getString(R.string.dd_coupon_no_creat_permission))
            }
        }
        request.execute()
    }

    companion object {
        /**
         * These keys are shared by createIntent and initParams. The "sid" key is written as a
         * literal in both places.
         */
        const val KEY_MY_PIN = "myPin"
        const val KEY_USER_PIN = "userPin"
        @JvmStatic
        fun createIntent(context: Context?, myPin: String?, userPin: String?, sid: String?): Intent {
            val intent = Intent(context, CouponActivity::class.java)
            intent.putExtra(KEY_MY_PIN, myPin)
            intent.putExtra(KEY_USER_PIN, userPin)
            if (sid != null) {
                intent.putExtra("sid", sid)
            }
            return intent
        }
    }
}
