/*
 * Shows either the shop profile or the operator profile, chosen by the intent's "from" extra, and
 * keeps the other section hidden. Shop fields come from the stored LoginInfo. End days and
 * operator details come from AuthorityManager in refreshInfo, which runs at the end of initView
 * and again when handleResponse sees a successful reply of type 1007 or 1008. Failed replies and
 * missing operator details show a toast through showError.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.protocolbuf.LoginBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.StringUtils;
import com.jd.jmworkstation.utils.ToastUtil;

import java.util.Map;

/**
 * 关于店铺/运营人员
 */
public class MyShopActivity extends SystemBasicActivity {
	private TextView pinView, shopNameView, venderIdView, shopIdView, modelView, endDaysView;
	private TextView operatorNameView, mobileView, emailView;
	/**
	 * Any value other than "my_shop" or "my_operate" leaves both sections hidden, the title unset
	 * and pageName unchanged.
	 */
	private String source;
	private View backButton;
	private LinearLayout shopLayout;
	private LinearLayout operateLayout;

	@Override
	public void initView() {
		TextView toptext = (TextView) findViewById(R.id.toptext);// 标题
		backButton = findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);

		pinView = (TextView) findViewById(R.id.text_1);
		shopNameView = (TextView) findViewById(R.id.text_2);
		venderIdView = (TextView) findViewById(R.id.text_3);
		shopIdView = (TextView) findViewById(R.id.text_4);
		modelView = (TextView) findViewById(R.id.text_5);
		endDaysView = (TextView) findViewById(R.id.text_6);

		operatorNameView = (TextView) findViewById(R.id.text_11);
		mobileView = (TextView) findViewById(R.id.text_22);
		emailView = (TextView) findViewById(R.id.text_33);

		source = getIntent().getStringExtra("from");
		shopLayout = (LinearLayout) findViewById(R.id.myshop_layout);
		operateLayout = (LinearLayout) findViewById(R.id.myoperate_layout);
		shopLayout.setVisibility(View.GONE);
		operateLayout.setVisibility(View.GONE);

		if ("my_shop".equals(source)) {
			toptext.setText(getString(R.string.my_shop));
			// getPageName reports this value.
			pageName = "SettingMyShop";
			shopLayout.setVisibility(View.VISIBLE);
			LoginInfo loginInfo = AppUtils.getLoginInfo(this);
			if (loginInfo != null) {
				pinView.setText(loginInfo.getPin());
				shopNameView.setText(loginInfo.getShopName());
				shopIdView.setText(loginInfo.getShopId());
				venderIdView.setText(loginInfo.getVenderId());
				modelView.setText(StringUtils.formatModel(loginInfo.getModel()));
			}
		} else if ("my_operate".equals(source)) {
			toptext.setText(getString(R.string.my_operate));
			pageName = "SettingMyOperation";
			operateLayout.setVisibility(View.VISIBLE);
		}
		// Runs after source is set, because refreshInfo branches on it.
		refreshInfo();
	}

	@Override
	public String getPageName() {
		return pageName;
	}

	@Override
	public int getLayoutId() {
		return R.layout.myshop;
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; other ids are ignored.
		switch (v.getId()) {
			case R.id.backBtn:
				goBack();
				return;
			default:
				return;
		}
	}

	@Override
	protected void handleEvent(int what, Bundle data) {
	}

	private void showError(Bundle data) {
		hideProgressDialog();
		// The message falls back to the load_error string when there is no bundle or its
		// ERROR_MESSAGE is empty.
		String msg = "";
		if (null != data) {
			msg = data.getString(BundleKeys.ERROR_MESSAGE);
			if (TextUtils.isEmpty(msg)) {
				msg = getString(R.string.load_error);
			}
		} else {
			msg = getString(R.string.load_error);
		}
		ToastUtil.showToast(this, msg);
	}

	private void onSuccess(Bundle data) {
		hideProgressDialog();
		refreshInfo();
	}

	@Override
	protected void registerEvents() {

	}

	private void refreshInfo() {
		// For my_shop a missing profile leaves the end-days field as it is without an error, while
		// for my_operate missing operator info shows the generic load error.
		if ("my_shop".equals(source)) {
			LoginBuf.LoginProfileResp.LoginProfileInfo info = AuthorityManager.getInstance().getProfileInfo(true);
			if (info != null) {
				// The day count gets the 天 suffix, e.g. 30 shows as "30天".
				endDaysView.setText(info.getEndDays() + "天");
			}
		} else if ("my_operate".equals(source)) {
			LoginBuf.LoginOperatorResp.LoginOperatorInfo info = AuthorityManager.getInstance().getOperatorInfo(true);
			if (info != null) {
				operatorNameView.setText(info.getName());
				mobileView.setText(info.getMobile());
				emailView.setText(info.getEmail());
			} else {
				showError(null);
			}
		}
	}

	@Override
	public boolean handleResponse(Map<String, Object> response) {
		// Type 1007 is the profile reply and 1008 the operator reply. Transport code 1001 with
		// body code 1 refreshes the fields; otherwise the body's desc or the transport message is
		// shown. Every response, including a null one, is then passed to super, whose result is
		// returned.
		if (null != response) {
			Bundle data = new Bundle();
			NetResponse asyncResponse = (NetResponse) response.get(NetConstants.RESPONSE_KEY);
			if (asyncResponse.request.getType() == 1007) {
				if (asyncResponse.code == 1001) {
					LoginBuf.LoginProfileResp buf = (LoginBuf.LoginProfileResp) asyncResponse.data;
					if (buf.getCode() == 1) {
						onSuccess(null);
					} else {
						data.putString(BundleKeys.ERROR_MESSAGE, buf.getDesc());
						showError(data);
					}
				} else {
					data.putString(BundleKeys.ERROR_MESSAGE, asyncResponse.msg);
					showError(data);
				}
			} else if (asyncResponse.request.getType() == 1008) {
				if (asyncResponse.code == 1001) {
					LoginBuf.LoginOperatorResp buf = (LoginBuf.LoginOperatorResp) asyncResponse.data;
					if (buf.getCode() == 1) {
						onSuccess(null);
					} else {
						data.putString(BundleKeys.ERROR_MESSAGE, buf.getDesc());
						showError(data);
					}
				} else {
					data.putString(BundleKeys.ERROR_MESSAGE, asyncResponse.msg);
					showError(data);
				}
			}
		}
		return super.handleResponse(response);
	}

}
