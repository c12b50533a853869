/*
 * Lets the user edit a sub-account's role and authority set. initView reads the SubPin extra, asks
 * AuthorityManager to load that sub-account, and shows a loading state. When a response of request
 * type 7001 arrives, handleResponse stores the current role and the directly granted authorities,
 * and refreshRoleList fills the role list. The handler then rebuilds the authority list, marking
 * each entry as direct (1) or role-derived (2). Role taps re-run that marking, authority taps
 * toggle direct grants, and the confirm button sends the selected role and every marked authority
 * through saveSubPinRole.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.jd.jmworkstation.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubRightManagerActivity extends SystemBasicActivity implements
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ScrollView> {

	private View backButton;
	private TextView addRoleText;
	private View addRoleLayout;
	private LinearLayout subLayout;
	private TextView subNameText;
	private TextView roleTipText;
	private ListView roleListView;
	private ListView rightListView;
	private View rightLayout;
	/**
	 * Role list from AuthorityManager; the selected role is whichever entry has its select flag
	 * set, and clearRoleSelection is called before setting one so at most one is marked.
	 */
	private List<AccountRole> roles;
	/**
	 * Full authority catalogue; each entry's state field (0, 1 or 2) is what the check list shows
	 * and what saveSelection submits.
	 */
	private List<AuthorityInfo> authorities;
	/**
	 * Authorities granted directly to the sub-account, as returned in the detail response.
	 */
	private List<AuthorityBuf.AuthorityInfo> subAuthorities;
	/**
	 * The role the server reports the sub-account currently has; null until the detail response
	 * arrives.
	 */
	private AuthorityBuf.Role role;
	AuthorityBuf.GetSubPinRoleResp.SubPin subPin;

	// state 1: granted to the sub account directly, 2: granted through its role
	Handler handler = new Handler() {

		// msg.what 0 marks authorities from the server-side role field, and 1 marks those of the
		// AccountRole passed in msg.obj. Direct grants are marked 1 first and role grants 2
		// afterwards, so an authority in both sets ends as 2. For example, direct {A, B} and role
		// {B, C} gives A=1, B=2, C=2 and every other entry 0.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The list is fetched again and every state reset on each message, so marks from a
			// previously tapped role do not carry over.
			authorities = AuthorityManager.getInstance().getAuthorities();
			clearAuthorityStates();
			switch (msg.what) {
			case 1: {
				if (subAuthorities != null) {
					for (AuthorityBuf.AuthorityInfo a1 : subAuthorities) {
						for (AuthorityInfo a2 : authorities) {
							if (a1.getAuthorityId() != null
									&& a1.getAuthorityId().equals(
											a2.authorityId)) {
								a2.state = 1;
								break;
							}
						}
					}
				}
				AccountRole r = (AccountRole) msg.obj;
				if (r != null) {
					// This local shadows the field of the same name; it holds the tapped role's
					// authorities, not the direct grants.
					List<AuthorityInfo> subAuthorities = r.getAuthority();
					if (subAuthorities != null) {
						for (AuthorityInfo a1 : subAuthorities) {
							for (AuthorityInfo a2 : authorities) {
								if (a1.authorityId != null
										&& a1.authorityId.equals(a2.authorityId)) {
									a2.state = 2;
									break;
								}
							}
						}
					}
				}
				break;
			}
			case 0:
				if (subAuthorities != null) {
					for (AuthorityBuf.AuthorityInfo a1 : subAuthorities) {
						for (AuthorityInfo a2 : authorities) {
							if (a1.getAuthorityId() != null
									&& a1.getAuthorityId().equals(
											a2.authorityId)) {
								a2.state = 1;
								break;
							}
						}
					}
				}
				if (role != null) {
					List<AuthorityBuf.AuthorityInfo> subAuthorities = role
							.getAuthoritysList();
					if (subAuthorities != null) {
						for (AuthorityBuf.AuthorityInfo a1 : subAuthorities) {
							for (AuthorityInfo a2 : authorities) {
								if (a1.getAuthorityId() != null
										&& a1.getAuthorityId().equals(
												a2.authorityId)) {
									a2.state = 2;
									break;
								}
							}
						}
					}
				}
				break;
			default:
				break;
			}
			// A new adapter is built each time instead of notifying the old one.
			AuthorityCheckAdapter adapter = new AuthorityCheckAdapter(
					SubRightManagerActivity.this, 0, authorities);
			rightListView.setAdapter(adapter);
		}

	};

	@Override
	public int getLayoutId() {
		return R.layout.sub_right_manager;
	}

	@Override
	public void initView() {
		TextView titleText = (TextView) findViewById(R.id.toptext);
		titleText.setText(R.string.sub_right_manager);
		backButton = findViewById(R.id.goBackBtn);
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.VISIBLE);
		addRoleLayout = findViewById(R.id.addRoleLayout);
		addRoleLayout.setBackgroundResource(R.drawable.back_selector);
		addRoleLayout.setVisibility(View.VISIBLE);
		addRoleText = (TextView) findViewById(R.id.addRole);
		addRoleText.setText(R.string.confirm);
		rightLayout = findViewById(R.id.right_layout);
		subLayout = (LinearLayout) findViewById(R.id.lin_sub);
		subNameText = (TextView) findViewById(R.id.tv_sub_name);
		roleTipText = (TextView) findViewById(R.id.tv_role_tip);
		roleListView = (ListView) findViewById(R.id.lv_role);
		rightListView = (ListView) findViewById(R.id.lv_right);
		roleListView.setOnItemClickListener(this);
		rightListView.setOnItemClickListener(this);
		// Without this extra nothing is loaded, so roles and subPin stay null.
		subPin = (AuthorityBuf.GetSubPinRoleResp.SubPin) getIntent()
				.getSerializableExtra("SubPin");
		if (subPin != null) {
			subNameText.setText(subPin.getPin());
			AuthorityManager.getInstance().loadSubPin(subPin.getPin());
			showLoading(0);
			roles = AuthorityManager.getInstance().getRoles();
		}
		addRoleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveSelection();
			}
		});
	}

	/**
	 * The roleId stays "" when no role is selected, and the first selected role wins. Both direct
	 * (1) and role-derived (2) authorities are sent. The list stays null only if the authorities
	 * were never loaded.
	 */
	public void saveSelection() {
		String roleId = "";
		if (roles != null) {
			for (AccountRole r : roles) {
				if (r.getSelect()) {
					roleId = r.getRoleId();
					break;
				}
			}
		}
		ArrayList<String> selectedAuthorities = null;
		if (authorities != null) {
			selectedAuthorities = new ArrayList<String>();
			for (AuthorityInfo a : authorities) {
				if (a != null) {
					if (a.state == 2 || a.state == 1) {
						selectedAuthorities.add(a.authorityId);
					}
				}
			}
		}
		AuthorityManager.getInstance().saveSubPinRole(subPin.getPin(), roleId,
				selectedAuthorities);
		showLoading(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBackBtn:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPrepare(int act, Bundle bundle) {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onSetup() {

	}

	@Override
	public void onDataLoaded() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}

	/**
	 * A role tap selects that role alone and asks the handler to recompute authority marks; an
	 * authority tap toggles only direct grants.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (R.id.lv_role == parent.getId()) {
			clearRoleSelection();
			AuthorityCheckAdapter adapter = (AuthorityCheckAdapter) parent
					.getAdapter();
			AccountRole r = (AccountRole) adapter.getItem(position);
			r.select = true;
			adapter.notifyDataSetChanged();
			Message msg = new Message();
			try {
				// If role or its id is null this throws, and the catch below treats the tap as
				// choosing a different role.
				if (r.getRoleId().equals(role.getRoleId())) {
					msg.what = 0;
				} else {
					msg.what = 1;
					msg.obj = r;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 1;
				msg.obj = r;
			}
			handler.sendMessage(msg);
		} else {
			AuthorityCheckAdapter adapter = (AuthorityCheckAdapter) parent
					.getAdapter();
			AuthorityInfo authorityInfo = (AuthorityInfo) adapter
					.getItem(position);
			// State 2 is locked because it comes from the role; otherwise a tap flips 1 to 0 and 0
			// to 1.
			if (authorityInfo.state != 2) {
				if (authorityInfo.state == 1) {
					authorityInfo.state = 0;
				} else {
					authorityInfo.state = 1;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only request types 7001 (load detail) and 7002 (save) are handled here; every response still
	 * goes on to the superclass.
	 */
	@Override
	public boolean handleResponse(Map<String, Object> responseData) {
		if (responseData != null) {
			NetResponse response = (NetResponse) responseData
					.get(NetConstants.RESPONSE_KEY);
			int code = response.request.getType();
			if (code == 7001) {
				hideLoading();
				if (response.code == 1001) {
					AuthorityBuf.GetSubpinDetailResp resp = (AuthorityBuf.GetSubpinDetailResp) response.data;
					if (resp != null) {
						if (resp.getCode() == 1) {
							// With no roles the tip text is shown instead, but refreshRoleList
							// still runs.
							roles = AuthorityManager.getInstance().getRoles();
							if (roles != null && roles.size() > 0) {
								clearRoleSelection();
							} else {
								roleTipText.setVisibility(View.VISIBLE);
							}
							role = resp.getRole();
							subAuthorities = resp.getAuthoritiesList();
							refreshRoleList();
						} else {
							if (resp.getDesc() != null) {
								ToastUtil.show(this, resp.getDesc());
							}
						}
					}
				} else if (response.msg != null) {
					ToastUtil.show(this, response.msg);
				}
			} else if (code == 7002) {
				// After a failed save, the sub-account is loaded again so the screen shows what
				// the server holds.
				hideLoading();
				if (response.code == 1001) {
					AuthorityBuf.ModifySubPinAuthorityResp resp = (AuthorityBuf.ModifySubPinAuthorityResp) response.data;
					if (resp != null) {
						if (resp.getCode() == 1) {
							ToastUtil.show(SubRightManagerActivity.this,
									R.string.modify_success);
						} else {
							if (resp.getDesc() != null) {
								ToastUtil.show(this, resp.getDesc());
							}
							AuthorityManager.getInstance().loadSubPin(
									subPin.getPin());
						}
					}
				} else {
					if (response.msg != null) {
						ToastUtil.show(this, response.msg);
					}
					AuthorityManager.getInstance().loadSubPin(subPin.getPin());
				}
			}
		}
		return super.handleResponse(responseData);
	}

	/**
	 * Marks the role matching the server's current role, binds the role list, and sends message 0
	 * so authorities are marked from that role. Nothing happens when roles is null.
	 */
	private void refreshRoleList() {
		if (roles != null) {
			for (AccountRole r : roles) {
				if (role != null && role.getRoleId() != null
						&& r.getRoleId().equals(role.getRoleId())) {
					r.select = true;
					break;
				}
			}
			AuthorityCheckAdapter adapter = new AuthorityCheckAdapter(
					SubRightManagerActivity.this, 7001, roles);
			roleListView.setAdapter(adapter);
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	private void clearRoleSelection() {
		if (roles != null) {
			for (AccountRole r : roles) {
				r.select = false;
			}
		}
	}

	/**
	 * Sets every entry to 0 and skips the call if the list is not loaded yet.
	 */
	private void clearAuthorityStates() {
		if (authorities != null) {
			for (AuthorityInfo a : authorities) {
				a.state = 0;
			}
		}
	}

}
