/*
 * Contract each push backend fulfils: registering the device, binding or unbinding a user pin, and
 * opening a received message.
 */
package com.jd.jmworkstation.push;

import android.content.Context;

public abstract class PushBaseLogic {

	public abstract void bind(Context context, String pin);

	public abstract void unbind(Context context, String pin);

	public abstract void register(Context context);

	public abstract void openPushInfo(Context context, int type, String title,
			String alert, String pid, String pushToken);

}
