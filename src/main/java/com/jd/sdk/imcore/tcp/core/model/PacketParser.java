/*
 * Converts between wire JSON and BaseMessage objects. Parsing first reads the JSON as a generic
 * BaseMessage to get its type. If that type is registered in MessageTypeCore, the JSON is parsed
 * again into the registered class. Serializing needs a BaseMessage with an id.
 */
package com.jd.sdk.imcore.tcp.core.model;

import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageTypeCore;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownServerMsg;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;

/**
 * 数据解析加工
 *
 */
public class PacketParser {

    public Packet castToLocalObject(String jsonStream) {
        BaseMessage packet = null;
        try {
            // Null or empty input gives null.
            if (!TextUtils.isEmpty(jsonStream)) {
                final GsonUtils gsonUtils = GsonUtils.getInstance();
                packet = gsonUtils.fromString(jsonStream, BaseMessage.class);

                // An unregistered type is returned as the generic BaseMessage, without
                // originPacket and without the id check below.
                Class tcpDownClass = MessageTypeCore.tcpDownProtocolTypeClasses.get(packet.type);
                if (null != tcpDownClass) {
                    // The registered class needs a no-argument constructor; a newInstance failure
                    // lands in the catch and gives null.
                    packet = ((BaseMessage) tcpDownClass.newInstance()).parse(jsonStream, packet, tcpDownClass);
                    packet.originPacket = jsonStream;

                    // Example: a failure or server message with no id is kept, but any other
                    // registered type with no id becomes null.
                    if (TextUtils.isEmpty(packet.id)) {
                        LogUtils2.debug(CoreModelBase.TAG, "Received message  msgId is null");
                        // 只有 失败消息和服务端消息可以没有msgId
                        if (!(packet instanceof TcpDownFailure)
                                && !(packet instanceof TcpDownServerMsg)) {
                            packet = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils2.error(CoreModelBase.TAG, "castToLocalObject.jsonString=" + jsonStream + "  #  Exception:", e);
            // Every exception ends as null, so callers need only a null check.
            packet = null;
        }
        return packet;
    }

    public String castToSocketStream(Object localObject) {
        if (null != localObject) {
            String socketStream = null;
            try {
                BaseMessage sentPacket = (BaseMessage) localObject;
                // An empty id gives null, and so does a non-BaseMessage argument, whose cast
                // failure is caught below.
                if (!TextUtils.isEmpty(sentPacket.id)) {
                    socketStream = sentPacket.toJson();
                } else {
                    LogUtils2.debug(CoreModelBase.TAG, "Message sent msgId is null");
                }
            } catch (Exception e) {
                LogUtils2.error(CoreModelBase.TAG, "Message sent castToSocketStream error ");
            }
            return socketStream;
        } else {
            LogUtils2.debug(CoreModelBase.TAG, "Message sent msg is null");
            return null;
        }
    }
}
