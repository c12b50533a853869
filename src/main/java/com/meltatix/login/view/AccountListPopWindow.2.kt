package com.meltatix.login.view

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.ability.multimessage.MultiStoreUnread
import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.login.viewmodel.AccountItem
import com.meltatix.login.viewmodel.AccountViewModel
import com.meltatix.login.viewmodel.DDStatus

// 账号所在行
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AccountRow(
    state: State<List<MultiStoreUnread>>? = null,
    item: AccountItem,
    isCrtAccount: Boolean = false,
    rightContent: @Composable RowScope.() -> Unit,
    @SuppressLint("ModifierParameter")
    modifier: Modifier = Modifier,
    onClickRow: (() -> Unit)? = null,
) {
    val pair = when (item.ddState) {
        DDStatus.UNINIT, DDStatus.ONLINE -> "接待" to R.mipmap.switch_state_accept
        DDStatus.DND -> "挂起" to R.mipmap.switch_state_pause
        DDStatus.OFFLINE -> "离线" to R.mipmap.switch_state_offline
    }
    // Content
    Row(
        modifier = modifier
            .clickable { onClickRow?.invoke() }
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 头像
        Box(contentAlignment = Alignment.TopStart) {
            GlideImage(
                model = item.shopLogo,
                contentDescription = "avatar",
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                loading = placeholder(
                    item.logoDefault
                ),
                failure = placeholder(item.logoDefault)
            )
            Image(
                painter = painterResource(id = pair.second),
                contentDescription = "StateIcon",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(11.dp)
            )
        }
        Spacer(Modifier.width(10.dp))
        // 文字内容
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.shopName ?: "",
                    modifier = Modifier.weight(1f, fill = false),
                    color = if (isCrtAccount) JmColors.paletteColor01 else JmColors.paletteColor05,
                    fontSize = textDp(14),
                    letterSpacing = 0.1f.sp,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                if (!item.defaultRoleTypeName.isNullOrEmpty()) {
                    RoleTag(item)
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.userName ?: "",
                    modifier = Modifier.weight(1f, fill = false),
                    color = JmColors.paletteColor17,
                    fontSize = textDp(12),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                state?.value?.forEach {
                    if (it.pin == item.pin && it.unreadMark == true) {
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.multi_store_group_unread_mark),
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = JmColors.paletteColor30,
                                    shape = RoundedCornerShape(3.dp)
                                )
                                .padding(horizontal = 3.dp, vertical = 1.dp),
                            color = JmColors.paletteColor32,
                            fontSize = textDp(10)
                        )
                    }
                }
            }
        }
        // 右侧内容
        rightContent()
    }
}

@Composable
private fun AnimatedStateRow(
    expanded: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    val transition = remember {
        expandVertically(
            animationSpec = tween(300),
            expandFrom = Alignment.Top
        ) + fadeIn(
            animationSpec = tween(300)
        )
    }
    val exitTransition = remember {
        shrinkVertically(
            animationSpec = tween(300),
            shrinkTowards = Alignment.Top
        ) + fadeOut(
            animationSpec = tween(300)
        )
    }
    AnimatedVisibility(
        visible = expanded,
        enter = transition,
        exit = exitTransition,
        content = content
    )
}

