/*
 * Holds retry settings for failed reports: a count defaulting to 3, an interval defaulting to 10,
 * an on/off switch, and a JSON array of response codes whose data is discarded. The count and
 * interval setters ignore zero or negative values, and an empty string clears the discard list.
 */
package tv.danmaku.ijk.media.datatool.common.report;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class FailureRetry {

	private JSONArray discardResponseCodes = new JSONArray();
	private int count = 3;
	private int retryInterval = 10;
	private boolean canFailureRetry = true;

	public int getCount() {
		return count;
	}

	public JSONArray getDiscardResponseCodes() {
		return discardResponseCodes;
	}

	public int getRetryInterval() {
		return retryInterval;
	}

	public boolean isCanFailureRetry() {
		return canFailureRetry;
	}

	/**
	 * 自定义丢弃数据的响应码
	 */
	public boolean isDiscardResponseCodes(int code) {
		// Linear scan; a non-integer entry makes getInt throw, which ends the scan with false even
		// if a later entry would match.
		try {
			int length = discardResponseCodes.length();
			for(int i=0; i<length; i++) {
				if(discardResponseCodes.getInt(i) == code) {
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void setCanFailureRetry(boolean canFailureRetry) {
		this.canFailureRetry = canFailureRetry;
	}

	public void setCount(int count) {
		if(count > 0) this.count = count;
	}

	public void setDiscardResponseCodes(String response) {
		try {
			if(!TextUtils.isEmpty(response)) {
				// Malformed text throws before assignment, so the previous list is kept.
				this.discardResponseCodes = new JSONArray(response);
			} else {
				discardResponseCodes = new JSONArray();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setRetryInterval(int interval) {
		if(interval > 0) this.retryInterval = interval;
	}

}
