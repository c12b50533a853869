/*
 * Builds and optionally shows JmDialogView instances, and renders dialogs directly in Compose.
 * Each factory takes a JmDialogConfig, either directly or from DialogBuilderProvider.build(),
 * together with a DialogType value and an optional DialogCallback, and passes them to the
 * JmDialogView constructor. The show* functions do the same construction as their create*
 * counterparts, then call show() and return the view. Variants that take two lambdas wrap them in
 * an anonymous DialogCallback, and loading variants pass a null callback. The composables stand
 * apart from JmDialogView: JmLoadingDialog draws LoadingAnimation, and JmSimpleDialog and
 * JmNewDialog leave their visibility to the caller through onDismissRequest.
 */
@file:JvmName("JmDialogViewKt")

package com.jm.ui.components

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.jd.nut.components.ui.NutDialog
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.textDp

/**
 *描述: JmDialogView 快捷 函数
 */
/**
 * 显示一个对话框
 */

fun showNewDialog(
    context: Context,
    builder: JmDialogConfig,
    positiveClick: (JmDialogView) -> Unit,
    negativeClick: (JmDialogView) -> Unit,
    tag: String? = null,
): JmDialogView {
    // Adapts the two lambdas to DialogCallback, so each click is forwarded with whatever
    // JmDialogView the callback is handed.
    val view = JmDialogView(builder, object : DialogCallback {
        override fun onNegativeClick(v: JmDialogView) {
            negativeClick(v)
        }

        override fun onPositiveClick(v: JmDialogView) {
            positiveClick(v)
        }
    }, DialogType.New.typeValue, context)
    // Calls show() before returning, so the caller gets a dialog that is already on screen; the
    // create* functions stop before this step.
    view.show()
    return view
}

fun showLoadingDialog(
    context: Context,
    builder: JmDialogConfig,
    tag: String? = null,
): JmDialogView {
    // The null callback means nothing is registered to receive positive or negative clicks for
    // this loading dialog.
    val view = JmDialogView(builder, null, DialogType.CircleProcess.typeValue, context)
    view.show()
    return view
}

