/*
 * Owns the views of the join-group page. It reads myKey and groupParam (gid, qrV, encrypt) from
 * the activity's intent itself, shows the matching group's avatar, name and member count, and
 * collects the join code. The activity pushes group info and member results in. The join button
 * passes gid, code, qrV and encrypt to the registered listener, and the activity makes the
 * request. updateGroupAddUI either jumps to the chat for an existing member or reveals the code
 * field and join button.
 */
package com.jd.sdk.imui.group.qrcode.result;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatList.search.ChatSearchActivity;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.ActivityManager;
import com.jd.sdk.imui.utils.ClickUtils;
import com.jd.sdk.imui.widget.AutoClearEditText;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫群码结果页面
 */
public class GroupQRCodeResultViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {

    private String mMyKey;
    private String mGid;
    private int mQrV; // 二维码版本号（默认：0）
    private String mEncrypt; // 加密的群参数
    /**
     * Set only by setGroupInfo for the entry whose gid matches; a non-empty sCode on it means a
     * join code is required.
     */
    private TbGroupChatInfo mTbGroupChatInfo;
    // 申请入群按钮
    private TextView tvApplyIn;
    // 申请码
    private AutoClearEditText etInputCode;
    // 回调
    private OnViewDelegateCallbackListener mOnViewDelegateCallbackListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.jmui_activity_group_chat_qrcode_result;
    }

    /**
     * 初始化视图组件
     */
    @Override
    public void initWidget() {
        super.initWidget();

        setOnClickListener(this, R.id.iv_title_bar_left_back, R.id.jmui_group_qrcode_result_add_btn);

        // The intent is parsed before the title bar and input views are looked up.
        initData();
        initTitleBar();

        etInputCode = get(R.id.jmui_group_qrcode_result_code_et);
        tvApplyIn = get(R.id.jmui_group_qrcode_result_add_btn);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mMyKey = getActivity().getIntent().getStringExtra("myKey");
        parseGroupParam();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        View rightLayout = get(R.id.layout_title_bar_right);
        rightLayout.setVisibility(View.GONE);
        TextView titleTextView = get(R.id.tv_title_bar_center);
        titleTextView.setText(R.string.jm_group_join_group_qrcode_result_title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_bar_left_back) {
            finishActivity();
        } else if (v.getId() == R.id.jmui_group_qrcode_result_add_btn) {
            addGroup();
        }
    }

    /**
     * 解析群基础信息
     */
    private void parseGroupParam() {
        try {
            String groupParam = getActivity().getIntent().getStringExtra("groupParam");
            if (groupParam != null && GsonUtils.getInstance().isValidJson(groupParam)) {
                // 是JSON
                JSONObject jsonObject = new JSONObject(groupParam);
                mGid = jsonObject.optString("gid");
                mQrV = jsonObject.optInt("qrV");
                // optString gives "" when encrypt is absent; mQrV likewise falls back to 0.
                mEncrypt = jsonObject.optString("encrypt");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置群信息
     */
    void setGroupInfo(List<TbGroupChatInfo> list) {
        if (list == null) {
            return;
        }
        // Only the first entry with a matching gid is used. If none matches, mTbGroupChatInfo
        // stays null and the views keep their defaults.
        for (TbGroupChatInfo info : list) {
            if (!TextUtils.equals(mGid, info.gid)) {
                continue;
            }

            mTbGroupChatInfo = info;
            // 加载头像
            ChatUITools.loadAvatar(mMyKey, get(R.id.jmui_chat_member_avatar_iv), info.gid, info.avatar, R.drawable.jmui_group_default_avatar);
            // 群名称
            TextView tvGroupName = get(R.id.jmui_group_qrcode_result_group_name_tv);
            tvGroupName.setText(info.name);
            // 群人数信息
            setGroupMemberCount(info.rosterSize);
            break;
        }
    }

    /**
     * 设置群人数信息
     */
    void setGroupMemberCount(int count) {
        // A count of 0 or less leaves the label unchanged, so an empty rosterSize never overwrites
        // a shown count.
        if (count > 0) {
            ((TextView) get(R.id.jmui_group_qrcode_result_group_num_tv)).setText(string(R.string.jmui_group_num, count));
        }
    }

    /**
     * 申请入群
     */
    private void addGroup() {
        // A second tap within the debounce window is ignored, so repeated taps do not send
        // duplicate join requests.
        if (ClickUtils.isFastDoubleClick(R.id.jmui_group_qrcode_result_add_btn)) {
            return;
        }

        // code stays null when the group needs no join code, and null is passed on as sCode.
        String code = null;

        // When the group has a non-empty sCode, the typed code is required. It is trimmed, so "
        // 1234 " is sent as "1234", and blank input only shows a hint.
        if (mTbGroupChatInfo != null && !TextUtils.isEmpty(mTbGroupChatInfo.sCode)) {
            code = etInputCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(R.string.jm_group_add_in_code_is_empty_hint);
                return;
            }
        }

        // Without a listener the tap does nothing; the activity registers one in its initData.
        if (mOnViewDelegateCallbackListener != null) {
            mOnViewDelegateCallbackListener.onAddGroup(mGid, code, mQrV, mEncrypt);
        }
    }

    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener onViewDelegateCallbackListener) {
        this.mOnViewDelegateCallbackListener = onViewDelegateCallbackListener;
    }

    void updateGroupAddUI(boolean isInGroup) {
        // Existing members skip joining: the chat opens, the search page is closed and this page
        // finishes.
        if (isInGroup) {
            // 已经在群里了，直接打开聊天页面
            UIHelper.startGroupChat(getActivity(), mMyKey, mGid);

            // 关闭搜索页面
            ActivityManager.getInstance()
                    .finishActivity(ChatSearchActivity.class);
            // 关闭二维码结果页面
            finishActivity();
        } else {
            // The code field appears only when the group needs a code, while the join button is
            // shown for every non-member.
            if (mTbGroupChatInfo != null && !TextUtils.isEmpty(mTbGroupChatInfo.sCode)) {
                etInputCode.setVisibility(View.VISIBLE);
                etInputCode.requestFocus();
            }
            tvApplyIn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the activity, which decides from the page source which of qrV and encrypt are
     * actually sent.
     */
    public interface OnViewDelegateCallbackListener {

        /**
         * 申请入群
         *
         * @param gid     群Id
         * @param sCode   申请码
         * @param qrV     二维码版本号
         * @param encrypt 加密的群参数
         */
        void onAddGroup(String gid, String sCode, int qrV, String encrypt);
    }
}
