package com.weltetia.jdexreport.einterface;

/**
 * 上报前取最新的 guid
 */
public interface OnPermissionCheckListener {
    String updateGuid();
}
