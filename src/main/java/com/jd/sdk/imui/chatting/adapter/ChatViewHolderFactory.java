/*
 * Turns a chat message into an integer RecyclerView view type, then turns that view type into the
 * matching holder. getItemViewType first sends revoked messages to the revoke type, then branches
 * on bType, and for most types picks a left or right variant through ChatUtils.isRightMsg. For
 * template cards the branch goes by bNativeId. createViewHolder inflates the same root layout for
 * every type and hands it, with the adapter, to the holder chosen by viewType. The single shared
 * instance keeps no per-call state.
 */
package com.jd.sdk.imui.chatting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.TcpGroupSysBase;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.chatting.adapter.holder.BaseChatItemHolder;
import com.jd.sdk.imui.chatting.adapter.holder.GroupSysMessageHolder;
import com.jd.sdk.imui.chatting.adapter.holder.LeftFileHolder;
import com.jd.sdk.imui.chatting.adapter.holder.LeftImageHolder;
import com.jd.sdk.imui.chatting.adapter.holder.LeftInviteMerchantsHolder;
import com.jd.sdk.imui.chatting.adapter.holder.LeftMergeForwardHolder;
import com.jd.sdk.imui.chatting.adapter.holder.LeftTaskCardHolder;
import com.jd.sdk.imui.chatting.adapter.holder.LeftTextHolder;
import com.jd.sdk.imui.chatting.adapter.holder.LeftVideoHolder;
import com.jd.sdk.imui.chatting.adapter.holder.LeftVoiceHolder;
import com.jd.sdk.imui.chatting.adapter.holder.NoMoreMsgViewHolder;
import com.jd.sdk.imui.chatting.adapter.holder.RightFileHolder;
import com.jd.sdk.imui.chatting.adapter.holder.RightImageHolder;
import com.jd.sdk.imui.chatting.adapter.holder.RightInviteMerchantsHolder;
import com.jd.sdk.imui.chatting.adapter.holder.RightMergeForwardHolder;
import com.jd.sdk.imui.chatting.adapter.holder.RightTaskCardHolder;
import com.jd.sdk.imui.chatting.adapter.holder.RightTextHolder;
import com.jd.sdk.imui.chatting.adapter.holder.RightVideoHolder;
import com.jd.sdk.imui.chatting.adapter.holder.RightVoiceHolder;
import com.jd.sdk.imui.chatting.adapter.holder.SystemMessageHolder;
import com.jd.sdk.imui.chatting.adapter.holder.UnsupportedHolder;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;

/**
 * 先根据 bType 和 规则定义出 ItemViewType 然后根据具体的类型去创建具体的 Holder
 *
 */
public class ChatViewHolderFactory implements TcpChatMessageBase.TYPE, TcpGroupSysBase.TYPE {

    public static final int TYPE_UNAVAILABLE = -1; // 不能使用，表示不支持的 消息，类型
    /**
     * Each left/right pair differs by one, with the left value even, for example 100 and 101 for
     * text or 1008 and 1009 for merge-forward cards.
     */
    public static final int TYPE_LEFT_TEXT = 100;
    public static final int TYPE_RIGHT_TEXT = 101;
    public static final int TYPE_LEFT_IMAGE = 102;
    public static final int TYPE_RIGHT_IMAGE = 103;
    public static final int TYPE_LEFT_VIDEO = 104;
    public static final int TYPE_RIGHT_VIDEO = 105;
    public static final int TYPE_LEFT_FILE = 106;
    public static final int TYPE_RIGHT_FILE = 107;
    public static final int TYPE_LEFT_VOICE = 108;
    public static final int TYPE_RIGHT_VOICE = 109;

    public static final int TYPE_LEFT_MERGE_FORWARD_CARD = 1008;
    public static final int TYPE_RIGHT_MERGE_FORWARD_CARD = 1009;
    public static final int TYPE_LEFT_TASK_CARD = 1010;
    public static final int TYPE_RIGHT_TASK_CARD = 1011;
    public static final int TYPE_LEFT_INVITE_MERCHANTS_CARD = 1012;
    public static final int TYPE_RIGHT_INVITE_MERCHANTS_CARD = 1013;
    // 系统消息
    public static final int TYPE_SYS_DEFAULT = 2000;
    public static final int TYPE_SYS_REVOKE = 2002;
    public static final int TYPE_GROUP_SYS = 2003;
    // 末尾提示
    public static final int TYPE_NO_MORE_DATA = 3000;

