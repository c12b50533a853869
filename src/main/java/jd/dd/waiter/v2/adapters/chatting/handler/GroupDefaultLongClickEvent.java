/*
 * Shows the options menu for a long-pressed message in a group chat. handleClick reads the item
 * type and popup position from the bundle and builds a list of menu codes with createMenu. It
 * hands that list, with a resend action, to the owner's ChatMenuDialogManager. The manager is
 * fetched once in the constructor, so if the owner is null or returns no manager, every long press
 * is a no-op.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 群聊界面默认的长按事件
 */
public class GroupDefaultLongClickEvent extends AbstractChatClickEvent {
    private ChatMenuDialogManager mChatMenuDialogManager;

    public GroupDefaultLongClickEvent(IChatItemOwner owner) {
        super(owner);
        TAG = GroupDefaultLongClickEvent.class.getSimpleName();
        if (owner != null) {
            mChatMenuDialogManager = owner.getChatMenuDialog();
        }
    }

    public static final String BUNDLE_KEY_ITEM_TYPE = "bundle_key_item_type";

    @SuppressWarnings("AlibabaAvoidManuallyCreateThread")
    @Override
    protected void handleClick(TbChatMessages messages, Bundle bundle) {
        if (bundle == null || messages == null) {
            LogUtils.e(TAG, "handleClick: bundle or message is null");
            return;
        }

        if (mChatMenuDialogManager == null) {
            return;
        }
        String mypin = bundle.getString("key_mypin");
        int item_type = bundle.getInt(BUNDLE_KEY_ITEM_TYPE);

        List<Integer> list = createMenu(item_type, messages);

        // showTop, posY and posCenter default to false and 0 when absent. isLeft is the inverse of
        // LogicHelper.isRightMsg and is used to place the popup.
        final boolean showTop = bundle.getBoolean("showTop");
        final int posY = bundle.getInt("posY");
        final int posCenter = bundle.getInt("posCenter");
        boolean isLeft = !LogicHelper.isRightMsg(messages);
        mChatMenuDialogManager.showMsgOptionWindow(
                list,
                getActivity(),
                messages,
                v -> reSentMessage(messages, mypin),
                isLeft,
                showTop,
                posCenter,
                posY);

    }

    /**
     * Appends codes by item type and then always ends with 8, so an unknown type yields just [8].
     * Example: type 101 with state 4 gives [0, 2, 4, 1, 6, 7, 8]; with any other state it gives
     * [0, 2, 4, 6, 7, 8].
     */
    private List<Integer> createMenu(int item_type, TbChatMessages messages) {
        List<Integer> list = new ArrayList<>();

        switch (item_type) {
            case 100:
                addLeftTextMenuItem(list);
                break;
            case 101:
                addRightTextMenuItem(list, messages);
                break;
            case 102:
                addLeftImageMenuItem(list);
                break;
            case 103:
                addRightImageMenuItem(list, messages);
                break;
            case 104:
                addLeftVideoMenuItem(list);
                break;
            case 105:
                addRightVideoMenuItem(list, messages);
                break;
            case 1009://右侧文件
                addRightFileMenuItem(list, messages);
                break;
            case 1008://左侧文件
                addLeftFileMenuItem(list, messages);
                break;
            // 1005 and 1006 share the goods card menu.
            case 1005:
            case 1006://商品卡片
                addGoodsCardMenuItem(list);
                break;
        }
        list.add(8);

        return list;
    }

    /**
     * 商品消息
     *
     * @param list
     */
    private void addGoodsCardMenuItem(List<Integer> list) {
        list.add(0);
        list.add(6);
    }

    /**
     * 左侧文件消息
     *
     * @param list
     */
    private void addLeftFileMenuItem(List<Integer> list, TbChatMessages messages) {

        // Left file messages get only code 6, whatever the message state.
        list.add(6);
    }

    /**
     * 右侧文件消息
     *
     * @param list
     */
    private void addRightFileMenuItem(List<Integer> list, TbChatMessages messages) {

        // Code 2 needs a state other than 4 and checkRevokeTime accepting the message datetime.
        // Code 6 needs state 3 and a non-empty local file path, so a right file message can end up
        // with neither code.
        if (4 != messages.state && ChatMenuDialogManager.checkRevokeTime(messages.datetime)) {
            list.add(2);
        }

        if (3 == messages.state && !TextUtils.isEmpty(messages.localFilePath)) {
            list.add(6);
        }
    }

    /**
     * 右侧文本消息
     *
     * @param list
     * @param messages
     */
    private void addRightTextMenuItem(List<Integer> list, TbChatMessages messages) {
        list.add(0);
        list.add(2);
        list.add(4);

        // Code 1 is added only for state 4 and lands between codes 4 and 6.
        if (4 == messages.state) {
            list.add(1);
        }
        list.add(6);
        list.add(7);
    }

    /**
     * 左侧文本消息
     *
     * @param list
     */
    private void addLeftTextMenuItem(List<Integer> list) {

        list.add(4);
        list.add(0);

        list.add(6);
        list.add(7);
    }

    /**
     * 右侧图片消息
     *
     * @param list
     * @param messages
     */
    private void addRightImageMenuItem(List<Integer> list, TbChatMessages messages) {

        list.add(2);
        list.add(4);
        if (4 == messages.state) {
            list.add(1);
        }

        // Images add code 5 where videos add code 9; otherwise the right-side image and video
        // lists match.
        list.add(5);
        list.add(6);
    }

    /**
     * 左侧图片消息
     *
     * @param list
     */
    private void addLeftImageMenuItem(List<Integer> list) {
        // Code 4 for incoming images and videos depends on the group revoke-and-delete switch,
        // read with the current activity. Incoming text always gets code 4.
        if (SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(getActivity())) {
            list.add(4);
        }
        list.add(5);
        list.add(6);
    }

    /**
     * 右侧视频消息
     *
     * @param list
     * @param messages
     */
    private void addRightVideoMenuItem(List<Integer> list, TbChatMessages messages) {
        list.add(2);
        list.add(4);
        if (4 == messages.state) {
            list.add(1);
        }

        list.add(9);
        list.add(6);
    }

    /**
     * 左侧视频消息
     *
     * @param list
     */
    private void addLeftVideoMenuItem(List<Integer> list) {

        if (SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(getActivity())) {
            list.add(4);
        }

        list.add(9);
        list.add(6);
    }

    /**
     * Shows the resend dialog for this message using the owner's item context.
     */
    private void reSentMessage(TbChatMessages messages, String key) {
        ResendUtils.showResendDialog(getChatItemContext(), messages);
    }


    @Override
    public int getType() {
        return 101;
    }
}
