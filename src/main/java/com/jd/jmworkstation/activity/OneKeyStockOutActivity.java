/*
 * Lets the user pick a carrier and stock out a chosen set of orders one after another. Orders
 * passed in the intent are split into an online-pay list and a cash-on-delivery list. One of these
 * lists at a time is shown as currentOrders, and updateSelection rebuilds selectedOrders from the
 * adapter's check map. On confirm, validateSubmit copies the eligible selection into
 * outStockOrders, and startBatchStockOut walks that list by currentIndex: third-party carriers go
 * to LogisticsManager, and the logistics id "2087" goes through plugin intents instead. Each
 * result handled in handleMessage or onNetResult advances currentIndex and calls stockOutOrderAt
 * again. A currentIndex of -1 means no batch is running; at the end a dialog shows the counts and
 * the orders that succeeded are removed from the list.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.adapter.LogisticsAdapter;
import com.jd.jmworkstation.adapter.OrderListAdapter;
import com.jd.jmworkstation.core.api.response.RemarkUpdateResponse;
import com.jd.jmworkstation.core.api.response.VenderRemarkResponse;
import com.jd.jmworkstation.core.api.response.ItemLogoResponse;
import com.jd.jmworkstation.core.api.response.OrderCancelResponse;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.data.db.DbCache;
import com.jd.jmworkstation.data.db.entity.Logistics;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.OrderItem;
import com.jd.jmworkstation.data.db.entity.OrderJDInfo;
import com.jd.jmworkstation.data.db.entity.VenderRemarkInfo;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.OrderParser;
import com.meltatix.utils.PreferenceUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一键出库
 */
