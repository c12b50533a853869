/*
 * Lists the account's roles from AuthorityManager's role cache with pull to refresh. It opens
 * RoleCreateActivity with no role from the bottom bar, or with a role's id from a row tap. Roles
 * are requested on a pull and on a first visit with an empty cache. The reply arrives in
 * handleAsycData as request type 7005, which stops the spinner and then either reloads from the
 * cache through refreshRoles or shows an empty or error view. RoleAdapter shows each role's name
 * and its number of authorities.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.RoleCreateActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.AccountRole;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.ToastUtil;

import java.util.List;
import java.util.Map;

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
                AuthorityManager.getInstance().requestRoles(false);
            }
        });
        TextView btnCreate = (TextView) rootView.findViewById(R.id.btn_create);
        bottomLayout=(LinearLayout) rootView.findViewById(R.id.bottom_layout);
        // The whole bottom layout is the click target for creating a role.
        bottomLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // No roleId extra is added, unlike the row tap, so RoleCreateActivity starts
                // without a role.
                intent.setClass(_mActivity, RoleCreateActivity.class);
                startActivity(intent);
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new RoleAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The role is read from this fragment's adapter field, not the callback's adapter
                // parameter, and its id goes in as the roleId extra.
                intent.putExtra("roleId", ((AccountRole)JmMyRolesFragment.this.adapter.getItem(position)).getRoleId());
                intent.setClass(_mActivity, RoleCreateActivity.class);
                startActivity(intent);


            }
        });
        // Posted to the view's queue so it runs after findViews returns; the spinner shows only
        // while the cache is empty.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(AuthorityManager.getInstance().getRoles().isEmpty());
            }
        });

        // With no cached roles a request is made; otherwise the cache is shown straight away, and
        // the spinner above is not started.
        if (AuthorityManager.getInstance().getRoles().isEmpty()) {
            AuthorityManager.getInstance().requestRoles(false);
        } else {
            refreshRoles();
        }
    }

    /**
     * A null or empty cache clears the list and shows an empty view with the no-roles text;
     * otherwise the cached list is shown.
     */
    private void refreshRoles() {
        List<AccountRole> roles = AuthorityManager.getInstance().getRoles();
        if (roles != null && !roles.isEmpty()) {
        adapter.setNewData(roles);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(AppUtils.createEmptyView(_mActivity, (ViewGroup) recyclerView.getParent(), "您还未创建角色"));
        }
    }

    @Override
    protected void onFragmentResume() {
        // The page event is logged before the parent's resume handling.
        Analytics.logEvent(getPageID(), "MyJM_MyStaff_MyRoleButton");
        super.onFragmentResume();

    }

    @Override
    public boolean handleAsycData(Map<String, Object> data)
    {
        // Only request type 7005 is handled here, and the parent's result is returned for every
        // response.
        if (data != null) {
            NetResponse response = (NetResponse)data.get(NetConstants.RESPONSE_KEY);
            if(response.request.getType() == 7005)
            {
                // The spinner stops on every 7005 reply, whatever its result.
                refreshLayout.setRefreshing(false);
                if (response.code == 1001) {
                    AuthorityBuf.GetAccountAuthorityInfoResp resp = ((AuthorityBuf.GetAccountAuthorityInfoResp) response.data);
                    // With response code 1001 and inner code 1, the list is reloaded from the
                    // cache. Any other inner code clears the list and shows a blank empty view.
                    if (resp.getCode() == 1) {
                        refreshRoles();

                    } else {
                        adapter.setNewData(null);
                        adapter.setEmptyView(AppUtils.createEmptyView(_mActivity, (ViewGroup) recyclerView.getParent(), ""));
                        if(null !=  response.msg) {
                            ToastUtil.show(_mActivity, response.msg);
                        }
                    }

                } else {
                    // A response code other than 1001 clears the list and shows an error view in
                    // its place; the message is shown as a toast when present.
                    adapter.setNewData(null);
                    adapter.setEmptyView(AppUtils.createErrorView(_mActivity, (ViewGroup) recyclerView.getParent(), ""));
                    if(null != response.msg) {
                        ToastUtil.show(_mActivity, response.msg);
                    }
                }
            }
        }

        return super.handleAsycData(data);
    }
    private class RoleAdapter extends BaseQuickAdapter<AccountRole, BaseViewHolder> {

        private RoleAdapter(List<AccountRole> data) {
            super(R.layout.common_text_image_text_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountRole role) {
            // Only the first row shows margin_view.
            if (helper.getPosition() == 0) {
                helper.setVisible(R.id.margin_view, true);
            } else {
                helper.setVisible(R.id.margin_view, false);
            }

            helper.setText(R.id.tv_name, role.getRoleName());
            // A null authority list counts as zero. A role with five authorities shows "5项权限", and
            // one with none shows "0项权限".
            int count = role.getAuthority() == null ? 0 : role.getAuthority().size();

            if (count > 0) {
                helper.setText(R.id.tv_value, count + "项权限");
            } else {
                helper.setText(R.id.tv_value, "0项权限");
            }
        }
    }
  
}
