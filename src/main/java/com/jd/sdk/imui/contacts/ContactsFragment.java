/*
 * Shows the contacts home screen: the current user's avatar, a badge with the pending
 * friend-application count, and rows that open other contact screens. The user key and back-icon
 * flag come from the arguments bundle. onViewCreated opens a channel for that key, registers as
 * its listener and asks for the personal card. onResume asks for the application count. Replies
 * reach onResponseReady, are checked against the id of the latest request, and update views on the
 * main thread; onDestroyView unregisters and closes the channel.
 */
package com.jd.sdk.imui.contacts;

import com.jd.sdk.imui.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imui.rosters.newlist.NewApplyListFragment;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsFragment extends Fragment implements View.OnClickListener, Response.IResponseListener {
    /**
     * Set in onViewCreated; requests made before that are skipped by the null checks in the
     * senders.
     */
    private Channel mChannel;
    private String mMyKey;

    /**
     * Ids of the latest card and count requests; a reply whose tag differs from these is ignored,
     * so an older reply cannot overwrite newer data.
     */
    private String mCardCommand;
    private String mCountCommand;

    private ImageView userAvatar;

    private boolean mShowBackIcon; // 控制是否有返回按钮
    private TextView rosterApplyCount; // 好友申请数
    /**
     * Local badge count: replaced by each accepted count reply and raised by one for each
     * notify-apply-roster push.
     */
    private int mApplyNums;

    /**
     * The bundle keys set here are read back in onAttach, and onClick hands the same bundle on to
     * child screens.
     */
    public static ContactsFragment newInstance(String myKey, boolean showBackIcon) {
        Bundle args = new Bundle();
        args.putString("extra:user_key", myKey);
        args.putBoolean("showBackIcon", showBackIcon);
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments, mMyKey stays null and the back icon stays off.
        if (getArguments() != null) {
            mShowBackIcon = getArguments().getBoolean("showBackIcon", false);
            mMyKey = getArguments().getString("extra:user_key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ui_contacts_fm, container, false);
        userAvatar = root.findViewById(R.id.mine_avatar_iv);
        rosterApplyCount = root.findViewById(R.id.roster_apply_count);
        root.findViewById(R.id.ipca_all_masters_fl).setOnClickListener(this);
        root.findViewById(R.id.ipca_search_tv).setOnClickListener(this);
        root.findViewById(R.id.ipca_human_tv).setOnClickListener(this);
        root.findViewById(R.id.bt_my_operator).setOnClickListener(this);
        root.findViewById(R.id.bt_my_friends).setOnClickListener(this);
        root.findViewById(R.id.bt_my_groups).setOnClickListener(this);
        root.findViewById(R.id.bt_new_apply).setOnClickListener(this);
        root.findViewById(R.id.bt_shield_list).setOnClickListener(this);
        // The back icon gets its click listener only when the flag is set.
        if (mShowBackIcon) {
            View backIcon = root.findViewById(R.id.iv_back);
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again on every resume, so the badge picks up changes made while another screen was
        // in front.
        getRosterApplyCount(mMyKey);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Opening the channel here means it exists before onResume sends the count request; the
        // card request goes out right away.
        mChannel = Server.getInstance().openChannel(mMyKey, null);
        mChannel.addListener(this);
        getUserInfo(mMyKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onViewCreated never having run.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onClick(View v) {
        // This is the fragment's own arguments object; branches below put keys into it, and those
        // keys stay there for later clicks.
        Bundle bundle = getArguments();

        // Only the organization branch sets next; the other branches navigate by themselves.
        Class next = null;
        // ipca_all_masters_fl is clickable but has no action
        if (v.getId() == R.id.ipca_search_tv) {
            String myKey = bundle.getString("extra:user_key");
            UIHelper.startChatSearch(getActivity(), myKey, "", 1);
        } else if (v.getId() == R.id.ipca_human_tv) {
            next = OrganizationActivity.class;
        } else if (v.getId() == R.id.bt_my_operator) {// 我的导医
            UIHelper.startFragment(v.getContext(), MyOperatorFragment.class.getName(), bundle);
        } else if (v.getId() == R.id.bt_my_friends) { // 所有联系人
            // The friend list and the shielded list share one screen: 0 with search shown lists
            // all contacts, 1 with search hidden lists shielded ones.
            bundle.putBoolean("extra:hide_top_search_view", false);
            bundle.putInt("blackMark", 0);
            UIHelper.startFragment(v.getContext(), MyFriendsFragment.class.getName(), bundle);
        } else if (v.getId() == R.id.bt_my_groups) { // 全部群组
            UIHelper.startFragment(v.getContext(), MyGroupListFragment.class.getName(), bundle);
        } else if (v.getId() == R.id.bt_new_apply) { // 新的好友
            UIHelper.startFragment(v.getContext(), NewApplyListFragment.class.getName(), bundle);
        } else if (v.getId() == R.id.bt_shield_list) { // 屏蔽好友
            bundle.putBoolean("extra:hide_top_search_view", true);
            bundle.putInt("blackMark", 1);
            UIHelper.startFragment(v.getContext(), MyFriendsFragment.class.getName(), bundle);
        } else if (v.getId() == R.id.iv_back && getActivity() != null) {
            getActivity().finish();
        }
        // The activity gets the same bundle copied into its extras.
        if (next != null) {
            Intent intent = new Intent(v.getContext(), next);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * Splits the key into pin and app id for the card query; the reply is handled by onDataReady.
     */
    private void getUserInfo(String myKey) {
        if (mChannel != null) {
            HashMap<String, Object> param = new HashMap<>();
            String pin = AccountUtils.getUserPinFromKey(myKey);
            String app = AccountUtils.getUserAppIdFromKey(myKey);
            param.put("userPin", pin);
            param.put("userApp", app);
            mCardCommand = MessageFactory.createMsgId();
            mChannel.send("get-personal-card", param, mCardCommand);
        }
    }

    /**
     * 取我的申请好友数
     */
    private void getRosterApplyCount(String myKey) {
        // Sends an empty parameter map; each call makes a new id, so only the reply to the latest
        // call passes onCountDataReady's tag check.
        if (mChannel != null) {
            mCountCommand = MessageFactory.createMsgId();
            mChannel.send("get-roster-apply-count", new HashMap<>(), mCountCommand);
        }
    }

    /**
     * 刷新好友申请数
     */
    private void changeApplyCountUI(int newCount) {
        // Replies may arrive off the main thread, so the update is posted. A count of 3 shows "3";
        // 0 or less hides the badge.
        ThreadUtils2.runOnMainThread(() -> {
            ViewUtils.setViewVisible(rosterApplyCount, newCount > 0);
            rosterApplyCount.setText(String.valueOf(newCount));
        });
    }

    @Override
    public void onResponseReady(Response resp) {
        // Dispatches by command name; the notify push has no tag check and bumps the count.
        if (Command.equals(resp.command, "get-personal-card")) {
            onDataReady(resp);
        } else if (Command.equals(resp.command, "get-roster-apply-count")) { // 我申请加好友的返回
            onCountDataReady(resp);
        } else if (Command.equals(resp.command, "notify-apply-roster")) {// 我被申请加友返回
            // Pre-increment passes the new value, e.g. 2 becomes 3 and 3 is shown.
            changeApplyCountUI(++mApplyNums);
        }
    }

    /**
     * 返回申请好友数
     */
    private void onCountDataReady(Response response) {
        // Stale, failed or non-Integer replies leave the badge at its last value.
        if (!CSUtils.tagEquals(response, mCountCommand)) return;
        if (!CSUtils.isSucceed(response)) return;
        Object result = CSUtils.getResponseData(response);
        if (!(result instanceof Integer)) return;
        mApplyNums = (int) result;
        changeApplyCountUI(mApplyNums);
    }

    private void onDataReady(Response response) {
        if (!CSUtils.tagEquals(response, mCardCommand)) return;
        if (!CSUtils.isSucceed(response)) return;
        Object result = CSUtils.getResponseData(response);
        // Expects a list of ContactUserBean; only the first entry is used, and only if isSameUser
        // matches it to this screen's key.
        if (!(result instanceof ArrayList)) return;
        ArrayList<ContactUserBean> contactsBeanList = (ArrayList<ContactUserBean>) result;
        if (ListUtils.isEmpty(contactsBeanList)) return;
        ContactUserBean bean = contactsBeanList.get(0);
        // 返回当前用户
        if (AccountUtils.isSameUser(bean.getSessionKey(), mMyKey)) {
            ThreadUtils2.runOnMainThread(() -> ChatUITools.loadAvatar(mMyKey, userAvatar, mMyKey, bean.getAvatar()));
        }
    }
}
