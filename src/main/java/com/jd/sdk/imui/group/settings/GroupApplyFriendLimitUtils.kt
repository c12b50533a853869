/*
 * Decides whether tapping a group member opens their personal card. goToUserInfo either opens it
 * directly, checks permissionFlag locally, or asks ApplyFriendInGroupViewModel for the permission.
 * handleViewState turns a ViewState of that permission response into a loading dialog, then the
 * card or a toast.
 */
package com.jd.sdk.imui.group.settings

import android.app.Activity
import android.content.Context
import com.jd.sdk.imcore.account.AccountUtils
import com.jd.sdk.imcore.utils.MPassConfigUtils
import com.jd.sdk.imcore.utils.ToastUtils
import com.jd.sdk.imlogic.data.ViewState
import com.jd.sdk.imui.GroupChatPermissionResponse
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import com.jd.sdk.imui.ui.ChatUITools
import com.jd.sdk.imui.ui.UIHelper
import com.jd.sdk.imui.viewmodel.ApplyFriendInGroupViewModel
import com.jd.sdk.libbase.log.LogUtils2

/**
 * 类描述：申请好友限制工具类
 */
object GroupApplyFriendLimitUtils {

    const val TAG = "GroupApplyFriendLimitUtils"

    private const val NO_PRIVATE_CHATTING = "当前群禁止发起群成员私聊"
    private const val REQUEST_ERROR = "请求失败，请稍后重试"

    /**
     * 跳转至个人资料卡
     */
    @JvmStatic
    fun goToUserInfo(
        myPin: String?,
        groupId: String?,
        sourceApp: String?,
        userApp: String?,
        userPin: String?,
        permissionFlag: Int,
        context: Context?,
        model: ApplyFriendInGroupViewModel?
    ) {
        // When isSameUser matches myPin and groupId, the card opens at once with no permission
        // check.
        if (AccountUtils.isSameUser(myPin, groupId)) {
            //自己
            UIHelper.startPersonalCard(context, groupId, userApp, userPin)
            return
        }
        // With the downgrade switch on, the decision uses permissionFlag locally. Otherwise it
        // waits on the view model request, and goToUserInfo itself opens nothing.
        if (MPassConfigUtils.isDowngrade690LimitApplyFriend()) {
            //开关控制后降级
            //禁止私聊不允许跳转
            if (ChatUITools.isForbidPrivateChat(permissionFlag)) {
                ToastUtils.showToast(NO_PRIVATE_CHATTING)
                return
            }
            UIHelper.startPersonalCard(context, groupId, userApp, userPin)
        } else {
            //开关控制后未降级
            //id检查请求接口获取权限(权限不足弹toast,其他跳转)
            model?.getApplyFriendInGroupPermission(permissionFlag, groupId, sourceApp, userPin, userApp)
        }

    }

    /**
     * 拉取详细资料卡权限处理
     */
    @JvmStatic
    fun handleViewState(state: ViewState<GroupChatPermissionResponse>, activity: Activity?, groupId: String?) {
        when (state) {
            is ViewState.Loading -> {
                LoadingDialog.show(activity)
            }
            is ViewState.Success -> {
                // Success and Error both dismiss the dialog shown for Loading, so every finished
                // request closes it.
                LoadingDialog.dismiss()
                val response = state.data
                // A failed permission check shows the no-private-chat toast rather than the
                // request-error toast.
                if (!response.success) {
                    //非好友不能聊天,不跳转
                    ToastUtils.showToast(NO_PRIVATE_CHATTING)
                    return
                }
                // The card opens for the userApp and userPin carried in the response, not values
                // passed in by the caller.
                UIHelper.startPersonalCard(activity, groupId, response.userApp, response.userPin)
            }
            is ViewState.Error -> {
                LoadingDialog.dismiss()
                LogUtils2.error(TAG, "groupChatPermissionViewModel failed", state.exception)
                // Errors are logged with their exception and shown to the user only as a generic
                // retry message.
                ToastUtils.showToast(REQUEST_ERROR)
            }
        }
    }
}
