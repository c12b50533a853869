/*
 * Owns the single TCP connection to the server and the session state around it: the signed-in
 * user's info and whether authentication succeeded. Connecting runs a ConnectTask on the core
 * model's executor, which tries up to three resolver addresses, installs the resulting connection,
 * attaches the receive and send listeners on success and notifies the connection listeners.
 * Disconnecting stops that task, stops authentication and releases the connection on the executor.
 * Authentication, logout, the resend list and ack-timeout tracking are delegated to the core
 * model, and CoreState is updated at each step.
 */
package jd.dd.network.tcp;

import java.util.Collection;
import java.util.UUID;

import jd.dd.network.dns.DnsResolver;
import jd.dd.network.http.utils.NetDiagnose;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.service.ICoreContext;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

/**
 * @description： TCP网络层管理类 处理连接 、认证 、 TCP收发数据 、 TCP状态回调
 */
public class NetCoreManager {
	private static final String TAG = NetCoreManager.class.getSimpleName();
	//连接
	private ConnectTask mConnectTask;
	/**
	 * Null while no connection is installed or after terminatePersistentConnection; readers copy
	 * it to a local first because another thread may null it between the check and the use.
	 */
	private NetCoreConnection mNetCoreConnection;
	//TCP接收数据回调
	private IPacketListener mReaderPacketListener;
	//TCP发送数据回调
	private IPacketListener mWriterPacketListener;
	//过滤发送的消息
	private IPacketFilter mIPacketFilter;
	//连接回调
	private IConnectionListener mConnectionListener;
	//自己的信息
	private UserInfo mMyInfo;
	//默认未认证
	private volatile boolean mIsAuth = false;
	//用于获取其他模块的上下文
	private ICoreContext mCoreContext;
	//获取动态IP池
	private DnsResolver mDnsResolver;

	/**
	 * Builds the listener and filter objects, each pointing back at this manager, and starts the
	 * DNS resolver's request at construction, before any connect.
	 */
	public NetCoreManager(ICoreContext coreContext) {
		this.mCoreContext = coreContext;
		mConnectionListener = new PersistentConnectionListener(this);
		mReaderPacketListener = new PacketRecvProcessListener(this);
		mWriterPacketListener = new PacketSendProcessListener(this);
		mIPacketFilter = new PacketSendListenerFilter(this);
		mDnsResolver = DnsResolver.getInstance();
		mDnsResolver.sendRequest();
	}

	/***
	 * 获取动态IP池
	 * @return
	 */
	public DnsResolver getDnsResolver() {
		return mDnsResolver;
	}

	public void setMyInfo(UserInfo myinfo) {
		this.mMyInfo = myinfo;
	}

	public UserInfo getMyInfo() {
		return mMyInfo;
	}

	public void clearMyInfo() {
		mMyInfo = null;
		LogUtils.log("=DD=", "NetCoreManager clearMyInfo(),当前TCP状态:" + CoreState.currentStateStr());
	}

	public synchronized boolean isAuth() {
		return mIsAuth;
	}

	public synchronized void setAuth(boolean auth) {
		this.mIsAuth = auth;
		LogUtils.log("=DD=", "NetCoreManager setAuth() auth:" + mIsAuth + ",当前TCP状态:" + CoreState.currentStateStr());
	}

	public ICoreContext getCoreContext() {
		return mCoreContext;
	}

	/**
	 * 创建TCP通道
	 */
	public void connectInRunOnExecutorService() {
		LogUtils.d(TAG, "NetCoreManager->connectInRunOnExecutorService()");
		//开始建立TCP连接计时
		TimeTracker.start(TimeTracker.TrackEvent.TS_CONNECT);
		// The task is stored before it is scheduled so stopConnectTask can flag it even before it
		// starts running; state becomes Connecting here, not when the socket opens.
		mConnectTask = new ConnectTask();
		CoreState.Connecting();
		mCoreContext.getCoreMode().executeTask(mConnectTask);
	}

	/**
	 * 断开连接
	 */
	public void disconnectRunOnExecutorService() {
		// Order matters: the connect task is flagged first, so a task that finishes connecting
		// afterwards disconnects its own connection instead of installing it, and the connection
		// is released last.
		LogUtils.log("=DD=", "NetCoreManager disconnectRunOnExecutorService()  stop之后停止一些任务,当前TCP状态:" + CoreState.currentStateStr());
		LogUtils.d(TAG, "NetCoreManager->disconnectRunOnExecutorService()");
		//未认证
		mIsAuth = false;
		mMyInfo = null;
		// 1.停止stopConnectTask()，
		stopConnectTask();
		// 2.停止认证
		stopAuth();
		// 3.停止接收、发送数据，关连接，
		terminatePersistentConnection();
		// 4.设置TCP状态
		CoreState.Disconnect();
	}

