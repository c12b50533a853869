package com.obdanor.ability.multimessage;

import java.util.List;

/**
 * Hears the unread state of the other shops (accounts) signed in on this device.
 */
public interface StatusChangeListener {
    /**
     * @param hasUnread  whether any of those shops has unread messages
     * @param unreadList one entry per shop, as the server answered; null when it could not be had
     */
    void onStatusChanged(boolean hasUnread, List<MultiStoreUnread> unreadList);
}
