/*
 * Drives a QR-code login screen through three repository requests (scan info, login confirm and QR
 * state) and hands each answer to the UI through its own LiveData. Every request first posts the
 * answer cached from an earlier run in a private SharedPreferences file, then stores and posts the
 * fresh answer. Parameters reach the repository through fields on ScanLoginRepository's companion,
 * which are set just before each request. The QR state is also re-requested every five seconds
 * until cancelPolling runs or polling is started again, and any failure only replaces the "msg"
 * entry of messageMap.
 */
package com.meltatix.login.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.obdanor.protocol.buf.ScanLoginBuf

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger2

class QrLoginActivityComposeViewModel(val app: Application, private val repository: ScanLoginRepository) :
    AndroidViewModel(app) {

    /**
     * Observers may get a cached answer, a fresh answer or null (nothing cached yet, or a null
     * from the cache branch), so they must accept null.
     */
    private val scanInfo = MutableLiveData<ScanLoginBuf.LoginScanQrinfoResp?>()
    private val scanState = MutableLiveData<ScanLoginBuf.LoginScanQrstateResp?>()
    private val confirmResult = MutableLiveData<ScanLoginBuf.LoginScanQrconfirmResp?>()
    private val messageMap = HashMap<String, String>()
    private val statusCode = MutableLiveData<Int>()
    private val loginPrefs: SharedPreferences =
        app.getSharedPreferences("QRLoginInfo", Context.MODE_PRIVATE)
    private val statePrefs: SharedPreferences =
        app.getSharedPreferences("QRStateInfo", Context.MODE_PRIVATE)
    private val confirmPrefs: SharedPreferences =
        app.getSharedPreferences("QRConfirmInfo", Context.MODE_PRIVATE)
    private var disposable: Disposable? = null

    /**
     * Holds the number last passed to a repository request, 5100, 5101 or 5102.
     */
    fun getStatusLiveData(): MutableLiveData<Int> {
        return statusCode
    }

    @SuppressLint("CheckResult")
    fun getCurrentUserScanStatus(qrId: String, shopName: String?, assistId: String) {
        // The cached JSON is parsed and posted, so a screen can show the answer of an earlier run
        // while the network request is pending.
        viewModelScope.launch(Dispatchers.Main) {
            val jsonLocal = loginPrefs.getString("qr_login_resp", null)
            val localInfo = if (jsonLocal != null) Gson().fromJson(
                jsonLocal, ScanLoginBuf.LoginScanQrinfoResp::class.java
            ) else null
            launch(Dispatchers.IO) {
                scanInfo.postValue(localInfo)
            }
        }
        // setValue works only on the main thread, so this method and the two below must be called
        // from it.
        statusCode.setValue(5100)
        ScanLoginRepository.qrId = qrId
        // A null shopName is stored as an empty string.
        ScanLoginRepository.shopName = shopName ?: ""
        ScanLoginRepository.assistId = assistId
        val rx =
            repository.requestQrInfo(5100)
        // When rx is null nothing is requested. The returned Disposable is not kept, so the
        // request cannot be cancelled; hence the CheckResult suppression.
        rx?.subscribe({ resp ->
            if (resp != null) {
                // 缓存到 SharedPreferences
                val editor = loginPrefs.edit()
                editor.putString("qr_login_resp", Gson().toJson(resp))
                editor.apply()
                scanInfo.postValue(resp)
            }
        }, { throwable ->
            messageMap["msg"] = throwable.message.toString()
        })
    }

    /**
     * Exposes the same map, not a copy; it holds a single "msg" key, overwritten by the latest
     * failure of any request.
     */
    val messageMapPublic: HashMap<String, String>
        get() = messageMap
    val scanInfoLiveData: MutableLiveData<ScanLoginBuf.LoginScanQrinfoResp?>
        get() = scanInfo

    /** What the server said of a scan it refused (scan info code 3): the answer's desc. */
    val extra: String?
        get() = scanInfo.value?.desc

    fun getConfirmResultLiveData(): MutableLiveData<ScanLoginBuf.LoginScanQrconfirmResp?> {
        return confirmResult
    }

    fun getScanStateLiveData(): MutableLiveData<ScanLoginBuf.LoginScanQrstateResp?> {
        return scanState
    }

    @SuppressLint("CheckResult")
    fun modifyQRCodeLoginStatus(isLogin: Boolean, qrId: String) {
        // Logs under the "lyt" tag.
        Logger2.logDebug("lyt", "isLogin: $isLogin")
        viewModelScope.launch(Dispatchers.Main) {
            val jsonLocal = confirmPrefs.getString("qr_confirm_resp", null)
            val localInfo =
                if (jsonLocal != null) Gson().fromJson(
                    jsonLocal,
                    ScanLoginBuf.LoginScanQrconfirmResp::class.java
                ) else null
            launch(Dispatchers.IO) {
                confirmResult.postValue(localInfo)
            }
        }
        // confirm carries the user's choice: true to log in, false otherwise.
        ScanLoginRepository.confirm = isLogin
        ScanLoginRepository.qrId = qrId
        statusCode.setValue(5101)
        val rx =
            repository.requestQrConfirm(5101)
        // Failures of the confirm request are written to messageMap.
        rx?.subscribe({ resp ->
            if (resp != null) {
                Logger2.logDebug("lyt", "resp: " + resp.code)
                val editor = confirmPrefs.edit()
                editor.putString("qr_confirm_resp", Gson().toJson(resp))
                editor.apply()
                confirmResult.postValue(resp)
            }
        }, { throwable ->
            messageMap["msg"] = throwable.message.toString()
        })
    }

    @SuppressLint("CheckResult")
    fun startGetQRCodeStatus(qrId: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            val jsonLocal = statePrefs.getString("qr_state_resp", null)
            val localInfo = if (jsonLocal != null) Gson().fromJson(
                jsonLocal, ScanLoginBuf.LoginScanQrstateResp::class.java
            ) else null
            launch(Dispatchers.IO) {
                scanState.postValue(localInfo)
            }
        }
        ScanLoginRepository.qrId = qrId
        statusCode.setValue(5102)
        val rx =
            repository.requestQrState(5102)
        rx?.subscribe({ resp ->
            if (resp != null) {
                val editor = statePrefs.edit()
                editor.putString("qr_state_resp", Gson().toJson(resp))
                editor.apply()
                scanState.postValue(resp)
            }
        }, { throwable ->
            messageMap["msg"] = throwable.message.toString()
        })
        // interval emits 0, 1, 2 and so on. The first tick comes 5 seconds after the request
        // above, then one every 5 seconds. It never completes on its own. It runs on a background
        // scheduler, which is why the answers are delivered with postValue.
        Observable.interval(5, TimeUnit.SECONDS).subscribe(
            object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Starting polling again disposes of the previous timer, so at most one timer
                    // stays in the disposable field.
                    if (disposable != null && !disposable!!.isDisposed) {
                        disposable!!.dispose()
                    }
                    disposable = d
                }

                override fun onNext(o: Any) {
                    pollStatus(o as Long)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                private fun pollStatus(at: Long) {
                    // qrId is written again on every tick because modifyQRCodeLoginStatus or a
                    // later call may have replaced the shared field since the last tick.
                    ScanLoginRepository.qrId = qrId
                    val rx =
                        repository.requestQrState(5102)
                    rx?.subscribe({ resp ->
                        if (resp != null) {
                            val editor = statePrefs.edit()
                            editor.putString("qr_state_resp", Gson().toJson(resp))
                            editor.apply()
                            scanState.postValue(resp)
                        }
                    }, { throwable ->
                        messageMap["msg"] = throwable.message.toString()
                    })
                }
            })
    }

    fun cancelPolling() {
        // Only stops later ticks; a state request already sent can still post its answer.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }
}
