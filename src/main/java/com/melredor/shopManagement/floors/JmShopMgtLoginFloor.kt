/*
 * Fetches a login prompt from the backend and shows it in a floor made of a title view and a
 * clickable message view. createContentView inflates the binding and then calls request, and
 * onRefresh calls request again, so the views are rewritten on every reply. The reply is parsed
 * into NeedLoginInfo, and styleTemplate decides what the message shows and what a click does.
 * Style 2 opens LogoutDialogFragment and shows a toast only on failure. Any other style opens the
 * first item's route and sends its tracking event.
 */
package com.melredor.shopManagement.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.memodule.R
import com.jm.memodule.databinding.FloorShopMgtLoginBinding
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.mutual.MutualRouter
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.CommonUtils
import com.melredor.fragment.LogoutDialogFragment
import com.melredor.fragment.SheetCallback
import com.melredor.shopManagement.viewModel.ShopDataDetail
import com.melredor.shopManagement.viewModel.ShopDataItem
import java.io.Serializable
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class JmShopMgtLoginFloor : JmShopMgtBase() {
    /**
     * Null until createContentView runs. Every later use goes through safe calls, so a reply that
     * arrives without a binding changes nothing.
     */
    var binding: FloorShopMgtLoginBinding? = null

    /**
     * Each call launches a separate coroutine in lifecycleScope. If refreshes overlap, the reply
     * that finishes last leaves its text and click listener on the views.
     */
    private fun request() {
        lifecycleScope.launch {
            // suspendRequest suspends until the reply arrives. The anonymous ApiRequest supplies
            // the body, the result type and the api name.
            val response = ApiManager.suspendRequest(object : ApiRequest<NeedLoginInfo>() {
                // Builds {"shopInfoReq":{"belongType":…,"clientVersion":…}}. belongType becomes an
                // empty string when there is no login helper or it has no belongType.
                override fun getBody(): String {
                    val body = JSONObject()
                    val shopInfoReq = JSONObject()
                    try {
                        val loginHelper = AccountHelper2.getLoginHelper()
                        val belongType = loginHelper?.belongType ?: ""
                        shopInfoReq.put("belongType", belongType)
                        shopInfoReq.put("clientVersion", CommonUtils.getVersionName())
                        body.put("shopInfoReq", shopInfoReq)
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                    }
                    return body.toString()
                }

                override fun getType(): Type {
                    // The anonymous TypeToken subclass keeps the generic arguments, so the reply
                    // is parsed as ApiResponse<NeedLoginInfo> and not as an erased type.
                    return object : TypeToken<ApiResponse<NeedLoginInfo>>() {}.type
                }

                override fun getApi(): String {
                    return "dsm.jmapp.user.MyShopInfoProvider.getNeedLoginMsg"
                }
            })
            // An unsuccessful response yields null, so apply is skipped and the views keep
            // whatever an earlier reply put there.
            val data = if (response.success()) response.data as NeedLoginInfo? else null
            data?.apply {
                // Returns the first item of the first detail, or null when the list is null or
                // empty, its first entry is null, or that entry's itemList is empty. For example,
                // [detail(itemList=[a, b]), detail2] gives a.
                fun getItem(data: List<ShopDataDetail>?): ShopDataItem? {
                    if (data.isNullOrEmpty())
                        return null
                    val detail = data[0] ?: return null
                    if (detail.itemList.isNullOrEmpty())
                        return null
                    return detail.itemList?.get(0)
                }

                binding?.titleView?.text = message ?: ""
                // this.data is the NeedLoginInfo list. A bare data here would resolve to the local
                // val from the line above, which shadows the property.
                val item = getItem(this.data)
                binding?.messageView?.let {
                    // Style 2 shows a register/login prompt instead of the item value
                    it.text = if (styleTemplate == 2) {
                        "注册/登录"
                    } else {
                        // With no item, the message view shows an empty string.
                        item?.value ?: ""
                    }
                }
                // styleTemplate is Int?, so a null style takes the else branch just like any value
                // other than 2.
                binding?.messageView?.setOnClickListener {
                    if (styleTemplate == 2) {
                        // Uses "me_register" as the event id when there is no item or the item has
                        // no mtaId.
                        JdmaTracker.sendEvent(it.context, item?.mtaId ?: "me_register")
                        LogoutDialogFragment.showLogoutDialog(
                            it.context as FragmentActivity,
                            listener = object : SheetCallback {
                                override fun onCancel() {}

                                override fun onResult(isSuccess: Boolean, msg: String?) {
                                    // Only a failure is surfaced. The toast shows msg, or the
                                    // no-network string when msg is null.
                                    if (!isSuccess) {
                                        it.context?.let { context ->
                                            ToastUtils2.showToast(context, R.drawable.icon_toast_warning, msg
                                                ?: context.resources.getString(R.string.jmui_no_net))
                                        }
                                    }
                                }
                            }
                        )
                    } else {
                        // With no item, a click does nothing.
                        item?.also { shopDataItem ->
                            MutualRouter.openWithParam(this@JmShopMgtLoginFloor.context, shopDataItem.api, shopDataItem.param)
                            JdmaTracker.sendEvent(it.context, shopDataItem.mtaId)
                        }
                    }
                }
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflated without attaching to group. The caller attaches the returned root.
        binding = FloorShopMgtLoginBinding.inflate(layoutInflater, group, false)
        // Called after binding is set, so the reply has views to fill.
        request()
        return binding?.root ?: View(context)
    }

    override fun onRefresh() {
        super.onRefresh()
        // A refresh repeats the whole request and rewrites the title, the message and the click
        // listener.
        request()
    }

    /**
     * Every field is nullable, and each is read null-safely above.
     */
    data class NeedLoginInfo(
        val message: String?,
        val styleTemplate: Int?,
        val data: List<ShopDataDetail>?,
    ) : Serializable
}
