/*
 * Shows a forgot-password tips page whose button opens the passport password-recovery page in
 * JmLoginWebActivity and then closes this page. A contact image is loaded from the network when
 * the page is created.
 */
package com.meltatix.login.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jm.performance.env.EnvHelper
import com.jm.sdk.login.R
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.login.helper.LoginPage

/**
 * 处理<忘记密码>跳转
 */
@Deprecated("替换为compose")
class ForgetPwdTipsActivity : JmBaseActivity(), LoginPage {

    override fun initUiController(): JmUiController {
        return super.initUiController().apply {
            // Sets a white navigation bar on the controller that the base class builds.
            setNavBarColor(Color.WHITE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_pwd_tips_new
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getUiController().setTitle("忘记密码")
        findViewById<View>(R.id.tv_forget_pwd).setOnClickListener { v ->
            val env = EnvHelper.getPrepareState(JmAppProxy.getInstance().application)
            // The environment state picks the host. A value of 1 selects the beta passport page,
            // and 0 or any other value uses the production page, so only 1 gives a different
            // result.
            val url =
                if (env != 0) {
                    when (env) {
                        1 -> "https://beta-passport.example/cgi-bin/m/mfindpwd?appid=APP_ID&returnurl=https%3A%2F%2Fclosepage.example&fpwdsource=jm&show_title=0"
                        else -> "https://passport.example/cgi-bin/m/mfindpwd?appid=APP_ID&returnurl=https%3A%2F%2Fclosepage.example&fpwdsource=jm&show_title=0"
                    }
                } else {
                    "https://passport.example/cgi-bin/m/mfindpwd?appid=APP_ID&returnurl=https%3A%2F%2Fclosepage.example&fpwdsource=jm&show_title=0"
                }
            JmLoginWebActivity.start(this@ForgetPwdTipsActivity, url, "忘记密码", "forgetPwd", false)
            // Finishing here means that going back from the web page does not return to these
            // tips.
            finish()
        }

        val img = findViewById<ImageView>(R.id.iv_contact_me)
        // Glide.with(this) ties the load to this activity's lifecycle, so the load is cancelled
        // when the page is destroyed.
        Glide.with(this)
            .load("https://img.cdn.example/imagetools/jfs/t1/127919/3/39110/45233/64893610F0806924d/d71e6f7ca044855f.jpg")
            .into(img)
    }
}
