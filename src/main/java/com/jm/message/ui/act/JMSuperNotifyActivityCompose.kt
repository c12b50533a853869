/*
 * Draws a full-screen alert page with a header row, a centered logo and title, an optional large
 * subtitle and a bottom action button, all placed in one ConstraintLayout. The subtitle text comes
 * from the shared SuperNotifyHandler.pendingData flag and the passed MutableState. Because that
 * state's value is read during composition, writing a new value recomposes the page. Tapping the
 * button first dispatches jumpProtocol through a Router service request and logs an analytics
 * event, then finishes the activity.
 */
package com.jm.message.ui.act

import android.app.Activity
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jd.jm.router.Router
import com.jd.nut.components.theme.NutText
import com.jm.performance.analytics.JdmaTracker
import logging.Logger2
import mb.SuperNotifyHandler
import com.jm.message.R

/**
 * notifyText and jumpProtocol may both be null. The page still renders, and the button still
 * closes the activity.
 */
@Composable
fun JMSuperNotify(notifyText: MutableState<String?>?, jumpProtocol: String?, activity: Activity) {
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_1877f2))
    ) {
        // All four refs are created up front, but subtitle is only attached when textValue is
        // non-null.
        val (logo, title, subtitle, button) = createRefs()

        // The Row has no constrainAs, so it sits at the parent's top-start corner, offset only by
        // its 30dp start and 80dp top padding.
        Row(
            modifier = Modifier.padding(start = 30.dp, top = 80.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_dialog_warn),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            NutText(
                text = "强提醒",
                fontSize = 14.sp,
                color = Color.White
            )
        }

        // The logo is centered horizontally but has no vertical link, so it rests at the top and
        // is pushed down only by its 200dp padding.
        Image(
            painter = painterResource(id = R.drawable.dd_launcher_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 200.dp)
                .size(90.dp)
                .constrainAs(logo) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // The title hangs 9dp below the logo's bottom edge.
        NutText(
            text = "京麦工作台",
            fontSize = 20.sp,
            color = Color.White,
            modifier = Modifier
                .padding(top = 9.dp)
                .constrainAs(title) {
                    top.linkTo(logo.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
        // When SuperNotifyHandler.pendingData is null, the fixed fallback text is shown and
        // notifyText is ignored. Otherwise the text comes from notifyText, and a null state or
        // null value leaves out the subtitle entirely.
        val textValue: String?
        if (SuperNotifyHandler.pendingData != null) {
            // This read subscribes the composition to notifyText, so a later write to its value
            // swaps or removes the subtitle.
            textValue = notifyText?.value
        } else {
            textValue = "您有新的咨询待回复"
        }
        textValue?.let {
            // The subtitle also links to logo.bottom rather than to the title. Its 85dp top
            // padding is what keeps it below the title.
            NutText(
                text = it,
                fontSize = 27.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(top = 85.dp)
                    .constrainAs(subtitle) {
                        top.linkTo(logo.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }

        // Start and end are absolute pixel offsets, not fractions of the box. Past the end point,
        // the default Clamp tile mode repeats the last color.
        val buttonBrush = Brush.linearGradient(
            colors = listOf(
                Color(0xFF4F7CF8),
                Color(0xFF668DF8),
                Color(0xFF668DF8)
            ),
            start = Offset(0f, 0f),
            end = Offset(1f, 1f)
        )
        // Padding comes before background and size, so the 95dp gap lies outside the drawn 168x36
        // pill. Since the pill is linked to the parent bottom, it sits 95dp above the bottom edge.
        Box(
            modifier = Modifier
                .padding(bottom = 95.dp)
                .background(brush = buttonBrush, shape = RoundedCornerShape(15.dp))
                .width(168.dp)
                .height(36.dp)
                .constrainAs(button) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .clickable {
                    // isEmpty is true for both null and "", so either value skips routing and
                    // tracking. The inner let exists only to get a non-null String.
                    if (!TextUtils.isEmpty(jumpProtocol)) {
                        jumpProtocol?.let {
                            Router.buildServiceRequest(
                                "/DDModule/DDInterface",
                                "notifyDDPushReceived"
                            )
                                .withParams(context, it)
                                .invokeForResult()
                        }
                        // The click event is only sent when a protocol was actually dispatched.
                        JdmaTracker.sendEventWithPage(
                            context,
                            "Dongdong_StrongRemindPush_Click",
                            "DongdongMessage"
                        )
                    }
                    // Every tap closes the page, even when jumpProtocol is empty. The routing call
                    // runs first, while the context is still a live activity.
                    activity.finish()
                    // finish does not end the lambda, so this log still runs afterwards.
                    Logger2.logDebug("jumpProtocol2: " + jumpProtocol)
                },
            contentAlignment = Alignment.Center
        ) {
            NutText(
                text = "即刻回复",
                fontSize = 14.sp,
                color = Color.White
            )
        }
    }

}
