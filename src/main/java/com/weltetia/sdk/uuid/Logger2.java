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

	/**
	 * 调试开关, true-整理异常堆栈
	 */
	public static boolean debug = false;

	public static void log(String message){
	}
}
