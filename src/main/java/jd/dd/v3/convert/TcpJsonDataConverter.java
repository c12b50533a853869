/*
 * Frames messages on a TCP stream as UTF-8 JSON text ended by a newline. Received bytes arrive one
 * at a time through convertByReceived and pile up in a shared, growable buffer. On a newline,
 * makePacket turns the stored bytes into a string, drops a leading '#', clears the buffer and
 * passes the text to the receive listener. convertToSend does the reverse: it serializes a
 * BaseMessage, encodes it as UTF-8 and appends the newline.
 */
package jd.dd.v3.convert;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import jd.dd.network.tcp.PacketReader;
import jd.dd.network.tcp.PacketWriter;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

import org.jetbrains.annotations.Nullable;

public class TcpJsonDataConverter extends NetDataConverter {

    /**
     * Starts at 512 KB (524288 bytes) and persists across messages until each newline clears it.
     */
    private ByteBuffer mBuffer = ByteBuffer.allocate(524288);

    private String makePacket() {
        try {
            // Capacity minus remaining equals the current position, which is the count of bytes
            // stored so far.
            byte[] result = new byte[mBuffer.capacity() - mBuffer.remaining()];
            ((Buffer) mBuffer).limit(mBuffer.position());
            ((Buffer) mBuffer).position(0);
            ((Buffer) mBuffer).mark();
            // With limit set to the old position and position reset to 0, get copies exactly the
            // stored bytes; clear then readies the buffer for the next message.
            mBuffer.get(result);
            ((Buffer) mBuffer).clear();
            String json = new String(result, "utf-8");
            if (json.startsWith("#")) {
                json = json.substring(1);
            }
            return json;
        } catch (Exception e) {
            // On any failure the method returns null.
            LogUtils.e(PacketReader.TAG, "An exception occurs: " + e.getMessage());
        }

        return null;
    }

    private void writeBuffer(byte bvalue) throws PacketReader.OutMemoryException {
        try {
            if (mBuffer.hasRemaining()) {
                mBuffer.put(bvalue);
            } else {
                // buffer full: grow it by another 512 KB and copy the old content over
                ByteBuffer newBuffer = ByteBuffer.allocate(mBuffer.capacity() + 524288);
                ((Buffer) mBuffer).position(0);
                ((Buffer) mBuffer).mark();
                // The buffer is full here, so the whole backing array is message content. For
                // example, the first growth copies 524288 bytes into a 1048576-byte buffer and
                // puts the new byte at index 524288.
                byte[] buffer = mBuffer.array();
                for (byte b : buffer) {
                    newBuffer.put(b);
                }
                newBuffer.put(bvalue);
                mBuffer = newBuffer;
            }
        } catch (Exception e) {
            LogUtils.e(PacketReader.TAG, "An exception occurs: " + e.getMessage());
            // Any failure, including an allocation failure, is rethrown as OutMemoryException.
            throw new PacketReader.OutMemoryException(e.getMessage());
        }
    }

    @Override
    public void convertByReceived(Object data) throws Exception {
        //一条消息是一个JSON字符串
        if (data instanceof Byte) {
            byte bvalue = (Byte) data;
            // The newline delimiter is not stored; it only triggers assembly of the message.
            if ('\n' == bvalue) {
                String json = makePacket();
                NetDataConverter.IReceiveConvertListener receiveConvertListener = getReceiveConvertListener();
                if (receiveConvertListener != null) {
                    LogUtils.printAll(PacketReader.TAG, "onReceivedDataReady.length() : " + json.length());
                    receiveConvertListener.onReceivedDataReady(json);
                }
            } else {
                writeBuffer(bvalue);
            }
        }
    }

    @Nullable
    @Override
    public Object convertToSend(@Nullable BaseMessage sendData) throws UnsupportedEncodingException {
        if (sendData == null) {
            return null;
        }
        String socketStream = MessageUtil.castToSocketStream(sendData);
        // Nothing is sent when serialization yields null or an empty string.
        if (TextUtils.isEmpty(socketStream)) {
            return null;
        }
        byte[] json = socketStream.getBytes("utf-8");
        // One extra byte for the delimiter: a 10-byte JSON needs 11.
        int jsonLength = json.length + 1;
        ByteBuffer buf = ByteBuffer.allocate(jsonLength);
        buf.put(json);
        //加上结束分隔符
        buf.put((byte) '\n');
        LogUtils.d(PacketWriter.TAG, "【json】convertToSend Write length : " + jsonLength);
        return buf;
    }
}