    /**
     * volatile makes a fully built instance visible to other threads once the double-checked
     * getInstance sets it.
     */
    private static volatile ChatViewHolderFactory mInstance;

    private ChatViewHolderFactory() { }

    public static ChatViewHolderFactory getInstance() {
        // The fast path skips locking once the instance exists; the second null check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (mInstance != null) return mInstance;
        synchronized (ChatViewHolderFactory.class) {
            if (mInstance == null) {
                mInstance = new ChatViewHolderFactory();
            }
        }
        return mInstance;
    }

    public int getItemViewType(TbChatMessage message) {
        if (message == null || TextUtils.isEmpty(message.bType)) {
            return TYPE_UNAVAILABLE;
        }
        // The revoke check runs before the bType switch, so a revoked message of any bType, text
        // for example, gets TYPE_SYS_REVOKE.
        if (ChatUtils.isRevokeMessage(message)) {
            return TYPE_SYS_REVOKE;
        }
        // The String switch matches exactly and is case-sensitive; a bType not listed, such as
        // "Text" or "location", falls through to TYPE_UNAVAILABLE.
        switch (message.bType) {
            case "sys":
                return getSysType(message);
            case "text":
                return getTxtType(message);
            case "image":
                return getImageType(message);
            case "video":
                return getVideoType(message);
            case "voice":
                return getVoiceType(message);
            case "file":
                return getFileType(message);
            case "template2":
                return getTemplateType(message); // 卡片消息
            case "group_sys_msg":
                return TYPE_GROUP_SYS; // 直接返回了，不用在分左右
            default:
                break;
        }
        return TYPE_UNAVAILABLE;
    }

    private int getSysType(TbChatMessage message) {
        // A sys message that ChatUITools marks as the no-more-data marker gets the list-end row;
        // every other sys message gets the default system row.
        if (ChatUITools.isNoMoreDataViewType(message)) {
            return TYPE_NO_MORE_DATA;
        }
        return TYPE_SYS_DEFAULT;
    }

    private int getTxtType(TbChatMessage message) {
        // The text, image, video, file and voice helpers differ only in the constant pair they
        // return: right when ChatUtils.isRightMsg holds, otherwise left.
        if (isRightMsg(message)) {
            return TYPE_RIGHT_TEXT;
        }
        return TYPE_LEFT_TEXT;
    }

    private int getImageType(TbChatMessage message) {
        if (isRightMsg(message)) {
            return TYPE_RIGHT_IMAGE;
        }
        return TYPE_LEFT_IMAGE;
    }

    private int getVideoType(TbChatMessage message) {
        if (isRightMsg(message)) {
            return TYPE_RIGHT_VIDEO;
        }
        return TYPE_LEFT_VIDEO;
    }

    private int getFileType(TbChatMessage message) {
        if (isRightMsg(message)) {
            return TYPE_RIGHT_FILE;
        }
        return TYPE_LEFT_FILE;
    }

    private int getVoiceType(TbChatMessage message) {
        if (isRightMsg(message)) {
            return TYPE_RIGHT_VOICE;
        }
        return TYPE_LEFT_VOICE;
    }

    private int getTemplateType(TbChatMessage message) {
        // Returns -1, the value of TYPE_UNAVAILABLE, so a template with an empty or unknown
        // bNativeId gets UnsupportedHolder in createViewHolder.
        if (TextUtils.isEmpty(message.bNativeId)) {
            return -1;
        }
        switch (message.bNativeId) {
            case "merge_forward":
                // 合并转发卡片
                if (isRightMsg(message)) {
                    return TYPE_RIGHT_MERGE_FORWARD_CARD;
                }
                return TYPE_LEFT_MERGE_FORWARD_CARD;
            case "merchants_card":
                // 邀请商家卡片
                if (isRightMsg(message)) {
                    return TYPE_RIGHT_INVITE_MERCHANTS_CARD;
                }
                return TYPE_LEFT_INVITE_MERCHANTS_CARD;
            // 任务卡片
            case "task_manage":
                if (isRightMsg(message)) {
                    return TYPE_RIGHT_TASK_CARD;
                }
                return TYPE_LEFT_TASK_CARD;
            default:
                break;
        }
        return -1;
    }

