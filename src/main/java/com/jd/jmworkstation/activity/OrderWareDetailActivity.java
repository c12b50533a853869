/*
 * Shows the details of one order item passed in the intent under BundleKeys.ORDER_ITEM. initViews
 * fills the name, logo and detail list right away from that item, serialized to JSON for
 * ItemDetailAdapter, and then asks LogisticsManager for fresh details by SKU id. The reply arrives
 * in onNetResponse as event type 150; when its SKU id matches, it replaces the logo and the
 * adapter's JSON. Without an item, nothing is queried and the adapter is built with a null item.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.adapter.ItemDetailAdapter;
import com.jd.jmworkstation.core.api.response.ItemLogoResponse;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.data.db.entity.OrderItem;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 订单商品详情
 */
public class OrderWareDetailActivity extends OrderBasicActivity implements
		PullToRefreshBase.OnRefreshListener {

	/**
	 * Each row pairs a key with the label shown for it; the adapter receives the whole table along
	 * with the item.
	 */
	private static final String[][] detailRows = { { "wareId", "商品编码:" },
			{ "skuId", "SKUID:" }, { "color", "颜色:" }, { "size", "尺码:" },
			{ "productNo", "货号" }, { "stockNum", "库存:" }, { "jdPrice", "商城价:" }, };

	private View backButton;
	private PullToRefreshScrollView refreshView;
	private ListView itemList;
	private ItemDetailAdapter detailAdapter;
	private OrderItem orderItem;
	private DisplayImageOptions displayOptions;

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_ware_detail;
	}

	@Override
	public void initViews() {
		super.initViews();

		// RGB_565 uses two bytes per pixel instead of four. The same icon is shown while loading,
		// for an empty URL and on failure, and images are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageOnLoading(R.drawable.msg_notice_icon)
				.showImageForEmptyUri(R.drawable.msg_notice_icon)
				.showImageOnFail(R.drawable.msg_notice_icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();

		Intent intent = getIntent();
		orderItem = (OrderItem) intent.getSerializableExtra(BundleKeys.ORDER_ITEM);

		backButton = findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);

		((TextView) findViewById(R.id.toptext)).setText("商品信息");

		refreshView = (PullToRefreshScrollView) findViewById(R.id.pulltorefreash);
		refreshView.setOnRefreshListener(this);
		// Pulling is disabled, so onRefresh is reached only if the mode is changed; it repeats the
		// detail query.
		refreshView.setMode(PullToRefreshBase.Mode.DISABLED);

		// 加载商品信息列表
		itemList = (ListView) findViewById(R.id.item_list);
		detailAdapter = new ItemDetailAdapter(this, detailRows, orderItem);
		itemList.setAdapter(detailAdapter);

		if (orderItem != null) {
			((TextView) findViewById(R.id.item_name)).setText(orderItem
					.getSkuName());

			ImageView logoView = (ImageView) findViewById(R.id.item_icon);
			if (!TextUtils.isEmpty(orderItem.getLogo())) {
				// The logo of the intent's item is used as the URL directly, unlike the response
				// logo in onNetResponse, which gets a host prefix.
				ImageLoader.getInstance().displayImage(orderItem.getLogo(), logoView,
						displayOptions, null);
			}

			// The adapter starts from the item's own JSON, and a matching server reply replaces
			// it.
			detailAdapter.setJson(JSON.toJSONString(orderItem));
		}

		showProgress(0);
		requestItemDetail();
	}

	private void requestItemDetail() {
		// With no item there is nothing to query; hiding progress here balances the showProgress
		// call that precedes it in initViews.
		if (orderItem == null) {
			hideProgress();
		} else {
			LogisticsManager.getInstance().queryItemDetail(pluginToken, pluginAppKey, pluginSecret,
					orderItem.getSkuId(), 0L);
		}
	}

	@Override
	protected void handleEvent(int type) {
		super.handleEvent(type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			goBack();
			break;
		}
	}

	/**
	 * This screen gets its reply through onNetResponse, so no message types are registered and
	 * task results are ignored.
	 */
	@Override
	protected void onTaskResult(int messageType, Bundle data) {
	}

	@Override
	protected void registerMessageTypes() {
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		requestItemDetail();
	}

	@Override
	public void onRequestComplete() {
		super.onRequestComplete();
		// Ends any refresh indicator once a request completes.
		refreshView.onRefreshComplete();
	}

	@Override
	public boolean onNetResponse(NetEvent event) {
		hideProgress();
		switch (event.type) {
		case 150:
			// A missing or failed response leaves the fields filled from the intent in place.
			if (event.response == null || !event.response.success) {
				break;
			}
			
			ItemLogoResponse respone = (ItemLogoResponse) event.response;
			
			long skuId = respone.getSkuId();
			OrderItem item = respone.getOrderItem();
			String json = respone.getJson();

			if (orderItem != null) {
				// A reply for another SKU id is ignored, so only the item shown here can update
				// the screen.
				if (orderItem.getSkuId() == skuId) {
					if (item != null) {
						ImageView logoView = (ImageView) findViewById(R.id.item_icon);
						// The check and the URL both use the logo of the response item.
						if (!TextUtils.isEmpty(item.getLogo())) {
							ImageLoader.getInstance().displayImage(
									"https://img.shop.example/n4/"
											+ item.getLogo(), logoView,
									displayOptions, null);
						}
						
						// The raw JSON of the response replaces the adapter's data, not a
						// re-serialization of item.
						detailAdapter.setJson(json);
					}
				}
			}

			break;
		default:
			break;
		}
		return super.onNetResponse(event);
	}
}
