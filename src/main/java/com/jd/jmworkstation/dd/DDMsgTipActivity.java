/*
 * Shows a help page with three sentences, each with a tappable link to a place where message
 * notifications can be adjusted. Each TextView gets text built by SpanBuilder with an OptionSpan
 * holding its option number, 1 to 3. LinkMovementMethod is set on each so that taps reach the
 * span's onClick.
 */
package com.jd.jmworkstation.dd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.utils.SpanBuilder;
import com.jd.jmworkstation.utils.ToastUtil;

import jd.dd.waiter.ui.main.ChatEntrance;

public class DDMsgTipActivity extends JMTopbarBaseActivity {
	private TextView optOneText, optTwoText, optThreeText;

	@Override
	public int getLayoutID() {
		return R.layout.dd_msg_tip;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNavigationBarDelegate.setTitleResource(R.string.dd_tip_title);
		optOneText = (TextView) findViewById(R.id.tip_opt_1);
		optTwoText = (TextView) findViewById(R.id.tip_opt_2);
		optThreeText = (TextView) findViewById(R.id.tip_opt_3);


		optOneText.setText(SpanBuilder.from(getString(R.string.tip_opt_1_pre))
				.link(getString(R.string.tip_opt_1))
				.append(getString(R.string.tip_opt_1_post))
				.span(new OptionSpan(1))
				.build());
		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
		optOneText.setMovementMethod(LinkMovementMethod.getInstance());

		optTwoText.setText(SpanBuilder.from(getString(R.string.tip_opt_2_pre))
				.link(getString(R.string.tip_opt_2))
				.append(getString(R.string.tip_opt_2_post))
				.span(new OptionSpan(2))
				.build());
		optTwoText.setMovementMethod(LinkMovementMethod.getInstance());

		optThreeText.setText(SpanBuilder.from(getString(R.string.tip_opt_3_pre))
				.link(getString(R.string.tip_opt_3))
				.append(getString(R.string.tip_opt_2_post))
				.span(new OptionSpan(3))
				.build());
		optThreeText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected boolean needBackView() {
		return true;
	}

	/**
	 * Option 1 routes to the message-warning settings page, and option 2 opens the system settings
	 * screen. Option 3 opens notification settings only in login state 2 and otherwise shows a
	 * toast that the user is offline. updateDrawState colours the link blue and does not call
	 * super, so this span does not set the default underline.
	 */
	private class OptionSpan extends ClickableSpan {
		private int option;

		public OptionSpan(int option) {
			this.option = option;
		}

		@Override
		public void onClick(View widget) {
			if (option == 1) {
				Router.buildPostcard(mSelf, "/JmMessageModule/SettingMsgWarnActivity").navigate();
			} else if (option == 2) {
				Intent intent = new Intent("android.settings.SETTINGS");
				startActivity(intent);
			} else if (option == 3) {
				int loginState = ConnectionManager.getInstance().getLoginState();
				if (loginState != 2) {
					ToastUtil.show(mSelf, "抱歉，您现在是离线状态,无法使用该功能，请上线后重试");
				} else {
					ChatEntrance.openNotifySetting(mSelf);
				}
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);
		}
	}
}
