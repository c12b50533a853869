/*
 * Phone-number login screen: the user types a number, taps to request a verification code, then
 * taps again to log in with that code. The activity only reads the text fields and forwards them
 * to the view model's requestVerifyCode and loginWithVerifyCode, after setting its currentStep
 * from the launch intent.
 */
package com.meltatix.login.view

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.jm.sdk.login.R
import com.obdanor.arch.base.JmBaseActivity
import com.meltatix.login.customeview.CustomerEditText
import com.meltatix.login.viewmodel.PhoneNumloginViewModle

class JMLoginWithPhoneActivity : JmBaseActivity() {
    /**
     * The viewModels() delegate ties the view model to this activity, so it outlives configuration
     * changes.
     */
    val viewModle: PhoneNumloginViewModle by viewModels()
    override fun getLayoutId(): Int {
        return R.layout.activity_login_withphone_layout
    }

    /**
     * These lookups run on first access and return non-null types, so they must only be touched
     * once the layout is inflated.
     */
    val getVerifyView: TextView by lazy {
        findViewById(R.id.iv_login_timmer)
    }
    val phoneView: CustomerEditText by lazy {
        findViewById(R.id.cet_username)
    }
    val verifyView: CustomerEditText by lazy {
        findViewById(R.id.et_password)
    }

    val bandView: TextView by lazy {
        findViewById(R.id.tv_phone_login)
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang throws if the activity is started with no extras at all; a missing
        // "fromType" key falls back to 1.
        viewModle.currentStep = intent.extras!!.getInt("fromType", 1)
        getVerifyView.setOnClickListener {
            var str = phoneView.text.toString()
            viewModle.requestVerifyCode(str)
        }
        bandView.setOnClickListener {
            var phonenumStr = phoneView.text.toString()
            var verifyCodeStr = verifyView.text.toString()
            // The country code is fixed to "86", and empty fields are passed on unchecked.
            viewModle.loginWithVerifyCode(phonenumStr,verifyCodeStr,"86")
        }
        findViewById<TextView>(R.id.tv_accountpwd).setOnClickListener { finish() }
        // The help entry currently has no action
        findViewById<TextView>(R.id.tv_help).setOnClickListener { }
    }
}
