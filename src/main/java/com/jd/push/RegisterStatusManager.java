/*
 * Singleton that collects the registration outcome of the ROM and JD channels in one
 * RegisterStatus object and passes it to the app callback held by JDPushManager. init records the
 * ROM channel's id and version when one exists, plus the JD channel's version. It also schedules a
 * 15-second timeout for each present channel on its own single-thread scheduler. Success, error
 * and timeout handlers update one side's fields and call fireCallback, which reports the status
 * and then cancels that side's pending timeout.
 */
package com.jd.push;

import android.text.TextUtils;

import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushMessageUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 管理push各通道的注册状态，并回调给外部app。
 */
public class RegisterStatusManager {
	 /**
	  * One scheduler thread per instance; timeout handlers run on it, not on the caller's thread.
	  */
	 private final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();
	private static volatile RegisterStatusManager instance = null;
	/**
	 * The same object is mutated and handed out on every callback, so a callback that keeps it
	 * sees later updates.
	 */
	private RegisterStatus registerStatus;
	/**
	 * 注册超时任务（15秒）
	 */
	private ScheduledFuture romChannelTimeoutTask=null;
	/**
	 * Null when no JD timeout is pending; cleared by fireCallback.
	 */
	private ScheduledFuture jdChannelTimeoutTask=null;
	private RegisterStatusManager() {
		registerStatus = new RegisterStatus();
	}
	private void fireCallback(boolean isRomCallback) {
        // When no callback was given to init the report is skipped, but the pending timeout for
        // that side is still cancelled; cancel(false) lets an already running timeout finish.
        if (JDPushManager.getCallback() != null) {
            JDPushManager.getCallback().onRegisterStatus(isRomCallback,registerStatus);
        }
        if (isRomCallback) {
        	 if (romChannelTimeoutTask != null) {
        		 romChannelTimeoutTask.cancel(false);
        		 romChannelTimeoutTask =null;
             }
        }else {
        	if (jdChannelTimeoutTask != null) {
        		jdChannelTimeoutTask.cancel(false);
        		jdChannelTimeoutTask =null;
            }
		}
       
	}
	
	/**
	 * Lazy singleton; the field is volatile.
	 */
	public static RegisterStatusManager getInstance() {
		if (instance == null) {
			synchronized(RegisterStatusManager.class) {
				if (instance == null) {
					instance = new RegisterStatusManager();
				}
			}
			
		}
		return instance;
	}
	
	public void init() {
        // Called from register's background task. It reads channels through JDPushManager, so
        // config must already be set by init; the ROM timeout is scheduled only when a ROM channel
        // exists.
        PushChannel romChannel = JDPushManager.getRomChannel();
        if (romChannel != null) {
            registerStatus.haveRomChannel = true;
            registerStatus.romChannelId= romChannel.getChannelId();
            registerStatus.romChannelVersion = romChannel.getChannelVersion();
            romChannelTimeoutTask = EXECUTOR.schedule(new Runnable() {
                @Override
                public void run() {
                    onRomChannelTimeout();
                }
            }, 15, TimeUnit.SECONDS);
        }
        registerStatus.jdChannelVersion = JDPushManager.getJDChannel().getChannelVersion();
        jdChannelTimeoutTask = EXECUTOR.schedule(new Runnable() {
            @Override
            public void run() {
                onJDChannelTimeout();
            }
        }, 15, TimeUnit.SECONDS);
		
	}
    public void onJDChannelException(String jdDtServerException) {
        // No lock and no guard: every call overwrites the exception text, clears the timeout flag
        // and fires again.
        PushLog.e("callback: jd channel exception");
        registerStatus.jdChannelExceptionInfo = jdDtServerException;
        registerStatus.jdChannelIsTimeout = false;
        fireCallback(false);
    }
	
	public synchronized void onJDChannelSuccess(String jdDt) {
        // Only the first non-empty token is reported; later successes are skipped while
        // jdChannelDT is set, and an empty jdDt leaves the guard open.
        if (!TextUtils.isEmpty(registerStatus.jdChannelDT)) {
            PushLog.e("already callback jd channel success, skip~");
            return;
        }
        PushLog.e("callback: jd channel success");
        registerStatus.jdChannelDT = jdDt;
        registerStatus.jdChannelIsTimeout = false;
        registerStatus.jdChannelExceptionInfo = null;
        fireCallback(false);
	}
	
	public synchronized void onJDChannelTimeout() {
	    // A timeout after a recorded success does nothing; otherwise the timeout is flagged and
	    // any earlier exception text cleared.
	    if (!TextUtils.isEmpty(registerStatus.jdChannelDT)) {
	        return;
	    }
	    PushLog.e("callback: jd channel timeout");
	    registerStatus.jdChannelIsTimeout = true;
	    registerStatus.jdChannelExceptionInfo = null;
	    fireCallback(false);
	}
	
    // ---------------------厂商通道相关回调-----------------------------------------------------------------------
    public void onRomChannelErrorCode(String code) {
        // Each ROM handler resets the other ROM outcome fields so the status shows only the latest
        // outcome. An error code leaves any earlier romChannelDT in place.
        PushLog.e("callback: rom channel error code : " + code);
        registerStatus.romChannelReturnCode = code;
        registerStatus.romChannelIsTimeout = false;
        registerStatus.romChannelException = null;
        fireCallback(true);
    }

    public void onRomChannelException(Throwable throwable) {
        // Also called by JDPushManager.loadChannels when the factory throws. When that happens
        // during init's first channel lookup, no ROM timeout is pending yet, and none gets
        // scheduled because the ROM channel stays null.
        PushLog.e("callback: rom channel exception");
        registerStatus.romChannelException = throwable;
        registerStatus.romChannelIsTimeout = false;
        registerStatus.romChannelReturnCode = "";
        fireCallback(true);
    }

    public void onRomChannelSuccess(String deviceToken) {
        PushLog.e("callback: rom channel success");
        registerStatus.romChannelDT = deviceToken;
        registerStatus.romChannelIsTimeout = false;
        registerStatus.romChannelException = null;
        registerStatus.romChannelReturnCode = "";
        fireCallback(true);
    }

    public void onRomChannelTimeout() {
        // Has no check on romChannelDT, so it reports whenever the scheduled task runs.
        PushLog.e("callback: rom channel timeout");
        registerStatus.romChannelIsTimeout = true;
        registerStatus.romChannelException = null;
        registerStatus.romChannelReturnCode = "";
        fireCallback(true);
    }


    public void sendRegisterInfoToMainProc(String giveback) {
        // Broadcasts giveback through PushMessageUtil with the constants 13 and 7, using the
        // application from JDPushManager's config.
        PushMessageUtil.sendMsgToAppBroadcast(JDPushManager.getConfig().getApplication(),
                13,
                7,
                giveback);
    }

}
