/*
 * Copies text to the clipboard and reports the outcome with a success or failure toast.
 * copyUserName takes one of two paths by chat app. For EE users it reads ddAccount from the
 * waiter's chat-user cache and copies it straight away. For other apps it launches a coroutine
 * that loads the cached entity and, for some app types, a mapped pin and a violation flag on
 * Dispatchers.IO, then builds a display name with NameUtils and copies that. Every result,
 * including exceptions, ends in a toast through showMyMsg.
 */
package jd.dd.waiter.v3.chatting.navigation

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import jd.dd.AppId
import jd.dd.repository.PinMappingRepo
import jd.dd.repository.ViolationPinRepo
import jd.dd.utils.CoroutineScopeProvider
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.R
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.ui.main.LogicHelper
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.v3.utils.ToastUI
import jd.dd.utils.NameUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 导航工具类
 */
object NavigationUtils {

    /**
     * 复制到剪贴板
     *
     * @param activity 当前 Activity
     * @param text 要复制的文本
     * @param successMsg 成功提示消息
     * @param failMsg 失败提示消息
     */
    fun copyToClipBoard(
        activity: Activity,
        text: String?,
        successMsg: String?,
        failMsg: String?,
    ) {
        // Null or empty text returns without any toast.
        if (TextUtils.isEmpty(text)) return
        try {
            val clipboardManager =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("", text)
            clipboardManager.setPrimaryClip(clipData)
            showMyMsg(true, successMsg)
        } catch (e: Exception) {
            // Failures from the system-service cast or from setPrimaryClip all end here with
            // failMsg.
            showMyMsg(false, failMsg)
        }
    }

    /**
     * 复制用户名称
     *
     * @param activity 当前 Activity
     * @param mMyPin 当前用户PIN
     * @param mCurrentChattingUID 当前聊天对象UID
     * @param mCurrentChattingApp 当前聊天对象App
     */
    fun copyUserName(
        activity: Activity,
        mMyPin: String,
        mCurrentChattingUID: String,
        mCurrentChattingApp: String
    ) {
        // EE 系统用户不需要协程
        if (LogicHelper.isEEUser(mCurrentChattingApp)) {
            try {
                // Both paths build the cache key the same way, from the chat UID and app.
                val entityId = CommonUtil.formatAppPin(
                    mCurrentChattingUID,
                    mCurrentChattingApp
                )
                // Any null in this chain yields a null ddAccount: no waiter for mMyPin, no cache
                // entry, or no account. That null falls into the copy-fail toast below.
                val ddAccount = WaiterManager.getInstance()
                    .getWaiter(mMyPin)
                    ?.getChatUserInfoCache(entityId, true)
                    ?.ddAccount

                if (TextUtils.isEmpty(ddAccount)) {
                    showMyMsg(false, getString(activity, R.string.regular_text_copy_fail))
                    return
                }
                // The Boolean from copyContent picks between the success message and the
                // clipboard-failure message.
                if (StringUtils.copyContent(activity, ddAccount)) {
                    val copy2Clip = StringUtils.string(R.string.dd_copy_successfully)
                    showMyMsg(true, copy2Clip)
                } else {
                    showMyMsg(false, getString(activity, R.string.copy_to_clipborad_failed))
                }
            } catch (e: Exception) {
                showMyMsg(false, getString(activity, R.string.regular_text_copy_fail))
                e.printStackTrace()
            }
            // Returning here keeps the EE path from also launching the coroutine below.
            return
        }

        // 非 EE 用户使用协程
        val scope = CoroutineScopeProvider(activity).lifecycleScope
        // Only the repository lookups move to Dispatchers.IO. Name building, copying and toasts
        // run on the launched scope's own context.
        scope.launch {
            try {
                val entityId = CommonUtil.formatAppPin(
                    mCurrentChattingUID,
                    mCurrentChattingApp
                )
                val entity = WaiterManager.getInstance()
                    .getWaiter(mMyPin)
                    ?.getChatUserInfoCache(entityId, true)

                // Only Bshop customers get a mapped real pin. getOrNull turns a failed local query
                // into null rather than an exception.
                val bshopPin: String? = if (LogicHelper.isBshopCustomer(mCurrentChattingApp)) {
                    withContext(Dispatchers.IO) {
                        PinMappingRepo.queryPinMappingFromLocal(mMyPin, mCurrentChattingUID).getOrNull()?.realPin
                    }
                } else {
                    null
                }

                // ImCustomer：查询 PIN 违规状态
                val isViolation = if (AppId.ImCustomer.match(mCurrentChattingApp)) {
                    withContext(Dispatchers.IO) {
                        ViolationPinRepo.queryViolationStatus(
                            mMyPin, listOf(mCurrentChattingUID)
                        )?.get(mCurrentChattingUID) ?: false
                    }
                } else {
                    false
                }

                // The cached appType wins over the passed app. With no cache entry, note, nickname
                // and ddAccount are all null, and NameUtils is left with the UID, bshopPin and
                // mMyPin.
                val displayName = NameUtils.getDisplayName(
                    entity?.appType ?: mCurrentChattingApp,
                    entity?.note,
                    entity?.nickname,
                    entity?.ddAccount,
                    mCurrentChattingUID,
                    bshopPin,
                    mMyPin,
                    isViolation,
                )

                if (isViolation) {
                    // The log records only whether a note exists, never the note text itself.
                    LogUtils.d(
                        "NavigationUtils",
                        "PIN 违规打码(会话标题复制): $mCurrentChattingUID → $displayName (note=${!entity?.note.isNullOrEmpty()})"
                    )
                }

                if (TextUtils.isEmpty(displayName)) {
                    showMyMsg(false, getString(activity, R.string.regular_text_copy_fail))
                    return@launch
                }
                if (StringUtils.copyContent(activity, displayName)) {
                    val copy2Clip = StringUtils.string(R.string.dd_copy_successfully)
                    showMyMsg(true, copy2Clip)
                } else {
                    showMyMsg(false, getString(activity, R.string.copy_to_clipborad_failed))
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops normally instead of showing a
                // failure toast.
                if (e is CancellationException) throw e
                showMyMsg(false, getString(activity, R.string.regular_text_copy_fail))
                e.printStackTrace()
            }
        }
    }

    private fun getString(activity: Activity, resId: Int): String {
        // Resolves the string through this activity's resources.
        return activity.resources.getString(resId)
    }

    private fun showMyMsg(success: Boolean, msg: String?) {
        // The flag alone picks the ToastUI variant; msg may be null.
        if (success) {
            ToastUI.showSuccess(msg)
        } else {
            ToastUI.showFailure(msg)
        }
    }
}
