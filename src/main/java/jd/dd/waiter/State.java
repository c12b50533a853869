/*
 * Holds one user's login status code and turns codes into display text. updateStatus stores a new
 * code and logs a timestamped line naming it. The synchronized predicates then read that stored
 * code, and isOnline counts both ONLINE and DND as online. The static getStateStr maps a code to
 * text and is shared by currentStateStr and toString, which supplies the application context.
 */
package jd.dd.waiter;

import android.content.Context;

import java.io.Serializable;

import jd.dd.DDApp;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class State implements Serializable {
	public static final int STATUS_INVALID = -1;
	public static final int STATUS_OFFLINE = 0;
	public static final int STATUS_ONLINE = 1;
	public static final int STATUS_DND = 3;
	public static final int STATUS_AUTH_WAITING = 11;
	public static final int STATUS_LOGOUT_WAITING = 12;
	public static final int STATUS_CONNECT_STARTING = 13;
	
	private static final String TAG = "当前用户状态信息";
	
	/**
	 * Starts as OFFLINE (0). Volatile, so currentStateStr, which is not synchronized, still sees
	 * the latest write.
	 */
	private volatile int mState = STATUS_OFFLINE;	

	/**
	 * The context is only null-checked, and the text itself comes from StringUtils.string. Both
	 * CONNECT_STARTING and AUTH_WAITING map to the login text. For example, state 3 yields the DND
	 * text, while 2 or INVALID (-1) falls to "UNKNOWN".
	 */
	public static String getStateStr(Context context, int state){
    	String ret = "UNKNOWN";
    	if(context == null){
    		return ret;
    	}
    	switch(state){
    	case STATUS_CONNECT_STARTING:
    	case STATUS_AUTH_WAITING:
    		ret = StringUtils.string(R.string.ddstr_login);
    		break;
    	case STATUS_LOGOUT_WAITING:
    		ret = StringUtils.string(R.string.ddstr_disconnecting);
    		break;
    	case STATUS_DND:
    		ret = StringUtils.string(R.string.ddstr_login_status_dnd);
    		break;
    	case STATUS_OFFLINE:
    		ret = StringUtils.string(R.string.ddstr_login_status_offline);
    		break;    		
    	case STATUS_ONLINE:
    		ret = StringUtils.string(R.string.ddstr_login_status_online);
    		break;    		
    	default:
    		ret = "UNKNOWN";
    		break;
    	}
    	return ret;   	    	    	   	
	}

	public String currentStateStr(Context context){
		return getStateStr(context,mState);		
	}
	
	public synchronized int getState(){
		return mState;
	}
	
	public synchronized boolean isAuthWaiting(){
		return mState == STATUS_AUTH_WAITING;		
	}	
	
	/**
	 * True only when both the future and current codes are ONLINE or DND. For example, current 1
	 * and future 3 give true, while current 0 and future 1 give false.
	 */
	public synchronized boolean isChangeBetweenOnlineAndEnd(int futureState){
		return isOnlineOrEnd(futureState) && isOnlineOrEnd(mState);
	}

	public synchronized boolean isLogoutWaiting(){
		return mState == STATUS_LOGOUT_WAITING;		
	}
	
	public synchronized boolean isOffLine(){
		return mState == STATUS_OFFLINE;		
	}
	
	public synchronized boolean isOnline(){
		return mState == STATUS_ONLINE || mState == STATUS_DND;
	}

	@Override
	public String toString() {
		return currentStateStr(DDApp.getApplication().getApplicationContext());
	}
	
	/**
	 * Any int is stored without a range check. A code not listed here is logged as "UNKNOWN : "
	 * followed by the code.
	 */
	public synchronized void updateStatus(int newState) {
		mState = newState;
		switch(mState){
		case STATUS_OFFLINE:
			LogUtils.d(TAG, String.format("ON %s OP %s",DateUtils.getFullDateTimeEN(),"STATUS_OFFLINE"));
			break;
		case STATUS_ONLINE:
			LogUtils.d(TAG, String.format("ON %s OP %s",DateUtils.getFullDateTimeEN(),"STATUS_ONLINE"));
			break;
		case STATUS_DND:
			LogUtils.d(TAG, String.format("ON %s OP %s",DateUtils.getFullDateTimeEN(),"STATUS_DND"));
			break;	
		case STATUS_AUTH_WAITING:
			LogUtils.d(TAG, String.format("ON %s OP %s",DateUtils.getFullDateTimeEN(),"STATUS_AUTH_WAITING"));
			break;	
		case STATUS_LOGOUT_WAITING:
			LogUtils.d(TAG, String.format("ON %s OP %s",DateUtils.getFullDateTimeEN(),"STATUS_LOGOUT_WAITING"));
			break;
		case STATUS_CONNECT_STARTING:
			LogUtils.d(TAG, String.format("ON %s OP %s",DateUtils.getFullDateTimeEN(),"STATUS_CONNECT_STARTING"));
			break;
		default:
			LogUtils.d(TAG, String.format("ON %s OP %s",DateUtils.getFullDateTimeEN(),"UNKNOWN : " + newState));
			break;
		}
	}
	
	/**
	 * Matches exactly DND (3) and ONLINE (1).
	 */
	private boolean isOnlineOrEnd(int futureState){
		return futureState == STATUS_DND || futureState == STATUS_ONLINE;
	}	
}
