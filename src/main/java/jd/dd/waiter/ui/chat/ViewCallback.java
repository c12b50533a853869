/*
 * Callback handed to the chat input panel through setViewCallback, plus the message ids, scroll
 * flags, timeouts and bundle keys both sides share. Through it the panel asks the page to scroll
 * or position the message list, show drafts, loading and red-packet dialogs, send images, and
 * process or remove UI messages by id.
 */
package jd.dd.waiter.ui.chat;

import android.os.Message;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;

public interface ViewCallback {

    //使用消息机制，所以消息的id不能重复，统一在此规定
    public final static int MSG_SMLIE_SEND = 61;// 发送普通表情
    /**
     * Message ids in use are 61, 1001 to 1003, 3001 to 3006, and 4001 plus 4003 to 4011, so a new
     * id such as 4012 must stay outside all of them.
     */
    public final static int MSG_SEND_BIG_SMILY = 3002; // 发送大表情
    public final static int MSG_SMLIY_UP = 3003; // 大表情弹出来

    public final static int MSG_INPUTCONTROL_FOUCS = 3004; // 输入框获取焦点
    public final static int MSG_UPDATE_UI_AUDIO_PALY_AUDIO_VALUE_TOO_DOWN = 3001; //音量太低
    public final static int MSG_HIDE_BOTTOMVIEW = 3006; // 隐藏底部状态窗
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_TIME_START_COUNTDOWN = 3005;// 开始倒计时
    public static final int MSG_AFTER_SEND_TEXT = 4005;// 处理发送文本
    public static final int MSG_HIDEING_WRITTING = 4006;
    public static final int MSG_CLEAR_HIGH_LIGHT = 4007;//清除高亮消息
    public static final int MSG_LOAD_QUICK_REPLY_IMG = 4008;//加载快捷回复的图片
    public static final int MSG_SET_EXCLUSIVE_ENTRY = 4009;//设置普通顾客肩上的专属入口

    public static final int MWHAT_ADDTO_BLACKLIST = 1002;//拉黑
    public static final int MWHAT_EVALUATE_REQUEST = 1001;//评价
    public static final int MWHAT_INVITE_EXCLUSIVE = 1003;//邀请为专属顾客


    public static final int MSG_FILL_INFO = 4001;
    public static final int MSG_REFRESH_PLUGIN = 4003;//重新获取Plugin列表
    public static final int MSG_EDIT_FILL_CONTENT = 4004;//填充编辑上的内容
    public static final int MSG_FORCE_DISMISS_LOADING = 4010;// 强制去掉loading
    public static final int MSG_SET_SHOP_MEMBER_ENTRY = 4011;//设置虚拟成员肩上的专属入口


    /**
     * Scroll flags 2001 to 2003 sit outside every message id range in this interface.
     */
    public static final int SCROLL_FLAG_SCROLL_TO_BOTTOM = 2001;
    public static final int SCROLL_FLAG_REFRESH_TOP_LOADING_UI = 2002;//刷新顶部加载界面
    public static final int SCROLL_FLAG_RESTORY_LAST_POSITION = 2003;//数据加载完成，重新定位到正确的消息下标

    /**
     * This delay and the two timeouts below are durations rather than message ids, even though
     * 1000 lies next to the 1001 to 1003 ids.
     */
    public static final int TIME_DEYLAY_CLEAR_HIGH_LIGHT = 1000;//清除高亮毫秒数

    //Time
    public static final int SCROLL_FLAG_INTERVAL = 300;//RefreshView timeout时间
    public static final int TIMEOUT_ADD_BLACKLIST = 10000;//拉黑超时时间

    //Bundle Key
    String BUNDLE_KEY_QUICK_REPLY_URL = "bundle_key_quick_reply_url";
    String BUNDLE_KEY_QUICK_REPLY_BITMAP = "bundle_key_quick_reply_bitmap";
    String BUNDLE_KEY_QUICK_REPLY_PATH = "bundle_key_quick_reply_path";

    /**
     * 显示弹框。
     *
     * @param msg
     * @param delay
     * @param what
     */
    @Deprecated
    public void showLoading(String msg, long delay, String what);

    /**
     * 关闭弹框。
     */
    @Deprecated
    public void dismissLoading();


    /*将消息列表滚动到底部*/
    public void scrollToBottom();


    /*将消息列表定位到指定位置*/
    public void scrollToPosition(int pos);

    public void stopScroll();

    public void scrollToBottomByMessager();

    public void resetPullToRefreshState(boolean isManjualLoad);//恢复状态


    public void cameraPluginClick();//判断权限，跳入拍摄页面

    public void showDraft(TbChatMessages chatMessage);

    /*获取消息列表ListView的容器*/
    public PullToTopLoadListView getListViewContainer();

    /**
     * 发送图片消息
     *
     * @param images     要发送的图片
     * @param sendRemote 是否发送远程连接
     */
    public void sendImageMessage(List<Image> images, boolean sendRemote);

    /**
     * 显示红包弹框
     */
    void showRedPacketDialog(RedPacketDialog.RedPacketPojo redPacketPojo);

    void processUiMsg(int ws);

    void processUiMsg(Message message, int ws);

    void removeUiMsg(int msmSetSHopMemberEntry);

    boolean isBackground();

    /**
     * 聊天消息首次拉取完成后的回调
     */
    default void onChatMessageListLoaded() {
    }
}
