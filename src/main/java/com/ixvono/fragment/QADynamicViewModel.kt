/*
 * Fetches pages of server-built Q&A templates and publishes them to the fragment through two
 * LiveData fields. fetchQaList builds a POST request carrying pageNo and a page size of 10, runs
 * it on a background dispatcher in viewModelScope and turns the returned string into TemplateData.
 * Success advances pageNo and posts the data tagged as refresh or append; any other response posts
 * its message to errorLiveData. The loading flag allows one fetch at a time, and calls made in the
 * meantime are dropped, not queued.
 */
package com.ixvono.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.CoroutineDispatchers
import com.jd.logging.core.Logger
import com.obdanor.xmlcore.JmXmlModelManager
import com.obdanor.xmlcore.entity.TemplateData
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.DsmRequest
import com.meltatix.net.dsm.http.HttpMethod
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class QADynamicViewModel(val app: Application) : AndroidViewModel(app) {
    val resultLiveData = MutableLiveData<QAListRespObject?>()
    val errorLiveData = MutableLiveData<String?>()
    /**
     * The next page to request. A refresh resets it to 1, and only a successful response adds 1,
     * so a refresh sends 1 and leaves 2, while a failed load-more retries the same page.
     */
    var pageNo = 1
    var loading = false

    /**
     * 获取问答列表数据
     *
     *
     * 模板为服务端返回  不做任何处理  此api无需解析
     */
    private fun fetchQaList(isFresh: Boolean) {
        if (loading) return
        loading = true
        val request: DsmRequest<String> = object : DsmRequest<String>() {
            override fun getBody(): String {
                val codeParam = JSONObject()
                val body = JSONObject()
                try {
                    // The reset sits inside getBody, so it takes effect when the request body is
                    // built.
                    if (isFresh) {
                        pageNo = 1
                    }
                    codeParam.put("pageNo", pageNo.toString())
                    codeParam.put("pageSize", "10")
                    body.put("DistributeParam", codeParam)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return body.toString()
            }

            override fun getHttpMethod(): HttpMethod {
                return HttpMethod.POST
            }

            override fun getType(): Type {
                return StringResponseType().getType()
            }

            override fun getApi(): String {
                return "dsm.jm.service.center.DynamicShowProxy.dataDistribute"
            }

            override fun getVersion(): String {
                return "1.0"
            }
        }
        // Keeps the response as the raw string, which JmXmlModelManager parses below.
        request.setConverter(PassthroughConverter())
        // Runs off the main thread, which is why postValue is used rather than setValue.
        viewModelScope.launch(CoroutineDispatchers.background()) {
            try {
            val response = ApiManager.execute(request)
            if (response.success() && response.getData() != null) {
                pageNo += 1
                Logger.w("zg===xml", "获取到问答列表JSON数据 开始生成模板对象list")
                val templateData: TemplateData =
                        JmXmlModelManager.getTemplatePagelist(response.getData() as String)
                resultLiveData.postValue(QAListRespObject(isFresh, templateData))
            } else {
                Logger.w("zg===xml", "问答列表接口异常")
                // When the response carries no message, the fixed fallback text is shown instead.
                errorLiveData.postValue(response.getMsg() ?: "数据异常")
            }
            } finally {
            // The flag is cleared on both branches, and also when execute or parsing throws, so
            // later fetches are not blocked.
            loading = false
            }
        }
    }

    fun loadQaList(isFresh: Boolean) {
        fetchQaList(isFresh)
    }

    /**
     * isRefresh tells the fragment whether to replace the list or append to it.
     */
    data class QAListRespObject(var isRefresh: Boolean = false, var templateData: TemplateData)
}
