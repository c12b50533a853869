/*
 * A view model runs a phone-binding flow in two calls: getVerifyCode asks for an SMS code, and
 * bindPhoneNum sends the phone number, that code and the device model. Each call starts a
 * coroutine in viewModelScope, builds a protobuf request and suspends in awaitTcpResp until the
 * TCP callback returns a TcpResp parsed by a converter for that command. The response code and
 * message go into shared fields before resultLiveData receives the command number, so observers
 * should read resultCode and resultMessage when the value changes.
 */
package com.meltatix.login.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.protobuf.GeneratedMessageLite
import com.jd.jm.helper.CoroutineHelper
import com.obdanor.arch.cache.RespConverter
import com.obdanor.arch.repo.BaseRepository
import com.obdanor.arch.repo.TcpCallback
import com.meltatix.login.proto.ProtectMobileBindBuf
import com.meltatix.net.tcp.TcpResp
import kotlin.coroutines.resume
import kotlinx.coroutines.c1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class BindSafeNumViewModle(val app: Application): AndroidViewModel(app) {

    /**
     * Carries the command number (2200009 or 2200015), not the result, so observers use it to tell
     * which request finished.
     */
    var resultLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Every response overwrites both fields, so they only ever hold the latest result.
     */
    var resultCode: Int = 0
    var resultMessage: String = ""

    private fun updateResult(cmd: Int, code: Int, message: String)
    {
        // The fields are set before setValue so an observer called synchronously reads the new
        // values.
        resultCode    = code
        resultMessage = message

        // LiveData's setValue is only allowed on the main thread, so the coroutine must have
        // resumed there when this runs.
        resultLiveData.setValue(cmd)
    }

    fun bindPhoneNum(phoneNum:String, verifyCode: String, a2: String)
    {
        viewModelScope.launch(CoroutineHelper.launchContext()) {
            val repo     = BaseRepository(app)

            val dataBuilder = ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.newBuilder()
                .setMobile(phoneNum)
                .setSmsCode(verifyCode)
                .setDeviceName(Build.MODEL)
                .setDeviceType(Build.MODEL)
            val respConvert = BindPhoneNumRespConverter()

            // The coroutine waits here until the callback resumes awaitTcpResp.
            val r: TcpResp<ProtectMobileBindBuf.ProtectMobileSmsVerifyResp> = withContext(c1_2.c()) {

                awaitTcpResp(repo, 2200015, dataBuilder, respConvert, a2)
            }
            // A null message is stored as an empty string.
            updateResult(2200015, r.code, r.message ?: "")

        }
    }

    private class BindPhoneNumRespConverter : RespConverter<ProtectMobileBindBuf.ProtectMobileSmsVerifyResp> {
        /**
         * The cmd argument is not used, because this converter only ever parses
         * ProtectMobileSmsVerifyResp bytes.
         */
        override fun convert2Bean(cmd: Int, byteArray: ByteArray): ProtectMobileBindBuf.ProtectMobileSmsVerifyResp
        {
            return ProtectMobileBindBuf.ProtectMobileSmsVerifyResp.parseFrom(byteArray)
        }
    }

    fun getVerifyCode(phoneNum: String, a2: String)
    {
        viewModelScope.launch(CoroutineHelper.launchContext()) {
            val repo     = BaseRepository(app)

            val dataBuilder = ProtectMobileBindBuf.ProtectMobileSmsSendReq.newBuilder()
                .setMobile(phoneNum)
            val respConvert = GetVerifyCodeRespConverter()

            val r: TcpResp<ProtectMobileBindBuf.ProtectMobileSmsSendResp> = withContext(c1_2.c()) {

                awaitTcpResp(repo, 2200009, dataBuilder, respConvert, a2)
            }
            updateResult(2200009, r.code, r.message ?: "")

        }
    }

    private class GetVerifyCodeRespConverter : RespConverter<ProtectMobileBindBuf.ProtectMobileSmsSendResp> {
        override fun convert2Bean(cmd: Int, byteArray: ByteArray): ProtectMobileBindBuf.ProtectMobileSmsSendResp
        {
            return ProtectMobileBindBuf.ProtectMobileSmsSendResp.parseFrom(byteArray)
        }
    }

    // Sends the request over TCP and suspends until the response callback fires.
    private suspend fun <T> awaitTcpResp(
        repo: BaseRepository,
        cmd: Int,
        dataBuilder: GeneratedMessageLite.Builder<*, *>,
        respConvert: RespConverter<T>,
        a2: String,
    ): TcpResp<T> = suspendCancellableCoroutine { cont ->
        repo.sendTcpRequest(
            cmd,
            dataBuilder,
            respConvert,
            null,
            1,
            0,
            null,
            null,
            a2,
            TcpCallback<T> { _, resp ->

                if (cont.isActive) {

                    // A cancelled continuation is not resumed, and any later callback is ignored
                    // because the continuation is no longer active once resumed.
                    cont.resume(resp)
                }
            }
        )
    }
}
