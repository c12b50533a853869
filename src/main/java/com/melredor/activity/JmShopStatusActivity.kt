/*
 * Shows a shop's current status, the reasons and effects of its last status change, and the
 * conditions for normal operation, as one typed list. getLayoutView inflates the binding, sets up
 * the list and pull-to-refresh, and subscribes to the view model's LiveData. onResume and each
 * pull-to-refresh call refreshData, which checks the network before asking ShopStatusViewModel to
 * load. The view model runs two backend queries one after the other, flattens both results into
 * ShopStatusViewBean rows and posts them back. It can also post a finish flag that closes the page
 * when the status is not one this page handles.
 */
package com.melredor.activity

import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.memodule.R
import com.jm.memodule.databinding.JmMeShopStatusBinding
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.DateUtils
import com.meltatix.utils.NetworkUtils
import com.melredor.adapter.ShopStatusAdapter
import com.melredor.shopManagement.viewModel.ShopStatusReasonVo
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Date

/***
* @Description:
* 页面埋点编码：mapp_me_homepage
*/
@DorsaLiaUri(path = "/melredor/JmShopStatusActivity")
class JmShopStatusActivity : JmBaseActivity() {
    /**
     * Assigned only in getLayoutView; onResume reads it, so getLayoutView must run first or the
     * lateinit access throws.
     */
    lateinit var viewBinding: JmMeShopStatusBinding
    private val viewModel by viewModels<ShopStatusViewModel>()
    /**
     * Built once when the activity is created and reused for every refresh; each load replaces its
     * whole data set.
     */
    private val shopStatusAdapter = ShopStatusAdapter(this)

    private fun initViews(viewBinding: JmMeShopStatusBinding) {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = shopStatusAdapter
        viewBinding.refreshLayout.setEnableRefresh(true) //允许下拉刷新
        // Pull-to-refresh passes true so the user gets a toast when offline; the silent refresh
        // from onResume does not.
        viewBinding.refreshLayout.setOnRefreshListener {
            refreshData(viewBinding, true)
        }
    }

    /**
     * When offline, only the empty view's message changes and the spinner stops; the list and
     * empty view keep their current visibility.
     */
    private fun refreshData(binding: JmMeShopStatusBinding, isShowToast: Boolean = false) {
        if (!NetworkUtils.isAnyNetworkConnected(this)) {
            binding.emptyView.messageView.text = "当前网络不可用，请检查网络后下拉刷新重试"
            if (isShowToast) {
                ToastUtils2.showToast(this, R.drawable.icon_toast_warning, "当前网络不可用，请检查网络后重试")
            }
            // Needed here because no load starts, so the viewData observer that normally ends the
            // refresh never fires.
            binding.refreshLayout.finishRefresh()
        } else {
            viewModel.loadViewData()
        }
    }

