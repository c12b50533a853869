/*
 * Loads account info from a remote API on an IO coroutine, flattens its groups into one list of
 * typed rows and posts that list to accountInfoList; a failed call, null data or no groups posts
 * an empty list instead. performAction turns a row action from the UI into a clipboard copy, a
 * router jump, an account-modify or deregister screen, or a logout dialog. The logout dialog's
 * callbacks raise and clear processingFlag, which the UI reads through processingState;
 * stopProcessing clears it directly.
 */
package com.melredor.model

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.melredor.JmMeService
import com.melredor.R
import com.melredor.activity.JmDeregisterComposeActivity
import com.melredor.entity.AccountInfoEntity
import com.melredor.entity.AccountInfoResp
import com.melredor.entity.BelongUserInfoReq
import com.melredor.fragment.LogoutDialogFragment
import com.melredor.fragment.SheetCallback
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.ArrayList

class JmAccountSecurityModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Row type codes set in buildAccountInfoList: 0 divider, 1 plain item, 2 group header, 4 shop
     * logo item. Values arrive through postValue because the list is built off the main thread.
     */
    val accountInfoList = MutableLiveData<List<AccountInfoEntity>>()

    private val processingFlag = mutableStateOf(false)

    /**
     * Exposes the same state object as processingFlag, typed as State so readers cannot write it.
     */
    var processingState: State<Boolean> = processingFlag

    /**
     * The value may be null, and the success toast is shown after setPrimaryClip without checking
     * it.
     */
    private fun copyToClipboard(context: Context, v: CharSequence?) {
        val clipData = ClipData.newPlainText("account name", v)
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(clipData)
        ToastUtils2.showToast(context, "复制成功")
    }

    /**
     * 跳转
     */
    private fun jumpToApi(context: Context, itemEntity: AccountInfoEntity?) {
        // A row with an empty api does nothing; otherwise the row's mtaId goes into the record as
        // the click id, beside the api and its param.
        if (itemEntity == null) return
        if (!TextUtils.isEmpty(itemEntity.api)) {
            val record = MutualRecord.newBuilder()
                .setClickId(itemEntity.mtaId)
                .setExtraInfo(null)
                .build()
            MutualRouter.openWithParams(
                context, itemEntity.api,
                itemEntity.param, record
            )
        }
    }

    private fun showLogoutDialog(activity: FragmentActivity) {
        LogoutDialogFragment.showLogoutDialog(
            activity,
            listener = object : SheetCallback {
                override fun onCancel() {}

                // Only a confirm raises the flag, so a cancel leaves it as it was.
                override fun onConfirm() {
                    processingFlag.value = true
                }

                // Any result, success or not, clears the flag; only a failure shows the no-network
                // toast.
                override fun onResult(success: Boolean, message: String?) {
                    processingFlag.value = false
                    if (!success) {
                        val failMsg = activity.resources.getString(R.string.jmui_no_net)
                        ToastUtils2.showToast(activity, R.drawable.icon_toast_error, failMsg)
                    }
                }
            })
    }

    /**
     * The close and logout actions need an Activity or FragmentActivity context and do nothing
     * otherwise. With clip left at its default null, a copy action copies a null value.
     */
    fun performAction(type: ItemActionType, context: Context, clip: AccountInfoEntity? = null){
        when(type){
            ItemActionType.ACTION_COPY -> copyToClipboard(context, clip?.value)
            ItemActionType.ACTION_JUMP_API -> jumpToApi(context, clip)
            ItemActionType.ACTION_MODIFY_USER -> {
                JmMeService.guideAccountModify(context)
            }
            ItemActionType.ACTION_CLOSE_USER ->{
                if (context is Activity) {
                    JmDeregisterComposeActivity.launch(context)
                }
            }
            ItemActionType.ACTION_LOGOUT ->{
                if (context is FragmentActivity) {
                   showLogoutDialog(context)
                }
            }
            else -> {}
        }
    }

    /**
     * Clears the flag set by onConfirm without waiting for onResult.
     */
    fun stopProcessing(){
        processingFlag.value = false
    }

    fun requestAccountInfoList(belongUserInfoReq: BelongUserInfoReq) {
        val request = AccountInfoRequest(belongUserInfoReq)
        // Every branch posts exactly once, so an observer always gets a list, even on failure.
        viewModelScope.launch(AppDispatchers.io()) {
            val apiResponse = ApiManager.execute(request)
            if (apiResponse.success()) {
                val data = apiResponse.data
                if (data != null) {
                    buildAccountInfoList(data)
                } else {
                    accountInfoList.postValue(ArrayList())
                }
            } else {
                accountInfoList.postValue(ArrayList())
            }
        }
    }

    /**
     * Example: group A titled "Base" with bodies [x, y], then group B with no title and body [z],
     * gives [header Base (2), x (1), y (1), divider (0), z (1)]. A null group, or one whose body
     * list is null or empty, is skipped along with its title.
     */
    private fun buildAccountInfoList(resp: AccountInfoResp) {
        val groupList = resp.accountInfoGroupList
        if (groupList.isNullOrEmpty()) {
            accountInfoList.postValue(ArrayList())
            return
        }
        // This local list shadows the LiveData field, which is why the post at the end goes
        // through this.
        val accountInfoList = ArrayList<AccountInfoEntity>()
        val groupCount = groupList.size
        for (i in 0 until groupCount) {
            val accountInfoGroup = groupList[i] ?: continue
            val bodyList =
                accountInfoGroup.accountInfoBodyList?.takeIf { it.isNotEmpty() } ?: continue
            // The divider check uses the rows already collected, not the raw group index, so the
            // first group shown never gets a divider above it.
            // For example, with groups [null, A], no divider comes before A's header.
            if (accountInfoList.isNotEmpty()) {
                val dividerEntity = AccountInfoEntity()
                dividerEntity.type = 0
                accountInfoList.add(dividerEntity)
            }
            if (!accountInfoGroup.title.isNullOrEmpty()) {
                val headerEntity = AccountInfoEntity()
                headerEntity.key = accountInfoGroup.title
                headerEntity.type = 2
                accountInfoList.add(headerEntity)
            }
            val bodyCount = bodyList.size
            for (j in 0 until bodyCount) {
                // A null body is skipped, but its group's header has already been added.
                val accountInfoBody = bodyList[j] ?: continue
                val itemEntity = AccountInfoEntity()
                itemEntity.key = accountInfoBody.key
                itemEntity.value = accountInfoBody.value
                itemEntity.api = accountInfoBody.api
                itemEntity.param = accountInfoBody.param
                itemEntity.mtaId = accountInfoBody.mtaId
                itemEntity.copy = accountInfoBody.copyable
                // Only these two exact spellings become logo rows; any other casing stays a plain
                // item.
                if (accountInfoBody.key == "店铺LOGO" || accountInfoBody.key == "店铺logo") {
                    itemEntity.type = 4
                } else {
                    itemEntity.type = 1
                }
                accountInfoList.add(itemEntity)
            }
        }
        this.accountInfoList.postValue(accountInfoList)
    }

    class AccountInfoRequest(
        private val belongUserInfoReq: BelongUserInfoReq
    ) : ApiRequest<AccountInfoResp>() {
        /**
         * Builds {"belongUserInfoReq":{"belongType":…,"version":…}}. If a put throws, the stack
         * trace is printed and the object built so far is sent, which is "{}" when the nested
         * object was never attached.
         */
        override fun getBody(): String {
            val belongInfoObject = JSONObject()
            val requestObject = JSONObject()
            try {
                belongInfoObject.put("belongType", belongUserInfoReq.belongType)
                belongInfoObject.put("version", belongUserInfoReq.version)

                requestObject.put("belongUserInfoReq", belongInfoObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return requestObject.toString()
        }

        override fun getType(): Type {
            // The TypeToken subclass keeps the generic ApiResponse<AccountInfoResp?> type at
            // runtime, so the response can be parsed into that type.
            return ApiResponseType().type
        }

        /**
         * This method name and the version below select the remote endpoint this request calls.
         */
        override fun getApi(): String {
            return "dsm.jmapp.user.UserLocaleProvider.getAccountInfo"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        class ApiResponseType : TypeToken<ApiResponse<AccountInfoResp?>?>()
    }
}
