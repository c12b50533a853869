/*
 * Base for click actions on chat items. Each subclass claims one message code through getType, and
 * handleMessage runs it only for a message carrying that code, always in the order before, handle,
 * after. The item context is held weakly, so getActivity and getChatItemContext can return null
 * after it is collected, and subclasses must check them.
 */
package com.jd.sdk.imui.chatting.handler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.StringRes;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.libbase.log.LogUtils2;

import java.lang.ref.WeakReference;

public abstract class AbsChatClickEvent {
    public static final String BUNDLE_KEY_CLICK_FROM = "bundle_key_click_from";
    public static final String BUNDLE_KEY_MY_KEY = "bundle_key_my_key";
    protected String TAG = getClass().getSimpleName();

    /**
     * Weak reference, so the chat item context can be garbage collected while this event object
     * still exists.
     */
    private final WeakReference<IChatItemContext> mChatItemContext;

    public abstract int getType();

    public AbsChatClickEvent(IChatItemContext chatItemContext) {
        mChatItemContext = new WeakReference<>(chatItemContext);
    }

    public boolean handleMessage(Message msg) {
        // Returns false for a null message or another code, so a dispatcher can try the next
        // event; true means this event consumed the message.
        if (msg == null || msg.what != getType()) {
            return false;
        }
        // obj is cast without a check, so senders must put a TbChatMessage or null there.
        TbChatMessage chatMessage = (TbChatMessage) msg.obj;
        Bundle bundle = msg.getData();
        beforeHandleClick(chatMessage, bundle);
        // 先执行点击事件
        handleClick(chatMessage, bundle);
        // 再执行相关的动作
        afterHandleClick(chatMessage, bundle);
        return true;
    }

    protected abstract void handleClick(TbChatMessage chatMessage, Bundle bundle);

    protected void afterHandleClick(TbChatMessage chatMessage, Bundle bundle) {

    }

    protected void beforeHandleClick(TbChatMessage chatMessage, Bundle bundle) {
        // Falls back to unknown when the bundle or its source key is absent; the value is used
        // only for the debug log.
        String from = "unknown";
        if (bundle != null) {
            from = bundle.getString(BUNDLE_KEY_CLICK_FROM, "unknown");
        }
        LogUtils2.debug(TAG, "聊天消息-点击事件来源 >>>>>>" + from);
    }

    protected final Activity getActivity() {
        if (mChatItemContext == null || mChatItemContext.get() == null) {
            return null;
        }
        return mChatItemContext.get().obtainActivity();
    }

    protected final IChatItemContext getChatItemContext() {
        if (mChatItemContext == null || mChatItemContext.get() == null) {
            return null;
        }
        return mChatItemContext.get();
    }

    protected String string(@StringRes int stringId, Object... formatArgs) {
        // Returns an empty string instead of throwing when no activity is reachable; formatArgs
        // are applied as in Resources.getString.
        if (getActivity() == null) {
            return "";
        }
        return getActivity().getResources().getString(stringId, formatArgs);
    }
}
