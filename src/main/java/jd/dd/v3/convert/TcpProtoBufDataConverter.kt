/*
 * Frames messages for a TCP stream and decodes that stream one byte at a time. Each frame is a
 * two-byte magic number, a four-byte big-endian length, and then a serialized Transmission
 * carrying common type, serialization type, compression flag and payload. On receive, readStep
 * drives a state machine from magic bytes to length to content, after which parsing hands a String
 * or Packet to receiveConvertListener and reset restarts the cycle. On send, config values choose
 * the JSON or protobuf payload and zlib compression before getSendByteBuffer builds the frame.
 * Receive state lives in instance fields, so one stream's bytes must reach one instance in order.
 */
package jd.dd.v3.convert

import android.text.TextUtils

import com.google.protobuf.ByteString

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

import jd.dd.network.tcp.message.MessageUtil
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.MessageFactory
import jd.dd.utils.ZLibUtils
import jd.dd.v3.proto.PacketProto
import jd.dd.v3.proto.TransmissionProto
import jd.dd.waiter.AppConfig
import jd.dd.waiter.util.LogUtils

class TcpProtoBufDataConverter : NetDataConverter() {
    private val dataSizeBytes : ByteBuffer = ByteBuffer.allocate(4) // 存放包长度的字节集
    /**
     * Allocated for each frame once its length is known, sized exactly to dataContentSize.
     */
    private var dataContentBytes : ByteBuffer? = null

    /**
     * 已读取的包长度索引计数
     */
    private var dataSizeCursor = 0

    /**
     * 已读取的包内容索引计数
     */
    private var dataContentCursor = 0

    /**
     * 包长度
     */
    private var dataContentSize = 0
    /**
     * Holds one READ_STEP constant, which chooses the handler that convertByReceived calls for the
     * next byte.
     */
    private var readStep = 0
    /**
     * Counts length headers read, rejected ones included, and is used only in log lines.
     */
    private var messageNum = 0

    companion object {
        /**
         * 数据开始读取，此时魔数未检测完毕
         */
        private const val READ_STEP_INIT : Int= 0

        /**
         * 魔数检测完毕
         */
        private const val READ_STEP_START : Int= 1
        private const val READ_STEP_GET_LEN : Int= 2
        private const val READ_STEP_GET_CONTENT : Int= 3

        /**
         * 包头魔数
         */
        private val MAGIC_NUM = byteArrayOf(0xB5.toByte(), 0xDB.toByte())

        /**
         * 内容不小于 2K 且配置开启时进行内容压缩
         */
        private const val COMPERE_SIZE = 2048;
    }

    private fun getSendByteBuffer(commonType : Int , serializationType : Int, compressType: Int,data : ByteString?): ByteBuffer? {
        if (data == null){
            return null
        }
        val pbStream = TransmissionProto.Transmission.newBuilder()
            .setCommonType(commonType)
            .setSerializationType(serializationType)
            .setCompressType(compressType)
            .setData(data)
            .build().toByteArray()
        // The length field counts only the Transmission bytes, so a 100-byte pbStream gives a
        // 106-byte frame.
        val packageLenByte = toBytes(pbStream.size)
        val totalLength = MAGIC_NUM.size + packageLenByte.size + pbStream.size

        LogUtils.d(TAG_WRITER, "【protobuf】convertToSend Write length : $totalLength " +
            ",commonType : $commonType ,serializationType : $serializationType ,compressType : $compressType")
        val byteBuffer = ByteBuffer.allocate(totalLength)
        byteBuffer.put(MAGIC_NUM)
        byteBuffer.put(packageLenByte)
        byteBuffer.put(pbStream)
        return byteBuffer
    }

    /**
     * 从配置中心中获取配置，
     * 其中配置中心 key 为 tcpProtobuf
     * 配置提供者为空时返回默认值
     */
    private fun getValueByConfig(key: String, defaultValue: Int): Int {
        val mJMConfigProvider = AppConfig.getInst().mJMConfigProvider ?: return defaultValue
        return mJMConfigProvider.getValueAsInt("tcpProtobuf", key, defaultValue)
    }

