/*
 * Wraps one user PIN's connection to the shared Server. Commands sent through a Channel are
 * forwarded to Server.execute, which routes them to the account representor held in the cookie.
 * Responses come back through onResponseReady and are fanned out to every registered listener.
 * Server.openChannel builds and links channels, and close must be called to unlink one so the
 * representor can free its resources once no channel remains.
 */
package com.jd.sdk.imlogic.interf;

import androidx.annotation.NonNull;

import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class Channel implements Response.IResponseListener {

    private static final boolean DEBUG = false;

    /**
     * Includes the instance hash so that log lines from several channels on the same PIN can be
     * told apart.
     */
    private final String TAG = Channel.class.getSimpleName() + ":" + hashCode();

    private Server mServer = null;
    private String mPin = null;
    /**
     * Holds the AccountRepresentor that Server.openChannel passes in, and Server casts it back
     * when executing or closing.
     */
    private Object mCookie = null;
    private Object mStorage = null;

    /**
     * The copy-on-write list lets listeners be added or removed while onResponseReady is iterating
     * it, without a ConcurrentModificationException.
     */
    private final Collection<Response.IResponseListener> mListeners = new CopyOnWriteArrayList<>();

    protected Channel(Server server, String pin, Object cookie, Object storage) {
        this.mServer = server;
        this.mPin = pin;
        this.mCookie = cookie;
        this.mStorage = storage;
    }

    /**
     * A null command is not logged but is still passed on to the server.
     */
    private void send(Command command) {
        if (null != command) {
            LogUtils2.debug(TAG, "[SEND][" + mPin + "] " + command.command + "|" + command.tag);
        }
        mServer.execute(this, command);
    }

    public void addListener(Response.IResponseListener listener) {
        if (null == listener) {
            return;
        }
        // The contains check keeps a listener from being registered twice and then being called
        // twice for each response.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * To release the resources of this channel. It's mandatory to call function
     * when this channel is no longer used anymore.
     */
    public void close() {
        mServer.closeChannel(this);
    }

    public Object getCookie() {
        return mCookie;
    }

    public Object getStorage() {
        return mStorage;
    }

    @Override
    public void onResponseReady(Response response) {
        if (null == response) {
            return;
        }

        LogUtils2.debug(TAG, "[RESPONSE][" + mPin + "] " + response);

        for (Response.IResponseListener listener : mListeners) {
            listener.onResponseReady(response);
        }
    }

    public void open(String pin) {
    }

    public void removeListener(Response.IResponseListener listener) {
        mListeners.remove(listener);
    }

    @NonNull
    @Override
    public String toString() {
        return "[" + mPin + "] Channel with " + mCookie + ", " + mStorage;
    }

    public void send(String commandName, Serializable param) {
        Command command = Command.create(commandName, param);
        send(command);
    }

    public void send(String commandName, Serializable param, Object tag) {
        Command command = Command.create(commandName, param, tag);
        send(command);
    }

}
