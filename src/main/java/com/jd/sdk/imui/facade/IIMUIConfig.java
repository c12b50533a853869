/*
 * Declares UI library settings: a media maker init switch and host callbacks.
 */
package com.jd.sdk.imui.facade;

import album.logging.AppRuntime;

public interface IIMUIConfig {
    boolean enableInitMediaMaker();
    AppRuntime.HostCallbacks getAmInterface();
}
