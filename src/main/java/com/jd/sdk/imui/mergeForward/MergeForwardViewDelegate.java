/*
 * Owns the views of the merged-forward page: the title bar, a shared error/loading layout and the
 * record list. It turns clicks on list rows into navigation to other screens. changeUI moves
 * between three states by toggling which views are visible. The fragment passes in records, sender
 * profiles and file download state, and these are forwarded to MergeForwardAdapter. setData,
 * setRetryClickListener and updateFileState do nothing while their view or adapter field is still
 * null, which is the case until initWidget has looked them up.
 */
package com.jd.sdk.imui.mergeForward;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.filepreview.viewmodel.FilePreviewParams;
import com.jd.sdk.imui.mergeForward.adapters.MergeForwardAdapter;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MergeForwardViewDelegate extends DDBaseAppDelegate {

    /**
     * Values for changeUI. The switch has no default branch, so any other value leaves every view
     * as it was.
     */
    public static final int STATE_RETRY = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NORMAL = 2;

    private RecyclerView mRecyclerView;
    private MergeForwardAdapter mAdapter;

    private View mRetryLayout;
    private TextView mRetryTextView;
    private TextView mRetryBtn;
    private ProgressBar mRetryPb;

    /**
     * STATE_LOADING shows the layout with only the progress bar. STATE_RETRY shows the layout with
     * its text and button but no progress bar. STATE_NORMAL hides the whole layout and shows only
     * the list. In every state the list and the layout are never visible together.
     */
    public void changeUI(int state) {
        switch (state) {
            case STATE_LOADING:
                ViewUtils.setViewVisible(mRetryLayout, true);
                ViewUtils.setViewVisible(mRetryBtn, false);
                ViewUtils.setViewVisible(mRetryTextView, false);
                ViewUtils.setViewVisible(mRetryPb, true);
                ViewUtils.setViewVisible(mRecyclerView, false);
                break;
            case STATE_RETRY:
                ViewUtils.setViewVisible(mRetryLayout, true);
                ViewUtils.setViewVisible(mRetryBtn, true);
                ViewUtils.setViewVisible(mRetryTextView, true);
                ViewUtils.setViewVisible(mRetryPb, false);
                ViewUtils.setViewVisible(mRecyclerView, false);
                break;
            case STATE_NORMAL:
                ViewUtils.setViewVisible(mRetryLayout, false);
                ViewUtils.setViewVisible(mRetryBtn, false);
                ViewUtils.setViewVisible(mRetryTextView, false);
                ViewUtils.setViewVisible(mRetryPb, false);
                ViewUtils.setViewVisible(mRecyclerView, true);
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setStatusBar(R.color.imui_bg_common_page);

        // initRecyclerView must run before initListener, because initListener registers its
        // callbacks on mAdapter, which initRecyclerView creates.
        initTitleBar();
        initErrorLayout();
        initRecyclerView();

        initListener();
    }

    private void initErrorLayout() {
        mRetryLayout = get(R.id.base_layout_error);
        mRetryTextView = get(R.id.base_error_info_text);
        mRetryPb = get(R.id.base_loading_progressBar);
        mRetryBtn = get(R.id.base_error_retry_btn);
    }

    private void initListener() {
        // A nested merged-forward record opens another merged-forward page for that record's muuid
        // and content URL.
        mAdapter.setOnCharRecordClickListener((myKey, muuid, url) -> {
            LogUtils2.debug(MergeForwardFragment.TAG, ">>>> chat record ,url:" + url);
            UIHelper.startMergeForwardInfo(getActivity(), myKey, muuid, url);
        });

        // The preview screen takes a list, so the single image URL is wrapped in a one-element
        // list and opened at index 0.
        mAdapter.setOnImageClickListener((myKey, imgUrl) -> {
            LogUtils2.debug(MergeForwardFragment.TAG, ">>>> image url:" + imgUrl);

            ArrayList<ImageMessageSendBean> imgUrlList = new ArrayList<>();
            ImageMessageSendBean item = new ImageMessageSendBean();
            item.imgUrl = imgUrl;
            imgUrlList.add(item);
            UIHelper.startPreviewImage(getActivity(), 0, imgUrlList);
        });

        mAdapter.setOnVideoClickListener((myKey, url, thumbUrl) -> {
            LogUtils2.debug(MergeForwardFragment.TAG, ">>>> video url:" + url);
            UIHelper.startVideoPlay(getActivity(), url, thumbUrl);
        });

        // If the file already exists at its local path, it is opened directly through the host
        // app. Otherwise a file preview page is opened, with its parameters built from the record.
        mAdapter.setOnFileClickListener(item -> {
            if (item == null) {
                return;
            }
            String path = item.getLocalPath();
            if (FileManageUtils.isFileExist(path)) {
                ChatUITools.openFileViaHostApp(getActivity(), path);
                return;
            }
            LogUtils2.debug(MergeForwardFragment.TAG, ">>>> file url:" + item.getUrl());
            FilePreviewParams param = new FilePreviewParams(2);
            param.fillByChatRecord(item);
            UIHelper.startFilePreview(getActivity(), item.getMyKey(), param);
        });
    }

    private void initRecyclerView() {
        mRecyclerView = get(R.id.id_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new MergeForwardAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTitleBar() {
        // 右侧按钮
        View rightTextBtn = get(R.id.id_title_rightBtn_tv);
        rightTextBtn.setVisibility(View.GONE);

        // 标题栏背景颜色
        View toolbarLayout = get(R.id.layout_toolbar);
        toolbarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.imui_bg_common_page));

        TextView titleTextView = get(R.id.title_content);
        titleTextView.setText(R.string.imui_merge_title);

        // 左侧按钮
        View leftBtn = get(R.id.title_left_btn);
        leftBtn.setOnClickListener(v -> getActivity().finish());
    }


    /**
     * Replaces all rows and redraws the whole list. The call does nothing before initRecyclerView
     * has created the adapter.
     */
    public void setData(List<ChatRecordBean> records) {
        if (mAdapter != null) {
            mAdapter.setData(records);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.imui_activity_merge_forward;
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        if (mRetryBtn != null) {
            mRetryBtn.setOnClickListener(listener);
        }
    }

    /**
     * The adapter redraws only the row whose muuid matches the download's message id.
     */
    public void updateFileState(FileMsgBean fileMsgBean) {
        if (mAdapter != null) {
            mAdapter.updateFileState(fileMsgBean);
        }
    }

    /**
     * Any number of rows may take new names or avatars, so the whole list is redrawn rather than
     * single rows.
     */
    public void updateUserInfo(final List<ContactUserBean> datas) {
        if (ListUtils.isEmpty(datas)) {
            return;
        }
        mAdapter.updateUserInfo(datas);
        mAdapter.notifyDataSetChanged();
    }
}
