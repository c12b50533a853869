/*
 * Binds one file entry of a merged-forward chat record to a row: the icon is chosen from the
 * record's type, URL and name, and the row also shows the record's progress value, its name and
 * its formatted size. The bound record is kept in mBean so that the click handler, created once in
 * the constructor, can pass it to the listener set through setOnFileClickListener. A click before
 * any listener is set does nothing.
 */
package com.jd.sdk.imui.mergeForward.adapters;

import android.view.View;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.widget.ProgressImageView;

/**
 * 合并转发详情 - 文件消息
 */
public class MergeForwardFileHolder extends MergeForwardBaseHolder {
    private final ProgressImageView mProgressImageView;
    private OnFileClickListener mOnFileClickListener;
    private ChatRecordBean mBean;

    public MergeForwardFileHolder(View itemView) {
        super(itemView);
        mProgressImageView = (ProgressImageView) getView(R.id.fileIcon);

        // The handler reads mBean at click time, so it reports the record from the latest bind,
        // not whatever was present when the holder was built.
        setOnClickListener(2131298933, view -> {
            if (null != mOnFileClickListener) {
                mOnFileClickListener.onItemClick(mBean);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_record_file;
    }

    @Override
    public void onBindViewHolder(Object item, int pos) {
        super.onBindViewHolder(item, pos);

        ChatRecordBean bean = (ChatRecordBean) item;
        mBean = bean;
        setImageResource(R.id.fileIcon,
                ChatUITools.getFileIcon(ChatUITools.getFileType(bean.getType(), bean.getUrl(), bean.getName()))
        );
        // The progress comes from the record itself, and the view model sets it to 1 for every
        // file-kind record it assembles.
        mProgressImageView.setProgress(bean.getProgress());
        setText(R.id.fileName, bean.getName());
        setText(R.id.fileSize, FileManageUtils.formatFileSize(bean.getSize()));
    }

    public void setOnFileClickListener(OnFileClickListener listener) {
        this.mOnFileClickListener = listener;
    }

    public interface OnFileClickListener {
        void onItemClick(ChatRecordBean bean);
    }
}
