package jd.dd.waiter.v2.server.loader;

import java.io.Serializable;

import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.ResponseCache;

/**
 * Base class for one source of data for a pin; results and follow-up commands go out through a
 * single listener together with an opaque cookie.
 */
public abstract class DataLoader {
    private static final String TAG = "DataLoader";
    // the pin of account
    protected String mPin;
    // the listener to get data
    protected IListener mListener = null;
    // the response cache
    protected ResponseCache mResponseCache = null;
    // the cookie passed back to the listener
    protected Object mCookie;

    /**
     * Constructor.
     * @param pin The pin of the account.
     */
    public DataLoader(String pin) {
        mPin = pin;
    }

    /**
     * Get a data from current data loader.
     *
     * @param command The command.
     */
    public abstract void execute(Command command);

    /**
     * Send an empty response for the command code.
     *
     * @param code The command code.
     */
    protected final void send(String code) {
        // Builds a command from the code and sends a response with no data for it.
        send(Command.create(code));
    }

    /**
     * Get a new command from the local data loader.
     *
     * @param code The command code.
     */
    protected final void sendNewCommand(String code) {
        // Wraps the code in a command so the listener can route it on to other loaders.
        sendNewCommand(Command.create(code));
    }

    /**
     * Set the listener to get data.
     */
    public final void setListener(IListener listener, Object cookie) {
        // A null listener is ignored, so an existing listener and cookie cannot be cleared this
        // way.
        if (null == listener) {
            return;
        }
        mListener = listener;
        // The cookie is returned unchanged with every callback, so the listener can tell which
        // loader or storage sent it.
        mCookie = cookie;
    }

    /**
     * Set the response cache
     * @param cache
     */
    public final void setResponseCache(ResponseCache cache) {
        mResponseCache = cache;
    }

    /**
     * Notify the data is ready.
     */
    protected final void send(Command command) {
        send(command, null);
    }

    /**
     * Get a new command from the data loader.
     *
     * @param command The new command code.
     * @param data The command data.
     */
    protected final void sendNewCommand(String command, Serializable data) {
        sendNewCommand(Command.create(command, data));
    }

    /**
     * Get the result from the data loader.
     * @param data
     */
    protected final void send(Command command, Serializable data) {
        send(Response.create(command, data));
    }

    /**
     * Get a new command from the data loader.
     *
     * @param command The new command.
     */
    protected final void sendNewCommand(Command command) {
        // Before a listener is set, new commands are silently dropped.
        if (null == mListener) {
            return;
        }
        mListener.onNewCommand(command, mCookie, this);
    }

    /**
     * Notify the data is ready.
     */
    protected final void send(Command command, int errorCode, Serializable data) {
        send(Response.create(command, errorCode, data));
    }

    /**
     * Notify the data is ready.
     */
    protected final void send(Response response) {
        // Before a listener is set, responses are silently dropped.
        if (null == mListener) {
            return;
        }
        mListener.onDataReady(response, mCookie, this);
    }

    /**
     * Initialize the data loader.
     */
    public abstract void init();

    /**
     * Clear all of the related objects.
     */
    public abstract void destroy();

    /**
     * Set the storage to the loader.
     *
     * @param storage The storage that should be passed.
     */
    public abstract boolean addStorage(Object storage);

    /**
     * Remove the storage from the loader.
     *
     * @param storage The storage that should be remove from the loader.
     */
    public abstract void removeStorage(Object storage);
    /**
     * The listener to get some result from the data loader.
     */
    public interface IListener {
        /**
         * Asks the listener to run a further command, usually on other loaders.
         */
        void onNewCommand(Command command, Object cookie, DataLoader loader);
        /**
         * Notify the data is ready.
         */
        void onDataReady(Response response, Object cookie, DataLoader loader);
    }

}
