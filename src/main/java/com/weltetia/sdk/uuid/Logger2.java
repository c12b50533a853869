package com.weltetia.sdk.uuid;

/**
 * 日志类
 *
 */
public final class Logger2 {
	
	/**
	 * 日志开关, true-开启
	 */
	public static boolean enabled = false;

	public static void log(String message){
	}
}
