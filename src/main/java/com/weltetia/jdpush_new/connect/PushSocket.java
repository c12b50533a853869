/*
 * Keeps one long-lived plain or TLS socket to the push server and turns its byte stream into
 * MessagePage objects. connect runs handleSocket on a single-thread executor; that loop creates
 * the socket, marks it connected, then blocks in readJMPMsg reading frames made of a 2-byte
 * length, a 2-byte command and a body, and passes accepted commands to JDPushEventHandler. When
 * reading ends, the loop pauses 3 seconds and reconnects, and delayReConnect backs off after
 * failed attempts. Outgoing pages go through a second single-thread executor to PushSocketOutput
 * in submission order. The socket, isRun, isWait and connectCount are shared by the loop thread
 * and callers.
 */
package com.weltetia.jdpush_new.connect;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.common.constant.Command;
import com.jd.push.common.constant.Constants;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.DateUtils;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.NumberUtil;
import com.jd.push.common.util.SocketHelper;
import com.weltetia.jdpush_new.datahandle.HeartbeatManager;
import com.weltetia.jdpush_new.datahandle.JDPushEventHandler;
import com.weltetia.jdpush_new.entity.MessagePage;
import com.weltetia.jdpush_new.ssl.SSLSocketAssistant;
import com.weltetia.jdpush_new.ssl.SSLSocketException;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocket;

/**
 *
 * 推送长连接的通道，负责建立连接、收发消息、断线重连
 *
 */
public class PushSocket {
	private static final String TAG = "PushSocket";

	/**
	 * True only while delayReConnect waits on flag; connect and closeConnection check it to wake
	 * that wait instead of starting another loop.
	 */
	private boolean isWait = false;
	private boolean isRun;
	/**
	 * Index into the backoff steps of delayReConnect; connectSuccess resets it to 0.
	 */
	private static int connectCount = 0;
	private static Socket socketClient;// 客户端Socket

	private static PushSocket instance; // 单例
	private ConnectThread mConnectThread;
	/**
	 * Runs the connection loop; because it has one thread, a second ConnectThread queues until the
	 * first loop returns.
	 */
	private ExecutorService mReadMsgPool = Executors.newSingleThreadExecutor();
	/**
	 * Kept apart from the read pool so sending never waits behind the blocking read loop, and
	 * pages leave in the order sendMsg was called.
	 */
	private ExecutorService mSendMsgPool = Executors.newSingleThreadExecutor();
	
	private LogUtils mLog = LogUtils.getInstance();

	/**
	 * Monitor for the backoff wait and its early wake-up.
	 */
	private final String flag = "flag";

	/**
	 * socket 连接状态
	 */
	private boolean isConnected = false;

	public static PushSocket getInstance() {
		if (instance == null) {
			synchronized (PushSocket.class) {
				if (instance == null) {
					instance = new PushSocket();
				}
			}
		}
		return instance;
	}

	public PushSocket() {
	}

	public interface ConnectListener {
		void onConnectSuccess();
	}

	private void connectSuccess(Context context) {
		mLog.d(TAG,"Socket链接成功!");
		connectCount = 0;
		isConnected = true;

		// Runs before readJMPMsg, so the handler hears of the connection before any frame is
		// delivered.
		Constants.JD_PUSH_HEART_TIME = 0;
		JDPushEventHandler.getInstance().sendJDMessage(2, context);
	}

	private void createSocket(Context context) throws IOException {
		mLog.d(TAG,"创建Socket链接 》》》》》》");
		// The previous socket is closed first so at most one connection is held.
		if (socketClient != null) {
			mLog.d(TAG,"创建Socket链接，》》》》》》关闭现有链接");
			socketClient.close();
			socketClient = null;
		}

		if (!CommonUtil.getUseSSL(context)) {
			LogUtils.getInstance().d(TAG,"不使用SSL");
			socketClient = new Socket();
		} else {
			LogUtils.getInstance().d(TAG,"使用SSL");
			try {
				socketClient = SSLSocketAssistant.createSSLSocket();
			} catch (SSLSocketException e) {
				e.printStackTrace();
				mLog.e(TAG,"创建Socket链接失败");
			}
		}


		SocketAddress saServerSocket = SocketHelper.getInstance().getLongAddress(context);
		// Plain sockets connect directly with a 30-second timeout; TLS sockets go through
		// SSLSocketAssistant with a host name, which falls back to Constants.PUSH_HOST_LONG_LINK
		// when no host is configured.
		if (!CommonUtil.getUseSSL(context)) {
			socketClient.connect(saServerSocket, 30000);
		} else {
			String targetHost = TextUtils.isEmpty(CommonUtil.getLongHost(context)) ? Constants.PUSH_HOST_LONG_LINK : CommonUtil.getLongHost(context);
			SSLSocketAssistant.connect((SSLSocket) socketClient, saServerSocket, 30000, targetHost);
		}
		socketClient.setKeepAlive(false);
	}

