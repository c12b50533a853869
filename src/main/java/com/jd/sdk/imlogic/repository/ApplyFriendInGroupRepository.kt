/*
 * Asks the server two questions in turn to decide whether a member of a group chat may add a
 * contact as a friend: first which permission types the group allows, then, if needed, how the
 * user relates to that contact. Each request gets a message tag, and a CompletableDeferred is
 * stored under that tag in one of two maps before the request goes out. onResponseReady reads the
 * tag from each incoming response and completes the matching deferred, while the suspended caller
 * waits on it for up to DEFAULT_TIMEOUT. The waiter removes the map entry whether the reply came
 * or the wait timed out.
 */
package com.jd.sdk.imlogic.repository

import com.jd.sdk.imcore.tcp.protocol.MessageFactory
import com.jd.sdk.imlogic.interf.Channel
import com.jd.sdk.imlogic.interf.Command
import com.jd.sdk.imlogic.interf.Response
import com.jd.sdk.imlogic.interf.Server
import com.jd.sdk.imlogic.interf.utils.MapParam
import com.jd.sdk.imlogic.interf.utils.MapParamUtils
import com.jd.sdk.imlogic.tcp.protocol.rosters.down.TcpDownGetRosterRelationship
import com.jd.sdk.imlogic.utils.CSUtils2
import com.jd.sdk.libbase.log.LogUtils2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

class ApplyFriendInGroupRepository : Response.IResponseListener {

	companion object {
		const val TAG = "GroupChatPermissionRepository"
		private const val DEFAULT_TIMEOUT = 7000L // 默认超时时间（毫秒）
	}

	private var mChannel: Channel? = null
	private val groupTypesDeferredMap = ConcurrentHashMap<String, CompletableDeferred<GroupTypesResponse>>()
	private val relationDeferredMap = ConcurrentHashMap<String, CompletableDeferred<RelationResponse>>()

	fun clear() {
		// 移除当前实例的响应监听器
		mChannel?.removeListener(this)

		// 关闭通道并清理资源
		mChannel?.close()
	}

	/**
	 * 联系人是否有互加权限
	 * @param channel 渠道
	 * 	@param groupId 群聊id
	 * @param userPin 对接人userPin
	 * @param userApp 对接人客户端类型
	 */
	suspend fun getApplyFriendInGroupPermission(
		permission: Int,
		channel: String?,
		groupId: String?,
		userPin: String?,
		userApp: String?,
		applyFriendCallback: (canPermission: Boolean, canApply: Boolean) -> Unit
	) {
		// A null id or channel is sent as an empty string rather than stopping early.
		val typesResponse = getGroupTypes(groupId ?: "", channel ?: "")

		// Null here means no tag could be created or no reply arrived in time. A reply with
		// success false also lands in the else branch, giving (false, false).
		if (typesResponse?.success == true) {
			val canPermission = typesResponse.types.contains(permission)
			if (canPermission) {
				applyFriendCallback.invoke(true, true)
			} else {
				// This second request runs only when the group's type list does not contain the
				// requested permission.
				val rightResponse = getRelationship(userApp ?: "", userPin ?: "", channel ?: "")
				// Any non-null reply, even one whose success is false, yields canPermission true
				// with isRightRelation as canApply. Only a missing tag or a timeout gives (false,
				// false).
				rightResponse?.let {
					applyFriendCallback.invoke(true, it.isRightRelation)
				} ?: run {
					applyFriendCallback.invoke(false, false)
				}
			}
		} else {
			applyFriendCallback.invoke(false, false)
		}
	}

	private suspend fun getGroupTypes(
		groupId: String,
		channel: String
	): GroupTypesResponse? {
		val tag = sendGroupWhiteTypesRequest(groupId, channel)

		if (tag == null) {
			return null
		}

		// sendRequest stores the deferred before sending, so a reply that arrives quickly can
		// still be matched to its tag.
		val deferredResponse = groupTypesDeferredMap[tag] ?: return null

		// A reply that never completes the deferred, such as empty response data or a parse
		// exception, makes this wait the full 7000 ms and return null.
		val result = withTimeoutOrNull(DEFAULT_TIMEOUT) {
			deferredResponse.await()
		}

		// 如果超时或获取到结果，删除 tag
		groupTypesDeferredMap.remove(tag)

		return result
	}

	private suspend fun getRelationship(
		userApp: String,
		userPin: String,
		channel: String
	): RelationResponse? {
		val tag = sendRosterRelationshipRequest(userApp, userPin, channel)

		if (tag == null) {
			return null
		}

		val deferredResponse = relationDeferredMap[tag] ?: return null

		val result = withTimeoutOrNull(DEFAULT_TIMEOUT) {
			deferredResponse.await()
		}

		// 如果超时或获取到结果，删除 tag
		relationDeferredMap.remove(tag)

		return result
	}

	private fun getChannel(channel: String): Channel? {
		// The channel is opened only once, by the first request, and the listener is attached
		// then. Later calls reuse the stored channel whatever channel name they pass.
		mChannel ?: run {
			mChannel = Server.getInstance().openChannel(channel, null)
			mChannel?.addListener(this)
		}
		return mChannel
	}

	override fun onResponseReady(response: Response?) {
		// A response whose tag is not a String is ignored, and so is any command other than these
		// two.
		val tag = CSUtils2.getCommandTag(response) as? String ?: return
		when {
			Command.equals(response?.command, "get-group-white-types") -> {
				handleGroupTypesResponse(response, tag)
			}

			Command.equals(response?.command, "get-roster-relationship") -> {
				handleRelationshipResponse(response, tag)
			}
		}
	}


