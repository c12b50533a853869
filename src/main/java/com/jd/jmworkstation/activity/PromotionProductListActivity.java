package com.jd.jmworkstation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.PromotionBasicActivity;
import com.jd.jmworkstation.adapter.PromotionProductAdapter;
import com.jd.jmworkstation.data.entity.PromotionCouponItem;
import com.jd.jmworkstation.data.entity.PromotionProductIdInfo;
import com.jd.jmworkstation.data.entity.PromotionProductInfo;
import com.jd.jmworkstation.logic.ExtraKeys;
import com.jd.jmworkstation.logic.IntentKeys;
import com.jd.jmworkstation.logic.net.ImageUploader;
import com.jd.jmworkstation.logic.net.packet.ProductCountResponse;
import com.jd.jmworkstation.logic.net.packet.ProductIdsResponse;
import com.jd.jmworkstation.net.core.NetEvent;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase.Mode;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.utils.MessageUtils;
import com.jd.jmworkstation.utils.ToastUtils;
import com.jd.jmworkstation.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Paged product list for one coupon. Paging takes two steps: fetch a page of SKU ids (code 194),
 * then fetch the products for those ids (notify 18). The total comes from the intent or from a
 * count request (code 193).
 */
public class PromotionProductListActivity extends PromotionBasicActivity implements
        PullToRefreshBase.OnRefreshListener2 {

    private PromotionCouponItem coupon;
    /**
     * Stays 0 when no coupon is passed; the first requests below still go out with that id.
     */
    private long couponId = 0;
    private PullToRefreshListView promotionListView;
    private PromotionProductAdapter productAdapter;

    private int totalProductCount;
    private int pageIndex;
    private boolean allLoaded;

    @Override
    public void initData() {
        super.initData();

        pageIndex = 1;
        totalProductCount = getIntent().getIntExtra("productCount", 0);
        coupon = (PromotionCouponItem) getIntent().getSerializableExtra(IntentKeys.KEY_COUPON_ITEM);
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
        // A known count skips the count request; page size is fixed at 10 for every id request.
        if (totalProductCount > 0) {
            ImageUploader.getInstance().getCouponSkuIds(pluginToken, pluginAppKey, pluginSecret, pageIndex, 10, couponId);
        } else {
            ImageUploader.getInstance().getCouponSkuCount(pluginToken, pluginAppKey, pluginSecret, couponId);
        }
        showDialogById(0);
    }

    private void requestProductsByIds(List<Long> ids) {
        Intent intent = new Intent(IntentKeys.ACTION_GET_PRODUCT_LIST);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra("ids", (Serializable) ids);
        dispatchIntent(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.promotion_product_activity;
    }

    @Override
    protected void initBeforeView() {
        App.getInstance().registerNotify(this, new int[]{18});

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onUiTask(int notify_command, Bundle data) {
        boolean isSuccess = data.getBoolean(ExtraKeys.KEY_SUCCESS);
        switch (notify_command) {
            case 18:
                dismissAllDialogs();
                if (isSuccess) {
                    // The product reply arrives as a serialized list under the "result" key.
                    List<PromotionProductInfo> products = (List<PromotionProductInfo>) data.getSerializable("result");
                    if (products != null && products.size() > 0) {
                        appendProducts(products);
                    } else {
                        // Adds the empty-state row; paging is not switched on for an empty reply.
                        productAdapter.addItems(null);
                    }
                } else {
                    productAdapter.addItems(null);
                    showErrorToast(data.getString(ExtraKeys.KEY_ERROR_MSG));
                }
                break;
            default:
                break;
        }
    }

    private void appendProducts(List<PromotionProductInfo> products) {
        // Advanced only after products arrive, so a failed page is requested again on the next
        // pull-up.
        pageIndex++;
        productAdapter.addItems(products);
        promotionListView.setMode(Mode.PULL_FROM_END);
        if (productAdapter.getCount() >= totalProductCount) {
            promotionListView.onRefreshComplete();
            allLoaded = true;
            ViewUtils.showNoMoreData((Context) this, promotionListView);
        }
    }

    private void showErrorToast(String errorMsg) {
        ToastUtils.show(this, (TextUtils.isEmpty(errorMsg)) ? getString(R.string.load_error)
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
        if (!allLoaded) {
            if (coupon != null) {
                // Without a coupon no further pages are requested, and the spinner is left to the
                // next dialog dismissal.
                ImageUploader.getInstance().getCouponSkuIds(pluginToken, pluginAppKey, pluginSecret, pageIndex, 10, coupon.getCouponId());
            }
        } else {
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
    public boolean handleAsycData(NetEvent data) {
        if (data.code == 194) {
            if (data.result != null && data.result instanceof ProductIdsResponse) {
                ProductIdsResponse productIdsResponse = (ProductIdsResponse) (data.result);
                if (productIdsResponse.success) {
                    List<PromotionProductIdInfo> productIds = productIdsResponse.getProductIds();
                    // Only the SKU ids are forwarded; the product details come back later through
                    // notify 18.
                    if (productIds != null && productIds.size() > 0) {
                        List<Long> skuIds = new ArrayList<Long>();
                        for (PromotionProductIdInfo promotionProductIdInfo : productIds) {
                            skuIds.add(promotionProductIdInfo.getSkuId());
                        }
                        requestProductsByIds(skuIds);
                    } else {
                        productAdapter.addItems(null);
                    }
                } else {
                    productAdapter.addItems(null);
                }
            }
        } else if (data.code == 193) {
            if (data.result != null && data.result instanceof ProductCountResponse) {
                ProductCountResponse response = (ProductCountResponse) (data.result);
                if (response.success) {
                    try {
                        // The count arrives as a string; a non-numeric value shows an error and no
                        // ids are requested.
                        totalProductCount = Integer.parseInt(response.getCount());
                        if (coupon != null) {
                            ImageUploader.getInstance().getCouponSkuIds(pluginToken, pluginAppKey, pluginSecret, pageIndex, 10, coupon.getCouponId());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        MessageUtils.show(self, "数据出错");
                    }
                } else if (TextUtils.isEmpty(response.errorMsg)) {
                    MessageUtils.show(self, "获取优惠券SKU数量失败");
                } else {
                    MessageUtils.show(self, response.errorMsg);
                }
            }

        }
        // Runs for every async event, including codes not handled above, before passing it on to
        // the base class.
        dismissAllDialogs();
        return super.handleAsycData(data);
    }
}
