/*
 * Shows an order's consignee, items and carrier choice, and submits the order for stock-out.
 * initData reads the order from the intent and wires the views. It asks LogisticsManager for the
 * carrier list when none is cached, fills the screen through handleMessage(7), and requests
 * missing item logos. The carrier drawer, scan result and sender-info screen update the shared
 * fields logisticsId and waybill. The send button validates, then either calls submitStockOut or,
 * for logistics id 2087, starts a plugin intent carrying an OrderJDInfo; replies arrive through
 * onNetResponse event codes and handleMessage codes 8, 10 and 11.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.adapter.ItemListAdapter;
import com.jd.jmworkstation.adapter.LogisticsAdapter;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.core.api.response.ItemLogoResponse;
import com.jd.jmworkstation.core.api.response.LogisticsListResponse;
import com.jd.jmworkstation.core.api.response.OrderCancelResponse;
import com.jd.jmworkstation.core.api.response.OrderResponse;
import com.jd.jmworkstation.core.api.response.PluginResponse;
import com.jd.jmworkstation.data.db.DbCache;
import com.jd.jmworkstation.data.db.entity.Logistics;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.OrderItem;
import com.jd.jmworkstation.data.db.entity.OrderJDInfo;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.meltatix.utils.PreferenceUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.meltatix.application.AppActivityManager;
import com.obdanor.scan.JmScanActivity;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.ConfirmDialog;
import com.jd.jmworkstation.view.ScrollableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：快速发货订单详情页
 * 包含订单详情以及提交订单出库需要的所有信息
 */
public class OrderStockOutActivity extends OrderBasicActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener{
	/**
	 * Serialized OrderInfo from the intent; handleMessage(7) and submitWithPlugin read it
	 * directly, so the screen expects the intent to carry it.
	 */
	private OrderInfo order;
	/**
	 * -1 when the intent has no "order_id"; also matched against OrderCancelResponse ids in event
	 * 156 and stored with the new status on success.
	 */
	private long orderId;
	private ScrollableListView itemListView;
	private ItemListAdapter itemAdapter;
	private TextView fullNameView, mobileView, phoneView, fullAddressView,
		logisticsNameView;
	private View backButton;
	private DrawerLayout drawerLayout;
	private ListView logisticsListView;
	private LogisticsAdapter logisticsAdapter;
	
	/**
	 * Current drawer contents, set only by updateLogisticsList; getLogisticsName and the
	 * first-entry fallback of resolveLogisticsId read it.
	 */
	private List<Logistics> logisticsList;
	/**
	 * Chosen carrier id, written by fillConsigneeInfo, resolveLogisticsId and onItemClick; the
	 * value 2087 shows the sender section, lets the waybill be empty and routes submission through
	 * submitWithPlugin.
	 */
	private String logisticsId;
	/**
	 * Value of "open_from"; 2 makes a successful stock-out call setResult(RESULT_OK) before
	 * finishing.
	 */
	private int openFrom;
	
	private EditText logisticsNoEdit;
	private TextView logisticsNoTagView;
	private Button sendButton;
	/**
	 * Filled from the order in fillConsigneeInfo, then overwritten from the edit box in
	 * validateSubmit before it is sent and saved.
	 */
	private String waybill;
	private View logisticsNoScanView;
	private Button scanButton;
	private Button consigneeDetailButton;
	private View rightMenuView;
	private View jdInfoLayout;
	private TextView senderNameView,senderPhoneView,senderAddressView;
	/**
	 * Sender data parsed from the DbCache entry "order_jd_send_info", with its customer code taken
	 * from "order_trade_info".
	 */
	private OrderJDInfo jdInfo;
	
