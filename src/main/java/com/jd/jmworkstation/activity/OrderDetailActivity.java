/*
 * Shows one order's details on a scrollable screen. The order comes either from an OrderInfo in
 * the launching Intent or, when only an order_id above zero is given, from a LogisticsManager
 * request whose reply arrives in onNetResponse. bindOrder chooses between the filled scroll view
 * and the empty layout, and it sends follow-up requests for blank item logos and a missing vender
 * remark. Replies to those requests update the shared orderInfo field in place, then either rebind
 * or refresh the item adapter. Taps lead to shipping, logistics tracking, remark and invoice
 * screens, copy consignee or item text to the clipboard, unmask contact numbers so they can be
 * dialled, and a matching order-cancel reply closes the screen.
 */
package com.jd.jmworkstation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.adapter.OrderItemAdapter;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.core.api.response.ItemLogoResponse;
import com.jd.jmworkstation.core.api.response.OrderCancelResponse;
import com.jd.jmworkstation.core.api.response.OrderDetailResponse;
import com.jd.jmworkstation.core.api.response.RemarkUpdateResponse;
import com.jd.jmworkstation.core.api.response.VenderRemarkResponse;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.OrderItem;
import com.jd.jmworkstation.data.db.entity.VenderRemarkInfo;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshScrollView;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.ConfirmDialog;
import com.obdanor.process.ProcessLauncher;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends OrderBasicActivity implements PullToRefreshBase.OnRefreshListener {

	private View backButton;

	/**
	 * Taken from the Intent, -1 when absent. Remark replies carrying any other order id are
	 * ignored, and so are cancel replies that also don't match orderInfo.
	 */
	private long orderId;

	/**
	 * Read by every bind and click path. It is null until the Intent or a successful detail reply
	 * supplies it, and remark and logo replies change it in place.
	 */
	private OrderInfo orderInfo;

	private PullToRefreshScrollView scrollView;

	private View emptyLayout;

	/** 物流公司名称和运单号 */
	private TextView logisticsNameView, waybillView;

	private TextView orderIdView, orderStartTimeView, paymentConfirmTimeView, orderStateRemarkView;

	private TextView totalPriceView,  freightPriceView, sellerDiscountView,
			sellerPriceView, paymentView, payTypeView, deliveryTypeView, invoiceInfoView,
			pinView, orderRemarkView, venderRemarkView;

	private ImageView venderRemarkFlagView;
	
	private TextView consigneeFullNameView;
	private TextView consigneeMobileView;
	private TextView consigneeTelephoneView;
	private TextView consigneeAddressView;

	private Button consigneeDetailButton, toDeliverButton, logisticsTrackButton;

    private Button copyWareDetailButton;
	
	private View logisticsLayout, venderRemarkLayout, pinLayout, orderDetailTitle1, invoiceGoView, invoiceLayout;

	/**
	 * orderState is set in bindOrderInfo and sent as "identity" to the remark screen, so it is
	 * null if that screen opens before any order is bound.
	 */
	private String pin, orderState, extraText;

	private ListView itemListView;

	/** 为 true 时手机和电话以掩码显示 */
	private boolean maskContactInfo = true;

	@Override
	public int getLayoutId() {
		return R.layout.jm_order_detail;
	}

	@Override
	public void initView() {
		super.initView();
		Intent intent = getIntent();
		// The -1 default means no id. With a null OrderInfo as well, initView falls to bindOrder,
		// which shows the not-found layout.
		orderId = intent.getLongExtra("order_id", -1l);
		orderInfo = (OrderInfo) intent.getSerializableExtra("OrderInfo");
		backButton = findViewById(R.id.backBtn);
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.toptext)).setText("订单详情");

		scrollView = (PullToRefreshScrollView) findViewById(R.id.pulltorefreash);
		scrollView.setOnRefreshListener(this);
		scrollView.setVisibility(View.GONE);
		emptyLayout = findViewById(R.id.layout_nodata);
		// Pull-to-refresh stays disabled, which matches onRefresh having no body.
		scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
		findViews();
		// A fetch happens only when no OrderInfo was passed and a real id exists, and its reply
		// calls bindOrder. Otherwise bindOrder runs at once and covers a null orderInfo by showing
		// the empty layout.
		if (orderInfo == null && orderId > 0) {
			LogisticsManager.getInstance().requestOrderDetail(pluginToken, pluginAppKey, pluginSecret, orderId);
			showLoading(0);
		} else {
			bindOrder();
		}
	}

	private void findViews() {
		logisticsNameView = (TextView) findViewById(R.id.logisticsValue);
		waybillView = (TextView) findViewById(R.id.waybillNo);
		orderIdView = (TextView) findViewById(R.id.orderId);
		orderStartTimeView = (TextView) findViewById(R.id.orderStartTime);
		paymentConfirmTimeView = (TextView) findViewById(R.id.paymentConfirmTime);
		orderStateRemarkView = (TextView) findViewById(R.id.orderStateRemark);
		totalPriceView = (TextView) findViewById(R.id.orderTotalPrice);//总金额
		freightPriceView = (TextView) findViewById(R.id.freightPrice);//物流费
		sellerDiscountView = (TextView) findViewById(R.id.sellerDiscount);//商品优惠
		sellerPriceView = (TextView) findViewById(R.id.orderSellerPrice);
		paymentView = (TextView) findViewById(R.id.orderPayment);
		payTypeView = (TextView) findViewById(R.id.payType);
		deliveryTypeView = (TextView) findViewById(R.id.deliveryType);
		invoiceInfoView = (TextView) findViewById(R.id.invoiceInfo);
		pinView = (TextView) findViewById(R.id.pin);
		orderRemarkView = (TextView) findViewById(R.id.orderRemark);
		venderRemarkView = (TextView) findViewById(R.id.venderRemark);
		// The remark text starts empty and is filled only once a VenderRemarkInfo is present.
		venderRemarkView.setText("");
		venderRemarkFlagView = (ImageView) findViewById(R.id.venderRemarkFlag);
		
		consigneeFullNameView = (TextView) findViewById(R.id.consigneeInfo_fullname);
		consigneeMobileView = (TextView) findViewById(R.id.consigneeInfo_mobile);
		consigneeTelephoneView = (TextView) findViewById(R.id.consigneeInfo_telephone);
		consigneeAddressView = (TextView) findViewById(R.id.consigneeInfo_fullAddress);

		itemListView = (ListView) findViewById(R.id.item_list);
		
		consigneeDetailButton = (Button) findViewById(R.id.consignee_detail);
		consigneeDetailButton.setOnClickListener(this);
		
		toDeliverButton = (Button) findViewById(R.id.to_deliver);
		toDeliverButton.setOnClickListener(this);
		// Value 4 is View.INVISIBLE, so the button keeps its space. bindOrderInfo shows it only
		// for WAIT_SELLER_STOCK_OUT.
		toDeliverButton.setVisibility(4);
		
		logisticsLayout = findViewById(R.id.logistics_layout);
		logisticsTrackButton = (Button) findViewById(R.id.logistics_track_btn);
		logisticsTrackButton.setOnClickListener(this);

        copyWareDetailButton = (Button)findViewById(R.id.copy_ware_detail_btn);
        copyWareDetailButton.setOnClickListener(this);
		
		venderRemarkLayout = findViewById(R.id.venderRemarkLayout);
		venderRemarkLayout.setOnClickListener(this);
		
		pinLayout = findViewById(R.id.pinLayout);
		orderDetailTitle1 = findViewById(R.id.order_detail_title1);
		invoiceGoView = findViewById(R.id.invoice_go);
		invoiceGoView.setVisibility(View.GONE);
		invoiceLayout = findViewById(R.id.invoice_layout);
		// This runs before any order is bound, so it sees the layout's initial visibility rather
		// than a value set from the order state.
		if (logisticsLayout.getVisibility() == View.VISIBLE) {
			focusView(logisticsLayout);
		} else {
			focusView(orderDetailTitle1);
		}
	}

	/**
	 * In touch mode requestFocus fails unless the view is also focusable in touch mode, so both
	 * flags are set first.
	 */
	private void focusView(View view) {
		if (view != null) {
			// 得到焦点
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			// 请求获得焦点
			view.requestFocus();
		}
	}
	
	/**
	 * Sends one queryItemDetail for each item that has a blank logo and a non-zero skuId, and each
	 * reply fills in that item's logo. Example: logos "x", "", "" with skuIds 1, 2, 0 send a
	 * single request, for sku 2. This needs orderInfo to be non-null, which bindOrder checks
	 * before calling.
	 */
	public void loadItemLogos(long orderId) {
		ArrayList<OrderItem> list = orderInfo.getItemInfoList();
		long skuId = 0l;
		if (list != null) {
			for (OrderItem item : list) {
				if (!StringUtils2.isBlank(item.getLogo())) {
					continue;
				} else {
					skuId = item != null ? item.getSkuId() : 0l;
					if (skuId != 0) {
						LogisticsManager.getInstance().queryItemDetail(pluginToken, pluginAppKey, pluginSecret, skuId, orderId);
					}
				}
			}
		}
	}
	
	/**
	 * Passes every value on to the base class.
	 */
	@Override
	protected void onLoadingChanged(int what) {
		switch (what) {
		default:
			super.onLoadingChanged(what);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			finish();
		} else if (v.getId() == R.id.consignee_detail) {
			// The button text also serves as the mode. While it reads click_look the numbers are
			// masked, so the first tap unmasks them and the later taps (text now
			// copy_consignee_info) copy the details.
			if (!consigneeDetailButton.getText().toString().equals(getString(R.string.click_look))) {
				Analytics.logEvent(642107);
				copyConsigneeInfo();
			} else {
				maskContactInfo = false;
				fillConsigneeInfo();
			}
			Analytics.logEvent(pageId, "900032");
		} else if (v.getId() == R.id.logistics_track_btn) {
			Analytics.logEvent(642106);
			openLogisticsTrack();
		} else if (v.getId() == R.id.venderRemarkLayout) {
			openVenderRemark();
			Analytics.logEvent(pageId, "900031");
		} else if (v.getId() == R.id.to_deliver) {
			// Shipping is refused with a toast for oversea, then isJcOrder, then international
			// site, checked in that order. Otherwise OrderStockOutActivity opens with request code
			// 1.
			if (LogisticsManager.getInstance().isOversea()) {
				ToastUtil.show(context, R.string.no_suppport_oversea);
			} else if (LogisticsManager.getInstance().isJcOrder(orderInfo)) {
				ToastUtil.show(context, R.string.no_suppport_jc);
			} else if (LogisticsManager.getInstance().isInternationalSite()) {
				ToastUtil.show(context, R.string.no_suppport_guojizhan);
			} else {
				Intent intent = new Intent(OrderDetailActivity.this, OrderStockOutActivity.class);
				intent.putExtra("open_from", 2);
				intent.putExtra("order_id", orderInfo.getOrderId());
				intent.putExtra("OrderInfo", orderInfo);
				startActivityForResult(intent, 1);
				Analytics.logEvent(pageId, "900029");
			}
		} else if (v.getId() == R.id.consigneeInfo_mobile || v.getId() == R.id.consigneeInfo_telephone) {
			showCallDialog(v);
		} else if (v.getId() == R.id.pinLayout) {
			ProcessLauncher.openChat(pinView.getText().toString(), null, false, null);
			Analytics.logEvent(642109);
			Analytics.logEvent(pageId, "900030");
		} else if(v.getId() == R.id.copy_ware_detail_btn){
            Analytics.logEvent(642108);
            copyWareDetail();
            Analytics.logEvent(pageId, "900033");
        }
	}

	/**
	 * Copies whatever the views show. Since the copy branch is reached only after unmasking, the
	 * full numbers are copied.
	 */
	private void copyConsigneeInfo(){
		StringBuffer sb = new StringBuffer();
		sb.append("收货人:").append(consigneeFullNameView.getText().toString()).append("\n");
		sb.append("手机:").append(consigneeMobileView.getText().toString()).append("\n");
		sb.append("电话:").append(consigneeTelephoneView.getText().toString()).append("\n");
		sb.append("收货地址:").append(consigneeAddressView.getText().toString());
		LogUtils.d("copyConsigneeInfo","copyConsigneeInfo sb = " + sb.toString());
		// Below API 11 only the text ClipboardManager exists. From 11 on, the content version is
		// used.
		if (Build.VERSION.SDK_INT < 11) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(sb.toString());
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(sb.toString());
		}
		ToastUtil.show(this, "已将收件人信息复制到剪切板");
	}

    /**
     * Returns without a toast when there are no items. Null items and empty names are skipped, and
     * names are joined with newlines and no trailing one, so "A", "", "B" becomes "A\nB".
     */
    private void copyWareDetail(){
        if(null == orderInfo || null == orderInfo.getItemInfoList() || orderInfo.getItemInfoList().isEmpty()){
            return;
        }
        StringBuffer sb = new StringBuffer();
        for(OrderItem item : orderInfo.getItemInfoList()){
            if(null != item && !TextUtils.isEmpty(item.getSkuName())){
                if(sb.length() > 0){
                    sb.append("\n");
                }
                sb.append(item.getSkuName());
            }
        }
        LogUtils.d("copyWareDetail","copyWareDetail sb = " + sb.toString());
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(sb.toString());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(sb.toString());
        }
        ToastUtil.show(this, "已将商品信息复制到剪切板");
    }

	/**
	 * Empty text, or text containing '*', is treated as masked and stops here, so a hidden number
	 * is never dialled.
	 */
	private void showCallDialog(View v) {
		final String text = ((TextView) v).getText().toString();
		if (null == text || text.length() == 0 || text.contains("*")) {
			return;
		}

		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(getString(R.string.dialog_title01));
		dialog.setMessage(text.toString());
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setNegativeButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.setPositiveButton("呼叫", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = null;
				// ACTION_DIAL only opens the dialer with the number filled in. The user still
				// places the call.
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text.toString()));
				OrderDetailActivity.this.startActivity(intent);
			}
		});
	}

	/**
	 * Flag, remark and extra text are added only when a remark is already loaded. Otherwise the
	 * remark screen gets just the id and state.
	 */
	private void openVenderRemark() {
		Intent intent = new Intent(this, OrderVenderRemarkActivity.class);
		intent.putExtra("order_id", orderId);
		intent.putExtra("identity", orderState);
		if (null != orderInfo && null != orderInfo.getVenderRemarkInfo()) {
			intent.putExtra("flag", orderInfo.getVenderRemarkInfo().getFlag());
			intent.putExtra("remark", orderInfo.getVenderRemarkInfo().getRemark());
			intent.putExtra(IntentActions.KEY_EXTRA_TEXT, extraText);
		}
		startActivity(intent);
	}

	/**
	 * The company name is read from the view, so it is whatever bindOrderInfo last showed, which
	 * is empty if no company was resolved.
	 */
	private void openLogisticsTrack() {
		Intent intent = new Intent(this, OrderLogisticsTrackActivity.class);
		intent.putExtra("order_id", orderId);
		if (null != orderInfo) {
			intent.putExtra("logistics_name", logisticsNameView.getText().toString());
			intent.putExtra("logisticsId", orderInfo.getLogisticsId());
			intent.putExtra("waybill", orderInfo.getWaybill());
			intent.putExtra("OrderInfo", orderInfo);
		}
		startActivity(intent);
	}

	/**
	 * Because remark replies store the remark before calling here, the remark request is not
	 * repeated. Logo requests for items that are still blank are sent again on each rebind,
	 * though.
	 */
	private void bindOrder() {

		if (orderInfo != null) {

			if (!StringUtils2.isEmpty(orderInfo.getLogisticsId())) {
				orderInfo.setLogisticsComanyInfo(LogisticsManager.getInstance().getLogistics(orderInfo.getLogisticsId()));
			}

			loadItemLogos(orderId);

			if (orderInfo.getVenderRemarkInfo() == null) {
				LogisticsManager.getInstance().requestVenderRemark(pluginToken, pluginAppKey, pluginSecret, orderId);
			}

			emptyLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			bindOrderInfo(orderInfo);
			hideLoading();
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			((TextView) findViewById(R.id.emptyTV)).setText("你所查询的订单不存在");
			hideLoading();
		}
	}

	/**
	 * Ignores every message.
	 */
	@Override
	protected void handleMessage(int what, Bundle param) {
		switch (what) {
		default:
			break;
		}
	}

	/**
	 * Refills every view from info on each call, so remark and detail replies can call it again
	 * safely.
	 */
	private void bindOrderInfo(final OrderInfo info) {
		if (info == null) {
			return;
		}
		orderState = info.getOrderState();
		// Logistics info shows only in the WAIT_GOODS_RECEIVE_CONFIRM and FINISHED_L states.
		// Calling equals on the literal sends a null state to the else branch.
		if (orderState != null && "WAIT_GOODS_RECEIVE_CONFIRM".equals(orderState) || "FINISHED_L".equals(orderState)) {
			logisticsLayout.setVisibility(View.VISIBLE);
		} else {
			logisticsLayout.setVisibility(View.GONE);
		}
		if ("WAIT_SELLER_STOCK_OUT".equals(info.getOrderState())) {
			toDeliverButton.setVisibility(View.VISIBLE);
		} else {
			toDeliverButton.setVisibility(4);
		}
		
		// 物流公司名称和运单号
		if (null != info.getLogisticsComanyInfo()) {
			logisticsNameView.setText("" + info.getLogisticsComanyInfo().getLogisticsName());
		}
		if (TextUtils.isEmpty(info.getWaybill())) {
			waybillView.setText("");
		} else {
			waybillView.setText("" + info.getWaybill());
		}
		orderIdView.setText("" + info.getOrderId());
		orderStartTimeView.setText(info.getOrderStartTime());

		// 支付确认时间
		if(info.getPaymentConfirmTime() != null && info.getPaymentConfirmTime().startsWith("0001")){
			// 0001-01-01的日期，直接显示为空字符
			paymentConfirmTimeView.setText("");
		}else{
		paymentConfirmTimeView.setText(info.getPaymentConfirmTime());
		}
		orderStateRemarkView.setText(info.getOrderStateRemark());

		// 总金额
		totalPriceView.setText(Html.fromHtml("¥ " + "<font color=\"#fa5454" + "\">" + info.getOrderTotalPrice() + "</font>"));
		// 物流费
		freightPriceView.setText(Html.fromHtml("¥ " + "<font color=\"#fa5454" + "\">" + info.getFreightPrice() + "</font>"));
		// 商品优惠
		sellerDiscountView.setText(Html.fromHtml("¥ " + "<font color=\"#fa5454" + "\">" + info.getSellerDiscount() + "</font>"));
		// Each amount is wrapped in a font tag and rendered with Html.fromHtml, so only the number
		// is coloured. The value is inserted as it is.
		sellerPriceView.setText(Html.fromHtml("¥ " + "<font color=\"#fa5454" + "\">" + info.getOrderSellerPrice() + "</font>"));
		paymentView.setText(Html.fromHtml("¥ " + "<font color=\"#fa5454" + "\">" + info.getOrderPayment() + "</font>"));
		// Drops the first two characters. Example: "ABxyz" shows "xyz", and a value of two
		// characters or fewer shows nothing.
		if (null != info.getPayType() && info.getPayType().length() > 2) {
			payTypeView.setText(info.getPayType().substring(2));
		} else {
			payTypeView.setText("");
		}
		deliveryTypeView.setText(info.getDeliveryType());
		pin = info.getPin();
		pinView.setText(pin);
		orderRemarkView.setText(info.getOrderRemark());
		
		// The flag image comes from the remark's getShowDrawableId and is left as it was when no
		// remark is present.
		if (info.getVenderRemarkInfo() != null) {
			venderRemarkView.setText(info.getVenderRemarkInfo().getRemark());
			venderRemarkFlagView.setBackgroundResource(info.getVenderRemarkInfo().getShowDrawableId());
		}
		
		// fillConsigneeInfo reads the orderInfo field rather than info. These are the same object
		// when called through bindOrder.
		fillConsigneeInfo();

		List<OrderItem> list = info.getItemInfoList();
		if (null != list && !list.isEmpty()) {
			itemListView.setVisibility(View.VISIBLE);
			// Each bind builds a new adapter, and logo replies refresh whichever adapter is
			// currently attached.
			OrderItemAdapter itemAdapter = new OrderItemAdapter(this, list);
			itemListView.setAdapter(itemAdapter);
		} else {
			itemListView.setVisibility(4);
		}

		// For types 1 and 2 a fixed label and arrow are shown and a tap opens
		// OrderInvoiceInfoActivity. For type 0 the raw text is shown and the tap is cleared.
		final int invoiceType = parseInvoiceType(info.getInvoiceInfo());
		if (invoiceType == 2) {
			invoiceGoView.setVisibility(View.VISIBLE);
			invoiceInfoView.setText("增值税发票");
		} else if (invoiceType == 1) {
			invoiceGoView.setVisibility(View.VISIBLE);
			invoiceInfoView.setText("普通发票");
		} else {
			invoiceGoView.setVisibility(View.GONE);
			invoiceInfoView.setText(info.getInvoiceInfo());
			invoiceLayout.setOnClickListener(null);
		}
		// The listener is replaced on each bind and captures this call's info and type.
		if (invoiceType != 0) {
			invoiceLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, OrderInvoiceInfoActivity.class);
					intent.putExtra("invoiceType", invoiceType);
					intent.putExtra("orderInfo", info);
					context.startActivity(intent);
				}
			});
		}
	}
	
	/**
	 * Masked mode clears the click listeners, so digits can't be dialled. Unmasked mode underlines
	 * the numbers and routes taps through onClick to showCallDialog. Nothing here runs while
	 * orderInfo or its consignee is null.
	 */
	private void fillConsigneeInfo(){
		if (orderInfo != null && orderInfo.getConsigneeInfo() != null) {
			consigneeFullNameView.setText(orderInfo.getConsigneeInfo().getFullname());
			consigneeAddressView.setText(orderInfo.getConsigneeInfo().getFullAddress());
			if (maskContactInfo) {
				consigneeDetailButton.setText(R.string.click_look);
				consigneeMobileView.setText(StringUtils2.maskPhone(orderInfo.getConsigneeInfo().getMobile()));
				consigneeMobileView.setOnClickListener(null);
				consigneeTelephoneView.setText(StringUtils2.maskPhone(orderInfo.getConsigneeInfo().getTelephone()));
				consigneeTelephoneView.setOnClickListener(null);
			} else {
				consigneeDetailButton.setText(R.string.copy_consignee_info);
				consigneeMobileView.setText(Html.fromHtml("<u><font color='blue'>" + orderInfo.getConsigneeInfo().getMobile() + "</font></u>"));
				consigneeMobileView.setOnClickListener(this);
				consigneeTelephoneView.setText(Html.fromHtml("<u><font color='blue'>" + orderInfo.getConsigneeInfo().getTelephone() + "</font></u>"));
				consigneeTelephoneView.setOnClickListener(this);
			}
		}
	}

	@Override
	protected void registerListeners() {
		App.getInstance().register(this, new int[]{9});
		
	}

	@Override
	public void onRefresh(PullToRefreshBase refreashView) {

	}

	@Override
	public void onRequestComplete() {
		super.onRequestComplete();
		// Stops the refresh indicator after every completed request.
		scrollView.onRefreshComplete();
	}

	@Override
	public boolean onNetResponse(NetEvent event) {
		if (event.requestId == 198) {// 订单详情
			// Loading is hidden before both the success and failure paths.
			hideLoading();
			if (event.response != null && event.response.success) {
				OrderDetailResponse response = (OrderDetailResponse) event.response;
				// The order is adopted only when the ids match, but bindOrder still runs, so a
				// mismatched reply with no earlier order shows "not found".
				if (response.getOrderId() == orderId && response.getOrderInfo() != null) {
					orderInfo = response.getOrderInfo();
				}
				bindOrder();
			} else {
				// A failure shows r_zh_desc when present, otherwise event.message, and then
				// switches to an empty layout with blank text.
				if (event.response != null && event.response.r_zh_desc != null) {
					ToastUtil.show(this, event.response.r_zh_desc);
				} else if (!StringUtils2.isEmpty(event.message)) {
					ToastUtil.show(this, event.message);
				}
				emptyLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				((TextView) findViewById(R.id.emptyTV)).setText("");
			}
		} else if (event.requestId == 162) {// 商家备注
			if (event.response != null && event.response.success) {
				VenderRemarkResponse response = (VenderRemarkResponse) event.response;
				long orderId = response.getOrderId();
				VenderRemarkInfo venderRemarkInfo = response.getVenderRemarkInfo();
				if (venderRemarkInfo != null && orderId == this.orderId && orderInfo != null) {
					// The flag is stored as text through concatenation, so flag 3 becomes "3", and
					// the remark object replaces the old one before the rebind.
					orderInfo.setFlag(venderRemarkInfo.getFlag() + "");
					orderInfo.setVenderRemarkInfo(venderRemarkInfo);
					bindOrder();
				}
			}
		} else if (event.requestId == 196) {
			if (event.response != null && event.response.success) {
				RemarkUpdateResponse response = (RemarkUpdateResponse) event.response;
				long orderId = response.getOrderId();
				VenderRemarkInfo venderRemarkInfo = response.getVenderRemarkInfo();
				if (venderRemarkInfo != null && orderId == this.orderId && orderInfo != null) {
					orderInfo.setFlag(venderRemarkInfo.getFlag() + "");
					orderInfo.setVenderRemarkInfo(venderRemarkInfo);
					bindOrder();
				}
			}
		} else if (event.requestId == 150) {// 获取商品图片
			if (event.response != null && event.response.success) {
				ItemLogoResponse response = (ItemLogoResponse) event.response;
				long orderId = response.getOrderId();
				OrderItem orderItem = response.getOrderItem();
				// Matches against orderInfo's own id rather than the orderId field, and replies
				// with id 0 are dropped.
				if (orderItem != null && orderId != 0 && orderInfo != null && orderId == orderInfo.getOrderId()) {
					ArrayList<OrderItem> itemInfoList = orderInfo.getItemInfoList();
					if (itemInfoList != null && !itemInfoList.isEmpty()) {
						long skuId = response.getSkuId();
						for (OrderItem item : itemInfoList) {
							if (item != null && item.getSkuId() == skuId) {
								// The first item with the same skuId is the only one changed, and
								// a logo that is already present is kept. The returned value is
								// prefixed with a fixed image path.
								if (StringUtils2.isBlank(item.getLogo())) {
									item.setLogo("https://img10.images.example/n4/" + orderItem.getLogo());
								}
								break;
							}
						}
					}
					// The adapter is refreshed even when no item matched.
					OrderItemAdapter itemAdapter = (OrderItemAdapter) itemListView.getAdapter();
					if (itemAdapter != null) {
						itemAdapter.notifyDataSetChanged();
					}
				}
			}
		} else if(event.requestId == 156) {
			// The instanceof check guards the cast. The screen closes when the cancelled id
			// matches either orderInfo or the orderId field.
			if (event.response != null && event.response instanceof OrderCancelResponse && event.response.success) {
				OrderCancelResponse response = (OrderCancelResponse) event.response;
				if((orderInfo != null && orderInfo.getOrderId() == response.getOrderId()) || ((orderId == response.getOrderId()))) {
					finish();
				} 
			} 
		} 
		// Every event, handled or not, is also passed to the base class.
		return super.onNetResponse(event);
	}

	/**
	 * Returns 1 when the text contains 普通发票, otherwise 2 when it contains 增值税发票, otherwise 0. 普通发票
	 * is checked first, so text containing both gives 1. A null argument throws inside the try, is
	 * caught and printed, and also gives 0.
	 */
	public static int parseInvoiceType(String invoiceInfo) {
		// 0: 未识别的发票类型, 1: 普通发票, 2: 增值税发票
		int invoiceType = 0;
		try {
			if (StringUtils2.isBlank(invoiceInfo)) {
			}
			if (invoiceInfo.indexOf("发票类型") == -1) {
			}
			if (invoiceInfo.indexOf("普通发票") != -1) {
				invoiceType = 1;
			} else if (invoiceInfo.indexOf("增值税发票") != -1) {
				invoiceType = 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoiceType;
	}

}
