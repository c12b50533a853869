/*
 * Binds a received text message to a chat row and routes its touches to the chat item handler.
 * onViewHolderCreated looks up the content, prompt and guide views once. Each onBindViewHolder
 * then fills the text, shows or hides the sensitive-word prompt, wires reply and link handling,
 * sets up the guide tail, and finally highlights the search keyword on an anchor message. The
 * bound message is cached in a field, so the read-more and long-press callbacks, which fire later,
 * send the message the row is currently showing. Clicks and long presses leave the row as Android
 * Messages built by getChatItemHandler, each with a what code, a string label and an optional
 * Bundle.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageText;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.imui.widget.InterceptRelativeLayout;
import com.jd.sdk.libbase.utils.GsonUtils;

/**
 * 收到的文本消息
 */
public class LeftTextHolder extends BaseLeftChatItemHolder {

    private TextView mContentTextView;
    private View mPromptLayout;
    private TextView mPromptContentTv;
    /**
     * Built in a field initializer, which runs after the superclass constructor has returned. Only
     * long press is handled, and its raw screen coordinates go to onChatLongClick so the handler
     * knows where the finger was.
     */
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            // 长按处理
            LeftTextHolder.this.onChatLongClick((int) e.getRawX(), (int) e.getRawY());
        }
    });
    //末尾引导入口
    private TextView mJingMeGuideTv;
    /**
     * Reassigned on every bind and read by onReadMoreClick and onChatLongClick, so a recycled row
     * reports the message it shows now rather than an earlier one.
     */
    private TbChatMessage mTbChatMessages;

    public LeftTextHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        initContent(itemView);
        initPrompt(itemView);
        mJingMeGuideTv = itemView.findViewById(R.id.tv_jingme_guide);
    }

    private void initContent(View itemView) {
        mContentTextView = itemView.findViewById(R.id.tv_content);
        // The read-more listener is set once here rather than on each bind; it reaches the current
        // message through mTbChatMessages.
        itemView.findViewById(R.id.tv_read_more).setOnClickListener(v -> {
            // 阅读全文
            onReadMoreClick();
        });
    }

    private void initPrompt(View itemView) {
        mPromptLayout = itemView.findViewById(R.id.rl_prompt);
        mPromptContentTv = itemView.findViewById(R.id.tv_prompt_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_sdk_chat_item_left_text;
    }

    @Override
    public void onBindViewHolder(@NonNull Object model, int position) {
        super.onBindViewHolder(model, position);
        TbChatMessage message = (TbChatMessage) model;
        mTbChatMessages = message;
        // 文本消息处理
        setupText(message);

        // 敏感词提示气泡处理
        setupPrompt(message);

        setupReply(message);
        setupJingMeGuide(message);
        // Has to run after setupText and setupReply, because highLightText rebuilds the content
        // from whatever string mContentTextView holds at that moment.
        handleHeightLight(message);
    }

    private void handleHeightLight(TbChatMessage message) {
        highLightText(message);
    }

    private void highLightBackground(TbChatMessage message) {
        int backgroundColor = getColor(R.color.im_sdk_chatting_item_bg);
        if (message.isAnchorMsg) {
            backgroundColor = getColor(R.color.im_sdk_highlight_message_bg_color);
        }
        if (getParentLayout() != null) {
            getParentLayout().setBackgroundColor(backgroundColor);
        }
    }

    private void highLightText(TbChatMessage message) {
        // Only anchor messages are recoloured; other rows keep the text and spans set earlier in
        // this bind.
        if (!message.isAnchorMsg) {
            // 不是需要高亮的消息
            return;
        }
        String keyword = "";
        if (getChattingInfo() != null) {
            keyword = getChattingInfo().getSearchKeyword();
        }
        int foregroundColor = getColor(R.color.im_sdk_highlight_message_text_color);
        int backgroundColor = getColor(R.color.im_sdk_highlight_message_search_keyword_bg_color);
        // Starts from getText().toString(), so the keyword colouring is applied to the plain
        // string of the current content, and the result replaces the text in the view.
        SpannableString spannableString = DDTextUtils.highLightTextAndBackground(mContentTextView.getText().toString(), keyword, foregroundColor, backgroundColor);
        ViewUtils.setText(mContentTextView, spannableString);
    }


    /**
     * 设置消息文本
     */
    private void setupText(TbChatMessage model) {
        //文本消息填充
        fillTextContent(model);
    }


    /**
     * With no reply text, links in the content open a web view (and report the URL click in group
     * chats), and long presses are caught on the content TextView. With reply text, links get no
     * listener, the bordered card intercepts touches, and the long press is caught on the card
     * instead. Each branch sets both touch listeners and clears the other branch's, because a
     * recycled row may last have shown the other kind of message.
     */
    private void setupReply(TbChatMessage model) {
        CharSequence replyInfo = ChatUITools.getMessageReplyText(getContext(), model.myKey, model.replyInfo);
        InterceptRelativeLayout layout = getView(R.id.card_with_border_layout);
        if (TextUtils.isEmpty(replyInfo)) {
            setVisible(R.id.fl_reply, false);
            matcherLink(s -> {
                UIHelper.openWebView(getContext(), s);
                if (isGroupChat(model)) {
                    UITracker.clickGroupChatMessageUrl(getContext(), model.myKey, model.msgId, model.gid, s);
                }
            });
            layout.setIntercept(false);
            getView(R.id.card_with_border_layout).setClickable(false);
            getView(R.id.card_with_border_layout).setOnTouchListener(null);
            getView(R.id.tv_content).setOnTouchListener((v, event) -> {
                // 文本处理
                return mGestureDetector.onTouchEvent(event);
            });
        } else {
            setVisible(R.id.fl_reply, true);
            setText(R.id.reply_message_tv, replyInfo);
            matcherLink(null);
            layout.setIntercept(true);
            getView(R.id.card_with_border_layout).setClickable(true);
            getView(R.id.card_with_border_layout).setOnTouchListener((v, event) -> {
                // 回复消息处理
                return mGestureDetector.onTouchEvent(event);
            });
            getView(R.id.tv_content).setOnTouchListener(null);
        }
    }

    /**
     * Scans the text already in mContentTextView for http patterns and colours them; callers pass
     * a null listener when the row shows a reply.
     */
    private void matcherLink(DDTextUtils.OnUrlClickListener listener) {
        DDTextUtils.setContentHttpPattern(mContentTextView, mContentTextView.getText(), getColor(R.color.im_sdk_url_text_color), listener);
    }

    /**
     * Empty chatShow is set on the view unchanged. Otherwise @-mention spans are built first; if
     * ChatUITools returns null, a plain SpannableString of chatShow is used instead. Either span
     * goes through setRichInfo before it is set on the view.
     */
    private void fillTextContent(TbChatMessage model) {
        if (TextUtils.isEmpty(model.chatShow)) {
            ViewUtils.setText(mContentTextView, model.chatShow);
        } else {
            SpannableString atMsgSpannableString = ChatUITools.getAtMsgContent(getContext(), model.chatShow, model.bAtUsers, false);
            if (atMsgSpannableString != null) {
                ChatUITools.setRichInfo(getContext(), model, mContentTextView, atMsgSpannableString, 150);
                ViewUtils.setText(mContentTextView, atMsgSpannableString);
            } else {
                SpannableString spannableString = new SpannableString(model.chatShow);
                //设置大表情
                ChatUITools.setRichInfo(getContext(), model, mContentTextView, spannableString, 150);
                ViewUtils.setText(mContentTextView, spannableString);
            }
        }
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox checkbox, CheckBox padCheckbox, TbChatMessage model) {
        // Both checkboxes are hidden first so a recycled row drops any earlier checkbox. Only
        // checkbox, never padCheckbox, is shown again, and only in multi-select mode for messages
        // whose extInfo is empty.
        ViewUtils.setViewsVisibility(View.GONE, checkbox, padCheckbox);
        if (getAdapter().isMultiSelect()
                && TextUtils.isEmpty(model.extInfo)) {
            ViewUtils.setViewVisible(checkbox, true);
            getParentLayout().setIntercept(true);
            // While the parent intercepts, a tap anywhere on the row toggles selection. The
            // checkbox is then set from the adapter's selection rather than flipped locally, so it
            // always matches what the adapter holds.
            getParentLayout().setOnClickListener(v -> {
                if (!checkbox.isChecked()) {
                    getAdapter().selectedMessage(model);
                } else {
                    getAdapter().unselectedMessage(model);
                }
                checkbox.setChecked(getAdapter().containsSelectedMessage(model));
            });
            checkbox.setChecked(getAdapter().containsSelectedMessage(model));
        } else {
            // Outside multi-select the row stops intercepting, so taps reach the content, the
            // links and the reply card.
            getParentLayout().setIntercept(false);
        }
    }

    /**
     * 敏感词气泡处理
     */
    private void setupPrompt(TbChatMessage message) {
        // Reset on each bind, since a recycled row may still show the prompt of an earlier
        // message.
        mPromptLayout.setVisibility(View.GONE);
        mPromptContentTv.setVisibility(View.GONE);

        // 敏感词提示
        if (!TextUtils.isEmpty(message.bKeyWordPrompt)) {
            mPromptContentTv.setText(message.bKeyWordPrompt);
            mPromptLayout.setVisibility(View.VISIBLE);
            mPromptContentTv.setVisibility(View.VISIBLE);
        }
    }

    private void onReadMoreClick() {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        // Read-more goes out with what code 16 and the cached message; the Bundle carries only the
        // account key.
        Message message = getChatItemHandler().obtain(16, mTbChatMessages, "LEFT_READ_MORE_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void onChatLongClick(int x, int y) {
        // The long press is dropped when enableLongClick returns false. Otherwise the Bundle
        // carries the account key, the view type and the raw touch position, and the handler
        // receives it under what code 100.
        if (!enableLongClick()) {
            return;
        }
        // 触发长按
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        bundle.putInt("bundle_key_pos_x", x);
        bundle.putInt("bundle_key_pos_y", y);
        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "LEFT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void setupJingMeGuide(TbChatMessage model) {
        //引导拼接在末尾
        //允许降级
        if (mJingMeGuideTv == null) {
            return;
        }
        // Once the guide view exists, the tail is hidden when MPassConfigUtils reports a downgrade
        // or when the sender's fApp is not "ee". Every hiding path also clears the click listener,
        // so a recycled row cannot open an earlier message's URL.
        if (MPassConfigUtils.downgradeJingMeGuide()) {
            mJingMeGuideTv.setVisibility(View.GONE);
            mJingMeGuideTv.setOnClickListener(null);
            return;
        }
        if (!TextUtils.equals("ee", model.fApp)) {
            //非ee端不处理
            mJingMeGuideTv.setVisibility(View.GONE);
            mJingMeGuideTv.setOnClickListener(null);
            return;
        }
        TcpDownChatMessageText.ImGuideToJingMe imGuideToJingMe = null;
        if (!TextUtils.isEmpty(model.imGuideToJingMeJson)) {
            // The guide JSON is parsed only when it is present. The tail shows only if parsing
            // gives a non-null object with enable set and a non-empty url.
            imGuideToJingMe = GsonUtils.getInstance().fromString(model.imGuideToJingMeJson, TcpDownChatMessageText.ImGuideToJingMe.class);
        }
        //属性置空直接不展示
        if (imGuideToJingMe != null && imGuideToJingMe.enable && !TextUtils.isEmpty(imGuideToJingMe.url)) {
            final String url = imGuideToJingMe.url;
            mJingMeGuideTv.setText(imGuideToJingMe.text);
            mJingMeGuideTv.setVisibility(View.VISIBLE);
            String myKey = model.myKey;
            // Group chats pass an empty pin and single chats pass the sender's fPin. myKey, pin
            // and url are copied into locals at bind time, so the click uses this message's
            // values.
            String pin = isGroupChat(model) ? "" : model.fPin;
            mJingMeGuideTv.setOnClickListener(v -> {
                //引导点击埋点
                UITracker.clickJingMeGuideTail(getContext(), myKey);
                //打开url
                UIHelper.openJingMeGuide(getContext(), pin, url);
            });
        } else {
            mJingMeGuideTv.setVisibility(View.GONE);
            mJingMeGuideTv.setOnClickListener(null);
        }
    }

    @Override
    public boolean isEnableEdit() {
        // Text rows take part in multi-select editing.
        return true;
    }
}