fun showLoadingDialogFromProvider(
    context: Context,
    dialogBuilderFunction: DialogBuilderProvider,
    tag: String? = null,
): JmDialogView {
    // The provider's build() is called once, here at creation, so later changes in the provider do
    // not reach this view.
    val view =
        JmDialogView(dialogBuilderFunction.build(), null, DialogType.CircleProcess.typeValue, context)
    view.show()
    return view
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JmLoadingDialog(

    message: String? = "加载中，请稍后...",
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
) {
    // The modifier order matters: clip comes before background so the fill gets rounded corners,
    // and padding comes after it so the 16dp inset sits inside the filled 172x85 dp box.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .width(172.dp)
            .height(85.dp)
            .background(JmColors.loadingBackground())
            .padding(16.dp),
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        // Inside a Compose dialog the hosting view's parent supplies the dialog window; a dim
        // amount of 0 removes the darkened backdrop behind the loading box.
        val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
        val window = dialogWindowProvider.window
        window.setDimAmount(0f)
        Column(
            verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingAnimation()
            Spacer(Modifier.height(8.dp))
            // A null or empty message leaves only the spinner and the 8dp spacer; the message is
            // cut to one line with an ellipsis.
            if (message?.isNotEmpty() == true) {
                Text(
                    text = message,
                    color = JmColors.loadingText(),
                    fontSize = 15.textDp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

}

/**
 * Forwards to NutDialog, renaming positiveText to confirmText and negativeText to cancelText, and
 * fixes the text alignment to Start.
 */
@Composable
fun JmNewDialog(
    title: String? = null,
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    positiveText: String? = "",
    negativeText: String? = "",
    content: String? = null,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    icon: Int? = null,
    iconColor: Color? = null,
) {
    NutDialog(
        title = title,
        onDismissRequest = onDismissRequest,
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        confirmText = positiveText,
        cancelText = negativeText,
        content = content,
        onConfirm = onConfirm,
        onCancel = onCancel,
        icon = icon,
        iconColor = iconColor,
        textAlign = TextAlign.Start,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JmSimpleDialog(
    title: String? = null,
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    singleButton: Boolean = true,
    positiveText: String? = "",
    negativeText: String? = "",
    content: String? = null,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // With usePlatformDefaultWidth set to false, the fixed 312dp width applies instead of the
    // platform's default dialog width. The 24dp padding leaves 264dp for the content, inside the
    // rounded white background.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .width(312.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
            .padding(24.dp),
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {

            // The title is centred while the rest of the column is start-aligned. The 13dp gap is
            // added only when content follows, so a lone title gets no trailing space.
            if (title?.isNotEmpty() == true) {
                Text(
                    text = title!!, Modifier.align(Alignment.CenterHorizontally), JmColors.titleText(), 16.textDp, fontWeight = FontWeight.SemiBold
                )

                if (content?.isNotEmpty() == true) {
                    Spacer(Modifier.height(13.dp))
                }
            }

            // Long content is capped at 147dp tall and scrolls within that height;
            // rememberScrollState keeps the scroll offset across recompositions.
            if (content?.isNotEmpty() == true) {
                Text(
                    text = content!!, modifier = Modifier
                        .sizeIn(maxHeight = 147.dp)
                        .verticalScroll(state = rememberScrollState())
                )
            }

            // This 27dp gap before the buttons is always present, even when both title and content
            // are empty.
            Spacer(Modifier.height(27.dp))


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(37.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // In single-button mode negativeText and onCancel are ignored. Every button runs
                // its own callback first and then onDismissRequest, so the caller is expected to
                // hide the dialog; it holds no visibility state of its own.
                if (singleButton) {
                    JmPositiveButton(Modifier.weight(1f), positiveText ?: "", onClick = {
                        onConfirm()
                        onDismissRequest()
                    })

                } else {
                    // Both buttons take weight 1 and split the row minus the 8dp spacer. For
                    // example, 264dp of inner width gives (264 - 8) / 2 = 128dp per button.
                    JmNegativeButton(Modifier.weight(1f), negativeText ?: "", onClick = {
                        onCancel()
                        onDismissRequest()
                    })
                    Spacer(Modifier.width(8.dp))
                    JmPositiveButton(Modifier.weight(1f), positiveText ?: "", onClick = {
                        onConfirm()
                        onDismissRequest()
                    })
                }
            }
        }


    }

}

/**
 * Draws a spinning ring. The progress indicator's own arc is transparent, so the visible part is
 * the 2dp sweep-gradient border, fading from transparent to white.
 */
@Composable
fun LoadingAnimation(
    modifier: Modifier = Modifier, animationDuration: Int = 700
) {
    val infiniteTransition = rememberInfiniteTransition()
    // The angle runs linearly from 0 to 360 over animationDuration milliseconds and then restarts,
    // so the default gives one full turn every 700ms.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 360f, animationSpec = infiniteRepeatable(tween(animationDuration, easing = LinearEasing))
    )
    val brush: Brush = Brush.sweepGradient(
        0f to Color.Transparent, 1f to Color.White
    )
    // rotate comes after size and before border in the chain, so the gradient border is the part
    // that turns with the angle.
    CircularProgressIndicator(
        progress = 1f,
        modifier = modifier.size(23.dp).rotate(angle).border(2.dp, brush, CircleShape),
        color = Color.Transparent,
        strokeWidth = 2.dp
    )
}

/*** 创建方法 */
/**
 * 创建一个对话框
 * @param context Context
 * @param builder JmDialogConfig
 * @param clickListener DialogCallback
 * @param tag String
 * @return JmDialogView
 */
fun createSimpleDialog(
    context: Context,
    builder: JmDialogConfig,
    clickListener: DialogCallback,
    tag: String? = null,
): JmDialogView {
    // Returns the view without showing it; the caller must call show() when ready.
    return JmDialogView(builder, clickListener, DialogType.Simple.typeValue, context)
}

/**
 * Uses the Simple type, as showConfirmDialog does, but adapts two lambdas into the callback and
 * leaves showing to the caller.
 */
fun createConfirmDialog(
    context: Context,
    builder: JmDialogConfig,
    positiveClick: (JmDialogView) -> Unit,
    negativeClick: (JmDialogView) -> Unit,
    tag: String? = null,
): JmDialogView {
    return JmDialogView(builder, object : DialogCallback {
        override fun onNegativeClick(v: JmDialogView) {
            negativeClick(v)
        }

        override fun onPositiveClick(v: JmDialogView) {
            positiveClick(v)
        }
    }, DialogType.Simple.typeValue, context)
}

/**
 * Same as createSimpleDialog, except the config comes from one build() call on the provider.
 */
fun createSimpleDialogFromProvider(
    context: Context,
    dialogBuilderFunction: DialogBuilderProvider,
    clickListener: DialogCallback,
    tag: String? = null,
): JmDialogView {
    return JmDialogView(
        dialogBuilderFunction.build(), clickListener, DialogType.Simple.typeValue, context
    )
}

/**
 * Same as createConfirmDialog, except the config comes from one build() call on the provider made
 * at this point.
 */
fun createConfirmDialogFromProvider(
    context: Context,
    dialogBuilderFunction: DialogBuilderProvider,
    positiveClick: (JmDialogView) -> Unit,
    negativeClick: (JmDialogView) -> Unit,
    tag: String? = null,
): JmDialogView {
    return JmDialogView(dialogBuilderFunction.build(), object : DialogCallback {
        override fun onNegativeClick(v: JmDialogView) {
            negativeClick(v)
        }

        override fun onPositiveClick(v: JmDialogView) {
            positiveClick(v)
        }
    }, DialogType.Simple.typeValue, context)
}

/**
 * Builds a CircleProcess view with no callback and does not show it.
 */
fun createLoadingDialog(
    context: Context,
    builder: JmDialogConfig,
    tag: String? = null,
): JmDialogView {
    return JmDialogView(builder, null, DialogType.CircleProcess.typeValue, context)
}

/**
 * Provider-based form of createLoadingDialog; build() is called once here.
 */
fun createLoadingDialogFromProvider(
    context: Context,
    dialogBuilderFunction: DialogBuilderProvider,
    tag: String? = null,
): JmDialogView {
    return JmDialogView(
        dialogBuilderFunction.build(), null, DialogType.CircleProcess.typeValue, context
    )
}


/**
 * Same construction as createSimpleDialog, then shown before returning.
 */
fun showSimpleDialog(
    context: Context,
    builder: JmDialogConfig,
    clickListener: DialogCallback,
    tag: String? = null,
): JmDialogView {
    val view = JmDialogView(builder, clickListener, DialogType.Simple.typeValue, context)
    view.show()
    return view
}

/**
 * Same construction as createConfirmDialog, followed by show().
 */
fun showConfirmDialog(
    context: Context,
    builder: JmDialogConfig,
    positiveClick: (JmDialogView) -> Unit,
    negativeClick: (JmDialogView) -> Unit,
    tag: String? = null,
): JmDialogView {
    val view = JmDialogView(builder, object : DialogCallback {
        override fun onNegativeClick(v: JmDialogView) {
            negativeClick(v)
        }

        override fun onPositiveClick(v: JmDialogView) {
            positiveClick(v)
        }
    }, DialogType.Simple.typeValue, context)
    view.show()
    return view
}

/**
 * Provider-based form of showSimpleDialog; the passed callback is handed to the view unchanged.
 */
fun showSimpleDialogFromProvider(
    context: Context,
    dialogBuilderFunction: DialogBuilderProvider,
    clickListener: DialogCallback,
    tag: String? = null,
): JmDialogView {
    val view = JmDialogView(
        dialogBuilderFunction.build(), clickListener, DialogType.Simple.typeValue, context
    )
    view.show()
    return view
}

/**
 * Provider-based form of showConfirmDialog; build() runs before the callback object is created and
 * before show() is called.
 */
fun showConfirmDialogFromProvider(
    context: Context,
    dialogBuilderFunction: DialogBuilderProvider,
    positiveClick: (JmDialogView) -> Unit,
    negativeClick: (JmDialogView) -> Unit,
    tag: String? = null,
): JmDialogView {
    val view = JmDialogView(dialogBuilderFunction.build(), object : DialogCallback {
        override fun onNegativeClick(v: JmDialogView) {
            negativeClick(v)
        }

        override fun onPositiveClick(v: JmDialogView) {
            positiveClick(v)
        }
    }, DialogType.Simple.typeValue, context)
    view.show()
    return view
}
