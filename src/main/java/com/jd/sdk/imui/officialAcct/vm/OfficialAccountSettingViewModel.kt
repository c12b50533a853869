/*
 * Backs the settings screen for one official account. It keeps the account name, icon, pin and
 * shield flags, a loading flag and a toast text in one state flow that the UI observes. Intents
 * from sendIntent go through an unbounded channel to a single collector on the IO dispatcher, so
 * they are handled one at a time, in the order they were sent. Shielding sends set-session-status
 * tagged with a fresh message id. A successful reply with that tag triggers get-session-status,
 * and that reply sets the shield flag and clears loading.
 */
package com.jd.sdk.imui.officialAcct.vm

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jd.sdk.imcore.tcp.protocol.MessageFactory
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao
import com.jd.sdk.imlogic.database.official.OfficialAccountDao
import com.jd.sdk.imlogic.interf.Command
import com.jd.sdk.imlogic.interf.Response
import com.jd.sdk.imlogic.interf.Server
import com.jd.sdk.imlogic.interf.utils.MapParam
import com.jd.sdk.imlogic.interf.utils.MapParamUtils
import com.jd.sdk.imlogic.repository.bean.SessionStatusResultPojo
import com.jd.sdk.imlogic.utils.OptUtils
import com.jd.sdk.imui.utils.CSUtils
import com.jd.sdk.libbase.utils.ListUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfficialAccountSettingViewModel(private val myKey: String?, private val acctCode: String?) :
    ViewModel(), Response.IResponseListener {
    private val _uiState: MutableStateFlow<OfficialAccountSettingUiState> =
        MutableStateFlow(OfficialAccountSettingUiState())
    val uiState: StateFlow<OfficialAccountSettingUiState> = _uiState.asStateFlow()
    private val channel: Channel<OfficialAccountSettingIntent> =
        Channel(Channel.UNLIMITED)
    private var dataLoader: com.jd.sdk.imlogic.interf.Channel? =
        Server.getInstance().openChannel(myKey, null)
    /**
     * Holds the id of the latest set-session-status request. Replies with any other tag are
     * ignored, so only the newest request's outcome is applied.
     */
    private var setSessionStatusCommand: String? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            channel.receiveAsFlow().collect { intent ->
                when (intent) {
                    is OfficialAccountSettingIntent.FetchOnStart -> {
                        fetchOnStart()
                    }

                    is OfficialAccountSettingIntent.ChatShield -> {
                        shield(intent.isShield)
                    }

                    is OfficialAccountSettingIntent.ChatTop -> {
                        // pinning is not handled here
                    }
                }
            }
        }
        dataLoader?.addListener(this)
    }

    /**
     * Reads only local tables. If the account or its last message for acctCode is missing, the
     * state stays unchanged. A null name or icon becomes an empty string.
     */
    internal fun fetchOnStart() {
        val account = OfficialAccountDao.findByCode(myKey, acctCode)
        account ?: return
        val lastMsg = LastMessageDao.findBySessionKey(myKey, acctCode)
        lastMsg ?: return
        _uiState.update { state ->
            state.copy(
                accountName = account.name ?: "",
                url = account.icon ?: "",
                isTop = OptUtils.isTop(lastMsg.sort),
                isShield = OptUtils.isShield(lastMsg.opt)
            )
        }
    }

    private fun onGetSessionStatusDataReady(response: Response) {
        val pojo =
            CSUtils.getResponseData(response) as? SessionStatusResultPojo
        pojo ?: return
        // A missing pojo or an empty bean list returns before showLoading is cleared, so loading
        // stays on.
        if (ListUtils.isEmpty(pojo.beans)) {
            return
        }
        _uiState.update  { state ->
            state.copy(showLoading = false, toast = null)
        }
        for (bean in pojo.beans) {
            // Only a bean whose sessionKey equals acctCode and whose shield is non-null is
            // applied. The loop stops at the first such bean.
            if (!TextUtils.equals(bean.sessionKey, acctCode)) {
                continue
            }
            val shield = bean.shield
            shield ?: continue
            _uiState.update { state ->
                state.copy(isShield = bean.isShield)
            }
            break
        }
    }

    private fun onSetSessionStatusDataReady(response: Response) {
        if (!CSUtils.tagEquals(response, setSessionStatusCommand)) {
            return
        }
        // On success the state is not changed here. The follow-up get-session-status reply sets
        // isShield and clears loading.
        if (CSUtils.isSucceed(response)) {
            val map = MapParamUtils.create(
                MapParam("ver", 0),
                MapParam("flag", 0x10)
            )
            dataLoader?.send("get-session-status", map)
        } else {
            _uiState.update {
                it.copy(showLoading = false, toast = "设置失败")
            }
        }
    }

    internal fun shield(b: Boolean) {
        // With no acctCode, nothing is sent and loading is never shown.
        if (acctCode == null) {
            return
        }
        _uiState.update {
            it.copy(showLoading = true, toast = null)
        }
        val map = HashMap<String, Any>()
        map["sessionKey"] = acctCode
        map["shield"] = b
        map["isOfficialAccount"] = true
        // A new id is stored before sending, so the reply can be matched by tag in
        // onSetSessionStatusDataReady.
        setSessionStatusCommand = MessageFactory.createMsgId()
        dataLoader?.send(
            "set-session-status", map, setSessionStatusCommand
        )
    }

    override fun onResponseReady(response: Response?) {
        when {
            // A null response throws here. Commands other than these two are ignored.
            Command.equals(response!!.command, "set-session-status") -> {
                onSetSessionStatusDataReady(response)
            }

            Command.equals(response.command, "get-session-status") -> {
                onGetSessionStatusDataReady(response)
            }
        }
    }

    fun sendIntent(intent: OfficialAccountSettingIntent) {
        // The channel is unlimited, so send does not suspend, and the intent is queued for the IO
        // collector.
        viewModelScope.launch {
            channel.send(intent)
        }
    }

    override fun onCleared() {
        // The listener is detached before the data channel is closed.
        dataLoader?.removeListener(this)
        dataLoader?.close()
        super.onCleared()
    }

}
