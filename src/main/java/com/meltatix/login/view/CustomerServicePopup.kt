/*
 * Shows a bottom sheet with two phone-contact rows and a cancel row. Tapping a contact row opens
 * the dialer with a fixed number through callNumber. Tapping cancel first animates the sheet
 * closed and then tells the caller to dismiss it. The caller owns visibility: the same
 * onDismissRequest is handed to the sheet for outside taps and back presses, and is invoked after
 * the hide animation.
 */
package com.meltatix.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jd.jm.helper.BarHelper
import com.jd.nut.components.extension.noRippleClickable
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale
import com.jd.nut.components.ui.NutDivider
import com.jd.nut.components.ui.container.NutBottomSheet
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerServicePopup(
    onDismissRequest: () -> Unit,
) {

    // The composable must be hosted by an Activity, because its window is needed for the
    // navigation-bar check; the cast throws for any other context.
    val context = LocalContext.current as Activity
    val density = LocalDensity.current
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Computed once when the popup first composes and kept across recompositions; nothing writes
    // this state, so it is not re-checked while the sheet is shown.
    val hasNavigationBar by remember { mutableStateOf(BarHelper.hasNavigationBar(context, context.window)) }

    NutBottomSheet(
        onDismissRequest = onDismissRequest,
        bottomSheetState = sheetState,
        showDragHandle = false
    ) {
        Column(
            modifier = Modifier
                .padding(
                    // keep the content above the navigation bar (its height is in px)
                    bottom = if (hasNavigationBar) {
                        // Dividing by the density turns pixels into dp, e.g. a 126 px bar at
                        // density 3.0 gives 42 dp of bottom padding.
                        Dp(BarHelper.getNavigationBarHeight(context) / density.density)
                    } else 0.dp
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .height(54.dp)
                    .fillMaxWidth()
                    .noRippleClickable {
                        // The number is fixed here, and each row has its own. Tapping only opens
                        // the dialer; the sheet stays open.
                        callNumber(context, "400-000-0001")
                    }, contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.meltatix_phone_shop),
                    color = NutColors.colorToken06,
                    fontSize = NutTypeScale.bodySmallSize
                )
            }

            NutDivider()

            Box(
                modifier = Modifier
                    .height(54.dp)
                    .fillMaxWidth()
                    .noRippleClickable {
                        callNumber(context, "400-000-0002")
                    }, contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.meltatix_phone_platform),
                    color = NutColors.colorToken06,
                    fontSize = NutTypeScale.bodySmallSize
                )
            }

            // A thicker tinted band than the divider above, separating the contact rows from the
            // cancel row.
            Spacer(Modifier
                .fillMaxWidth()
                .height(NutLineHeights.lineHeightStep03)
                .background(NutColors.colorToken30))

            Box(
                modifier = Modifier
                    .height(54.dp)
                    .fillMaxWidth()
                    .noRippleClickable {
                        // hide() suspends until the closing animation ends, so it runs in the
                        // composition's scope; the caller is notified only afterwards, which lets
                        // the sheet finish sliding out. If the scope is cancelled mid-animation,
                        // onDismissRequest is not called.
                        scope.launch {
                            sheetState.hide()
                            onDismissRequest.invoke()
                        }
                    }, contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.meltatix_dialog_cancel),
                    color = NutColors.colorToken33,
                    fontSize = NutTypeScale.bodySmallSize
                )
            }
        }
    }
}

/**
 * Opens the dialer with the number filled in rather than placing the call. Any exception from
 * starting the activity, such as no app handling the intent, is caught and ignored, so the tap
 * then does nothing.
 */
private fun callNumber(context: Context, telephoneNumber: String) {
    try {
        val intent = Intent(Intent.ACTION_DIAL)
        // The number goes into a tel: URI exactly as given, dashes included.
        val data: Uri = Uri.parse("tel:$telephoneNumber")
        intent.data = data
        context.startActivity(intent)
    } catch (e: Exception) {

    }
}
