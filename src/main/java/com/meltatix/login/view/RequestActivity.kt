/*
 * Shows a help screen that lists login request entries as an expandable list, with buttons for
 * problem feedback and customer service. onCreate installs the Compose tree and then asks the view
 * model to load the entries. RequestList and RequestItem read the view model's requestList and
 * selectedIndex LiveData, so the view model holds all shared state. Row taps go back through
 * onItemClick, and a new selectedIndex recomposes every item. The two bottom buttons either route
 * to the feedback page or open a bottom-sheet dialog.
 */
package com.meltatix.login.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.nut.components.extension.noRippleClickable
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutFontSizes
import com.jd.nut.components.theme.NutSpacing
import com.jd.nut.components.theme.NutTheme
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutDivider
import com.jd.nut.components.ui.NutIcon
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.obdanor.nutcomponentwrap.NutNavBarWrap
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.meltatix.login.entity.LoginRequestEntity
import com.meltatix.login.helper.LoginTracker
import com.meltatix.login.viewmodel.RequestViewModel

/*
* 这个页面以后不用了，换成组件嘞。
* */
@Deprecated("替换成组件")
@DorsaLiaUri(path = "/LoginModule/RequestActivity")
class RequestActivity: AppCompatActivity() {

    /**
     * The viewModels() delegate scopes this view model to the activity, so the loaded list and the
     * selected index survive configuration changes such as rotation.
     */
    private val viewModel: RequestViewModel by viewModels()

    private fun onFeedBackClick() {
        // The click is recorded before routing to the feedback page.
        LoginTracker.getInstance().trackFeedback(this)
        Router
            .buildPostcard(this,"/feedback/JmLoginProblemFeedbackActivity")
            .go()
    }

    /**
     * The fragment is typed as the base bottom-sheet class and shown through the activity's
     * fragment manager under a fixed tag.
     */
    private fun showCustomerServiceDialog() {
        val dialog: JmBaseBottomSheetDialogFragment =  CustomerServiceDialogFragment()
        dialog.show(supportFragmentManager, "CustomerServiceDialogFragment")
    }

    @Composable
    fun RequestItem(itemIndex: Int, item: LoginRequestEntity) {
        // Every item observes the same selectedIndex. The starting value of -1 matches no list
        // index, so all items begin collapsed. Because only one index can equal the value, at most
        // one item is expanded at a time.
        val selectedIndex by viewModel.selectedIndex.observeAsState(-1)
        val isSelected = selectedIndex == itemIndex
        // The arrow animates between 0° and 180° whenever this item's selection changes, so an
        // expanded item shows an upward-pointing arrow.
        val rotation by animateFloatAsState(
            targetValue = if (isSelected) 180f else 0f, label = ""
        )
        // When the item is expanded, the bottom padding shrinks from large to medium because the
        // revealed content box already adds its own spacing above the divider.
        Column(
            modifier = Modifier
                .padding(
                    top = NutSpacing.large,
                    bottom = if (isSelected) NutSpacing.medium else NutSpacing.large
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        // The row only reports its index. Whether a second tap on the same row
                        // collapses it depends on how onItemClick updates selectedIndex.
                        viewModel.onItemClick(itemIndex)
                    }
            ) {
                // The zero-based index is shown one-based, so the first entry reads "1、".
                val dotText = "${itemIndex + 1}、"
                Text(
                    text = dotText,
                    fontSize = NutFontSizes.regular,
                    color = NutColors.textPrimary
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all the width left after the number, the spacer
                    // and the icon. Long titles therefore wrap instead of pushing the arrow off
                    // the row.
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = item.title,
                            fontSize = NutFontSizes.regular,
                            color = NutColors.textPrimary
                        )
                    }
                    Spacer(modifier = Modifier.width(NutSpacing.large))
                    NutIcon(
                        modifier = Modifier.rotate(rotation),
                        iconResource = R.string.nut_icon_arrow_down,
                        iconSize = 16,
                        iconColor = NutColors.iconTint
                    )
                }
            }
            // The content is composed only while this item is selected, and it animates in and out
            // as the selection moves between items.
            AnimatedVisibility(
                visible = isSelected
            ) {
                Column {
                    Spacer(modifier = Modifier.height(NutSpacing.extraLarge))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(NutColors.cardBackground, RoundedCornerShape(3.dp))
                            .padding(NutSpacing.medium)
                    ) {
                        Text(
                            text = item.content,
                            fontSize = NutFontSizes.regular,
                            color = NutColors.textSecondary
                        )
                    }
                }

            }
        }
    }


    @Composable
    fun RequestList() {
        // Until loadRequests leads the LiveData to emit a value, the empty default means the list
        // draws nothing.
        val list by viewModel.requestList.observeAsState(emptyList())
        LazyColumn(
            contentPadding = PaddingValues(
                start = NutSpacing.medium,
                top = 0.dp,
                end = NutSpacing.medium,
                bottom = 0.dp,
            )
        ) {
            // A divider follows every entry, including the last one.
            itemsIndexed(list) { itemIndex, item ->
                RequestItem(itemIndex, item)
                NutDivider()
            }
        }
    }

    @Composable
    fun BottomButton() {
        // Both buttons use weight(1f), so they split the row's width equally on either side of the
        // medium spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(
                    start = NutSpacing.medium,
                    end = NutSpacing.medium,
                    top = NutSpacing.small,
                    bottom = NutSpacing.extraSmall,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            NutButtonFull(
                modifier = Modifier.weight(1f),
                buttonText = "问题反馈",
                size = Size.LARGE,
                fill = Fill.OUTLINE,
                onClick = {
                    onFeedBackClick()
                }
            )
            Spacer(modifier = Modifier.width(NutSpacing.medium))
            NutButtonFull(
                modifier = Modifier.weight(1f),
                buttonText = "联系客服",
                size = Size.LARGE,
                type = Type.PRIMARY,
                onClick = {
                    showCustomerServiceDialog()
                }
            )
        }
    }

    @Composable
    fun ContentView() {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NutNavBarWrap(title = stringResource(
                id = R.string.request_activity_title,
            ))
            // weight(1f) makes this box fill the height between the nav bar and the buttons, which
            // keeps the buttons pinned to the bottom. Padding is applied before the background, so
            // the white rounded card is inset from the screen edges.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        horizontal = NutSpacing.medium,
                        vertical = NutSpacing.small
                    )
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(NutSpacing.cornerRadius)
                    )
            ) {
                RequestList()
            }
            BottomButton()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NutTheme (this.window) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = colorResource(R.color.nut_background_secondary)
                ) {
                    ContentView()
                }
            }
        }
        // Loading starts after setContent. The composables observe LiveData, so the list fills in
        // whenever the view model posts results.
        viewModel.loadRequests()
    }
}
