/*
 * Renders a location entry of a merged-forward record by reusing the text row layout and showing a
 * fixed string resource, reading no location data from the record.
 */
package com.jd.sdk.imui.mergeForward.adapters;

import android.view.View;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;

/**
 * 合并转发详情 - 位置消息
 */
public class MergeForwardLocationHolder extends MergeForwardBaseHolder {

    public MergeForwardLocationHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_record_text;
    }

    @Override
    public void onBindViewHolder(Object item, int pos) {
        super.onBindViewHolder(item, pos);

        ChatRecordBean bean = (ChatRecordBean) item;
        setText(R.id.textContent, R.string.merge_forward_type_location);
    }
}
