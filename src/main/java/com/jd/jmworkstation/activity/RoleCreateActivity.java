/*
 * Creates a role or edits an existing role's authorities. initView looks up the "roleId" extra in
 * AuthorityManager's cached roles. A match switches to edit mode with the name locked; no match
 * means create mode. The `authorities` list from getAllAuthorities is the selection model: an
 * item's state is 1 when checked and 0 when not. Row taps and the select-all icon flip these
 * states, and confirm collects the ids with state 1 for createRole or modifyRole. handleResponse
 * closes the page on success; on failure it resets the checks from the role and shows the message.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.AuthorityCheckAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.AccountRole;
import com.jd.jmworkstation.data.entity.AuthorityInfo;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.meltatix.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新建角色界面
 */
public class RoleCreateActivity extends SystemBasicActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

	private View backBtn;
	private View addRoleLayout;
	private TextView addRoleText;
	private EditText roleNameEdit;
	private ListView authorityListView;
	private ImageView selectAllIcon;

	/**
	 * Follows only the select-all icon's toggles; row taps do not change it.
	 */
	private boolean allSelected;
	private boolean isCreateMode;
	private AccountRole currentRole;
	/**
	 * Holds the state fields that taps change and that confirm reads back.
	 */
	private List<AuthorityInfo> authorities;

	private boolean hasLoaded = false;


	@Override
	public int getLayoutId() {
		return R.layout.role_create;
	}

	@Override
	public void initView() {
		TextView titleView = (TextView) findViewById(R.id.toptext);
		titleView.setText(R.string.role_manager);

		addRoleLayout = findViewById(R.id.addRoleLayout);
		addRoleLayout.setVisibility(View.VISIBLE);
		addRoleText = (TextView) findViewById(R.id.addRole);
		addRoleText.setText(R.string.confirm);

		backBtn = findViewById(R.id.goBackBtn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		addRoleLayout.setOnClickListener(this);

		roleNameEdit = (EditText) findViewById(R.id.et_new_role);
		authorityListView = (ListView) findViewById(R.id.lv);

        selectAllIcon = (ImageView)findViewById(R.id.iv_all);
        selectAllIcon.setOnClickListener(this);

        authorityListView.setOnItemClickListener(this);

		String role_id = getIntent().getStringExtra("roleId");
		List<AccountRole> roles = AuthorityManager.getInstance().getRoles();
		if (roles != null) {
			for (AccountRole role : roles) {
				// Matching ignores case, and a null "roleId" never matches, because
				// equalsIgnoreCase(null) returns false.
				if (role.getRoleId() != null && role.getRoleId().equalsIgnoreCase(role_id)) {
					currentRole = role;
					break;
				}
			}
		}

		if (currentRole != null) {
			isCreateMode = false;
			roleNameEdit.setText(currentRole.getRoleName());
			roleNameEdit.setEnabled(false);
			titleView.setFocusable(true);
			titleView.setFocusableInTouchMode(true);
		} else {
			isCreateMode = true;
		}
		authorities = AuthorityManager.getInstance().getAllAuthorities();
		refreshAuthorityList();
	}

	/**
	 * 页面输入等事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBackBtn:
			closePage();
			break;
		case R.id.addRoleLayout:
            // Stays null when there are no authorities and is passed on as-is.
            ArrayList<String> selectAuthorityIds = null;
            if (authorities != null) {
                selectAuthorityIds =  new ArrayList<String>();
                for (AuthorityInfo authority: authorities) {
                    if (authority != null && authority.state == 1) {
                        selectAuthorityIds.add(authority.authorityId);
                    }
                }
            }

            String roleName = roleNameEdit.getText().toString();

            // Loading is shown before validation, so each rejected check must hide it again.
            showLoading(0);
            if (isCreateMode) {
                if (StringUtils2.isBlank(roleName)) {
					ToastUtil.show(RoleCreateActivity.this,
							R.string.role_name_empty);
                    hideLoading();
					return;
				}
                // The space check runs on the trimmed name: " ab c " is rejected for its inner
                // space, while " abc " passes.
                if (roleName.trim().contains(" ")) {
					ToastUtil.show(RoleCreateActivity.this,
							R.string.create_role_tip1);
                    hideLoading();
					return;
				}

                // The length check uses the untrimmed text, so " abcd " (6 characters) is rejected
                // and " abc " is sent with its spaces.
                if (roleName.length() > 5) {
					ToastUtil.show(RoleCreateActivity.this,
							R.string.create_role_tip2);
                    hideLoading();
					return;
				}

				AuthorityManager.getInstance().createRole(roleName, selectAuthorityIds);
			} else {
				// Edit mode sends only the role id and the checked ids; the name field is locked
				// and ignored.
				String roleId = currentRole.getRoleId();
				AuthorityManager.getInstance().modifyRole(roleId, selectAuthorityIds);
			}
			break;
		case R.id.iv_all:
            ListAdapter adapter = authorityListView.getAdapter();
            if (adapter != null) {
                allSelected = allSelected ? false : true;
                if (allSelected) {
                    selectAllIcon.setImageResource(R.drawable.right_cb_check);
                } else {
                    selectAllIcon.setImageResource(R.drawable.right_cb_uncheck);
                }

                setAllSelected(allSelected);

                ((AuthorityCheckAdapter) adapter).notifyDataSetChanged();
            }
            break;
		default:
			break;
		}
	}

	@Override
	protected void onPrepare(int type, Bundle bundle) {
	}

	/**
	 * 按当前角色勾选权限并刷新权限列表
	 */
	private void refreshAuthorityList() {
		// All checks are cleared first, then the role's own authorities are re-checked by id. Only
		// the first entry with a matching id gets checked, because of the break.
		setAllSelected(false);
		// 勾选当前已经拥有的权限
		if (currentRole != null) {
			List<AuthorityInfo> list = currentRole.getAuthority();
			if (list != null) {
				for (AuthorityInfo i1 : list) {
					for (AuthorityInfo i2 : authorities) {
						if (i1.authorityId != null && i1.authorityId.equals(i2.authorityId)) {
							i2.state = 1;
							break;
						}
					}
				}
			}
		}
		// A new adapter is built each time with type 7003, in both modes.
		AuthorityCheckAdapter adapter = new AuthorityCheckAdapter(this,
				7003, authorities);
		authorityListView.setAdapter(adapter);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onSetup() {
	}

	@Override
    public void onDataLoaded() {}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
	}

	/**
	 * 点击权限列表项时改变权限勾选状态
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AuthorityCheckAdapter adapter = (AuthorityCheckAdapter) parent.getAdapter();
		AuthorityInfo item = (AuthorityInfo) adapter.getItem(position);
		// Any state other than 0 becomes 0, so the states stay within 0 and 1.
		if (item.state == 0) {
			item.state = 1;
		} else {
			item.state = 0;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 创建/修改角色的请求失败时恢复页面的权限勾选数据
	 */
	@Override
	public boolean handleResponse(Map<String, Object> response) {
		if (response != null) {
			NetResponse netResponse = (NetResponse) response.get(NetConstants.RESPONSE_KEY);
			int action = netResponse.request.getType();
			if (action == 7003) { // 修改角色的请求
				hideLoading();
				if (netResponse.code == 1001) {
					AuthorityBuf.ModifyRoleResp resp = (AuthorityBuf.ModifyRoleResp) netResponse.data;
					if (resp != null) {
						if (resp.getCode() == 1) {
							closePage();
							ToastUtil.show(this,
									R.string.modify_success, 0, false);
						} else {
							// On failure the checks are rebuilt from currentRole: unsaved toggles
							// are lost in edit mode, and every box is cleared in create mode.
							showErrorAndRefresh(resp.getDesc());
						}
					}
				} else {
					showErrorAndRefresh(netResponse.msg);
				}
			} else if (action == 7004) {	// 新建一个角色的请求
				hideLoading();
				if (netResponse.code == 1001) {
					com.jd.jmworkstation.data.protocolbuf.AuthorityBuf.CreateRoleResp resp = (com.jd.jmworkstation.data.protocolbuf.AuthorityBuf.CreateRoleResp) netResponse.data;
					if (resp != null) {
						if (resp.getCode() == 1) {
							closePage();
							ToastUtil.show(this,
									R.string.modify_success, 0, false);
						} else {
							showErrorAndRefresh(resp.getDesc());
						}
					}
				} else {
					showErrorAndRefresh(netResponse.msg);
				}
			}
		}

		return super.handleResponse(response);
	}

	/**
	 * Resets the selection first and then shows the message; a null message skips only the toast.
	 */
	private void showErrorAndRefresh(String msg) {
		refreshAuthorityList();
		if (msg != null) {
			ToastUtil.show(RoleCreateActivity.this, msg);
		}
	}

	/**
	 * Sets every authority's state to 1 or 0 and does nothing when the list is null.
	 */
	private void setAllSelected(boolean allSelected) {
		if (authorities != null) {
			for (AuthorityInfo i : authorities) {
				if (allSelected) {
					i.state = 1;
				} else {
					i.state = 0;
				}
			}
		}
	}
}
