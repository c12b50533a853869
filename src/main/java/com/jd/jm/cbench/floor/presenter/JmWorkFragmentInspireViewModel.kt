/*
 * Provides two ways to show popups on the workbench screen. requestOldDialogData posts a
 * login-required request on an IO coroutine in viewModelScope. A successful, non-null result goes
 * to a WindowService found through the router, and any window it builds is queued with
 * PWManager.addPopup. showInspireDialog runs on the caller's thread and switches on templateKey
 * between image, text and product windows, using only the first instanceDetail entry. It shows the
 * window with PWManager.show, or reports a tracking event carrying the response ids when required
 * fields are missing.
 */
package com.jd.jm.cbench.floor.presenter

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.inspiredialog.ImageInspireWindow
import com.jd.jm.cbench.inspiredialog.ProductsInspireWindow
import com.jd.jm.cbench.inspiredialog.TextInspireWindow
import com.jd.jm.router.Router
import com.obdanor.arch.window.PWManager
import com.obdanor.entity.ImageInspireDialogViewBean
import com.obdanor.entity.InspireResp
import com.obdanor.entity.OpportunityStylePopupDTO
import com.obdanor.entity.ProductItemViewBean
import com.obdanor.entity.ProductsInspireViewBean
import com.obdanor.entity.TextInspireViewBean
import com.obdanor.router.service.WindowService
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.FormatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.coroutines.resume
import app.workbench.WorkbenchTracker

class JmWorkFragmentInspireViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Keys are matched by string equality in showInspireDialog; any other value falls through to
     * the unknown-templateKey report.
     */
    private val textTemplateKey = "window_text"
    private val imageTemplateKey = "window_img"
    private val productsTemplateKey = "window_products"

    /**
     * Each null argument is sent as an empty string, so the reported map always carries all five
     * keys.
     */
    private fun trackDialogError(eventId: String, msg: String?, instanceId: String?, finesseId: String?, inspireId: String?, componentCode: String?) {
        WorkbenchTracker.reportEventWithMap(eventId, "", hashMapOf("msg" to (msg ?: ""),
            "instanceId" to  (instanceId ?: ""), "finesseId" to (finesseId ?: ""),
            "inspireId" to (inspireId  ?: ""), "componentCode" to (componentCode  ?: "")))
    }

    /**
     * 请求旧版弹窗数据，成功后交给 MttEngine 生成弹窗并展示
     */
    fun requestOldDialogData(context: Context, contentStyleId: String?) {
        // The coroutine is tied to viewModelScope, so clearing the view model cancels a pending
        // request and the popup is never added.
        viewModelScope.launch(Dispatchers.IO) {
            val request = object : ApiRequest<OpportunityStylePopupDTO?>() {
                override fun needLogin(): Boolean {
                    return true
                }

                override fun getApi(): String {
                    return "dsm.grow.shop.api.opportunity.OpportunityStyleAppService.getOpportunityPopup"
                }

                override fun getVersion(): String {
                    return "1.0"
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<OpportunityStylePopupDTO?>?>() {}.type
                }

                // Produces
                // {"request":{"data":{"loginInfo":{"source":"1","platType":"app"},"contentStyleId":...}}};
                // with org.json, a null contentStyleId leaves that key out instead of sending
                // null.
                override fun getBody(): String {
                    val object1 = JSONObject()
                    val param = JSONObject()
                    val requestData = JSONObject()
                    val loginInfo = JSONObject()
                    try {
                        loginInfo.put("source", "1")
                        loginInfo.put("platType", "app")
                        requestData.put("loginInfo", loginInfo)
                        requestData.put("contentStyleId", contentStyleId)
                        param.put("data", requestData)
                        object1.put("request", param)
                    } catch (e: JSONException) {
                        Logger2.logInfo(e.message)
                    }
                    return object1.toString()
                }

            }
            request.setConverter(null)
            val apiResponse = withContext(Dispatchers.IO) {
                // Turns the callback API into a suspending call; the isActive check keeps a late
                // callback from resuming a cancelled or already resumed continuation, which would
                // throw.
                suspendCancellableCoroutine<ApiResponse<OpportunityStylePopupDTO?>> { continuation ->
                    ApiManager.post(continuation, request) {
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            // A failed response or null data ends the coroutine silently, with no popup and no
            // tracking event.
            if (apiResponse.success() && apiResponse.data != null) {
                // If no service is registered under this uri, or getMerchantWindow returns null,
                // nothing is shown.
                val windowService = Router.getServiceByUri(WindowService::class.java, "/IxvoNo/MttEngine")
                if (windowService != null) {
                    windowService.getMerchantWindow(apiResponse.data as OpportunityStylePopupDTO, contentStyleId)?.let {
                        // context must really be an Activity; the cast throws ClassCastException
                        // otherwise.
                        PWManager.addPopup(context as Activity, it, 11)
                    }
                }
            }
        }
    }

    /**
     * 根据 templateKey 展示对应的激励弹窗，数据缺失时上报埋点
     */
    fun showInspireDialog(activity: Activity, templateKey: String, resp: InspireResp) {
        // A null instanceDetail does nothing at all, while an empty list is reported below; a null
        // first entry is skipped without any report.
        resp.instanceDetail?.let { instanceDetail ->
            if (instanceDetail.isNotEmpty()) {
                instanceDetail.first()?.let { info ->
                    if (templateKey == imageTemplateKey) {
                        // Both fields must be non-empty per FormatUtils.isEmpty; the ?: ""
                        // fallbacks below only satisfy the non-null constructor parameters.
                        if (!FormatUtils.isEmpty(info.btnClickInfo) && !FormatUtils.isEmpty(info.operatingImages)) {
                            val dialogBean = ImageInspireDialogViewBean(resp.instanceId, resp.finesseId, resp.inspireId, info.operatingImages ?: "", info.btnClickInfo ?: "")
                            // The numbers passed to PWManager.show identify each window kind:
                            // 14 image, 15 text, 16 products.
                            PWManager.show(activity, ImageInspireWindow(dialogBean), 14)
                        } else {
                            trackDialogError("jmapp_cshophomepage_imageinspirewindow", "必要数据缺失，未能展示纯图弹窗", resp.instanceId, resp.finesseId, resp.inspireId, info.componentCode)
                        }
                    } else if (templateKey == textTemplateKey) {
                        // Exactly one button gives the single-button layout (the true flag), with
                        // left code, name and url passed as null; if that button lacks a url or
                        // name, nothing is shown and nothing is reported.
                        if (info.buttonList?.size == 1) {
                            info.buttonList?.getOrNull(0)?.let {
                                if (!FormatUtils.isEmpty(it.buttonUrl) && !FormatUtils.isEmpty(it.buttonName)) {
                                    val dialogBean = TextInspireViewBean(resp.instanceId, resp.finesseId, resp.inspireId, null, it.buttonCode,
                                        info.title, info.subTitle, info.operatingImages, info.characterImages, info.operatingContent, true, null, null, it.buttonName,
                                        it.buttonUrl, if (resp.supportClose == true) "不再提醒" else "")
                                    PWManager.show(activity, TextInspireWindow(dialogBean), 15)
                                }
                            }
                        } else if ((info.buttonList?.size ?: 0) >= 2) {
                            val buttonLeft = info.buttonList?.getOrNull(0)
                            info.buttonList?.getOrNull(1)?.let { buttonRight ->
                                if (!FormatUtils.isEmpty(buttonRight.buttonUrl) || !FormatUtils.isEmpty(buttonLeft?.buttonUrl)) {
                                    if (!FormatUtils.isEmpty(buttonRight.buttonName) && !FormatUtils.isEmpty(buttonLeft?.buttonName)) {
                                        val dialogBean = TextInspireViewBean(resp.instanceId, resp.finesseId, resp.inspireId, buttonLeft?.buttonCode,
                                            buttonRight.buttonCode, info.title, info.subTitle, info.operatingImages, info.characterImages,
                                            info.operatingContent, false, buttonLeft?.buttonName, buttonLeft?.buttonUrl, buttonRight.buttonName,
                                            buttonRight.buttonUrl, if (resp.supportClose == true) "不再提醒" else "")
                                        PWManager.show(activity, TextInspireWindow(dialogBean), 15)
                                    } else {
                                        trackDialogError("jmapp_cshophomepage_textinspirewindow", "必要数据缺失，未能展示图文弹窗", resp.instanceId, resp.finesseId, resp.inspireId, info.componentCode)
                                    }
                                } else {
                                    trackDialogError("jmapp_cshophomepage_textinspirewindow", "必要数据缺失，未能展示图文弹窗", resp.instanceId, resp.finesseId, resp.inspireId, info.componentCode)
                                }
                            }
                        } else {
                            // Reached when buttonList is null or empty, because a null size fails
                            // == 1 and becomes 0 in the >= 2 test.
                            trackDialogError("jmapp_cshophomepage_textinspirewindow", "纯图弹窗中按钮列表数据异常", resp.instanceId, resp.finesseId, resp.inspireId, info.componentCode)
                        }
                    } else if (templateKey == productsTemplateKey) {
                        val products = info.operatingProducts
                        // A non-empty product list is the only requirement; null products become
                        // items of empty strings and every missing text field becomes "".
                        if (!products.isNullOrEmpty()) {
                            // Only the first button is read; without it the label defaults to
                            // "立即前往" and the url to "".
                            val button = info.buttonList?.getOrNull(0)
                            val dialogBean = ProductsInspireViewBean(resp.instanceId
                                ?: "", resp.finesseId ?: "", resp.inspireId ?: "", info.title
                                ?: "", info.subTitle ?: "", products.mapTo(ArrayList()) {
                                ProductItemViewBean(it?.image ?: "", it?.title ?: "", it?.content
                                    ?: "", it?.label ?: "")
                            }, button?.buttonName ?: "立即前往", button?.buttonUrl ?: "", info.backgroundImage
                                ?: "")
                            PWManager.show(activity, ProductsInspireWindow(dialogBean), 16)
                        } else {
                            trackDialogError("jmapp_cshophomepage_productsinspirewindow", "必要数据缺失，未能展示带商品弹窗", resp.instanceId, resp.finesseId, resp.inspireId, info.componentCode)
                        }
                    } else {
                        // Unknown keys are reported with empty ids and componentCode, since no
                        // response data is attached.
                        trackDialogError("inspire_dialog_unknow_templateKey", "未知的templateKey：$templateKey", "", "", "", "")
                    }
                }
            } else {
                // Reached only for an empty instanceDetail list, so no componentCode is available
                // and null is sent, which the helper reports as "".
                trackDialogError("jmapp_cshophomepage_inspirewindow", "必要数据缺失", resp.instanceId, resp.finesseId, resp.inspireId, null)
            }
        }
    }
}