	private void delayReConnect() {
		int time = 0;
		// Waits grow 3 s, 10 s, 1 min, 3 min, 5 min, 7 min, then stay at 10 min because case 6
		// does not increment. Example: the third failure in a row finds connectCount 2, waits
		// 60000 ms and moves it to 3.
		switch (connectCount) {
		case 0:
			time = 3000;
			++connectCount;
			break;
		case 1:
			time = 10 * 1000;
			++connectCount;
			break;
		case 2:
			time = 60 * 1000;
			++connectCount;
			break;
		case 3:
			time = 3 * 60 * 1000;
			++connectCount;
			break;
		case 4:
			time = 5 * 60 * 1000;
			++connectCount;
			break;
		case 5:
			time = 7 * 60 * 1000;
			++connectCount;
			break;
		case 6:
			time = 10 * 60 * 1000;
			break;
		}

		try {
			isWait = true;
			// The wait ends early when connect or closeConnection calls notifyAll on flag.
			synchronized (flag) {
				flag.wait(time);
			}
			isWait = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void handleSocket(Context context) {
		mLog.e(TAG,"handleSocket");
		isRun = true;
		// The loop exits when isRun is cleared, when the network type is "none", or when the
		// 3-second sleep is interrupted; otherwise each pass reconnects.
		while (isRun) {
			mLog.e(TAG,"handleSocket,isConnected="+isConnected);
			if (isConnected) {
				break;
			}
			if (socketClient != null) {
				try {
					socketClient.close();
				} catch (IOException e) {
					mLog.e(TAG,e.toString());
				}
				socketClient = null;
			}
			try {
				// With no network the loop returns without backing off, so a later connect call
				// has to start it again.
				if (BaseInfo.getNetworkType().equals("none")){
					mLog.e(TAG,"网络不可用,放弃创建长连接");
					return;
				}
				createSocket(context);
			} catch (Exception ce) {
				mLog.e(TAG, "创建Socket异常，Exception: %s", ce.toString());
				// A failed creation or connect counts as a failed attempt and backs off before the
				// next try.
				delayReConnect();
				continue;
			}

			connectSuccess(context);
			// Blocks until the socket stops delivering frames; its finally block clears
			// isConnected so the next pass reconnects.
			readJMPMsg(context);
			try {
				// Fixed pause between a dropped connection and the next attempt.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		}
	}

	private short readCommandType(InputStream inputStream) {
		//获取命令类型
		byte[] commandTypeData = new byte[2];
		try {
			// An early end of stream becomes an IllegalStateException, which readJMPMsg catches as
			// a Throwable, ending its read loop.
			if (!readFully(inputStream, commandTypeData)) {
				throw new IOException("end of stream");
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
		return NumberUtil.getShortArray(commandTypeData);
	}

	/**
	 * InputStream.read may return fewer bytes than asked, so it loops until the buffer is full;
	 * false means the stream ended first.
	 */
	private static boolean readFully(InputStream inputStream, byte[] buffer) throws IOException {
		int index = 0;
		while (index < buffer.length) {
			int len = inputStream.read(buffer, index, buffer.length - index);
			if (len == -1) {
				return false;
			}
			index += len;
		}
		return true;
	}

	private byte[] readData(InputStream inputStream, byte[] lengthHeader) {
		try {
			// The length header counts the whole frame, including the 2-byte length and 2-byte
			// command, so 4 is subtracted; e.g. a header of 10 leaves a 6-byte body, and a header
			// of 4 or less yields no body.
			short lengthData = (short) (NumberUtil.getShortArray(lengthHeader) - 4);
			if (lengthData <= 0) {
				return null;
			}
			byte[] dataByte = new byte[lengthData];
			int index = 0;
			do {
				int len = inputStream.read(dataByte, index, lengthData - index);
				index += len;
			} while (index < lengthData);
			return dataByte;
		} catch (UnsupportedEncodingException e) {
			LogUtils.getInstance().e(TAG, e.toString());
		} catch (Exception e) {
			LogUtils.getInstance().e(TAG, e.toString());
		}
		return null;
	}

	private void readJMPMsg(Context context) {
		try {
			InputStream inputStream;
			Socket socket = getSocket();
			if (socket == null) {
				return;
			}
			inputStream = socket.getInputStream();
			byte[] lengthHeader = new byte[2];
			// Each pass reads one frame: length header, then command, then body.
			while (!socket.isClosed()) {
				if (!readFully(inputStream, lengthHeader)) {
					break;
				}
				MessagePage page = new MessagePage();

				//获取命令类型
				short command = readCommandType(inputStream);
				page.setCommand(command);

				//获取数据
				byte[] data = readData(inputStream, lengthHeader);
				if (null != data && data.length > 0) {
					String msg = new String(data,"UTF-8");
					page.setMsgBody(msg);

					mLog.e(TAG, "收到长链接应答 command：%s,data：%s，time：%s", command, msg, DateUtils.currentTime());
				}

				//是客户端可处理的命令，转交给JDPushEventHandler处理
				if (Command.isValidRecCommand(page.getCommand())) {
					try {
						MessagePage message = page;
						LogUtils.getInstance()
								.writeToFile(
										context,
										"long_get_command_" + message.getCommand()	+ "_" + System.currentTimeMillis(),
										message.toString());
					} catch (Exception ex) {

					}
					// Only commands accepted by Command.isValidRecCommand are logged to file and
					// passed to JDPushEventHandler as event 1; other commands are dropped.
					JDPushEventHandler.getInstance().sendJDMessage(1, page.getCommand(), page.getMsgBody(), context);
				} else {
					mLog.e(TAG,"不合法的command  111111111 ");
				}
			}
		} catch (IOException e) {
			mLog.e(TAG,"socket出现异常：" + e.toString());
		} catch (Throwable e) {
			mLog.e(TAG,"不合法的command   2222222222222 " + e.getLocalizedMessage());
		} finally {
			// Runs on every exit path so handleSocket treats the connection as lost.
			isConnected = false;
		}
	}

	/**
	 * 关闭此链接
	 */
	public void closeConnection(Context context) {
		// Clearing isRun stops handleSocket after its current step, waking a pending backoff lets
		// it see that, and closing the socket ends a blocking read.
		isRun = false;
		if (isWait) {
			synchronized (flag) {
				flag.notifyAll();
			}
		}
		if (socketClient != null) {
			try {
				socketClient.close();
			} catch (Exception e) {
				mLog.e(TAG, e);
			}
		}
		HeartbeatManager.getInstance().openOrCloseHeartBeat(context, false);
	}

	/**
	 * 开始链接操作
	 * @param context
	 */
	public void connect(Context context) {
		mLog.e(TAG,"开始链接PushSocket,connect");
		// If the loop is waiting in backoff, waking it retries at once instead of starting a
		// second loop.
		if (isWait) {
			synchronized (flag) {
				flag.notifyAll();
			}
		} else {
			mConnectThread = new ConnectThread(context);
			mReadMsgPool.execute(mConnectThread);
		}
	}

	public Socket getSocket() {
		return socketClient;
	}

	public boolean isConnected() {
		return isConnected;
	}

	/**
	 * 重新建立长连接
	 *
	 * @param context
     */
	public void reConnect(Context context) {
		// shutdownNow interrupts the running loop and drops queued ones; a new executor is created
		// because a shut-down executor rejects new tasks.
		mReadMsgPool.shutdownNow();
		isRun = false;
		if (socketClient != null) {
			try {
				socketClient.close();
			} catch (Exception e) {
				mLog.e(TAG, e);
			}
		}
		mReadMsgPool = Executors.newSingleThreadExecutor();
		HeartbeatManager.getInstance().openOrCloseHeartBeat(context, false);
		connect(context);
	}

	public void sendMsg(Context context, MessagePage page) {
		// The page is queued, so this returns before the page is written.
		mSendMsgPool.execute(new SendMsgThread(context, page));
	}

	/**
	 * 发送线程，长链接消息需要按顺序发送，故放在一个线程发送
	 *
     */
	class SendMsgThread implements Runnable {
		private MessagePage page;
		private Context context;

		public SendMsgThread(Context context, MessagePage page) {
			this.context = context;
			this.page = page;
		}

		@Override
		public void run() {
			try {
				MessagePage message = page;
				LogUtils.getInstance()
						.writeToFile(
								context,
								"long_get_command_" + message.getCommand() + "_" + System.currentTimeMillis(),
								message.toString());
			} catch (Exception ex) {

			}
			// The page is logged to file first, and a logging failure does not stop the send.
			PushSocketOutput.getInstants().sendMsg(context, page);
		}
	}

	/**
	 * Submitted to an executor, so run executes on the pool's thread rather than on a thread of
	 * its own.
	 */
	class ConnectThread extends Thread {
		private Context context;
		private ConnectThread(Context context) {
			this.context = context;
		}
		@Override
		public void run() {
			handleSocket(context);
		}
	}



}
