package com.melredor.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.jd.nut.components.theme.NutTheme
import com.obdanor.login.db.PinUserCache

class JmAccountSecurityComposeActivity: FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once here and passed down, so the composable does not react to later changes of the
        // cached flag.
        val isShowShopInfo = PinUserCache.getInstance5().isShowShopInfo

        setContent {
            NutTheme(
                window = window,
                statusBarColor = Color.White
            ) {
                JmAccountSecurityCompose(isShowShopInfo)
            }
        }
    }
}
