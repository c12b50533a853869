package com.jd.lib.unification.album.mInterface;

/**
 * A screen that closes through its own exit path; how says what closed it.
 */
public interface IBack {
    void onCooActivityBack(String how);
}
