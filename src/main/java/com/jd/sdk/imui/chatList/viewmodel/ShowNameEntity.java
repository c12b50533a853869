/*
 * Serializable holder that pairs a session key with the avatar and display name to show for it; it
 * has only plain getters and setters with no checks, so any field may be null.
 */
package com.jd.sdk.imui.chatList.viewmodel;

import java.io.Serializable;

public class ShowNameEntity implements Serializable {
    private String sessionKey;
    private String avatar;
    private String showName;

    public String getAvatar() {
        return avatar;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getShowName() {
        return showName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
