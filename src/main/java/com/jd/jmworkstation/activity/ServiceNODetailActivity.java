/*
 * Shows one service account, passed as a ProtocolServiceNo under the extra sno, and lets the user
 * follow or unfollow it, open its conversation, view message history and switch reminders. The
 * serviceNo object is the shared state: follow replies (message type 5) flip its checked field,
 * reminder replies (request type 3004) flip remind, and updateFollowState redraws the buttons from
 * it. originalChecked records the follow state at launch, so leaving returns the account as the
 * result and broadcasts it only when following changed. readIntentExtras must run before any view
 * is filled, and the screen finishes at once when no account was passed.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.data.entity.ServiceNO;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.SwitchView;
import com.jd.jmworkstation.view.ConfirmDialog;
import com.jd.jmworkstation.view.PopupMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.Map;

public class ServiceNODetailActivity extends
        SystemBasicActivity implements PopupMenu.OnItemClickListener {
	private View backButton;
	private Button orderButton;// 关注/打开会话
	private View msgHistoryLayout; // 查看消息历史
	private SwitchView remindSwitch; // 接收消息提醒
	private RelativeLayout warnLayout;
	private PopupMenu operateMenu;
	private RelativeLayout operateLayout; // the title bar's operate button
	// 需要传入的值
	private int servicenoId;
	private ProtocolServiceNo serviceNo;
	/**
	 * Follow state at launch, compared on exit to decide whether to broadcast the change.
	 */
	private boolean originalChecked;
	/**
	 * True when started from a session screen; in that case, opening the conversation returns to
	 * the caller instead of starting a new session screen.
	 */
	private boolean fromSession;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			finishWithResult();
		} else if (v.getId() == R.id.operateTV) {
			showOperateMenu(v);
		} else if (v.getId() == R.id.orderBtn) {
			// Once the account is followed, this button opens the conversation; before that, it
			// sends a follow request.
			if (serviceNo.checked) {
				openSession();
			} else {
				sendFollowRequest(ServiceNO.FOLLOW_CHECK, serviceNo.id);
			}
		} else if (v.getId() == R.id.msgHistoryLayout) {// 消息历史
			Intent intent = new Intent(this, ServiceNOHistoryActivity.class);
			intent.putExtra("servicenoId", servicenoId);
			if (serviceNo != null) {
				intent.putExtra("serviceName", serviceNo.name);
				intent.putExtra("serviceLogo", serviceNo.logo);
			}
			startActivityForResult(intent, 1);
		}
	}

	private void showOperateMenu(View v) {
		View operateMenuView = v.findViewById(R.id.operate_menu);
		// The menu has one item whose text ends in spaces; onItemClick and the dialog compare
		// against the same padded string, so all three must match exactly.
		if (serviceNo.checked)
			operateMenu = new PopupMenu(this, new String[] { "取消关注         " },
					new int[] {});
		else
			operateMenuView.setVisibility(View.INVISIBLE);
		operateMenu.show(operateMenuView);

	}

	/**
	 * 发送关注/取消关注请求
	 */
	private void sendFollowRequest(int followType, int servicenoId) {
		Intent intent = new Intent(IntentActions.FOLLOW_SERVICE_NO);
		intent.putExtra(IntentActions.SERVICE_NO_ID, servicenoId);
		intent.putExtra(IntentActions.FOLLOW_TYPE, followType);
		sendRequest(intent);
		// The reply comes back as message type 5, and handleOperateResult hides this progress.
		showProgress(0);
	}

	@Override
	public int getLayoutId() {
		return R.layout.service_no_detail;
	}

	private void finishWithResult() {
		Intent data = new Intent();
		data.putExtra("sno", serviceNo);
		// Result code 1 means followed and 0 means not followed. The broadcast goes out only when
		// the follow state differs from launch, for example launched unfollowed and followed now.
		setResult(serviceNo.checked ? 1 : 0, data);
		if (originalChecked != serviceNo.checked) {
			Intent intent = new Intent();
			intent.putExtra("sno", serviceNo);
			intent.setAction("android.intent.action.serviceno");
			sendBroadcast(intent);
		}
		this.finish();
	}

	private void openSession() {
		if (!fromSession) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("sno", serviceNo);
			intent.putExtras(bundle);
			intent.setClass(ServiceNODetailActivity.this,
			        ServiceNOSessionActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("sno", serviceNo);
			setResult(serviceNo.checked ? 1 : 0, intent);
			this.finish();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		// Back is handled on key release, first press only, through finishWithResult, so the
		// caller gets the current account state.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishWithResult();
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	@Override
	public void initViews() {
		// Must come first, because the views below are filled from serviceNo.
		readIntentExtras();
		operateLayout = (RelativeLayout) findViewById(R.id.operateLayout);
		findViewById(R.id.operateTV).setOnClickListener(this);
		RelativeLayout operateView = operateLayout;
		operateView.setVisibility(View.VISIBLE);
		warnLayout = (RelativeLayout) findViewById(R.id.msgwarnlayout);
		msgHistoryLayout = findViewById(R.id.msgHistoryLayout);
		msgHistoryLayout.setOnClickListener(this);
		TextView titleTextView = (TextView) findViewById(R.id.toptext);
		titleTextView.setText(R.string.service_no_detail);
		ImageView icon = (ImageView) findViewById(R.id.logo);
		TextView nameTV = (TextView) findViewById(R.id.name);
		TextView desc = (TextView) findViewById(R.id.desc);
		orderButton = (Button) findViewById(R.id.orderBtn);
		orderButton.setOnClickListener(this);
		remindSwitch = (SwitchView) findViewById(R.id.remindSV);
		//修改消息提醒状态
		remindSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (serviceNo != null) {
					((SwitchView) v).setOpened(!((SwitchView) v).isOpened()); // this listener replaces the switch's own flip
	                boolean state = ((SwitchView) v).isOpened();
					// The new state goes to the server. showRemindError restores the switch from
					// serviceNo.remind, which changes only on success: with remind false, a tap
					// turns the switch on; a reply with code 1 sets remind true, and otherwise the
					// switch goes back off.
					AuthorityManager.getInstance().changeServiceNoRemind(serviceNo.serviceNoCode, state);
				}
			}
		});
		if (serviceNo != null) {
			nameTV.setText(serviceNo.name);
			if (!TextUtils.isEmpty(serviceNo.desc)) {
				desc.setText(serviceNo.desc);
			}
			ImageLoader.getInstance().displayImage(serviceNo.logo, icon,
			        new DisplayImageOptions.Builder().showImageOnFail(R.drawable.plugin_default_icon).build(), null);
			updateFollowState();
		} else {
			// Without an account nothing can be shown, so the screen closes.
			this.finish();
		}

		backButton = findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
	}

	private void updateFollowState() {
		// An operable account is shown as followed by default: the button is disabled, the operate
		// menu hidden, and only the reminder switch is set.
		if (serviceNo.operable) {
			operateLayout.setVisibility(View.INVISIBLE);
			orderButton.setText(R.string.service_default_follow);
			orderButton.setEnabled(false);
			remindSwitch.setOpened(serviceNo.remind);
		} else {
			// Otherwise the operate menu and reminder row appear only while followed, and the
			// reminder switch is disabled when not followed.
			if (!serviceNo.checked) {
				operateLayout.setVisibility(View.INVISIBLE);
			} else {
				operateLayout.setVisibility(View.VISIBLE);
			}

			if (serviceNo.checked) {
				remindSwitch.setEnabled(true);
				remindSwitch.setOpened(serviceNo.remind);
				orderButton.setText(R.string.service_open_conversation);
				warnLayout.setVisibility(View.VISIBLE);
			} else {
				remindSwitch.setEnabled(false);
				remindSwitch.setOpened(serviceNo.remind);
				orderButton.setText(R.string.service_no_follow);
				warnLayout.setVisibility(View.GONE);
			}
		}
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			fromSession = intent.getBooleanExtra("fromSession", false);
			servicenoId = bundle.getInt("id");
			Serializable data = bundle.getSerializable("sno");
			// Any other type under sno leaves serviceNo null, which makes initViews finish.
			if (data != null && data instanceof ProtocolServiceNo) {
				serviceNo = (ProtocolServiceNo) data;
				originalChecked = serviceNo.checked;
			}
		}
	}

	@Override
	protected void registerMessageTypes() {
		App.getInstance().registerMessageListener(this, new int[] { 5 });
	}

	@Override
	protected void onMessage(int messageType, Bundle data) {
		switch (messageType) {
		case 5:
			handleOperateResult(data);
			break;
		default:
			break;
		}
	}

	private void handleOperateResult(Bundle data) {
		boolean result = false;
		if (data != null) {
			result = data.getBoolean(BundleKeys.RESULT);// 结果成功与否
		}
		hideProgress();
		// Success flips checked, so the same path serves both follow and unfollow.
		if (result) {
			serviceNo.checked = !serviceNo.checked; // 关注成功后，切换状态
			updateFollowState();
		} else {
			ToastUtil.show(this, "操作失败，请稍候再试");
		}
	}

	@Override
	public void onItemClick(int state, final String text) {
		if (!TextUtils.isEmpty(text)) {
			if ("取消关注         ".equals(text)) {
				showUnfollowDialog(R.string.dialog_unfollow, text);
			}
		}
	}

	private void showUnfollowDialog(int tipId, final String text) {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(getString(tipId));
		dialog.setTitle(getString(R.string.dialog_title01));
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});

		dialog.setPositiveButton("确认", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if ("取消关注         ".equals(text)) {
					sendFollowRequest(ServiceNO.FOLLOW_UNCHECK, servicenoId);
				}
			}
		});
	}

	@Override
	public boolean onNetResponse(Map<String, Object> map) {
		super.onNetResponse(map);
		if (map != null) {
			NetResponse data = (NetResponse) map.get(NetConstants.RESPONSE_KEY);
			// Only reminder replies (request type 3004) are handled; code 1001 with a reply body
			// whose code is 1 confirms the change, and serviceNo.remind flips to match the switch.
			if (data.request.getType() == 3004) {
				switch (data.code) {
				case 1001:
					if (data.data != null
							&& data.data instanceof ServiceNoBuf.ServiceNoRemindResp) {
						ServiceNoBuf.ServiceNoRemindResp resp = (ServiceNoBuf.ServiceNoRemindResp) data.data;
						if (resp.getCode() == 1) {
							serviceNo.remind = !serviceNo.remind;
						} else {
							showRemindError(resp.getDesc());
						}
					}
					break;
				default:
					// Any other code is treated as a failure, and the switch is reset.
					showRemindError(data.msg);
					break;
				}
			}
		}
		return super.onNetResponse(map);
	}

	/**
	 * 提醒设置错误
	 */
	private void showRemindError(String desc) {
		if (!TextUtils.isEmpty(desc)) {
			ToastUtil.show(ServiceNODetailActivity.this, desc, 0, false);
		} else {
			ToastUtil.show(ServiceNODetailActivity.this, "修改失败", 0, false);
		}
		// Resets the switch to the stored remind value, undoing the flip made when the user tapped
		// it.
		if (serviceNo != null) {
			if (serviceNo.remind) {
				remindSwitch.setOpened(true);
			} else {
				remindSwitch.setOpened(false);
			}
			remindSwitch.invalidate();
		}
	}

}
