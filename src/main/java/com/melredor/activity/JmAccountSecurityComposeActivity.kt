/*
 * Builds the same account-and-security screen with Compose. The activity reads the shop-info flag
 * once and hands it to JmAccountSecurityCompose, which loads the list through the view model only
 * when that flag is set. JmAccountSecurityView observes the list and turns every tap into an
 * ItemActionType passed to performAction with the current context. Taps come from the list rows,
 * the two fixed operation rows and the logout button. List rows choose their trailing control from
 * the entity's api, copy and redirect fields, and avatar values are normalised before loading.
 */
package com.melredor.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.jd.nut.components.theme.NutTheme
import com.obdanor.login.db.PinUserCache
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.glide.rememberGlidePainter
import androidx.compose.material.Text
import com.jd.nut.components.theme.textDp as nutFontSize
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutToast
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.jm.ui.compose.noRippleClickable as jmModifierNoRippleClickable
import com.obdanor.nutcomponentwrap.NutNavBarWrap as NutNavBarWrapTopView
import com.melredor.R
import com.melredor.entity.AccountInfoEntity
import com.melredor.entity.BelongUserInfoReq
import com.melredor.model.ItemActionType
import com.melredor.model.JmAccountSecurityModel

class JmAccountSecurityComposeActivity: FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once per onCreate, so a recreated activity picks up the current cache value but a
        // running screen does not.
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

@Composable
fun JmAccountSecurityCompose(isShowShopInfo: Boolean) {
    // viewModel() returns the instance scoped to the hosting activity, so the same model survives
    // recomposition and configuration changes.
    val viewModel = viewModel<JmAccountSecurityModel>()
    if (isShowShopInfo) {
        // The constant key makes the request run once when this composable enters composition, not
        // on every recomposition. Leaving and re-entering composition requests again.
        LaunchedEffect("JmAccountSecurityComposeActivity") {
            viewModel.requestAccountInfoList(BelongUserInfoReq())
        }
    }
    JmAccountSecurityView(viewModel)
}

/**
 * 账号与安全页面
 *
 */
