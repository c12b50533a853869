/*
 * Handles a tap on an avatar in a group chat. It reads the group type and two TbGroupUserInfo
 * objects from the bundle. When the click came from the right-side avatar, it opens a personal
 * card for the message's from2 user through the IM router. Otherwise it opens the group member
 * info screen with both infos and the group type.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.personalcard.avatar.AvatarController;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 群聊界面头像点击事件
 *
 */

public class GroupAvatarClickEvent extends AbstractChatClickEvent {

    public GroupAvatarClickEvent(IChatItemOwner owner) {
        super(owner);
        TAG = GroupAvatarClickEvent.class.getSimpleName();
    }

    public static final String BUNDLE_KEY_MY_INFO = "bundle_key_my_info";
    public static final String BUNDLE_KEY_USER_INFO = "bundle_key_user_info";

    /**
     * mClickFrom is inherited state; a click counts as right-side only when it equals
     * "BASE_GROUP_RIGHT_AVATAR".
     */
    private boolean isRight() {
        return TextUtils.equals(mClickFrom, "BASE_GROUP_RIGHT_AVATAR");
    }

    @Override
    protected void handleClick(TbChatMessages messages, Bundle bundle) {
        if (bundle == null) {
            LogUtils.e(TAG, "ERROR:bundle is null !");
            return;
        }
        if (getActivity() == null) {
            LogUtils.e(TAG, "ERROR:context is null !");
            return;
        }

        // getInt returns 0 when the key is absent.
        int group_type = bundle.getInt("group_type");
        TbGroupUserInfo myInfo = (TbGroupUserInfo) bundle.getSerializable(BUNDLE_KEY_MY_INFO);
        TbGroupUserInfo userInfo = (TbGroupUserInfo) bundle.getSerializable(BUNDLE_KEY_USER_INFO);

        // Nothing opens without the clicked user's info, even on the right-side path, which uses
        // only myInfo and the message sender.
        if (userInfo == null) {
            return;
        }
        if (isRight()) {
            IMUi.getInstance().getIMRouter().openPersonalCard(
                    getActivity(),
                    myInfo.pin,
                    ConfigCenter.getClientApp(myInfo.pin),
                    messages.from2,
                    ConfigCenter.getClientApp(myInfo.pin),
                    AvatarController.class);
        } else {
            DDUIHelper.openGroupMemberInfoActivity(getActivity(), userInfo, myInfo, group_type);
        }
    }

    @Override
    public int getType() {
        return 9;
    }
}
