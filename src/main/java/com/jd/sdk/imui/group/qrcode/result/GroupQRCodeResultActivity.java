/*
 * Shows the join-group page reached from a group QR code, the search page or a shop page, and
 * sends the join request. initData checks that the account is online and parses gid and source
 * from the "groupParam" extra. It then requests group info, and once that arrives the members are
 * requested. A non-empty member list opens the chat directly; otherwise the delegate shows the
 * join UI. The delegate's join callback is routed by source to one of two addGroup overloads. A
 * successful join opens the group chat and closes the search page and this page.
 */
package com.jd.sdk.imui.group.qrcode.result;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatList.search.ChatSearchActivity;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;
import com.jd.sdk.imui.utils.ActivityManager;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫群码结果页面
 */
public class GroupQRCodeResultActivity extends DDBaseVMActivity<GroupQRCodeResultViewDelegate> {

    public final static String SOURCE_PAGE_SEARCH = "search"; // 通过搜索页面来到入群申请页面
    public final static String SOURCE_PAGE_SHOP_INFO_JM = "shopInfoJM"; // 通过店铺介绍来到入群申请页面
    public final static String SOURCE_PAGE_SCANNER = "scanner"; // 通过扫码来到入群申请页面

    private String mMyKey;
    private String mGid;
    private String mSource;

    private GroupQRCodeResultViewModel mGroupQRCodeResultViewModel;

