/*
 * Builds a live-room auth packet from a room auth name and code and passes it to the inherited
 * tcpSend. The packet's request data is a serialized LiveAuthReq protobuf, and its parseResponse
 * turns the reply bytes into a LiveAuthResp.
 */
package com.ixvono.model

import com.google.protobuf.ByteString
import com.meltatix.base.CardFragment
import com.meltatix.net.tcp.TcpMessageHolder
import com.meltatix.protocol.tcp.TcpPacket
import com.ixvono.constant.LearningCenterLiveCommentContract
import com.ixvono.protocolbuf.LiveAuthBuf

class LiveCommentPresenter
constructor(callBack: LearningCenterLiveCommentContract.View2) : CardFragment<LearningCenterLiveCommentContract.View2>(callBack) {

	/**
	 * 发送留言条
	 */
	fun sendLiveComment(
		roomAuthName: String?,
		roomAuthCode: String?
	) {
		// the live auth request (cmd 3000080) as the content module's request factory (held) builds it
		val request = object : TcpPacket<LiveAuthBuf.LiveAuthResp>() {
			override fun getRequestTransData(): ByteString =
				LiveAuthBuf.LiveAuthReq.newBuilder().apply {
					// A null name or code leaves the matching protobuf field unset instead of
					// failing. The name fills the setGourpId field and the code fills the nick
					// name field.
					roomAuthName?.let { setGourpId(it) }
					roomAuthCode?.let { setNickName(it) }
				}.build().toByteString()

			override fun parseResponse(responseData: ByteArray?, messageHolder: TcpMessageHolder<*>?): LiveAuthBuf.LiveAuthResp =
				LiveAuthBuf.LiveAuthResp.parseFrom(responseData)
		}
		request.cmd = 3000080
		request.format = 1
		request.flag = 0
		request.setName("liveAuth")
		tcpSend(request)
	}

	override fun onTcpSuccess(packet: TcpPacket<*>?, holder: TcpMessageHolder<*>?) {

	}

	// Failure handling is left entirely to the base.
	override fun onTcpFailure(packet: TcpPacket<*>?, holder: TcpMessageHolder<*>?) {
		super.onTcpFailure(packet, holder)
	}
}
