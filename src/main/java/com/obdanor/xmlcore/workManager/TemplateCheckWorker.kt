/*
 * A WorkManager worker whose startWork reports success as soon as it is called. The file also
 * defines a GET request for a template configuration profile, keyed by a business module code, and
 * helpers that build that request and check whether a named file exists under the storage base
 * directory.
 */
package com.obdanor.xmlcore.workManager

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.reflect.TypeToken
import com.obdanor.xmlcore.StorageConfig
import com.obdanor.xmlcore.entity.TemplateRespEntity
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.DsmRequest
import com.meltatix.net.dsm.http.HttpMethod
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.ThreadPoolExecutor

/**
 * 检查模板文件
 */
class TemplateCheckWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(
    appContext, params
) {

    /**
     * Created in startWork and completed with the worker's result.
     */
    private lateinit var mFuture: SettableFuture<Result>
    @SuppressLint("RestrictedApi")
    override fun startWork(): ListenableFuture<Result> {
        com.jd.log.util.LogUtil.w("zg===xml", "woker开始")
        // The future is created and completed in the same call, so WorkManager sees the work as
        // already successful when startWork returns.
        mFuture = SettableFuture.create()
        mFuture.set(Result.success())

        return mFuture
    }

    /**
     * Requests the configuration profile for one business module code; it needs no login and asks
     * for query encryption.
     */
    class TemplateConfigRequest(private val busModuleCode: String) :
        DsmRequest<TemplateRespEntity>() {

        override fun getHttpMethod(): HttpMethod {
            return HttpMethod.GET
        }

        override fun getApi(): String {
            return "dsm.base.service.ducc.query"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        override fun getExpandParams(): Map<String, String?>? {
            val params: MutableMap<String, String?> = HashMap()
            // The module code becomes the last path segment, for example code "abc" gives
            // ".../profiles/abc?longPolling=10000".
            params["appendix"] =
                "/namespace/jm_dynamic_config/config/v1.0.0/profiles/$busModuleCode?longPolling=10000"

            return params
        }

        override fun needLogin(): Boolean {
            return false
        }

        override fun queryEncrypt(): Boolean {
            return true
        }

        override fun getType(): Type {
            // The anonymous TypeToken subclass keeps the full generic type
            // ApiResponse<TemplateRespEntity> at runtime, so the response can be parsed into that
            // shape by Gson.
            val type = object : TypeToken<ApiResponse<TemplateRespEntity>>() {}.type
            return type
        }

        override fun getBody(): String {
            // A GET request carries no body, so an empty string is returned.
            return ""
        }

    }

    companion object {
        private const val LOG_TAG = "TemplateWorker"
    }

    /**
     * 检查制定路径文件是否存在
     */
    private fun fileExists(fileName: String): Boolean {
        // Joins the base directory and the name with the platform separator, for example "a.xml"
        // becomes baseDir + "/a.xml" on Android.
        val storagePath = StorageConfig.instance.baseDir() + File.separator + fileName
        val file = File(storagePath)

        // File.exists is also true when the path names a directory.
        return file.exists()
    }

    /**
     * 分类请求url配置信息
     */
    private fun createConfigRequest(busModuleCode: String): DsmRequest<TemplateRespEntity> {
        return TemplateConfigRequest(busModuleCode)
    }

    @SuppressLint("RestrictedApi")
    private fun checkTemplateFiles(
        loaderExecutor: ThreadPoolExecutor,
        fileNameArray: Array<String>,
    ) {
    }
}
