/*
 * Lists shop or product coupons page by page and opens the detail screen for a tapped coupon. init
 * reads the coupon type and the expected total from the Intent, and requests page 1 only when that
 * total is positive. Each reply in handleAsycData appends the parsed items, advances pageNo and
 * turns on pull-up loading. onPullUpToRefresh then requests the current pageNo until the adapter
 * holds at least totalCount items, when allLoaded stops further requests.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.PromotionBasicActivity;
import com.jd.jmworkstation.adapter.CouponAdapter;
import com.jd.jm.workbench.data.bean.PromotionCouponItem;
import com.jd.jmworkstation.logic.ExtraKeys;
import com.jd.push.CouponApi;
import com.jd.jmworkstation.logic.api.response.CouponListResponse;
import com.jd.push.AsyncData;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshBase;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.push.ListFooterHelper;

import java.util.List;

/**
 * 优惠券列表
 *
 */
public class PromotionCouponListActivity extends PromotionBasicActivity
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView listView;
    private CouponAdapter adapter;
    /**
     * Next page to request, starting at 1. It moves forward only when a reply brings a non-empty
     * page, so an empty or failed page is requested again on the next pull-up.
     */
    private int pageNo;
    private int totalCount; // 优惠券总张数
    private int couponType; // 优惠券类型(1:店铺优惠券,2:商品优惠券)
    private boolean allLoaded; // 显示完

    @Override
    public void init() {
        super.init();
        if (pageNo == 0) {
            pageNo = 1;
        }
        // 优惠券类型(1:店铺优惠券,2:商品优惠券)
        couponType = this.getIntent().getIntExtra(ExtraKeys.COUPON_TYPE_KEY, 0);
        // 优惠券总张数
        totalCount = this.getIntent().getIntExtra(ExtraKeys.COUPON_COUNT_KEY, 0);
        TextView tv = (TextView) findViewById(R.id.toptext);
        findViewById(R.id.backBtn).setOnClickListener(this);

        // Types 1 and 2 set the title and the page name returned by getJDMaPageName; any other
        // type leaves both unchanged.
        if (1 == couponType) {
            jdMaTitleName = "CouponForShop";
            tv.setText("店铺优惠券");
        } else if (2 == couponType) {
            jdMaTitleName = "CouponForGoods";
            tv.setText("商品优惠券");
        }

        listView = (PullToRefreshListView) findViewById(R.id.myList);
        // Pulling stays off until the first non-empty page arrives, when handleAsycData switches
        // to pull-from-end loading.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new CouponAdapter(this);
        listView.setAdapter(adapter);
        // Pages hold 10 items. With a total of 0 no request is made, and the empty adapter is
        // handed null, the same step taken after a reply that leaves it empty.
        if (totalCount > 0) {
            CouponApi.instance.requestCouponList(pluginToken, pluginAppKey, pluginSecret, pageNo, couponType, 10);
            showProgress(0);
        } else {
            if (adapter.isEmpty()) {
                adapter.addItems(null);
            }
        }
    }

    @Override
    public String getJDMaPageName() {
        return jdMaTitleName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.promotioncouponactivity;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void handleAction(int action, Bundle bundle) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageNo already points past the last loaded page. Once allLoaded is set, no request is
        // made and the refresh indicator is only closed, 500 ms later.
        if (!allLoaded) {
            CouponApi.instance.requestCouponList(pluginToken, pluginAppKey, pluginSecret, pageNo, couponType, 10);
        } else {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 500);
        }
    }

    @Override
    public void onProgressCancel() {
        super.onProgressCancel();
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions run one ahead of adapter indexes, so position 3 opens adapter item 2 and
        // position 0 is ignored.
        int index = position - 1;
        if (index >= 0) {
            PromotionCouponItem item = adapter.getCouponItem(index);
            if (item != null) {
                Intent intent = new Intent(this,
                        PromotionCouponDetailActivity.class);
                intent.putExtra(ExtraKeys.COUPON_ITEM_KEY, item);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean handleAsycData(AsyncData mE) {
        // 获取优惠券列表回调
        if (mE.type == 185) {
            if (mE.data != null && mE.data instanceof CouponListResponse) {
                CouponListResponse clResponse = (CouponListResponse) mE.data;
                if (clResponse.success) {
                    List<PromotionCouponItem> list = JSON.parseArray(
                            clResponse.getResult(),
                            PromotionCouponItem.class
                    );
                    if (list != null && !list.isEmpty()) {
                        pageNo++;
                        adapter.addItems(list);
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                    // 已全部加载完
                    if (adapter.getCount() >= totalCount) {
                        listView.onRefreshComplete();
                        allLoaded = true;
                        ListFooterHelper.showNoMoreData(this, listView);
                    }
                } else {
                    // 加载失败
                    if (TextUtils.isEmpty(clResponse.errorMsg)) {
                        if (couponType == 1) {
                            ToastUtil.show(self, "获取店铺优惠券列表失败");
                        } else {
                            ToastUtil.show(self, "获取商品优惠券列表失败");
                        }
                    } else {
                        ToastUtil.show(self, clResponse.errorMsg);
                    }
                }

                // Runs after both success and failure, handing the adapter null when nothing has
                // been loaded.
                if (adapter.isEmpty()) {
                    adapter.addItems(null);
                }

            }
            // The refresh ends for every type 185 event, even one without a usable payload.
            listView.onRefreshComplete();
        }

        dismissProgress();
        return super.handleAsycData(mE);
    }

}
