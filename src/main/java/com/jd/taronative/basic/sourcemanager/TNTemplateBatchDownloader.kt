/*
 * Starts batch template downloads on the shared ThreadPools executor. Each request gets a new
 * TemplateBatchLoader that reports success and failure lists through IFetchCallback. The
 * module-and-list entry point turns dial testing off, and the LoadConfig entry point turns it on
 * and passes the whole config. A request with an empty template list or a timeout of zero or less
 * is dropped, and its callback is never called.
 */
package com.jd.taronative.basic.sourcemanager

import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo
import com.jd.taronative.basic.sourcemanager.batch.TemplateBatchLoader
import com.jd.taronative.basic.sourcemanager.manager.ThreadPools

import loadconfig.LoadConfig

object TNTemplateBatchDownloader {

    interface IFetchCallback {
        fun onResult(successInfos: List<TNLoadInfo>, failedInfos: List<TNLoadInfo>)
    }
    fun downloadTemplates(module: String, loadInfos: List<TNLoadInfo>, timeout: Long, callback: IFetchCallback) {
        if (loadInfos.isNotEmpty() && timeout > 0) {
            ThreadPools.getExecutor().execute {
                val loader = TemplateBatchLoader(loadInfos, timeout, callback)
                loader.setDialTesting(false)
                loader.setModule(module)
                loader.start()
            }
        }

    }

    fun downloadTemplates(batchRequestInfo: LoadConfig, callback: IFetchCallback) {
        if (batchRequestInfo.templates.isNotEmpty() && batchRequestInfo.timeout > 0) {
            ThreadPools.getExecutor().execute {
                val loader = TemplateBatchLoader(batchRequestInfo.templates, batchRequestInfo.timeout, callback)
                loader.setLoadConfig(batchRequestInfo)
                loader.setDialTesting(true)
                loader.start()
            }
        }
    }

}
