package com.jd.silk.uimanager;

import android.view.View;

import com.jd.silk.view.TNRootView;
import com.jd.silk.utils.UiThreadHandler;
import com.jd.taronative.api.interfaces.LoadCallback;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TNErrorReporter;

import app.container.RequestStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * The card's UI manager: it takes the view commands that the script engine sends for one card (through the bridge's
 * executeCommands, off the main thread), queues them as operations on the card's {@link UIOperationQueue} and has
 * them run on the main thread against the card's {@link ViewHierarchyManager}.
 * <p>
 * A batch of commands is a JSON array; each command an array that starts with its name:
 * ["createView", tag, viewCode, props], ["updateProps", tag, props],
 * ["manageChildren", tag, moveFrom, moveTo, addChildTags, addAtIndices, removeFrom], ["setChildren", tag, childTags],
 * ["updateLayout", tag, {"0".."7": left, top, right, bottom, paddings}], ["setRoot", tag],
 * ["dispatchCommand", tag, name, args], ["onLoad", loadId, success], ["refreshing", flag].
 * The extra is the batch's callback data (callbackId, bid, traceData).
 * <p>
 * Until the card's container takes its root view, each batch waits in the container's queue (commandsBeforeBDC) and
 * runs when the container asks for the root, so the first frame is whole; later batches run on the main thread as
 * they come.
 */
public class SilkUIManager {
    private final TNContext context;
    private final TNRootView rootView;
    private final ArrayBlockingQueue<Runnable> commandsBeforeBDC;
    private final ViewHierarchyManager hierarchy;
    private final UIOperationQueue operationQueue;
    private volatile boolean rootTaken = false;
    private volatile boolean detached = false;

    public SilkUIManager(TNContext context, TNRootView rootView, ArrayBlockingQueue<Runnable> commandsBeforeBDC) {
        this.context = context;
        this.rootView = rootView;
        this.commandsBeforeBDC = commandsBeforeBDC;
        this.hierarchy = new ViewHierarchyManager(rootView);
        this.operationQueue = new UIOperationQueue(hierarchy);
    }

    /** A batch of view commands from the script engine, with its callback data (JSON or null). */
    public void executeCommands(String commands, String extra) {
        if (detached) {
            return;
        }
        RequestStats stats = new RequestStats();
        try {
            JSONArray list = new JSONArray(commands == null || commands.isEmpty() ? "[]" : commands);
            for (int i = 0; i < list.length(); i++) {
                JSONArray command = list.optJSONArray(i);
                if (command != null) {
                    enqueue(command, stats);
                }
            }
        } catch (JSONException e) {
            TNErrorReporter.reportTypeThrowable(context, 16, "putJsonError", e);
            return;
        }
        JSONObject callbackData = null;
        if (extra != null && !extra.isEmpty()) {
            try {
                callbackData = new JSONObject(extra);
            } catch (JSONException e) {
                TNErrorReporter.reportTypeThrowable(context, 16, "putJsonError", e);
            }
        }
        operationQueue.dispatchToUIThread(stats, null, context, callbackData);
        if (rootTaken) {
            UiThreadHandler.post(this::attachTopView);
        } else if (!commandsBeforeBDC.offer(this::takeRoot)) {
            // the container's queue is full of earlier batches: the first of them runs this one too
            TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", new Exception("commands before root are full"));
        }
    }

    private void enqueue(JSONArray command, RequestStats stats) {
        String name = command.optString(0);
        int tag = command.optInt(1);
        switch (name) {
            case "createView":
                stats.incrementRequestCount();
                operationQueue.enqueueCreateView(context, tag, command.optInt(2), jsonOf(command.optJSONObject(3)));
                break;
            case "updateProps":
                stats.incrementErrorCount();
                operationQueue.enqueueUpdateProperties(context, tag, jsonOf(command.optJSONObject(2)));
                break;
            case "manageChildren":
                JSONArray removeFrom = command.optJSONArray(6);
                stats.addToTotal(removeFrom == null ? 0 : removeFrom.length());
                operationQueue.enqueueManageChildren(context, tag, command.optJSONArray(2), command.optJSONArray(3),
                        command.optJSONArray(4), command.optJSONArray(5), removeFrom);
                break;
            case "setChildren":
                operationQueue.enqueueSetChildren(context, tag, command.optJSONArray(2) == null ? new JSONArray() : command.optJSONArray(2));
                break;
            case "updateLayout":
                operationQueue.enqueueUpdateSize(context, tag, jsonOf(command.optJSONObject(2)));
                break;
            case "setRoot":
                operationQueue.enqueueSetRoot(tag);
                break;
            case "dispatchCommand":
                operationQueue.enqueueDispatchCommand(tag, command.optString(2), context, MAIN, command.optJSONArray(3));
                break;
            case "onLoad":
                operationQueue.enqueueOnLoad(context, command.optLong(1), command.optBoolean(2));
                break;
            case "refreshing":
                operationQueue.addBdcOperation(context, command.optBoolean(1));
                break;
            default:
                TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", new Exception("unknown view command " + name));
        }
    }

    private static JSONObject jsonOf(JSONObject json) {
        return json != null ? json : new JSONObject();
    }

    /** Run by the container when it takes its root: the batches so far make the card's first frame. */
    private void takeRoot() {
        rootTaken = true;
        operationQueue.markReady();
        operationQueue.flushDispatchRunnables();
    }

    /** A later build's root view takes the place of the one the card shows. */
    private void attachTopView() {
        View top = getTopView();
        if (detached || top == null || top.getParent() == rootView) {
            return;
        }
        if (top.getParent() == null) {
            rootView.removeAllViews();
            rootView.addView(top);
        }
    }

    /** The script engine's task that must run on the main thread in order with the card's first frame. */
    public void postBlockTask(Runnable task) {
        if (!rootTaken && commandsBeforeBDC.offer(task)) {
            return;
        }
        UiThreadHandler.post(task);
    }

    /** The load callback the engine names answered: the card's views for that load are made. */
    public void notifyLoadCallback(String tag) {
        Object callback = tag == null ? null : context.getCallbackMap().remove(tag);
        if (callback instanceof LoadCallback) {
            UiThreadHandler.post(((LoadCallback) callback)::onSuccess);
        }
    }

    /** The view the template's root command named (null before the first batch ran). */
    public View getTopView() {
        return hierarchy.getCurrentView();
    }

    /** The card's own root view, as the container puts it in its root. */
    public View getElementRootView() {
        return getTopView();
    }

    public View findViewByRefId(Object refId) {
        return hierarchy.getViewByTag(refId);
    }

    /** A new load on a shown card: its next build replaces the views, with their images' placeholders cleared if asked. */
    public void resetForReload(boolean prePlaceHolder) {
        if (prePlaceHolder) {
            hierarchy.clearRefreshCache(context);
        }
    }

    /** The card's container goes: no batch runs any more. */
    public void detach(TNContext tnContext) {
        detached = true;
        operationQueue.unscheduleDispatch();
    }

    /** The card's views are destroyed and given back to the view pool. */
    public void release() {
        UiThreadHandler.post(hierarchy::destroy2);
    }

    /** The main thread's queue that a view's script command runs on. */
    private static final app.thread.MainThreadExecutor MAIN = new app.thread.MainLooperExecutor("TNUIManager");
}
