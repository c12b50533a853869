/*
 * Sends a scanned string and its optional source to the scan repository in the view-model
 * coroutine scope, then publishes the outcome through one LiveData. On success the pair's first
 * value is null and its second is a MutualReq built from the response api and params. On failure
 * the first value is the message, empty if there is none, the second is null, and a scan_error
 * event is reported. A nested factory builds the view model from an application.
 */
package com.obdanor.scan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obdanor.mutual.MutualReq
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink
import com.obdanor.repository.JMScanRepository
import com.meltatix.helper.PerfEventReporter
import kotlinx.coroutines.launch

class ScannerViewModel(val app: Application) : AndroidViewModel(app) {
    val repository = JMScanRepository()
    /**
     * First value is an error message, second is a request to run; uploadScanResult fills only one
     * of them each time.
     */
    val resultLiveData = MutableLiveData<Pair<String?, MutualReq?>>()

    private fun trackError(msg: String) {
        PerfEventReporter.reportEventWithExtra(
            "355",
            "scan_error",
            hashMapOf(
                "msg" to msg,
                "apiName" to "dsm.jm.center.mutuallink.mutualLinkJMScan"
            )
        )
    }

    fun uploadScanResult(result: String, source: String?) {
        viewModelScope.launch {
            MutualLink.JMScanReq.newBuilder().setContent(result).apply {
                if (null != source) {
                    setFrom(source)
                }
            }

            val response = repository.mutualLinkJMScan(source, result)
            val scanResponse = response.data
            // Success needs both the success flag and non-null data; a successful response without
            // data takes the error branch.
            if (response.success() && scanResponse != null) {
                // value is assigned directly, which LiveData allows only on the main thread;
                // viewModelScope launches on the main dispatcher.
                resultLiveData.value = Pair(
                    null,
                    MutualReq
                        .newBuilder()
                        .setApi(scanResponse.api)
                        .setParam(scanResponse.params)
                        .build()
                )
            } else {
                resultLiveData.value = Pair(response.msg ?: "", null)
                trackError(response.msg ?: "")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    class ScannerViewModelFactory(val application: Application) :
        ViewModelProvider.AndroidViewModelFactory(application) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every request yields a ScannerViewModel built with this factory's application,
            // whatever class is asked for.
            return ScannerViewModel(application) as T
        }
    }
}
