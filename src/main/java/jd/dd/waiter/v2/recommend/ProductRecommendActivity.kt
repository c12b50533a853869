/*
 * Hosts a product picker for a customer chat: a ViewPager2 of product-list pages with a row of
 * tabs, a search page that replaces the tabs while text is typed, a multi-select send bar and an
 * invite-to-cart bar. Selection and order state lives in the shared ProductRecommendSelector and
 * ProductRecommendInviter; this activity registers as their observer between onStart and onStop
 * and releases both in onDestroy. Store type and supermall status are looked up in a coroutine
 * after layout; a supermall gets an extra page inserted and a second tab row, so tab and page
 * positions are mapped through two helpers. Sending returns the selected products as the activity
 * result, while inviting may send a coupon first and then posts the cart invite and finishes.
 */
package jd.dd.waiter.v2.recommend

import jd.dd.waiter.R
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import jd.dd.config.SwitchCenter
import jd.dd.network.http.HttpTaskRunner
import jd.dd.network.http.color.request.InviteCartRequest
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.repository.CheckSuperMallRepository
import jd.dd.repository.StoreTypeRepository
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.ui.base.AbstractActivity
import jd.dd.waiter.ui.coupon.request.SendCouponResponse
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.util.ViewUtils.setViewVisible
import jd.dd.waiter.v2.adapters.DDFragmentPageAdapter
import jd.dd.waiter.v2.gui.widgets.SearchBox
import jd.dd.waiter.v2.recommend.invite.InviteOrderLayer
import jd.dd.waiter.v2.recommend.invite.OnInviteOrderObserver
import jd.dd.waiter.v2.recommend.invite.ProductRecommendInviteBottomView
import jd.dd.waiter.v2.recommend.invite.ProductRecommendInviter
import jd.dd.waiter.v2.recommend.widgets.OnMultiSelectObserver
import jd.dd.waiter.v2.recommend.widgets.ProductRecommendSelector
import jd.dd.waiter.v2.recommend.widgets.ProductRecommendSendBottomView
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.remote.CouponRequest
import jd.dd.waiter.v3.remote.ProductRequest
import jd.dd.waiter.v3.utils.ToastUI

import kotlinx.coroutines.launch

/**
 * Observer callbacks from the selector and inviter only redraw the bottom bars and the multi
 * button from the shared state; they hold no copy of the selection here.
 */
class ProductRecommendActivity : AbstractActivity(), OnMultiSelectObserver, OnInviteOrderObserver {
    private lateinit var contentLayout: ViewGroup
    private lateinit var searchLayout: ViewGroup
    private lateinit var searchFragment: ProductRecommendSearchFragment
    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: DDFragmentPageAdapter
    private lateinit var firstLineTabLayout: LinearLayout
    private lateinit var secondLineTabLayout: LinearLayout
    private lateinit var searchBox: SearchBox
    private var multiBtn: TextView? = null
    private lateinit var bottomSendView: ProductRecommendSendBottomView
    private lateinit var bottomInviteView: ProductRecommendInviteBottomView

    /**
     * myPin and customer fall back to "" when the intent lacks them, so later calls always get a
     * non-null string.
     */
    private lateinit var myPin: String
    private lateinit var customer: String
    private var sid: String? = null

