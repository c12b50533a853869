/*
 * Frames one request or reply on a short TCP connection to the push service and routes the reply
 * to the matching JDPushMsgParse handler. Each frame is a 2-byte length that counts itself, then a
 * 2-byte command, then a body, so the length is the body size plus 4. sendMsgToJdPush builds and
 * writes such a frame. readMsgFromServer reads one frame back, decodes the body as UTF-8,
 * dispatches it by command and closes the socket, so each connection carries a single exchange.
 */
package com.weltetia.jdpush_new.connect;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.constant.Command;
import com.jd.push.common.util.DateUtils;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.NumberUtil;
import com.weltetia.jdpush_new.datahandle.JDPushMsgParse;
import com.weltetia.jdpush_new.entity.MessagePage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

public class TcpDistributeManagement {

    private static final String TAG = TcpDistributeManagement.class.getSimpleName();// TCP短连接分发管理类

    /**
     * 获得服务返回的命令类型
     *
     * @param inputStream
     * @return
     */
    private static short readCommandType(InputStream inputStream) {
        // Reads the second 2-byte field of a frame, so it must run after the length header is
        // consumed and before readData; an IOException is only printed and the zero-filled buffer
        // is still converted.
        byte[] data2 = new byte[2];
        try {
            inputStream.read(data2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        short type = NumberUtil.getShortArray(data2);
        return type;
    }

    /**
     * 获得服务返回数据
     *
     * @param inputStream
     * @param head:2个字节，大端模式
     * @return
     */
    private static byte[] readData(InputStream inputStream, byte[] head) {
        try {
            // The header value also counts the length and command fields, so 4 is taken off to get
            // the body size: a header of 14 means a 10-byte body, while a header of 4 gives 0, no
            // read and a null result.
            int dataLen = NumberUtil.getShortArray(head);
            int readCount = 0;
            dataLen = (short) (dataLen - 4);
            byte[] data = null;
            if (dataLen > 0) {
                data = new byte[dataLen];
                while (readCount < dataLen) {
                    // A read may return fewer bytes than asked, so it loops, moving the offset
                    // forward until the whole body is filled.
                    readCount = readCount + inputStream.read(data, readCount, dataLen - readCount);
                }
            }
            return data;
        } catch (UnsupportedEncodingException e) {
            // Failures are logged and fall through to return null, which readMsgFromServer treats
            // the same as an empty body.
            LogUtils.getInstance().e(TAG, e.toString());
        } catch (Exception e) {
            LogUtils.getInstance().e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 接收JDPush的应答
     *
     * @param ctx
     * @param socket
     * @param callBack  注册成功的回调
     */
    public static void readMsgFromServer(Context ctx, Socket socket, int action, String encryptDT, CallBack callBack) {
        // Handles one frame per call; action and encryptDT are only handed on to the parse
        // handler, and callBack reaches only the registration reply.
        LogUtils log = LogUtils.getInstance();
        JDPushMsgParse msgParse = JDPushMsgParse.getInstance();
        try {
            if (socket != null) {
                InputStream in = socket.getInputStream();
                byte[] data2 = new byte[2];
                // A -1 here means the server closed the stream before sending anything, so nothing
                // is dispatched and the socket is closed.
                if (in.read(data2, 0, data2.length) != -1) {
                    MessagePage page = new MessagePage();
                    // Order matters: the length header is already in data2, the command comes
                    // next, and readData then consumes exactly the body length derived from data2.
                    page.setCommand(readCommandType(in));//获得Command 2Byte
                    byte[] data = readData(in, data2);
                    page.setMsgBody(data == null ? "" : new String(data, "UTF-8"));
                    log.e(TAG, "短连接收到返回 command：%s，data：%s ，time：", page.getCommand(), page.getMsgBody(), DateUtils.currentTime());
                    
                    // Commands rejected by Command.isValidRecCommand are only logged; valid ones
                    // are first written to a log file, with file errors swallowed so they can't
                    // block dispatch.
                    if (Command.isValidRecCommand(page.getCommand())) {
                        try {
                            LogUtils.getInstance().writeToFile(ctx,
                                    "short_get_command" + "_" + page.getCommand() + "_" + System.currentTimeMillis(),
                                    page.toString());
                        } catch (Exception e) {
                        }
                        // Each reply code is one above its request code in JDPushMsgPackage, e.g.
                        // register request 1001 is answered by 1002.
                        switch (page.getCommand()) {
                            case 1002:// 收到注册返回
                                msgParse.doAfterRegistDT(ctx, action, page.getMsgBody(), encryptDT, callBack);
                                break;
                            case 1004:// 收到绑定别名返回
                                msgParse.doAfterBindClient(ctx, action, page.getMsgBody(), encryptDT);
                                break;
                            case 1006:// 收到解除绑定别名返回
                                msgParse.doAfterUnBindClientId(ctx, action, page.getMsgBody(), encryptDT);
                                break;
                            case 1008:// 收到消息内容返回
                                msgParse.doAfterOpenMessage(ctx, action, page.getMsgBody(), encryptDT);
                                break;
                            case 1010:// 收到及解除绑定DT返回
                                msgParse.doAfterUnBindDT(page.getMsgBody());
                                break;
                            default:
                                break;
                        }
                    } else {
                        log.e(TAG, "command 无效,不合法的命令");
                    }
                } else {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        log.e(TAG, e.toString());
                    }
                }
            }
        } catch (IOException e) {
            log.e(TAG, e.toString());
        } catch (Throwable e) {
            log.e(TAG, e.toString());
        } finally {
            // The socket is closed on every path, including after a successful dispatch, so the
            // next exchange needs a new socket.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    log.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * 发送消息体到JDPush服务
     *
     * @param ctx
     * @param page
     * @param socket
     * @throws IOException
     */
    public static void sendMsgToJdPush(Context ctx, MessagePage page, Socket socket) throws IOException {
        // Writes one frame and returns without waiting; the reply is read separately by
        // readMsgFromServer on the same socket.
        String msgBody = "";
        try {
            LogUtils.getInstance().writeToFile(ctx,
                    "short_send_command" + "_" + page.getCommand() + "_" + System.currentTimeMillis(), page.toString());
        } catch (Exception e) {
        }
        OutputStream outputStream = null;
        try {
            // If the output stream can't be obtained the request is logged and dropped without
            // throwing, while an IOException from write or flush reaches the caller.
            outputStream = socket.getOutputStream();
        } catch (IOException e) {
            LogUtils.getInstance().e(TAG, "获取输出流失败,短连接放弃发送请求 command：%s,data：%s，time：%s", page.getCommand(), page.getMsgBody(), DateUtils.currentTime());
            LogUtils.getInstance().e(TAG, "", e);
            return;
        }
        msgBody = page.getMsgBody();
        String sendData = "";
        // A null or an empty body both leave sendData empty, which selects the 4-byte frame of
        // header and command below.
        if (!TextUtils.isEmpty(msgBody)) {
            sendData = msgBody;
        }
        byte[] head = null;
        byte[] data = null;
        byte[] send = null;
        if (!TextUtils.isEmpty(sendData)) {
            // getBytes uses the platform default charset, so the header counts encoded bytes, not
            // characters.
            data = sendData.getBytes();
            // For a 10-byte body the header is 14 and the frame is 14 bytes: length at offset 0,
            // command at 2, body from 4.
            head = NumberUtil.get2ByteArray((short) (data.length + 4));// 头部加上完整包的长度（命令和数据内容）
            byte[] command = NumberUtil.get2ByteArray(page.getCommand());
            send = new byte[data.length + 4];
            System.arraycopy(head, 0, send, 0, head.length);

            System.arraycopy(command, 0, send, 2, command.length);
            System.arraycopy(data, 0, send, 4, data.length);
        } else {
            head = NumberUtil.get2ByteArray((short) 4);// 头部加上完整包的长度(命令)
            byte[] command = NumberUtil.get2ByteArray(page.getCommand());
            send = new byte[4];
            System.arraycopy(head, 0, send, 0, head.length);
            System.arraycopy(command, 0, send, 2, command.length);
        }
        if (outputStream != null) {
            outputStream.write(send);
            outputStream.flush();
        }
        LogUtils.getInstance().e(TAG, "短连接发送请求 command：%s,data：%s，time：%s", page.getCommand(), sendData, DateUtils.currentTime());
    }
}
