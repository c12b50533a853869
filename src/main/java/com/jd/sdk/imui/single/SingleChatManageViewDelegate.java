/*
 * Owns the views of the single chat settings screen and turns switch and click events into calls
 * on the listener that the activity sets. The activity updates the switches through
 * setCheckedNoEvent, so those updates do not fire the listener again. The block switch is reverted
 * right after each tap and moves only when the activity reports a result. Profile, create group
 * and clear history clicks are handled here; clear history asks for confirmation in a sheet first.
 */
package com.jd.sdk.imui.single;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.widget.BottomActionSheet;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.widget.IMShadowSwitch;

import java.util.Collections;

import storage.MMKVManager;

public class SingleChatManageViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {
    private String mMyKey, mSessionKey;
    private IMShadowSwitch switchChatTop, switchChatMute, switchChatBlack;
    private OnViewDelegateCallbackListener mOnViewDelegateCallbackListener;
    private View chatBlackTv, blackDivider;

    private void clearChatMessages() {
        // Shows a one-item sheet with the clear text tinted in the delete color; any choice calls
        // back the listener, whatever index arrives.
        BottomActionSheet.showNoTitle(getActivity(),
                Collections.singletonList(
                        DDTextUtils.tintText(getActivity(),
                                string(R.string.jmui_message_clear),
                                R.color.jmui_sheet_delete)),
                which -> {
                    if (mOnViewDelegateCallbackListener != null) {
                        mOnViewDelegateCallbackListener.onClearChatMessages();
                    }
                });
    }

    private void initSwitchView() {
        switchChatTop = get(R.id.switch_chat_top);
        switchChatTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mOnViewDelegateCallbackListener != null) {
                mOnViewDelegateCallbackListener.onChatTop(isChecked);
            }
        });
        switchChatMute = get(R.id.switch_chat_mute);
        switchChatMute.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mOnViewDelegateCallbackListener != null) {
                mOnViewDelegateCallbackListener.onChatShield(isChecked);
            }
        });
        switchChatBlack = get(R.id.switch_chat_black);
        switchChatBlack.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Reverts the tap at once without firing this listener again; the requested state goes
            // to onSubmitBlack, and the switch is later set from the result.
            switchChatBlack.setCheckedNoEvent(!isChecked);
            if (mOnViewDelegateCallbackListener != null) {
                mOnViewDelegateCallbackListener.onSubmitBlack(isChecked);
            }
        });
        chatBlackTv = get(R.id.tv_chat_black);
        blackDivider = get(R.id.divider_black_notice);
        // The block switch, its label and its divider are hidden for sessions whose app id is "ee"
        // and shown for all others.
        String appId = AccountUtils.getUserAppIdFromKey(mSessionKey);
        if (TextUtils.equals("ee", appId)) {
            switchChatBlack.setVisibility(View.GONE);
            chatBlackTv.setVisibility(View.GONE);
            blackDivider.setVisibility(View.GONE);
        } else {
            switchChatBlack.setVisibility(View.VISIBLE);
            chatBlackTv.setVisibility(View.VISIBLE);
            blackDivider.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        View titleBar = get(R.id.title_bar);
        // The title bar is hidden, though its title text is still set.
        titleBar.setVisibility(View.GONE);
        TextView title = get(com.jd.sdk.imui.R.id.tv_title);
        title.setText(R.string.jmui_chat_manage);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Reads the same extras as the activity, before initSwitchView, which needs mSessionKey.
        mMyKey = getActivity().getIntent().getStringExtra("myKey");
        mSessionKey = getActivity().getIntent().getStringExtra("sessionKey");
        initTitleBar();
        initSwitchView();
        setOnClickListener(this, R.id.iv_left, R.id.jmui_iv_user_icon, R.id.jmui_btn_create, R.id.jmui_btn_message_clear);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            finishActivity();
        } else if (id == R.id.jmui_iv_user_icon) {//用户详情
            String pin = AccountUtils.getUserPinFromKey(mSessionKey);
            String app = AccountUtils.getUserAppIdFromKey(mSessionKey);
            UIHelper.startPersonalCard(getActivity(), mMyKey, app, pin);
        } else if (id == R.id.jmui_btn_create) {//创建群聊
            // Stores a flag in MMKV that group creation started from a single chat, then launches
            // it with request code 1009, which the activity's onActivityResult checks.
            MMKVManager.getInstance().putValueInGroup("create_group", "key_create_group_from_single", true);
            UIHelper.startCreateGroup(getActivity(), mMyKey, mSessionKey, 1009);
        } else if (id == R.id.jmui_btn_message_clear) {//清空聊天记录
            clearChatMessages();
        }
    }

    void setChatBlack(boolean checked) {
        // The setters use setCheckedNoEvent so that updates from data do not call back into the
        // activity and send another request.
        switchChatBlack.setCheckedNoEvent(checked);
    }

    void setChatShield(boolean checked) {
        switchChatMute.setCheckedNoEvent(checked);
    }

    void setChatTop(boolean top) {
        switchChatTop.setCheckedNoEvent(top);
    }

    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener onViewDelegateCallbackListener) {
        mOnViewDelegateCallbackListener = onViewDelegateCallbackListener;
    }

    void setSessionStatusInfo(ChatListBean item) {
        // A null item is ignored; the pin and mute states come from the session's sort and opt
        // values.
        if (item == null) {
            return;
        }
        setChatTop(OptUtils.isTop(item.getSort()));
        setChatShield(OptUtils.isShield(item.getOpt()));
    }

    void setUserInfo(ContactUserBean item) {
        // Cards for another session are ignored; item must not be null.
        if (!TextUtils.equals(item.getSessionKey(), mSessionKey)) {
            return;
        }
        ImageView imageView = get(R.id.jmui_iv_user_icon);
        ChatUITools.loadAvatar(mMyKey, imageView, item.getSessionKey(), item.getAvatar());

        TextView textView = get(R.id.jmui_tv_nick_name);
        textView.setText(ContactsUtils.getShowName(item));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.jmui_activity_single_chat_manage;
    }


    public interface OnViewDelegateCallbackListener {
        void onChatShield(boolean checked);

        void onChatTop(boolean top);

        void onClearChatMessages();

        void onSubmitBlack(boolean checked);
    }
}