	/**
	 * 停止接收、发送数据，关连接
	 */
	private void terminatePersistentConnection() {
		LogUtils.d(TAG, "terminatePersistentConnection()");
		LogUtils.log("=DD=", "NetCoreManager 清理连接，调用连接的disconnect()方法,当前TCP状态:" + CoreState.currentStateStr());
		// The field is cleared at once so isConnected() and sendMessage see no connection
		// immediately, while listener removal and closing run later on the executor; listeners are
		// removed before the disconnect so the closing connection no longer feeds packets to the
		// manager.
		final NetCoreConnection softReleaseConnection = mNetCoreConnection;
		mNetCoreConnection = null;
		if (softReleaseConnection != null) {
			mCoreContext.getCoreMode().executeTask(new Runnable() {
				@Override
				public void run() {
					softReleaseConnection.removePacketListener(mReaderPacketListener);
					softReleaseConnection.removePacketSendListener(mWriterPacketListener);
					if (softReleaseConnection.isConnected()) {
						softReleaseConnection.disconnect();
					}
				}
			});
		}
	}

	public NetCoreConnection getConnection() {
		return mNetCoreConnection;
	}

	public void setConnection(NetCoreConnection connection) {
		this.mNetCoreConnection = connection;
	}

	public IConnectionListener getConnectionListener() {
		return mConnectionListener;
	}

	/**
	 * 是否连接 true 是已连接
	 * @return
	 */
	public boolean isConnected() {
		final NetCoreConnection connection = mNetCoreConnection;
		return connection != null && connection.isConnected();
	}

	/**
	 * 停止连接TCP
	 */
	private void stopConnectTask() {
		try {
			// Only sets the flag; a task already inside connect() finishes that attempt and checks
			// the flag before the next attempt and before installing the connection.
			final ConnectTask tempCT = mConnectTask;
			mConnectTask = null;
			if (null != tempCT) {
				LogUtils.d(TAG, "NetCoreManager.disconnectRunOnExecutorService->stop the conenct tasker and clear");
				tempCT.stop = true;
				LogUtils.log("=DD=", "NetCoreManager stopConnectTask() 停止连接tcp的任务 stop = true,当前TCP状态:" + CoreState.currentStateStr());
			}
		} catch (Exception e) {
			LogUtils.log("=DD=", "NetCoreManager stopConnectTask() 异常：" + e.toString() + ",当前TCP状态:" + CoreState.currentStateStr());
		}
	}

	/**
	 * 停止认证
	 */
	private void stopAuth() {
		getCoreContext().getCoreMode().stopAuth();
	}

	/**
	 * 开始认证
	 */
	public void startAuth() {
		LogUtils.d(TAG, "NetCoreManager->startAuth(), Current State : " + CoreState.currentStateStr());
		//停止没完成的认证
		stopAuth();
		//判断是否连接
		boolean isConnected = isConnected();
		//判断是否正在认证
		boolean isAuthWaiting = CoreState.isAuthWaiting();

		// Auth is skipped when there is no connection or an auth is already waiting; both cases
		// send handler code 1032, the same code PersistentConnectionListener sends for
		// connectionClosedOnError.
		if (!isConnected || isAuthWaiting) {
			LogUtils.log("NetCoreManager startAuth() 没执行，isConnected = false");
			LogUtils.d(TAG, "NetCoreManager->startAuth() mLoginThread connection is false");
			mCoreContext.sendHandlerMessage(1032);
		} else {
			LogUtils.log("NetCoreManager 开始执行startAuth()");
			//开始认证
			mCoreContext.getCoreMode().startAuth();
		}
	}

	/**
	 * 退出登陆
	 */
	public void startLogout() {
		LogUtils.d(TAG, "NetCoreManager->startLogout()");
		//设置为logout 态
		CoreState.Logout();
		LogUtils.log("NetCoreManager startLogout() 开始logout ->");
		// The state is already Logout before this check, so it stays Logout even when no logout
		// request can be sent and 1032 is raised instead.
		boolean isConnected = isConnected();
		if (isConnected) {
			//logout
			mCoreContext.getCoreMode().startLogout();
		} else {
			LogUtils.d(TAG, "NetCoreManager->startLogout() mLoginThread connection is false");
			LogUtils.log("NetCoreManager startLogout() 退出登陆 logout失败 ，isConnected = " + isConnected);
			mCoreContext.sendHandlerMessage(1032);
		}
	}

