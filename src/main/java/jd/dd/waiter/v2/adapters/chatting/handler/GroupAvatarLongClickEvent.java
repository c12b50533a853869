/*
 * Forwards a long press on a group chat avatar to the OnEventListener passed in, handing over the
 * TbGroupUserInfo read from the bundle.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.util.LogUtils;

/**
 * 群聊界面头像长按事件
 */

public class GroupAvatarLongClickEvent extends AbstractChatClickEvent {
    public GroupAvatarLongClickEvent(IChatItemOwner owner, OnEventListener listener) {
        super(owner);
        TAG = GroupAvatarLongClickEvent.class.getSimpleName();
        mOnEventListener = listener;
    }

    public static final String BUNDLE_KEY_USER_INFO = "bundle_key_user_info";

    /**
     * Can be null; the long press is then ignored after the bundle and activity checks.
     */
    private OnEventListener mOnEventListener;

    public interface OnEventListener {
        void onLongClick(TbGroupUserInfo userInfo);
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

        // A missing user info is not filtered here, so the listener may receive null.
        TbGroupUserInfo userInfo = (TbGroupUserInfo) bundle.getSerializable(BUNDLE_KEY_USER_INFO);
        if (mOnEventListener != null) {
            mOnEventListener.onLongClick(userInfo);
        }
    }

    @Override
    public int getType() {
        return 102;
    }
}
