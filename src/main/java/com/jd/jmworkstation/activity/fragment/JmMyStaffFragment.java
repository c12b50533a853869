/*
 * Shows the signed-in account's sub-accounts, each with its role name, in a pull-to-refresh list,
 * and opens SubRightManagerActivity for a tapped sub-account. findViews builds the list and starts
 * the first load through AuthorityManager once the layout is attached. Results come back through
 * handleAsycData and are told apart by request type: type 7000 carries the sub-account list and
 * drives the list, empty view and spinner. Type 7002 carries the result of an authority change,
 * and a successful change starts a fresh list request.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.SubRightManagerActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * File: JmMyStaffFragment.java
 * <p/>
 * Description: 我的员工
 */
public class JmMyStaffFragment extends JMBaseFragment {


	/**
	 * The spinner is turned on only for the first load, and it is turned off only when a type 7000
	 * response arrives.
	 */
	private SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private SubPinAdapter subPinAdapter;

	@Override
	protected void findViews(View view) {
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeResources(R.color.jm_blue_color);
		// A pull re-requests only the sub-account list. The role request is sent once, on the
		// first load.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				AuthorityManager.getInstance().requestSubPinRoles(false);
			}
		});
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		// The adapter starts with no rows; handleAsycData fills or clears it.
		subPinAdapter = new SubPinAdapter(null);
		recyclerView.setAdapter(subPinAdapter);
		subPinAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent=new Intent();
				// The tapped SubPin goes into the "SubPin" extra. The cast only works if the
				// SubPin message type is Serializable.
				intent.putExtra("SubPin", (Serializable) subPinAdapter.getItem(position));
				intent.setClass(_mActivity, SubRightManagerActivity.class);
				startActivity(intent);
			}
		});



		// Posting waits until the layout is attached, so the spinner set here is drawn before the
		// first requests go out.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
				AuthorityManager.getInstance().requestSubPinRoles(false);
				AuthorityManager.getInstance().requestRoles(false);
			}
		});
	}

	@Override
	protected void onFragmentResume() {
		Analytics.logEvent(getPageID(), "MyJM_MyStaff_MyStaffButton");
		super.onFragmentResume();
	}

	@Override
	public boolean handleAsycData(Map<String, Object> resultMap) {
		if (resultMap != null) {
			NetResponse response = (NetResponse) resultMap.get(NetConstants.RESPONSE_KEY);
			// The response is read without a null check, so the result map must hold a NetResponse
			// under RESPONSE_KEY.
			final int code = response.request.getType();
			if (code == 7000) {
				// The spinner stops for every type 7000 response, whatever its codes say.
				refreshLayout.setRefreshing(false);
				if (response.code == 1001) {
					AuthorityBuf.GetSubPinRoleResp result = (AuthorityBuf.GetSubPinRoleResp) response.data;
					if (result != null) {
						// Result code 1 with rows replaces the list. With no rows it clears the
						// list and shows a hint to create sub-accounts from the PC side.
						if (result.getCode() == 1) {
							final List<AuthorityBuf.GetSubPinRoleResp.SubPin> subPinsList = result.getSubPinsList();
							if (subPinsList != null && !subPinsList.isEmpty()) {
								subPinAdapter.setNewData(subPinsList);
							}else {
								subPinAdapter.setNewData(null);
								subPinAdapter.setEmptyView(AppUtils.createEmptyView(_mActivity, (ViewGroup) recyclerView.getParent(),
										"您还未创建子账号\n请到PC端“云店管理中心”创建"));
							}
						} else {
							// Any other result code clears the list, shows a blank empty view, and
							// toasts the server's description if there is one.
							subPinAdapter.setNewData(null);
							subPinAdapter.setEmptyView(AppUtils.createEmptyView(_mActivity, (ViewGroup) recyclerView.getParent(), ""));
							if (result.getDesc() != null) {
								ToastUtil.show(_mActivity, result.getDesc());
							}
						}
					}
				} else {
					// A response code other than 1001 shows the error view instead of the empty
					// view, plus the response message.
					subPinAdapter.setNewData(null);
					subPinAdapter.setEmptyView(AppUtils.createErrorView(_mActivity, (ViewGroup) recyclerView.getParent(), ""));
					if (response.msg != null) {
						ToastUtil.show(_mActivity, response.msg);
					}
				}

			} else if (code == 7002) {

				// This branch leaves the spinner alone. The reload it starts is handled by the
				// type 7000 branch.
				if (response.code == 1001) {
					AuthorityBuf.ModifySubPinAuthorityResp result = (AuthorityBuf.ModifySubPinAuthorityResp) response.data;
					// reload the list after a sub-account's authority was changed
					if (result != null) {
						if (result.getCode() == 1) {
							AuthorityManager.getInstance().requestSubPinRoles(false);
						}
					}
				}
			}
		}
		// Every response, handled or not, is also passed to the base fragment.
		return super.handleAsycData(resultMap);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.jm_common_swiperefreshlayout_recylerview;
	}

	/**
	 * The adapter is untyped, so convert casts each item to SubPin.
	 */
	private class SubPinAdapter extends BaseQuickAdapter {

		private SubPinAdapter(List<AuthorityBuf.GetSubPinRoleResp.SubPin> data) {
			super(R.layout.common_text_image_text_item, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, Object item) {
			bindPin(helper, (AuthorityBuf.GetSubPinRoleResp.SubPin) item);
		}

		protected void bindPin(BaseViewHolder holder, AuthorityBuf.GetSubPinRoleResp.SubPin pin) {
			// Only the row at position 0 shows margin_view, which gives the list its top gap.
			if (holder.getPosition() == 0) {
				holder.setVisible(R.id.margin_view, true);
			} else {
				holder.setVisible(R.id.margin_view, false);
			}
			holder.setText(R.id.tv_name, pin.getPin());
			AuthorityBuf.Role role = pin.getRole();
			// With no role, or a role with a null name, the value column is left empty rather than
			// showing a stale name.
			if (role != null) {
				holder.setText(R.id.tv_value, role.getRoleName()==null?"":role.getRoleName());
			} else {
				holder.setText(R.id.tv_value,"");
			}
		}
	}
}
