/*
 * Per-PIN hub that owns a response cache, a repository store and a RepresentScheduler, and
 * broadcasts the scheduler's responses to every channel linked for that PIN. Server links and
 * unlinks the channels. Each link registers the channel's storage with the scheduler, and the last
 * unlink tears down every owned component. Commands pass through execute to the scheduler, and any
 * response already cached for that command is replayed to the requesting channel right away.
 */
package com.jd.sdk.imlogic.interf.account;

import androidx.annotation.Keep;

import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.ResponseCache;
import com.jd.sdk.imlogic.interf.loader.DataLoaderScheduler;
import com.jd.sdk.imlogic.interf.loader.RepresentScheduler;
import com.jd.sdk.imlogic.interf.repositories.RepositoryStore;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class AccountRepresentor implements Response.IResponseListener {

    private static final String TAG = "AccountRepresentor";

    private boolean mIsCacheEnabled = false;

    /**
     * Keyed by Channel.hashCode, which Channel does not override, so link and unlink identify
     * channels by identity hash. The map is null before the first link and after release.
     */
    private Map<Integer, Channel> mChannelMap;

    private final String mPin;

    private RepositoryStore mRepositoryStore;
    private DataLoaderScheduler mScheduler;
    private ResponseCache mResponseCache;

    public AccountRepresentor(String pin) {
        LogUtils2.debug(TAG, "[" + pin + "] Create an account representor " + hashCode());
        mPin = pin;

        init();
    }

    private void init() {
        if (null == mResponseCache) {
            mResponseCache = new ResponseCache();
            mResponseCache.init();
        }

        if (null == mRepositoryStore) {
            mRepositoryStore = new RepositoryStore();
        }

        // The scheduler is given this listener, the shared cache and the store before its own init
        // is called.
        if (null == mScheduler) {
            mScheduler = new RepresentScheduler(mPin);
            mScheduler.setListener(this);
            mScheduler.setResponseCache(mResponseCache);
            mScheduler.setRepositoryStore(mRepositoryStore);
            mScheduler.init();
        }
    }

    private void release() {
        if (null != mScheduler) {
            // The listener is cleared first so the scheduler stops referencing this representor
            // before its channels and cache are cleared.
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

        if (null != mRepositoryStore) {
            mRepositoryStore.clear();
            mRepositoryStore = null;
        }

        LogUtils2.debug(TAG, "[" + mPin + "] " + hashCode() + " is cleared");
    }

    public void execute(Channel channel, Command command) {
        if (null != mScheduler) {
            mScheduler.execute(command);
        }

        // The command is handed to the scheduler first, and then any cached response for it is
        // sent synchronously to this channel only. A newly opened channel therefore gets the last
        // known answer at once, while whatever the scheduler reports later arrives through
        // onResponseReady for all channels.
        if (null != mResponseCache) {
            mResponseCache.sendCachedResponse(command, channel);
        }
    }

    public final String getPin() {
        return mPin;
    }

    public final boolean isActive() {
        if (null == mChannelMap) {
            return false;
        }

        return (0 != mChannelMap.size());
    }

    public void link(Channel channel) {
        if (null == mChannelMap) {
            mChannelMap = new ConcurrentHashMap<>();
        }

        // Linking the same channel twice does nothing, so its storage is added to the scheduler
        // only once.
        if (mChannelMap.containsKey(channel.hashCode())) {
            return;
        }

        mChannelMap.put(channel.hashCode(), channel);
        mScheduler.addStorage(channel.getStorage());

        LogUtils2.debug(TAG, "[" + mPin + "] Channel " + channel.hashCode() + " links to " + this.hashCode() + ": " + mChannelMap.size());
    }

    @Override
    public void onResponseReady(Response response) {
        // An exception thrown by any channel or its listeners ends this delivery pass here instead
        // of propagating back to the caller.
        try {
            if (null == mChannelMap) {
                LogUtils2.error(TAG, "[" + mPin + "] NO channel map exists");
                return;
            }

            if (0 == mChannelMap.size()) {
                LogUtils2.error(TAG, "[" + mPin + "] NOT a channel exists");
                return;
            }

            LogUtils2.debug(TAG, "[" + mPin + "] Data is ready for " + mChannelMap.size() + " channels");
            for (Channel channel : mChannelMap.values()) {
                if (null == channel) {
                    continue;
                }
                channel.onResponseReady(response);
            }
        } catch (Exception ignore) {

        }
    }

    public void setIsCacheEnabled(boolean isEnabled) {
        mIsCacheEnabled = isEnabled;
    }

    public void unlink(Channel channel) {
        if (null == mChannelMap) {
            return;
        }

        int hashCode = channel.hashCode();

        if (!mChannelMap.containsKey(hashCode)) {
            return;
        }

        mChannelMap.remove(hashCode);
        mScheduler.removeStorage(channel.getStorage());

        LogUtils2.debug(TAG, "[" + mPin + "] Channel " + channel.hashCode() + " remove the link " + this.hashCode() + ": " + mChannelMap.size());

        // When the last channel goes, release tears down the scheduler, cache and store. Server
        // then removes this representor from its map, and a later openChannel for the PIN builds a
        // fresh one.
        if (isActive()) {
            return;
        }

        release();
    }
}
