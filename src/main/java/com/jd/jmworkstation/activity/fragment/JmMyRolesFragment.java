package com.jd.jmworkstation.activity.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMCommonRightEditActivity;
import com.jd.jmworkstation.activity.JmRoleDetailActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.jd.jmworkstation.helper.ViewHelper;
import com.jd.jmworkstation.logic.data.DataManager;
import com.jd.jmworkstation.net.protocol.NetConstants;
import com.jd.jmworkstation.net.protocol.NetResponse;
import com.jd.jmworkstation.utils.EmptyViewUtil;
import com.jd.jmworkstation.utils.ErrorTipUtil;
import com.jd.jmworkstation.utils.EventTracker;

import java.util.List;
import java.util.Map;

/**
 * Lists the current account's roles, with pull-to-refresh, a tap opening the role's details, and a
 * bottom bar leading to the edit screen.
 */
public class JmMyRolesFragment extends JMBaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RoleAdapter adapter;
    LinearLayout   bottomLayout;

    /**
     * @return 返回当前Fragment的布局ID
     */
    @Override
    protected int getLayoutID() {
        return R.layout.jm_my_roles;
    }

    /**
     * 将相关view绑定到成员变量，便于使用
     *
     * @param rootView 根View
     */
    @Override
    protected void findViews(View rootView) {
        refreshLayout =  (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.jm_blue_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DataManager.getInstance().requestRoles(false);
            }
        });
        TextView btnCreate = (TextView) ViewHelper.find(rootView,R.id.btn_create);
        bottomLayout=(LinearLayout) ViewHelper.find(rootView,R.id.bottom_layout);
        bottomLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(_mActivity, JMCommonRightEditActivity.class);
                startActivity(intent);
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new RoleAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Assumes the tapped position holds a role; a position outside the data would make
                // the cast or getRoleId fail.
                intent.putExtra("roleId", ((AuthorityBuf.Role)JmMyRolesFragment.this.adapter.getItem(position)).getRoleId());
                intent.setClass(_mActivity, JmRoleDetailActivity.class);
                startActivity(intent);


            }
        });
        // Posted because setRefreshing has no visible effect until the layout is attached; the
        // spinner is turned off only when the 7005 response arrives.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });

        // With no cached roles a request is made; otherwise the cache is shown straight away, and
        // the spinner started above is still waiting for a 7005 response.
        if (DataManager.getInstance().getRoles(true) == null) {
            DataManager.getInstance().requestRoles(false);
        } else {
            refreshRoles();
        }
    }

    private void refreshRoles() {
        List<AuthorityBuf.Role> roles = DataManager.getInstance().getRoles(true);
        // A null or empty role list both show the empty view with the "no roles created" text.
        if (roles != null && !roles.isEmpty()) {
        adapter.setNewData(roles);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(EmptyViewUtil.create(_mActivity, (ViewGroup) recyclerView.getParent(), R.drawable.jm_ic_empty_contact, "您还未创建角色", null));
        }
    }

    @Override
    protected void onFragmentResume() {
        EventTracker.onEvent(getActivity(), "MyJM_MyStaff_MyRoleButton");
        super.onFragmentResume();

    }

    @Override
    public boolean handleAsycData(Map<String, Object> data)
    {
        if (data != null) {
            NetResponse response = (NetResponse)data.get(NetConstants.KEY_RESPONSE);
            // Assumes every response in the map has a request attached; a missing response here
            // would throw.
            if(response.request.getFunctionId() == 7005)
            {
                refreshLayout.setRefreshing(false);
                // 1001 with body code 1 reloads from the cache that the request filled; any other
                // business code shows the empty-contact view, and a transport failure shows the
                // no-network view.
                if (response.resultCode == 1001) {
                    AuthorityBuf.GetAccountAuthorityInfoResp resp = ((AuthorityBuf.GetAccountAuthorityInfoResp) response.body);
                    if (resp.getCode() == 1) {
                        refreshRoles();

                    } else {
                        adapter.setNewData(null);
                        adapter.setEmptyView(EmptyViewUtil.create(_mActivity, (ViewGroup) recyclerView.getParent(), R.drawable.jm_ic_empty_contact, null, null));
                        if(null !=  response.message) {
                            ErrorTipUtil.show(_mActivity, response.message);
                        }
                    }

                } else {
                    adapter.setNewData(null);
                    adapter.setEmptyView(EmptyViewUtil.create(_mActivity, (ViewGroup) recyclerView.getParent(), R.drawable.jm_ic_empty_no_net, null, null));
                    if(null != response.message) {
                        ErrorTipUtil.show(_mActivity, response.message);
                    }
                }
            }
        }

        return super.handleAsycData(data);
    }
    private class RoleAdapter extends BaseQuickAdapter<AuthorityBuf.Role, BaseViewHolder> {

        private RoleAdapter(List<AuthorityBuf.Role> data) {
            super(R.layout.common_text_image_text_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuthorityBuf.Role role) {
            // Only the first row shows the top margin view.
            if (helper.getPosition() == 0) {
                helper.setVisible(R.id.margin_view, true);
            } else {
                helper.setVisible(R.id.margin_view, false);
            }

            helper.setText(R.id.tv_name, role.getRoleName());
            int count = role.getAuthoritysCount();

            // A count of 0 or below is always shown as "0项权限".
            if (count > 0) {
                helper.setText(R.id.tv_value, count + "项权限");
            } else {
                helper.setText(R.id.tv_value, "0项权限");
            }
        }
    }
  
}
