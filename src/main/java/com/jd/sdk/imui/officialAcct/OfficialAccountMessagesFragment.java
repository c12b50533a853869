/*
 * Shows the message list of one official account and handles the actions on its rows. Arguments
 * supply the user key and the account code and name; the view model is created and initialised
 * with the key, and the view delegate gets row, pull-down and "more" listeners. initData registers
 * LiveData observers, marks the account read and requests with time 0. A result whose lastGetTime
 * is 0 replaces the list; any other is appended and ends the pull-down. Claim and group-join
 * actions go through the view model, and a join result opens that group chat and closes this page.
 * On release a "chatting_finished" event is posted on DDBus.
 */
package com.jd.sdk.imui.officialAcct;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.interf.loader.official.OfficialMessageEntity;
import com.jd.sdk.imlogic.interf.loader.official.OfficialReceivedEntity;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.bus.ChattingFinishedBean;
import com.jd.sdk.imui.officialAcct.adapter.OfficialMessageAdapter;
import com.jd.sdk.imui.officialAcct.pojo.OfficialMessageListPojo;
import com.jd.sdk.imui.officialAcct.ui.OfficialAccountMessagesViewDelegate;
import com.jd.sdk.imui.officialAcct.vm.OfficialAccountMessagesViewModel;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;

/**
 * 公众号信息
 */
public class OfficialAccountMessagesFragment extends DDBaseVMFragment<OfficialAccountMessagesViewDelegate> {

    /**
     * Fragment-scoped; it is created in initViewModel, and every listener and observer below goes
     * through it.
     */
    private OfficialAccountMessagesViewModel mViewModel;

    private String mMyKey;
    private String mAcctCode;
    private String mAcctName;

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        mMyKey = args.getString("extra:user_key");
        // Code and name are read as Serializable and cast to String; a missing key leaves null,
        // which makes readMessage and request skip their calls.
        mAcctCode = (String) args.getSerializable("official_account_code");
        mAcctName = (String) args.getSerializable("official_account_name");
    }

    @Override
    protected void initViewModel() {
        mViewModel = this.getFragmentScopeViewModel(OfficialAccountMessagesViewModel.class);
        // The view model is initialised with the user key before any read or request is issued
        // against it.
        mViewModel.init(mMyKey);
    }

    @Override
    protected OfficialAccountMessagesViewDelegate getViewDelegate() {
        OfficialAccountMessagesViewDelegate viewDelegate = new OfficialAccountMessagesViewDelegate();
        viewDelegate.setItemListener(new OfficialMessageAdapter.Listener() {
            @Override
            public void onToDesc(OfficialMessageEntity item) {
                // Rows without a detail link do nothing when tapped, so no empty URL reaches the
                // WebView.
                if (item == null || TextUtils.isEmpty(item.getDetail())) {
                    return;
                }
                // 打开WebView
                UIHelper.openWebView(getActivity(), item.getDetail());
                UITracker.clickOfficialMessageDetail(getActivity(), mMyKey, item.getTitle(), item.getMessageId());
            }

            @Override
            public void onGroupIn(OfficialMessageEntity item) {
                if(item != null){
                    // The item's group id is passed as is; the outcome comes back through
                    // getGroupInResult in observe.
                    mViewModel.officialGroupIn(item.getMessageId(), item.getGroupId());
                    UITracker.clickOfficialMessageGroupIn(getActivity(), mMyKey, item.getTitle(), item.getMessageId());
                }
            }

            @Override
            public void onReceived(OfficialMessageEntity item) {
                if (item == null || TextUtils.isEmpty(item.getMessageId())) {
                    return;
                }
                // Only sends the claim; the row is updated later in the getReceivedResult
                // observer, once the view model reports success.
                mViewModel.officialReceived(item.getMessageId());
                UITracker.clickOfficialMessageReceived(getActivity(), mMyKey, item.getTitle(), item.getMessageId());
            }
        });
        viewDelegate.setRefreshListener(item -> {
            if (item == null) {
                return;
            }

            // The release time of the item handed over by the delegate becomes the time argument
            // of the next request, so each pull-down asks relative to that message.
            request(item.getReleaseTime());
        });
        viewDelegate.setMoreClickListener(view -> {
            // 打开公众号设置
            UIHelper.startOfficialAcctSetting(getActivity(), mMyKey, mAcctCode);
        });

        // The same key, code and name end up in the rows' exposure tracking.
        viewDelegate.setTrackParam(mMyKey, mAcctCode, mAcctName);

        return viewDelegate;
    }

    @Override
    protected void initData() {
        // Observers are registered before the read and the first request are issued.
        observe();
        readMessage();  // 读取
        // Time 0 is the initial load; observe treats a result with lastGetTime 0 as a full
        // replacement.
        request(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UITracker.viewOfficialAccountList(getContext(), mMyKey, mAcctCode);
    }

    /**
     * 读取
     */
    private void readMessage() {
        if (mAcctCode != null) {
            mViewModel.read(mAcctCode);
        }
    }

    private void observe() {
        mViewModel.getContentLiveData().observe(this, new Observer<OfficialMessageListPojo>() {
            @Override
            public void onChanged(OfficialMessageListPojo officialMessagePojo) {
                // Initial load: the list is cleared and refilled, then scrolled to the bottom.
                if (officialMessagePojo.lastGetTime == 0) {
                    mViewDelegate.clearData();
                    mViewDelegate.addDataBatch(officialMessagePojo.list);
                    mViewDelegate.notifyDataSetChanged();
                    mViewDelegate.scrollToBottom();
                } else {
                    ArrayList<OfficialMessageEntity> list = officialMessagePojo.list;
                    mViewDelegate.addDataBatch(list);
                    mViewDelegate.notifyDataSetChanged();
                    // Later pages are added on top of what is shown; finishPullDown is told
                    // whether the returned page was empty.
                    mViewDelegate.finishPullDown(ListUtils.isEmpty(list));
                }
            }
        });
        mViewModel.getGroupInResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String groupId) {
                // A successful group join shows the same success string as a claim, opens the
                // group chat with the returned group id, then closes this page.
                showLongToast(R.string.im_string_official_message_received_success);
                UIHelper.startGroupChat(getActivity(), mMyKey, groupId);
                finish();
            }
        });
        mViewModel.getReceivedResult().observe(this, new Observer<OfficialReceivedEntity>() {
            @Override
            public void onChanged(OfficialReceivedEntity officialReceivedEntity) {
                showLongToast(R.string.im_string_official_message_received_success);
                // Only the row whose message id matches the result is refreshed.
                mViewDelegate.officialReceived(officialReceivedEntity.getMessageId());
            }
        });
        // Failure messages from the view model are shown as plain toasts.
        mViewModel.getFailedLiveData().observe(this,msg -> ToastUtils.showToast(msg));
    }

    private void request(long addressTime) {
        if (mAcctCode != null) {
            mViewModel.getOfficialAccountMessages(mAcctCode, addressTime);
        }
    }

    private void notifyChattingFinished() {
        ChattingFinishedBean bean = new ChattingFinishedBean();
        bean.myKey = mMyKey;
        bean.sessionKey = mAcctCode;
        bean.chattingMode = 3;

        // The bean carries the user key, the account code as session key and chatting mode 3 to
        // whoever listens on "chatting_finished".
        DDBus.getInstance().with("chatting_finished").postData(bean);
    }

    /**
     * Runs when the page is torn down, so listeners learn this session has ended.
     */
    @Override
    protected void release(OfficialAccountMessagesViewDelegate viewDelegate) {
        // notify chatting finished
        notifyChattingFinished();
    }

}
