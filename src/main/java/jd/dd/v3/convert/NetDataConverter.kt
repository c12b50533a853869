/*
 * Defines the converter contract: subclasses turn incoming pipe data into objects passed to
 * receiveConvertListener, and turn outgoing BaseMessage objects into data a socket can send.
 */
package jd.dd.v3.convert

import jd.dd.network.tcp.PacketReader
import jd.dd.network.tcp.PacketWriter
import jd.dd.network.tcp.protocol.BaseMessage

/**
 * 解析接收到的网络数据并回调给上层，
 * 同时把应用层的 BaseMessage 转为可发送的网络数据
 */
abstract class NetDataConverter {
    protected var TAG_READER = PacketReader.TAG
    protected var TAG_WRITER = PacketWriter.TAG
    /**
     * Nullable, so subclasses invoke it with a safe call, and decoded objects are dropped while no
     * listener is set.
     */
    var receiveConvertListener:IReceiveConvertListener? = null

    /**
     *解析从管道中获得的数据
     */
    @Throws(Exception::class)
    abstract fun convertByReceived(data: Any?)

    /**
     * 对应用层发送的数据转化为socket可识别的数据
     */
    @Throws(Exception::class)
    abstract fun convertToSend(message: BaseMessage?): Any?


    interface IReceiveConvertListener {
        /**
         * 将管道中获得的具体pkg 对象，回调给上层
         */
        fun onReceivedDataReady(packetJson: Any)
    }

}
