/*
 * Handles the avatar click type in the chat click chain. Which avatar was tapped comes from the
 * click source stored by beforeHandleClick. For the source BASE_RIGHT_AVATAR it opens the personal
 * card through the IMUi router, but only for a main account. Any other source opens the contacts
 * info screen for the uid in the Bundle. After handling, two statistic events are recorded
 * whenever a Bundle was supplied.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.personalcard.avatar.AvatarController;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.utils.SynergyUtils;

/**
 * 处理头像点击事件
 */

public class AvatarClickEvent extends AbstractChatClickEvent {
    /** 用户pin */
    public static final String BUNDLE_KEY_UID = "bundle_key_uid";
    /** 用户来源 */
    public static final String BUNDLE_KEY_USER_APP = "bundle_key_user_app";

    public AvatarClickEvent(IChatItemOwner context) {
        super(context);
        TAG = AvatarClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return ChatClickHandler.CLICK_AVATAR;
    }

    @Override
    protected void handleClick(TbChatMessages chatMessage, Bundle bundle) {
        if (bundle == null) {
            LogUtils.e(TAG, "ERROR:bundle is null !");
            return;
        }

        if (getActivity() == null) {
            LogUtils.e(TAG, "ERROR:context is null !");
            return;
        }
        // key_mypin, BUNDLE_KEY_UID and BUNDLE_KEY_USER_APP must be put into the Bundle by the
        // caller; a missing key yields null, which is passed on as is.
        String myPin = bundle.getString("key_mypin");
        String uid = bundle.getString(BUNDLE_KEY_UID);
        //用户来源
        String userApp = bundle.getString(BUNDLE_KEY_USER_APP);

        // isRight depends on mClickFrom, which is set only because beforeHandleClick runs before
        // handleClick.
        if (isRight()) {
            // 右边气泡头像点击事件处理
            toPersonalCard(myPin, chatMessage);
        } else {
            // 非右边，即左边和中间事件
            // 头像点击
            DDUIHelper.openContactsInfoActivity(getActivity(), myPin, uid, userApp, chatMessage.venderId);
        }
    }

    private void mta(String uid) {
        StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Head");
        StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_ChatFriendPin", uid);
    }

    @Override
    protected void afterHandleClick(TbChatMessages chatMessage, Bundle bundle) {
        // This runs even when handleClick returned early for a missing activity, so the statistics
        // are recorded for such clicks too.
        if (bundle != null) {
            String uid = bundle.getString(BUNDLE_KEY_UID);
            mta(uid);
        }
    }

    private boolean isRight() {
        return TextUtils.equals(mClickFrom, "BASE_RIGHT_AVATAR");
    }

    private void toPersonalCard(String myPin, TbChatMessages chatMessage) {
        // For any other account the right-avatar click only writes a log entry and does nothing
        // else.
        if (!SynergyUtils.isJmMainAccount(myPin)) {
            LogUtils.e(TAG, "--->只有主账号支持跳转个人名片页面");
            return;
        }

        // IMUI跳转个人名片
        IMUi.getInstance().getIMRouter().openPersonalCard(getActivity(),
                myPin, ConfigCenter.getClientApp(myPin), chatMessage.from2, chatMessage.fromApp, AvatarController.class);
    }
}
