package com.weltetia.sdk.jdupgrade;

/**
 * 升级类型: 服务端给出的 upgradeType 1 为强制, 其余为普通
 */
public enum UpgradeType {
    UPGRADE_NORMAL,
    UPGRADE_FORCE;

    static UpgradeType of(int value) {
        return value == 1 ? UPGRADE_FORCE : UPGRADE_NORMAL;
    }
}
