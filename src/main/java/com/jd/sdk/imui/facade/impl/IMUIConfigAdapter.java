package com.jd.sdk.imui.facade.impl;

import com.jd.sdk.imui.facade.IIMUIConfig;

import album.logging.AppRuntime;

/**
 * The UI settings used when the host gives none: the media maker is not started and no host
 * callbacks are handed to it.
 */
public class IMUIConfigAdapter implements IIMUIConfig {
    @Override
    public boolean enableInitMediaMaker() {
        return false;
    }

    @Override
    public AppRuntime.HostCallbacks getAmInterface() {
        return null;
    }
}
