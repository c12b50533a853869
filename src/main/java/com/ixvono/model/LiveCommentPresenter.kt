package com.ixvono.model

import com.google.protobuf.GeneratedMessageLite
import com.meltatix.base.BasePresenter
import com.meltatix.net.tcp.TcpMessageHolder
import com.meltatix.protocol.http.HttpRespListener
import com.meltatix.protocol.http.HttpResponse2
import com.meltatix.protocol.tcp.TcpPacket
import com.ixvono.constant.LearningCenterLiveCommentContract
import com.ixvono.utils.ProtocolRequestFactory

/**
 * Sends live-room auth requests over TCP; replies currently produce no action in this class.
 */
class LiveCommentPresenter
constructor(callBack: LearningCenterLiveCommentContract.View2) : BasePresenter<LearningCenterLiveCommentContract.View2>(callBack), HttpRespListener<GeneratedMessageLite<*, *>?> {

	/**
	 * 发送留言条
	 */
	fun sendLiveComment(
		roomAuthName: String?,
		roomAuthCode: String?
	) {
		tcpSend(
			ProtocolRequestFactory.buildLiveAuthRequest(
				roomAuthName,
				roomAuthCode
			)
		)
	}

	// The body is empty, so TCP responses for this presenter are received and discarded.
	override fun onTcpResponse(
		packet: TcpPacket<out GeneratedMessageLite<*, *>?>?,
		holder: TcpMessageHolder<out GeneratedMessageLite<*, *>?>?
	) {

	}

	// Failure handling is left entirely to BasePresenter.
	override fun onFailure(response: HttpResponse2?) {
		super.onFailure(response)
	}
}
