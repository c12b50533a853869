package com.jd.jmworkstation.activity;

import com.meltatix.login.view.AccountDeviceActivity;

/**
 * The settings' name of the device list (设置 → 设备管理); the screen is AccountDeviceActivity.
 */
public class MobileDeviceListActivity extends AccountDeviceActivity {
}
