/*
 * Shows the products attached to one coupon, fetched 10 ids at a time. Each page takes two steps:
 * CouponApi returns product ids (async type 194 in handleAsycData), then requestProductsByIds
 * dispatches an intent whose reply, notify 18 in onUiTask, carries the product details. If the
 * intent gives no positive product count, the SKU count is fetched first (async type 193), and
 * that reply starts the id request. pageIndex, totalProductCount and allLoaded decide whether
 * pull-up asks for more.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.PromotionBasicActivity;
import com.jd.jm.workbench.adapter.PromotionProductAdapter;
import com.jd.jm.workbench.data.bean.PromotionCouponItem;
import com.jd.jm.workbench.data.bean.PromotionProductIdInfo;
import com.jd.jmworkstation.data.entity.PromotionProductInfo;
import com.jd.push.BundleKeys;
import com.jd.push.PromotionConstants;
import com.jd.push.CouponApi;
import com.jd.jm.workbench.data.bean.CouponSkuCountResult;
import com.jd.jm.workbench.data.bean.ProductIdListResult;
import com.jd.push.AsyncData;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshBase;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshBase.Mode;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshListView;

import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.push.ListFooterHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionProductListActivity extends PromotionBasicActivity implements
        PullToRefreshBase.OnRefreshListener2 {

    private PromotionCouponItem coupon;
    /**
     * Stays 0 when the intent carries no coupon item. Only the first request in initData uses it.
     * Pull-up and the count path read coupon directly and skip the id request when it is null.
     */
    private long couponId = 0;
    private PullToRefreshListView promotionListView;
    private PromotionProductAdapter productAdapter;

    /**
     * Taken from the "productCount" extra, or from the count reply when that extra is not
     * positive.
     */
    private int totalProductCount;
    private int pageIndex;
    private boolean allLoaded;

    @Override
    public void initData() {
        super.initData();

        pageIndex = 1;
        totalProductCount = getIntent().getIntExtra("productCount", 0);
        coupon = (PromotionCouponItem) getIntent().getSerializableExtra(PromotionConstants.KEY_COUPON_ITEM);
        ((TextView) findViewById(R.id.toptext)).setText("商品详情");
        findViewById(R.id.backBtn).setOnClickListener(this);
        promotionListView = (PullToRefreshListView) findViewById(R.id.myList);
        promotionListView.setMode(Mode.DISABLED);
        ((PullToRefreshListView) promotionListView).setOnRefreshListener(this);

        productAdapter = new PromotionProductAdapter(this, null);
        promotionListView.setAdapter(productAdapter);
        if (coupon != null) {
            couponId = coupon.getCouponId();
        }
        // With a known count, id page 1 is fetched directly. Otherwise the count is fetched first,
        // then ids.
        if (totalProductCount > 0) {
            CouponApi.instance.requestProductIds(pluginToken, pluginAppKey, pluginSecret, pageIndex, 10, couponId);
        } else {
            CouponApi.instance.requestSkuCount(pluginToken, pluginAppKey, pluginSecret, couponId);
        }
        showDialogById(0);
    }

    private void requestProductsByIds(List<Long> ids) {
        Intent intent = new Intent(PromotionConstants.ACTION_COUPON_PRODUCT_DETAIL);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        // The ids list travels as a Serializable extra; handleAsycData passes an ArrayList.
        intent.putExtra("ids", (Serializable) ids);
        dispatchIntent(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.promotion_product_activity;
    }

    @Override
    protected void initBeforeView() {
        registerNotify(18);

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onUiTask(int notify_command, Bundle data) {
        boolean isSuccess = data.getBoolean(BundleKeys.SUCCESS);
        switch (notify_command) {
            case 18:
                // Dismissing here also ends any pull-up indicator through onDismissAllDialogs.
                dismissAllDialogs();
                if (isSuccess) {
                    List<PromotionProductInfo> products = (List<PromotionProductInfo>) data.getSerializable("result");
                    if (products != null && products.size() > 0) {
                        appendProducts(products);
                    } else {
                        // An empty successful reply and a failed one both hand null to the
                        // adapter.
                        productAdapter.setData(null);
                    }
                } else {
                    productAdapter.setData(null);
                    showErrorToast(data.getString(BundleKeys.ERROR_MSG));
                }
                break;
            default:
                break;
        }
    }

    /**
     * pageIndex advances only here, on a non-empty detail page. With totalProductCount 12, page 1
     * leaves pageIndex at 2 and pull-up fetches again. Once the adapter count reaches 12,
     * allLoaded is set. If the count was never obtained (0), the first page already marks
     * everything loaded.
     */
    private void appendProducts(List<PromotionProductInfo> products) {
        pageIndex++;
        productAdapter.setData(products);
        promotionListView.setMode(Mode.PULL_FROM_END);
        if (productAdapter.getCount() >= totalProductCount) {
            promotionListView.onRefreshComplete();
            allLoaded = true;
            ListFooterHelper.showNoMoreData(this, promotionListView);
        }
    }

    private void showErrorToast(String errorMsg) {
        ToastUtil.show(this, (TextUtils.isEmpty(errorMsg)) ? getString(R.string.load_error)
                : errorMsg, 0, false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.backBtn:
                goBack();
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Without a coupon item no id request is sent on pull-up.
        if (!allLoaded) {
            if (coupon != null) {
                CouponApi.instance.requestProductIds(pluginToken, pluginAppKey, pluginSecret, pageIndex, 10, coupon.getCouponId());
            }
        } else {
            // No request is pending in this branch, so the indicator is closed after 500 ms.
            promotionListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    promotionListView.onRefreshComplete();
                }
            }, 500);
        }
    }

    @Override
    public void onDismissAllDialogs() {
        super.onDismissAllDialogs();
        promotionListView.onRefreshComplete();
    }

    @Override
    public boolean handleAsycData(AsyncData data) {
        // Type 194 carries one id page. Each entry's sku id is collected in order and sent in one
        // detail request.
        if (data.type == 194) {
            if (data.data != null && data.data instanceof ProductIdListResult) {
                ProductIdListResult productIdsResponse = (ProductIdListResult) (data.data);
                if (productIdsResponse.success) {
                    List<PromotionProductIdInfo> productIds = productIdsResponse.getData();
                    if (productIds != null && productIds.size() > 0) {
                        List<Long> skuIds = new ArrayList<Long>();
                        for (PromotionProductIdInfo promotionProductIdInfo : productIds) {
                            skuIds.add(promotionProductIdInfo.getSkuId());
                        }
                        requestProductsByIds(skuIds);
                    } else {
                        productAdapter.setData(null);
                    }
                } else {
                    productAdapter.setData(null);
                }
            }
        } else if (data.type == 193) {
            if (data.data != null && data.data instanceof CouponSkuCountResult) {
                CouponSkuCountResult response = (CouponSkuCountResult) (data.data);
                if (response.success) {
                    try {
                        totalProductCount = Integer.parseInt(response.getData());
                        if (coupon != null) {
                            CouponApi.instance.requestProductIds(pluginToken, pluginAppKey, pluginSecret, pageIndex, 10, coupon.getCouponId());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtil.show(self, "数据出错");
                    }
                } else if (TextUtils.isEmpty(response.message)) {
                    ToastUtil.show(self, "获取优惠券SKU数量失败");
                } else {
                    ToastUtil.show(self, response.message);
                }
            }

        }
        // This runs for every async type, so the loading dialog closes once the ids arrive, before
        // the detail reply.
        dismissAllDialogs();
        return super.handleAsycData(data);
    }
}
