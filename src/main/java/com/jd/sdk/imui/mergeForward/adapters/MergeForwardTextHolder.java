/*
 * Shows a text entry of a merged-forward record. The content is converted into emoji spans and set
 * on the text view. The view is then scanned for web links, which are colored and open a web view
 * when tapped.
 */
package com.jd.sdk.imui.mergeForward.adapters;

import android.view.View;
import android.widget.TextView;

import com.jd.sdk.imlogic.emoji.EmojiParser;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;
import com.jd.sdk.imui.ui.UIHelper;

/**
 * 合并转发详情 - 文本消息
 */
public class MergeForwardTextHolder extends MergeForwardBaseHolder {
    public MergeForwardTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_record_text;
    }

    private void matcherLink() {
        // 匹配链接并识别
        TextView textView = (TextView) getView(R.id.textContent);
        // The text is read back from the view, so this must run after setText; run first, it would
        // scan the previous row's content.
        DDTextUtils.setContentHttpPattern(textView, textView.getText(),
                getColor(R.color.im_main), string -> {
                    UIHelper.openWebView(getContext(), string);
                });
    }

    @Override
    public void onBindViewHolder(Object item, int pos) {
        super.onBindViewHolder(item, pos);

        ChatRecordBean bean = (ChatRecordBean) item;
        String content = bean.getContent();
        setText(R.id.textContent,
                EmojiParser.getInstance().addSmileySpans(getContext(), content));
        // This step has to follow setText for the same reason, since matcherLink works only on
        // what the view already holds.
        matcherLink();
    }
}
