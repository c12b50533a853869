/*
 * Role list screen that shows the account roles cached in AuthorityManager and opens
 * RoleCreateActivity either to edit a role or to create one. initViews wires the views and fills
 * the list once from the cache through loadRoles. A pull asks AuthorityManager to request the
 * roles again. When a response of type 7004 or 7005 arrives, handleResponse stops the spinner, and
 * on success it re-reads the cache through loadRoles, so the list is rebuilt only from the
 * manager's data, never from the response itself.
 */
package com.jd.jmworkstation.activity.view.management;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.RoleCreateActivity;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.AuthorityAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.AccountRole;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.util.AppUtils;
import com.jm.ui.util.DensityUtils;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;

import java.util.List;
import java.util.Map;

public class RoleManageActivity extends SystemBasicActivity {
    private RecyclerView recyclerView;
    private View goBackButton;
    private TextView addRoleText;
    private View addRoleLayout;
    private View addIcon;
    private LinearLayout subLayout;
    private AuthorityAdapter roleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.right_manager;
    }

    @Override
    public void initViews() {
        TextView backTitle = (TextView) findViewById(R.id.toptext);
        backTitle.setText(R.string.role_manager);

        addRoleLayout =  findViewById(R.id.addRoleLayout);
        // The create entry and its icon are made visible here; their click handler is set near the
        // end of initViews.
        addRoleLayout.setVisibility(View.VISIBLE);
        addIcon = findViewById(R.id.add_icon);
        addIcon.setVisibility(View.VISIBLE);
        addRoleText = (TextView) findViewById(R.id.addRole);
        addRoleText.setText(R.string.create);

        goBackButton = findViewById(R.id.goBackBtn);
        goBackButton.setOnClickListener(this);
        goBackButton.setVisibility(View.VISIBLE);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // The pull only starts a request; the spinner keeps turning until handleResponse sees a
        // 7004 or 7005 answer.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AuthorityManager.getInstance().requestRoles(false);
            }
        });

        subLayout = (LinearLayout) findViewById(R.id.lin_sub);
        // The sub layout is hidden on this screen.
        subLayout.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // 每个Item之间的分割线
        recyclerView.addItemDecoration(
                new DragItemDecoration.Builder(this).setDividerHeight(
                        DensityUtils.dip2px(context, 1)).build());
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Starts with no items; loadRoles fills it from the cached roles.
        roleAdapter = new AuthorityAdapter(null, 1);
        roleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The cast holds because the adapter is only given AccountRole lists by loadRoles;
                // the roleId extra tells RoleCreateActivity which role to open.
                intent.putExtra("roleId",((AccountRole)adapter.getItem(position)).getRoleId());
                intent.setClass(context,RoleCreateActivity.class);
                startActivity(intent);
                Analytics.logEvent(700024);
            }
        });
        recyclerView.setAdapter(roleAdapter);
        // Reads the current cache only; no request is sent at this point.
        loadRoles();
        addRoleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // No roleId extra here, unlike a row tap, so RoleCreateActivity receives only the
                // class.
                intent.setClass(RoleManageActivity.this,RoleCreateActivity.class);
                startActivity(intent);
                Analytics.logEvent(700023);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBackBtn:
                goBack();
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, Bundle data) {
    }

    @Override
    protected void onLoadData() {
    }

    /**
     * A null or empty cache installs an empty view with blank text; otherwise the whole list is
     * replaced with setNewData.
     */
    private void loadRoles(){
        List<AccountRole> roles = AuthorityManager.getInstance().getRoles();
        if (roles == null || roles.isEmpty()) {
            View emptyView = AppUtils.createEmptyView(context, (ViewGroup) recyclerView.getParent(), "");
            roleAdapter.setEmptyView(emptyView);
        } else {
            roleAdapter.setNewData(roles);
        }
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean handleResponse(Map<String, Object> result) {
        if (result != null) {
            NetResponse netResponse = (NetResponse) result.get(NetConstants.RESPONSE_KEY);
            int ABI = netResponse.request.getType();
            switch (ABI) {
                case 7004:
                    loadRolesFlagReset();
                    if (netResponse.code == 1001) {
                        AuthorityBuf.CreateRoleResp createRoleResp = (AuthorityBuf.CreateRoleResp) netResponse.data;
                        if (createRoleResp != null && createRoleResp.getCode() == 1) {
                            loadRoles();
                        }
                    }
                    break;
                case 7005:
                    loadRolesFlagReset();
                    if (netResponse.code == 1001) {
                        AuthorityBuf.GetAccountAuthorityInfoResp getAccountAuthorityInfoResp = (AuthorityBuf.GetAccountAuthorityInfoResp) netResponse.data;
                        if (getAccountAuthorityInfoResp.getCode() == 1) {
                            loadRoles();
                        }
                    }
                    break;
            }
        }
        return super.handleResponse(result);
    }

    /** An answer of the role requests has come: the pull's spinner stops. */
    private void loadRolesFlagReset() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
