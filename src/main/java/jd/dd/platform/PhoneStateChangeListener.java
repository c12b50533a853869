/*
 * Logs each mobile data connection state change as a readable state name together with the
 * device's current IP address; it stores the NotificationService it is given but never uses it.
 */
package jd.dd.platform;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import jd.dd.network.NetUtils;
import jd.dd.service.NotificationService;
import jd.dd.waiter.util.LogUtils;

public class PhoneStateChangeListener extends PhoneStateListener
{ 
	private final static String LOGTAG = PhoneStateChangeListener.class.getSimpleName();

	private final NotificationService mNotificationService;

	public
			PhoneStateChangeListener(NotificationService service)
	{
		mNotificationService = service;
	}

	@Override
	public void onDataConnectionStateChanged(int state)
	{
		super.onDataConnectionStateChanged(state);
		LogUtils.d(LOGTAG, "PhoneStateChangeListener->onDataConnectionStateChanged()...State =" + getState(state));
		LogUtils.d(LOGTAG, "PhoneStateChangeListener->onDataConnectionStateChanged()...IP =" + NetUtils.getIPAddress());
	}

	/**
	 * Maps TelephonyManager data state constants to their names; any other value, such as -1,
	 * yields "DATA_<UNKNOWN>".
	 */
	private String getState(int state)
	{
		switch(state)
		{
			case TelephonyManager.DATA_DISCONNECTED:
				return "DATA_DISCONNECTED";
			case TelephonyManager.DATA_CONNECTING:
				return "DATA_CONNECTING";
			case TelephonyManager.DATA_CONNECTED:
				return "DATA_CONNECTED";
			case TelephonyManager.DATA_SUSPENDED:
				return "DATA_SUSPENDED";
		}
		return "DATA_<UNKNOWN>";
	}
}
