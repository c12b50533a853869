/*
 * Holds a checked exception type that carries only a message.
 */
package com.jd.jmworkstation.plugin.bridge;

public class JsCallback {
	public static class JsCallbackException extends Exception {
		public JsCallbackException(String msg) {
			super(msg);
		}
	}
}