    override fun convertByReceived(data: Any?) {
        // Only Byte values are processed and anything else is ignored, so the stream has to be fed
        // byte by byte.
        if (data !is Byte) return
        when (readStep) {
            READ_STEP_INIT -> onReadInit(data)
            READ_STEP_START -> onReadStart(data)
            READ_STEP_GET_LEN -> readDataSize(data)
            READ_STEP_GET_CONTENT -> readDataContent(data)
        }
    }

    override fun convertToSend(message: BaseMessage?): Any? {
        if (message == null) {
            return null
        }
        var pdStream: ByteString? = null
        // This value becomes the frame's serializationType: 0 sends JSON text and 1 sends
        // protobuf, while any other value leaves pdStream null and nothing is sent.
        var payLoadType = getValueByConfig("openPBPacketType", 0)
        var compressType = 0
        when (payLoadType) {
            0 -> {
                val str: String? = MessageUtil.castToSocketStream(message)
                if (!TextUtils.isEmpty(str)) {
                    val dataBytes = str!!.toByteArray(StandardCharsets.UTF_8)
                    pdStream = ByteString.copyFrom(dataBytes)
                }
            }
            1 -> {
                pdStream = MessageUtil.castToSocketProtobuf(message)
            }
        }
        if (pdStream == null) {
            return null
        }
        // Compression needs a payload of at least 2048 bytes, measured before compressing, and
        // isOpenPBZip set to 1, so a 2047-byte payload always goes out raw.
        if (pdStream.size() >= COMPERE_SIZE && getValueByConfig("isOpenPBZip", 0) == 1) {
            compressType = 1
            val dataBytes = ZLibUtils.compress(pdStream.toByteArray())
            pdStream = ByteString.copyFrom(dataBytes)
        }
        // commonType 0 marks a data frame; heartbeats use 1, which the receive side drops.
        return this.getSendByteBuffer(0, payLoadType,compressType, pdStream)
    }

    private fun onReadInit(data: Byte) {
        // Bytes before the first magic byte are skipped, which lets the reader resync after a
        // rejected frame.
        if (MAGIC_NUM[0] == data) {
            readStep = READ_STEP_START // 第一个魔数字节匹配
        }
    }

    private fun onReadStart(data: Byte) {
        if (MAGIC_NUM[1] == data) {
            readStep = READ_STEP_GET_LEN // 开始读数据头
        } else {
            readStep = READ_STEP_INIT
        }
    }

    private fun parseDataTypeJson(data: ByteString): String {
        LogUtils.d(TAG_READER, "No.$messageNum parsing  data.size() : ${data.size()}")
        return  data.toStringUtf8()
    }

    private fun parseDataTypeProtobuf(data : ByteString): PacketProto.Packet {
        LogUtils.d(TAG_READER, "No.$messageNum parsing  data.size() : ${data.size()}")
        return PacketProto.Packet.parseFrom(data)
    }

