/*
 * Watches the system auto-rotate setting and tells the host whether rotation is locked each time
 * it changes. register starts watching, and unregister must pair with it.
 */
package com.ixvono.listener;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.ixvono.helper.LiveDeviceHelper;

public class SystemRotationObserver {
    private Context context;
    private ContentObserver observer;
    private ContentResolver resolver;
    private RotationHost host;

    public SystemRotationObserver(Context context, Handler handler, RotationHost host) {
        this.context = context;
        this.host = host;
        this.resolver = context.getContentResolver();
        // onChange runs on the given handler's thread and reads the lock state afresh, ignoring
        // selfChange.
        this.observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (host != null) {
                    host.doSystemRotationLocked(LiveDeviceHelper.isSystemRotationLocked(context));
                }
            }
        };
    }

    public void register() {
        if (resolver != null && observer != null) {
            // Only the auto-rotate setting's own URI is watched, not descendants; the host hears
            // nothing until the setting changes after this call.
            resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false
                    ,
                    observer);
        }
    }

    public void unregister() {
        if (resolver != null && observer != null) {
            resolver.unregisterContentObserver(observer);
        }
    }
}
