package com.weltetia.jdexreport.broadcast;

/**
 * 账号变化时给出当前用户(pin)
 */
public interface UserChangedListener {
    String onUserChanged();
}
