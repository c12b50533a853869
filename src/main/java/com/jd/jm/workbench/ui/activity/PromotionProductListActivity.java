/*
 * Shows the products covered by one coupon, loaded in pages of 10. If the launching intent gives a
 * positive productCount, setViewsProperty asks for product ids directly; otherwise it first asks
 * for the coupon's SKU count. Asynchronous replies reach handleAsycData: a count reply stores
 * count and requests the first id page, and an id-page reply turns its SKU ids into a detail
 * request. That detail result arrives as event 18 in onUIEvent, which passes the products to
 * updateList. updateList advances page and stops paging once the adapter holds count items.
 */
package com.jd.jm.workbench.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.adapter.PromotionProductAdapter;
import com.jd.jm.workbench.data.bean.PromotionCouponItem;
import com.jd.jm.workbench.data.bean.PromotionProductIdInfo;
import com.jd.jmworkstation.data.entity.PromotionProductInfo;
import com.jd.jm.workbench.data.bean.CouponSkuCountResult;
import com.jd.jm.workbench.data.bean.ProductIdListResult;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshBase;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.push.AsyncData;
import com.jd.push.BundleKeys;
import com.jd.push.CouponApi;
import com.jd.push.ListFooterHelper;
import com.jd.push.PromotionConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionProductListActivity extends PromotionBasicActivity implements PullToRefreshBase.d {

    // 上拉加载
    private int page;
    /**
     * Total number of products for the coupon. It comes from the intent, or from the SKU count
     * reply when the intent gives 0.
     */
    private int count;

    /**
     * Set in updateList once the adapter holds count items, after which a pull-up only posts j()
     * after a delay.
     */
    private boolean noMoreData;
    private PullToRefreshListView myList;
    private PromotionProductAdapter adapter;

    private PromotionCouponItem couponItem;
    /**
     * Stays 0 when the intent has no coupon item, and that 0 is then sent in the first request.
     */
    private long couponId = 0;

    @Override
    public void setViewsProperty() {
        super.setViewsProperty();
        // Paging starts at 1, and updateList raises it after each non-empty detail page.
        page = 1;
        count = getIntent().getIntExtra("productCount", 0);
        couponItem = (PromotionCouponItem)getIntent().getSerializableExtra(PromotionConstants.KEY_COUPON_ITEM);
        TextView toptext = (TextView) findViewById(R.id.toptext);
        toptext.setText(R.string.commodity_details);
        findViewById(R.id.backBtn).setOnClickListener(this);

        myList = (PullToRefreshListView) findViewById(R.id.myList);
        myList.setMode(PullToRefreshBase.Mode.DISABLED);
        myList.setOnRefreshListener(this);
        adapter = new PromotionProductAdapter(this,null);
        myList.setAdapter(adapter);
        if (couponItem != null) {
            couponId = couponItem.getCouponId();
        }
        // 已知商品数量时直接分页请求，否则先查询数量
        if(count > 0) {
            CouponApi.instance.requestProductIds(pluginToken, pluginAppKey, pluginSecret, page, 10, couponId);
        }else{
            CouponApi.instance.requestSkuCount(pluginToken, pluginAppKey, pluginSecret, couponId);
        }
        // The dialog is closed once a reply arrives, either in handleAsycData or in onUIEvent.
        showProgressDialog(0);
    }

    private void requestDetail(List<Long> ids){
        Intent intent = new Intent(PromotionConstants.ACTION_COUPON_PRODUCT_DETAIL);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        // The id list is cast to Serializable so it can go into the intent. The reply comes back
        // as event 18.
        intent.putExtra("ids", (Serializable) ids);
        sendAction(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.promotion_product_activity;
    }

    @Override
    public String getPageID() {
        return "CouponGoodsDetail";
    }

    @Override
    protected void addEventListener() {
        WorkbenchApp.eventDispatcher.register(this, new int[]{
                18
        });
    }

    @Override
    protected void onUIEvent(int type, Bundle bundle) {
        // Read before the switch, for every event type.
        boolean isSuccess = bundle.getBoolean(BundleKeys.SUCCESS);
        switch (type){
            case 18:// 获取商品详情列表
                // The dialog is closed before the result is checked, so a failure also hides it.
                closeDialog();
                if(isSuccess){
                    List<PromotionProductInfo> productInfoList = (List<PromotionProductInfo>)bundle.getSerializable("result");
                    if (productInfoList != null && productInfoList.size() > 0) {
                        updateList(productInfoList);
                    }else{
                        adapter.setData(null);
                    }
                }else{
                    adapter.setData(null);
                    onEventFaild(bundle.getString(BundleKeys.ERROR_MSG));
                }
                break;
            default:
                break;
        }
    }

    // 更新列表UI
    private void updateList(List<PromotionProductInfo> productInfoList) {
        // page advances only here, on a non-empty detail page, so after a failure the next pull-up
        // asks for the same page again.
        page++;
        // 修改适配器数据
        adapter.setData(productInfoList);
        myList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        //加载完数据后判断是否已经没有更多需要加载的条目啦
        if (adapter.getCount() >= count) {
            myList.j();
            noMoreData = true;
            ListFooterHelper.showNoMoreData(this, myList);
        }
    }

    private void onEventFaild(String error) {
        error = TextUtils.isEmpty(error) ? getString(R.string.loginmodule_load_error) : error;
        ToastUtils2.show(this, error);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            onClickBack();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!noMoreData) {
            // Later pages take the coupon id from couponItem and are skipped when it is null. The
            // first request in setViewsProperty instead falls back to couponId 0.
            if (couponItem != null){
                CouponApi.instance.requestProductIds(pluginToken, pluginAppKey, pluginSecret, page, 10, couponItem.getCouponId());
            }
        } else {
            myList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    myList.j();
                }
            }, 500);
        }
    }

    @Override
    public void closeRequestAction() {
        super.closeRequestAction();
        myList.j();
    }

    @Override
    public boolean handleAsycData(AsyncData message) {
        // Type 194 carries a ProductIdListResult. The SKU ids of that page are collected into one
        // detail request.
        if(message.type == 194) {
            if(message.data != null && message.data instanceof ProductIdListResult) {
                ProductIdListResult result = (ProductIdListResult) message.data;
                if (result.success) {
                    List<PromotionProductIdInfo> list = result.getData();
                    if (list != null && list.size() > 0) {
                        List<Long> ids = new ArrayList<>();
                        for (PromotionProductIdInfo info : list) {
                            ids.add(info.getSkuId());
                        }
                        requestDetail(ids);
                    }else{
                        adapter.setData(null);
                    }
                } else {
                    adapter.setData(null);
                }
            }
        }else if(message.type == 193){
            if(message.data != null && message.data instanceof CouponSkuCountResult){
                CouponSkuCountResult result = (CouponSkuCountResult)message.data;
                if (result.success) {
                    String skuTotal = result.getData();
                    try {
                        // A non-numeric total throws before count is assigned, so count is
                        // unchanged and a data-error toast is shown instead of requesting ids.
                        count = Integer.parseInt(skuTotal);
                        if(couponItem != null) {
                            CouponApi.instance.requestProductIds(pluginToken, pluginAppKey, pluginSecret, page, 10, couponItem.getCouponId());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtils2.showToast(mSelf, R.string.data_error);
                    }
                } else {
                    // The server's message is shown when there is one; otherwise a fixed SKU-count
                    // failure string is shown.
                    if(TextUtils.isEmpty(result.message)) {
                        ToastUtils2.showToast(mSelf, R.string.failure_to_get_the_number_of_sku_for_coupons);
                    }else{
                        ToastUtils2.show(mSelf, result.message);
                    }
                }
            }
        }
        // Runs for every async message, whatever its type, before the message is passed on to the
        // superclass.
        closeDialog();
        return super.handleAsycData(message);
    }
}