@Composable
fun JmAccountSecurityView(viewModel: JmAccountSecurityModel) {
    // Holds null until the LiveData has a value, and AccountInfoList treats that like an empty
    // list.
    val accountInfoListState = viewModel.accountInfoList.observeAsState()
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NutNavBarWrapTopView(
            modifier = Modifier.background(Color.White),
            title = stringResource(R.string.jmem_account_and_safety)
        )
        // SpaceBetween keeps the lists at the top and pushes the logout button to the bottom of
        // the grey area.
        Column(
            modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.jmem_account_activity_grey_bg_color))
            .padding(start = 15.dp, end = 15.dp, top = 12.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Row taps carry the tapped entity, while the fixed operation rows and logout pass
                // only the action.
                AccountInfoList(accountInfoListState.value) { action, entity ->
                    viewModel.performAction(action, context, entity)
                }
                AccountOperation() {
                    viewModel.performAction(it, context)
                }
            }
            NutButtonFull(
                size = Size.LARGE,
                type = Type.PRIMARY,
                buttonText = stringResource(R.string.jmem_quit_confirm),
                onClick = {
                    viewModel.performAction(ItemActionType.ACTION_LOGOUT, context)
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The loading toast is shown while processingState's value is true.
        if (viewModel.processingState.value) {
            NutToast(
                content = stringResource(R.string.jmem_account_close_loading_request),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun AccountInfoList(
    list: List<AccountInfoEntity>?,
    onclick: (action: ItemActionType, entity: AccountInfoEntity) -> Unit
) {
    // A null or empty list draws nothing, not even the rounded background. Every entry is drawn
    // with ItemTypeView whatever its type, and with no key given, items are keyed by position.
    // Clipping before background gives the background itself the 8dp rounded corners.
    if (list != null && list.isNotEmpty()) {
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.jmem_account_list_bg_color))) {
            items(list) { item ->
                ItemTypeView(item, onclick)
            }
        }
    }
}

/**
 * 账号操作
 */
@Composable
fun AccountOperation(onclick: (action: ItemActionType) -> Unit) {
    // Two fixed rows whose only output is the action passed to onclick: modify login info first,
    // then close account with its status text.
    Column(
        modifier = Modifier
        .fillMaxWidth(1f)
        .padding(top = 12.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(colorResource(id = R.color.jmem_white_color)),
        verticalArrangement = Arrangement.Top, // 子组件顶部对齐
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .fillMaxWidth(1f)
            .height(48.dp)
            .clickable{
                       onclick.invoke(ItemActionType.ACTION_MODIFY_USER)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(id = R.string.jmem_modify_login_info),
                modifier = Modifier.padding(start = 13.dp),
                color = colorResource(id = R.color.jmem_black_color),
                fontSize = nutFontSize(16),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)
            Row(
                modifier = Modifier.padding(end = 13.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RightArrow()
            }
        }
        Row(modifier = Modifier
            .fillMaxWidth(1f)
            .height(48.dp)
            .clickable{
                onclick.invoke(ItemActionType.ACTION_CLOSE_USER)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(id = R.string.jmem_unregister_account_text),
                modifier = Modifier.padding(start = 13.dp),
                color = colorResource(id = R.color.jmem_black_color),
                fontSize = nutFontSize(16),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)
            Row(
                modifier = Modifier.padding(end = 13.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.jmem_account_has_closed),
                    color = colorResource(id = R.color.jmem_black_text_666_color),
                    fontSize = nutFontSize(14)
                )
                RightArrow()
            }
        }
    }
}

/**
 * 账号列表的item
 */
@Composable
fun ItemTypeView(
    entity: AccountInfoEntity,
    onclick: (action: ItemActionType, entity: AccountInfoEntity) -> Unit
) {
    // copyTag is true when the key equals the qq or wx title resource, or when copy is true.
    // Because the test is copy == true, a null copy counts as false.
    val copyTag = entity.key == stringResource(id = R.string.jmem_account_qq_title) || entity.key == stringResource(id = R.string.jmem_account_wx_title) || entity.copy == true
    // redirectTag needs both the name tag key and redirect == true, so a null redirect never
    // redirects.
    val redirectTag = entity.key == stringResource(id = R.string.jmem_account_name_tag) && entity.redirect == true
    Row(modifier = Modifier
        .fillMaxWidth(1f)
        .background(Color.White)
        .padding(start = 15.dp, top = 11.dp, end = 12.dp, bottom = 11.dp),
        horizontalArrangement = Arrangement.Start, // 子组件横向由左对齐
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 0.4/0.6 weights split the row between key and value. wrapContentWidth keeps each
        // text at its natural width inside its share, aligned to its own side.
        Text(
            text = entity.key ?: "",
            modifier = Modifier
            .weight(0.4f)
            .wrapContentWidth(Alignment.Start),
            fontSize = nutFontSize(16),
            color = Color(0xFF333333),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The value is grey when api is null or empty and uses the 666 colour otherwise. Tapping
        // it sends ACTION_JUMP_API whatever the api field holds.
        Text(
            text = entity.value ?: "",
            fontSize = nutFontSize(14),
            color = colorResource(
                id =
                if (TextUtils.isEmpty(entity.api)) R.color.jmem_gray_color
                else R.color.jmem_black_text_666_color
            ),
            maxLines = 2,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            modifier =
            Modifier
            .weight(0.6f)
            .wrapContentWidth(Alignment.End)
            .jmModifierNoRippleClickable {
                onclick.invoke(ItemActionType.ACTION_JUMP_API, entity)
            }
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Branch order decides the trailing control. A non-empty api wins, so a qq row with an api
        // shows an arrow rather than Copy. Copy is checked before redirect, and otherwise nothing
        // is drawn.
        when {
            !TextUtils.isEmpty(entity.api) -> {
                ItemTypeViewRight(text = "", showArrow = true) {
                    onclick.invoke(ItemActionType.ACTION_JUMP_API, entity)
                }
            }
            copyTag -> {
                ItemTypeViewRight(text = stringResource(id = R.string.jmem_account_copy_title), showArrow = false, onclick = {
                    onclick.invoke(ItemActionType.ACTION_COPY, entity)
                })
            }
            redirectTag -> {
                // A single space is not empty for TextUtils.isEmpty, so a blank text element is
                // laid out before the arrow.
                ItemTypeViewRight(text = " ", showArrow = true) {
                    onclick.invoke(ItemActionType.ACTION_JUMP_API, entity)
                }
            }
            else -> {
                // Empty text and no arrow make ItemTypeViewRight draw nothing, so this row has no
                // trailing tap target.
                ItemTypeViewRight("", showArrow = false, onclick = null)
            }
        }
    }
}

@Composable
fun ItemTypeViewRight(text: String, showArrow: Boolean, onclick: (() -> Unit)?) {
    // Draws nothing unless there is text or an arrow. The whole row is one tap target, and a null
    // onclick makes taps do nothing.
    if (!TextUtils.isEmpty(text) || showArrow) {
        Row(modifier = Modifier.jmModifierNoRippleClickable { onclick?.invoke() },
            horizontalArrangement = Arrangement.Start, // 子组件横向由左对齐
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!TextUtils.isEmpty(text)) {
                Text(
                    text = text,
                    fontSize = nutFontSize(14),
                    color = Color(0xFF3768FA),
                )
            }
            if (showArrow) {
                RightArrow()
            }
        }
    }
}


@Composable
fun ItemTypeAvatar(entity: AccountInfoEntity) {
    Row(modifier = Modifier
        .fillMaxWidth(1f)
        .background(Color.White)
        .padding(start = 15.dp, top = 0.dp, end = 12.dp, bottom = 11.dp),
        horizontalArrangement = Arrangement.Start, // 子组件横向由左对齐
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Falls back to the avatar label resource only when key is null, not when it is empty.
        Text(
            text = entity.key ?: stringResource(R.string.me_key_avatar),
            modifier = Modifier
            .weight(0.5f)
            .wrapContentWidth(Alignment.Start),
            fontSize = nutFontSize(16),
            color = Color(0xFF333333),
        )
        Row(modifier = Modifier
            .weight(0.5f)
            .wrapContentWidth(Alignment.End)
            .padding(top = 9.dp, bottom = 9.dp),
            horizontalArrangement = Arrangement.Start, // 子组件横向由左对齐
            verticalAlignment = Alignment.CenterVertically
        ) {
            // resolveAvatarUrl yields either a drawable id or a URL string, and Glide accepts both
            // as a request. previewPlaceholder is used only when rendering in preview mode.
            Image(
                painter = rememberGlidePainter(
                    request = resolveAvatarUrl(entity.value),
                    previewPlaceholder = R.drawable.ic_empty_person_picture,
                ),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            RightArrow()
        }
    }
}

/**
 * Returns the placeholder drawable id for a null or empty value and keeps values that start with
 * http: or https: unchanged. Anything else gets an https: prefix. For example, a value beginning
 * with // becomes a full https URL, while a value without // ends up with https: directly followed
 * by its text.
 */
private fun resolveAvatarUrl(value: String?): Any? {
    return if (value.isNullOrEmpty()) {
        R.drawable.ic_empty_person_picture
    } else if (value.startsWith("http:") || value.startsWith("https:")) {
        value
    } else {
        "https:$value"
    }
}

/**
 * 注销账号
 *
 */
@Composable
fun ItemTypeDeregister(entity: AccountInfoEntity) {
    // The key sits at the top start and the closed-status row is aligned to the centre end of the
    // same box. They share one layer instead of being laid out in a row, and this row has no click
    // handler of its own.
    Box(modifier = Modifier
        .fillMaxWidth(1f)
        .background(Color.White)
        .padding(15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = entity.key ?: "",
            fontSize = nutFontSize(16),
            color = Color(0xFF333333),
        )
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start, // 子组件横向由左对齐
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.jmem_account_has_closed),
                fontSize = nutFontSize(14),
                color = colorResource(id = R.color.jmem_black_text_666_color)
            )
            RightArrow()
        }
    }
}

