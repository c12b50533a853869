/*
 * Shows the home screen, which has a four-column grid of plugin tiles under a web view header,
 * buttons to switch account and to scan a code, and a failed-login banner. Tiles come from
 * PluginHelper.getPluginList. The grid is reloaded when the plugin manager screen returns
 * RESULT_OK and when a type 6000 reply succeeds. Dragging a tile turns on edit mode; the next tile
 * tap or onResume turns it off, and the order at drag end is saved under the login pin. Network
 * replies reaching onNetResponse reset the title, log out, show the code-login notice or load a
 * URL into the header web view.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.PluginAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.dao.PluginDao;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.entity.PluginInfo;
import com.jd.jmworkstation.data.protocolbuf.LoginBuf;
import com.jd.jmworkstation.data.protocolbuf.NpPluginBuf;
import com.jd.jmworkstation.data.protocolbuf.ScanLoginBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.plugin.PluginHelper;
import com.jd.jmworkstation.plugin.PluginJsBridge;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.PluginWebView;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;
import com.meltatix.login.LoginModelManager;
import com.meltatix.login.view.AccountListActivity;
import com.meltatix.utils.PreferenceUtils;
import com.meltatix.utils.ResourceUtils;
import com.obdanor.scan.JmScanActivity;

import settings.store.SettingsStore;

import java.util.List;
import java.util.Map;

public class PluginActivity extends SystemBasicActivity implements OnItemDragListener{
	private PluginWebView webView;
	private PluginAdapter adapter;
	private View sysLayout;
	private View leftLayout;
	private TextView titleView;
	private View loginFailedView;
	private View qrLoginView;
	private String scanPlatform;
	private RecyclerView recyclerView;
	@Override
	public int getLayoutId() {
		return R.layout.plugin_main;
	}

	/**
	 * Order matters here: updateLoginState runs before the adapter exists, so it only toggles the
	 * banner and asks AuthorityManager to initialise plugins; the grid itself is filled from
	 * getPluginList(true) further down.
	 */
	@Override
	public void initView() {
		//开启硬件加速
		if (Build.VERSION.SDK_INT < 21) {
			// The window flag is set only below API 21; nothing is set on newer versions.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		// Writes true under the LogoutReceveMsg preference key every time the view is built.
		PreferenceUtils.putBoolean(App.getContext(), "LogoutReceveMsg", true);
		titleView = (TextView)findViewById(R.id.toptext);
		titleView.setText(getString(R.string.app_name));

		loginFailedView = findViewById(R.id.login_failed);
		loginFailedView.setVisibility(View.GONE);
		loginFailedView.setOnClickListener(this);

		qrLoginView = findViewById(R.id.qr_login_layout);
		qrLoginView.setVisibility(View.GONE);
		qrLoginView.setOnClickListener(this);

		//扫码按钮
		sysLayout = findViewById(R.id.ll_sys);
		sysLayout.setVisibility(View.VISIBLE);
		sysLayout.setOnClickListener(this);

		//账号切换按钮
		leftLayout = findViewById(R.id.layout_left);
		leftLayout.setVisibility(View.VISIBLE);
		leftLayout.setOnClickListener(this);


		//登录状态更新
		int state = LoginModelManager.getInstance().getLoginState();
		updateLoginState(state);

		// swipeRefreshLayout is not declared in this class; pulling down only asks
		// AuthorityManager to refresh, and hideProgress stops the spinner when a reply comes back.
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				AuthorityManager.getInstance().refreshPlugins();
			}
		});

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		recyclerView.setHasFixedSize(true);

		//自定义分割线
		DragItemDecoration decoration = new DragItemDecoration.Builder(this)
				.build();
		recyclerView.addItemDecoration(decoration);
		GridLayoutManager manager = new GridLayoutManager(this, 4);
		recyclerView.setLayoutManager(manager);
		adapter = new PluginAdapter(recyclerView,swipeRefreshLayout,null);
		adapter.getDraggableModule().setDragEnabled(true);
		adapter.getDraggableModule().setOnItemDragListener(this);
		// Added as the adapter header, the web view scrolls with the grid and sits above the
		// tiles.
		adapter.addHeaderView(createWebView());

		recyclerView.setAdapter(adapter);

		List<PluginInfo> l = PluginHelper.getPluginList(true);
		adapter.setList(l);

		// While in edit mode a tap only leaves edit mode. Otherwise the plugin type picks the
		// action: -1 opens the manager with request code 1001, which onActivityResult matches; -2
		// does nothing; any other type opens the plugin at its stored position.
		adapter.setOnItemClickListener((quickAdapter, view, position) -> {
				if(PluginActivity.this.adapter.isEditMode()){
					PluginActivity.this.adapter.setEditMode(false);
				}else{
					PluginInfo info= (PluginInfo) PluginActivity.this.adapter.getItem(position);
					int type = info.getPluginType();
					if(type == -1){
						//打开设置插件页面
						Intent intent = new Intent(PluginActivity.this.context, PluginManagerActivity.class);
						PluginActivity.this.startActivityForResult(intent,1001);
						//点击打开设置插件按钮,埋点统计
						Analytics.logEvent(getPageName(), "200011");
					}else if(type==-2){
						//啥也没有
					}else{
						PluginHelper.openPlugin(PluginActivity.this.context, info, info.getPluginPosition(), null);
						//点击插件按钮，电埋点统计
						Analytics.logEvent(getPageName(), "200000_" + info.getId());
					}
				}
		});
		// Only clicks on the delete view reach the child listener; removal changes the adapter
		// data, and this class writes the list to PluginDao only in onItemDragEnd.
		adapter.addChildClickViewIds(R.id.plugin_delete);
		adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
				int id = view.getId();
				switch (id){
					case R.id.plugin_delete:
						PluginActivity.this.adapter.remove(position);
						break;
					default:
						break;
				}
		});
	}


	/**
	 * Starting a drag enters edit mode, vibrates and greys the dragged tile.
	 */
	@Override
	public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
		adapter.setEditMode(true);
		ResourceUtils.vibrate(context);
		viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
	}

	@Override
	public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

	}

	/**
	 * Restores the tile look and saves adapter.getData() in its new order for the login pin; with
	 * no info or an empty pin the order stays in memory only.
	 */
	@Override
	public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
		viewHolder.itemView.setBackgroundResource(R.drawable.plugin_item_selector);
		viewHolder.itemView.setPressed(false);
		//保存数据库
		LoginInfo info = AppUtils.getLoginInfo(context);
		if (info != null && ! TextUtils.isEmpty(info.getPin())) {
			PluginDao.getInstance().savePlugins(info.getPin(), adapter.getData());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A stored theme of -1 is treated as 1; 1 selects the sky-blue backgrounds and any other
		// value the theme_jdred_selector ones.
		int theme = SettingsStore.getInt("theme");
		if(theme == -1){
			theme = 1;
		}
		if (theme == 1) {
			leftLayout.setBackgroundResource(R.drawable.theme_skyblue_selector);
			sysLayout.setBackgroundResource(R.drawable.theme_skyblue_selector);
		}else{
			leftLayout.setBackgroundResource(R.drawable.theme_jdred_selector);
			sysLayout.setBackgroundResource(R.drawable.theme_jdred_selector);
		}
		if(adapter!=null&&adapter.isEditMode()){
			adapter.setEditMode(false);
		}
		if(webView!=null){
			webView.onResume();
		}
	}

	//更新登录状态信息
	private void updateLoginState(int state){
		// -1 shows the failed-login banner; any other state hides it and reinitialises plugins.
		if(state == -1){
			loginFailedView.setVisibility(View.VISIBLE);
		}else{
			loginFailedView.setVisibility(View.GONE);
			//刷新权限接口，重新初始化插件
			AuthorityManager.getInstance().initPlugins();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the manager request with RESULT_OK reloads, and it uses getPluginList(false),
		// unlike the true used elsewhere.
		if(requestCode==1001){
			//如果修改了插件列表，重新初始化
			if(resultCode== Activity.RESULT_OK){
				//重新获取封装数据给adapter适配刷新
				List<PluginInfo> l = PluginHelper.getPluginList(false);
				adapter.setList(l);
			}
		}

	}

	/**
	 * Handles the account-switch and scan buttons; clicks from the banner views also arrive here
	 * and fall to the default branch.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.layout_left:
				//切换账号
				startActivity(new Intent(this, AccountListActivity.class));
				//切换账号，埋点统计
				Analytics.logEvent(getPageName(), "200002");
				break;
			case R.id.ll_sys:
				//扫描二维码点击次数
				Analytics.logEvent(500001);
				startActivity(new Intent(this, JmScanActivity.class));
				//扫描二维码,埋点统计
				Analytics.logEvent(getPageName(), "200004");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onMessage(int messageid, Bundle bundle) { }

	/**
	 * Always stops progress; the title is reset only when type is 1.
	 */
	private void resetTitle(int type){
		hideProgress();
		if(type==1){
			titleView.setText(getString(R.string.app_name));
		}
	}

	@Override
	protected void registerMessageTypes() {
		// Registers for message type 68; onMessage ignores every message.
		App.getInstance().register(this, 68);
	}

	/**
	 * Also stops the pull-to-refresh spinner, so every path that hides progress ends a refresh.
	 */
	@Override
	public void hideProgress() {
		super.hideProgress();
		if(swipeRefreshLayout!=null){
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected void onDestroy() {
		// The web view is released before the base class tears the activity down.
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * Dispatches on the request type. Successful 5100 and 5101 branches return false early, and
	 * 6001 requests with extra "3" return true; every other path ends in the base call at the
	 * bottom.
	 */
	@Override
	public boolean onNetResponse(Map<String, Object> msgmap) {
		super.onNetResponse(msgmap);
		if(msgmap!=null){
			NetResponse response=(NetResponse) msgmap.get(NetConstants.RESPONSE_KEY);
			int networkType=response.request.getType();
			// Reply codes 1000 and 1002 only reset the title; 1001 with a LoginResp either
			// restores the title and refreshes plugins (code 1) or shows any description and logs
			// out.
			if(networkType==1000){
				switch (response.code) {
					case 1000:
					case 1002:
						resetTitle(response.request.getType());
						break;
					case 1001:
						if(response.data!=null&&response.data instanceof LoginBuf.LoginResp){
							LoginBuf.LoginResp resp=(LoginBuf.LoginResp) response.data;
							if(resp!=null){
								switch (resp.getCode()) {
									case 1:
										titleView.setText(getString(R.string.app_name));
										AuthorityManager.getInstance().refreshPlugins();
										break;
									default:
										if(!TextUtils.isEmpty(resp.getDesc())){
											ToastUtil.show(this, resp.getDesc());
										}
										App.getInstance().logout();
									break;
								}
								LogUtils.d("JMWORKSTATION","code = "+resp.getCode() +" and desc = "+resp.getDesc());
							}
						}
						break;
				}
			}else if(networkType==999){
				//状态变化
				int state=(Integer) msgmap.get("state");
				// For type 999 the new state travels in the map under "state", not in the
				// response.
				updateLoginState(state);
			}else if(networkType==5100){
				// A code 1 reply stores the platform so the 5101 branch can choose and word its
				// notice.
				if(response.code==1001){
					ScanLoginBuf.LoginScanQrinfoResp resp = (ScanLoginBuf.LoginScanQrinfoResp) response.data;
					if(resp==null){
						return false;
					}

					switch(resp.getCode()){
						case 1:
							scanPlatform = resp.getPlatform();
							return false;
					}
				}
			}else if(networkType==5101){
				if(response.code==1001){
					ScanLoginBuf.LoginScanQrconfirmResp resp = (ScanLoginBuf.LoginScanQrconfirmResp) response.data;
					if(resp==null){
						return false;
					}

					switch(resp.getCode()){
						case 1:
							// Starts at -1 so an unparsable state skips the notice.
							int state=-1;
							String temp = resp.getState();
							try{
								state = Integer.parseInt(temp);
							}catch(Exception e){
								e.printStackTrace();
							}
							switch(state){
								case 1:
									//在登录状态下，6秒后自动消失
									if(TextUtils.isEmpty(scanPlatform) || !scanPlatform.contains("VIPPASSPORT-JD")) {
										// The notice is shown only when scanPlatform is empty or
										// lacks the marker tested above; a null platform becomes
										// an empty prefix.
										qrLoginView.setVisibility(View.VISIBLE);
										((TextView)(findViewById(R.id.qr_login_info))).setText((scanPlatform == null ? "" : scanPlatform) + "京麦已登录，请在设备管理中查看详情。");
										final Handler handler = new Handler(){
											@Override
											public void handleMessage(Message msg) {
												super.handleMessage(msg);
												qrLoginView.setVisibility(View.GONE);
											}
										};
										// After 6 × 1000 = 6000 ms the runnable on uiHandler sends
										// message 1 to the local handler, which hides the notice;
										// onPause hides it sooner.
										uiHandler.postDelayed(new Runnable() {
											@Override
											public void run() {
												handler.sendEmptyMessage(1);
											}
										},1000*6);
									}
									return false;
							}
							break;
					}
				}
			}else if(6000==response.request.getType()){
				// Progress stops whatever the outcome; the grid reloads only when code is 1 and
				// initPlugins returns a non-empty list, otherwise a description or message is
				// toasted if present.
				hideProgress();
				if(response.code==1001){
					NpPluginBuf.GetNpPluginInfoResp resp = (NpPluginBuf.GetNpPluginInfoResp) response.data;
					if(resp!=null) {
						if(resp.getCode()==1) {
							//刷新插件数据
							List<PluginInfo> plugins = AuthorityManager.getInstance().initPlugins();
							if(plugins!=null&&!plugins.isEmpty()){
								List<PluginInfo> l = PluginHelper.getPluginList(true);
								adapter.setList(l);
							}
						}else if(resp.getDesc()!=null){
							ToastUtil.show(context, resp.getDesc());
						}
					}
				}else if(response.msg!=null){
					ToastUtil.show(context, response.msg);
				}
			}else if(6001==response.request.getType()){
				// Only requests whose extra is "3" are handled here, loading the returned open URL
				// into the header web view; other 6001 requests fall through to the base call.
				if("3".equalsIgnoreCase((String)response.request.getExtra())){
					if(response.code==1001){
						NpPluginBuf.DoPluginInfoResp resp = (NpPluginBuf.DoPluginInfoResp) response.data;
						if(resp!=null){
							if(resp.getCode()==1){
								webView.loadUrl(PluginHelper.getOpenUrl(resp.getNpPluginDeInfo().getPluginOpenUrl()));
							}else if(resp.getDesc()!=null){
								ToastUtil.show(context, resp.getDesc());
							}else{
								ToastUtil.show(context, R.string.load_error);
							}
						}
					}else{
						ToastUtil.show(context, response.msg);
					}
					return true;//该消息不再向基类传递
				}
			}
		}
		return super.onNetResponse(msgmap);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen stops any refresh spinner and hides the code-login notice so it does
		// not linger.
		hideProgress();
		if(qrLoginView!=null){
			qrLoginView.setVisibility(View.GONE);
		}
		if(webView!=null){
			webView.onPause();
		}
	}

	private View createWebView(){
		// Software layer rendering is used, and the bridge is exposed to page scripts as
		// androidjs.
		webView= new PluginWebView(context);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		PluginJsBridge jsBridge = new PluginJsBridge(this, webView,null);
		webView.addJavascriptInterface(jsBridge, "androidjs");
		return webView;
	}

	/**
	 * Returns true only when edit mode was on and has now been turned off; false when the adapter
	 * is null or not editing.
	 */
	public boolean cancelEditMode(){
		boolean status = false;
		if(adapter!=null&&adapter.isEditMode()){
			adapter.setEditMode(false);
			status = true;
		}
		return status;
	}
}
