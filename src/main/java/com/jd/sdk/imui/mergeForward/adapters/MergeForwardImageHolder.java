/*
 * Shows one image entry of a merged-forward record, loading it from the record's URL at the
 * record's width and height. Clicks on the image go to an optional listener, which receives the
 * record's key and URL. Each bind stores the record in mEntity, so the click handler built in the
 * constructor always reports the row currently shown.
 */
package com.jd.sdk.imui.mergeForward.adapters;

import android.view.View;
import android.widget.ImageView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;
import com.jd.sdk.imui.ui.ChatUITools;

/**
 * 合并转发详情 - 图片消息
 */
public class MergeForwardImageHolder extends MergeForwardBaseHolder {
    private ChatRecordBean mEntity;
    private OnImageClickListener mOnImageClickListener;

    public MergeForwardImageHolder(View itemView) {
        super(itemView);

        setOnClickListener(R.id.image, view -> {
            if (null != mOnImageClickListener) {
                mOnImageClickListener.onItemClick(mEntity.getMyKey(), mEntity.getUrl());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_record_image;
    }

    @Override
    public void onBindViewHolder(Object item, int pos) {
        super.onBindViewHolder(item, pos);

        ChatRecordBean bean = (ChatRecordBean) item;
        mEntity = bean;
        ImageView image = (ImageView) getView(R.id.image);
        // The record's message uuid and URL are passed per row, and the other arguments are the
        // same for every image row.
        ChatUITools.load(bean.getMuuid(), 0, 0,
                bean.getWidth(), bean.getHeight(), null,
                null, bean.getUrl(), image, false);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mOnImageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onItemClick(String myKey, String url);
    }
}
