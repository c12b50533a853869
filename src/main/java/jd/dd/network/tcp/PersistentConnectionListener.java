/*
 * Turns connection events into handler message codes on the core context: success sends 1027,
 * failure 1028 and close on error 1032, while plain close and reconnect countdown do nothing.
 */
package jd.dd.network.tcp;

/**
 * @description： 长连接监听类
 */
public class PersistentConnectionListener implements IConnectionListener {
	private final NetCoreManager mNetCoreMgr;

	public PersistentConnectionListener(NetCoreManager netCoreMgr) {
		mNetCoreMgr = netCoreMgr;
	}

	@Override
	public void connectionClosed() {
	}

	@Override
	public void connectionSuccessful() {
		mNetCoreMgr.getCoreContext().sendHandlerMessage(1027);
	}

	@Override
	public void connectionFailed(Exception e) {
		mNetCoreMgr.getCoreContext().sendHandlerMessage(1028);
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		mNetCoreMgr.getCoreContext().sendHandlerMessage(1032);
	}

	@Override
	public void reconnectingIn(int seconds) {

	}

}
