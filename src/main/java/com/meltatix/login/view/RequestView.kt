/*
 * Builds the request screen: a title bar that allows for the status bar, a rounded card holding a
 * collapsible numbered list fed by RequestViewModel's LiveData, and a bottom row with feedback and
 * customer-service buttons. RequestView starts the view model's load once on entry, and
 * RequestList re-renders whenever requestList emits. BottomButton keeps its own dialog flag, apart
 * from the list state.
 */
package com.meltatix.login.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.jd.jm.router.Router
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.ui.CollapseItem
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutCollapse
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.obdanor.nutcomponentwrap.NutNavBarWrap
import com.meltatix.login.helper.LoginTracker
import com.meltatix.login.viewmodel.RequestViewModel

/**
 * Route key shared by registerRequestView and navigateToRequestView, so changing it here changes
 * both together.
 */
private const val REQUEST_ROUTE = "requestView"

fun NavGraphBuilder.registerRequestView() {
    // Inside a navigation destination, viewModel() resolves against the back stack entry, so
    // recompositions of this screen reuse one instance.
    composable(REQUEST_ROUTE, content = { RequestView(viewModel = viewModel()) })
}

fun NavController.navigateToRequestView(navOptions: NavOptions? = null) = navigate(REQUEST_ROUTE, navOptions)

@Composable
fun RequestView(viewModel: RequestViewModel) {
    Column(
        Modifier
            .fillMaxSize()
            .background(NutColors.colorToken24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background comes before the status-bar inset padding, so the bar colour fills the
        // area behind the status bar while the title sits below it.
        NutNavBarWrap(
            Modifier
                .background(NutColors.colorToken25)
                .windowInsetsPadding(WindowInsets.statusBars),
            title = stringResource(id = R.string.meltatix_common_request)
        )
        // weight(1f) gives the card all height left after the title bar and button row, keeping
        // the buttons at the bottom; padding precedes background, so the rounded card is drawn
        // inset from the edges.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(
                    horizontal = NutLineHeights.lineHeightStep03,
                    vertical = NutLineHeights.lineHeightStep08
                )
                .background(
                    NutColors.colorToken25,
                    shape = RoundedCornerShape(NutLineHeights.lineHeightStep06)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            RequestList(viewModel)
        }
        BottomButton()
    }
    // Keyed on Unit, so the load runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadRequests()
    }
}

@Composable
fun RequestList(viewModel: RequestViewModel) {
    // Before the LiveData emits, the empty initial value renders no items. Entries are numbered
    // from one, e.g. the second entity titled "Login" shows "2、Login".
    val list = viewModel.requestList.observeAsState(emptyList()).value.mapIndexed { index, entity ->
        CollapseItem(
            entity.title, "${index + 1}、${entity.title}", entity.content
        )
    }

    NutCollapse(
        list = list,
        modifier = Modifier,
    )
}

@Composable
fun BottomButton() {
    val context = LocalContext.current
    // The flag lives only while BottomButton stays in composition; leaving the screen resets it to
    // hidden.
    val (showDialog, setShowDialog) = remember {
        mutableStateOf(false)
    }
    // navigationBarsPadding precedes the white background, so the background stops above the
    // navigation bar.
    Row(
        Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .background(Color.White)
            .padding(
                start = NutLineHeights.lineHeightStep07,
                top = NutLineHeights.lineHeightStep05,
                end = NutLineHeights.lineHeightStep07,
                bottom = NutLineHeights.lineHeightStep09,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both buttons use weight(1f), splitting the width left after the spacer equally.
        NutButtonFull(
            size = Size.LARGE,
            fill = Fill.OUTLINE,
            buttonText = "问题反馈",
            onClick = {
                feedback(context)
            },
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(NutLineHeights.lineHeightStep03))
        NutButtonFull(
            size = Size.LARGE,
            type = Type.PRIMARY,
            buttonText = "联系客服",
            onClick = {
                setShowDialog(true)
            },
            modifier = Modifier.weight(1f)
        )
    }
    if (showDialog) {
        // The popup shows while the flag is true; its lambda clears the flag, removing it on the
        // next composition.
        CustomerServicePopup {
            setShowDialog(false)
        }
    }
}

// Tracks the feedback click, then opens the login problem feedback page.
private fun feedback(context: Context) {
    LoginTracker.getInstance().trackFeedback(context)
    Router.buildPostcard(context, "/feedback/JmLoginProblemFeedbackActivity").navigate()
}
