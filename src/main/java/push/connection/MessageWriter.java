/*
 * Writes frames in the format that MessageReader parses: a 2-byte total length, a 2-byte command,
 * then the body bytes, with a flush after each message.
 */
package push.connection;

import android.text.TextUtils;

import com.weltetia.jdpush_new.entity.MessagePage;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * @Description: 消息Writer<br>
 */

public class MessageWriter implements Closeable {

    public DataOutputStream output;

    public MessageWriter(Socket socket) throws IOException {

        output = new DataOutputStream(socket.getOutputStream());

    }

    /**
     * 发送消息
     *
     * @param messagePage 消息内容
     * @return 总是返回 true
     */
    public boolean send(MessagePage messagePage) throws IOException {

        String msgBody = messagePage.getMsgBody();

        // The length is the body's byte count plus the 4 header bytes. A body of "abc" gives 3 + 4
        // = 7, and an empty or null body sends only the header, with length 4.
        int len = TextUtils.isEmpty(msgBody) ? 0 : msgBody.getBytes().length;

        // 长度包含4字节头部
        len += 4;

        output.writeShort(len);
        output.writeShort(messagePage.getCommand());

        if (!TextUtils.isEmpty(msgBody)) {
            output.write(msgBody.getBytes());
        }

        output.flush();

        return true;

    }

    @Override
    public void close() throws IOException {

        output.close();

    }

}
