/*
 * One send path per message kind, selected through SendChatMessageContext.
 */
package com.jd.sdk.imlogic.repository.factory;

public interface SendMessageStrategy {
	void sendChatMessage(ChatMessageParams params, SendChatMessageListener callback);
}
