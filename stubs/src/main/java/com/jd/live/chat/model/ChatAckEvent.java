/*
 * Stand-in for the live SDK's connection answer (the SDK is not in the tree).
 */
package com.jd.live.chat.model;

public class ChatAckEvent {
}