    /**
     * 999 is only the default when the intent has no storeType; isPop treats it like any value
     * other than 1 or 3, so it counts as pop.
     */
    private var storeType = 999
    private var vendorId: String? = null
    /**
     * Stays false until initSupermallPage completes; until then both tab and page mapping helpers
     * return their input unchanged.
     */
    private var isSupermall = false
    /**
     * Filled in title order, so index i is titles[i]; changeUI compares these indexes against the
     * page position mapped back to a first-row tab.
     */
    private val firstLineTabViews: MutableList<TextView> = ArrayList()
    private val secondLineTabViews: MutableList<TextView> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_recommend)

        myPin = intent.getStringExtra("myPin") ?: ""
        customer = intent.getStringExtra("customer") ?: ""
        storeType = intent.getIntExtra("storeType", 999)
        vendorId = intent.getStringExtra("vendorId")
        // createIntent omits sid when it is null, so here it becomes "" rather than null.
        sid = intent.getStringExtra("sid") ?: ""
        findViewById<View>(R.id.ivBack).setOnClickListener { back() }
        contentLayout = findViewById(R.id.layoutContent)
        searchLayout = findViewById(R.id.layoutSearch)
        searchFragment = ProductRecommendSearchFragment.newInstance(myPin, customer, sid ?: "")
        // commitAllowingStateLoss does not throw if the instance state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layoutSearch, searchFragment)
            .commitAllowingStateLoss()
        // Read again in initPages; both reads must agree so that the three or four tab titles line
        // up with the three or four pages added there.
        val isDegrade = SwitchCenter.getInstance().getProductRecommendDegrade(this)
        viewPager = findViewById(R.id.viewPager)
        adapter = DDFragmentPageAdapter(this)
        firstLineTabLayout = findViewById(R.id.layoutFirstLineTab)
        val titles = if (isDegrade) {
            arrayOf("用户足迹", "猜TA喜欢", "用户收藏")
        } else {
            arrayOf("全店商品", "用户足迹", "猜TA喜欢", "用户收藏")
        }
        for (i in titles.indices) {
            val title = titles[i]
            val tabView = TextView(this)
            tabView.text = title
            // Width 0 with weight 1 splits the row evenly between the tabs.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.weight = 1f
            tabView.layoutParams = params
            tabView.gravity = Gravity.CENTER_HORIZONTAL
            tabView.setPadding(0, DisplayUtils.dp2px(this, 10f), 0, DisplayUtils.dp2px(this, 10f))
            tabView.setTextColor(resources.getColor(R.color.dd_black_6))
            tabView.compoundDrawablePadding = DisplayUtils.dp2px(this, 3f)
            tabView.setOnClickListener {
                // Tab position is mapped to a page position because a supermall inserts an extra
                // page after page 0.
                viewPager.setCurrentItem(fromFirstLineTabIndexToRealPageIndex(i), false)
                // In degrade mode the tab list lacks the first entry, so the index is shifted by
                // one to report the same action names as the full set.
                statTabClick(if (isDegrade) i + 1 else i)
            }
            firstLineTabViews.add(tabView)
            firstLineTabLayout.addView(tabView)
        }
        secondLineTabLayout = findViewById(R.id.layoutSecondLineTab)
        searchBox = findViewById(R.id.searchBox)
        searchBox.setHint("请输入关键字/SKUID搜索商品")
        searchBox.setHintColor(Color.parseColor("#FFBFBFBF"))
        searchBox.setSearchBackground(R.drawable.bkg_search_box_product_recommend)
        searchBox.setOnSearchListener(object : SearchBox.OnSearchListener {
            override fun onSearch(text: String) {
                searchFragment.doSearch(text)
                StaticUtil.statClick("Dongdong_Recommend_Search", myPin, sid)
            }
        })
        searchBox.setOnChangedListener(object : SearchBox.OnChangedListener {
            // Each change that leaves input resets the search page; the search page and the tabbed
            // content are shown one at a time.
            override fun onChanged(hasInput: Boolean) {
                if (hasInput) {
                    searchFragment.resetUI()
                }
                setViewVisible(searchLayout, hasInput)
                setViewVisible(contentLayout, !hasInput)
            }
        })
        multiBtn = findViewById(R.id.btnMulti)
        multiBtn?.setOnClickListener {
            // Only flips the shared mode; the button text and send bar are updated when
            // onMultiModeChanged comes back.
            ProductRecommendSelector.toggleMultiMode()
        }
        bottomSendView = findViewById(R.id.viewBottomSend)
        bottomSendView.setOnSendClickListener {
            // An offline pin only shows a failure toast and keeps the activity open.
            if (CommonUtil.isPinOffline(myPin)) {
                ToastUI.showFailure(R.string.pin_offline)
            } else {
                val shareData = ProductRecommendSelector.getSelectedList()

                val intent = Intent()
                // Returns the selected list to the caller under this key with RESULT_OK and then
                // closes.
                intent.putExtra("activity_result_plugin_product_recommend", shareData)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        bottomInviteView = findViewById(R.id.viewBottomInvite)
        // Both buttons open the same invite layer; the id only picks which click is logged, and
        // any other id opens the layer without logging.
        bottomInviteView.setInviteListener { view ->
            val id = view.id
            if (id == R.id.viewBtnLeft) {
                StaticUtil.statClick("Dongdong_Recommend_InviteCart", myPin, sid)
            } else if (id == R.id.viewBtnRight) {
                StaticUtil.statClick("Dongdong_Recommend_InviteSend", myPin, sid)
            }
            showInviteLayer(storeType)
        }
        initPages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared selector and inviter state when the activity is destroyed.
        ProductRecommendSelector.release()
        ProductRecommendInviter.release()
    }

    private fun initPages() {
        // Runs on the lifecycle scope; the store type is resolved first because each page factory
        // passes isPop() to its fragment.
        lifecycleScope.launch {
            initStoreType()
            val isDegrade = SwitchCenter.getInstance().getProductRecommendDegrade(this@ProductRecommendActivity)
            if (!isDegrade) {
                // The last int is the page kind 0 to 3; without degrade, kind 0 comes first so
                // page positions equal first-row tab indexes.
                adapter.addFragment {
                    ProductRecommendListFragment.newInstance(
                        myPin,
                        customer,
                        0,
                        isPop(),
                        sid ?: ""
                    )
                }
            }
            adapter.addFragment {
                ProductRecommendListFragment.newInstance(
                    myPin,
                    customer,
                    1,
                    isPop(),
                    sid ?: ""
                )
            }
            adapter.addFragment {
                ProductRecommendListFragment.newInstance(
                    myPin,
                    customer,
                    2,
                    isPop(),
                    sid ?: ""
                )
            }
            adapter.addFragment {
                ProductRecommendListFragment.newInstance(
                    myPin,
                    customer,
                    3,
                    isPop(),
                    sid ?: ""
                )
            }
            // The adapter is attached only after all pages are added.
            viewPager.adapter = adapter
            // A limit of 4 keeps up to four pages on each side of the current one alive while
            // switching tabs.
            viewPager.offscreenPageLimit = 4

            // Both swipes and tab clicks end here, so tab highlighting is always redrawn from the
            // selected page position.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewPager.setCurrentItem(position)
                    changeUI(position)
                }
            })
            // Must follow adapter setup because it inserts a page into the adapter and reads
            // currentItem.
            initSupermallPage()
        }
    }

    private suspend fun initStoreType() {
        // With no vendorId, or a failed lookup, the store type from the intent is kept.
        storeType = vendorId?.let { StoreTypeRepository.getStoreType(myPin, it) }?.getOrNull() ?: storeType
    }

    /**
     * Without a vendorId the page is left without supermall handling; a failed check also counts
     * as not a supermall.
     */
    private suspend fun initSupermallPage() {
        if (vendorId == null) {
            return
        }
        isSupermall = CheckSuperMallRepository.checkSupermall(myPin, vendorId!!).getOrNull() ?: false
        if (isSupermall) {
            setViewVisible(secondLineTabLayout, true)
            secondLineTabViews.clear()

            secondLineTabViews.add(findViewById(R.id.tvSuperMallShop))
            secondLineTabViews.add(findViewById(R.id.tvSuperMallVendor))

            // Second-row tab i selects page i directly, matching the two kind-0 pages at positions
            // 0 and 1.
            for (i in secondLineTabViews.indices) {
                val tabView = secondLineTabViews[i]
                tabView.setOnClickListener {
                    viewPager.setCurrentItem(i, false)
                }
            }
            // The extra kind-0 page uses the opposite isPop flag. For a pop store without degrade
            // the pages become kind 0 pop, kind 0 non-pop, 1, 2, 3; for a non-pop store the new
            // page goes first instead.
            val index = if (isPop()) 1 else 0
            adapter.insertFragment(index) {
                ProductRecommendListFragment.newInstance(
                    myPin,
                    customer,
                    0,
                    !isPop(),
                    sid ?: ""
                )
            }
            // Tells ViewPager2 about the single inserted page so existing fragments are not
            // rebuilt.
            adapter.notifyItemInserted(index)
            // Redraws the tabs with isSupermall now true; if the shift below changes the page,
            // onPageSelected redraws them again.
            changeUI(viewPager.currentItem)
            val current = viewPager.currentItem
            // keep the previously shown page selected after the insertion
            if (index <= current) {
                viewPager.setCurrentItem(current + 1, false)
            }
        }
    }

    /**
     * Only store types 1 and 3 are non-pop; every other value, including the default, is pop.
     */
    internal fun isPop(): Boolean {
        return (storeType != 1 &&
                storeType != 3)
    }

    override fun onMultiModeChanged(isMulti: Boolean) {
        refreshMultiUI()
    }

    /**
     * Any add or remove rebuilds the invite bar from the inviter's full state instead of applying
     * the single change.
     */
    override fun onProductAdded(product: ProductRecommendEntity, allCount: Int) {
        onOrderedProductChanged()
    }

    override fun onProductRemoved(isAll: Boolean, targetProduct: ProductRecommendEntity?) {
        onOrderedProductChanged()
    }

    /**
     * An empty order shows the multi button and hides the invite bar; a non-empty one swaps them
     * and shows the total count and the price prefixed with "￥".
     */
    private fun onOrderedProductChanged() {
        if (ProductRecommendInviter.getOrderedMap().isEmpty()) {
            setViewVisible(multiBtn, true)
            setViewVisible(bottomInviteView, false)
        } else {
            setViewVisible(multiBtn, false)
            setViewVisible(bottomInviteView, true)
            bottomInviteView.setSelectedCount(ProductRecommendInviter.getOrderedAllCount())
            val price = ProductRecommendInviter.getTotalPrice()
            bottomInviteView.setAllPrice("￥$price")
        }
    }

    override fun onProductSelectChanged(product: ProductRecommendEntity) {
        // Shows the selector's total count, not anything read from the changed product.
        bottomSendView.setSelectedCount(ProductRecommendSelector.getSelectedCount())
    }

    override fun onStart() {
        super.onStart()
        //注册进容器，让它进行信息传递
        ProductRecommendSelector.register(this)
        // Registered in onStart and unregistered in onStop, so these callbacks reach this activity
        // only between those two calls.
        ProductRecommendInviter.register(this)
    }

    override fun onStop() {
        super.onStop()
        ProductRecommendSelector.unregister(this)
        ProductRecommendInviter.unregister(this)
    }

    private fun refreshMultiUI() {
        // Multi mode drives both the button text and colour and whether the send bar is shown.
        val isMulti = ProductRecommendSelector.isMultiMode
        if (isMulti) {
            multiBtn?.text = "取消"
            multiBtn?.setTextColor(Color.parseColor("#FF595959"))
        } else {
            multiBtn?.text = "多选"
            multiBtn?.setTextColor(Color.parseColor("#FF3768FA"))
        }
        setViewVisible(bottomSendView, isMulti)
    }

    /**
     * Indexes are tab kinds in the full tab set; in degrade mode the caller shifts the tab position
     * by one, so tab 0 "用户足迹" is reported as the user action.
     */
    private fun statTabClick(index: Int) {
        // Any index outside 0 to 3 leaves action null and nothing is logged.
        var action: String? = null
        when (index) {
            0 -> {
                action = "Dongdong_Recommend_Shop"
            }
            1 -> {
                action = "Dongdong_Recommend_User"
            }
            2 -> {
                action = "Dongdong_Recommend_Guess"
            }
            3 -> {
                action = "Dongdong_Recommend_Mark"
            }
        }
        if (action != null) {
            StaticUtil.statClick(action, myPin, sid)
        }
    }

    /**
     * With a supermall, tab 0 stays page 0 and later tabs skip the inserted page: tab 1 goes to
     * page 2, tab 3 to page 4.
     */
    private fun fromFirstLineTabIndexToRealPageIndex(firstLineTabIndex: Int): Int {
        //第二行存在，就是超市
        return if (isSupermall && firstLineTabIndex > 0) {
            firstLineTabIndex + 1
        } else {
            firstLineTabIndex
        }
    }

    /**
     * Inverse of the mapping above: with a supermall, pages 0 and 1 both map to tab 0, and page 3
     * maps to tab 2.
     */
    private fun fromRealPageIndexToFirstLineTabIndex(realPageIndex: Int): Int {
        //第二行存在，就是超市
        return if (isSupermall && realPageIndex > 0) {
            realPageIndex - 1
        } else {
            realPageIndex
        }
    }

    /**
     * Exactly one first-row tab is highlighted per call: bold, main colour and an indicator
     * drawable below it.
     */
    internal fun changeUI(position: Int) {
        val index = fromRealPageIndexToFirstLineTabIndex(position)
        for (i in firstLineTabViews.indices) {
            val tab = firstLineTabViews[i]
            if (i == index) {
                tab.setTextColor(resources.getColor(R.color.dd_main_text_color))
                tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_tab_select_indicator)
                tab.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                tab.setTextColor(resources.getColor(R.color.dd_main_text_second_color))
                tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tab.setTypeface(Typeface.DEFAULT)
            }
        }
        if (isSupermall) {
            // The second row is shown only while one of its pages (positions 0 or 1) is current,
            // and its tabs are compared with the raw page position.
            if (position < secondLineTabViews.size) {
                setViewVisible(secondLineTabLayout, true)
                for (i in secondLineTabViews.indices) {
                    val tab = secondLineTabViews[i]
                    if (i == position) {
                        ViewUtils.setViewBackgroundDrawableRes(tab, R.drawable.bkg_product_rcommend_tab_select)
                        tab.setTextColor(Color.parseColor("#3768FA"))
                        tab.setTypeface(Typeface.DEFAULT_BOLD)
                    } else {
                        ViewUtils.setViewBackgroundDrawableRes(tab, R.drawable.bkg_product_rcommend_tab_unselect)
                        tab.setTextColor(Color.parseColor("#595959"))
                        tab.setTypeface(Typeface.DEFAULT)
                    }
                }
            } else {
                setViewVisible(secondLineTabLayout, false)
            }
        }
    }

    private fun showInviteLayer(storeType: Int) {
        // Builds the invite dialog for the given store type; its callback hands back the products
        // grouped by key and an optional coupon map.
        val layer = InviteOrderLayer.newInstance(this.myPin, storeType)
        layer.setOnInviteClickListener(object : InviteOrderLayer.OnInviteClickListener {
            override fun onInvite(maps: Map<String, ArrayList<ProductRecommendEntity>>, coupon: Map<String, String>?) {
                doInviteOrder(layer, maps, coupon)
            }
        })
        layer.showDialog(supportFragmentManager)
    }

    private fun doInviteOrder(
        resultLayer: InviteOrderLayer,
        mapProductList: Map<String, ArrayList<ProductRecommendEntity>>,
        coupon: Map<String, String>?
    ) {

        // An offline pin stops here before any coupon or invite request is sent.
        if (CommonUtil.isPinOffline(myPin)) {
            ToastUI.showToast(R.string.pin_offline)
            return
        }

        // Without a coupon the invite is posted straight away.
        if (coupon == null) {
            realInviteCart(resultLayer, mapProductList, null)
            return
        }

        // Missing coupon fields fall back to "0", "0" and "1".
        val amountLimit = (coupon["quota"] ?: "0")
        val amount = (coupon["discount"] ?: "0")
        val validity = (coupon["validity"] ?: "1")

        // The invite is posted only from this callback, after the coupon request finishes.
        addAutoFinishTasker(CouponRequest.sendCoupon(
            myPin, customer, amountLimit, amount, validity, "1", null,
            object : HttpTaskRunner.IEventListener {
                override fun onFinished(msg: Message?) {
                    val resp = msg?.obj
                    // A null message or any other response type shows a generic failure and sends
                    // no invite.
                    if (resp !is SendCouponResponse) {
                        ToastUI.showFailure("优惠券发送失败，请重试")
                        return
                    }
                    // Both code and subCode must be 0 to count as sent; otherwise the server
                    // message is shown when present.
                    if (resp.code == 0 && resp.subCode == 0) {
                        val couponResultEntity = InviteCartRequest.Coupon()
                        // discount must parse as an Int here. For quota "100" and discount "20"
                        // the coupon carries amount 20 and the description "满100减20".
                        couponResultEntity.amount = amount.toInt()
                        couponResultEntity.desc = "满$amountLimit" + "减$amount"
                        realInviteCart(resultLayer, mapProductList, couponResultEntity)
                    } else {
                        ToastUI.showFailure(resp.msg ?: "优惠券发送失败，请重试")
                    }

                }
            }))
    }

    /**
     * Also called with a null layer; the count passed is the number of map groups, not the number
     * of products.
     */
    internal fun realInviteCart(
        resultLayer: InviteOrderLayer?,
        mapProductList: Map<String, ArrayList<ProductRecommendEntity>>,
        couponResultEntity: InviteCartRequest.Coupon?
    ) {
        addAutoFinishTasker(ProductRequest.inviteCart(
            this.myPin, customer, mapProductList.size, mapProductList, couponResultEntity) { _: Message? ->
            try {
                resultLayer?.dismissDialog()
                this@ProductRecommendActivity.finish()
            } catch (ignore: Exception) {
            }
        })
    }

    /**
     * Uses the same extra keys that onCreate reads; a null sid is left out and read back as "".
     */
    companion object {
        @JvmStatic
        fun createIntent(
            context: Context, myPin: String,
            customer: String, shopType: Int, sid: String?, vendorId: String?
        ): Intent {
            val intent = Intent(context, ProductRecommendActivity::class.java)
            intent.putExtra("myPin", myPin)
            intent.putExtra("customer", customer)
            intent.putExtra("storeType", shopType)
            intent.putExtra("vendorId", vendorId)
            if (sid != null) {
                intent.putExtra("sid", sid)
            }
            return intent
        }
    }
}
