/*
 * Shows the records inside one merged-forward chat message. The account key, message id and
 * content URL are read from the arguments. The view model then fetches the records, and the
 * results are pushed into MergeForwardViewDelegate. The calls must run in order: initArguments,
 * then initViewModel (which passes mMyKey on), then initData (which uses mModel). Download events
 * from the file repository go to the delegate so file rows can show progress. The retry button
 * repeats the same fetch.
 */
package com.jd.sdk.imui.mergeForward;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordResult;
import com.jd.sdk.imui.mergeForward.viewmodel.MergeForwardViewModel;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;

/**
 * 合并转发消息的列表
 */
public class MergeForwardFragment extends DDBaseVMFragment<MergeForwardViewDelegate> {

    public static final String TAG = "MergeForward";

    private String mMyKey;
    private String mContentUrl;
    private String mMsgId;
    private MergeForwardViewModel mModel;

    /**
     * Sender profiles fill in the names and avatars of rows that are already loaded. A null or
     * empty list is ignored, so the rows are not redrawn for nothing.
     */
    private final Observer<ArrayList<ContactUserBean>> mUserInfoObserver = datas -> {
        if (ListUtils.isEmpty(datas)) {
            return;
        }
        mViewDelegate.updateUserInfo(datas);
    };

    /**
     * Results whose key belongs to a different account are dropped. A failed fetch shows the retry
     * layout. A successful one shows the list and replaces all rows with the returned records.
     */
    private final Observer<ChatRecordResult> mChatRecordBeanObserver = result -> {
        if (result == null) {
            return;
        }
        if (!AccountUtils.isSameUser(result.getMyKey(), mMyKey)) {
            return;
        }
        if (!result.isSucceed()) {
            mViewDelegate.changeUI(MergeForwardViewDelegate.STATE_RETRY);
            return;
        }
        mViewDelegate.changeUI(MergeForwardViewDelegate.STATE_NORMAL);
        mViewDelegate.setData(result.getRecords());
    };

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        mMyKey = bundle.getString("extra:user_key");
        mContentUrl = bundle.getString("extra:chat_record_content_url");
        mMsgId = bundle.getString("extra:msg_id");
    }

    @Override
    protected void initData() {
        // If either the message id or the content URL is missing, no observer is attached and
        // nothing is fetched.
        if (StringUtils.hasEmpty(mMsgId, mContentUrl)) {
            LogUtils2.error(TAG, "ERROR: content url is null !");
            return;
        }

        mModel.getChatRecordLiveData().observe(this, mChatRecordBeanObserver);
        mModel.getPersonalCardLiveData().observe(this, mUserInfoObserver);
        mModel.obtainChatRecord(mMsgId, mContentUrl);
    }

    @Override
    protected void initViewModel() {
        // The view model is scoped to this fragment. setMyKey relies on mMyKey, so initArguments
        // must already have filled it.
        mModel = getFragmentScopeViewModel(MergeForwardViewModel.class);
        mModel.setMyKey(mMyKey);

        mModel.getFileMessageRepo().getDownloadEvent().observe(
                this,
                this::updateFileDownload
        );
    }

    @Override
    protected MergeForwardViewDelegate getViewDelegate() {
        MergeForwardViewDelegate delegate = new MergeForwardViewDelegate();
        // Retry shows the progress bar and repeats the fetch with the same id and URL. The outcome
        // comes back through mChatRecordBeanObserver, which switches to the list or back to retry.
        delegate.setRetryClickListener(v -> {
            mViewDelegate.changeUI(MergeForwardViewDelegate.STATE_LOADING);
            mModel.obtainChatRecord(mMsgId, mContentUrl);
        });
        return delegate;
    }

    private void updateFileDownload(FileMsgBean fileMsgBean) {
        mViewDelegate.updateFileState(fileMsgBean);
    }
}