    public static Intent createIntent(Context context, String myKey, String groupParam) {
        Intent intent = new Intent(context, GroupQRCodeResultActivity.class);
        intent.putExtra("myKey", myKey);
        // A groupParam that is empty or not valid JSON becomes "{}", and a missing source defaults
        // to scanner. For example {"gid":"g1"} becomes {"gid":"g1","source":"scanner"}. On a JSON
        // error the intent carries only myKey.
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(groupParam) && GsonUtils.getInstance().isValidJson(groupParam)) {
                jsonObject = new JSONObject(groupParam);
            } else {
                jsonObject = new JSONObject();
            }
            if (!jsonObject.has("source")) {
                jsonObject.put("source", "scanner");
            }
            intent.putExtra("groupParam", jsonObject.toString());
        } catch (Exception e) {
        }
        return intent;
    }

    @Override
    protected Class<GroupQRCodeResultViewDelegate> getDelegateClass() {
        return GroupQRCodeResultViewDelegate.class;
    }

    @Override
    protected void initData() {
        super.initData();
        mMyKey = getIntent().getStringExtra("myKey");
        // 校验是否离线
        if (AccountHelper.isOfflineByPin(mMyKey)) {
            // An offline account leaves before the ViewModel is initialised, so no request is sent
            // and no observer is registered.
            showLongToast(R.string.jm_account_offline_tips);
            finish();
            return;
        }

        // init must come first: the ViewModel opens its channel lazily with this key on the first
        // request.
        mGroupQRCodeResultViewModel.init(mMyKey);
        parseGroupParam();
        getGroupInfo();
        // Routing by source: "scanner" forwards qrV and encrypt. "shopInfoJM" sends source
        // "CONTACT". "search", or any other value including "", sends a null source.
        mViewDelegate.setOnViewDelegateCallbackListener((gid, sCode, qrV, encrypt) -> {
            if (TextUtils.equals(mSource, SOURCE_PAGE_SCANNER)) {
                addGroup(gid, sCode, qrV, encrypt);
            } else if (TextUtils.equals(mSource, SOURCE_PAGE_SHOP_INFO_JM)) {
                addGroup(gid, sCode, "CONTACT");
            } else {
                addGroup(gid, sCode, null);
            }
        });
        observeAddGroupLiveData();
        // 监听群成员信息
        observeGroupMemberLiveData();
    }

    /**
     * 解析群基础信息
     */
    private void parseGroupParam() {
        try {
            String groupParam = getIntent().getStringExtra("groupParam");
            if (groupParam != null && GsonUtils.getInstance().isValidJson(groupParam)) {
                // 是JSON
                JSONObject jsonObject = new JSONObject(groupParam);
                // optString gives "" for a missing key, so mGid and mSource are "" rather than
                // null when absent. Both stay null if the extra is missing or not JSON.
                mGid = jsonObject.optString("gid");
                mSource = jsonObject.optString("source");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群基础信息
     */
    private void getGroupInfo() {
        // The observer is registered before the request is sent, so the reply posted by the
        // ViewModel is delivered here.
        mGroupQRCodeResultViewModel.getGroupChatInfo().observe(this, list -> {
            // 群不存在
            if (ListUtils.isEmpty(list)) {
                ToastUtils.showToast(R.string.jm_chat_group_not_exist);
                finish();
            } else {
                mViewDelegate.setGroupInfo(list);
                // 获取群成员信息
                getGroupMembers();
            }
        });
        mGroupQRCodeResultViewModel.getGroupChatInfo(mGid);
    }

    /**
     * 获取群成员
     */
    private void getGroupMembers() {
        mGroupQRCodeResultViewModel.getGroupMembers(mGid);
    }

    @Override
    protected void initViewModel() {
        mGroupQRCodeResultViewModel = getActivityScopeViewModel(GroupQRCodeResultViewModel.class);
    }

    /**
     * 添加群聊
     */
    private void addGroup(String gid, String sCode, int qrV, String encrypt) {
        LoadingDialog.show(this);
        String myPin = AccountUtils.getUserPinFromKey(mMyKey);
        // The scanner path sends codeApp 2, the user's pin as nickName, and a notice text
        // formatted with that pin.
        mGroupQRCodeResultViewModel.addGroupChat(gid, myPin, sCode, getString(R.string.jm_group_chat_group_name, myPin), 2, qrV, encrypt, null);
    }

    /**
     * 添加群聊
     */
    private void addGroup(String gid, String sCode, String source) {
        LoadingDialog.show(this);
        String myPin = AccountUtils.getUserPinFromKey(mMyKey);
        // The non-scanner path sends -1 for codeApp and qrV and a null encrypt; only source
        // differs between callers.
        mGroupQRCodeResultViewModel.addGroupChat(gid, myPin, sCode, getString(R.string.jm_group_chat_group_name, myPin), -1, -1, null, source);
    }

    /**
     * 监听入群结果
     */
    private void observeAddGroupLiveData() {
        mGroupQRCodeResultViewModel.getGroupInResult().observe(this, object -> {
            // The loading dialog shown by addGroup is dismissed before any branch, so it closes on
            // failure too.
            LoadingDialog.dismiss();
            // Three failure cases each show a toast and keep the page open: an unsuccessful
            // response, a null result, or a result carrying a non-empty msg.
            if (!object.isSucceed()) {
                ToastUtils.showFailure(object.message);
                return;
            }
            GroupBean data = object.result;

            if (data == null) {
                ToastUtils.showFailure(object.message);
                return;
            }

            if (!TextUtils.isEmpty(data.getMsg())) {
                // 属于异常情况
                ToastUtils.showFailure(data.getMsg());
                return;
            }
            // 打开聊天页面
            UIHelper.startGroupChat(this, mMyKey, mGid);

            // 关闭搜索页面
            ActivityManager.getInstance()
                    .finishActivity(ChatSearchActivity.class);
            // 关闭二维码结果页面
            finish();
        });
    }

    /**
     * 监听群成员信息
     */
    private void observeGroupMemberLiveData() {
        // The member result is applied 500 ms later, so mViewDelegate is checked inside the
        // delayed task. The real member count overrides the roster size shown from group info, and
        // a non-empty list is treated as already being in the group.
        mGroupQRCodeResultViewModel.getGroupMembersData().observe(this, list -> ThreadUtils2.getHandler().postDelayed(() -> {
            if (mViewDelegate != null) {
                mViewDelegate.setGroupMemberCount(list.size());
                // 如果已经在群里了，需要直接打开聊天页面
                mViewDelegate.updateGroupAddUI(!list.isEmpty());
            }
        }, 500L));
    }
}
