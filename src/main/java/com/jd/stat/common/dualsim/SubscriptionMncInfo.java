package com.jd.stat.common.dualsim;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.jd.stat.common.PermissionUtils;
import com.jd.stat.common.utils.SecurityUtil;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityContext;

import java.util.List;

/**
 * @description Class for obtaining the MNC of the active subscriptions from the system.
 */
public class SubscriptionMncInfo extends SimInfoProvider {

	@Override
	protected String fetchValue() {
		if (!SecurityContext.isReady())
			return "";
		String mncs = "";

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			SubscriptionManager subscriptionManager = (SubscriptionManager) SecurityContext.context
					.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

			List<SubscriptionInfo> subscriptionInfos = subscriptionManager
					.getActiveSubscriptionInfoList();

			if (subscriptionInfos != null) {
				for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
					mncs += subscriptionInfo.getMnc() + ",";
				}

				mncs = SecurityUtil.dropLastChar(mncs);
			}
		}
		return mncs;
	}

	@Override
	protected String fetchFallback() {
		if (!PermissionUtils.hasPermission(SecurityContext.context)) {
			return "";
		}

		TextUtils.isEmpty("");

		return "";
	}

	@Override
	protected boolean isSupported() {

		return SecurityConfig.getInstance().isEnabled();
	}

}
