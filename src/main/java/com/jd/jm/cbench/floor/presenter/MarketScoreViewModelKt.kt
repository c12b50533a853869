/*
 * Draws a full-width, 45dp tall, rounded, bordered row whose text and icon share one color and
 * which runs a callback on tap, and shows an upgrade confirmation dialog. The dialog function logs
 * an exposure as soon as it is called. It then builds the title, body and button labels from
 * string resources into a config for the library dialog. The confirm button opens the app market
 * and logs a click, while the cancel button only logs a click.
 */
package com.jd.jm.cbench.floor.presenter

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.ui.NutIcon
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.JmDialogView
import com.jm.ui.components.showConfirmDialog
import com.obdanor.update.MarketJumpManager

@Composable
fun showIconItem(
    content: String,
    color: Color,
    iconResource: Int? = null,
    onClick:() -> Unit
){
    Row(
        Modifier
            .fillMaxWidth()
            .height(45.dp)
            .border(1.dp, color, shape = RoundedCornerShape(8.dp))
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        NutText(
            text = content,
            color = color,
            fontWeight = FontWeight.SemiBold
        )

        // Keeps a 5dp gap between the text and the icon; the row centres its children
        // horizontally, so the text, gap and icon stay centred as one group.
        Spacer(modifier = Modifier.width(5.dp))

        NutIcon(
            iconResource = iconResource,
            iconColor = color
        )
    }
    // Emitted after the row rather than inside it, so that when several items are stacked in the
    // caller's layout, each one gets a 5dp gap below it.
    Spacer(modifier = Modifier.height(5.dp))
}


fun showConfirmDialog(activity: Activity) {
    JdmaTracker.sendExposure(activity, "Upgrade_Explosure",null)
    val title =  activity.getString(R.string.shop_update_dialog_title)
    val description = activity.getString(R.string.shop_update_dialog_description)
    val confirmText = activity.getString(R.string.shop_update_dialog_confirm_text)
    val cancelText = activity.getString(R.string.shop_update_dialog_cancel_text)
    val cancel: (JmDialogView) -> Unit = {
        JdmaTracker.sendEvent(activity,"Click_Upgrade_Cancel_button")
    }
    // Opens the market before logging the click; because launchMarketApp catches every Exception,
    // a failed jump does not stop the click event from being sent.
    val positive: (JmDialogView) -> Unit = {
        launchMarketApp(activity)
        JdmaTracker.sendEvent(activity,"Click_Upgrade_Yes_button")
    }
    val config = JmDialogConfig(
        titleText = title,
        contentText = description,
        confirmBtnText = confirmText,
        cancelBtnText = cancelText
    )

    // The named arguments context, builder, positiveClick and negativeClick match the imported
    // library showConfirmDialog, not this one-parameter function, so this is not a recursive call.
    showConfirmDialog(
        context = activity,
        builder = config,
        positiveClick = positive,
        negativeClick = cancel
    )
}

private fun launchMarketApp(activity: Activity) {
    try {
        MarketJumpManager.jumpToMarket(activity)
    } catch (ignore: Exception){
        // failures to open the market are ignored
    }

}
