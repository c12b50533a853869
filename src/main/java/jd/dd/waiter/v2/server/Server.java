/*
 * Keeps one AccountRepresentor per account pin in a process-wide singleton and hands out channels
 * bound to it. openChannel finds or creates the representor for a pin, wraps it in a new Channel
 * and links the channel to it. execute and closeChannel get the representor back by casting the
 * channel's cookie. closeChannel unlinks the channel, drops the representor once nothing is linked
 * to it, and discards the whole map when the last representor goes. Opening and closing are
 * synchronized on the instance; execute is not.
 */
package jd.dd.waiter.v2.server;

import java.util.Map;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.account.AccountRepresentor;

public class Server {
    private static final String TAG = "RepresentorServer";
    private static final boolean DEBUG = true;
    private static Server instance = null;
    /**
     * Keyed by pin. It is null until the first representor is created and set back to null when
     * closeChannel removes the last one.
     */
    private Map<String, AccountRepresentor> mRepresentorMap = null;

    /**
     * Get one representor for specific account, creating it if needed.
     *
     * @param pin The pin of account.
     * @return The representor of the account.
     */
    private AccountRepresentor createAccountRepresentor(String pin) {
        // Created lazily because closeChannel nulls the map after the last representor is removed.
        if (null == mRepresentorMap) {
            mRepresentorMap = new SafeHashMap<>();
        }

        // A second openChannel for the same pin reuses the stored representor, so both channels
        // link to one shared object.
        AccountRepresentor representor = mRepresentorMap.get(pin);
        if (null == representor) {
            representor = new AccountRepresentor(pin);
            mRepresentorMap.put(pin, representor);
        }

        return representor;
    }

    private Server() {
    }

    /**
     * Get a singleton Server object.
     */
    public static Server getInstance() {
        // The unlocked check skips the lock once the instance exists.
        if (null == instance) {
            synchronized (Server.class) {
                // Re-checked under the lock so that two threads that both passed the first check
                // cannot each create an instance.
                if (null == instance) {
                    instance = new Server();
                }
            }
        }

        return instance;
    }

    /**
     * Close one channel
     */
    public synchronized void closeChannel(Channel channel) {
        if (null == channel) {
            LogUtils.e(TAG, "Try to close a NULL channel.");
            return;
        }

        // The cookie is cast to AccountRepresentor, so a channel whose cookie has any other type
        // throws ClassCastException here.
        AccountRepresentor representor = (AccountRepresentor) channel.getCookie();
        if (representor == null) {
            LogUtils.e(TAG, "NO account representor exists for " + channel.hashCode());
            return;
        }

        // If this was the last linked channel, unlink also releases the representor's scheduler
        // and cache, and isActive then returns false.
        representor.unlink(channel);
        if (representor.isActive()) {
            return;
        }

        mRepresentorMap.remove(representor.getPin());
        if (mRepresentorMap.size() != 0) {
            return;
        }

        if (DEBUG) {
            LogUtils.d(TAG, "All of the account representors are cleared.");
        }
        mRepresentorMap = null;
    }

    /**
     * Execute a command to the account representor.
     */
    public void execute(Channel channel, Command command) {
        if (null == channel) {
            LogUtils.e(TAG, "Try to execute a NULL channel with " + command);
            return;
        }

        AccountRepresentor representor = (AccountRepresentor) channel.getCookie();
        if (representor == null) {
            LogUtils.e(TAG, "NO account representor exists, " + channel.toString());
            return;
        }

        // Not synchronized, unlike openChannel and closeChannel; it delegates straight to the
        // representor.
        representor.execute(channel, command);
    }

    @Deprecated
    public synchronized Channel openChannel(String pin, Object storage) {
        LogUtils.d(TAG, "[" + pin + "] open channel with storage " + storage);
        AccountRepresentor representor = createAccountRepresentor(pin);
        Channel channel = new Channel(this, pin, representor, storage);
        // Linking passes the channel's storage to every loader through the scheduler before the
        // channel is returned to the caller.
        representor.link(channel);
        return channel;
    }
}
