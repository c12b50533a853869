package com.obdanor.xmlcore

import com.jd.jmworkstation.common.util.ThreadUtil
import com.obdanor.xmlcore.entity.TemplateRespEntity
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.ApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * xml 模块对外管理类
 */
internal object JmXmlModelManager {

    /**
     * 获取模板列表 并且缓存模板文件
     */
    suspend fun getTemplateListAndDownload(moduleCode: String): TempleListResult {
        return withContext(Dispatchers.IO) {
            // Bridges the callback-based ApiManager request into a suspend call; the error path is
            // handled by TemplateListErrorCallback.
            suspendCancellableCoroutine { continuation ->

                //先清除本地的文件
                com.jd.util.log.Logger.w("zg===xml", "清除本地模板文件")
                // The template directory is cleared before the list request is sent, so the local
                // files are gone even if the request then fails.
                clearDirectory(StorageConfig.getTemplateDir())

                com.jd.util.log.Logger.w("zg===xml", "全局map中无此模板对象 开始拉取模板列表")
                val mRequest = createRequest(
                    moduleCode
                )
                ApiManager.request(mRequest).subscribe(ApiObserver(mRequest, { it ->
                    if (it != null) {
                        com.jd.util.log.Logger.w("zg===xml", "模板列表接口返回成功 是否在主线:" + ThreadUtil.isMainThread())
                        if (it.templateInfoList.isNullOrEmpty()) {
                            // Every resume is guarded by isActive so a cancelled caller is never
                            // resumed and the continuation is resumed at most once.
                            if (continuation.isActive) {
                                continuation.resumeWith(
                                    Result.success(
                                        TempleListResult(
                                            false,
                                            "接口失败"
                                        )
                                    )
                                )
                            }
                        } else {
                            val templateArray = it.templateInfoList.toTypedArray()
                            val mGroupMap = templateArray.groupBy {
                                checkFileExists(it.templateID)
                            }
                            // groupBy creates only keys that have at least one element, so a null
                            // here means no template was missing a file.
                            val mLackTemplateInfoList = mGroupMap[false]
                            // IDs keep the order of the response, e.g. templates A, B, C give
                            // ["A", "B", "C"].
                            var mTemplateIDList: Array<String> = Array(templateArray.size) { "" }

                            for (i in 0 until templateArray.size) {
                                mTemplateIDList[i] = templateArray[i].templateID
                            }

                            // The full ID list is saved before any file is checked or downloaded,
                            // including IDs whose download may later fail.
                            saveTemplateList(mTemplateIDList)

                            if (mLackTemplateInfoList != null) {
                                if (mLackTemplateInfoList.isEmpty()) {
                                    //不缺模板 直接解析本地模板到内存中
                                    loadTemplatesFromArgs(*mTemplateIDList)
                                    if (continuation.isActive) {
                                        continuation.resumeWith(Result.success(TempleListResult(true)))
                                    }
                                } else {
                                    com.jd.util.log.Logger.w("zg===xml", "文件缺失 准备下载")
                                    //文件下载
                                    launch {
                                        // The whole list is downloaded, not only the templates in
                                        // mLackTemplateInfoList.
                                        val isSuccess = downloadTemplateFiles(templateArray)
                                        if (isSuccess) {
                                            com.jd.util.log.Logger.w("zg===xml", "下载完成 开始解析生成模板对象")
                                            loadTemplatesFromArgs(*mTemplateIDList)
                                            if (continuation.isActive) {
                                                continuation.resumeWith(Result.success(TempleListResult(true)))
                                            }
                                        } else {
                                            if (continuation.isActive) {
                                                continuation.resumeWith(
                                                    Result.success(
                                                        TempleListResult(
                                                            false,
                                                            "下载模板失败"
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reached when every template already has a local file.
                                com.jd.util.log.Logger.w("zg===xml", "本地存在模板文件 直接解析本地模板到内存中")
                                loadTemplatesFromArgs(*mTemplateIDList)
                                if (continuation.isActive) {
                                    continuation.resumeWith(Result.success(TempleListResult(true)))
                                }
                            }
                        }
                    } else {
                        com.jd.util.log.Logger.w("zg===xml", "本地有文件模板缓存 直接开始解析生成模板对象")
                        // A null response is reported as an interface failure, just like an empty
                        // list.
                        if (continuation.isActive) {
                            continuation.resumeWith(
                                Result.success(
                                    TempleListResult(
                                        false,
                                        "接口失败"
                                    )
                                )
                            )
                        }
                    }
                }, TemplateListErrorCallback(continuation)))
            }
        }
    }

    private fun createRequest(moduleCode: String): ApiRequest<TemplateRespEntity?> {
        return ApiManager.buildRequest(moduleCode)
    }

    /**
     * 获取唯一标识 templateID 映射的 templatetype 模板 并返回模板节点
     * @param templateID String
     * @return TemplateNode
     */
    suspend fun getTemplateNode(
        templateID: String,
        moduleCode: String
    ): xml.template.node.TemplateNode {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val templateNode = getTemplates()[templateID]

                // On a cache miss the whole list is fetched again, which also clears every local
                // template file.
                if (templateNode == null) {//未走刷新接口获取

                    launch {
                        //获取所有的模板对象
                        val result = getTemplateListAndDownload(moduleCode)

                        // success is returned only after the templates have been loaded into the
                        // global map, so the lookup is repeated here.
                        if (result.success) { //走进去 说明所有模板文件下载成功
                            //再次查找全局map
                            val debug = getTemplates()[templateID]
                            if (debug != null) {
                                if (continuation.isActive) {
                                    continuation.resumeWith(Result.success(debug))
                                }
                            } else {
                                if (continuation.isActive) {
                                    // Cancelling with a cause makes the suspended call throw, so
                                    // callers get an exception instead of a null node.
                                    continuation.cancel(Throwable("模板列表接口完成后 获取模板对象失败"))
                                }
                            }
                        } else {
                            if (continuation.isActive) {
                                // The failure message from the list call becomes the cause seen by
                                // the caller.
                                continuation.cancel(Throwable(result.msg))
                            }
                        }
                    }
                } else {
                    com.jd.util.log.Logger.w("zg===xml", "获取模板对象成功")
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(templateNode))
                    }
                }
            }
        }
    }
}
