/*
 * Declares one callback that receives an activity, request type, refresh flag, refresh context and
 * whether a user is logged in.
 */
package com.jd.jmworkstation.event.basic;

import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.core.refresh.DataRefreshContext;

public interface DataRefeshHandle {
	public void onDataRefeshHandle(final SystemBasicActivity activity,
			final int requestType, final int refreshFlag,
			final DataRefreshContext drContext, final boolean isLogin);
}