public class OneKeyStockOutActivity extends OrderBasicActivity implements
		TextWatcher, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		OrderListAdapter.OnCheckAllListener {

	// 标题栏控件
	private TextView titleView;
	private LinearLayout backButton;
	private LinearLayout confirmArea;
	// 待付款控件
	private TextView payOnlineView;
	// 货到付款控件
	private TextView payAfterReceiveView;
	// 是否只显示待付款订单，默认显示待付款订单
	private boolean isPayOnline = true;
	// 下面是抽屉控件
	// 抽屉view
	private View rightMenuView;
	// 物流下拉控件
	private RelativeLayout logisticsLayout;
	/**
	 * Its text drives the flow: "请选择" means no carrier is chosen, and any non-empty change fires
	 * afterTextChanged, which refreshes the JD sender panel.
	 */
	private TextView logisticsNameView;
	// 全选按钮
	private View checkAllButton;
	// 全选布局
	private LinearLayout checkAllLayout;
	// 京东物流信息控件，京东物流时才显示
	private RelativeLayout jdInfoLayout;
	/**
	 * The three sender fields are filled from DbCache; validateSubmit treats an empty sender name
	 * as missing sender details.
	 */
	private TextView sendNameView;
	private TextView sendPhoneView;
	private TextView sendAddressView;

	// 取自中间件的物流公司列表
	private List<Logistics> logisticsList;
	// 抽屉的物流公司列表适配器
	private LogisticsAdapter logisticsAdapter;
	// 可滑动抽屉
	private DrawerLayout drawerLayout;
	// 当前选中的物流公司id
	private String logisticsId;
	// 物流公司列表listview
	private ListView logisticsListView;
	// 订单列表listview
	private ListView orderListView;
	/**
	 * Holds the per-row check states and row errors; it calls back onCheckAllStateChanged, and
	 * setError/setResult mark rows by order id or position.
	 */
	private OrderListAdapter orderAdapter;
	// 待批量出库订单
	private ArrayList<OrderInfo> outStockOrders = new ArrayList<OrderInfo>();
	// 在线支付订单
	private ArrayList<OrderInfo> onlinePayOrders = new ArrayList<OrderInfo>();
	// 货到付款订单
	private ArrayList<OrderInfo> codPayOrders = new ArrayList<OrderInfo>();
	// 在线支付和货到付款订单中选中的订单
	private ArrayList<OrderInfo> selectedOrders = new ArrayList<OrderInfo>();
	// 当前显示的订单列表（可能是在线支付，可能是货到付款）
	private ArrayList<OrderInfo> currentOrders = null;
	// 已经出库的订单
	private ArrayList<Long> stockedOrderIds = new ArrayList<Long>();
	// 批量出库开始默认值
	private final int initialIndex = 0;
	// 当前出库的订单索引，-1表示当前没有在批量出库
	private int currentIndex;
	// 待出库订单总数
	private int totalCount;
	// 出库成功订单数
	private int successCount;

	/**
	 * Used as the request code when opening the sender-info screen, and matched by the 1 ==
	 * requestCode branch of onActivityResult.
	 */
	private final int initialStep = 1;

	/**
	 * Rebuilt from the cache whenever the sender panel is refreshed; sendJdOrder builds its own
	 * OrderJDInfo and does not read this field.
	 */
	private OrderJDInfo jdInfo;

	@Override
	public int getLayoutId() {
		return R.layout.onekeystockout;
	}

	/**
	 * The intent must carry the order list under "onekeystockout_orders_list". The list is split
	 * into the two pay-type lists and then cleared, so outStockOrders stays empty until
	 * validateOrders refills it from the selection.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		outStockOrders = (ArrayList<OrderInfo>) getIntent().getExtras()
				.getSerializable("onekeystockout_orders_list");
		splitOrdersByPayType(outStockOrders);
		outStockOrders.clear();
		loadPluginParams(getIntent());
		// 标题栏
		titleView = (TextView) findViewById(R.id.toptext);
		titleView.setText("批量出库");
		backButton = (LinearLayout) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		confirmArea = (LinearLayout) findViewById(R.id.confirmArea);
		confirmArea.setOnClickListener(this);
		payOnlineView = (TextView) findViewById(R.id.tv_payOnline);
		payAfterReceiveView = (TextView) findViewById(R.id.tv_payAfterReceive);
		payOnlineView.setOnClickListener(this);
		payAfterReceiveView.setOnClickListener(this);
		// 抽屉
		rightMenuView = findViewById(R.id.right_menu);
		logisticsListView = (ListView) findViewById(R.id.logistics_list);
		logisticsAdapter = new LogisticsAdapter(this);
		logisticsListView.setAdapter(logisticsAdapter);
		logisticsListView.setOnItemClickListener(this);
		logisticsLayout = (RelativeLayout) findViewById(R.id.logistics_layout);
		logisticsLayout.setOnClickListener(this);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		jdInfoLayout = (RelativeLayout) findViewById(R.id.jd_info_layout);
		jdInfoLayout.setOnClickListener(this);
		sendNameView = (TextView) findViewById(R.id.sendNameValue);
		sendPhoneView = (TextView) findViewById(R.id.sendPhoneValue);
		sendAddressView = (TextView) findViewById(R.id.sendAddressValue);
		jdInfoLayout.setVisibility(View.GONE);
		// -1 marks that no batch is running; both the confirm handler and startBatchStockOut
		// refuse to start while it is anything else.
		currentIndex = -1;

		// 物流公司名称，内容变化时刷新京东信息的显示
		logisticsNameView = (TextView) findViewById(R.id.logistics_name);
		logisticsNameView.addTextChangedListener(this);
		// 订单列表
		orderListView = (ListView) findViewById(R.id.lv_order);
		// The adapter is built from the plugin key, secret and token fields, after
		// loadPluginParams has been given the intent.
		orderAdapter = new OrderListAdapter(this, pluginAppKey, pluginSecret,
				pluginToken);
		// 全选区域
		checkAllLayout = (LinearLayout) findViewById(R.id.ll_checkAll);
		checkAllLayout.setOnClickListener(this);
		checkAllButton = findViewById(R.id.clickAll);

		orderAdapter.setOnCheckAllListener(this);

		currentOrders = onlinePayOrders;// 默认显示在线支付订单
		// With no online-pay orders the confirm area is greyed and made unclickable, and the
		// adapter is given no orders.
		if (currentOrders == null || currentOrders.size() == 0) {// 无可批量出库的订单
			confirmArea
					.setBackgroundColor(getResources().getColor(
							R.color.font_color_light_gray));// 置灰确认按钮
			confirmArea.setClickable(false);
		} else {
			orderAdapter.setOrders(currentOrders, true);
		}
		orderListView.setAdapter(orderAdapter);

		isPayOnline = true;// 默认待付款
		// If the carrier cache is empty a list request is sent and the drawer is left unfilled
		// here; otherwise the drawer is filled at once from the cache.
		List<Logistics> il = LogisticsManager.getInstance().getCachedLogistics();
		if (il == null || il.isEmpty()) {// 中间件未初始化或已释放，重新初始化
			LogisticsManager.getInstance().requestLogisticsList(pluginToken, pluginAppKey, pluginSecret);
		} else {
			refreshLogistics(isPayOnline);
		}

	}

	/**
	 * 选中京东快递时显示京东快递的配置
	 */
	private void refreshJdInfoVisibility() {
		// Only the exact id "2087" shows the sender panel; an empty id or any other id hides it.
		if ("2087".equals(logisticsId)) {
			setJdInfoVisible(true);
		} else {
			setJdInfoVisible(false);
		}
	}

	/**
	 * When showing the panel, both cache entries must be non-empty. If either is empty the fields
	 * are cleared and the settings screen is opened, so choosing "2087" with no saved sender
	 * details sends the user straight to that screen.
	 */
	private void setJdInfoVisible(boolean z) {
		if (z) {
			jdInfoLayout.setVisibility(View.VISIBLE);
			String orderJDSendInfo = DbCache.get("order_jd_send_info");
			String customerCode = DbCache.get("order_trade_info");
			if (TextUtils.isEmpty(orderJDSendInfo) || TextUtils.isEmpty(customerCode)) {// 清空信息
				sendNameView.setText("");
				sendPhoneView.setText("");
				sendAddressView.setText("");
				openJdInfoSetting();
			} else {// 显示发件人信息
				jdInfo = new OrderJDInfo(orderJDSendInfo);
				jdInfo.setCustomerCode(customerCode);
				sendNameView.setText(jdInfo.getSenderName());
				sendPhoneView.setText(jdInfo.getSenderMobile());
				sendAddressView.setText(jdInfo.getSenderAddress());
			}
		} else {
			jdInfoLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 打开京东发件人信息设置界面
	 */
	private void openJdInfoSetting() {
		// Opens the settings screen with open_from 2 and request code initialStep (1);
		// onActivityResult then reloads the sender fields from the cache.
		Intent intent = new Intent(this, OrderSetJdInfoActivity.class);
		intent.putExtra("open_from", 2);
		startActivityForResult(intent, initialStep);
		overridePendingTransition(R.anim.right_in, android.R.anim.fade_out);
	}

	@Override
	protected void onDestroy() {
		// currentOrders points at one of the two pay-type lists, so clearing it again after those
		// lists have been cleared has no further effect.
		super.onDestroy();
		if (null != onlinePayOrders)
			onlinePayOrders.clear();
		if (null != codPayOrders)
			codPayOrders.clear();
		if (null != selectedOrders)
			selectedOrders.clear();
		if (null != currentOrders)// orderAdapter里面的数据源，由于是引用，不用主动置空
			currentOrders.clear();
		if (null != stockedOrderIds)
			stockedOrderIds.clear();
		if (null != outStockOrders)
			outStockOrders.clear();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Clears the adapter's per-row states each time the activity comes back to the foreground.
		if (orderAdapter != null) {
			orderAdapter.resetStates();
		}

	}

	@Override
	protected void registerListeners() {

		// Registers for event codes 10, 9, 7, 8 and 11, which arrive in handleMessage; code 9 is
		// the one posted by the result dialog and has no case in the switch below.
		App.getInstance().register(this, 10, 9, 7, 8, 11);

	}

	@Override
	protected void handleMessage(int what, Bundle args) {
		// Each batch case ends by incrementing currentIndex and calling stockOutOrderAt; that call
		// is what moves to the next order, so a case that skipped it would leave the batch stuck.
		boolean res = false;
		String from = "";
		String resultStr = null;
		String errMsg = "";
		switch (what) {
			case 10:
				if (args != null) {
					// On success the order id goes into stockedOrderIds so removeStockedOrders can
					// drop it from the list at the end, and successCount feeds the summary dialog.
					res = args.getBoolean(BundleKeys.KEY_SUCCESS);
					if (res) {
						LogUtils.d("JDINFO", "京东快递出库成功onui");
						long orderID = args.getLong("order_id");
						if (stockedOrderIds != null)
							stockedOrderIds.add(orderID);
						currentIndex++;
						successCount++;
						stockOutOrderAt(currentIndex);
					} else {
						LogUtils.d("JDINFO", "京东快递出库失败onui");
						long orderID = args.getLong("order_id");
						errMsg = args.getString(BundleKeys.ERROR_MESSAGE);
						if (TextUtils.isEmpty(errMsg)) {
							errMsg = "出库失败，请稍后重试！";
						}
						// On failure the batch still moves on; successCount is left alone, so the
						// order counts as failed, and the error is shown on its row by order id.
						currentIndex++;
						stockOutOrderAt(currentIndex);
						orderAdapter.setError(orderID, errMsg);
					}
				}
				break;
			case 7:
				LogUtils.d("JDINFO", "获取京东订单详情成功");
				if (args != null) {
					from = args.getString("from");
					// Events whose "from" differs from this activity's toString() are ignored.
					// That is the same value launchJdDelivery puts in its intent, so replies meant
					// for another instance are skipped.
					if (!toString().equals(from)) {
						break;
					}
					resultStr = args.getString(IntentActions.order_detail_response_json);
				}
				try {
					OrderInfo order = OrderParser.parseOrder(resultStr);
					OrderParser.parseConsignee(order, order.getConsigneeInfoStr());
					// 沿用出库列表中订单的运单号
					String wayBill = outStockOrders.get(currentIndex)
							.getWaybill();
					if (!TextUtils.isEmpty(wayBill))
						order.setWaybill(wayBill);
					sendJdOrder(order);// 调用京东打单
				} catch (Exception e) {
					LogUtils.e("", e.toString());
					LogUtils.d("JDINFO", "获取京东订单详情成功后异常" + e.toString());
					// Any exception while parsing or sending skips this order without counting a
					// success or marking a row error. The currentIndex >= 0 guard keeps a late
					// event after the batch has ended from restarting it.
					if (currentIndex >= 0) {
						currentIndex++;
						stockOutOrderAt(currentIndex);
					}
				}
				break;
			case 8:
				if (args != null) {
					from = args.getString("from");
					// A matching code-8 event advances the batch with neither a success count nor
					// a row error.
					if (toString().equals(from)) {
						currentIndex++;
						stockOutOrderAt(currentIndex);
					}
				}
				break;
			case 11:
				// An empty or missing message falls back to the load_error string. This case only
				// toasts and hides progress; it does not move the batch.
				errMsg = null;
				if (args != null) {
					errMsg = args.getString(BundleKeys.ERROR_MESSAGE);
					if (TextUtils.isEmpty(errMsg))
						errMsg = getString(R.string.load_error);
				} else {
					errMsg = getString(R.string.load_error);
				}
				ToastUtil.show(this, errMsg, 0, false);
				hideProgress();
				break;

		}

	}

	public void goBack() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backBtn:
				goBack();
				break;
			// 点击第一行，弹出右侧抽屉
			case R.id.logistics_layout:
				// The carrier row toggles the right-hand drawer open or closed.
				if (!drawerLayout.isDrawerVisible(rightMenuView)) {
					drawerLayout.openDrawer(rightMenuView);
				} else {
					drawerLayout.closeDrawer(rightMenuView);
				}
				break;
			case R.id.tv_payOnline:// 待付款
				payOnlineView.setTextColor(getResources().getColor(
						R.color.white));
				payOnlineView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.blue_btn_bg));
				payAfterReceiveView.setTextColor(getResources().getColor(
						R.color.blue));
				payAfterReceiveView.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.white_btn_bg));
				// Switching tabs replaces currentOrders, resets the adapter's selection through
				// setOrders, greys or enables confirm depending on whether the list is empty, and
				// scrolls to the top.
				isPayOnline = true;
				if (orderAdapter != null && onlinePayOrders != null) {
					currentOrders = onlinePayOrders;
					if (currentOrders == null || currentOrders.size() == 0) {
						confirmArea.setBackgroundColor(getResources().getColor(
								R.color.font_color_light_gray));// 置为灰色
						confirmArea.setClickable(false);
					} else {
						confirmArea.setBackgroundColor(getResources().getColor(
								R.color.jm_red_color));// 置上红色
						confirmArea.setClickable(true);
					}
					orderAdapter.setOrders(currentOrders, isPayOnline);// 清空listview选中
					orderAdapter.notifyDataSetChanged();
				}
				orderListView.setSelection(initialIndex);// 回列表到最上面
				// refreshLogistics clears logisticsId and resets the name to "请选择", so the carrier
				// must be chosen again after each tab switch.
				refreshLogistics(isPayOnline);// 刷新物流列表数据
				Analytics.logEvent(pageId, "900013");
				break;
			case R.id.tv_payAfterReceive:// 货到付款
				payAfterReceiveView.setTextColor(getResources().getColor(
						R.color.white));
				payAfterReceiveView.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.blue_btn_bg));
				payOnlineView.setTextColor(getResources().getColor(R.color.blue));
				payOnlineView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.white_btn_bg));
				isPayOnline = false;
				if (orderAdapter != null && codPayOrders != null) {
					// The cash-on-delivery tab mirrors the online-pay branch, but
					// refreshLogistics(false) limits the drawer to the filtered carrier list.
					currentOrders = codPayOrders;
					if (currentOrders == null || currentOrders.size() == 0) {
						confirmArea.setBackgroundColor(getResources().getColor(
								R.color.font_color_light_gray));// 置为灰色
						confirmArea.setClickable(false);
					} else {
						confirmArea.setBackgroundColor(getResources().getColor(
								R.color.jm_red_color));// 置上红色
						confirmArea.setClickable(true);
					}
					orderAdapter.setOrders(currentOrders, isPayOnline);// 清空listview选中
					orderAdapter.notifyDataSetChanged();
				}
				orderListView.setSelection(initialIndex);// 回列表到最上面
				refreshLogistics(isPayOnline);// 刷新物流列表数据
				Analytics.logEvent(pageId, "900014");
				break;
			case R.id.jd_info_layout:// 打开京东设置
				openJdInfoSetting();
				break;
			case R.id.ll_checkAll:
				toggleCheckAll();
				Analytics.logEvent(pageId, "900017");
				break;
			case R.id.confirmArea:
				// 校验通过后开始批量出库
				Analytics.logEvent(pageId, "900018");
				// A running batch is signalled by currentIndex not being -1; tapping confirm then
				// only shows a toast.
				if (currentIndex != -1) {// 至少要保证当前批量出库完成才能继续
					ToastUtil.show(this, "正在批量出库");
					break;
				}
				// While currentIndex is still -1 the first stockOutOrderAt call only hides
				// progress. startBatchStockOut then moves the index to 0 and starts the first
				// order.
				if (validateSubmit()) {
					if (orderAdapter != null)
						orderAdapter.resetStates();
					Analytics.logEvent(642111);
					stockOutOrderAt(currentIndex);// 批量出库
					startBatchStockOut();
				}
				break;

		}

	}

	/**
	 * @Description 送货按钮校验，主要包括 1 订单，物流公司是否有效 2 只有京东物流 时，发件人信息是否有效
	 * @return 是否可以出库
	 */
	private boolean validateSubmit() {
		// An empty name fails silently, while "请选择" shows a toast. The sender check applies only
		// when the id is "2087" and the panel is visible; an empty sender name then opens the
		// settings screen as well.
		String name = logisticsNameView.getText().toString();
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		if (name.equals("请选择")) {
			ToastUtil.show(this, "请选择物流公司");
			return false;
		}
		if ("2087".equals(logisticsId)
				&& jdInfoLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(sendNameView.getText().toString())) {
				openJdInfoSetting();
				ToastUtil.show(this, "请先设置发件人信息");
				return false;
			} else
				return validateOrders();

		} else {// 非京东物流不验证发件人信息
			return validateOrders();
		}
	}

	/**
	 * 验证送货订单是否合格 ，不同物流，校验有所不同
	 * */
	private boolean validateOrders() {
		// Rebuilds outStockOrders from selectedOrders. For "2087" every selected order goes in,
		// even without a waybill, because sendJdOrder has a no-waybill action. For other carriers
		// only orders with a waybill go in: if 3 are selected and 1 has a waybill, one order is
		// stocked out and the other two are dropped without notice.
		boolean res = false;
		if (selectedOrders != null && selectedOrders.size() > 0) {
			totalCount = 0;
			if (outStockOrders == null) {
				outStockOrders = new ArrayList<OrderInfo>();
			}
			outStockOrders.clear();

			// 运单号为空可以补号
			if ("2087".equals(logisticsId)) {
				outStockOrders.addAll(selectedOrders);
				res = true;
			} else {// 非京东物流有一个运单号不为空则执行出库
				for (OrderInfo o : selectedOrders) {
					if (!TextUtils.isEmpty(o.getWaybill())) {
						outStockOrders.add(o);
					}
				}
				if (outStockOrders.size() > 0) {
					res = true;
				} else {// 没有合法的运单号
					ToastUtil.show(this, "请选择要出库的订单并填写运单号");
				}
			}

		} else {
			ToastUtil.show(this, "请选择要出库的订单并填写运单号");
		}
		return res;
	}

	/**
	 * 批量出库
	 * */
	private void stockOutOrderAt(int index) {
		// A negative index only hides progress. For a batch of 3, index 0 shows progress and
		// starts order 0, and each result moves the index to 1 and then 2. At index 3 (3 >= 3) the
		// summary dialog shows total 3, the success count, and 3 minus successes as failures.
		if (index < 0) {// 没有出单
			hideProgress();
			return;
		}
		if (outStockOrders == null) {
			totalCount = 0;// 出单都没有，何谈一键出库
		} else {
			totalCount = outStockOrders.size();
		}
		if (index >= totalCount) {// 批量出库结束，显示结果
			hideProgress();
			// Resetting to -1 here is what lets confirm start a new batch.
			currentIndex = -1;// 标记一下批量出库结束
			final ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitle(App.getInstance().getString(R.string.dialog_title01));
			dialog.showSingleButton(true);
			dialog.setMessage(getString(R.string.outstock_result_text, totalCount,
					successCount, totalCount - successCount));
			dialog.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null) {
						// Confirming the dialog posts event 9 before dismissing it.
						App.getInstance().postEvent(9, null);
						dialog.dismiss();
					}
				}
			});
			// Succeeded orders are removed before resetOrders, so the adapter receives the
			// shortened list with all checks cleared.
			removeStockedOrders();// 移除已经出库成功的订单
			checkAllButton.setBackgroundResource(R.drawable.check_no);// 全选按钮置空
			if (orderAdapter != null) {
				orderAdapter.resetOrders(currentOrders, isPayOnline);// 清空listview选中
			}
			return;
		}
		// 在循环中，则显示进度框
		if (index == initialIndex) {
			showProgress(0);
		}
		OrderInfo order = null;
		if (outStockOrders != null) {
			// The index < totalCount check above keeps this get within the list.
			order = outStockOrders.get(index);
		}
		if (order == null) {// 对象为空停止执行
			hideProgress();
			return;
		}

		// The JD path only asks a plugin for order details here; the actual send happens in
		// sendJdOrder once handleMessage case 7 receives them.
		if ("2087".equals(logisticsId)) {
			// 对于京东物流，先开启JD活动获取打单参数
			LogUtils.d("JDINFO", "京东快递获取订单详情");
			launchJdDelivery(order);
		} else {// 第三方物流执行出库
			request(order);
		}
	}

	private void launchJdDelivery(OrderInfo order) {
		// Carries the plugin credentials, the order id and this activity's toString() as "from",
		// which handleMessage compares before acting on events 7 and 8.
		Intent intent = new Intent(IntentActions.ORDER_VENDERREMARK_ACTION);
		intent.putExtra("plugin_secret", pluginSecret);
		intent.putExtra("plugin_appkey", pluginAppKey);
		intent.putExtra("plugin_token", pluginToken);
		intent.putExtra("order_id", order.getOrderId());
		intent.putExtra("from", toString());
		startPlugin(intent);
	}

	/**
	 * 向物流中间件发出出库请求
	 * */
	private void request(OrderInfo order) {
		// Nothing is returned here; the batch only moves on when a later event advances
		// currentIndex, such as the code-156 branch of onNetResult.
		LogisticsManager.getInstance().submitStockOut(pluginToken, pluginAppKey, pluginSecret,
				order.getOrderId(), logisticsId, order.getWaybill());
	}

	/**
	 * 如果是打印京东面单，则激活京东应用直接打单,单独生成打印信息返回 orderJDSend
	 * @param order 要打单的订单
	 */
	private void sendJdOrder(	OrderInfo order)
	{
		// The intent action depends on whether the order has a waybill; only the with-waybill
		// action also carries the waybill as an extra.
		Intent iDelivery= null;
		if( TextUtils.isEmpty(order.getWaybill().toString()))
		{
			LogUtils.d("JDINFO", "orderJDSend京东快递单号为空");
			iDelivery = new Intent(IntentActions.ACTION_SEND_NO_WAYBILL);
		}else{
			LogUtils.d("JDINFO", "orderJDSend京东快递单号不为空");
			iDelivery = new Intent(IntentActions.ACTION_SEND_WITH_WAYBILL);
			iDelivery.putExtra("waybill", order.getWaybill().toString());
		}
		iDelivery.putExtra("plugin_secret", pluginSecret);
		iDelivery.putExtra("plugin_appkey", pluginAppKey);
		iDelivery.putExtra("plugin_token", pluginToken);
		iDelivery.putExtra("order_id", order.getOrderId());

		// Sender details come from the same cache entries as the panel. If the send info is empty,
		// a blank OrderJDInfo is used, and the customer code is set only when its entry is
		// non-empty. The sender mobile is also copied into the sender telephone.
		String orderJDSendInfo = DbCache.get("order_jd_send_info");
		String customerCode = DbCache.get("order_trade_info");
		// 发件人信息取自京东的
		OrderJDInfo  orderJDSend;
		if (!TextUtils.isEmpty(orderJDSendInfo)) {
			orderJDSend = new OrderJDInfo(orderJDSendInfo);
			orderJDSend.setSenderName(orderJDSend.getSenderName());
			orderJDSend.setSenderAddress(orderJDSend.getSenderAddress());
			orderJDSend.setSenderTel(orderJDSend.getSenderMobile());
			orderJDSend.setSenderMobile(orderJDSend.getSenderMobile());
		} else {
			orderJDSend = new OrderJDInfo();
	
		}
		if (!TextUtils.isEmpty(customerCode)) {
			orderJDSend.setCustomerCode(customerCode);
		}
		orderJDSend.setOrderId(order.getOrderId() + "");
		orderJDSend.setThrORderId(order.getOrderId() + "");		
		
		// Receiver fields are filled only when the order's consignee info is present; otherwise
		// they stay as the constructor left them.
		if (order.getConsigneeInfo() != null) {
			// 收件人信息
			orderJDSend.setReceiveName(order.getConsigneeInfo().getFullname());
			orderJDSend.setReceiveAddress(order.getConsigneeInfo().getFullAddress());
			orderJDSend.setReceiveMobile(order.getConsigneeInfo().getMobile());
			orderJDSend.setReceiveTel(order.getConsigneeInfo().getTelephone());
		}
		//金额
		orderJDSend.setCollectionMoney(order.getOrderTotalPrice() + "");
		orderJDSend.setPackageCount("1");
		//重量：取0
		orderJDSend.setWeight("0");
		//体积：取0
		orderJDSend.setVloumn("0");
		
		//代收货款
		orderJDSend.setCollectionValue("1");					
		//付款类型
		orderJDSend.setPayType(order.getPayType());	
		//订单号
		orderJDSend.setOrderId(order.getOrderId() + "");
	
		// putExtra accepts this object only because OrderJDInfo is Serializable or Parcelable.
		iDelivery.putExtra("order_jd_info",orderJDSend);
		
		startPlugin(iDelivery);
	}

	/***
	 * 调用物流公司接口出库成功后，界面移除相应订单
	 * */
	private void removeStockedOrders() {
		// The stored id string is first blanked, then rewritten with the ids of the removed orders
		// joined with no separator, so orders 12 and 34 are saved as "1234". Only orders in the
		// current tab are matched.
		if (stockedOrderIds != null) {
			ArrayList<OrderInfo> removeList = new ArrayList<OrderInfo>();
			String stockIds = "";
			// 存的是最后一次的，遍历删除这些出库成功列表先置空
			PreferenceUtils.putString(this, BundleKeys.KEY_STOCKED_ORDER_IDS, "");
			if (currentOrders != null) {
				for (OrderInfo e : currentOrders) {
					if (stockedOrderIds.contains(e.getOrderId())) {
						removeList.add(e);
						stockIds += e.getOrderId();// 累计订单id存入缓存
					}
				}
				PreferenceUtils.putString(this, BundleKeys.KEY_STOCKED_ORDER_IDS, stockIds);
				currentOrders.removeAll(removeList);
				// Once every order in the tab has been stocked out, the confirm area is greyed so
				// an empty batch cannot be started.
				if (currentOrders == null || currentOrders.size() == 0) {
					confirmArea.setBackgroundColor(getResources().getColor(
							R.color.font_color_light_gray));// 置为灰色
					confirmArea.setClickable(false);
					toggleCheckAll();
				} else {
					confirmArea.setBackgroundColor(getResources().getColor(
							R.color.jm_red_color));// 置上红色
					confirmArea.setClickable(true);
				}
			}

		}

	}

	/**
	 * 开始批量出库
	 */
	private synchronized void startBatchStockOut() {
		// Resets successCount and recomputes totalCount from outStockOrders before moving
		// currentIndex from -1 to 0.
		if (currentIndex != -1) {// 至少要保证当前批量出库完成才能继续
			ToastUtil.show(this, "正在批量出库");
			return;
		}
		if (outStockOrders == null) {
			totalCount = 0;// 出单都没有，何谈一键出库
		} else {
			totalCount = outStockOrders.size();
		}
		successCount = 0;
		// currentIndex从-1变为0
		currentIndex++;
		stockOutOrderAt(currentIndex);
	}

	/**
	 * @Description 通知新列表订单对象变更这里很重要，出库之后要马上把订单从列表中移除，
	 * @param isPayOnlineState true: 在线支付订单，false: 货到付款订单
	 * @param checkStates 订单id与选中状态
	 * */
	public void updateSelection(boolean isPayOnlineState,
			Map<Long, Boolean> checkStates) {
		// selectedOrders is cleared first, so an empty or null map leaves nothing selected. The
		// selection is rebuilt in the order of the given pay-type list, and ids that are absent or
		// mapped to false are skipped.
		if (selectedOrders != null) {
			selectedOrders.clear();
			// 为空直接跳过
			if (checkStates == null || checkStates.size() == 0)
				return;
			if (isPayOnlineState) {
				for (OrderInfo o : onlinePayOrders) {
					if (o != null && checkStates.containsKey(o.getOrderId())) {
						if (checkStates.get(o.getOrderId())) {// 存在且为选中状态
							selectedOrders.add(o);
						}
					}
				}
			} else {
				for (OrderInfo o : codPayOrders) {
					if (o != null && checkStates.containsKey(o.getOrderId())) {
						if (checkStates.get(o.getOrderId())) {// 存在且为选中状态
							selectedOrders.add(o);
						}
					}
				}
			}
		}
	}

	/**
	 * @Description 按货到付款和在线支付分列订单的方法
	 * @param orders
	 */
	private void splitOrdersByPayType(ArrayList<OrderInfo> orders) {
		// Only the exact pay type "1-货到付款" goes to the cash-on-delivery list; any other value,
		// null included, goes to online pay, and null entries are dropped.
		for (OrderInfo o : orders) {
			if (o != null) {
				if ("1-货到付款".equals(o.getPayType())) {
					codPayOrders.add(o);
				} else {
					onlinePayOrders.add(o);
				}
			}
		}
	}

	/**
	 * 反转全选状态
	 */
	private void toggleCheckAll() {
		// When currentOrders is empty nothing happens. Otherwise every row is checked unless all
		// already are, in which case every row is unchecked, and the icon follows.
		if (currentOrders == null || currentOrders.size() != 0) {
			if (orderAdapter.isAllChecked()) {
				orderAdapter.checkAll(false);
				checkAllButton.setBackgroundResource(R.drawable.check_no);
			} else {
				orderAdapter.checkAll(true);
				checkAllButton.setBackgroundResource(R.drawable.check_yes);
			}
		}
	}

	/**
	 * @param b
	 *            true: 显示在线支付，false: 显示货到付款
	 * */
	private void refreshLogistics(boolean b) {
		// The chosen carrier is cleared first, even when the cache is empty and the method returns
		// early. Online pay shows the whole cached list, and cash on delivery shows
		// filterLogisticsByPay(true).
		if (logisticsNameView != null) {
			logisticsId = "";
			logisticsNameView.setText("请选择");
		}
		List<Logistics> il = LogisticsManager.getInstance().getCachedLogistics();
		if (il == null || il.isEmpty()) {
			return;
		}
		if (b)
			logisticsList = il;
		else {// 货到付款
			logisticsList = LogisticsManager.getInstance().filterLogisticsByPay(true);
		}
		logisticsAdapter.setData(logisticsList);
		logisticsAdapter.setSelectedId(logisticsId);
		logisticsAdapter.notifyDataSetChanged();

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		// The carrier id is read from the row view's tag stored under R.id.logistics_icon, saved
		// to preferences, and marked in the adapter.
		logisticsId = (String) v.getTag(R.id.logistics_icon);// 取出图标logistics_icon中的物流公司id
		PreferenceUtils.putString(context, "selected_logistics_id", logisticsId);// 记录用户选择的物流公司id
		logisticsAdapter.setSelectedId(logisticsId);// 刷新adapter

		String item = findLogisticsName(logisticsList);// 取出此物流id对应的名称
		// Setting new text fires afterTextChanged, which shows or hides the JD panel. When the
		// name is unchanged the text is not set again, so the panel is not refreshed.
		if (item != null && !item.equals(logisticsNameView.getText().toString())) {
			logisticsNameView.setText(item);
		}

		drawerLayout.closeDrawer(rightMenuView);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// do nothing

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// do nothing

	}

	private String findLogisticsName(List<Logistics> list) {
		// A linear search by logisticsId; "--" is returned when the list is null or has no match.
		String res = "--";
		if (list != null) {
			for (Logistics item : list) {
				String lid = item.getLogisticsId();
				if (lid != null && lid.equals(logisticsId)) {
					res = item.getLogisticsName();
					break;
				}
			}
		}
		return res;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text skips the refresh, so the panel keeps its state until a name is set.
		if (!TextUtils.isEmpty(s)) {// 非京东物流隐藏京东配置
			refreshJdInfoVisibility();
		}

	}

	@Override
	public void onCheckAllStateChanged(boolean isSelectedAll, boolean need2Push) {
		// The icon follows need2Push; isSelectedAll is not read.
		if(need2Push) {
			checkAllButton.setBackgroundResource(R.drawable.check_yes);// 全选确认
		} else {
			checkAllButton.setBackgroundResource(R.drawable.check_no);// 全选撤销
		}

	}

	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	// Request code 0 writes the returned result to the row at "position", which defaults
	    	// to 0. Code 1 reloads the sender fields; unlike setJdInfoVisible it needs only the
	    	// send info, and it never reopens the settings screen.
	    	if(requestCode==0){
	    		
	    	    if(data!=null){
	    	    	String result=data.getStringExtra("result");
	    	    	
	    	    	int position=data.getIntExtra("position",0);
	    	    	//更新订单处理结果为完成
	    	    	orderAdapter.setResult(position,result);
	    	      
	    	    }
	    		
	    	}else if(1==requestCode) {
	    		
		    		 String orderJDSendInfo = DbCache.get("order_jd_send_info");
		    		 String customerCode = DbCache.get("order_trade_info");
		    		if (TextUtils.isEmpty(orderJDSendInfo)) {// 清空信息
						sendNameView.setText("");
						sendPhoneView.setText("");
						sendAddressView.setText("");
						
					} else {// 显示发件人信息
						jdInfo = new OrderJDInfo(orderJDSendInfo);
						jdInfo.setCustomerCode(customerCode);
						sendNameView.setText(jdInfo.getSenderName());
						sendPhoneView.setText(jdInfo.getSenderMobile());
						sendAddressView.setText(jdInfo.getSenderAddress());
					}
		    		
	    	}
	   
	    }
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	// Back first closes an open drawer and otherwise finishes the activity; the key is
	    	// consumed in both cases.
	    	boolean res = true;
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	
	    		if(drawerLayout.isDrawerVisible(rightMenuView)){
	    			drawerLayout.closeDrawer(rightMenuView);
				} else {
					
					goBack();
				}
	    		return res;
	    	}else
	    	{
	    		return super.onKeyDown(keyCode, event);
	    	}
	    	
	    }
	    
	    
	    
	@Override
	public boolean onNetResult(NetEvent e) {
		// Remark updates are applied only to the matching order in currentOrders, so an order in
		// the hidden tab keeps its old flag and remark.
		if (e.code == 162) {
			if (e.response != null && e.response.success) {
				boolean res = false;
				VenderRemarkResponse noteResponse = (VenderRemarkResponse) e.response;
				long orderId = noteResponse.getOrderId();
				VenderRemarkInfo info = noteResponse.getVenderRemarkInfo();
				if (info != null && currentOrders != null && currentOrders.size() > 0) {
					for (OrderInfo o : currentOrders) {
						if (o.getOrderId() == orderId) {
							o.setFlag(info.getFlag() + "");
							o.setVenderRemarkInfo(info);
							res = true;
							break;
						}
					}
				}

				if(res && orderAdapter != null) {
					orderAdapter.notifyDataSetChanged();
				}

				
			}
		} else if (e.code == 150) {
			// Fills a logo only for the first item with the matching sku, and only when that
			// item's logo is empty; the fetched path is appended to a fixed image-host prefix.
			if (e.response != null && e.response.success) {
				boolean res = false;
				ItemLogoResponse response = (ItemLogoResponse) e.response;
				long orderId = response.getOrderId();
				OrderItem orderItem = response.getOrderItem();
				if (orderItem != null) {
					if (currentOrders != null && currentOrders.size() > 0) {
						for (OrderInfo o : currentOrders) {
							if (o.getOrderId() == orderId) {
								ArrayList<OrderItem> itemList = o.getItemInfoList();
								if (itemList != null && !itemList.isEmpty()) {
									long itemId = response.getSkuId();
									for (OrderItem item : itemList) {
										if (item != null && item.getSkuId() == itemId) {
											if(StringUtils2.isEmpty(item.getLogo())) {
												item.setLogo("https://img10.360buyimg.com/n4/" + orderItem.getLogo());
												res = true;
											}
											break;
										}
									}
								}
								break;
							}
						}
					}
				}
				if (res && orderAdapter != null) {
					orderAdapter.notifyDataSetChanged();
				}
			}
		} else if (e.code == 196) {
			// Same matching as the remark branch above, using the updated remark info from the
			// update response.
			if (e.response != null && e.response.success) {
				boolean res = false;
				RemarkUpdateResponse updateResponse = (RemarkUpdateResponse) e.response;
				long orderId = updateResponse.getOrderId();
				VenderRemarkInfo info = updateResponse.getVenderRemarkInfo();

				if (currentOrders != null && currentOrders.size() > 0) {
					for (OrderInfo o : currentOrders) {
						if (o.getOrderId() == orderId) {
							o.setFlag(info.getFlag() + "");
							o.setVenderRemarkInfo(info);
							res  = true;
							break;
						}
					}
				}


				if(res && orderAdapter != null) {
					orderAdapter.notifyDataSetChanged();
				}


			}

		} else if (156 == e.code) {
			// Progress is hidden on every code-156 event. Only an OrderCancelResponse advances the
			// batch; on success its order id is recorded and counted.
			hideProgress();
			// 更新单条数据
			if (e.response != null) {
				if (e.response instanceof OrderCancelResponse) {
					long orderID = ((OrderCancelResponse) e.response).getOrderId();
					if (e.response.success) {
						if (stockedOrderIds != null)
							stockedOrderIds.add(orderID);
						currentIndex++;
						successCount++;
						stockOutOrderAt(currentIndex);
					} else {
						// 失败更新UI
						String errMsg = "";
						// The row error prefers the response's r_zh_desc, then the event message,
						// then a default text; the batch advances before the row is marked.
						if (!StringUtils2.isEmpty(e.response.r_zh_desc)) {
							errMsg = e.response.r_zh_desc;
						} else if (!StringUtils2.isEmpty(e.message)) {
							errMsg = e.message;
						} else {
							errMsg = "出库失败，请稍后重试！";
						}
						currentIndex++;
						stockOutOrderAt(currentIndex);
						orderAdapter.setError(orderID, errMsg);
					}
				}
			}
		}

		// Every event is passed on to the base class, whose return value is used.
		return super.onNetResult(e);
	}
}
