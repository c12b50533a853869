/*
 * Callbacks for connection lifecycle events, held in AbstractConnection's listener list.
 */
package jd.dd.network.tcp;

public interface IConnectionListener {

	void connectionClosed();

	void connectionClosedOnError(Exception exception);

	void connectionFailed();
	
	void connectionSuccessful();
	
	void reconnectingIn(int seconds);
}
