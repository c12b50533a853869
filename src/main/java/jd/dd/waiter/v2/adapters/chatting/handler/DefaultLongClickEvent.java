/*
 * Handles the default long-press type in the chat click chain by showing the message option menu.
 * The Bundle supplies the bubble view type, the menu position and the own pin. createMenu turns
 * the view type and the message state into an ordered list of integer menu ids.
 * ChatMenuDialogManager shows that list next to the message, with a resend callback that opens the
 * resend dialog. Some entries depend on FallbackSwitch settings, and offering one of them records
 * an exposure statistic. Without a menu manager from the owner, long presses are ignored.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.StringUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;

/**
 * 聊天窗口内消息 默认长按事件，需要通过{@link #getType}类型来区分
 */
@SuppressWarnings({"FieldCanBeLocal", "Duplicates"})
public class DefaultLongClickEvent extends AbstractChatClickEvent {
    /** 消息气泡类型标识，左边、右边、还是 中间*/
    public static final String BUNDLE_KEY_ITEM_TYPE = "bundle_key_item_type";

    /** 菜单显示处理 */
    private ChatMenuDialogManager mChatMenuDialogManager;


    public DefaultLongClickEvent(IChatItemOwner context) {
        super(context);
        TAG = DefaultLongClickEvent.class.getSimpleName();
        // The menu manager is fetched once at construction, so an owner that returns null here
        // disables long-press menus for this event's lifetime.
        if (context != null) {
            mChatMenuDialogManager = context.getChatMenuDialog();
        }
    }

    @Override
    public int getType() {
        return ChatClickHandler.LONG_CLICK_DEFAULT;
    }

    @Override
    protected void handleClick(TbChatMessages chatMessage, Bundle bundle) {
        if (bundle == null || chatMessage == null) {
            LogUtils.e(TAG, "handleClick: bundle or message is null");
            return;
        }
        if (mChatMenuDialogManager == null) {
            return;
        }

        // The Bundle keys read here must be set by the code that builds the long-press Message;
        // missing ints read as 0 and a missing boolean reads as false.
        String pin = bundle.getString("key_mypin");
        int viewType = bundle.getInt(BUNDLE_KEY_ITEM_TYPE);
        List<Integer> menuList = createMenu(viewType, chatMessage);
        boolean showTop = bundle.getBoolean("showTop");
        int posY = bundle.getInt("posY");
        int posCenter = bundle.getInt("posCenter");
        // The side comes from the message itself, not from the view type in the Bundle.
        boolean isLeft = !(LogicHelper.isRightMsg(chatMessage));

        // The lambda is the resend action and opens the resend dialog for this message.
        mChatMenuDialogManager.showMsgOptionWindow(menuList, getActivity(), chatMessage, v -> {
            // 重发事件
            reSentMessage(chatMessage, pin);
        }, isLeft, showTop, posCenter, posY);
    }

    private void reSentMessage(TbChatMessages chatMessage, String pin) {
        ResendUtils.showResendDialog(getChatItemContext(), chatMessage);
    }

    private List<Integer> createMenu(int viewType, TbChatMessages chatMessage) {
        List<Integer> list = new ArrayList<>();
        switch (viewType) {
            case 100: // 收到的文字，左边
                addLeftTextMenuItem(list, chatMessage);
                break;
            case 101: // 发出的文字，右边
                addRightTextMenuItem(list, chatMessage);
                break;
            case 102: // 收到的图片文件，左边
                addLeftImageMenuItem(list, chatMessage);
                break;
            case 103: // 发出的图片文件，右边
                addRightImageMenuItem(list, chatMessage);
                break;
            case 104: // 收到的视频文件，左边
                addLeftVideoMenuItem(list, chatMessage);
                break;
            case 105: // 发出的视频文件，右边
                addRightVideoMenuItem(list, chatMessage);
                break;
            case 1009: // 操作员发出的文件类型
                addRightFileMenuItem(list, chatMessage);
                break;
            case 1008: // 客户发出的文件类型
                addLeftFileMenuItem(list, chatMessage);
                break;
            case 1005: // 收到的商品卡片
                addLeftGoodsCardMenuItem(list, chatMessage);
                break;
            case 1006: // 发出的商品卡片
                addRightGoodsCardMenuItem(list, chatMessage);
                break;
            case 106: // 收到语音消息
                addLeftVoiceMenuItem(list, chatMessage);
                break;
            default:
                // 其他类型只有复制
                addDefaultCopyMenuItem(list, chatMessage);
                break;
        }
        // 除了语音类型消息，其它消息都追加此菜单项
        if (106 != viewType) {
            list.add(8);
        }
        return list;
    }


