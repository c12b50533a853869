/*
 * Maps an incoming session log reply whose JSON body is a plain array, which Gson reads straight
 * into a list of ChatSessionData.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.ChatSessionData;

public class down_chat_session_log extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<ChatSessionData> bodys;
}
