/*
 * Holds the attach-account display style as Compose state and changes it only through intents.
 * sendIntent queues each intent on an unbounded channel, and one collector started in init on the
 * main dispatcher passes each intent to fetchData, changeStyle or clearToastMessage. The style is
 * read from and written to the preference key "key_attach_account_style". A real change also sets
 * a toast text, which the UI clears by sending ClearToastMessage, and notifies
 * UIBCLocalLightweight.
 */
package jd.dd.waiter.v3.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.AppContext
import jd.dd.waiter.AppPreference
import jd.dd.waiter.v2.UIBCLocalLightweight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AttachAccountSettingViewModel : ViewModel() {
    
    private val _uiState: MutableState<AttachAccountSettingUiState> = mutableStateOf(AttachAccountSettingUiState())
    val uiState: State<AttachAccountSettingUiState> = _uiState
    /**
     * Unlimited capacity means send never suspends; intents wait here until the init collector
     * takes them.
     */
    private val channel = Channel<AttachAccountSettingIntent>(Channel.UNLIMITED)

    init {
        // 收集意图并分发处理
        viewModelScope.launch(Dispatchers.Main) {
            // receiveAsFlow makes the channel a flow whose elements are each delivered to only one
            // collector, so each intent is handled once.
            channel.receiveAsFlow().collect { intent ->
                when (intent) {
                    is AttachAccountSettingIntent.FetchData -> fetchData(intent.pin)
                    is AttachAccountSettingIntent.ChangeStyle -> changeStyle(intent.pin, intent.style)
                    is AttachAccountSettingIntent.ClearToastMessage -> clearToastMessage()
                }
            }
        }
    }
    
    fun sendIntent(intent: AttachAccountSettingIntent) {
        // A coroutine is launched so that the suspending send can be called from ordinary,
        // non-coroutine code.
        viewModelScope.launch {
            channel.send(intent)
        }
    }
    
    private fun fetchData(pin: String) {
        // 读取当前设置的样式，默认横向
        val currentStyle = AppPreference.getInt(AppContext.getContext(), "key_attach_account_style", 1)
        viewModelScope.launch(Dispatchers.Main.immediate) {
            _uiState.value = _uiState.value.copy(
                style = currentStyle
            )
        }
    }
    
    private fun changeStyle(pin: String, style: Int) {
        // 检查是否需要切换（如果当前样式相同，不执行切换）
        if (_uiState.value.style == style) {
            return
        }
        
        AppPreference.putInt(AppContext.getContext(), "key_attach_account_style", style)
        // Style 1 gets the first fixed tip string, and any other value gets the second.
        val tip = if (style == 1) "\u5df2\u5207\u6362\u4e3a\u6a2a\u5411\u5c55\u793a" else "\u5df2\u5207\u6362\u4e3a\u7ad6\u5411\u5c55\u793a"
        viewModelScope.launch(Dispatchers.Main.immediate) {
            _uiState.value = _uiState.value.copy(
                style = style,
                toastText = tip
            )
        }
        // 通知样式已变更
        UIBCLocalLightweight.notifyAttachAccountStyleChanged(AppContext.getContext(), pin, style)
    }
    
    private fun clearToastMessage() {
        // Only toastText is reset to null; the style is kept.
        _uiState.value = _uiState.value.copy(toastText = null)
    }
}