	private fun handleGroupTypesResponse(response: Response?, tag: String) {
		try {
			if (!groupTypesDeferredMap.containsKey(tag)) {
				LogUtils2.error(TAG, "handleGroupTypesResponse not contain tag: $tag")
				return
			}

			if (!CSUtils2.isSucceed(response)) {
				LogUtils2.error(TAG, "handleGroupTypesResponse not succeed")
				handleGroupTypesResult(success = false, emptyList(), tag)
				return
			}

			val responseData = CSUtils2.getResponseData(response)
			// When the response data is null, no result is delivered, and the waiter runs into its
			// timeout.
			responseData?.let {
				// Elements that are not Int are dropped. Data that is not a list becomes an empty
				// list but is still reported as a success.
				val types = (it as? List<*>)?.filterIsInstance<Int>() ?: emptyList()
				if (types.isEmpty()) {
					LogUtils2.error(TAG, "GroupTypes list is empty")
				}
				LogUtils2.debug(TAG, "GroupTypes list: $types")
				handleGroupTypesResult(success = true, types, tag)
			}
		} catch (e: Exception) {
			LogUtils2.error(TAG, "handleGroupTypesResponse parse response error", e)
		}
	}

	private fun handleRelationshipResponse(response: Response?, tag: String) {
		if (!relationDeferredMap.containsKey(tag)) {
			LogUtils2.error(TAG, "handleRelationshipResponse not contain tag: $tag")
			return
		}

		if (!CSUtils2.isSucceed(response)) {
			LogUtils2.error(TAG, "handleRelationshipResponse not succeed")
			handleRelationResult(success = false, isRightRelation = false, tag)
			return
		}

		CSUtils2.getResponseData(response)?.let { responseData ->
			if (responseData is TcpDownGetRosterRelationship.Body) {
				// A body without a relationship entity counts as a failed lookup.
				responseData.relationship?.apply {
					val isRight = isFriendOrWorkmate(this)
					LogUtils2.debug(
						TAG,
						"Relationship relation: $relation friendship: $friendship"
					)
					handleRelationResult(success = true, isRight, tag)
				} ?: run {
					LogUtils2.error(TAG, "Relationship responseData is null")
					handleRelationResult(success = false, isRightRelation = false, tag)
				}
			} else {
				LogUtils2.error(
					TAG,
					"Relationship responseData is not TcpDownGetRosterRelationship.Body"
				)
				handleRelationResult(success = false, isRightRelation = false, tag)
			}
		}
	}

	// 同事或好友（含单向好友）视为有效关系
	private fun isFriendOrWorkmate(entity: TcpDownGetRosterRelationship.RelationshipEntity): Boolean {
		if (entity.relation != TcpDownGetRosterRelationship.RELATION_WORKMATE) {
			val friendship = entity.friendship
			if (friendship != TcpDownGetRosterRelationship.FRIENDSHIP_FRIEND
				&& friendship != TcpDownGetRosterRelationship.FRIENDSHIP_ATTACHED
			) {
				return false
			}
		}
		return true
	}

	private fun handleGroupTypesResult(success: Boolean, types: List<Int>, tag: String) {
		// Completing here lets the waiting coroutine resume at once; the waiter removes the entry
		// afterwards.
		val deferred = groupTypesDeferredMap[tag]
		// complete is a no-op on a deferred that is already completed, so a duplicate reply does
		// not overwrite the first result.
		deferred?.complete(GroupTypesResponse(success, types, tag))
	}

	private fun handleRelationResult(
		success: Boolean,
		isRightRelation: Boolean,
		tag: String
	) {
		val deferred = relationDeferredMap[tag]
		deferred?.complete(RelationResponse(success, isRightRelation, tag))
	}

	private fun sendGroupWhiteTypesRequest(groupId: String, channel: String): String? {
		val params = MapParamUtils.create(
			MapParam("gid", groupId)
		)
		return sendRequest("get-group-white-types", params, channel)
	}

	private fun sendRosterRelationshipRequest(
		userApp: String,
		userPin: String,
		channel: String
	): String? {
		val params = MapParamUtils.create(
			MapParam("userPin", userPin),
			MapParam("userApp", userApp)
		)
		return sendRequest("get-roster-relationship", params, channel)
	}

	private fun sendRequest(
		command: String,
		params: HashMap<Any, Any>,
		channel: String
	): String? {
		// Without a message id, nothing is registered or sent, and the caller receives null.
		val tag = MessageFactory.createMsgId() ?: return null

		LogUtils2.debug(TAG, "$command tag: $tag")
		// Only these two command strings register a deferred. Any other command would be sent
		// without an entry for its reply to complete.
		when (command) {
			"get-group-white-types" -> groupTypesDeferredMap[tag] = CompletableDeferred<GroupTypesResponse>()
			"get-roster-relationship" -> relationDeferredMap[tag] = CompletableDeferred<RelationResponse>()
		}
		val device = getChannel(channel)

		// If no channel could be opened, the send is skipped but the tag is still returned, so the
		// caller waits until the timeout.
		device?.send(command, params, tag)
		return tag
	}

	/**
	 * Carries whether the group-types lookup succeeded, the permission types the server returned
	 * (empty on failure), and the request tag.
	 */
	data class GroupTypesResponse(
		val success: Boolean,
		val types: List<Int>,
		val tag: String
	)

	/**
	 * Carries whether the relationship lookup succeeded and whether the user is a workmate or
	 * friend of the contact. isRightRelation is always false when success is false.
	 */
	data class RelationResponse(
		val success: Boolean,
		val isRightRelation: Boolean,
		val tag: String
	)
}
