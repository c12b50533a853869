package com.melredor.activity

/**
 * The system settings page that openSystemSetting opens while the "jm_system_setting_page" switch
 * is on: the same rows (web cache, long-connection port) on the same view model as the Compose page.
 */
class JMSysSettingActivity : JMSysSettingComposeActivity()
