/*
 * Represents one account. It owns a response cache and a RepresentScheduler for its pin, tracks
 * the channels linked to it, and fans every scheduler response out to all of them. The constructor
 * builds the cache first and then the scheduler, which gets this object as its listener and the
 * same cache. link and unlink keep the channel map and the scheduler's storages in step. When
 * unlink removes the last channel, release tears down the scheduler, the channel map and the
 * cache, and execute afterwards only logs. Channels are keyed by hashCode, so two channels with
 * equal hash codes count as one.
 */
package jd.dd.waiter.v2.server.account;

import java.util.Collection;
import java.util.Map;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.Channel;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.ResponseCache;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.loader.DataLoaderScheduler;
import jd.dd.waiter.v2.server.loader.RepresentScheduler;

public class AccountRepresentor implements Response.IResponseListener {
    private static final String TAG = "AccountRepresentor";
    // members
    private String mPin = null;
    // the scheduler
    private DataLoaderScheduler mScheduler = null;
    // all of the channels connected
    private Map<Integer, Channel> mChannelMap = null;
    /**
     * Shared with the scheduler and its loaders; execute replays cached responses for a command to
     * the calling channel only.
     */
    private ResponseCache mResponseCache;
    // whether the response cached
    private boolean mIsCacheEnabled = false;

    public AccountRepresentor(String pin) {
        mPin = pin;
        init();
    }

    /**
     * Initialize all of the used objects.
     */
    private void init() {
        // The cache must exist before the scheduler is set up, because the scheduler receives it
        // before init, and init hands that reference to each loader it creates.
        if (null == mResponseCache) {
            mResponseCache = new ResponseCache();
            mResponseCache.init();
        }
        // setup the scheduler
        if (null == mScheduler) {
            mScheduler = new RepresentScheduler(mPin);
            mScheduler.setListener(this);
            mScheduler.setResponseCache(mResponseCache);
            // init builds the loader list, so the listener and cache set just above are the ones
            // every loader copies.
            mScheduler.init();
        }
    }

    /**
     * Clear all of the used objects.
     */
    private void release() {
        if (null != mScheduler) {
            // The listener is cleared first so that responses produced while the loaders are
            // destroyed are no longer passed to this representor.
            mScheduler.setListener(null);
            mScheduler.release();
            mScheduler = null;
        }
        if (null != mChannelMap) {
            mChannelMap.clear();
            mChannelMap = null;
        }
        if (null != mResponseCache) {
            mResponseCache.release();
            mResponseCache = null;
        }

        LogUtils.d(TAG, "[" + mPin + "] " + hashCode() + " is cleared");
    }

    /**
     * Execute a command.
     * @param command
     */
    public void execute(Channel channel, Command command) {
        // After release the scheduler is null, so a command on a representor whose last channel
        // has gone is dropped here.
        if (null == mScheduler) {
            LogUtils.e(TAG, "[" + mPin + "] has NO scheduler.");
            return;
        }

        // Fresh responses that the loaders produce reach every linked channel through
        // onResponseReady. Only the cached replay below is aimed at this one channel.
        mScheduler.execute(command);
        if (null == mResponseCache) {
            LogUtils.e(TAG, "[" + mPin + "] has NO response cache.");
            return;
        }

        mResponseCache.sendCachedResponse(command, channel);
    }

    /**
     * Get the pin of account
     */
    public final String getPin() {
        return mPin;
    }

    /**
     * Check whether it is active.
     */
    public final boolean isActive() {
        // A null map means no channel was ever linked or release has run.
        if (mChannelMap == null) {
            return false;
        }

        boolean isEmpty = true;
        int num = mChannelMap.size();
        isEmpty = ((0 == num) ? true : false);

        return !isEmpty;
    }

    /**
     * Link the channel to current representor.
     */
    public void link(Channel channel) {
        if (mChannelMap == null) {
            mChannelMap = new SafeHashMap<>();
        }

        // Relinking the same channel returns early, so its storage is not added to the loaders
        // twice.
        boolean isLinked = mChannelMap.containsKey(channel.hashCode());
        if (isLinked) {
            return;
        }

        mChannelMap.put(channel.hashCode(), channel);
        // The new channel's storage is passed to every loader through the scheduler.
        mScheduler.addStorage(channel.getStorage());
        LogUtils.d(TAG, "[" + mPin + "] Channel " + channel.hashCode() + " links to "
                + hashCode() + ": " + mChannelMap.size());
    }

    /**
     * Notify the response ready
     * @param response
     */
    @Override
    public void onResponseReady(Response response) {
        if (null == mChannelMap) {
            return;
        }

        if (mChannelMap.size() == 0) {
            return;
        }

        if (mChannelMap == null) {
            LogUtils.e(TAG, "[" + mPin + "] NO channel map exists");
            return;
        }
        if (mChannelMap.size() == 0) {
            LogUtils.e(TAG, "[" + mPin + "] NOT a channel exists");
            return;
        }
        // Every linked channel receives the same Response object; null entries are skipped.
        Collection<Channel> channels = this.mChannelMap.values();
        for (Channel channel : channels) {
            if (null == channel) {
                continue;
            }
            channel.onResponseReady(response);
        }
    }

    /**
     * Set whether it is able to cache response.
     *
     * @param enabled The flag to make cache enabled.
     */
    public void setIsCacheEnabled(boolean enabled) {
        mIsCacheEnabled = enabled;
    }

    /**
     * Unlink the channel from current representor.
     */
    public void unlink(Channel channel) {
        if (null == mChannelMap) {
            return;
        }
        int id = channel.hashCode();
        boolean isLinked = mChannelMap.containsKey(id);
        if (!isLinked) {
            return;
        }

        mChannelMap.remove(id);
        // Removing the storage tells each loader to stop serving this channel before the activity
        // check below.
        mScheduler.removeStorage(channel.getStorage());
        LogUtils.d(TAG, "[" + mPin + "] Channel " + channel.hashCode() + " remove the link "
                + hashCode() + ": " + mChannelMap.size());

        // Other channels still linked: the scheduler and cache stay alive.
        if (isActive()) {
            return;
        }

        // Last channel gone: everything is torn down. isActive now returns false, which lets
        // Server.closeChannel drop this representor from its map.
        release();
    }
}
