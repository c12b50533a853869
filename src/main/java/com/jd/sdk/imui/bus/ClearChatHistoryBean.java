/*
 * Serializable payload naming whose session had its history cleared, and whether it was a group
 * chat.
 */
package com.jd.sdk.imui.bus;

import java.io.Serializable;

public class ClearChatHistoryBean implements Serializable {
    public String myKey;
    public String sessionKey;
    public boolean isGroupChat;
}
