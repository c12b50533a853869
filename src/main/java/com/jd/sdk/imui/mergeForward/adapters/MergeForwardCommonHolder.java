/*
 * Fallback row for record kinds that have no dedicated holder. The record's content is shown as
 * text, and the http links in it are then marked in the link colour and open a web view when
 * tapped.
 */
package com.jd.sdk.imui.mergeForward.adapters;

import android.view.View;
import android.widget.TextView;

import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;
import com.jd.sdk.imui.ui.UIHelper;

/**
 * 合并转发消息通用消息body的holder
 * <p>
 * 不支持的消息类型都使用这个 holder 进行展示
 */
public class MergeForwardCommonHolder extends MergeForwardBaseHolder implements TcpChatMessageBase.TYPE {

    public MergeForwardCommonHolder(View view) {
        super(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.imui_adapter_merge_forward_common;
    }

    /**
     * 处理消息文本中的链接
     */
    private void matcherLink() {
        // This reads back the text just set in onBindViewHolder, so it must run after setText or
        // the links would come from the previous bind.
        TextView textView = getView(R.id.text_msg_content);
        CharSequence content = textView.getText();
        DDTextUtils.setContentHttpPattern(textView, content,
                getColor(R.color.imui_link_dodger_blue),
                url -> UIHelper.openWebView(getContext(), url));
    }

    @Override
    public void onBindViewHolder(Object data, int position) {
        super.onBindViewHolder(data, position);

        ChatRecordBean item = (ChatRecordBean) data;
        // 文本
        setText(R.id.text_msg_content, item.getContent());
        matcherLink();
    }
}