	/**
	 * 物流选择模式：0 默认，1 手动选择
	 */
	private final int modeDefault=0;
	private final int modeSelected=1;
	/**
	 * 是否隐藏联系人信息
	 */
	private boolean maskContactInfo = true;
	@Override
	public int getLayoutId() {
		return R.layout.activity_order_stock_out;
	}
	@Override
	public void initData(){
		
		super.initData();
		//获取订单ID及物流ID
		Intent intent = getIntent();
		orderId = intent.getLongExtra("order_id",-1);
		order=(OrderInfo)intent.getSerializableExtra("OrderInfo");
		openFrom = intent.getIntExtra("open_from", 0);
		loadPluginParams(intent);
		backButton=findViewById(R.id.backBtn);
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
		TextView tv=(TextView) findViewById(R.id.toptext);
		tv.setText("快捷发货");
		
		
		logisticsNoScanView=findViewById(R.id.logistics_no_scan);
		logisticsNoScanView.setOnClickListener(this);
		scanButton=(Button) findViewById(R.id.scanBtn);
		scanButton.setOnClickListener(this);
		jdInfoLayout=findViewById(R.id.jd_info_layout);
		jdInfoLayout.setOnClickListener(this);
		senderNameView=(TextView) findViewById(R.id.sendNameValue);
		senderPhoneView=(TextView) findViewById(R.id.sendPhoneValue);
		senderAddressView=(TextView) findViewById(R.id.sendAddressValue);
		fullNameView = (TextView) findViewById(R.id.fullname);
		mobileView = (TextView)findViewById(R.id.mobile);
		phoneView = (TextView)findViewById(R.id.phone);
		fullAddressView = (TextView)findViewById(R.id.full_address);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		logisticsNoEdit=(EditText) findViewById(R.id.logistics_no);
		logisticsNoTagView=(TextView) findViewById(R.id.logistics_no_tag);
		sendButton=(Button) findViewById(R.id.send);
		sendButton.setOnClickListener(this);
		logisticsNameView=(TextView) findViewById(R.id.logistics_name);
		logisticsNameView.setOnClickListener(this);
		// The watcher reads logisticsId, not the text, so callers must set logisticsId before
		// setText; onItemClick does so, e.g. choosing id 2087 then setting its name shows the
		// sender section.
		logisticsNameView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if("2087".equals(logisticsId)){
					updateJdInfoVisibility(true);
				}else{
					updateJdInfoVisibility(false);
				}
			}
		});
		//跳转至快捷发货后，要对发件人信息初始化是否显示
		updateJdInfoVisibility(false);
		rightMenuView=findViewById(R.id.right_menu);
		logisticsListView=(ListView) findViewById(R.id.logistics_list);
		logisticsAdapter = new LogisticsAdapter(this);
		logisticsListView.setAdapter(logisticsAdapter);
		logisticsListView.setOnItemClickListener(this);
		// The list is requested only when nothing is cached. Otherwise the cached list is
		// shown once the order data has been filled in.
		List<Logistics> cached = LogisticsManager.getInstance().getCachedLogistics();
		if(cached==null || cached.isEmpty()){
			LogisticsManager.getInstance().requestLogisticsList(pluginToken,pluginAppKey , pluginSecret);
		}
		consigneeDetailButton=(Button) findViewById(R.id.consignee_detail);
		consigneeDetailButton.setOnClickListener(this);
		//show order data
		handleMessage(7, null);
		if(cached!=null && !cached.isEmpty()){
			// The carrier name is only shown here if fillConsigneeInfo put a waybill into the edit
			// box.
			updateLogisticsList(false, null);
		}
		requestSkuDetails();
	}
	
	/**
	 * For each item with an empty logo and a nonzero sku id, sends one queryItemDetail request
	 * tagged with orderId; each reply arrives as event 150, which fills that item's logo. Items
	 * sharing a sku id each send a request.
	 */
	public void requestSkuDetails(){
		if(order==null){
			return;
		}
		ArrayList<OrderItem> items = order.getItemInfoList();
		if(items==null){
			return;
		}
		for (OrderItem item : items) {
			String logo = item.getLogo();
			if(StringUtils2.isEmpty(logo)){
				long skuId = 0;
				if(item!=null){
					skuId = item.getSkuId();
				}
				if(skuId!=0){
					//需要获取SKU图标
					LogisticsManager.getInstance().queryItemDetail(pluginToken,pluginAppKey , pluginSecret,skuId,orderId);
				}
			}
		}
	}
	
	/**
	 * @param load 为true时直接使用logisticsData
	 * @param logisticsData 物流列表，load为false时从缓存获取物流列表
	 */
	private void updateLogisticsList(boolean load,List<Logistics> logisticsData){
		if(load){
			logisticsList=logisticsData;
		}else{
			//先读取缓存
			List<Logistics> cached = LogisticsManager.getInstance().getCachedLogistics();
			if(cached==null || cached.isEmpty()){
				return;
			}
			//判断该单是不是京东单
			if(LogisticsManager.getInstance().isJdOrder(order)){
				logisticsList=new ArrayList<Logistics>();
				//京东的运单，只取京东的
				Logistics selected = LogisticsManager.getInstance().getSelectedLogistics();
				if(selected!=null){
					logisticsList.add(selected);
				}
			}else{
				//非京东单，需要获取符合过滤条件的物流列表。
				if(order==null || order.getPayType()==null){
					// Returning here leaves both logisticsList and the adapter as they were.
					return;
				}
				boolean onlyAppPay = false;
				if(order!=null && order.getPayType()!=null){
        			// A pay type starting with "1", e.g. "1-x", selects
        			// filterLogisticsByPay(true); any other value shows the whole cached list.
        			onlyAppPay = order.getPayType().startsWith("1");
            	}
				if(onlyAppPay){
					List<Logistics> filtered = LogisticsManager.getInstance().filterLogisticsByPay(onlyAppPay);					
					logisticsList=filtered;
				}else{
					logisticsList=cached;
				}
			}
		}
		logisticsAdapter.setData(logisticsList);
		// The name is refreshed only when a waybill is present; getLogisticsName gives "--" if
		// logisticsId is not in the new list.
		if(!TextUtils.isEmpty(logisticsNoEdit.getText().toString())){
			String logisticName=getLogisticsName(logisticsList);
			logisticsNameView.setText(logisticName);
		}
	}
	
	private void fillConsigneeInfo(){

		// "--" stays for every field when the order or its consignee info is null.
		String fullname = "--";
		String mobile = "--";
		String phone = "--";
		String fullAddress = "--";
    	if(order != null && order.getConsigneeInfo() != null){
    		fullname = order.getConsigneeInfo().getFullname();
    		mobile = order.getConsigneeInfo().getMobile();
    		phone = order.getConsigneeInfo().getTelephone();
    		fullAddress = order.getConsigneeInfo().getFullAddress();
    	}
    	// 优先使用订单信息中的物流id和运单号
    	//获取订单信息的顺序为logisticsid,logisticscomanyinfo.logisticsid,locallogistic.logisticid
    	if(order!=null && !TextUtils.isEmpty(order.getLogisticsId())){
    		logisticsId = order.getLogisticsId();
    	}else if(order!=null && order.getLogisticsComanyInfo() != null && !TextUtils.isEmpty(order.getLogisticsComanyInfo().getLogisticsId())){
    		logisticsId = order.getLogisticsComanyInfo().getLogisticsId();
    	}else if(order!=null && order.getLocalLogisticsComanyInfo()!=null && !TextUtils.isEmpty(order.getLocalLogisticsComanyInfo().getLocalLogisticsId())){
    		logisticsId = order.getLocalLogisticsComanyInfo().getLocalLogisticsId();
    	}
    	// The order's waybill wins; the local waybill is used when it is non-null, even if empty.
    	if(order!=null && !TextUtils.isEmpty(order.getWaybill())){
    		waybill = order.getWaybill();
    	}else if(order!=null && order.getLocalLogisticsComanyInfo()!=null 
    			&& order.getLocalLogisticsComanyInfo().getLocalWaybill()!=null){
    		waybill = order.getLocalLogisticsComanyInfo().getLocalWaybill();
    	}
    	// Masking is chosen on each call, so a refill after consignee_detail shows the full
    	// numbers.
    	if(maskContactInfo){
    		mobileView.setText(StringUtils2.mask(mobile));
    		phoneView.setText(StringUtils2.mask(phone));
    	}else{
    		mobileView.setText(mobile);
    		phoneView.setText(phone);
    	}
    	fullNameView.setText(fullname);
    	fullAddressView.setText(fullAddress);
    	// An empty waybill leaves the edit box untouched, so a scanned or typed value survives a
    	// refill.
    	if(!TextUtils.isEmpty(waybill)){
    		logisticsNoEdit.setText(waybill);
    	}
    	// Without an order logistics id, this call picks one with its own order: company
    	// info, then local info, then the last saved choice, then the first list entry.
    	if(order==null || TextUtils.isEmpty(order.getLogisticsId())){
    		// On the first call from initData, logisticsList is still null, so the first-entry
    		// fallback cannot apply yet and logisticsId may stay empty.
    		logisticsId=resolveLogisticsId(order);
    	}
		LogisticsManager.getInstance().setMode(1);
	}

	@Override
	protected void onLoadingChanged(int loadingCount2) {
		super.onLoadingChanged(loadingCount2);
		
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open carrier drawer first instead of leaving the screen.
		if(drawerLayout.isDrawerVisible(rightMenuView)){
			drawerLayout.closeDrawer(rightMenuView);
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.backBtn){
			goBack();
		}else if(v.getId()==R.id.logistics_name){
			if(!drawerLayout.isDrawerVisible(rightMenuView)){
				// The toast warns of an empty list, but the drawer still opens.
				if(logisticsList==null || logisticsList.isEmpty()){
					ToastUtil.show(this, R.string.no_net_tip);
				}
				drawerLayout.openDrawer(rightMenuView);
			}else{
				drawerLayout.closeDrawer(rightMenuView);
			}
			
			Analytics.logEvent(pageId,"900009");
		}else if(v.getId()==R.id.send){
			Analytics.logEvent(642101);
			Analytics.logEvent(pageId,"900011");
			// When validation passes with every item checked, submission happens here; otherwise
			// validateSubmit opens the confirm dialog, whose positive button takes the same
			// branch.
			if(validateSubmit()){
				//只作为快捷发货的判断依据。
				if("2087".equals(logisticsId)){
					submitWithPlugin();
				}else{
					submitOutStock();
				}
			}
		}else if(v.getId()==R.id.logistics_no_scan||v.getId()==R.id.scanBtn){
			//扫一扫
			Intent intentScan = new Intent(this, JmScanActivity.class);
			intentScan.putExtra("from", "order_express");
			// Request code 0 sends the scan result to the first branch of onActivityResult.
			startActivityForResult(intentScan, 0);
			Analytics.logEvent(500001);
			Analytics.logEvent(pageId,"900010");
		}else if(v.getId()==R.id.consignee_detail){
			//显示完整电话
			maskContactInfo=false;
			//查看明文
			fillConsigneeInfo();
			Analytics.logEvent(pageId,"900008");
		}else if(v.getId()==R.id.jd_info_layout){
			openJdInfoSetting();
		}
	}
	
	/**
	 * 提交订单前判断物流
     */
	private boolean validateSubmit(){
		// "--" is the placeholder getLogisticsName returns when no carrier matches, so it counts
		// as no choice.
		String logsticsName=logisticsNameView.getText().toString();
		if(TextUtils.isEmpty(logsticsName) || "--".equals(logsticsName)){
			ToastUtil.show(this, "请选择快递公司");
			return false;
		}
		// waybill is refreshed from the box before the later checks, even when they fail.
		waybill=logisticsNoEdit.getText().toString();
		//调用插件，可以不填写运单号
		if(!"2087".equals(logisticsId) && TextUtils.isEmpty(waybill)){
			ToastUtil.show(this, "请填写运单号");
			return false;
		}
		if(!isAllItemsChecked()){
			showUncheckedDialog();
			return false;
		}
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Scan result: the "result" extra replaces the waybill box; a null intent leaves it as is.
		if(requestCode==0){
			if(data!=null){
				String res=data.getStringExtra("result");
				logisticsNoEdit.setText(res);
				
			}
		}else if(1==requestCode){
			//从发件人信息返回需要刷新
			String saveObj = DbCache.get("order_jd_send_info");
			String tardeInfo=DbCache.get("order_trade_info");
			if(TextUtils.isEmpty(saveObj)){
				senderNameView.setText("");
				senderPhoneView.setText("");
				senderAddressView.setText("");
			}else{
				jdInfo=new OrderJDInfo(saveObj);
				jdInfo.setCustomerCode(tardeInfo);
				senderNameView.setText(jdInfo.getSenderName());
				senderPhoneView.setText(jdInfo.getSenderMobile());
				senderAddressView.setText(jdInfo.getSenderAddress());
			}
		}
	}

	@Override
	protected void handleMessage(int what, Bundle data) {
		switch(what){
			case 7:
				// Fills consignee and carrier state first, then binds the item list from the
				// order.
				fillConsigneeInfo();
				itemListView=(ScrollableListView) findViewById(R.id.item_list);
				itemAdapter = new ItemListAdapter(this, order.getItemInfoList());
				itemListView.setAdapter(itemAdapter);
				hideLoading();
				break;
			case 8:
				String errorMsg = data.getString(BundleKeys.ERROR_MESSAGE);
            	// The error toast appears only while this screen is the top activity, but loading
            	// is hidden either way.
            	if(AppActivityManager.getInstance().getTopActivity() instanceof OrderStockOutActivity){
            		if(!TextUtils.isEmpty(errorMsg)){
            			ToastUtil.show(this, errorMsg);
            		}else{
            			ToastUtil.show(this, R.string.load_error);
            		}
            	}
				hideLoading();
				break;
			case 10:
				hideLoading();
				if(data!=null){
					boolean success = data.getBoolean(BundleKeys.KEY_SUCCESS);
					if(success){
						// Updates the local order record with the carrier and the waybill captured
						// in validateSubmit.
						DbCache.updateOrderStatus(orderId, logisticsId, waybill,"WAIT_GOODS_RECEIVE_CONFIRM");
						String successMessage="出库成功";
						ToastUtil.show(this, successMessage);
	               		// Saves the order id in preferences on success.
	               		PreferenceUtils.putString(this, BundleKeys.KEY_ORDER_ID, orderId+"");
	               		if(2==openFrom){
	             			setResult(RESULT_OK);
	             			finish();
	             		}else{
	             			finish();
	             		}
	             	}else{
	             		String errorMessage = data.getString(BundleKeys.ERROR_MESSAGE);
	             		if(!TextUtils.isEmpty(errorMessage)){
	             			ToastUtil.show(this, errorMessage);
	             		}else{
	             			ToastUtil.show(this, "出库失败，请稍后重试！");
	             		}
	             	}
				}
				break;
			case 11:
				if(data!=null){
					String errorMessage = data.getString(BundleKeys.ERROR_MESSAGE);
					if(!TextUtils.isEmpty(errorMessage)){
						ToastUtil.show(this, errorMessage);
					}else{
						ToastUtil.show(this, "出库失败，请稍后重试！");
					}
				}
				break;
		}
	}
	
	@Override
	protected void registerListeners(){
		// Registers the same four message codes handleMessage switches on.
		App.getInstance().register(this, 7, 10, 11, 8);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The carrier id is read from the tapped row's tag under R.id.logistics_icon.
		logisticsId=(String) view.getTag(R.id.logistics_icon);
		//记住选择的物流
		PreferenceUtils.putString(this, "selected_logistics_id", logisticsId);
		logisticsAdapter.setSelectedId(logisticsId);
		String logisticsName=getLogisticsName(logisticsList);
		// The waybill is cleared only when the name really changes; tapping the current carrier
		// keeps it.
		if(logisticsName!=null && !logisticsName.equals(logisticsNameView.getText().toString())){
			logisticsNameView.setText(logisticsName);
			//点击选择新的物流，运单号要被清空
			logisticsNoEdit.setText("");
		}
		drawerLayout.closeDrawer(rightMenuView);
	}

	/**
	 * 获取物流名称
	 */
	private String getLogisticsName(List<Logistics> logisticsList2) {
		// Linear scan that returns the first name whose id equals logisticsId; e.g. ids ["a","b"]
		// with logisticsId "b" give b's name. A null list or no match gives "--", which
		// validateSubmit rejects.
		if(logisticsList2!=null){
			for(Logistics logistics:logisticsList2){
				String desc=logistics.getLogisticsId();
				if(desc!=null){
					if(desc.equals(this.logisticsId)){
						return logistics.getLogisticsName();
					}
				}
			}
			return "--";
		}else{
			return "--";
		}
	}

	/**
	 * 获取物流ID：优先取订单中的物流公司信息，其次取上次选择的物流，
	 * 都为空时取物流列表中的第一个
	 */
	private String resolveLogisticsId(OrderInfo order){
    	// Skips order.getLogisticsId, since fillConsigneeInfo calls this only when it is empty; it
    	// writes logisticsId and returns it. E.g. no company info, no local info and no saved
    	// choice give the id of logisticsList's first entry.
    	if(order!=null && order.getLogisticsComanyInfo()!=null
	    		&& !TextUtils.isEmpty(order.getLogisticsComanyInfo().getLogisticsId())){
	    		logisticsId = order.getLogisticsComanyInfo().getLogisticsId();
    	}else if(order!=null && order.getLocalLogisticsComanyInfo()!=null
    			&& !TextUtils.isEmpty(order.getLocalLogisticsComanyInfo().getLocalLogisticsId())){
    		logisticsId = order.getLocalLogisticsComanyInfo().getLocalLogisticsId();
    	}else{
    		logisticsId = PreferenceUtils.getString(this, "selected_logistics_id");
    	}
    	if(TextUtils.isEmpty(logisticsId)){
    		if(logisticsList!=null && !logisticsList.isEmpty())
    		{
    			Logistics log=logisticsList.get(0);
    			if(log!=null)
    			{
					logisticsId= log.getLogisticsId();
    			}
			}
		}
    	return logisticsId;
    }
	
	private void submitOutStock(){
		// Loading is shown before the request; handleMessage case 10 and event 156 hide it.
		showLoading(0);
		LogisticsManager.getInstance().submitStockOut(pluginToken,pluginAppKey , pluginSecret, orderId, logisticsId, waybill);
	}
	/**
	 * 是否所有商品都被勾选
	 */
	private boolean isAllItemsChecked(){
		// Null items are skipped, and an empty or null list counts as fully checked; the first
		// unchecked item returns false.
		boolean allchked = false;
		List<OrderItem> list = itemAdapter.getItems();
		if (list!=null && list.size()>0) {
			//先判断是否所有的商品都被选中
			for (int i = 0; i < list.size(); i++) {
				OrderItem item = list.get(i);
				if (item!=null) {
					if (!item.isChecked()) {
						return allchked;
					}
				}
			}
			return true;
		}
		return true;
	}
	
	/**
	 * 商品没有正常勾选时弹出提示
	 */
	private void showUncheckedDialog(){
		final ConfirmDialog dialog=new ConfirmDialog(this);
		dialog.setTitle(getString(R.string.dialog_title01));
		dialog.setMessage("你没有勾选全部商品，请你确认是否发货？");
		dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
		// Confirming repeats the 2087 check from onClick, so both submit paths stay reachable.
		dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				//只作为快捷发货的判断依据。
				if("2087".equals(logisticsId)){
					submitWithPlugin();
				}else{
					submitOutStock();
				}
                dialog.dismiss();
            }
        });
	}
	
	/**
	 * 根据物流信息更新发件人信息展示是否显示
	 */
	private void updateJdInfoVisibility(boolean show){
		if(show){
			jdInfoLayout.setVisibility(View.VISIBLE);
			//从数据库中更新发件人信息
			String saveObj = DbCache.get("order_jd_send_info");
			String tardeInfo=DbCache.get("order_trade_info");
			// Both cache entries are required; if either is empty, the views are cleared and the
			// sender screen opens, returning through request code 1.
			if(TextUtils.isEmpty(saveObj) || TextUtils.isEmpty(tardeInfo)){
				senderNameView.setText("");
				senderPhoneView.setText("");
				senderAddressView.setText("");
				openJdInfoSetting();
			}else{
				jdInfo=new OrderJDInfo(saveObj);
				jdInfo.setCustomerCode(tardeInfo);
				senderNameView.setText(jdInfo.getSenderName());
				senderPhoneView.setText(jdInfo.getSenderMobile());
				senderAddressView.setText(jdInfo.getSenderAddress());
			}
		}else{
			jdInfoLayout.setVisibility(View.GONE);
		}
	}
	
	private void submitWithPlugin(){
		Intent intent;
		// An empty waybill box selects the no-waybill action; otherwise the waybill goes in as an
		// extra.
		if(TextUtils.isEmpty(logisticsNoEdit.getText().toString())){
			intent=new Intent(IntentActions.ACTION_SEND_NO_WAYBILL);
		}else{
			intent=new Intent(IntentActions.ACTION_SEND_WITH_WAYBILL);
			intent.putExtra("waybill", logisticsNoEdit.getText().toString());
		}
		intent.putExtra("plugin_secret", pluginSecret);
		intent.putExtra("plugin_appkey", pluginAppKey);
		intent.putExtra("plugin_token", pluginToken);
		intent.putExtra("order_id", orderId);
		// Without saved sender info, nothing is sent; the sender screen opens instead.
		String saveObj = DbCache.get("order_jd_send_info");
		String tardeInfo=DbCache.get("order_trade_info");
		if(!TextUtils.isEmpty(saveObj)){
			OrderJDInfo jdInfo=new OrderJDInfo(saveObj);
			jdInfo.setSenderName(jdInfo.getSenderName());
			jdInfo.setSenderAddress(jdInfo.getSenderAddress());
			jdInfo.setSenderTel(jdInfo.getSenderMobile());
			jdInfo.setSenderMobile(jdInfo.getSenderMobile());
			if(!TextUtils.isEmpty(tardeInfo)){
				jdInfo.setCustomerCode(tardeInfo);
			}
			jdInfo.setOrderId(orderId+"");
			jdInfo.setThrORderId(orderId+"");
		
			if(order.getConsigneeInfo()!=null){
				jdInfo.setReceiveName(order.getConsigneeInfo().getFullname());
				jdInfo.setReceiveAddress(order.getConsigneeInfo().getFullAddress());
				jdInfo.setReceiveMobile(order.getConsigneeInfo().getMobile());
				jdInfo.setReceiveTel(order.getConsigneeInfo().getTelephone());
			}
			// Order total, package count "1", weight and volume "0" and collection value "1" are
			// sent as strings.
			jdInfo.setCollectionMoney(order.getOrderTotalPrice()+"");
			jdInfo.setPackageCount("1");
			jdInfo.setWeight("0");
			jdInfo.setVloumn("0");
			jdInfo.setCollectionValue("1");
			jdInfo.setPayType(order.getPayType());
			intent.putExtra("order_jd_info", jdInfo);
			// Loading is shown only after the plugin intent starts.
			startPlugin(intent);
			showLoading(0);
		}else{
			openJdInfoSetting();
		}
	}
	
	
	private void openJdInfoSetting(){
		Intent intent = new Intent(OrderStockOutActivity.this, OrderSetJdInfoActivity.class);
		// open_from 2 and request code 1 make onActivityResult reload the sender views on return.
		intent.putExtra("open_from", 2);
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.right_in, android.R.anim.fade_out);
	}
	
	@Override
	public boolean onNetResponse(NetEvent event) {
		// Event 208: only a PluginResponse with resultCode 1 is handled here. Success with
		// needsLogin queries carriers by the login pin; any other outcome requests the order's
		// logistics.
		if(event.code==208){
			if(event.response==null || !(event.response instanceof PluginResponse)){
				return super.onNetResponse(event);
			}
			PluginResponse pluginResponse=(PluginResponse) event.response;
			if(pluginResponse.resultCode!=1){
				return super.onNetResponse(event);
			}
			if(pluginResponse.success){
				if(pluginResponse.needsLogin()){
					LoginInfo info = AppUtils.getLoginInfo(this);
					LogisticsManager.getInstance().queryLogisticsByPin(info.getPin(),1);
				}else{
					LogisticsManager.getInstance().requestOrderLogistics(pluginToken,pluginAppKey , pluginSecret, order);
				}
			}else{
				LogisticsManager.getInstance().requestOrderLogistics(pluginToken,pluginAppKey , pluginSecret, order);
			}
		}else if(event.code==207){
			//返回订单物流编号处理
			if(event.response==null || !(event.response instanceof OrderResponse)){
				return super.onNetResponse(event);
			}
			OrderResponse orderResponse=(OrderResponse) event.response;
			if(orderResponse.resultCode!=1){
				return super.onNetResponse(event);
			}
			if(orderResponse.success){
				if(orderResponse.needsLogin()){
					LogisticsManager.getInstance().requestOrderLogistics(pluginToken,pluginAppKey , pluginSecret, order);
				}else{
					updateLogisticsList(false, null);
				}
			}else{
				LogisticsManager.getInstance().requestOrderLogistics(pluginToken,pluginAppKey , pluginSecret, order);
			}
		}else if(event.code==209){
			// Event 209: a failed, empty or wrong-typed reply falls back to the cached list; only
			// a resultCode 1 non-empty list is used directly.
			if(event.response==null || !event.response.success || !(event.response instanceof LogisticsListResponse)){
				updateLogisticsList(false, null);
			}else{
				LogisticsListResponse listResonse=(LogisticsListResponse) event.response;
				List<Logistics> list = listResonse.getLogisticsList();
				if(listResonse.getResultCode()!=1 ||list==null || list.size()==0){
					//物流数据异常，使用缓存列表
					updateLogisticsList(false, null);
				}else{
					updateLogisticsList(true, list);
				}
			}
		}else if(event.code==154){
			// Event 154: failure shows the no-network toast; success redraws the list from cache.
			if(event.response==null || !event.response.success){
				ToastUtil.show(OrderStockOutActivity.this, R.string.no_net_tip);
			}else{
				updateLogisticsList(false, null);
			}
		}else if(event.code==156){
			// Event 156 hides loading before checking the type, so a wrong-typed reply still ends
			// loading.
			hideLoading();
			if(event.response==null || !(event.response instanceof OrderCancelResponse)){
				return super.onNetResponse(event);
			}
			// Replies for other order ids are ignored. On failure, r_zh_desc takes priority over
			// event.message, then the default text.
			if(((OrderCancelResponse)event.response).getOrderId()==orderId){
				if(event.response.success){
					ToastUtil.show(this, "出库成功");
					finish();
	         	}else{
	         		if(StringUtils2.isEmpty(event.response.r_zh_desc)){
	         			if(StringUtils2.isEmpty(event.message)){
	         				ToastUtil.show(this, "出库失败，请稍后重试！");
	         			}else{
	         				ToastUtil.show(this, event.message);
	         			}
	         		}else{
		         		ToastUtil.show(this, event.response.r_zh_desc);
	         		}
	         	}
			}
		}else if(event.code==150){
			if(event.response!=null && event.response.success){
				ItemLogoResponse response=(ItemLogoResponse)event.response;
				// This local orderId is the response's id, shadowing the field, and is compared
				// with order.getOrderId().
				long orderId = response.getOrderId();
				OrderItem data = response.getOrderItem();
				if(data!=null && orderId!=0 && order!=null){
					if(orderId == order.getOrderId()){
						//更新URL
						ArrayList<OrderItem> items = order.getItemInfoList();
						if(items!=null && !items.isEmpty()){
							long skuId = response.getSkuId();
							// Only the first item with the matching sku id is updated, and only
							// when its logo is still empty.
							for (OrderItem item : items) {
								//依次判断skuid是否匹配
								if(item!=null && item.getSkuId()==skuId){
									//图标为空时补全地址
									if(StringUtils2.isEmpty(item.getLogo())){
										item.setLogo("https://img10.360buyimg.com/n4/"+data.getLogo());
									}
									break;
								}
							}
						}
						//索取成功，更新列表
						ItemListAdapter adapter = (ItemListAdapter) itemListView.getAdapter();
						if(adapter!=null){
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
		// Every branch that does not return early also passes the event to the base class.
		return super.onNetResponse(event);
	}
	
}
