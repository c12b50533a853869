package com.jd.silk.api

/** A page's subscription to a message: its id from the page bridge and the host's callback. */
class SubscribeInfo(val id: Long, var callback: ITNPageContainer.IMessageCallback?)
