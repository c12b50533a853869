/*
 * Posts the ad strategy info request from viewModelScope and waits for the reply. ApiManager's
 * callback is wrapped in a suspending call that runs on Dispatchers.IO. StringResponseConverter is
 * installed on the request first. The launched coroutine ends once the callback resumes it or the
 * scope is cancelled.
 */
package com.ixvono.growth.strategy

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

@StabilityInferred(parameters = 0)
class AdIncentiveDialogViewModel : ViewModel() {
    fun uploadDialogShow() {
        viewModelScope.launch {
            val mRequest = AdStrategyInfoRequest(
                "dsm.grow.shop.api.strategy.AdStrategyService.adStrategyInfo",
                "1.0",
                loginRequired = true
            )
            mRequest.setConverter(null)
            mRequest.setConverter(StringResponseConverter())
            withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<String>> { cont ->
                    ApiManager.post<String>(cont, mRequest) {
                        // Resumes only while the continuation is active, so a late callback after
                        // cancellation or a second one never tries to resume it again.
                        if (cont.isActive) {
                            cont.resume(it)
                        }
                    }

                }
            }
        }
    }
}