	/**
	 * 发送数据
	 * @param packet
	 * @return
	 */
	public boolean sendMessage(BaseMessage packet) {
		if (packet == null) {
			return false;
		}
		boolean success = false;
		// Removing first and re-adding only on failure keeps a packet that is retried from the
		// resend list out of that list once it is sent successfully.
		mCoreContext.getCoreMode().removeResendPacket(packet);
		final NetCoreConnection connection = mNetCoreConnection;
		boolean isNetworkReady = connection != null && connection.isConnected();
		if (isNetworkReady) {
			// aid is stamped only while user info is set; after clearMyInfo or a disconnect,
			// packets keep whatever aid they already carry.
			if (null != mMyInfo) {
				packet.aid = mMyInfo.aid;
			}
			packet.sendState = 1;
			LogUtils.log("NetCoreManager sendMessage() 发送消息sendPacket() ，type : " + packet.type + ", packet.id : " + packet.id);
			success = connection.sendPacket(packet);
		}
		// Only chat_message, chat_message_43 and staff_message packets enter ack-timeout tracking;
		// other types get nothing further after the write.
		if (success) {
			// 发送成功，如果是消息，把它放入wait ack队列，超时未收到ack就触发超时机制
			if (packet instanceof chat_message || packet instanceof chat_message_43 || packet instanceof staff_message) {
				sendTimeoutHandleMessage(packet);
			}
			//发送失败
		} else {
			LogUtils.log("NetCoreManager sendMessage 失败，失败消息加入重发list。packet.id : " + packet.id + "，type ：" + packet.type + "->isConnected=" + isConnected() + " ## isAuth()=" + isAuth());
			// Failed sends, including ones never attempted because no connection was ready, go
			// back to the resend list with sendState 3; failed chat packets are also passed to the
			// send listener so processSendPacket sees them.
			mCoreContext.getCoreMode().addResendPacket(packet);
			packet.sendState = 3;
			if (packet instanceof chat_message || packet instanceof chat_message_43 || packet instanceof staff_message) {
				mWriterPacketListener.processPacket(packet);
			}
		}
		return success;
	}

	public CoreModel getCoreModel() {
		return mCoreContext.getCoreMode();
	}

	/**
	 * 发送数据，失败回调addMap
	 * @param packet
	 */
	public void sendTimeoutHandleMessage(BaseMessage packet) {
		mCoreContext.getCoreMode().sendTimeoutHandleMessage(packet);
	}

	/**
	 * 删除回调集合中的成功msgid
	 * @param msgId
	 * @return
	 */
	public BaseMessage removeTimeoutHandleMessage(String msgId) {
		return mCoreContext.getCoreMode().removeTimeoutHandleMessage(msgId);
	}

	/***
	 * TCP连接类
	 */
	private class ConnectTask implements Runnable {
		final NetCoreManager netCoreMgr;

		public ConnectTask() {
			netCoreMgr = NetCoreManager.this;
		}

		/**
		 * Maximum connect attempts per task: with 3, attempt one uses getDomainAddress and
		 * attempts two and three use getAddress(0) and getAddress(1).
		 */
		public static final int MAX_RETRY_COUNT = 3;

		// default not stop
		public volatile boolean stop = false;

