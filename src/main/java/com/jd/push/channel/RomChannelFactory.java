package com.jd.push.channel;

import android.app.Application;
import android.text.TextUtils;

import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.RomUtil;

import java.lang.reflect.Method;

/**
 * Picks the vendor (rom) channel of this device: the channel class of the device's brand
 * (RomUtil.getRomChannelClass), loaded by name so that a vendor module left out of the app only
 * means "no vendor channel". A channel class with a static isSupport(Context) is taken only when
 * that answers true (the vendor's push service is on the device). Null when there is none.
 */
public class RomChannelFactory {
    private final Application application;

    public RomChannelFactory(Application application) {
        this.application = application;
    }

    public PushChannel create() throws Exception {
        String className = RomUtil.getRomChannelClass();
        if (TextUtils.isEmpty(className) || !a_2.a(application, className)) {
            PushLog.d("no vendor push channel for this device");
            return null;
        }
        Class<?> cls = Class.forName(className);
        try {
            Method isSupport = cls.getMethod("isSupport", android.content.Context.class);
            if (!Boolean.TRUE.equals(isSupport.invoke(null, application))) {
                PushLog.d(className + " is not supported on this device");
                return null;
            }
        } catch (NoSuchMethodException e) {
            // the channel does not check support
        }
        PushChannel channel = (PushChannel) cls.newInstance();
        channel.attach(application);
        return channel;
    }
}
