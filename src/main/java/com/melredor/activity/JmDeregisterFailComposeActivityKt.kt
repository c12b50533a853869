/*
 * Lays out the deregistration-failure page as a vertical stack. A white nav bar with the
 * account-cancellation title sits on top. Below it, a white column fills the rest of the screen
 * and centers three things: a 120 dp failure icon, a bold size-20 headline, and the reason text
 * supplied by the caller.
 */
package com.melredor.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.theme.textDp
import com.jm.ui.compose.JmColors
import com.obdanor.nutcomponentwrap.NutNavBarWrap
import com.melredor.R

@Composable
fun JmDeregisterFail(desc: String) {
    Column(modifier = Modifier, Arrangement.Top, Alignment.Start) {
        NutNavBarWrap(
            modifier = Modifier.background(Color.White),
            title = stringResource(R.string.user_center_account_cancellation_title),
        )
        // fillMaxSize takes all the space left under the nav bar, and Arrangement.Center centers
        // the icon and both texts vertically within that space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            Arrangement.Center,
            Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative.
            Image(
                painter = painterResource(id = R.drawable.icon_deregister_fail),
                contentDescription = null,
                modifier = Modifier
                    .size(120.dp))
            NutText(
                text = stringResource(id = R.string.account_deregister_fail),
                fontSize = textDp(20),
                color = JmColors.paletteColor12,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(top = 12.dp))
            // desc is shown as given, even when empty. The 40 dp side padding keeps long reasons
            // wrapped inside the margins. The 200 dp bottom padding adds to the group's height,
            // which moves the centered block visibly upward.
            NutText(text = desc, fontSize = textDp(14), color = JmColors.paletteColor09, modifier = Modifier.padding(start = 40.dp, top = 12.dp, end = 40.dp, bottom = 200.dp))
        }
    }
}