		@Override
		public void run() {
			// A stop set before the task began running is kept, so it still takes effect during
			// this run.
			LogUtils.i(TAG, "NetCoreManager->ConnectTask.run()...current connect state is -> " +
					netCoreMgr.isConnected());
			try {
				LogUtils.d(TAG, "NetCoreManager->Create the new connection : host=" +
						AppConfig.getInst().mConnectHost + "  port=" + AppConfig.getInst().mTcpPort);
				LogUtils.log("=DD=", "NetCoreManager ,启动一个task开始建立TCP通道" + "当前连接状态："
						+ netCoreMgr.isConnected()+",连接信息"+ "host:"
						+ AppConfig.getInst().mConnectHost + "  port=" + AppConfig.getInst().mTcpPort
						+",当前TCP状态:"+CoreState.currentStateStr());
				// One connection object is reused across all attempts, and the manager's
				// connection listener is added first so it is among getConnectionListeners() for
				// the notifications after the loop.
				final NetCoreConnection con = new NetCoreConnection(AppConfig.getInst().mConnectHost,
						AppConfig.getInst().mTcpPort, NetCoreManager.this);

				// add listener to receiver all callback for connect
				if (netCoreMgr.getConnectionListener() != null) {
					con.addConnectionListener(netCoreMgr.getConnectionListener());
				}
				DnsResolver resolve = netCoreMgr.getDnsResolver();
				//同一批
				String batchId = UUID.randomUUID().toString().replace("-", "");
				int retry = MAX_RETRY_COUNT;
				while (!con.isConnected() && retry > 0) {
					if (stop) {
						return;
					}
					DnsResolver.Address address = null;
					if (retry == MAX_RETRY_COUNT) {
						address = resolve.getDomainAddress();
						LogUtils.d(TAG, "首次请求，选取可用的服务端地址 : " + address);
					} else {
						// Trace: retry 2 gives cnt 0 and retryCount 2; retry 1 gives cnt 1 and
						// retryCount 3.
						int cnt = MAX_RETRY_COUNT - retry - 1;
						address = resolve.getAddress(cnt);
						LogUtils.d(TAG, "第【" + cnt + "】次重试 ，选取可用的服务端地址 : " + address);
					}
					address.retryCount = MAX_RETRY_COUNT - retry + 1;
					address.batchId = batchId;
					if (con.connect(address)) {
						break;
					}
					// The pause also follows the last failed attempt, so a full failure spends
					// three seconds sleeping on top of connect time.
					try {
						//冲试机制睡眠1秒
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// An interrupt only cuts this pause short; the loop keeps retrying.
						e.printStackTrace();
					}
					retry--;
				}

				Collection<IConnectionListener> connectionListeners = con.getConnectionListeners();
				try {
					// The connection is installed even when every attempt failed, so
					// getConnection() then returns a non-null but unconnected object; only a
					// stopped task discards it.
					if (!stop) {
						netCoreMgr.setConnection(con);
						if (con.isConnected()) {
							LogUtils.i(TAG, "NetCoreManager->connected successfully");
							LogUtils.log("=DD=", "NetCoreManager ,TCP连接成功,当前TCP状态:"+CoreState.currentStateStr());
							// Listeners are attached only after a successful connect; the send
							// listener is paired with the filter backed by the core model's
							// filterSendProtocol.
							con.addPacketRecvListener(mReaderPacketListener, null); // add listener
							con.addPacketSendListener(mWriterPacketListener, mIPacketFilter);
							if (connectionListeners != null) {
								for (IConnectionListener connectionListener : connectionListeners) {
									//回调连接成功的方法
									connectionListener.connectionSuccessful();
								}
							}
						} else {
							LogUtils.i(TAG, "NetCoreManager->connected failed");
							LogUtils.log("=DD=", "NetCoreManager ,TCP连接失败,当前TCP状态:"+CoreState.currentStateStr());
							if (connectionListeners != null) {
								for (IConnectionListener connectionListener : connectionListeners) {
									connectionListener.connectionFailed(null);
								}
							}
							// Diagnosis runs only on a real failure, not when the task was
							// stopped.
							NetDiagnose diagnose = NetDiagnose.getInstance();
							diagnose.diagnose();
						}
					} else {
						LogUtils.log("=DD=", "NetCoreManager ,ConnectTask停止,当前TCP状态:"+CoreState.currentStateStr());
						LogUtils.i(TAG, "NetCoreManager->connected stop is true:=-> the value is " + stop);
						if (null != con) {
							con.disconnect();
						}
					}
				} catch (Exception e) {
					// An exception while installing or notifying closes the connection and reports
					// failure, unless the task was stopped, in which case listeners hear nothing.
					LogUtils.log("=DD=", "NetCoreManager ,ConnectTask出现异常 ：" + e.toString()+",当前TCP状态:"+CoreState.currentStateStr());
					//if error in notify , try to close connection and return
					if (null != con) {
						con.disconnect();
					}
					if (!stop && connectionListeners != null) {
						for (IConnectionListener connectionListener : connectionListeners) {
							connectionListener.connectionFailed(null);
						}
					}
				}
			} finally {
				// Clears the field only if it still refers to this task.
				if (mConnectTask == this) {
					// A newer task started by connectInRunOnExecutorService may already hold the
					// field; clearing it would leave stopConnectTask unable to flag that task.
					mConnectTask = null;
				}
			}
		}
	}

}