    private fun parsing() {
        try {
            // 协议转化
            val byteArray = ByteArray(dataContentSize)
            // Setting the limit and then position 0 turns the filled buffer around for reading;
            // position equals dataContentSize here, so get fills byteArray exactly.
            dataContentBytes?.limit(dataContentBytes!!.position())
            dataContentBytes?.position(0)
            dataContentBytes?.mark()
            dataContentBytes?.get(byteArray)
            val transmission = TransmissionProto.Transmission.parseFrom(byteArray)
            val commonType = transmission.commonType
            LogUtils.d(TAG_READER, "No.$messageNum parsing  commonType : $commonType")
            val serializationType = transmission.serializationType
            LogUtils.d(TAG_READER, "No.$messageNum parsing  serializationType : $serializationType")
            val compressType = transmission.compressType
            LogUtils.d(TAG_READER, "No.$messageNum parsing  compressType : $compressType")
            var realData = transmission.data
            // 压缩与解压
            if (compressType == 1){
                val dataArray = ZLibUtils.decompress(realData.toByteArray())
                realData = ByteString.copyFrom(dataArray)
            }

            // Heartbeats end here without a callback, and the caller still resets the state.
            if (commonType == 1) { // 心跳包
                // ignore
                return
            }

            // 数据协议解析
            val receiveObj :Any? = when (serializationType) {
                0 -> {
                    parseDataTypeJson(realData)
                }
                1 -> {
                    parseDataTypeProtobuf(realData)
                }
                else -> { null }
            }

            // Unknown serialization types arrive here as null and are dropped; otherwise the
            // listener gets a String for type 0 or a PacketProto.Packet for type 1.
            if (receiveObj == null) {
                LogUtils.w(TAG_READER, "No.$messageNum parsing  packetJson is empty ")
                return
            }
             receiveConvertListener?.onReceivedDataReady(receiveObj)
        } catch (e: Exception)  {
            // Parse and decompress failures are only logged, and readDataContent still calls reset
            // afterward, so the next frame is read normally.
            LogUtils.e(TAG_READER, e.message)
        }
    }

    private fun readDataContent(data: Byte) {
        dataContentBytes!!.put(data)
        dataContentCursor++

        if (dataContentCursor == dataContentSize) {
            // 完成解析
            parsing()
            reset()
        }
    }

    private fun readDataSize(data: Byte) {
        // The length counts as complete only when a fifth byte arrives, so that byte is the first
        // content byte and the content cursor starts at 1.
        if (dataSizeCursor == 4) { // 读完4位（读取 2 - 5 位）
            // flip limits reading to the four bytes written, and getInt reads them big-endian,
            // matching the order toBytes writes.
            dataSizeBytes.flip() // 反转，用于读
            dataContentSize = dataSizeBytes.int // 得到包长度
            // 包数统计
            messageNum++
            LogUtils.d(TAG_READER, "No.$messageNum READ START >>>>>")
            LogUtils.d(TAG_READER, "No.$messageNum dataContentSize : $dataContentSize")
            // Accepts 1 to 3,145,728 bytes; outside that range the frame is abandoned and scanning
            // restarts at the magic number.
            if (dataContentSize < 1 || dataContentSize > 1024 * 3 * 1024) {
                LogUtils.e(TAG_READER, "No.$messageNum  data size error . dataContentSize : $dataContentSize")
                reset()
            } else { // 准备读包内容
                dataContentBytes = ByteBuffer.allocate(dataContentSize)
                dataContentCursor = 0
                dataContentBytes?.position(dataContentCursor)
                dataContentBytes!!.put(data)
                dataContentCursor++
                readStep = READ_STEP_GET_CONTENT
            }
        } else {
            dataSizeBytes.put(data)
            dataSizeCursor++
        }
    }

    private fun reset() {
        dataSizeBytes.clear()
        dataSizeCursor = 0

        dataContentBytes?.clear()
        dataContentCursor = 0
        dataContentSize = 0

        readStep = READ_STEP_INIT
        LogUtils.d(TAG_READER, "No.$messageNum READ END <<<<<")
    }

    /**
     * 生成一个 hb 心跳包
     */
    fun obtainHB() : ByteBuffer? {
        val data = PacketProto.Packet.newBuilder()
            .setId(MessageFactory.createMsgId())
            .setType("hb")
            .build().toByteString()
        // A heartbeat frame uses commonType 1, protobuf serialization and no compression.
        return  getSendByteBuffer(1, 1, 0, data)
    }

    /**
     * 将 int 类型转化为 byte 数组
     */
    private fun toBytes(i: Int): ByteArray {
        val result = ByteArray(4)
        // Most significant byte first, so 300 becomes 00 00 01 2C.
        result[3] = i.toByte()
        result[2] = (i shr 8 and 255).toByte()
        result[1] = (i shr 16 and 255).toByte()
        result[0] = (i shr 24 and 255).toByte()
        return result
    }

}