    /**
     * Registers both observers with the activity as lifecycle owner, so updates are only delivered
     * while it is active.
     */
    private fun viewModels(viewBinding: JmMeShopStatusBinding) {
        viewModel.viewData.observe(this) {
            // A null or empty list, for example when both requests fail, switches to the empty
            // view instead of a blank list.
            if (viewModel.viewData.value.isNullOrEmpty()) {
                viewBinding.recyclerView.visibility = View.GONE
                viewBinding.emptyView.root.visibility = View.VISIBLE
            } else {
                viewBinding.recyclerView.visibility = View.VISIBLE
                viewBinding.emptyView.root.visibility = View.GONE
                shopStatusAdapter.setNewInstance(viewModel.viewData.value)
            }
            // Runs for both the empty and the filled case, so each completed load stops the
            // refresh spinner.
            viewBinding.refreshLayout.finishRefresh()
        }

        // Only a posted true closes the page; loadViewData never posts false.
        viewModel.finishLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun getLayoutView(): View {
        viewBinding = JmMeShopStatusBinding.inflate(layoutInflater)
        initViews(viewBinding)
        viewModels(viewBinding)
        return viewBinding.root
    }

    override fun initUiController(): JmUiController {
        val jmUiController = super.initUiController()
        jmUiController.setStatusBarColor(Color.WHITE)
        return jmUiController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController.setTitle("店铺状态")
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the page comes back to the foreground, not only on first display, with
        // no offline toast.
        refreshData(viewBinding)
    }

    override fun getPageID(): String {
        return "mapp_me_homepage"
    }

    /**
     * Holds the list state across configuration changes; uses the Application to resolve string
     * resources without a reference to the activity.
     */
    class ShopStatusViewModel(val app: Application) : AndroidViewModel(app) {
        /**
         * Posted once per loadViewData call with the full list; observers treat null and empty
         * alike.
         */
        val viewData = MutableLiveData<MutableList<ShopStatusViewBean>>()

        val finishLiveData = MutableLiveData<Boolean>()

        private suspend fun requestConditions(): ApiResponse<ShopNormalOperationConditionVo> {
            return ApiManager.suspendRequest(object : ApiRequest<ShopNormalOperationConditionVo>() {
                // Builds the request JSON with a param object and a callerParam object; if a put
                // throws, the exception is only printed and the partly built object is still sent.
                override fun getBody(): String {
                    val obj = JSONObject()
                    val param = JSONObject()
                    val callerParam = JSONObject()
                    try {
                        // Falls back to an empty string when there is no login helper, so the
                        // request still goes out without a shop id.
                        param.put("venderId", AccountHelper2.getLoginHelper()?.belongID ?: "")
                        param.put("version", "v1.0")
                        callerParam.put("appName", "jm-app")
                        callerParam.put("buid", 301)
                        callerParam.put("tenantId", 1024)
                        obj.put("param", param)
                        obj.put("callerParam", callerParam)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    return obj.toString()
                }

                // The TypeToken keeps the generic ApiResponse type so Gson can parse data into the
                // right class.
                override fun getType(): Type {
                    return object :
                        TypeToken<ApiResponse<ShopNormalOperationConditionVo?>>() {}.type
                }

                override fun getApi(): String {
                    return "dsm.seller.shop.basic.ShopStatusQueryViewFacade.getShopNormalOperationCondition"
                }
            })
        }

        /**
         * Same request shape as requestConditions but with no shop id in param.
         */
        private suspend fun requestReasons(): ApiResponse<ShopStatusReasonVo> {
            return ApiManager.suspendRequest(object : ApiRequest<ShopStatusReasonVo>() {
                override fun getBody(): String {
                    val obj = JSONObject()
                    val param = JSONObject()
                    val callerParam = JSONObject()
                    try {
                        param.put("version", "v1.0")
                        callerParam.put("buid", 301)
                        callerParam.put("tenantId", 1024)
                        callerParam.put("appName", "jm-app")
                        obj.put("param", param)
                        obj.put("callerParam", callerParam)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    return obj.toString()
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<ShopStatusReasonVo?>>() {}.type
                }

                override fun getApi(): String {
                    return "dsm.seller.shop.basic.ShopStatusQueryViewFacade.getShopStatusReasonAndInfluence"
                }
            })
        }

        fun loadViewData() {
            viewModelScope.launch {
                // The two calls are sequential: conditions are requested only after the reasons
                // response returns, and the list is built only after both finish.
                val statusReasonResponse = requestReasons()
                val shopNormalOperationConditionResponse = requestConditions()
                val mutableList = mutableListOf<ShopStatusViewBean>()
                // A failed or empty reasons response adds no header or reason rows, but the
                // condition rows below can still appear.
                if (statusReasonResponse.success()) {
                    val data = statusReasonResponse.data
                    if (data != null) {
                        // changeTime is turned into a Long and used as epoch milliseconds; a
                        // missing changeTime gives an empty date string.
                        val date = data.changeTime?.let {
                            DateUtils.formatData(DateUtils.FORMAT_YYYYMMDD, Date(it.toLong()))
                        } ?: ""
                        // Only statuses 2 and 4 keep the page open. Any other value or a null
                        // status posts finish, although the list below is still built and posted.
                        data.shopStatus?.let {
                            if (data.shopStatus?.toInt() == 2 || data.shopStatus?.toInt() == 4) {

                            } else {
                                finishLiveData.postValue(true)
                            }
                        } ?: kotlin.run {
                            finishLiveData.postValue(true)
                        }
                        // Maps the status code to a label, for example 4 gives temporary_close and
                        // 3 gives the default text.
                        val shopStatusStr = app.getString(
                            when (data.shopStatus?.toInt()) {
                                1 -> R.string.on_line
                                2 -> R.string.off_line
                                4 -> R.string.temporary_close
                                5 -> R.string.other_close
                                else -> R.string.shop_status_default
                            }
                        )
                        // itemType tells the multi-item adapter which row layout to use: 0 header,
                        // 1 reason, 2 conditions title, 3 condition.
                        mutableList.add(
                            ShopStatusViewBean(
                                content = shopStatusStr,
                                statusModifyTime = date,
                                itemType = 0
                            )
                        )
                        // Each change reason becomes one row, with null reason or influence shown
                        // as empty text.
                        data.changeReasons?.forEach {
                            mutableList.add(
                                ShopStatusViewBean(
                                    reason = it.changeReason ?: "",
                                    influence = it.influence ?: "",
                                    itemType = 1
                                )
                            )
                        }
                    }
                }

                if (shopNormalOperationConditionResponse.success()) {
                    shopNormalOperationConditionResponse.data?.conditionDetails?.let {
                        // The title row is added only when at least one condition exists. An empty
                        // list adds nothing, and a null list skips the whole block.
                        if (it.size > 0) {
                            val conditionsStr = app.getString(R.string.conditions)
                            //条件
                            mutableList.add(
                                ShopStatusViewBean(
                                    content = conditionsStr,
                                    itemType = 2
                                )
                            )
                        }
                        // Null entries still produce a row, with every field set to an empty
                        // string.
                        it.forEach {
                            mutableList.add(
                                ShopStatusViewBean(
                                    content = it?.condition ?: "",
                                    api = it?.appJumpLink ?: "",
                                    params = it?.appJumpParam ?: "",
                                    itemType = 3,
                                    appJumpKey = it?.appJumpKey ?: ""
                                )
                            )
                        }
                    }
                }
                // postValue is used because the value is set from the coroutine. The list is
                // posted even when both requests fail.
                viewData.postValue(mutableList)
            }
        }
    }

    /**
     * Parsed response of the conditions query; only conditionDetails is read when building rows.
     */
    data class ShopNormalOperationConditionVo(
        val shopStatus: Int?,
        val conditionDetails: List<ShopNormalOperationConditionDetailVo?>?,
    ) : Serializable

    /**
     * One operation condition; condition, appJumpLink, appJumpParam and appJumpKey are copied into
     * type 3 rows.
     */
    data class ShopNormalOperationConditionDetailVo(
        val appJumpLink: String?,
        val condition: String?,
        val appJumpParam: String?,
        val satisfied: Boolean?,
        val statusKey: String?,
        val appJumpKey: String?,
    ) : Serializable

    /**
     * One list row for every item type. The fields that a type does not use keep their
     * empty-string defaults.
     */
    data class ShopStatusViewBean(
        var content: String? = "",
        var statusModifyTime: String? = "",
        var reason: String? = "",
        var influence: String? = "",
        var api: String? = "",
        var params: String? = "",
        override val itemType: Int,
        var appJumpKey: String? = ""
    ) : MultiItemEntity, Serializable
}
