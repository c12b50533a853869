/*
 * Holds one chosen send strategy and one listener, and forwards each sendChatMessage call to that
 * strategy with that listener.
 */
package com.jd.sdk.imlogic.repository.factory;

public class SendChatMessageContext {
	private SendMessageStrategy mSendMessageStrategy;
	private SendChatMessageListener mSendChatMessageListener;
	
	public void setSendMessageStrategy(SendMessageStrategy sendMessageStrategy){
		mSendMessageStrategy = sendMessageStrategy;
	}
	
	public void setSendChatMessageListener(SendChatMessageListener sendChatMessageListener){
		mSendChatMessageListener = sendChatMessageListener;
	}
	
	/**
	 * With no strategy set, the call does nothing. A null listener is passed through, and every
	 * strategy here checks it before use.
	 */
	public void sendChatMessage(ChatMessageParams params){
		if(mSendMessageStrategy != null){
			mSendMessageStrategy.sendChatMessage(params, mSendChatMessageListener);
		}
	}
}