    public DDBaseViewHolder createViewHolder(ViewGroup parent, int viewType,
                                             AbsChatMsgAdapter adapter) {
        // Each call inflates a new root from one fixed layout resource without attaching it to
        // parent, as RecyclerView requires, and passes that root to whichever holder matches
        // viewType.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(2131493739, parent, false);
        switch (viewType) {
            case TYPE_LEFT_TEXT:
                return createLefText(rootView, adapter);
            case TYPE_RIGHT_TEXT:
                return createRightText(rootView, adapter);
            case TYPE_LEFT_IMAGE:
                return createLeftImage(rootView, adapter);
            case TYPE_RIGHT_IMAGE:
                return createRightImage(rootView, adapter);
            case TYPE_LEFT_VIDEO:
                return new LeftVideoHolder(rootView, adapter);
            case TYPE_RIGHT_VIDEO:
                return new RightVideoHolder(rootView, adapter);
            case TYPE_LEFT_FILE:
                return new LeftFileHolder(rootView, adapter);
            case TYPE_RIGHT_FILE:
                return new RightFileHolder(rootView, adapter);
            case TYPE_LEFT_VOICE:
                return new LeftVoiceHolder(rootView, adapter);
            case TYPE_RIGHT_VOICE:
                return new RightVoiceHolder(rootView, adapter);
            case TYPE_SYS_DEFAULT:
                return createSystemMessage(rootView, adapter); // 系统消息
            // A revoked message gets the same holder as a default system message.
            case TYPE_SYS_REVOKE:
                return createSystemMessage(rootView, adapter); // 撤回消息也当做一种系统消息
            case TYPE_LEFT_MERGE_FORWARD_CARD:
                return new LeftMergeForwardHolder(rootView, adapter);
            case TYPE_RIGHT_MERGE_FORWARD_CARD:
                return new RightMergeForwardHolder(rootView, adapter);
            case TYPE_LEFT_TASK_CARD:
                return new LeftTaskCardHolder(rootView, adapter);
            case TYPE_RIGHT_TASK_CARD:
                return new RightTaskCardHolder(rootView, adapter);
            case TYPE_LEFT_INVITE_MERCHANTS_CARD:
                return new LeftInviteMerchantsHolder(rootView, adapter);
            case TYPE_RIGHT_INVITE_MERCHANTS_CARD:
                return new RightInviteMerchantsHolder(rootView, adapter);
            case TYPE_GROUP_SYS:
                return createGroupSysMessage(rootView, adapter);
            case TYPE_NO_MORE_DATA:
                return new NoMoreMsgViewHolder(rootView, adapter);
            // Unsupported messages still get an adapter-aware UnsupportedHolder, while view types
            // outside this list fall to the default branch and get a plain DDDefaultViewHolder
            // with no adapter.
            case TYPE_UNAVAILABLE:
                return new UnsupportedHolder(rootView, adapter);
            default:
                return createDefault(rootView);
        }
    }

    /**
     * Every left/right decision in this class goes through this one method.
     */
    private boolean isRightMsg(TbChatMessage message) {
        return ChatUtils.isRightMsg(message);
    }

    // 可以根据类型，统一创建一些Holder 比如这里的TextHolder
    private BaseChatItemHolder createRightText(View rootView, AbsChatMsgAdapter adapter) {
        
        return new RightTextHolder(rootView, adapter);
    }

    private BaseChatItemHolder createLefText(View rootView, AbsChatMsgAdapter adapter) {
        
        return new LeftTextHolder(rootView, adapter);
    }

    private BaseChatItemHolder createRightImage(View rootView, AbsChatMsgAdapter adapter) {
        
        return new RightImageHolder(rootView, adapter);
    }

    private BaseChatItemHolder createLeftImage(View rootView, AbsChatMsgAdapter adapter) {
        
        return new LeftImageHolder(rootView, adapter);
    }

    /**
     * Unlike the other creators, this one takes no adapter and builds a plain DDDefaultViewHolder
     * on the inflated root.
     */
    private DDBaseViewHolder createDefault(View rootView) {
        LayoutInflater.from(rootView.getContext());
        return new DDDefaultViewHolder(rootView);
    }

    private DDBaseViewHolder createSystemMessage(View rootView, AbsChatMsgAdapter adapter) {
        
        return new SystemMessageHolder(rootView, adapter);
    }

    private DDBaseViewHolder createGroupSysMessage(View rootView, AbsChatMsgAdapter adapter) {
        // Used only for bType "group_sys_msg", which has no left/right variant.
        return new GroupSysMessageHolder(rootView, adapter);
    }
}
