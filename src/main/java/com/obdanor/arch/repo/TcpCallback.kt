/*
 * Converts the TCP layer's listener events into one onResult call with a TcpMessageHolder whose
 * subCode gives the outcome. Code 1002 means no network or no decoded message, 1000 means timeout,
 * 3 means an intercepted server error, and otherwise the code comes from the response itself. On
 * the data path the interceptor is checked first. The body is then decoded according to its flag
 * and parsed by the packet's parseResponse. Finally the parsed message is round-tripped through
 * Gson into BaseTcpResp to read code_ and desc_.
 */
package com.obdanor.arch.repo

import com.google.gson.Gson
import com.google.protobuf.GeneratedMessageLite
import com.meltatix.config.PacketHelper
import com.meltatix.interceptor.TcpInterceptor
import com.meltatix.net.tcp.TcpManager
import com.meltatix.net.tcp.TcpMessageHolder
import com.meltatix.protocol.tcp.MessageBuf
import com.meltatix.protocol.tcp.TcpErrorTracker
import com.meltatix.protocol.tcp.TcpPacket
import com.meltatix.protocol.tcp.TcpRequestListener
import com.meltatix.security.AesUtils
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.ResourceUtils
import logging.Logger2

class TcpCallback<Re : GeneratedMessageLite<Re, *>>(
    val onResult: (TcpPacket<Re>?, TcpMessageHolder<Re>) -> Unit
) : TcpRequestListener<Re> {

    override fun onNoNet(packet: TcpPacket<Re>?) {
        val resp = TcpMessageHolder<Re>().apply {
            body = packet
            // The status carries the command number, or -1 when the layer passes no packet.
            status = packet?.cmd ?: -1
            subCode = 1002
            message = ResourceUtils.getString(com.meltatix.R.string.lib_base_net_error)
        }
        onResult(packet, resp)
    }

    override fun onTcpDataResponse(packet: TcpPacket<Re>, data: MessageBuf.JMTransfer) {
        val resp = TcpMessageHolder<Re>().apply {
            body = packet
            status = packet.cmd
            // 1001 is only a starting value and survives only when the business code_ is 1.
            subCode = 1001
        }
        // An intercepted error is delivered with subCode 3 and the body is not decoded.
        if (TcpInterceptor.interceptError(data.cmd, data.resultCode, data.errMsg, packet)) {
            Logger2.logDebug("Receive Data cmd = " + data.cmd + " system error !!!" + data.resultCode)
            resp.apply {
                subCode = 3
                message = data.errMsg
            }
            TcpErrorTracker.reportError(
                "tcp_resp_intercept_error",
                data.cmd,
                data.resultCode,
                "NettyConstant-code：3，msg：" + data.errMsg
            )
            onResult(packet, resp)
            return
        }
        // A decode exception is printed and leaves bs null.
        var bs: ByteArray? = null
        try {
            // flag 1: RSA body (the TCP layer's public key), flag 2: AES body keyed by the secure device id, otherwise plain
            when (data.flag) {
                1 -> bs = TcpManager.encryptRsa(data.body.toByteArray())
                2 -> {
                    val pwd: ByteArray = CommonUtils.getSecureDeviceId().toByteArray(Charsets.UTF_8)
                    bs = AesUtils.decrypt(pwd, data.body.toByteArray())
                }
                else -> bs = data.body.toByteArray()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // convert the decoded body to the response message

        try {
            // A null bs makes the !! throw inside this try. Like a parse failure, it is caught and
            // leaves the message unset for the check below.
            resp.setMessage(packet.parseResponse(
                bs!!,
                resp
            ))
        } catch (e: Exception) {

        }
        if (resp.getMessage() == null) {
            Logger2.logDebug("onTcpDataResponse resp from \n$packet \nand resp is null\"")
            // Returning here skips the business-code check and PacketHelper.interceptError.
            resp.subCode =  1002

            onResult(packet, resp)
            return
        }
        if (Logger2.isEnabled()) {
            try {
                val prettyPrint = resp.getMessage()!!.toString()
                Logger2.logDebug("onTcpDataResponse resp from\n" + packet + "\nand resp :\n" + "#############################" + " resp start " + "##############################" + "\n" + prettyPrint + "\n" + "#############################" + " resp end " + "###############################")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Gson reads the message's fields by name, which fills BaseTcpResp. For example, code_ 5
        // sets subCode to 5 and message to desc_, and is reported as a business error.
        val result: String = Gson().toJson(resp.getMessage())

        val baseResp: BaseTcpResp = Gson().fromJson(result, BaseTcpResp::class.javaObjectType)
        if (baseResp.code_ != 1) {
            resp.apply {
                subCode = baseResp.code_
                message = baseResp.desc_
            }
            TcpErrorTracker.reportError(
                "tcp_resp_business_error",
                data.cmd,
                resp.subCode,
                resp.message
            )
        }
        // This runs for both business success and business failure, always before onResult, with
        // status holding the request cmd.
        PacketHelper.interceptError(resp.status, resp.subCode, resp.message, packet)
        onResult(packet, resp)
    }

    override fun onTcpTimeout(packet: TcpPacket<Re>?) {
        val resp = TcpMessageHolder<Re>().apply {
            body = packet
            status = packet?.cmd ?: -1
            // 1000 separates a timeout from the no-network case, which reuses the same text under
            // 1002.
            subCode = 1000
            message = ResourceUtils.getString(com.meltatix.R.string.lib_base_net_error)
        }
        onResult(packet, resp)
    }



    /**
     * Serves only as the Gson target, so its property names have to match the response message's
     * field names.
     */
    data class BaseTcpResp(
        val code_: Int,
        val desc_: String
    )
}