// region 接待中、挂起、离线
@Composable
private fun DDStateButton(
    status: DDStatus,
    active: Boolean,
    onSelectStatus: ((DDStatus) -> Unit)? = null,
) {
    val pair = when (status) {
        DDStatus.UNINIT, DDStatus.ONLINE -> "接待" to R.mipmap.switch_state_accept
        DDStatus.DND -> "挂起" to R.mipmap.switch_state_pause
        DDStatus.OFFLINE -> "离线" to R.mipmap.switch_state_offline
    }
    val bgColor = if (active) Color.White else JmColors.paletteColor14
    Row(
        modifier = Modifier
            .border(BorderStroke(0.5.dp, JmColors.paletteColor15), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(bgColor)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .noRippleClickable { onSelectStatus?.invoke(status) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = pair.second),
            contentDescription = "StateIcon",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(12.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = pair.first,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = JmColors.paletteColor13,
            fontSize = textDp(12)
        )
    }
}

@Composable
private fun DDStateRow(
    item: AccountItem,
    onSelectStatus: (DDStatus) -> Unit,
) {
    Row(
        modifier = Modifier
            .background(JmColors.paletteColor16)
            .fillMaxWidth()
            .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DDStateButton(DDStatus.ONLINE, item.ddState == DDStatus.ONLINE, onSelectStatus)
        Spacer(Modifier.width(28.dp))
        DDStateButton(DDStatus.DND, item.ddState == DDStatus.DND, onSelectStatus)
        Spacer(Modifier.width(28.dp))
        DDStateButton(DDStatus.OFFLINE, item.ddState == DDStatus.OFFLINE, onSelectStatus)
    }
}
// endregion

/**
 * Row显示内容：添加新账号 & 编辑/完成
 * @param editMode 编辑模式
 * @param onEdit 编辑回调
 */
@Composable
private fun EditRow(
    editMode: Boolean,
    onAdd: () -> Unit,
    onEdit: () -> Unit
) {
    AccountListPopWindow.log { "EditRow" }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 15.dp, end = 28.dp, bottom = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.mipmap.improve_account_add),
            contentDescription = "StateIcon",
            modifier = Modifier
                .noRippleClickable(onAdd)
                .align(Alignment.CenterVertically)
                .size(15.dp)
        )
        Spacer(Modifier.width(6.5.dp))
        Text(
            "添加新账号",
            modifier = Modifier
                .noRippleClickable(onAdd)
                .weight(1f),
            color = JmColors.paletteColor12,
            fontSize = textDp(15)
        )
        Text(
            if (editMode) "完成" else "编辑",
            modifier = Modifier
                .noRippleClickable(onEdit),
            color = JmColors.paletteColor01,
            fontSize = textDp(14)
        )
    }
}

@Composable
private fun RightContent(
    scope: RowScope,
    model: AccountViewModel,
    editMode: Boolean,
    isCrtAccount: Boolean,
    item: AccountItem,
    onClickDelete: () -> Unit,
    onClickButton: (() -> Unit)? = null,
    changeRoleCallback: (() -> Unit)? = null
) {
    val roleList = model.roleList.collectAsState().value
    val roleSize = roleList.size
    val currentAccount by model.currentAccountName.observeAsState()
    val role = roleList.firstOrNull { it.belongBizId != currentAccount }
    // Nothing is shown for the current account unless it has another role to switch to
    if (editMode || !isCrtAccount || (roleSize > 1 && role != null)) {
        Spacer(Modifier.width(16.dp))
        Box(contentAlignment = Alignment.TopStart) {
            if (editMode) {
                Image(
                    painter = painterResource(id = R.mipmap.improve_account_remove),
                    contentDescription = "StateIcon",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(20.dp)
                        .noRippleClickable(onClickDelete),
                )
            } else {
                if (isCrtAccount) {
                    if (role != null) {
                        RoleButton(role) {
                            model.changeRole(role, changeRoleCallback)
                        }
                    }
                } else {
                    DDStateButton(
                        item.ddState,
                        true,
                        onSelectStatus = {
                            onClickButton?.invoke()
                        }
                    )
                }
            }
        }
    }
}


@Composable
private fun RoleButton(rin: RoleInfoNew, onClickRoleButton: () -> Unit) {
    Row(
        modifier = Modifier
            .border(BorderStroke(0.5.dp, JmColors.paletteColor15), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .noRippleClickable(onClickRoleButton),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.mipmap.switch_state_role),
            contentDescription = "StateIcon",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(12.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = "切换为${rin.belongTypeName}",
            modifier = Modifier.align(Alignment.CenterVertically),
            color = JmColors.paletteColor13,
            fontSize = textDp(12)
        )
    }
}

@Composable
private fun RoleTag(item: AccountItem) {
    Box(
        modifier = Modifier
            .padding(start = 4.dp)
            .clip(RoundedCornerShape(2.dp))
            .height(14.dp)
            .paint(
                painterResource(R.mipmap.jdd_light_green_bg),
                contentScale = ContentScale.FillBounds
            )
    ) {
        Text(
            text = item.defaultRoleTypeName ?: "",
            modifier = Modifier
                .padding(horizontal = 4.dp),
            color = JmColors.paletteColor04,
            fontSize = textDp(10)
        )
    }
}
