/*
 * Turns chat clicks into Messages and delivers them through a WeakHandler to the event chain
 * stored by onCreate. obtain puts the click type in what and the chat message in obj, and writes
 * the click source into the Bundle under BUNDLE_KEY_CLICK_FROM. sendMessage hands the Message to
 * the handler, whose callback passes each non-null Message to the head of the chain. Long-press
 * types are 100 to 102, and plain click types run from 1 to 18.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.WeakHandler;

/**
 * 聊天窗口的点击事件
 */
@SuppressWarnings("ALL")
public class ChatClickHandler extends AbstractChatClickHandler {

    /**
     * long press event integer value 100+
     */
    public static final int LONG_CLICK_DEFAULT = 100;
    public static final int GROUP_LONG_CLICK_DEFAULT = 101;
    public static final int GROUP_LONG_CLICK_AVATAR = 102;

    /**
     * click event inetger value 1 - 99
     */
    public static final int CLICK_AVATAR = 1; // 点击头像
    public static final int CLICK_RED_PACKET = 2; // 点击消息或红包
    public static final int CLICK_IMAGE_ITEM = 3; // 点击气泡类图片
    public static final int CLICK_RESEND = 4;     // 重发消息
    public static final int CLICK_VIDEO_ITEM = 5; // 点击气泡类视频
    public static final int CLICK_SEND_GOODS_CARD = 6; //点击发送商品卡片
    public static final int CLICK_GOODS_CARD_ITEM = 7; // 点击商品卡片item
    public static final int CLICK_ORDER_CARD_ITEM = 8; // 点击订单卡片item
    public static final int CLICK_GROUP_AVATAR = 9; // 点击群头像
    public static final int CLICK_FILE_ITEM_CANCEL_ICON = 10;//点击文件停止按钮
    public static final int CLICK_FILE_ITEM = 11;//点击文件item
    public static final int CLICK_EE_CARD = 12; //点击EE通卡片
    public static final int CLICK_RIGHT_RED_PACKET = 13; // 点击右边红包消息
    public static final int CLICK_MAGIC_CARD_BUTTONS = 14; // 点击魔方卡片按钮
    public static final int CLICK_MAGIC_CARD_SHOW_MORE = 15; // 点击魔方卡片展开更多
    public static final int CLICK_TEXT_READ_MORE = 16; // 点击展开
    public static final int CLICK_TEXT_TO_TRANSLATE = 17; // 点击翻译
    public static final int CLICK_VOICE_ITEM = 18; // 点击语音item

    /**
     * The callback returns false on every path, which under the Handler.Callback contract leaves
     * the Message to the handler's own handleMessage as well; routing is done by the event chain.
     */
    private final WeakHandler mRealHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                return false;
            }
            if (getChatClickEvent() == null) {
                return false;
            }
            getChatClickEvent().handleMessage(msg);
            return false;
        }
    });

    @Override
    public void sendMessage(Message msg) {
        if (mRealHandler != null) {
            mRealHandler.sendMessage(msg);
        }
    }

    @Override
    public Message obtain(int what, TbChatMessages chatMessages, Bundle bundle) {
        //默认来源未知
        return obtain(what, chatMessages, "unknown", bundle);
    }

    @Override
    public Message obtain(int what, TbChatMessages chatMessages, String clickFrom, Bundle bundle) {

        // A pooled instance from Message.obtain, so the result is meant to be sent once and not
        // kept.
        Message message = Message.obtain();
        message.what = what;
        message.obj = chatMessages;

        // A caller's Bundle is modified in place: the click source is written into it, overwriting
        // any earlier value under that key.
        if (bundle == null) {
            bundle = new Bundle();
        }

        //设置点击来源
        bundle.putString(AbstractChatClickEvent.BUNDLE_KEY_CLICK_FROM, clickFrom);
        message.setData(bundle);
        return message;
    }
}
