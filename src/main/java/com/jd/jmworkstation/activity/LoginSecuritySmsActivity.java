/*
 * Runs the SMS step of a security login. It reads the phone number and request id from the intent,
 * stores the request id with AccountManager and first shows an input layout with the number. The
 * send button switches to an SMS layout and calls startCountdown, which requests a code through
 * LoginHelper and starts a 60-second resend timer run by timerHandler. The login button submits
 * the typed code with LoginHelper.loginWithVerifyCode. Success notifies LoginModelManager and
 * finishes. Failures from the callbacks, from app messages 5 and 6 and from handleResponse all end
 * in onSendSmsFailed or onCheckSmsFailed, which hide progress and show a toast.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.manager.AccountManager;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.constants.login.ExtraKeys;
import com.jd.jmworkstation.data.protocolbuf.LoginBuf;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.meltatix.login.LoginModelManager;
import com.meltatix.login.helper.LoginCallbacks;
import com.meltatix.login.helper.LoginHelper;

import jd.fenlevo_sdk.common.listener.OnCommonCallback;
import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.model.FailResult;

import java.util.Map;

public class LoginSecuritySmsActivity extends SystemBasicActivity {

	private View backButton;

	private LinearLayout smsLayout;

	private LinearLayout inputLayout;

	private Button sendButton;

	private Button loginButton;

	private Button resendButton;

	private TextView phoneText;

	private TextView maskedPhoneText;

	private EditText smsInput;

	/**
	 * Read from intent extras in initViews, as are the three fields below.
	 */
	private String requestId;

	private String phoneNumber;

	private String sessionToken;

	private String loginTag;

	/**
	 * Seconds left before another code may be requested. A value of 0 or less allows a new
	 * request. startCountdown sets it to 60 and timerHandler counts it down.
	 */
	private int countdown;

	/**
	 * One helper serves both sending and checking codes.
	 */
	private final LoginHelper loginHelper = new LoginHelper();

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			// Back from the SMS layout returns to the input layout instead of leaving the screen.
			// onKeyDown applies the same rule to the hardware back key.
			if (smsLayout.getVisibility() == View.VISIBLE) {
				switchLayout(true);
			} else {
				goBack();
			}
		} else if (v.getId() == R.id.sendbtn) {
			// Showing the SMS layout also calls startCountdown, which sends the code.
			switchLayout(false);
		} else if (v.getId() == R.id.loginbtn) {
			String smsCode = smsInput.getText().toString();
			if (TextUtils.isEmpty(smsCode)) {
				ToastUtil.show(this, R.string.sms_code_empty);
			} else {
				// The code is checked through the login part's phone sign-in (LoginHelper); a refusal
				// is shown as onCheckSmsFailed shows message 6.
				loginHelper.loginWithVerifyCode(phoneNumber, smsCode, "86", new OnCommonCallback() {
					@Override
					public void onSuccess() {
						// LoginModelManager is told of the login before the screen closes.
						LoginModelManager.getInstance().onLoginSucceed();
						finish();
					}

					@Override
					public void onError(ErrorResult result) {
						// The error text is wrapped by messageOf so that it goes through the same
						// handler as app message 6.
						onCheckSmsFailed(messageOf(result.getErrorMsg()));
					}

					@Override
					public void onFail(FailResult result) {
						onCheckSmsFailed(messageOf(result.getMessage()));
					}
				});
			}
		} else if (v.getId() == R.id.resendbtn) {
			// While a countdown runs, startCountdown ignores the click and the button is also
			// disabled.
			startCountdown();
		}
	}

	/**
	 * Passing true shows the input layout only. Passing false shows the SMS layout and calls
	 * startCountdown, so returning to it during a running countdown sends no new code.
	 */
	private void switchLayout(boolean isInput) {
		if (isInput) {
			inputLayout.setVisibility(View.VISIBLE);
			smsLayout.setVisibility(View.GONE);
		} else {
			inputLayout.setVisibility(View.GONE);
			smsLayout.setVisibility(View.VISIBLE);
			startCountdown();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.smsinput_layout;
	}

	@Override
	public void initViews() {
		requestId = getIntent().getStringExtra(ExtraKeys.REQUEST_ID);
		phoneNumber = getIntent().getStringExtra(ExtraKeys.PHONE_NUMBER);
		sessionToken = getIntent().getStringExtra(ExtraKeys.SESSION_TOKEN);
		loginTag = getIntent().getStringExtra(ExtraKeys.LOGIN_TAG);
		// The request id is handed to AccountManager before any view is set up.
		AccountManager.getInstance().saveRequestId(requestId);

		backButton = (View) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.toptext)).setText(getString(R.string.security_login));
		inputLayout = (LinearLayout) findViewById(R.id.layout_1);
		smsLayout = (LinearLayout) findViewById(R.id.layout_2);
		phoneText = (TextView) findViewById(R.id.text_1);
		maskedPhoneText = (TextView) findViewById(R.id.text_2);
		// This needs phoneNumber and both text views, so it must come after the extras are read
		// and the views are found.
		showPhoneNumber();
		smsInput = (EditText) findViewById(R.id.sms_input);
		smsInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				// The login button stays enabled only while the box has text. onClick still checks
				// for an empty code.
				if (text.length() > 0) {
					loginButton.setEnabled(true);
				} else {
					loginButton.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		sendButton = (Button) findViewById(R.id.sendbtn);
		sendButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.loginbtn);
		loginButton.setOnClickListener(this);
		resendButton = (Button) findViewById(R.id.resendbtn);
		resendButton.setOnClickListener(this);
		// The button starts disabled because the box starts empty. switchLayout(true) then shows
		// the input layout without sending anything.
		loginButton.setEnabled(false);
		switchLayout(true);
	}

	private void startCountdown() {
		if (countdown <= 0) {
			// Only onError is acted on here: it shows the send failure toast.
			loginHelper.sendVerifyCode(phoneNumber, new LoginCallbacks.VerifyCallback() {
				@Override
				public void onSendSuccess() {
				}

				@Override
				public void onCountdown(int time) {
				}

				@Override
				public void onError(int code, String errorMsg, String jumpUrl) {
					onSendSmsFailed(messageOf(errorMsg));
				}

				@Override
				public void onDismissVerifyDialog() {
				}
			});
			// The countdown starts whether or not sending succeeds. The first tick is posted at
			// once and shows 59. Later ticks are a second apart, so the button is re-enabled about
			// 59 seconds later.
			countdown = 60;
			Message message = timerHandler.obtainMessage(1);
			timerHandler.sendMessage(message);
		}
	}

	@Override
	protected void registerMessages() {
		// handleMessage routes message 5 to the send failure handler and message 6 to the check
		// failure handler.
		App.getInstance().registerMessages(this, 5, 6);
	}

	@Override
	protected void handleMessage(int msgId, Bundle message) {
		switch (msgId) {
		case 5:
			onSendSmsFailed(message);
			break;
		case 6:
			onCheckSmsFailed(message);
			break;
		}
	}

	/**
	 * Puts a string under BundleKeys.MESSAGE so plain error texts can use the Bundle-based failure
	 * handlers. A null or empty text leads to the default string there.
	 */
	private static Bundle messageOf(String msg) {
		Bundle message = new Bundle();
		message.putString(BundleKeys.MESSAGE, msg);
		return message;
	}

	/**
	 * Shows the server text if there is any; otherwise it shows check_sms_error.
	 */
	private void onCheckSmsFailed(Bundle message) {
		hideProgress();
		String msg = message.getString(BundleKeys.MESSAGE);
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.show(this, msg);
		} else {
			ToastUtil.show(this, R.string.check_sms_error);
		}
	}

	/**
	 * Works like onCheckSmsFailed but falls back to get_sms_error.
	 */
	private void onSendSmsFailed(Bundle message) {
		hideProgress();
		String msg = message.getString(BundleKeys.MESSAGE);
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.show(this, msg);
		} else {
			ToastUtil.show(this, R.string.get_sms_error);
		}
	}

	private void showPhoneNumber() {
		// Both lines show the full number. Html.fromHtml renders the font colour tag.
		phoneText.setText(Html.fromHtml("你的手机号码：" + "<font color=\"#808080\">" + phoneNumber + "</font>"));
		maskedPhoneText.setText(Html.fromHtml("<font color=\"#808080\">" + phoneNumber + "</font>"));
	}

	// ticks the resend countdown once per second
	final Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// Example: from 60 the first tick gives 59, and the button shows "重新获取59" and is
				// disabled.
				countdown--;
				updateResendButton();
				// No tick is posted once the count reaches 0. The last update therefore re-enables
				// the button and the timer stops.
				if (countdown > 0) {
					Message message = timerHandler.obtainMessage(1);
					timerHandler.sendMessageDelayed(message, 1000);
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	};

	private void updateResendButton() {
		// At zero or below, the button shows the plain label in its own colour and can be clicked.
		if (countdown <= 0) {
			resendButton.setText(Html.fromHtml("<font color=\"#da4942\">" + "重新获取" + "</font>"));
			resendButton.setEnabled(true);
		} else {
			resendButton.setText(Html.fromHtml("重新获取" + "<font color=\"#000000\">" + countdown + "</font>"));
			resendButton.setEnabled(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press is handled, and only while the SMS layout is visible.
		// Repeats and all other cases go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && smsLayout.getVisibility() == View.VISIBLE) {
			switchLayout(true);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean handleResponse(Map<String, Object> resultMap) {
		super.handleResponse(resultMap);
		NetResponse response;
		// A null map is ignored. Otherwise the request type picks a branch, and in each branch a
		// reply that is not the expected type shows response.msg as a failure.
		if (resultMap != null) {
			response = (NetResponse) resultMap.get(NetConstants.RESPONSE_KEY);
			Bundle message = new Bundle();
			int cmd = response.request.getType();
			if (cmd == 1006) {
				if (response.data != null && (response.data instanceof LoginBuf.LoginSendSmsResp)) {
					LoginBuf.LoginSendSmsResp sendSmsResp = (LoginBuf.LoginSendSmsResp) response.data;
					if (sendSmsResp != null) {
						// For request type 1006, only code 1001 is treated as a send failure, with
						// the server's desc. Every code is logged.
						if (sendSmsResp.getCode() == 1001) {
							String desc = sendSmsResp.getDesc();
							message.putString(BundleKeys.MESSAGE, desc);
							onSendSmsFailed(message);
						}
						LogUtils.d("JMWORKSTATION", "code = " + sendSmsResp.getCode() + " and desc = " + sendSmsResp.getDesc());
					}
				} else {
					message.putString(BundleKeys.MESSAGE, response.msg);
					onSendSmsFailed(message);
				}
			} else if (cmd == 1000) {
				if (response.data != null && (response.data instanceof LoginBuf.LoginResp)) {
					LoginBuf.LoginResp login = (LoginBuf.LoginResp) response.data;
					if (login != null) {
						LogUtils.d("JMWORKSTATION", "code = " + login.getCode() + " and desc = " + login.getDesc());
						// For request type 1000, code 1 closes the screen. Any other code is shown
						// as a check failure.
						if (login.getCode() == 1) {
							finish();
						} else {
							String desc = login.getDesc();
							message.putString(BundleKeys.MESSAGE, desc);
							onCheckSmsFailed(message);
						}
					}
				} else {
					message.putString(BundleKeys.MESSAGE, response.msg);
					onCheckSmsFailed(message);
				}
			} else if (cmd == 1004) {
				if (response.data != null && (response.data instanceof LoginBuf.LoginCheckSmsResp)) {
					LoginBuf.LoginCheckSmsResp checkSmsResp = (LoginBuf.LoginCheckSmsResp) response.data;
					if (checkSmsResp != null) {
						// For request type 1004, any code other than 1 is a check failure. Code 1
						// causes no action here.
						if (checkSmsResp.getCode() != 1) {
							String desc = checkSmsResp.getDesc();
							message.putString(BundleKeys.MESSAGE, desc);
							onCheckSmsFailed(message);
						}
					}
				} else {
					message.putString(BundleKeys.MESSAGE, response.msg);
					onCheckSmsFailed(message);
				}
			}
		}
		return super.handleResponse(resultMap);
	}

}
