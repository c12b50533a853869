/*
 * Describes one entry of a popup menu: its numeric id, display text, optional drawable and an
 * opaque bundle for the handler. Static factories build the fixed entries for chat messages,
 * sessions and contacts. Each factory resolves its text from the application resources at build
 * time, so IMCoreApp must already hold the application. Ids fall in three groups: chat message
 * actions 0 to 6, session actions 100 and 101, and contact actions 1000 and 1001. Handlers branch
 * on menuId.
 */
package com.jd.sdk.imui.chatting.menu;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imui.R;

import java.io.Serializable;

public class ChatMenuBean implements Serializable {

    /**
     * One of the constants below; topItem produces SESSION_TOP in both of its states, so a handler
     * cannot tell the two states apart by id alone.
     */
    public int menuId;

    public String menuText;

    /**
     * Stays 0 for entries built without an icon, such as the session and contact entries;
     * ChatMenuAdapter hides the icon view in that case.
     */
    @DrawableRes
    public int menuIcon;

    /**
     * Caller-supplied object passed through to the click handler. Because the class is
     * Serializable, serializing a bean succeeds only if this object is serializable too.
     */
    public Object bundle;

    /**
     * 聊天菜单：拷贝
     */
    public static final int CHAT_COPY = 0;
    /**
     * 聊天菜单：转发
     */
    public static final int CHAT_FORWARD = 3;

    public static final int CHAT_MULTI_SELECT = 4;

    public static final int CHAT_REPLY = 5;
    /**
     * 聊天菜单：重新发送
     */
    public static final int CHAT_RESEND = 2;
    /**
     * 聊天菜单：撤销
     */
    public static final int CHAT_REVOKE = 1;
    /**
     * 聊天菜单
     * 切换：听筒、扬声器
     */
    public static final int CHAT_SWITCH_PLAY_MODE = 6;

    /**
     * 联系人：移出黑名单
     */
    public static final int CONTACTS_REMOVE_BLACK = 1001;

    /**
     * 联系人：删除联系人
     */
    public static final int CONTACTS_REMOVE_ROSTER = 1000;

    /**
     * 会话：删除会话
     */
    public static final int SESSION_DEL = 101;

    /**
     * 会话：置顶或取消置顶
     */
    public static final int SESSION_TOP = 100;

    public ChatMenuBean() {
    }

    /**
     * Leaves menuIcon at 0 and bundle null; the session factories use this form.
     */
    public ChatMenuBean(String text, int menuId) {
        this.menuId = menuId;
        this.menuText = text;
    }

    public static ChatMenuBean copyItem() {
        ChatMenuBean bean = new ChatMenuBean();
        bean.menuIcon = R.drawable.chat_menu_copy;
        bean.menuText = string(R.string.chat_menu_copy);
        bean.menuId = CHAT_COPY;
        return bean;
    }

    public static ChatMenuBean delSessionItem() {
        return new ChatMenuBean(string(R.string.session_item_menu_del), SESSION_DEL);
    }

    public static ChatMenuBean forwardItem() {
        ChatMenuBean bean = new ChatMenuBean();
        bean.menuIcon = R.drawable.chat_menu_forward;
        bean.menuText = string(R.string.chat_menu_forward);
        bean.menuId = CHAT_FORWARD;
        return bean;
    }

    /**
     * Shares the forward drawable; only the text and menuId differ from forwardItem.
     */
    public static ChatMenuBean multiSelectItem() {
        ChatMenuBean bean = new ChatMenuBean();
        bean.menuIcon = R.drawable.chat_menu_forward;
        bean.menuText = string(R.string.chat_menu_multi_select);
        bean.menuId = CHAT_MULTI_SELECT;
        return bean;
    }

    public static ChatMenuBean removeContactsBlack(Object bundle) {
        ChatMenuBean bean = new ChatMenuBean();
        bean.menuText = string(R.string.contacts_black_menu_remove);
        bean.menuId = CONTACTS_REMOVE_BLACK;
        bean.bundle = bundle;
        return bean;
    }

    public static ChatMenuBean removeContactsItem(Object bundle) {
        ChatMenuBean bean = new ChatMenuBean();
        bean.menuText = string(R.string.contacts_menu_remove);
        bean.menuId = CONTACTS_REMOVE_ROSTER;
        bean.bundle = bundle;
        return bean;
    }

    public static ChatMenuBean replyItem() {
        ChatMenuBean bean = new ChatMenuBean();
        bean.menuIcon = R.drawable.chat_menu_forward;
        bean.menuText = string(R.string.chat_menu_reply);
        bean.menuId = CHAT_REPLY;
        return bean;
    }

    public static ChatMenuBean resendItem() {
        ChatMenuBean bean = new ChatMenuBean();
        bean.menuIcon = R.drawable.chat_menu_resend;
        bean.menuText = string(R.string.chat_menu_resend);
        bean.menuId = CHAT_RESEND;
        return bean;
    }

    public static ChatMenuBean revokeItem() {
        ChatMenuBean bean = new ChatMenuBean();
        bean.menuIcon = R.drawable.chat_menu_revoke;
        bean.menuText = string(R.string.chat_menu_revoke);
        bean.menuId = CHAT_REVOKE;
        return bean;
    }

    /**
     * Looks the string up when the factory is called, so the text follows the configuration active
     * at that moment and does not update afterwards.
     */
    private static String string(@StringRes int res) {
        return IMCoreApp.getApplication().getResources().getString(res);
    }

    /**
     * The caller passes the string resource, so the same id CHAT_SWITCH_PLAY_MODE can read as
     * either earpiece or speaker depending on the current mode.
     */
    public static ChatMenuBean switchPlayModeItem(int res) {
        ChatMenuBean bean = new ChatMenuBean();
        bean.menuIcon = R.drawable.chat_menu_forward;
        bean.menuText = string(res);
        bean.menuId = CHAT_SWITCH_PLAY_MODE;
        return bean;
    }

    /**
     * The text describes the action to take: top == true (already pinned) gives the cancel-top
     * label, and false gives the top label.
     */
    public static ChatMenuBean topItem(boolean top) {
        int res;
        if (top) {
            res = R.string.session_item_menu_top_cancel;
        } else {
            res = R.string.session_item_menu_top;
        }
        return new ChatMenuBean(string(res), SESSION_TOP);
    }
}