    /**
     * 添加左边收到的文本消息菜单
     */
    private void addLeftTextMenuItem(List<Integer> list, TbChatMessages chatMessages) {
        list.add(0);
        if (!FallbackSwitch.downgradeDDTodoList()) {
            list.add(11);
            StaticUtil.statExposure("Dongdong_TodolistCreate_Expose",
                    chatMessages.mypin, chatMessages.sid, chatMessages.venderId);
        }
        list.add(3);
        list.add(6);
        list.add(7);
    }

    /**
     * 添加左边收到的图片消息菜单
     */
    private void addLeftImageMenuItem(List<Integer> list, TbChatMessages chatMessages) {
        list.add(3);
        list.add(5);
        list.add(6);
        list.add(7);
    }

    /**
     * 添加左边视频消息菜单
     */
    private void addLeftVideoMenuItem(List<Integer> list, TbChatMessages chatMessages) {
        list.add(3);
        list.add(9);
        list.add(6);
        list.add(7);
    }

    /**
     * 添加右边发送文本消息菜单
     */
    private void addRightTextMenuItem(List<Integer> list, TbChatMessages chatMessages) {
        if (!TextUtils.isEmpty(chatMessages.content) && isVideoOrAudioMsg(chatMessages.content)) {
            list.add(7);
        } else {
            list.add(0);
            // Ids 1 and 2 depend on state in opposite ways: 1 is added only for state 4, and 2 for
            // any other state.
            if (4 == chatMessages.state) {
                list.add(1);
            }
            if (!FallbackSwitch.downgradeDDTodoList()) {
                list.add(11);
                StaticUtil.statExposure("Dongdong_TodolistCreate_Expose",
                        chatMessages.mypin, chatMessages.sid, chatMessages.venderId);
            }
            if (4 != chatMessages.state) {
                list.add(2);
            }
            list.add(6);
            list.add(7);
        }
    }

    /**
     * 是否为视频通话或语音通话
     */
    private boolean isVideoOrAudioMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        return msg.startsWith("[视频通话]") || msg.startsWith("[语音通话]");
    }

    /**
     * 添加右边发送图片消息菜单
     */
    private void addRightImageMenuItem(List<Integer> list, TbChatMessages chatMessages) {
        // Same state rule as for sent text: state 4 adds 1 and any other state adds 2, both placed
        // before the fixed entries.
        if (4 != chatMessages.state) {
            list.add(2);
        }
        if (4 == chatMessages.state) {
            list.add(1);
        }
        list.add(5);
        list.add(6);
        list.add(7);
    }

    /**
     * 添加右边视频消息菜单
     */
    private void addRightVideoMenuItem(List<Integer> list, TbChatMessages chatMessages) {
        if (4 != chatMessages.state) {
            list.add(2);
        }
        if (4 == chatMessages.state) {
            list.add(1);
        }
        list.add(9);
        list.add(6);
        list.add(7);
    }


    /**
     * 文件菜单处理 - 右边
     */
    private void addRightFileMenuItem(List<Integer> list, TbChatMessages chatMessage) {
        if (4 != chatMessage.state) {
            list.add(2);
        }
        // Id 6 needs both state 3 and a local file path. For example, a sent file in state 3 with
        // a path gives [2, 6, 8], while one in state 4 gives only [8].
        if (3 == chatMessage.state
                && !TextUtils.isEmpty(chatMessage.localFilePath)) {
            list.add(6);
        }
    }

    /**
     * 文件菜单处理 - 左边
     */
    private void addLeftFileMenuItem(List<Integer> list, TbChatMessages chatMessages) {
        list.add(6);
    }

    /**
     * 收到语音消息类型菜单处理
     */
    private void addLeftVoiceMenuItem(List<Integer> list, TbChatMessages chatMessage) {
        // When voice messages are downgraded, the menu falls back to copy only, id 0. Otherwise 0
        // is offered only when voiceText is non-empty.
        if (!FallbackSwitch.downgradeVoiceMessage()) {
            if (StringUtils.isNotNullOrEmpty(chatMessage.voiceText)) {
                list.add(0);
            }
            list.add(3);
            list.add(7);
        } else {
            addDefaultCopyMenuItem(list, chatMessage);
        }
    }

    /**
     * 默认菜单处理
     */
    private void addDefaultCopyMenuItem(List<Integer> list, TbChatMessages chatMessage) {
        list.add(0);
    }


    /**
     * 添加左边收到的商品卡片消息菜单
     */
    private void addLeftGoodsCardMenuItem(List<Integer> list, TbChatMessages chatMessages) {
        list.add(0);
        list.add(3);
        list.add(6);
    }

    /**
     * 添加右边发出的商品卡片消息菜单
     */
    private void addRightGoodsCardMenuItem(List<Integer> list, TbChatMessages chatMessages) {
        list.add(0);
        // Same state rule, except that 2 is left out for state 4 and no 1 is added in its place.
        if (4 != chatMessages.state) {
            list.add(2);
        }
        list.add(6);
    }

}
