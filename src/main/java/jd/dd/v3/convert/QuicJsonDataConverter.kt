package jd.dd.v3.convert

import jd.dd.network.tcp.protocol.BaseMessage

/**
 * QUIC 消息转换器（JSON 格式），空实现
 */
class QuicJsonDataConverter : NetDataConverter() {

    /**
     * 不做处理
     */
    override fun convertByReceived(data: Any?) {
        // no-op
    }

    /**
     * 不做处理
     *
     * @param message 应用层消息对象
     * @return 直接返回空
     */
    override fun convertToSend(message: BaseMessage?): Any? {
        // A null return means nothing is produced for sending, so callers must accept null.
        return null // no-op
    }
}
