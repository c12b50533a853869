/*
 * Process-wide singleton that keeps one AccountRepresentor per user PIN and hands out Channels
 * bound to them. openChannel creates or reuses the representor for a PIN and links a new channel
 * to it. execute routes a channel's commands to that representor. closeChannel unlinks the
 * channel, drops the representor from the map once it has no channels, and discards the map itself
 * when it is empty. openChannel and closeChannel are synchronized on the instance, so creating and
 * removing map entries happens in order between them, while execute only reads the channel's
 * cookie.
 */
package com.jd.sdk.imlogic.interf;

import com.jd.sdk.imlogic.interf.account.AccountRepresentor;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Server {

    private static final String TAG = "RepresentorServer";
    private static final boolean DEBUG = true;

    private static Server instance;

    /**
     * Null until the first representor is created, and reset to null when the last one is removed,
     * so it is lazily rebuilt.
     */
    private Map<String, AccountRepresentor> mRepresentorMap = null;

    private Server() {
    }

    private AccountRepresentor createAccountRepresentor(String pin) {
        if (null == mRepresentorMap) {
            mRepresentorMap = new ConcurrentHashMap<>();
        }

        // A second openChannel with the same PIN reuses the existing representor, so both channels
        // share its scheduler, cache and storage list.
        AccountRepresentor accountRepresentor = mRepresentorMap.get(pin);
        if (null == accountRepresentor) {
            accountRepresentor = new AccountRepresentor(pin);
            mRepresentorMap.put(pin, accountRepresentor);
        }

        return accountRepresentor;
    }

    public static Server getInstance() {
        if (null == instance) {
            synchronized (Server.class) {
                if (null == instance) {
                    instance = new Server();
                }
            }
        }
        return instance;
    }

    /**
     * Close the given channel, as well as release the related resources.
     *
     * @param channel
     */
    public synchronized void closeChannel(Channel channel) {
        if (null == channel) {
            LogUtils2.error(TAG, "Try to close a NULL channel.");
            return;
        }

        AccountRepresentor accountRepresentor = (AccountRepresentor) channel.getCookie();
        if (null == accountRepresentor) {
            LogUtils2.error(TAG, "NO account representor exists for " + channel.hashCode());
            return;
        }

        // Dereference the channel from the account representor.
        accountRepresentor.unlink(channel);

        // Check if the account storage should be released.
        if (accountRepresentor.isActive()) {
            return;
        }

        // Reached only when the representor has no linked channels left; unlink has already
        // released its scheduler, cache and store, so here it is just forgotten.
        mRepresentorMap.remove(accountRepresentor.getPin());
        // The map is dropped only when no PIN has a representor left in it.
        if (0 != mRepresentorMap.size()) {
            return;
        }

        mRepresentorMap = null;

        if (DEBUG) {
            LogUtils2.debug(TAG, "All of the account representors are cleared.");
        }
    }

    public void execute(Channel channel, Command command) {
        if (null == channel) {
            LogUtils2.error(TAG, "Try to execute a NULL channel with " + command);
            return;
        }

        AccountRepresentor accountRepresentor = (AccountRepresentor) channel.getCookie();
        if (null == accountRepresentor) {
            LogUtils2.error(TAG, "NO account representor exists, " + channel.toString());
            return;
        }

        accountRepresentor.execute(channel, command);
    }

    /**
     * Generate an account channel with input user PIN.
     * The channel also load the storage of given account into itself.
     *
     * @param pin The PIN to open a channel
     * @return The channel.
     */
    @Deprecated
    public synchronized Channel openChannel(String pin, Object storage) {
        if (DEBUG) {
            LogUtils2.debug(TAG, "[" + pin + "] open channel with storage " + storage);
        }

        AccountRepresentor accountRepresentor = createAccountRepresentor(pin);

        Channel channel = new Channel(this, pin, accountRepresentor, storage);
        accountRepresentor.link(channel);

        return channel;
    }

}
