/*
 * Base of a chain of responsibility for click events in the chat window. Each event handles one
 * message type, given by getType. For a matching Message, handleMessage runs beforeHandleClick,
 * handleClick and afterHandleClick in that order. Any other Message goes to the next event linked
 * by setNext, and a log entry is written when the chain ends. The chat owner is held weakly, so
 * getActivity and getChatItemContext may return null once it is collected.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import java.lang.ref.WeakReference;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.util.LogUtils;

public abstract class AbstractChatClickEvent {
    /** 来源 */
    public static final String BUNDLE_KEY_CLICK_FROM = "bundle_key_click_from";
    protected static String TAG = AbstractChatClickEvent.class.getSimpleName();
    /** 下一个处理事件 */
    private AbstractChatClickEvent mNext;
    /** 事件来源 */
    protected String mClickFrom = "";

    /** 持有聊天窗口上下文 */
    private final WeakReference<IChatItemOwner> mChatItemContext;

    public AbstractChatClickEvent(IChatItemOwner context) {
        mChatItemContext = new WeakReference<>(context);
    }

    /**
     *  获取类型
     */
    public abstract int getType();

    /**
     * 处理消息
     */
    public void handleMessage(Message msg) {
        if (msg.what == getType()) {
            // msg.obj is cast without a check, so the sender must put a TbChatMessages or null
            // there; obtain in ChatClickHandler does this.
            TbChatMessages chatMessage = (TbChatMessages)msg.obj;
            Bundle bundle = msg.getData();
            beforeHandleClick(chatMessage, bundle);
            handleClick(chatMessage, bundle);
            afterHandleClick(chatMessage, bundle);
        } else if (mNext == null) {
            LogUtils.i(TAG, "Chat Click Not Find Processor");
        } else {
            mNext.handleMessage(msg);
        }
    }

    protected abstract void handleClick(TbChatMessages chatMessage, Bundle bundle);

    /**
     * Returns the event just linked, not this one, so links can be chained:
     * a.setNext(b).setNext(c) builds a, then b, then c.
     */
    public AbstractChatClickEvent setNext(AbstractChatClickEvent next) {
        mNext =  next;
        return next;
    }

    public AbstractChatClickEvent getNext() {
        return mNext;
    }

    /**
     * 处理前的预处理
     */
    protected void beforeHandleClick(TbChatMessages chatMessage, Bundle bundle) {
        // Reset on every click so a value from an earlier message does not carry over. A Bundle
        // without the key also yields unknown.
        mClickFrom = "unknown";
        if (bundle != null) {
            mClickFrom = bundle.getString(BUNDLE_KEY_CLICK_FROM, "unknown");
        }
        LogUtils.d(TAG, "聊天消息-点击事件来源 >>>>>>" + mClickFrom);
    }

    /**
     * 处理后的回调
     */
    protected void afterHandleClick(TbChatMessages chatMessage, Bundle bundle) {

    }

    protected final Activity getActivity() {
        // Null when the weakly held owner is gone; otherwise the result is whatever the owner's
        // obtainActivity returns.
        if (mChatItemContext == null || mChatItemContext.get() == null) {
            return null;
        }
        return mChatItemContext.get().obtainActivity();
    }

    protected final IChatItemOwner getChatItemContext() {
        if (mChatItemContext.get() != null) {
            return mChatItemContext.get();
        }
        return null;
    }
}