@Composable
fun ItemTypeTitle(entity: AccountInfoEntity) {

    // A section heading that shows only the key, and shows empty text when key is null.
    Row(modifier = Modifier
        .fillMaxWidth(1f)
        .background(Color.White)
        .padding(start = 15.dp, top = 11.dp, end = 12.dp, bottom = 11.dp),
        horizontalArrangement = Arrangement.Start, // 子组件横向由左对齐
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = entity.key ?: "",
            fontSize = nutFontSize(16),
            color = Color(0xFF333333),
        )
    }
}

@Composable
fun ItemTypeAccount(entity: AccountInfoEntity) {
    Row(modifier = Modifier
        .fillMaxWidth(1f)
        .background(Color.White)
        .padding(start = 15.dp, top = 11.dp, end = 12.dp, bottom = 11.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the key take all free space, which pushes the arrow and the 13dp trailing
        // spacer to the end.
        Text(
            text = entity.key ?: "",
            fontSize = nutFontSize(16),
            color = Color(0xFF333333),
            modifier = Modifier
            .weight(1f)
            .wrapContentWidth(Alignment.Start)
        )
        RightArrow()
        Spacer(modifier = Modifier.width(13.dp))
    }
}

@Composable
private fun RightArrow() {
    // A decorative 12dp arrow with a null content description, so accessibility services skip it.
    Image(
        painter = painterResource(id = R.drawable.ic_right_arrow),
        contentDescription = null,
        modifier = Modifier.size(12.dp)
    )
}
