/*
 * Debug screen that inflates its layout through getLayoutId and attaches a
 * CookieDebugClickListener to the btn_debug_1 button after the base onCreate runs.
 */
package com.obdanor.process.cookie.newCookie

import android.os.Bundle
import android.widget.Button
import com.obdanor.arch.base.JmBaseActivity

class CookieDebugActivity : JmBaseActivity() {
    override fun getLayoutId() = R.layout.jmcomp_activity_cookie_debug

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.btn_debug_1)?.setOnClickListener(CookieDebugClickListener())
    }}
