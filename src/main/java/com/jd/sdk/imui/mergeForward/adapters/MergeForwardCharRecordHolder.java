/*
 * Shows a nested merged-forward record as a card. The record's data is serialised to JSON and
 * parsed into MergeForwardCardBody. The title and detail lines are then filled, and a click passes
 * the record's key, its muuid and the body's content URL to the listener. When parsing yields
 * null, the title, details and click handler are all cleared, so a recycled view shows no stale
 * card.
 */
package com.jd.sdk.imui.mergeForward.adapters;

import android.view.View;
import android.widget.LinearLayout;

import com.jd.sdk.imlogic.tcp.protocol.bean.MergeForwardCardBody;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.utils.GsonUtils;

/**
 * 嵌套的合并转发消息
 */
public class MergeForwardCharRecordHolder extends MergeForwardBaseHolder {

    private final LinearLayout mContentContainer;
    private OnCharRecordClickListener mOnCharRecordClickListener;

    public MergeForwardCharRecordHolder(View view) {
        super(view);
        // This works in the constructor because the base constructor has already inflated this
        // holder's body layout.
        mContentContainer = getContentView().findViewById(R.id.content_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.imui_adapter_merge_forward_char_record;
    }

    @Override
    public void onBindViewHolder(Object data, int position) {
        super.onBindViewHolder(data, position);

        ChatRecordBean item = (ChatRecordBean) data;
        MergeForwardCardBody bodyBean = ChatUITools.resolvingMergeForwardBean(GsonUtils.getInstance().toJson2(item.getData()));
        if (bodyBean == null) {
            setText(R.id.record_title, "");

            mContentContainer.removeAllViews();
            setOnClickListener(R.id.view_merge_forward_info, null);
            return;
        }

        // These values are captured for the click lambda, so a click reports the values from this
        // bind.
        final String myKey = item.getMyKey();
        final String muuid = item.getMuuid();
        final String contentUrl = bodyBean.content;

        setText(R.id.record_title, ChatUITools.getMergeForwardTitle(getContext(), bodyBean));
        ChatUITools.fillMergeForwardDetails(getContext(), bodyBean, mContentContainer);
        setOnClickListener(R.id.view_merge_forward_info, v -> {
            if (mOnCharRecordClickListener != null) {
                mOnCharRecordClickListener.onItemClick(myKey, muuid, contentUrl);
            }
        });
    }

    /**
     * The adapter sets this when the holder is created. If it is null, clicking the card does
     * nothing.
     */
    public void setOnCharRecordClickListener(OnCharRecordClickListener listener){
        mOnCharRecordClickListener = listener;
    }

    public interface OnCharRecordClickListener{
        void onItemClick(String myKey, String muuid, String contentUrl);
    }
}
