/*
 * Reads length-prefixed frames from a socket in a blocking loop and passes each decoded
 * MessagePage to the listener. The loop stops when close clears the running flag and closes the
 * stream, which makes the pending read throw.
 */
package push.connection;

import com.jd.push.common.util.PushLog;
import com.weltetia.jdpush_new.entity.MessagePage;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

public class MessageReader implements Closeable {

    /**
     * I/O 处理线程是否在运行
     */
    public boolean running = true;

    public callback.Listener<MessagePage> listener;

    public DataInputStream input;

    public MessageReader(Socket socket, callback.Listener<MessagePage> listener) throws IOException {

        this.listener = listener;
        this.input = new DataInputStream(socket.getInputStream());

    }

    /**
     * 循环读取消息：2字节长度（含4字节头部）、2字节命令、UTF-8消息体
     */
    public void readLoop() {

        try {

            while (running) {

                // The length is read unsigned, so frames up to 65535 bytes are accepted.
                int len = input.readUnsignedShort();

                short cmd = input.readShort();

                // The length counts the 4 header bytes already read, so a frame of length 10 has a
                // 6-byte body. A length under 4 gives a negative size, which throws and ends the
                // loop.
                byte[] b = new byte[len - 4];

                input.readFully(b);

                String str = new String(b, "UTF-8");

                MessagePage messagePage = new MessagePage(cmd, str);

                listener.onReceive(messagePage);


            }
        } catch (Exception ioe) {

            // After close, running is false, so the expected stream-closed error is not logged.
            // Any error ends the loop either way.
            if (running) {

                // 解析服务器消息异常
                PushLog.e("long conn read error " + ioe.toString());

            }

        }
    }

    @Override
    public void close() throws IOException {

        running = false;

        // close input stream.
        input.close();

    }
}
