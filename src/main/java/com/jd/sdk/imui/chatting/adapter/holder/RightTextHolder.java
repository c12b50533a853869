package com.jd.sdk.imui.chatting.adapter.holder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.imui.widget.InterceptRelativeLayout;

/**
 * 文本消息
 */
public class RightTextHolder extends BaseRightChatItemHolder {

    private TextView mContentTextView;
    private ProgressBar mPb;

    private View mPromptLayout;
    private TextView mPromptContentTv;
    private View mReadMoreButton;

    private TbChatMessage mTbChatMessages;

    /**
     * The gesture detector turns raw touch events into a long press; its coordinates are
     * screen-absolute so the popup can be placed at the finger.
     */
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    onChatLongClick((int) e.getRawX(), (int) e.getRawY());
                }
            });

    public RightTextHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * An empty chatShow is set as-is and skips the at-mention pass; otherwise at-mention spans win
     * and plain text is the fallback when none apply.
     */
    private void fillTextContent(TbChatMessage item) {
        CharSequence chatShow;
        if (TextUtils.isEmpty(item.chatShow)) {
            chatShow = item.chatShow;
            ViewUtils.setText(mContentTextView, chatShow);
            return;
        }
        // 对艾特消息的处理
        SpannableString atMsg = ChatUITools.getAtMsgContent(getContext(), item.chatShow, item.bAtUsers, true);
        if (atMsg != null) {
            ViewUtils.setText(mContentTextView, atMsg);
            return;
        }
        chatShow = item.chatShow;

        ViewUtils.setText(mContentTextView, chatShow);
    }

    private void handleHeightLight(TbChatMessage messages) {
        highLightText(messages);
    }

    /**
     * Folds the content to 16 lines and toggles the read-more button, keyed by msgId; runs last so
     * it measures the final, highlighted text.
     */
    private void handleLongText(TbChatMessage mTbChatMessage) {
        ChatUITools.foldChatLongTextMessage(mContentTextView, mReadMoreButton, mTbChatMessage.msgId, 16, true);
    }

    private void highLightBackground(TbChatMessage messages) {
        int bgRes = getColor(2131101820);
        if (messages.isAnchorMsg) {
            bgRes = getColor(2131100582);
        }
        if (getParentLayout() != null) {
            getParentLayout().setBackgroundColor(bgRes);
        }
    }

    /**
     * 高亮显示
     */
    private void highLightText(TbChatMessage messages) {
        // Only the anchor message (the one jumped to from search) gets keyword highlighting; all
        // others keep the text set by fillTextContent.
        if (!messages.isAnchorMsg) {
            return;
        }
        int highLightColor = getColor(2131100583);
        int backgroundColor = getColor(2131100584);
        // Rebuilds the spans from the current plain text, so any link or at-mention spans set
        // earlier are replaced by the highlight.
        SpannableString ss = DDTextUtils.highLightTextAndBackground(mContentTextView.getText().toString(), getChattingInfo().getSearchKeyword(), highLightColor, backgroundColor);
        ViewUtils.setText(mContentTextView, ss);
    }

    private void initContent(View itemView) {
        mContentTextView = itemView.findViewById(2131297173);
        mPb = itemView.findViewById(2131297174);
        // Matches the 16-line fold limit used in handleLongText.
        mContentTextView.setMaxLines(16);
        mReadMoreButton = itemView.findViewById(2131297208);
        mReadMoreButton.setOnClickListener(view -> onReadMoreClick());
    }

    private void initPrompt(View itemView) {
        mPromptLayout = itemView.findViewById(2131297176);
        mPromptContentTv = itemView.findViewById(2131297177);
    }

    /**
     * Long press posts what 100 to the chat handler with the item type and screen position;
     * mTbChatMessages is the message from the latest bind.
     */
    private void onChatLongClick(int x, int y) {
        if (!enableLongClick()) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());
        data.putInt("bundle_key_pos_x", x);
        data.putInt("bundle_key_pos_y", y);

        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_TEXT_LONG_CLICK", data);
        getChatItemHandler().sendMessage(message);
    }

    private void onReadMoreClick() {
        Bundle data = new Bundle();
        data.putString("bundle_key_my_key", getChattingInfo().getMyKey());

        Message message = getChatItemHandler().obtain(16, mTbChatMessages, "RIGHT_READ_MORE_CLICK", data);
        getChatItemHandler().sendMessage(message);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListener() {
        // 长按事件监听，内容跟外层同一个长按处理逻辑
        View moreBtn = getView(2131297179);
        moreBtn.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    }

    private void setupPrompt(TbChatMessage messages) {
        // Hide first so a recycled holder never keeps the previous message's prompt.
        mPromptLayout.setVisibility(View.GONE);
        mPromptContentTv.setVisibility(View.GONE);
        String prompt = messages.bKeyWordPrompt;
        if (!TextUtils.isEmpty(prompt)) {
            mPromptContentTv.setText(prompt);
            mPromptLayout.setVisibility(View.VISIBLE);
            mPromptContentTv.setVisibility(View.VISIBLE);
        }
    }

    private void setupReply(TbChatMessage messages) {
        CharSequence replyContent = ChatUITools.getMessageReplyText(getContext(), messages.myKey, messages.replyInfo);
        InterceptRelativeLayout rlParent = getView(2131297179);
        // Without a reply, links in the text are clickable, so touches go to the content view and
        // the parent must not intercept them.
        if (TextUtils.isEmpty(replyContent)) {
            // 不显示引用布局
            setVisible(2131297164, false);

            // 没有回复消息走链接点击
            matcherLink(url -> {
                UIHelper.openWebView(getContext(), url);
                // 群聊 点击链接 打点
                if (isGroupChat(messages)) {
                    UITracker.clickGroupChatMessageUrl(getContext(), messages.myKey, messages.msgId, messages.gid, url);
                }
            });
            rlParent.setIntercept(false);
            getView(2131297179).setClickable(false);
            getView(2131297179).setOnTouchListener(null);
            // The content view gets the gesture detector so a long press still works while links
            // handle taps.
            getView(2131297173).setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
        } else {
            // 显示引用布局
            setVisible(2131297164, true);
            setText(2131297078, replyContent);

            // 有回复消息，添加点击事件及监听
            matcherLink(null);
            rlParent.setIntercept(true);
            getView(2131297179).setClickable(true);
            getView(2131297179).setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
            // Cleared so a recycled holder does not detect long presses on both views.
            getView(2131297173).setOnTouchListener(null);
        }

    }

    private void setupText(TbChatMessage messages) {
        fillTextContent(messages);
    }

    private void matcherLink(DDTextUtils.OnUrlClickListener listener) {
        DDTextUtils.setContentHttpPattern(mContentTextView, mContentTextView.getText(), getColor(2131100763), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
        TbChatMessage message = (TbChatMessage) data;
        mTbChatMessages = message;
        // The progress bar shows only while state is 2.
        ViewUtils.setViewVisible(mPb, message.state == 2);
        // 设置文本
        setupText(message);
        // 设置提示
        setupPrompt(message);
        // 设置回复信息
        setupReply(message);
        // 如果需要高亮显示
        handleHeightLight(message);
        // 若文本过长，折叠显示
        handleLongText(message);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        initContent(itemView);
        initPrompt(itemView);
    }

    @Override
    public int getLayoutId() {
        return 2131493759;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

}
