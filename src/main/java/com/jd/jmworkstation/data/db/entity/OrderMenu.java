/*
 * Serializable holder pairing an order identity and an orderZn label with an integer total, read
 * and written only through plain getters and setters.
 */
package com.jd.jmworkstation.data.db.entity;

import java.io.Serializable;

public class OrderMenu implements Serializable {
	private static final long serialVersionUID = 1L;

	private String orderIdentity;

	private String orderZn;

	/**
	 * Starts at 0, so an entry built without setOrderTotal reports a total of zero.
	 */
	private int orderTotal = 0;

	public String getOrderIdentity() {
		return orderIdentity;
	}

	public void setOrderIdentity(String orderIdentity) {
		this.orderIdentity = orderIdentity;
	}

	public String getOrderZn() {
		return orderZn;
	}

	public void setOrderZn(String orderZn) {
		this.orderZn = orderZn;
	}

	public int getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(int orderTotal) {
		this.orderTotal = orderTotal;
	}
}
