package com.jm.dd.provider;

import com.jm.message.AutoRunMgr;

import jd.dd.dependency.IAutoStartService;

/**
 * Whether the chat's background service keeps itself running: as the app's keep-alive does, when
 * the remote switch allows it and the user chose to let the app start by itself.
 */
public class AutoStartService implements IAutoStartService {

    @Override
    public boolean isAutoStart() {
        return AutoRunMgr.Companion.shouldStartKeepLive();
    }
}
