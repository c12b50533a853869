/*
 * Loads wallet balance data and then loan data on an IO dispatcher, publishing both through
 * LiveData for observers. loadData fetches the wallet response, saves it to a per-account cache,
 * and on failure may fall back to that cache. It turns the data into a view bean and then starts
 * loadLoanInfo, so loan data is requested only after a wallet bean has been posted. loadLoanInfo
 * is gated by a remote config switch and keeps its own cache. When the network call fails,
 * loadLoanInfo uses the cache only if nothing has been shown yet.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inspire.model.FinanceViewBean
import com.jd.jm.cbench.entity.FinanceData
import com.jd.jm.cbench.entity.FundLoanData
import com.jd.jm.cbench.floor.transform.FinanceTransformer
import com.jd.jm.helper.AppDispatchers
import com.jm.performance.JmConfig
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FinanceViewModel(app: Application) : AndroidViewModel(app) {
    val app: Application
    /**
     * Holds the transformed wallet bean and receives a value only when wallet data was found, from
     * the network or from the cache.
     */
    val pageLiveData = MutableLiveData<FinanceViewBean>()
    /**
     * Receives true only right after a wallet bean is posted, and false on every path that ends
     * without one.
     */
    val loading = MutableLiveData<Boolean>()
    val initialLoading = MutableLiveData(false)
    private val transformer = FinanceTransformer()

    /**
     * getApi reads walletApiName each time it is called, not when the object is built, so
     * declaring walletApiName later in the class still works.
     */
    val request = object : ApiRequest<FinanceData>() {
        override fun getApi(): String {
            return walletApiName
        }

        override fun getBody(): String {
            val jsonObject = JSONObject()
            return jsonObject.toString()
        }

        override fun getType(): Type {
            val type = FinanceDataTypeToken().getType()
            return type
        }
    }
    val loanLiveData = MutableLiveData<FundLoanData>()
    val cachedLoading = MutableLiveData(false)
    /**
     * Must stay above loanCache, whose key template reads it during construction.
     */
    private val loanApiName = "dsm.point.center.bff.service.getLoanAmount"
    /**
     * The key joins the account pin, the belong type, "_" and the API name, for example
     * "u11_dsm.point…", so each account gets its own cache entry. A missing login helper puts the
     * text "null" into the key.
     */
    private val loanCache =
        LoanCache(
            app,
            "${AccountHelper2.getLoginHelper()?.getPin()}${AccountHelper2.getLoginHelper()?.getBelongType()}_${loanApiName}"
        )
    val walletApiName = "dsm.point.center.bff.service.wallet.getWalletBalanceData"
    val walletCache =
        WalletCache(
            app,
            "${AccountHelper2.getLoginHelper()?.getPin()}${AccountHelper2.getLoginHelper()?.getBelongType()}_${walletApiName}"
        )

    init {
        this.app = app
    }

    /**
     * Pass useCache = false to skip the cache fallback for failures other than code 1006.
     */
    fun loadData(useCache: Boolean = true) {
        viewModelScope.launch(AppDispatchers.io()) {
            var data: FinanceData?
            val response = ApiManager.suspendRequest(request)
            if (response.success()) {
                data = response.data
                if (data != null) {
                    walletCache.saveCache(data)
                }
            } else {
                // For this code the stored wallet data is deleted and nothing is shown, instead of
                // falling back to the cache.
                if (response.code == 1006) {
                    loading.postValue(false)
                    walletCache.remove()
                    return@launch
                } else {
                    if (!useCache) {
                        // LiveData.value only shows what has already reached the main thread, so a
                        // true that is still pending is not seen here.
                        if (loading.value != true) {
                            loading.postValue(false)
                        }
                        return@launch
                    }
                    data = walletCache.readCache()
                }
            }
            // A successful response with null data also ends here, posting false.
            if (data != null) {
                val viewBean = transformer.transform(
                    data,
                    TransformerContext(walletApiName, response.dsmTraceId)
                )
                pageLiveData.postValue(viewBean)
                loading.postValue(true)
                // Loan data is loaded only after the wallet bean has been posted.
                loadLoanInfo()
            } else {
                loading.postValue(false)
            }
        }
    }

    fun loadLoanInfo() {
        viewModelScope.launch(AppDispatchers.io()) {
            // The switch defaults to on. When it is off, loan data is cleared on screen and in the
            // cache.
            if (!JmConfig.getBoolean("JMFundLoanConfig", "jm_fund_loan_switch", true)) {
                loanLiveData.postValue(null)
                loanCache.remove()
                return@launch
            }
            val loanRequest = LoanInfoRequest(loanApiName, "1.0", true)
            loanRequest.setConverter(null)
            if (FundLoanData::class.java == String::class.java) {
                loanRequest.setConverter(LoanInfoConverter())
            }
            val response = withContext(Dispatchers.IO) {
                // Posts the request and suspends until its callback delivers the response
                suspendCancellableCoroutine<ApiResponse<FundLoanData>> { continuation ->
                    ApiManager.post(
                        continuation,
                        loanRequest
                    ) { response ->
                        if (continuation.isActive) {
                            // The isActive check stops a resume after the coroutine has been
                            // cancelled, because a second resume would throw.
                            continuation.resume(response)
                        }
                    }
                }
            }
            // On success the cache follows the server exactly: data is saved, and null data
            // deletes the entry.
            if (response.success()) {
                val data = response.data
                if (data == null) {
                    loanLiveData.postValue(null)
                    loanCache.remove()
                    return@launch
                } else {
                    loanLiveData.postValue(data)
                    loanCache.saveCache(data)
                    return@launch
                }
            }
            // On failure the cache is used only while nothing is shown, so fresher data already on
            // screen is not replaced.
            if (loanLiveData.value == null) {
                val data = loanCache.readCache()
                if (data != null) {
                    loanLiveData.postValue(data)
                }
            }
        }
    }

    /**
     * generateKey appends extraKey to the base key, which keeps entries apart for each account and
     * API.
     */
    class LoanCache(app: Application, private val extraKey: String) :
        GsonCache<FundLoanData>(app) {
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }

    class WalletCache(app: Application, private val extraKey: String) :
        GsonCache<FinanceData>(app) {
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }
}
