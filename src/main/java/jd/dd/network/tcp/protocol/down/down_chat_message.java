/*
 * Holds an incoming chat message whose JSON body Gson maps onto a TbChatMessages row, and fills
 * that row from the envelope fields of a message. fillTbChatMessage reads the message passed to
 * it, not this instance. It copies ids, time, pins, language and read flag into that message's
 * body and returns the same body object, changed in place.
 */
package jd.dd.network.tcp.protocol.down;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.CommonUtil;

public class down_chat_message extends BaseMessage implements Comparable<BaseMessage>{

    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    @Override
    public int compareTo(@NonNull BaseMessage another) {
        return 1;
    }

    /**
     * msg must be a down_chat_message whose body and from are non-null; the result is msg.body
     * itself, not a new row.
     */
    public TbChatMessages fillTbChatMessage(String loginPin, BaseMessage msg) {
        TbChatMessages message = ((down_chat_message) msg).body;
        // An empty envelope id gets a freshly created id, so the row never keeps an empty msgid.
        if (TextUtils.isEmpty(msg.id)) {
            message.msgid = MessageFactory.createMsgId();
        } else {
            message.msgid = msg.id;
        }
        message.datetime = msg.datetime;
        message.mid = msg.mid;
        message.from2 = msg.from.pin;
        if(msg.to != null) {
            message.to2 = msg.to.pin;
            // The peer is the side that is not loginPin, compared ignoring case: with loginPin "a"
            // and a message from "b" to "A", app and app_pin come from "b". to.pin must be
            // non-null here.
            if(message.to2.equalsIgnoreCase(loginPin)){
                message.app = msg.from.app;
                message.app_pin = CommonUtil.formatAppPin(msg.from.pin,message.app);
            } else {
                message.app = msg.to.app;
                message.app_pin = CommonUtil.formatAppPin(msg.to.pin,message.app);
            }
        }
        message.lang = msg.lang;
        message.direction = 2;
        message.state = 1;
        // Called only after the pins, app and app_pin are set, so the message it receives already
        // holds them.
        message.msg_type = CommonUtil.getMsgType(loginPin,message);
        message.timestamp = msg.timestamp;
        message.from = msg.from;
        message.to = msg.to;
        message.readFlag = msg.readFlag;
        // venderId and askType from chatinfo overwrite the row only when non-empty, so an existing
        // value is never replaced by an empty one.
        TbChatInfo chatinfo = message.chatinfo;
        if (chatinfo != null){
            String venderId = chatinfo.venderId;
            if (!TextUtils.isEmpty(venderId)){
                message.venderId = venderId;
            }

            if (!TextUtils.isEmpty(message.chatinfo.askType)){
                message.askType = message.chatinfo.askType;
            }
        }
        return message;
    }
}
