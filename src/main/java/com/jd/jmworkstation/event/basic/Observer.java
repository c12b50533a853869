/*
 * Callback that Observable.notify invokes with the event id and its arguments.
 */
package com.jd.jmworkstation.event.basic;

public interface Observer {
	void onNotify(int id, Object... obj);
}
