/*
 * Single-method callback for a click on the more entry.
 */
package com.obdanor.protocol.handler.base;

/**
 * 更过菜单列表
 */
public interface MoreMenuListener {
    void onClickMore();
}
