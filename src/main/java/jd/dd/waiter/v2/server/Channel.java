/*
 * Ties a client to a Server under one pin. send() hands a Command and this channel to the server,
 * and answers come back through onResponseReady, which passes each non-null Response to every
 * registered listener. The server-side cookie and client-side storage stay with the channel until
 * close() clears them.
 */
package jd.dd.waiter.v2.server;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class Channel implements Response.IResponseListener {
    private static final String TAG = "Channel";
    private static final boolean DEBUG = false;

    private Server mServer = null;
    private String mPin = null;

    // cookie用于server端访问
    private Object mCookie = null;
    // storage 用于在client端存放数据用
    private Object mStorage = null;

    /**
     * The copy-on-write list lets listeners be added or removed during dispatch; the loop walks a
     * snapshot taken when it starts.
     */
    private final Collection<Response.IResponseListener> mListeners = new CopyOnWriteArrayList<>();

    // Channel通常不能被手动创建
    protected Channel(Server server, String pin, Object cookie, Object storage) {
        mServer = server;
        mPin = pin;
        mCookie = cookie;
        mStorage = storage;
    }

    public void addListener(Response.IResponseListener l) {
        if (l == null) {
            return;
        }

        // Adding the same listener twice keeps one entry, so each response reaches it once.
        if (!mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    public void close() {
        // 关闭channel后，应处于无效状态
        mServer.closeChannel(Channel.this);
        mCookie = null;
        mStorage = null;
    }

    public Object getCookie() {
        return mCookie;
    }

    public Object getStorage() {
        return mStorage;
    }

    // 回调函数被委托到所有的response-listeners上
    // 由IResponseListener实现onResponseReady()
    @Override
    public void onResponseReady(Response response) {
        if (response == null) {
            return;
        }

        for (Response.IResponseListener l : mListeners) {
            l.onResponseReady(response);
        }
    }

    public void removeListener(Response.IResponseListener l) {
        mListeners.remove(l);
    }

    public void send(Command command) {
        mServer.execute(this, command);
    }

    public void send(String command, Serializable param) {
        send(Command.create(command, param));
    }

    @Override
    @NonNull
    public String toString() {
        return "[" + mPin + "] Channel with " + mCookie + ", " + mStorage;
    }

    // 空实现
    public void open(String pin) { }
}
