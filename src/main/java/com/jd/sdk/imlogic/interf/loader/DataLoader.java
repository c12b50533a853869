/*
 * Base class for loaders that each take the commands they recognise and report back through an
 * IListener. The scheduler calls execute, and a loader answers in one of two ways: send passes a
 * finished Response to onDataReady, and sendNewCommand passes a follow-up Command to onNewCommand.
 * Both callbacks carry the cookie given to setListener and the loader itself. Subclasses can park
 * pending commands in a map keyed by packet id, and can arm timeouts on a handler bound to the
 * main looper; those messages come back through handleMessage to onHandleMessage. release clears
 * the map, releases the handler and then calls the subclass destroy.
 */
package com.jd.sdk.imlogic.interf.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.ResponseCache;
import com.jd.sdk.imlogic.interf.repositories.RepositoryStore;
import com.jd.sdk.imlogic.utils.TimeoutHandler;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据获取接口
 */
public abstract class DataLoader implements Handler.Callback {

    protected String mPin;
    protected IListener mListener = null;
    protected ResponseCache mResponseCache = null;
    protected RepositoryStore mRepositoryStore = null;
    /**
     * Opaque value stored by setListener and passed back unchanged with every callback, so the
     * listener can tell which request a result belongs to.
     */
    protected Object mCookie;
    /**
     * Stays null until the first putCommand creates it. It is a ConcurrentHashMap, so entries may
     * be added and removed from different threads.
     */
    protected Map<String, Command> mCommandMap;
    /**
     * Stays null until the first sendDelayedMessage, which creates it on the main looper.
     */
    protected TimeoutHandler mTimeoutHandler;

    /**
     * Pairs the runtime subclass's simple name with this instance's hash code, so log lines from
     * two instances of the same loader can be told apart.
     */
    public final String TAG = getClass().getSimpleName() + ":" + hashCode();

    public DataLoader(String pin) {
        this.mPin = pin;
    }

    /**
     * 接收数据接口
     */
    public interface IListener {

        /**
         * 在数据准备完成后调用,回调给数据请求者
         *
         * @param response    数据对象
         * @param cookie      操作命令的 cookie 参数
         * @param dataFetcher 数据请求器类型
         */
        void onDataReady(Response response, Object cookie, DataLoader dataFetcher);

        /**
         * 新数据产生,重新产生新的 task
         *
         * @param command
         * @param cookie
         * @param dataFetcher
         */
        void onNewCommand(Command command, Object cookie, DataLoader dataFetcher);
    }

    /**
     * 初始化操作
     */
    public abstract void init();

    /**
     * 执行任务
     * <p>
     * 执行具体的取数据任务，如下载网络数据并解析,然后通过 onDataReady 回调给请求者
     *
     * @param command 命令
     * @return true - 支持的命令，业务逻辑处理完成; false - 不支持的命令，交给下一级处理
     */
    public abstract boolean execute(Command command);

    /**
     * 添加Storage 资源
     *
     * @param storage 对话关键字
     * @return 是否添加成功
     */
    public abstract boolean addStorage(Object storage);

    /**
     * 释放某个Storage
     *
     * @param storage 对话关键字
     */
    public abstract void removeStorage(Object storage);

    /**
     * 销毁操作
     * <p>
     * 销毁启动的服务、线程，释放资源等
     */
    public abstract void destroy();

    /**
     * 数据请求准备操作
     *
     * @param listener 回调接口
     * @param cookie   操作命令的 cookie 参数
     */
    public final void setListener(IListener listener, Object cookie) {

        // A null listener is ignored, and the listener and cookie already set stay in place, so
        // this method cannot clear the listener.
        if (listener == null) {
            return;
        }

        this.mListener = listener;
        this.mCookie = cookie;
    }

    public final void setResponseCache(ResponseCache cache) {
        this.mResponseCache = cache;
    }

    public void setRepositoryStore(RepositoryStore store) {
        this.mRepositoryStore = store;
    }

    /**
     * 销毁操作
     */
    public void release() {
        // Pending commands and timers are dropped first, and only then does the subclass's own
        // destroy run.
        clearCommandMap();
        releaseTimeoutHandler();
        destroy();
    }

    /*************************************************** send *****************************************************/

    /**
     * 新建命令在提供给其他管理器执行的时候使用
     *
     * @param command 命令
     */
    protected final void sendNewCommand(String command) {
        // Each string and data overload builds a Command with Command.create and ends in
        // sendNewCommand(Command).
        sendNewCommand(Command.create(command));
    }

    /**
     * 新建命令在提供给其他管理器执行的时候使用
     *
     * @param command 命令
     * @param data    附带数据
     */
    protected final void sendNewCommand(String command, Serializable data) {
        sendNewCommand(Command.create(command, data));
    }

