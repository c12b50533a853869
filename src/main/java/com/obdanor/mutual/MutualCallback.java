/*
 * Receives a request's outcome: a handled flag plus a message.
 */
package com.obdanor.mutual;

public interface MutualCallback {
	void onComplete(MutualReq request, boolean isHandled, String message);
}
