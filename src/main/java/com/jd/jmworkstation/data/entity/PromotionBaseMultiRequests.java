/*
 * Counts outstanding requests: setRequestCount sets the total, and each decRequestCount lowers it
 * by one under the instance lock so concurrent decrements are not lost. Nothing stops it from
 * going below zero.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class PromotionBaseMultiRequests implements Serializable { 
	private int requestCount;
	
	public int getRequestCount() {
		return requestCount;
	}

	synchronized public void decRequestCount() {
		requestCount--;
	}

	public void setRequestCount(int requestCount) {
		this.requestCount = requestCount;
	}
}
