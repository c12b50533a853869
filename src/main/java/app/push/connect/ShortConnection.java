/*
 * Sends one framed request over a new socket and reads one framed reply, reporting the outcome to
 * a ResultCallback. connect() opens a TLS or plain socket as the config decides, with a 30 s
 * connect timeout. It then writes the request through sendRequest, and readResponse reads the
 * reply. readResponse checks that the reply command is the request command plus one, and
 * handleResponse dispatches on the JSON status field. Callbacks run on the thread that calls
 * connect(); startAsync hands the work to the shared single-thread executor through
 * SendTaskRunnable.
 */
package app.push.connect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jd.push.JDPushManager;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.SingleThreadPool;
import com.jd.push.common.util.SocketHelper;
import com.weltetia.jdpush_new.entity.MessagePage;
import com.weltetia.jdpush_new.ssl.SSLSocketHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import org.json.JSONObject;

public class ShortConnection {
    public static final String TAG = "h";
    public MessagePage page;
    public ResultCallback listener;
    public Context context;

    public ShortConnection(Context context, MessagePage page, ResultCallback listener) {
        this.context = context;
        this.page = page;
        this.listener = listener;
    }

    public void startAsync() {
        SingleThreadPool.getInstance().getExecutor().execute(new SendTaskRunnable(this));
    }

    public void connect() {
        // With connecting disabled this returns without calling the listener, so the caller sees
        // neither success nor failure.
        if (!JDPushManager.getConfig().enableConnect) {
            PushLog.e("enableConnect=false");
            return;
        }
        Socket socket = null;
        try {
            InetSocketAddress address = SocketHelper.getInstance().getShortAddress(context);
            if (JDPushManager.getConfig().isSslEnabled()) {
                // 创建SSL套接字
                try {
                    SSLSocket s = SSLSocketHelper.createSocket();
                    socket = s;
                    SSLSocketHelper.connect(s, address, 30 * 1000, address.getHostName());
                } catch (Exception e) {
                    // IO failures are rethrown to the outer catch so they are logged there; other
                    // errors are reported here and the request is not sent.
                    if (e instanceof IOException) {
                        throw e;
                    }
                    e.printStackTrace();
                    // The finally block below still closes the socket after this early return.
                    if (listener != null) listener.onException(e);
                    return;
                }
            } else {
               socket = new Socket();
               socket.connect(address, 30 * 1000);
            }

            sendRequest(page, socket);
            readResponse(socket);
        } catch (Throwable e) {
            // Catches Throwable, so unchecked errors while connecting or sending also reach
            // onException. readResponse handles its own errors and never rethrows into this block.
            LogUtils.getInstance().e(TAG, "短连接发送请求失败" + e + " command：%s,data：%s", page.getCommand(), page.getMsgBody());
            if (listener != null) listener.onException(e);
        } finally {
            try {
                // readResponse has usually closed the socket already; a second close on a
                // java.net.Socket has no effect.
                if (null != socket) socket.close();
            } catch (IOException e) {
            }
        }
    }

    public void sendRequest(MessagePage page, Socket sock) throws IOException {
        DataOutputStream output = new DataOutputStream(sock.getOutputStream());
        String msgBody = page.getMsgBody();
        // The frame is a 2-byte length counting the whole frame (body bytes plus 4 header bytes),
        // then a 2-byte command, then the body. A body of "{}" gives a length of 6. writeShort
        // keeps only the low 16 bits, so the length is exact only for bodies up to 65531 bytes.
        int len = TextUtils.isEmpty(msgBody) ? 0 : msgBody.getBytes().length;
        output.writeShort(len + 4);
        output.writeShort(page.getCommand());
        if (!TextUtils.isEmpty(msgBody)) {
            output.write(msgBody.getBytes());
        }
        output.flush();
        LogUtils.getInstance().e(TAG, "短连接发送请求 command：%s,data：%s", page.getCommand(), msgBody);

    }

    // 首先读回包头
    public void readResponse(Socket sock) {
        try {
            if (sock != null) {
                DataInputStream input = new DataInputStream(sock.getInputStream());
                // The 4 header bytes are subtracted to get the body size. A length below 4 makes
                // the array size negative, which throws and lands in the Throwable branch.
                int len = input.readUnsignedShort() - 4;
                short command = input.readShort();
                byte[] buf = new byte[len];
                // Blocks until the whole body has arrived, or throws EOFException if the stream
                // ends first.
                input.readFully(buf);
                String data = new String(buf, "UTF-8");
                MessagePage responsePage = new MessagePage(command, data);
                LogUtils.getInstance().e(TAG, "短连接收到返回 command：%s,data：%s", responsePage.getCommand(), responsePage.getMsgBody());
                // A matching reply carries the request command plus one, for example 1010 for a
                // 1009 request.
                if ((responsePage.getCommand() - this.page.getCommand()) == 1) {
                    handleResponse(data);
                } else {
                    String msg = "发送的command=" + this.page.getCommand() + ",收到的command=" + responsePage.getCommand();
                    LogUtils.getInstance().e(TAG, msg);
                    if (listener != null) listener.onException(new Exception(msg));
                }
            }
        } catch (IOException e) {
            LogUtils.getInstance().e(TAG, e.toString());
            if (listener != null) listener.onException(e);
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, Log.getStackTraceString(e));
            if (listener != null) listener.onException(e);
        } finally {
            try {
                if (null != sock) sock.close();
            } catch (IOException e) {
                LogUtils.getInstance().e(TAG, e.toString());
            }
        }
    }

    public final void handleResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int status = jsonObject.optInt("status");
            // optInt yields 0 when status is missing or not numeric, so such a reply counts as
            // success.
            if (status == 0) {
                if (listener != null) listener.onSuccess(jsonObject);
            } else {
                if (listener != null) listener.onFailure(status, jsonObject);
            }
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, Log.getStackTraceString(e));
            // Exceptions thrown by the listener's own onSuccess or onFailure are also caught here
            // and passed to onException.
            if (listener != null) listener.onException(e);
        }
    }
}
