package com.obdanor.router.service.push;

/**
 * The push module's service, found by the router under "/JmPush/JdPushService".
 */
public interface IPushService {
    /**
     * Binds this device again to the message push of every shop (account) signed in on it, after
     * the set of accounts changed.
     */
    void updateDevicesForShopsMsg();
}
