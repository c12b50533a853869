/*
 * Shows the list of service numbers. The list is requested from AuthorityManager on init, resume,
 * pull-to-refresh and any returned activity, and the reply arrives in onNetResponse. A type-3002
 * reply with transport code 1001 and a ServiceNoResp of code 1 replaces serviceNoList. A worker
 * thread then fills unread counts into that list and sums them. The handler on the main thread
 * gives the list to the adapter, updates the unread badge and hides progress. Tapping an item
 * opens the chat for operable or followed numbers and the detail page otherwise.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.ServiceNOAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.ServiceNOHelper;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.view.materialrefresh.MaterialRefreshLayout;
import com.jd.view.materialrefresh.MaterialRefreshListener;
import com.meltatix.utils.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 服务号
 */
public class ServiceNOListActivity extends SystemBasicActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	private ListView listView;

	/**
	 * Set only after the first pull on the material layout, so finishing a refresh before any pull
	 * does nothing.
	 */
	public MaterialRefreshLayout refreshLayout;
	
	/**
	 * Written on the main thread by onNetResponse and read by the worker thread in
	 * loadDataRunnable.
	 */
	private List<ProtocolServiceNo> serviceNoList;

	private ServiceNOAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.service_no_list;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initView() {
		((TextView)findViewById(R.id.toptext)).setText(R.string.menu_service);

		listView = (ListView)findViewById(R.id.prlsit);
		MaterialRefreshLayout materialRefreshLayout = (MaterialRefreshLayout)findViewById(R.id.mRefresh);
		materialRefreshLayout.setIsOverLay(true);
		materialRefreshLayout.setWaveShow(true);
		materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				refreshLayout = materialRefreshLayout;
				// No request is sent while offline.
				if(CommonUtils.isNetworkAvailable(ServiceNOListActivity.this)){
					AuthorityManager.getInstance().requestServiceNoList();
				}
			}
		});
		// Starts with no data until the first load completes.
		adapter = new ServiceNOAdapter(this, null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		AuthorityManager.getInstance().requestServiceNoList();
	}

	@Override
	protected void onMessage(int what, Bundle data) {
		// Any registered message ends the pull animation.
		if (refreshLayout != null) {
			refreshLayout.finishRefresh();
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		AuthorityManager.getInstance().requestServiceNoList();
	}

	@Override
	public boolean onNetResponse(Map<String, Object> data) {
		super.onNetResponse(data);
		// Ends the pull animation before parsing, so failed replies stop it too.
		finishRefresh();
		if(data != null){//网络交互结果
			NetResponse netResponse = (NetResponse) data.get(NetConstants.RESPONSE_KEY);
			   // Only replies of request type 3002 are handled here; others pass straight to the
			   // superclass.
			   if(netResponse.request.getType() == 3002){//固定为协议接口
			       switch(netResponse.code){
			         case 1001:
			        	 // A 1001 reply whose data is not a ServiceNoResp changes nothing beyond
			        	 // ending the refresh.
			        	 if(netResponse.data != null && netResponse.data instanceof ServiceNoBuf.ServiceNoResp){
			        		ServiceNoBuf.ServiceNoResp serviceNoResp = (ServiceNoBuf.ServiceNoResp)netResponse.data;
			        		int respCode = serviceNoResp.getCode();
			        		// Code 1 means success; any other code shows the reply's description,
			        		// or the default text if empty.
			        		if(respCode == 1){
			        			serviceNoList = serviceNoResp.getServiceNosList();
				                loadServiceNoData();
			        		}else{
			        			String desc = serviceNoResp.getDesc();
			        			showLoadError(desc);
			        		}
			        	 }
			        	 break;
				default:
					showLoadError(netResponse.msg);
			     }
		}
	    }
		return super.onNetResponse(data);
	}
	
	private void showLoadError(String error){
		// Reloads with the current list, still the previous one on failure, so the screen and
		// badge stay consistent.
		loadServiceNoData();
		if(!TextUtils.isEmpty(error)){
			 ToastUtil.show(this, error);
		   }else{
			 ToastUtil.show(this, "获取服务号列表失败");
		   }
	}
	
	public void finishRefresh() {
		if (refreshLayout != null) {
			refreshLayout.finishRefresh();
		}
	}

	@Override
	public void onResume() {
		// Called with 2 and 0 here; the handler later sends the summed unread total with the same
		// 2.
		updateUnreadBadge();
		super.onResume();
		AuthorityManager.getInstance().requestServiceNoList();
	}

	@Override
	public void onPause() {
		updateUnreadBadge();
		super.onPause();
	}

	private void updateUnreadBadge(){
		AppUtils.updateUnreadCount(this, 2, 0);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<ProtocolServiceNo> list = adapter.getData();

		if (list == null || list.isEmpty()) {
			return;
		}

		// Guards against positions outside the adapter's current data.
		if (position >= 0 && position < list.size()) {
			ProtocolServiceNo sno = list.get(position);
			// The event id is offset from the service number id; for example id 15 logs 800015.
			Analytics.logEvent(sno.id + 800000);
			if (sno.operable) {
				// 默认进入会话页面
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable("sno", sno);
				intent.putExtras(b);
				intent.setClass(this, ServiceNOSessionActivity.class);
				this.startActivity(intent);
			} else {
				if (sno.checked) {
					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putSerializable("sno", sno);
					intent.putExtras(b);
					intent.setClass(this, ServiceNOSessionActivity.class);
					this.startActivity(intent);
				} else {
					// 未关注的服务号进入详情页
					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putSerializable("sno", sno);
					b.putInt("id", sno.id);
					intent.putExtras(b);
					intent.setClass(this, ServiceNODetailActivity.class);
					// Request code 0 comes back to onActivityResult, where result code 1 opens the
					// chat.
					startActivityForResult(intent, 0);
				}
			}
		}
	}

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(1 == msg.what){
				adapter.setData(serviceNoList);//页面数据准备完毕时再更新UI
				
				// Only a positive total is sent, so zero leaves the value written by
				// updateUnreadBadge.
				if(msg.arg1 > 0){
					AppUtils.updateUnreadCount(ServiceNOListActivity.this, 2, msg.arg1);
				}
				
				hideProgress();
			}
		}
	};
	
	/**
	 * Runs on a background thread. After loadUnreadCounts fills each item, their unread fields are
	 * summed; for example 2, 0 and 5 give 7.
	 */
	private Runnable loadDataRunnable = new Runnable() {
		@Override
		public void run() {
			int totalUnreadCount = 0;
			if(serviceNoList != null){
				//加载服务号未读消息个数
				ServiceNOHelper.loadUnreadCounts(serviceNoList);
				for (ProtocolServiceNo sno : serviceNoList) {
					totalUnreadCount = totalUnreadCount + sno.unread;
				}
			}
			
			Message msg = Message.obtain();
			msg.what = 1;
			msg.arg1 = totalUnreadCount;
			
			// The total goes to the main-thread handler in arg1, and the list is taken from the
			// field there.
			handler.sendMessage(msg);
		}
	};
	
	private void loadServiceNoData(){
		new Thread(loadDataRunnable).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list is re-requested whatever the result, so follow changes made on the detail page
		// show up.
		AuthorityManager.getInstance().requestServiceNoList();
		if (requestCode == 0 && resultCode == 1) {
			// 在客户端关注服务号后直接取详情并选择了聊天按钮
			ProtocolServiceNo sno = (ProtocolServiceNo) data.getSerializableExtra("sno");
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putSerializable("sno", sno);
			intent.putExtras(b);
			intent.setClass(this, ServiceNOSessionActivity.class);
			this.startActivity(intent);
		}
	}
}
