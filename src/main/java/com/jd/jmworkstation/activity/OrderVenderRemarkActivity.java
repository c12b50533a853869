/*
 * Lets the user view and edit the seller remark and color flag of one order. initViews fills the
 * editor and flag from the launching intent, then sends a remark query; the reply arrives in
 * onTaskResult as message type 7 and replaces the editor text. The chosen flag lives in the tag of
 * flagImage: updateFlagSelection writes it, and submitRemark and isRemarkChanged read it. Saving
 * goes through LogisticsManager, and its reply comes back to onNetResponse as event type 162,
 * which finishes the screen on success. Canceled or locked orders get a disabled editor and ignore
 * flag and save clicks.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.VenderRemarkInfo;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.OrderParser;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.ConfirmDialog;
import com.jd.jmworkstation.widget.FilterEmojiTextWacher;
import com.meltatix.utils.StringUtils2;

public class OrderVenderRemarkActivity extends OrderBasicActivity {
	private View backButton;// 返回

	private View redLayout;// 红色标志
	private View yellowLayout;// 黄色标志
	private View greenLayout;// 绿色标志
	private View blueLayout;// 蓝色标志
	private View purpleLayout;// 紫色标志

	private View redButton;// 红色标志
	private View yellowButton;// 黄色标志
	private View greenButton;// 绿色标志
	private View blueButton;// 蓝色标志
	private View purpleButton;// 紫色标志

	private Button submitButton;// 保存备注
	private EditText remarkEditText;// 备注信息

	private ImageView flagImage;// 备注标志

	private long orderId;// 订单id
	private String initialRemark;// 初始备注信息
	/**
	 * Flag received at launch, with 0 meaning none; isRemarkChanged compares the current flag
	 * against it to decide whether leaving needs confirmation.
	 */
	private int selectedFlag;// 初始备注标记
	/**
	 * Order state from the intent; the values TRADE_CANCELED and LOCKED block editing, flag
	 * changes and saving.
	 */
	private String identity; // 订单状态
	private int position;// 选中的位置
	/**
	 * Remark text returned by the server query, which overwrites whatever remark the intent
	 * supplied.
	 */
	private String loadedRemark;

	@Override
	public int getLayoutId() {
		return R.layout.order_vender_remark_layout;
	}

	@Override
	public void initViews() {
		super.initViews();
		backButton = findViewById(R.id.backBtn);// 返回按钮
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.toptext)).setText("卖家备注");
		redLayout = findViewById(R.id.redLayout);// 红色标志
		redLayout.setOnClickListener(this);
		yellowLayout = findViewById(R.id.yellowLayout);// 黄色标志
		yellowLayout.setOnClickListener(this);
		greenLayout = findViewById(R.id.greenLayout);// 绿色标志
		greenLayout.setOnClickListener(this);
		blueLayout = findViewById(R.id.blueLayout);// 蓝色标志
		blueLayout.setOnClickListener(this);
		purpleLayout = findViewById(R.id.purpleLayout);// 紫色标志
		purpleLayout.setOnClickListener(this);

		redButton = findViewById(R.id.redBtn);// 红色标志
		yellowButton = findViewById(R.id.yellowBtn);// 黄色标志
		greenButton = findViewById(R.id.greenBtn);// 绿色标志
		blueButton = findViewById(R.id.blueBtn);// 蓝色标志
		purpleButton = findViewById(R.id.purpleBtn);// 紫色标志

		flagImage = (ImageView) findViewById(R.id.venderRemarkFlag);// 备注标志
		remarkEditText = (EditText) findViewById(R.id.editIV);// 备注信息
		// The watcher is added before setText below, so filling in the initial remark already runs
		// it and enables submit when that remark is non-empty.
		remarkEditText.addTextChangedListener(new RemarkTextWatcher(
				remarkEditText));
		
		submitButton = (Button) findViewById(R.id.submitBtn);// 保存修改
		submitButton.setOnClickListener(this);
		// Submit starts disabled; the text watcher turns it on once the editor holds at least one
		// character.
		submitButton.setEnabled(false);

		Intent intent = getIntent();
		orderId = intent.getLongExtra("order_id", 0);// 传递过来的订单id
		identity = intent.getStringExtra("identity");
		// The toast is the only notice here; the flag layouts stay clickable, but onClick ignores
		// them for these states.
		if ("TRADE_CANCELED".equals(identity)
				|| "LOCKED".equals(identity)) {
			submitButton.setEnabled(false);
			remarkEditText.setEnabled(false);
			ToastUtil.show(this, "已锁定/已取消订单不允许备注");
		}
		position = intent.getIntExtra("position", 0);
		selectedFlag = intent.getIntExtra("flag", 0);// 传递过来的备注标记
		initialRemark = intent.getStringExtra("remark");// 传递过来的备注信息
		remarkEditText.setText(initialRemark);
		if (!TextUtils.isEmpty(initialRemark)) {
			remarkEditText.setSelection(initialRemark.length());
		}
		// The tag of flagImage is still null here, so the toggle-off rule in updateFlagSelection
		// cannot clear this first value; for example, flag 3 marks green.
		updateFlagSelection(selectedFlag); // 设置为传递过来的备注标记
		requestRemarkInfo();
	}

	private void requestRemarkInfo() {
		Intent intent = new Intent(IntentActions.ORDER_VENDERREMARK_ACTION);
		intent.putExtra("plugin_secret", pluginSecret);
		intent.putExtra("plugin_appkey", pluginAppKey);
		intent.putExtra("plugin_token", pluginToken);
		intent.putExtra("order_id", orderId);
		// toString() identifies this activity instance; onTaskResult drops replies that carry a
		// different from value.
		intent.putExtra("from", toString());
		sendRequest(intent);
		showProgress(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			handleBack();
			break;
		// The button state alone does not block locked or canceled orders, because the text
		// watcher can re-enable it, so the identity check below is what prevents saving.
		case R.id.submitBtn:
			// 当传入的订单blocked和canceled状态时候,不走保存方法
			if (!"TRADE_CANCELED".equals(identity)
					&& !"LOCKED".equals(identity)) {
				submitRemark();
			}
			break;
		case R.id.redLayout:
		case R.id.yellowLayout:
		case R.id.greenLayout:
		case R.id.blueLayout:
		case R.id.purpleLayout:
			// Same state check as for submit, so the flag of a canceled or locked order stays as
			// received.
			if (!"TRADE_CANCELED".equals(identity)
					&& !"LOCKED".equals(identity)) {
				selectFlagByLayout(v.getId());
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is consumed and routed through handleBack, so an unsaved flag change is caught
		// instead of the screen closing directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void closeActivity() {
		finish();
	}

	/**
	 * Maps each colored layout to its flag number: red 1, yellow 2, green 3, blue 4, purple 5.
	 */
	private void selectFlagByLayout(int id) {
		switch (id) {
		case R.id.redLayout:
			updateFlagSelection(1);
			break;
		case R.id.yellowLayout:
			updateFlagSelection(2);
			break;
		case R.id.greenLayout:
			updateFlagSelection(3);
			break;
		case R.id.blueLayout:
			updateFlagSelection(4);
			break;
		case R.id.purpleLayout:
			updateFlagSelection(5);
			break;
		}
	}

	/**
	 * Resets all five buttons to their normal look, then highlights at most one and sets the
	 * summary image. The comparison is with the flag already stored in the tag, so tapping the
	 * current color clears it: with tag 2, a yellow tap (2) stores 0 and shows remark_none, while
	 * a red tap (1) stores 1.
	 */
	private void updateFlagSelection(int flag) {
		redButton.setBackgroundResource(R.drawable.remark_red_nomal);
		yellowButton.setBackgroundResource(R.drawable.remark_yellow_nomal);
		greenButton.setBackgroundResource(R.drawable.remark_green_nomal);
		blueButton.setBackgroundResource(R.drawable.remark_blue_nomal);
		purpleButton.setBackgroundResource(R.drawable.remark_purple_nomal);
		int currentFlag = 0;
		// A null tag means no flag has been set yet and counts as 0.
		if (flagImage.getTag() != null) {
			currentFlag = ((Integer) flagImage.getTag()).intValue();
		}
		// 再次选择当前标记时取消标记
		if (currentFlag == flag) {
			flag = 0;
		}
		flagImage.setTag(Integer.valueOf(flag));
		switch (flag) {
		case 0:
			flagImage.setBackgroundResource(R.drawable.remark_none);
			flagImage.setBackgroundResource(R.drawable.remark_none);
			break;
		case 1:
			redButton.setBackgroundResource(R.drawable.remark_red_select);
			flagImage.setBackgroundResource(R.drawable.remark_red);
			break;
		case 2:
			yellowButton.setBackgroundResource(R.drawable.remark_yellow_select);
			flagImage.setBackgroundResource(R.drawable.remark_yellow);
			break;
		case 3:
			greenButton.setBackgroundResource(R.drawable.remark_green_select);
			flagImage.setBackgroundResource(R.drawable.remark_green);
			break;
		case 4:
			blueButton.setBackgroundResource(R.drawable.remark_blue_select);
			flagImage.setBackgroundResource(R.drawable.remark_blue);
			break;
		case 5:
			purpleButton.setBackgroundResource(R.drawable.remark_purple_select);
			flagImage.setBackgroundResource(R.drawable.remark_purple);
			break;
		}
	}

	/**
	 * 保存备注
	 */
	private void submitRemark() {
		// Checks run in order: empty text, then text made only of whitespace (three spaces is
		// non-empty but trims to empty), then a length over 500 characters; each failure shows a
		// toast and sends nothing.
		if (TextUtils.isEmpty(remarkEditText.getText().toString())) {
			ToastUtil.show(this, "备注信息不允许为空");
			return;
		} else if (!TextUtils.isEmpty(remarkEditText.getText().toString())
				&& TextUtils.isEmpty(remarkEditText.getText().toString().trim())) {
			ToastUtil.show(this, "输入格式错误，请输入汉字、数字、字母");
			return;
		} else if (!TextUtils.isEmpty(remarkEditText.getText().toString())
				&& remarkEditText.getText().toString().length() > 500) {
			ToastUtil.show(this, "备注信息长度不能超过500个字符");
			return;
		}
		int flag = 0;
		// The flag is read back from the tag written by updateFlagSelection and defaults to 0 when
		// unset.
		if (flagImage.getTag() != null) {
			flag = ((Integer) flagImage.getTag()).intValue();
		}
		VenderRemarkInfo info = new VenderRemarkInfo();
		info.setFlag(flag);
		info.setRemark(remarkEditText.getText().toString());
		// Nothing is returned here; the outcome arrives in onNetResponse as event type 162.
		LogisticsManager.getInstance().saveVenderRemark(pluginToken, pluginAppKey, pluginSecret,
				orderId, info);
	}

	@Override
	protected void onTaskResult(int messageType, Bundle data) {
		hideProgress();
		switch (messageType) {
		case 7:// 获取卖家备注
			String json = null;
			if (data != null) {
				String from = data.getString("from");
				// A reply whose from differs from this instance's toString() belongs to another
				// request and is ignored.
				if (!toString().equals(from)) {
					return;
				}
				json = data.getString(IntentActions.order_detail_response_json);
			}
			// When data is null, json stays null and parsing is still attempted; any exception is
			// only logged, and the editor text stays as it was.
			try {
				OrderInfo order = OrderParser.parseOrderInfo(json);
				if (order != null) {
					// The remark query result is parsed into the order's remark info before the
					// text is read from it; the flag in that info is not applied to the selection.
					OrderParser.parseVenderRemark(order, order.getVenderRemarkQueryResult());
					loadedRemark = order.getVenderRemarkInfo().getRemark();
					remarkEditText.setText(loadedRemark);
					if (!TextUtils.isEmpty(loadedRemark)) {
						remarkEditText.setSelection(loadedRemark.length());
					}
				}
			} catch (Exception e) {
				LogUtils.d("", e.toString());
			}
			hideProgress();
			break;
		case 8:
			if (data != null) {
				String from = data.getString("from");
				if (!toString().equals(from)) {
					return;
				}
			}
			break;
		default:
			break;
		}

	}

	private class RemarkTextWatcher extends FilterEmojiTextWacher {

		public RemarkTextWatcher(EditText mEditText) {
			super(mEditText);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			super.onTextChanged(s, start, before, count);
			// Enables submit exactly when the editor is non-empty, so clearing the text disables
			// it again.
			if (mEditText.getText().length() == 0) {
				submitButton.setEnabled(false);
			} else {
				submitButton.setEnabled(true);
			}
		}
	}

	@Override
	protected void registerMessageTypes() {
		// Message type 7 carries the remark query reply; type 8 is only filtered by sender here.
		App.getInstance().registerMessageListener(this, 7, 8);
	}

	/**
	 * Only the selected flag is compared against the flag from the launch intent, so editing the
	 * text alone lets back close the screen without asking.
	 */
	private boolean isRemarkChanged() {
		remarkEditText.getText().toString();
		int flag = flagImage.getTag() != null ? ((Integer) flagImage.getTag())
				.intValue() : 0;
		if (flag != selectedFlag) {
			return true;
		}
		return false;
	}

	private void handleBack() {
		if (!isRemarkChanged()) {
			closeActivity();
		} else {
			showDiscardDialog();
		}
	}

	/**
	 * Builds a confirm dialog: cancel only dismisses it, while confirm dismisses it and finishes
	 * the activity without saving the changed flag.
	 */
	private void showDiscardDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(getString(R.string.dialog_title01));
		dialog.setMessage("备注信息已改动，你确定不保存吗？");
		String cancel = "取消";
		dialog.setNegativeButton(cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		String confirm = "确定";
		dialog.setPositiveButton(confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
	}

	@Override
	public boolean onNetResponse(NetEvent event) {
		hideProgress();
		switch (event.type) {
		case 162:
			// On success the screen closes. Otherwise the message shown is the server's Chinese
			// description if present, then the event message; if both are absent, nothing is
			// shown.
			if (event.response != null && event.response.success) {
				ToastUtil.show(this, "保存备注成功");
				this.finish();
			} else if (event.response != null
					&& event.response.r_zh_desc != null) {
				ToastUtil.show(this, event.response.r_zh_desc);
			} else if (!StringUtils2.isEmpty(event.message)) {
				ToastUtil.show(this, event.message);
			}
			break;
		default:
			break;
		}

		return super.onNetResponse(event);
	}

}
