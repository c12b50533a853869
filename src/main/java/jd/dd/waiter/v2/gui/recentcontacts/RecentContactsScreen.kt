/*
 * Draws the recent-contacts list in Compose from a view model's UI state. RecentContactsScreen
 * collects uiState and shows a spinner for Loading, or for Success either an empty-state picture
 * and message or a LazyColumn of rows; any other state draws nothing. Each row comes from
 * RecentContactItem, which mixes Compose text with classic Android views hosted through
 * AndroidView and passes taps back with that row's contact.
 */
package jd.dd.waiter.v2.gui.recentcontacts

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import jd.dd.config.SwitchCenter
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.model.ConversationModel
import jd.dd.waiter.R
import jd.dd.waiter.account.VenderUtils
import jd.dd.waiter.ui.adapter.getDisplayName
import jd.dd.waiter.ui.main.LogicHelper
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.utils.ChatUIUtils
import jd.dd.waiter.v3.widgets.VendorNameTag
import jd.dd.waiter.viewstate.ViewState

/**
 * Builds one 72dp row: a 44dp avatar stack, a 12dp gap, then a name area that takes the remaining
 * width through weight(1f). Group chats skip the badge, vendor tag and fixed label.
 */
@Composable
fun RecentContactItem(contact: ConversationModel, onClick: () -> Unit) {
    val context = LocalContext.current
    // Keyed on myPin, so the switch is read once and reused across recompositions until the row
    // gets a different myPin.
    val isSwitchOn = remember(contact.myPin) { SwitchCenter.getInstance().getBlacklistSwitch(context, contact.myPin) }
    // clickable comes before padding, so the tap area spans the full row including the 15dp side
    // padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable(onClick = onClick)
            .background(Color.White)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(44.dp)) {
            // factory creates the ImageView; update loads groupAvatar for groups, or avatar with a
            // fallback drawable that LogicHelper picks from the pins and app.
            AndroidView(
                factory = { ctx -> ImageView(ctx).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                modifier = Modifier.size(44.dp),
                update = { view ->
                    if (contact.isGroup) {
                        ImageLoader.getInstance().displayCircleImage(view, contact.groupAvatar, R.drawable.aicustomer_conversation_bshop_default_avatar)
                    } else {
                        ImageLoader.getInstance().displayCircleImage(view, contact.avatar, LogicHelper.getDefaultAvatarResId(contact.myPin, contact.targetUserPin, contact.targetUserApp))
                    }
                }
            )
            // Only single chats get the badge, 14dp high at the avatar's bottom centre; the same
            // 14 is passed to setCAppIdIcon after conversion to pixels.
            if (!contact.isGroup) {
                AndroidView(
                    factory = { ctx -> ImageView(ctx) },
                    modifier = Modifier
                        .height(14.dp)
                        .align(Alignment.BottomCenter),
                    update = { view ->
                        ChatUIUtils.setCAppIdIcon(view, contact.myPin, contact.targetUserApp, DisplayUtils.dp2px(view.context, 14f))
                    }
                )
            }
            // The mask needs both the contact's isInBlack flag and the switch read above. Clipping
            // the 44dp box with 22dp corners gives a circle laid over the avatar.
            if (contact.isInBlack && isSwitchOn) {
                Box(modifier = Modifier.size(44.dp).clip(RoundedCornerShape(22.dp)).background(Color(0x80000000)), contentAlignment = Alignment.Center) {
                    Text(text = stringResource(R.string.customer_blacklist_tag), color = Color.White, fontSize = 10.sp)
                }
            }
        }
        Spacer(Modifier.width(12.dp))
        // The name is held to one line and ellipsized; any tags follow it in this row.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = contact.getDisplayName(context),
                color = colorResource(R.color.aicustomer_base_color_1),
                fontSize = 17.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Shown as "@" plus the shop name, only for targetUserApp values
            // LogicUtils.isBshopCustomer accepts and when bshopShopName is neither null nor empty.
            if (LogicUtils.isBshopCustomer(contact.targetUserApp) && !contact.bshopShopName.isNullOrEmpty()) {
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "@" + contact.bshopShopName,
                    color = colorResource(R.color.aicustomer_grey_label_color),
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // An empty venderId hides the tag; otherwise VendorNameTag receives name, id and myPin
            // on each update.
            if (!contact.isGroup && contact.venderId.length > 0) {
                Spacer(Modifier.width(4.dp))
                AndroidView(
                    factory = { ctx -> VendorNameTag(ctx) },
                    modifier = Modifier.height(16.dp),
                    update = { view ->
                        view.setVendorInfo(contact.vendorName, contact.venderId, contact.myPin)
                    }
                )
            }
            // Checked separately from the vendor tag above, so both can appear side by side.
            if (!contact.isGroup && VenderUtils.isDesignVender(contact.venderId)) {
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "\u5b9a\u5236",
                    color = Color(0xFFF33B50),
                    fontSize = 10.sp,
                    modifier = Modifier.height(16.dp).padding(horizontal = 4.dp),
                    maxLines = 1
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RecentContactItemPreview() {
    // Sample data for the preview only; no live lookups are involved.
    val contact = ConversationModel(
        myPin = "waiter_pin",
        targetUserPin = "customer_pin",
        targetUserApp = "1",
        venderId = "12345",
        nickName = "Test User",
        vendorName = "test_account",
    )

    // The empty lambda makes tapping the preview row do nothing.
    RecentContactItem(contact = contact, onClick = {})
}

@Composable
fun RecentContactsScreen(viewModel: RecentContactsViewModel, onItemClick: (ConversationModel) -> Unit) {
    // collectAsState recomposes this function on each new uiState value.
    val state = viewModel.uiState.collectAsState().value
    
    when (state) {
        is ViewState.Loading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        is ViewState.Success -> {
            val list = state.data
            // An empty Success list shows the no-result picture and message, 20dp apart, in place
            // of the list.
            if (list.isEmpty()) {
                // Placeholder for empty list
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(id = R.drawable.aicustomer_no_result),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = stringResource(id = R.string.no_recent_contact),
                            color = colorResource(id = R.color.aicustomer_base_color_6),
                            fontSize = 16.sp
                        )
                    }
                }
            } else {
                // Each row's click lambda captures its own contact, so onItemClick receives the
                // item that was tapped.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(list) { contact ->
                        RecentContactItem(contact = contact) { onItemClick(contact) }
                    }
                }
            }
        }
        else -> {}
    }
}
