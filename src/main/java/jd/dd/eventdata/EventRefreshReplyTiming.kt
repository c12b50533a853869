/*
 * Event carrying pin, key, venderId and optional serializable data for reply timing.
 */
package jd.dd.eventdata

import java.io.Serializable

data class EventRefreshReplyTiming (val pin:String,val key:String,val venderId:String,val data: Serializable?)
