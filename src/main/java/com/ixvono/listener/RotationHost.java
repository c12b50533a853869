/*
 * Lets rotation helpers reach the host activity and report the system rotation-lock setting.
 */
package com.ixvono.listener;

import android.app.Activity;

public interface RotationHost {
    /**
     * 获取当前的Activity
     */
    Activity getActivity();

    /**
     * 处理系统的锁定旋转限制
     */
    void doSystemRotationLocked(boolean enable);
}
