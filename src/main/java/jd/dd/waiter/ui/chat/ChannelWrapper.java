/*
 * Bridges a chat screen to a server channel. setChattingUserInfo copies ids from the user info and
 * opens the channel for the pin; after that, send and startWorkById push commands through it.
 * Replies come back through onResponseReady, which hands the reply for the configured task command
 * to the work listeners and every other reply to the response listeners. release detaches and
 * closes the channel and drops the listeners.
 */
package jd.dd.waiter.ui.chat;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.base.IWorkTask;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.Channel;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.Response.IResponseListener;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.Server;

public class ChannelWrapper implements Response.IResponseListener, IWorkTask {
    public static final String TAG = "ChannelWrapper";

    /**
     * Null until setChattingUserInfo runs and again after release; send and startWorkById drop
     * their work without notice while it is null.
     */
    private Channel mChannel;

    private String mApp;
    private String mMyPin;
    private String mTo;
    private String mTaskCommand;
    /**
     * Copied from the user info, stamped on each task request and compared on each task reply, so
     * replies tagged for another user info are ignored.
     */
    private int mUniqueId;

    private Context mContext;
    private ChattingUserInfo chattingUserInfo;
    private List<BaseWorkTask.BaseWorkInterface> mListener = new ArrayList<>();
    private List<Response.IResponseListener> mResponseListener = new ArrayList<>();

    public ChannelWrapper(Context context) {
        mContext = context;
    }

    @Deprecated
    private void onOtherResponseReady(Response response) {
        if (null == mResponseListener || mResponseListener.isEmpty()) {
            return;
        }

        // The loop sits inside the try, so an exception from one listener is logged and the
        // listeners after it are skipped for this response.
        try {
            for (IResponseListener listener : mResponseListener) {
                listener.onResponseReady(response);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed for other responses: " + e.toString());
        }
    }

    private void onTaskCommandExecuted(Response response) {
        if (null == mListener || mListener.isEmpty()) {
            return;
        }

        // Reads back the map startWorkById built and takes the response's actual result as the
        // object list passed to listeners.
        ConcurrentHashMap<String, Object> param = (ConcurrentHashMap<String, Object>) response.command.param;
        int uniqueId = (int) param.get("unique-id");
        // Example: with mUniqueId 5, a reply carrying unique-id 7 is logged and dropped without
        // notifying any listener.
        if (uniqueId != mUniqueId) {
            LogUtils.w(TAG, "Ignore unique id " + uniqueId + " which does NOT equal to " + mUniqueId);
            return;
        }
        int id = (int) param.get("id");
        ArrayList<Object> objects = (ArrayList<Object>) response.getActualResult();
        for (BaseWorkTask.BaseWorkInterface listener : mListener) {
            listener.onTaskFinish(id, objects);
        }
    }

    public void addListener(BaseWorkTask.BaseWorkInterface listener) {
        // contains uses equals, so adding the same listener twice keeps a single entry and that
        // listener is notified once.
        if (!mListener.contains(listener)) {
            mListener.add(listener);
        }
    }

    public void addResponseListener(IResponseListener listener) {
        if (!mResponseListener.contains(listener)) {
            mResponseListener.add(listener);
        }
    }

    @Override
    public void onResponseReady(Response response) {
        LogUtils.d(TAG, "" + response);
        // A reply carrying mTaskCommand goes down the task path; any other command goes to the
        // response listeners.
        if (Command.equals(response.command, mTaskCommand)) {
            onTaskCommandExecuted(response);
        } else {
            onOtherResponseReady(response);
        }
    }

    public void release() {
        // Without an open channel this returns before clearing, so listeners added before
        // setChattingUserInfo stay registered.
        if (null == mChannel) {
            return;
        }

        mListener.clear();
        mResponseListener.clear();
        // Detaches first so the channel stops calling back into this wrapper, then closes it and
        // nulls the field so later sends are dropped.
        mChannel.removeListener(this);
        mChannel.close();
        mChannel = null;
    }

    public void send(String command, Serializable param) {
        if (null == mChannel) {
            return;
        }

        mChannel.send(command, param);
    }

    public void setChattingUserInfo(ChattingUserInfo userInfo) {
        mTo = userInfo.getmTo();
        mApp = userInfo.getmCurrentChattingApp();
        mMyPin = userInfo.getmMyPin();
        chattingUserInfo = userInfo;
        mUniqueId = userInfo.getUniqueId();

        // The channel opens here, so this must run before any send; calling it again opens another
        // channel and overwrites mChannel.
        mChannel = Server.getInstance().openChannel(mMyPin, mContext);
        mChannel.addListener(this);
    }

    /**
     * Adds rather than replaces, so earlier listeners keep receiving results.
     */
    public void setListener(BaseWorkTask.BaseWorkInterface listener) {
        addListener(listener);
    }

    public void setResponseListener(IResponseListener listener) {
        addResponseListener(listener);
    }

    public void setTaskCommand(String command) {
        mTaskCommand = command;
    }

    @Override
    public void startWorkById(int id, Object... values) {
        LogUtils.d(TAG, "startWorkById() called with: id = [" + id + "]");
        // setTaskCommand must come first; with no command the request is dropped before any map is
        // built.
        if (TextUtils.isEmpty(mTaskCommand)) {
            return;
        }

        ConcurrentHashMap<String, Object> param = new SafeHashMap<>();
        param.put("unique-id", mUniqueId);
        param.put("user-info", chattingUserInfo);
        param.put("id", id);
        // values is stored as the varargs array itself, so a call with no values sends an empty
        // array.
        param.put("list", values);

        LogUtils.d(TAG, param.toString());
        if (null != mChannel) {
            mChannel.send(mTaskCommand, param);
        }
    }
}
