/*
 * Drives an account-close screen. requestDeregisterData asks the server whether account closing
 * should be displayed and publishes the answer through loading. doDeregister posts the close
 * request, then logs the user out on success or opens a failure page. showDialog and hideDialog
 * toggle a dialog flag. Both network calls suspend on the IO dispatcher until ApiManager's
 * callback resumes them, then continue on viewModelScope to write Compose state.
 */
package com.melredor.model

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.obdanor.util.DuccUtil
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.melredor.activity.JmDeregisterFailActivity
import com.melredor.activity.JmDeregisterFailComposeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class JmDeregisterViewModel(app: Application) : AndroidViewModel(app) {

    private val application: Application = app

    /**
     * Only this view model writes it; loading exposes the same object read-only, so a write here
     * reaches every Compose reader.
     */
    private val loadingState: MutableState<Boolean> = mutableStateOf(false)

    var loading: State<Boolean> = loadingState
    /**
     * Written only by showDialog and hideDialog, and read through dialogVisible.
     */
    private val dialogState: MutableState<Boolean> = mutableStateOf(false)
    var dialogVisible: State<Boolean> = dialogState

    fun getApp(): Application {
        return application
    }


    /**
     * Needs a live Activity because failure pages are started from it.
     */
    fun doDeregister(activity: Activity) {
        viewModelScope.launch {
            val request =
                AccountCloseRequest("dsm.jm.user.service.AccountManageProvider.accountClose", "1.0", true)
            request.setConverter(null)
            request.setConverter(StringConverter())
            val response = withContext(Dispatchers.IO) {
                // The continuation is resumed only while still active, so a callback arriving
                // after cancellation is ignored.
                suspendCancellableCoroutine<ApiResponse<String>> {
                    ApiManager.post(it, request) { response ->
                        if (it.isActive) {
                            it.resume(response)
                        }
                    }
                }
            }
            if (response.success()) {
                //退出登录
                val userInfo = AccountHelper2.getLoginHelper()
                // If no login helper is returned, no logout takes place.
                if (userInfo != null) {
                    userInfo.logoutModule(6, 0)
                }
            } else {
                // Remote switch: false opens JmDeregisterFailComposeActivity, true opens
                // JmDeregisterFailActivity.
                val status = DuccUtil.getBooleanConfig(
                    "uiComponentSwitch",
                    "jm_deregister_fail_page"
                )
                if (!status) {
                    val intent = Intent(activity, JmDeregisterFailComposeActivity::class.java)
                    // A page starts only with a message; if msg is null or has zero length, this
                    // failure shows nothing.
                    if (response.msg != null && response.msg!!.isNotEmpty()) {
                        intent.putExtra("DeregisterFailReason", response.msg)
                        activity.startActivity(intent)
                    }
                }
                else {
                    val intent = Intent(activity, JmDeregisterFailActivity::class.java)
                    if (response.msg != null && response.msg!!.isNotEmpty()) {
                        intent.putExtra("DeregisterFailReason", response.msg)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The answer is stored in loading.
     */
    fun requestDeregisterData() {
        viewModelScope.launch {
            val request = AccountCloseDisplayRequest(
                "dsm.jm.user.accountCloseProvider.AccountCloseDisplay",
                "1.0",
                true
            )
            request.setConverter(null)
            if (Map::class.java == String::class.java) {
                request.setConverter(MapConverter())
            }
            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<Map<String, Boolean>>> {
                    ApiManager.post(it, request) { response ->
                        if (it.isActive) {
                            it.resume(response)
                        }
                    }
                }
            }
            if (response.success()) {
                // Comparing with true turns null data, a missing key or false into false. A failed
                // response leaves the previous value unchanged.
                loadingState.value = response.data?.get("displayJDAccountClose") == true
            }
        }
    }

    fun hideDialog() {
        dialogState.value = false
    }

    fun showDialog() {
        dialogState.value = true
    }
}