    /**
     * 新建命令在提供给其他管理器执行的时候使用
     *
     * @param command 命令
     * @param dtate   附带对象
     * @param data    附带数据
     */
    protected final void sendNewCommand(String command, Serializable data, Object dtate) {
        sendNewCommand(Command.create(command, data, dtate));
    }

    /**
     * 新建命令在提供给其他管理器执行的时候使用
     *
     * @param command 命令
     */
    protected final void sendNewCommand(Command command) {
        // With no listener the new command is dropped, and nothing is logged.
        if (mListener == null) {
            return;
        }

        // Passes this loader along with the cookie, so the listener knows which loader raised the
        // command.
        mListener.onNewCommand(command, mCookie, this);
    }

    /**
     * 请求命令处理完成
     *
     * @param command 命令
     */
    protected final void send(Command command) {
        // Sends with null data; the call goes through send(Command, Serializable) and then
        // Response.create.
        send(command, null);
    }

    /**
     * 请求命令处理完成
     *
     * @param command 命令
     * @param data    附带数据
     */
    protected final void send(Command command, Serializable data) {
        send(Response.create(command, data));
    }

    /**
     * 请求命令处理完成
     *
     * @param command   命令
     * @param errorCode 错误码
     * @param data      附带数据
     */
    protected final void send(Command command, int errorCode, Serializable data) {
        send(Response.create(command, errorCode, data));
    }

    /**
     * 请求命令处理完成
     *
     * @param command 命令
     */
    protected final void send(String command) {
        send(Command.create(command));
    }

    /**
     * 请求命令处理完成
     *
     * @param response 回应消息
     */
    protected final void send(Response response) {

        // With no listener the response is dropped, and nothing is logged.
        if (mListener == null) {
            return;
        }

        mListener.onDataReady(response, mCookie, this);
    }

    /*************************************************** 延迟消息控制接口 *****************************************************/

    protected void sendDelayedMessage(int what, String messageId) {

        // The handler is built on the main looper with this loader as its callback, so delayed
        // messages run on the main thread and arrive at handleMessage.
        if (mTimeoutHandler == null) {
            mTimeoutHandler = new TimeoutHandler(Looper.getMainLooper(), this);
        }

        mTimeoutHandler.sendDelayedMessage(what, messageId);
    }

    protected boolean removeDelayMessage(int what, String messageId) {
        // Returns false when nothing was ever scheduled, because no handler exists yet.
        if (mTimeoutHandler == null) {
            return false;
        } else {
            return mTimeoutHandler.removeMessage(what, messageId);
        }
    }

    /*************************************************** 命令缓存 *****************************************************/

    protected void putCommand(String packetId, Command command) {
        // Created lazily on the first put. Putting again under the same packet id replaces the
        // earlier command.
        if (mCommandMap == null) {
            mCommandMap = new ConcurrentHashMap<>();
        }
        mCommandMap.put(packetId, command);
    }

    /**
     * Consumes the entry: the command is removed as it is returned, so a second call with the same
     * packet id yields null.
     */
    protected Command getCommand(String packetId) {

        // Returns null when no command was ever stored, or when the packet id is null or empty.
        if (mCommandMap == null) {
            LogUtils2.warn(TAG, ">>> getCommand command map = null !!!");
            return null;
        }

        if (TextUtils.isEmpty(packetId)) {
            LogUtils2.warn(TAG, ">>> getCommand packet id = null !!!");
            return null;
        }

        Command command = mCommandMap.remove(packetId);
        removeCommand(packetId);
        return command;
    }

    /**
     * 获取命令后，删除命令缓存
     *
     * @param packetId id
     */
    protected void removeCommand(String packetId) {
        if (mCommandMap == null) {
            return;
        }

        mCommandMap.remove(packetId);
    }

    protected void clearCommandMap() {
        if (mCommandMap != null) {
            mCommandMap.clear();
        }
    }

    protected void releaseTimeoutHandler() {
        if (mTimeoutHandler != null) {
            mTimeoutHandler.release();
        }
    }

    /*************************************************** 工具 *****************************************************/
    protected void runInMainThread(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }

    /**
     * Overload for a ThreadTask; the Runnable overload below goes to the same worker-thread
     * helper.
     */
    protected void runInWorkThread(ThreadTask<?> runnable) {
        ThreadUtils2.runOnWorkThread(runnable);
    }

    protected void runInWorkThread(Runnable runnable) {
        ThreadUtils2.runOnWorkThread(runnable);
    }

    /**
     * Entry point for messages from the timeout handler. It delegates to onHandleMessage, so
     * subclasses override that method instead.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return onHandleMessage(msg);
    }

    protected boolean onHandleMessage(@NonNull Message msg) {
        // By default a message is reported as not handled.
        return false;
    }
}
