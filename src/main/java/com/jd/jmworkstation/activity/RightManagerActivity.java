/*
 * Shows account authorities in one of two modes, chosen in initView from the login info's subPin.
 * The admin mode, where subPin equals "1", lists sub-accounts with their roles; tapping one opens
 * SubRightManagerActivity, and the add-role bar opens RoleManageActivity. The sub-account mode
 * shows the user's own name, role and authorities. refreshData runs on every resume and
 * pull-to-refresh, asks the AuthorityManager singleton for the data of the current mode and shows
 * a loading state. handleResponse later matches results by request type (7000 for the sub-account
 * list, 7006 for own authority info), hides loading, stops the spinner and fills the adapter or an
 * empty or error view.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.activity.view.management.RoleManageActivity;
import com.jd.jmworkstation.adapter.AuthorityAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jm.ui.util.DensityUtils;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 权限管理界面
 */
public class RightManagerActivity extends SystemBasicActivity {

    private LinearLayout subLayout;

    private TextView subNameView;
    private TextView subRoleView;
    private TextView rightTipView;
    private RecyclerView recyclerView;
    private AuthorityAdapter listAdapter;
    /** 管理员标记 */
    private boolean isAdmin = true;

    Handler handler = new Handler();

    private View goBackBtn;
    private View addRoleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.right_manager;
    }

    @Override
    public void initView() {
        TextView titleView = (TextView) findViewById(R.id.toptext);
        titleView.setText(R.string.right_manager);
        addRoleLayout = findViewById(R.id.addRoleLayout);

        goBackBtn = findViewById(R.id.goBackBtn);
        goBackBtn.setVisibility(View.VISIBLE);  		
        goBackBtn.setOnClickListener(this);

        // A swipe reruns refreshData; the spinner is stopped in handleResponse for types 7000 and
        // 7006.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        subLayout = (LinearLayout) findViewById(R.id.lin_sub);
        subNameView = (TextView) findViewById(R.id.tv_sub_name);
        subRoleView =  (TextView) findViewById(R.id.tv_sub_role);

        rightTipView = (TextView) findViewById(R.id.tv_right_tip);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //设置item之间的间隔
        DragItemDecoration decoration =
                new DragItemDecoration.Builder(this)
                        .setDividerHeight(DensityUtils.dip2px(context, 1.0F))
                        .build();
        recyclerView.addItemDecoration(decoration);
        // 设置item增删动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LoginInfo userInfo = AppUtils.getLoginInfo(this);
        if (userInfo != null) {
            String subPin = userInfo.getSubPin();
            // The comparison is against the text "1"; a null or any other subPin selects the
            // sub-account branch.
            if (String.valueOf(1).equals(subPin)) {
				// 管理员界面
				pageName = "SettingAuthorityManagement";
				isAdmin = true;
				addRoleLayout.setVisibility(View.VISIBLE);
				subLayout.setVisibility(View.GONE);

				// Roles are also requested here, besides the request that refreshData makes on
				// each resume.
				AuthorityManager.getInstance().requestRoles(false);

				// The adapter starts without rows; the 7000 branch of handleResponse fills it.
				listAdapter = new AuthorityAdapter(null, 7000);
				listAdapter.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						Intent intent = new Intent();
						intent.putExtra("SubPin", (AuthorityBuf.GetSubPinRoleResp.SubPin) adapter.getItem(position));
						intent.setClass(context, SubRightManagerActivity.class);
						startActivity(intent);
						Analytics.logEvent(700025);
					}
				});
            } else {
				// 子账户界面
				pageName = "SettingAuthorityManagementForSubAccount";
				isAdmin = false;
				listAdapter = new AuthorityAdapter(null, 7006);
            }
            // The adapter is attached only when login info exists; with no login info the list has
            // none.
            recyclerView.setAdapter(listAdapter);
        }

        // This listener is set in both modes, but only the admin branch makes the bar visible.
        addRoleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RightManagerActivity.this, RoleManageActivity.class);
                startActivity(intent);
                Analytics.logEvent(700022);
            }
        });
    }

	@Override
	public String getPageName() {
		return pageName;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBackBtn:
                closePage();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPrepare(int type, Bundle bundle) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onSetup() {}

	@Override
    public void onDataLoaded() {}

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume means edits made in the role or sub-account screens show up
        // on return.
        refreshData();
    }

    private void refreshData() {
        if (isAdmin) {
            AuthorityManager.getInstance().requestSubPinRoles(false);
            AuthorityManager.getInstance().requestRoles(false);
        } else {
            AuthorityManager.getInstance().requestAuthorityInfo();
        }
        // Loading is shown for both modes and hidden by the 7000 or 7006 branch of handleResponse.
        showLoading(0);
    }

    /**
     * 处理请求结果
     */
    @Override
    public boolean handleResponse(Map<String, Object> map) {
        if (map != null) {
            // Every map handled here is expected to hold a NetResponse under RESPONSE_KEY, and its
            // request type picks the branch.
            NetResponse response = (NetResponse) map.get(NetConstants.RESPONSE_KEY);
            int requestType = response.request.getType();
            if (requestType == 7000) {		// 7000请求响应处理
                hideLoading();
                swipeRefreshLayout.setRefreshing(false);

                // The check has two levels: the outer response code must be 1001, and then the
                // body's getCode() must be 1. For example, outer 1001 with body code 0 gives the
                // error view and a toast of the body's desc.
                if (response.code == 1001) {
                    AuthorityBuf.GetSubPinRoleResp subPinRole = (AuthorityBuf.GetSubPinRoleResp) response.data;
                    if (subPinRole != null) {
                        if (subPinRole.getCode() == 1) {
                            List<AuthorityBuf.GetSubPinRoleResp.SubPin> subPins = subPinRole.getSubPinsList();
                            if (subPins != null && !subPins.isEmpty()) {
                                // setNewData replaces all rows; a successful but empty list gives
                                // the empty view instead.
                                listAdapter.setNewData(subPins);
                            } else {
                                listAdapter.setEmptyView(AppUtils.createEmptyView(context, (ViewGroup) recyclerView.getParent(), ""));
                            }
                        } else {
                            listAdapter.setEmptyView(AppUtils.createErrorView(context, (ViewGroup) recyclerView.getParent(), ""));
                            if (subPinRole.getDesc() != null) {
                                ToastUtil.show(context, subPinRole.getDesc());
                            }
                        }
                    }
                } else {
                    listAdapter.setEmptyView(AppUtils.createErrorView(context, (ViewGroup) recyclerView.getParent(), ""));
                    if (response.msg != null) {
                        ToastUtil.show(context, response.msg);
                    }
                }
            } else if (requestType == 7006) {		// 7006请求响应处理
                hideLoading();
                swipeRefreshLayout.setRefreshing(false);

                if (response.code == 1001) {
                    AuthorityBuf.GetAuthorityInfoResp authorityInfo = (AuthorityBuf.GetAuthorityInfoResp) response.data;
                    // With 1001 but no body, loading is hidden and nothing else changes.
                    if (authorityInfo != null) {
                        if (authorityInfo.getCode() == 1) {
                            showAuthorityInfo(authorityInfo);
                        } else {
                            if (authorityInfo.getDesc() != null) {
                                ToastUtil.show(context, authorityInfo.getDesc());
                            }
                        }
                    }
                } else {
                    if (response.msg != null) {
                        ToastUtil.show(context, response.msg);
                    }
                }
            }
        }

        // The base class always gets the map as well, whatever type was handled here.
        return super.handleResponse(map);
    }

    /**
     * Nothing changes when the sub-pin is null. With a null role both labels read "none" and the
     * list keeps its old rows.
     */
    public void showAuthorityInfo(AuthorityBuf.GetAuthorityInfoResp authorityInfo) {
        String pin = authorityInfo.getSubPin();
        if (pin != null) {
            subNameView.setText(pin != null ? pin : "");

            AuthorityBuf.Role role = authorityInfo.getRole();
            if (role != null) {
            	if (TextUtils.isEmpty(role.getRoleName())) {
					subRoleView.setText(R.string.none);
				} else {
					subRoleView.setText(role.getRoleName());
				}
                List<AuthorityBuf.AuthorityInfo> authoritiesList = authorityInfo.getAuthoritiesList();
                // The tip reads "none" when there are no authorities and is cleared otherwise, so
                // the list carries the content.
                if (authoritiesList == null || authoritiesList.isEmpty()) {
                    rightTipView.setText(R.string.none);
                } else {
                    rightTipView.setText("");
                }

                // Each protocol AuthorityInfo is copied into the entity AuthorityInfo (id, name,
                // order and platform list), in the server's order, and the adapter is given that
                // entity list.
                List<com.jd.jmworkstation.data.entity.AuthorityInfo> l =
                        new ArrayList<com.jd.jmworkstation.data.entity.AuthorityInfo>();
                if (authoritiesList != null) {
                    for (AuthorityBuf.AuthorityInfo authorityInfo1 : authoritiesList) {
                        com.jd.jmworkstation.data.entity.AuthorityInfo authorityInfo2 =
                                new com.jd.jmworkstation.data.entity.AuthorityInfo();
                        authorityInfo2.setAuthorityId(authorityInfo1.getAuthorityId());
                        authorityInfo2.setAuthorityName(authorityInfo1.getAuthorityName());
                        authorityInfo2.setOrder(authorityInfo1.getOrder());
                        authorityInfo2.setPlatForm(authorityInfo1.getPlatFormList());
                        l.add(authorityInfo2);
                    }
                }

                listAdapter.setNewData(l);
            } else {
                subRoleView.setText(R.string.none);
                rightTipView.setText(R.string.none);
            }
        }
    }

}
