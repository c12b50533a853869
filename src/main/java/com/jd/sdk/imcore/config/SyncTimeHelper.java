/*
 * Process-wide singleton that keeps the offset between device and server clocks, taken from the
 * client and server times saved at login. Callers save both times and then call syncTimestamp.
 * Until then the offset is zero and synced time equals device time.
 */
package com.jd.sdk.imcore.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 同步本地时间到服务器时间
 * 
 */
public final class SyncTimeHelper {

	private long timeDifference;// 时间差值 负数代表手机时间比服务器时间早

	private long serverLoginTime = 0;
    private long clientLoginTime = 0;

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance.
	 */
	private static volatile SyncTimeHelper mInstance;

	private SyncTimeHelper() {
		
	}

	public static SyncTimeHelper getInstance() {
		if (mInstance == null) {
			synchronized (SyncTimeHelper.class) {
				if (mInstance == null) {
					mInstance = new SyncTimeHelper();
				}
			}
		}
		return mInstance;
	}
	
	public String currentDateSync() {
		Date currentDate = new Date(currentTimestampSync());
		// Built anew on each call and uses the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return sdf.format(currentDate);
	}
	
	public long currentTimestamp() {
		return System.currentTimeMillis();
	}

	public long currentTimestampSync() {
		// Subtracting the offset shifts device time onto server time: a client login of 1000 and a
		// server login of 1500 give an offset of -500, so a device reading of 2000 becomes 2500.
		return currentTimestamp() - timeDifference;
	}

	public long getServiceLoginTime(){
		return serverLoginTime;
	}

	public long getClientLoginTime() {
		return this.clientLoginTime;
	}

    public void saveClientLoginTime(long clientLoginTime) {
		this.clientLoginTime = clientLoginTime;
	}

	public void saveServiceLoginTime(long serviceLoginTime) {
		this.serverLoginTime = serviceLoginTime;
	}
	
	public void syncTimestamp() {
		timeDifference = getClientLoginTime() - getServiceLoginTime();
	}
}
