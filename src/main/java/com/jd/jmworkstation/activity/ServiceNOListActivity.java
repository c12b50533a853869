package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.ServiceNOAdapter;
import com.jd.jmworkstation.common.manager.ServiceNOManager;
import com.jd.jmworkstation.util.AppConfig;
import com.jd.jmworkstation.util.EventTracker;
import com.jd.jmworkstation.util.ServiceNOHelper;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.ToastUtils;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf;
import com.jd.jmworkstation.net.response.NetResponse;
import com.jd.jmworkstation.net.response.ResponseKeys;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.view.materialrefresh.MaterialRefreshLayout;
import com.jd.view.materialrefresh.MaterialRefreshListener;

import java.util.List;
import java.util.Map;

/**
 * 服务号
 */
public class ServiceNOListActivity extends SystemBasicActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	private ListView listView;

	public MaterialRefreshLayout refreshLayout;
	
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
				if(isNetworkAvailable()){
					ServiceNOManager.getInstance().loadServiceNoList();
				}
			}
		});
		adapter = new ServiceNOAdapter(this, null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		ServiceNOManager.getInstance().loadServiceNoList();
	}

	@Override
	protected void onMessage(int what, Bundle data) {
		if (refreshLayout != null) {
			refreshLayout.finishRefresh();
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		ServiceNOManager.getInstance().loadServiceNoList();
	}

	@Override
	public boolean onDataResponse(Map<String, Object> data) {
		super.onDataResponse(data);
		finishRefresh();
		if(data != null){//网络交互结果
			NetResponse netResponse = (NetResponse) data.get(ResponseKeys.KEY_RESPONSE);
			   if(netResponse.protocol.getType() == 3002){//固定为协议接口
			       switch(netResponse.cmd){
			         case 1001:
			        	 if(netResponse.body != null && netResponse.body instanceof ServiceNoBuf.ServiceNoResp){
			        		ServiceNoBuf.ServiceNoResp serviceNoResp = (ServiceNoBuf.ServiceNoResp)netResponse.body;
			        		int respCode = serviceNoResp.getCode();
			        		if(respCode == 1){
			        			serviceNoList = (List<ProtocolServiceNo>) data.get("data");
				                loadServiceNoData();
			        		}else{
			        			String desc = serviceNoResp.getDesc();
			        			showLoadError(desc);
			        		}
			        	 }
			        	 break;
				default:
					showLoadError(netResponse.desc);
			     }
		}
	    }
		return super.onDataResponse(data);
	}
	
	private void showLoadError(String error){
		loadServiceNoData();
		if(!StringUtil.isEmpty(error)){
			 ToastUtils.show(this, error);
		   }else{
			 ToastUtils.show(this, "获取服务号列表失败");
		   }
	}
	
	@Override
	public void finishRefresh() {
		if (refreshLayout != null) {
			refreshLayout.finishRefresh();
		}
	}

	@Override
	public void onResume() {
		updateUnreadBadge();
		super.onResume();
		ServiceNOManager.getInstance().loadServiceNoList();
	}

	@Override
	public void onPause() {
		updateUnreadBadge();
		super.onPause();
	}

	private void updateUnreadBadge(){
		AppConfig.clearBadgeCount(this, 2);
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

		if (position >= 0 && position < list.size()) {
			ProtocolServiceNo sno = list.get(position);
			EventTracker.onEvent(Integer.valueOf(sno.id + 800000));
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
				
				if(msg.arg1 > 0){
					AppConfig.setBadgeCount(ServiceNOListActivity.this, 2, msg.arg1);
				}
				
				hideProgress();
			}
		}
	};
	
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
			
			handler.sendMessage(msg);
		}
	};
	
	private void loadServiceNoData(){
		new Thread(loadDataRunnable).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ServiceNOManager.getInstance().loadServiceNoList();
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
