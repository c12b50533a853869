/*
 * A chat-list row holder for text messages: it binds a TbChatMessages to a content TextView and
 * several side views (progress bar, keyword prompt, risk warning, translation and quote blocks).
 * Binding runs a fixed text pipeline: call-record text is rewritten into msg.smileyMsg, the text
 * is set, then reformatted for quote output, search highlighting and clickable links, each step
 * reading back the view's current text. Clicks, long clicks, read-more, translate and quote
 * actions become Messages with numeric codes sent through the chat item handler.
 * onViewHolderCreated must run before onBindViewHolder, because it finds the views and creates
 * translateView and quoteView.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.monitor.KfBizStatistic;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.adapter.ChatHolderEvent;
import jd.dd.waiter.ui.chat.adapter.IChatHolderEventListener;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.quote.IQuoteView;
import jd.dd.waiter.ui.quote.QuoteViewImpl;
import jd.dd.waiter.ui.translate.TranslateViewImpl;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.ui.widget.dialog.chatmenu.MsgOptionPopupWindow;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageQuoteUtil;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;
import jd.dd.waiter.v3.widgets.MaxLinesTextView;
import jd.dd.waiter.v3.widgets.selection.TextSelectedListenerImpl;
import jd.dd.waiter.v3.widgets.selection.TextSelectionWrapper;

public class RightTextHolder extends BaseRightChatItemHolder implements View.OnLongClickListener, IChatHolderEventListener {

    private TextView mContentTextView;
    /**
     * Most recently bound message; the click lambdas and long-click handlers read it when they
     * fire, so they act on the current bind, not the one that existed when they were created.
     */
    private TbChatMessages mTbChatMessages;
    private ProgressBar mPb;

    private View mPromptLayout;
    private TextView mPromptContentTv;
    private View mReadMoreButton;
    private View mContentLayout;
    private ConstraintLayout mRootLayout;

    private ImageView mNegativeWarningIcon;
    private TextView mNegativeWarningText;
    private TranslateViewImpl translateView;
    private IQuoteView quoteView;
    /**
     * Rebuilt on every bind by setupListener; a "reset_text_selection" holder event clears its
     * selection.
     */
    private TextSelectionWrapper mTextSelectionWrapper;
    /**
     * Last text reported by the selection listener; the copy option copies this value.
     */
    private CharSequence mOnSelectedContent;

    public RightTextHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = RightTextHolder.class.getSimpleName();
        // Registers this holder with the adapter so notifyHolderEvent receives adapter-wide
        // events.
        adapter.addChatHolderEventListener(this);
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }


    @Override
    protected boolean enableRobotMark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493278;
    }

    @Override
    public void onViewHolderCreated(View v) {
        super.onViewHolderCreated(v);
        // initContent must come before the two initView calls, since it is where translateView and
        // quoteView are created.
        initContent(v);
        initPrompt(v);
        translateView.initView(v);
        quoteView.initView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        this.mTbChatMessages = msg;
        // The progress bar is visible only when state is 2; any other state hides it.
        ViewUtils.setViewVisible(mPb, msg.state == 2);
        setupText((msg));
        setupPrompt((msg));
        handleNegativeServiceWarning(msg);
        setupListener();
        // Runs after setupText so folding works on the text the pipeline produced.
        handleLongText(msg);
        translateView.handleTranslateView(msg);
        handleQuoteView(msg);
    }

    private void handleLongText(TbChatMessages msg) {
        // Only a MaxLinesTextView gets folding with the read-more button; a plain TextView relies
        // on setMaxLines(20) from initContent.
        if (mContentTextView instanceof MaxLinesTextView) {
            ChatUIUtils.foldChatLongTextMessage2((MaxLinesTextView) mContentTextView, mReadMoreButton, msg);
        }
    }

    private void handleQuoteView(TbChatMessages msg) {
        // Group chats never show the quote block.
        if (isGroupChat(msg)) {
            return;
        }
        quoteView.handleQuoteView(msg);
    }

    private void handleNegativeServiceWarning(TbChatMessages msg) {
        // When this switch returns true, nothing here changes the warning views' visibility.
        if (FallbackSwitch.withJM6260("DDNegativeServiceWarning")) {
            return;
        }
        String riskName = msg.riskName;
        // A non-empty riskName shows both text and icon; null or empty hides both.
        if (!TextUtils.isEmpty(riskName)) {
            ViewUtils.setText(mNegativeWarningText, riskName);
            ViewUtils.setViewVisible(mNegativeWarningText, View.VISIBLE);
            ViewUtils.setViewVisible(mNegativeWarningIcon, View.VISIBLE);
        } else {
            ViewUtils.setViewVisible(mNegativeWarningText, View.GONE);
            ViewUtils.setViewVisible(mNegativeWarningIcon, View.GONE);
        }
    }

    private void initContent(View v) {
        mContentTextView = (TextView) v.findViewById(2131297172);
        // The 20-line limit is set both as the custom fold limit here and as the TextView's max
        // lines below.
        if (mContentTextView instanceof MaxLinesTextView) {
            ((MaxLinesTextView) mContentTextView).setCustomMaxLine(20);
        }
        ViewUtils.setViewVisible(mContentTextView, true);
        mReadMoreButton = v.findViewById(2131297208);
        mContentLayout = v.findViewById(2131297179);
        mRootLayout = (ConstraintLayout) v.findViewById(2131297181);
        ChatUIUtils.INSTANCE.setChatTextMaxWidth(mContentTextView);
        mPb = (ProgressBar) v.findViewById(2131297174);
        mContentTextView.setMaxLines(20);
        // The lambda reads mTbChatMessages at click time, so it follows whatever message was bound
        // last.
        mReadMoreButton.setOnClickListener(v1 -> {
            onReadMoreClick(mTbChatMessages, "content", "RIGHT_READ_MORE_CLICK");
        });
        mNegativeWarningIcon = (ImageView) v.findViewById(2131297158);
        mNegativeWarningText = (TextView) v.findViewById(2131297159);
        translateView = new TranslateViewImpl(context, new TranslateViewImpl.ITranslateAction() {
            @Override
            public void onReadMoreTranslateContent(@NonNull TbChatMessages msg, @NonNull String readMoreType, @NonNull String eventName) {
                // Uses the holder's bound message and fixed type and event names, not the
                // arguments passed in; the message goes out through onReadMoreClick with code 16.
                onReadMoreClick(mTbChatMessages, "translate", "RIGHT_READ_MORE_TRANSLATE_CONTENT_CLICK");
            }

            @Override
            public void onTranslate(@NonNull TbChatMessages msg) {
                // Code 17 carries the message passed in and no bundle.
                Message message = getChatItemHandler().obtain(17, msg, "RIGHT_TEXT_TO_TRANSLATE_CLICK", null);
                getChatItemHandler().sendMessage(message);
            }
        });
        quoteView = new QuoteViewImpl(context, new QuoteViewImpl.IQuoteAction() {
            @Override
            public void showQuoteMessage(int pos, @NonNull TbChatMessages msg, @NonNull String qmid, @NonNull Bundle bundle) {
                // The click is handled first; a failure in the statistics call that follows is
                // only logged.
                handleClick(pos, msg, qmid, bundle);
                try {
                    String sessionId = RightTextHolder.this.getAdapter().getSid();
                    KfBizStatistic.clickEvent("Dongdong_Quote_Details", RightTextHolder.this.getChattingUserInfo().getmMyPin(), sessionId);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }

            @Override
            public void updateItem(@NonNull String qmid) {
                AbsChattingMessageAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                // A negative index means the quoted message is not in the list, so no row is
                // refreshed; otherwise only that row is redrawn.
                int pos = adapter.findMsgIndex(qmid);
                if (pos >= 0) {
                    adapter.notifyItemChanged(pos);
                }
            }
        }, getMyPin());
    }

    private void initPrompt(View v) {
        mPromptLayout = v.findViewById(2131297176);
        mPromptContentTv = (TextView) v.findViewById(2131297177);
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a handler the long click is reported as unhandled; otherwise it is always
        // consumed.
        if (getChatItemHandler() == null) {
            return false;
        }
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return true;
    }

    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        // The bundle carries my pin, the item view type and the content view's long-click
        // position; the group variant differs from onChatLongClick only in code 101 and its event
        // name.
        ViewHolderUtils.addLongClickPos(bundle, mContentTextView);
        Message message = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_RIGHT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mContentTextView);
        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void setupText(TbChatMessages msg) {
        // formatVideoTips must run before fillTextContent, which reads the smileyMsg it writes;
        // formatQuoteMsg and highLight read back the view text that fillTextContent set; links are
        // matched last on the final text.
        formatVideoTips(msg);
        fillTextContent(msg);
        formatQuoteMsg();
        highLight(msg);
        matcherLink();
    }

    private void formatVideoTips(TbChatMessages msg) {
        // Only messages whose from2 equals my pin take this branch: six exact voice-call texts map
        // to three canonical texts with smiley spans, and the method returns.
        if (TextUtils.equals(msg.from2, getChattingUserInfo().getmMyPin())) {
            if (TextUtils.equals(msg.smileyMsg, "[语音通话] 邀请已取消") || TextUtils.equals(msg.smileyMsg, "[语音通话] 已取消")) {
                msg.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 已取消");
                return;
            } else if (TextUtils.equals(msg.smileyMsg, "[语音通话] 邀请失败.") || TextUtils.equals(msg.smileyMsg, "[语音通话] 对方未接听")) {
                msg.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 对方未接听");
                return;
            } else if (TextUtils.equals(msg.smileyMsg, "[语音通话] 邀请失败") || TextUtils.equals(msg.smileyMsg, "[语音通话] 对方已拒绝")) {
                msg.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 对方已拒绝");
                return;
            }
        }

        // Otherwise, when contentToB (or content, if contentToB is empty) contains a video- or
        // voice-call marker, it is split on "]" and the first two pieces are swapped: "[视频通话]abc"
        // gives "abc [视频通话]". Text that is only the marker yields one piece; the index exception
        // is caught and smileyMsg is left as it was.
        try {
            if (TextUtils.isEmpty(msg.contentToB) == false) {
                if (msg.contentToB.contains("[视频通话]") || msg.contentToB.contains("[语音通话]")) {
                    String[] strstr = msg.contentToB.split("]");
                    // This writes into msg.smileyMsg, changing the message object itself, not just
                    // the view.
                    msg.smileyMsg = SmilyParser.getInstance().addSmileySpans(strstr[1]+" "+strstr[0]+"]");
                }
            } else {
                if (msg.content.contains("[视频通话]") || msg.content.contains("[语音通话]")) {
                    String[] strstr = msg.content.split("]");
                    msg.smileyMsg = SmilyParser.getInstance().addSmileySpans(strstr[1]+" "+strstr[0]+"]");
                }
            }
        } catch (Exception e) {

        }
    }

    private void fillTextContent(TbChatMessages msg) {
        CharSequence mLastSmiliyMsg = msg.smileyMsg;
        // Falls back to the raw content when smileyMsg is null or empty.
        CharSequence text = TextUtils.isEmpty(mLastSmiliyMsg) ? msg.content : mLastSmiliyMsg;
        setMessageText(text);
    }

    @Override
    public void notifyHolderEvent(ChatHolderEvent event) {
        // Only the "reset_text_selection" event is handled; all others are ignored.
        if (event.is("reset_text_selection")) {
            resetTextSelection();
        }
    }

    private void resetTextSelection() {
        if (mTextSelectionWrapper != null) {
            mTextSelectionWrapper.reset();
        }
    }

    private void setupListener() {
        MsgOptionPopupWindow.OnOptionClickListener onOptionClickListener = (item, anchorParams) -> {
            // Type 10 selects all text; type 0 clears the selection, then copies
            // mOnSelectedContent, which the reset does not clear.
            if (item.getItemType() == 10) {
                if (mTextSelectionWrapper != null) {
                    mTextSelectionWrapper.selectAll();
                }
            } else if (item.getItemType() == 0) {
                resetTextSelection();
                ChatUIUtils.copyContentText(context, mOnSelectedContent);
            }
        };
        TextSelectedListenerImpl textSelectedListener = new TextSelectedListenerImpl() {
            @Override
            public void onSelectAllShowCustomPop() {
                // Select-all reuses the long-click path, so it sends the same handler message as a
                // long press.
                RightTextHolder.this.onLongClick(mContentTextView);
            }

            @Override
            public void onTextSelected(@Nullable CharSequence selectedText) {
                mOnSelectedContent = selectedText;
            }
        };
        mTextSelectionWrapper = ChatUIUtils
                .wrapperContentText(mContentTextView, onOptionClickListener, textSelectedListener);
    }

    private void formatQuoteMsg() {
        if (mContentTextView.getText() == null) {
            return;
        }
        // Text not in quote output form is left unchanged.
        boolean isOutputModel = MessageQuoteUtil.isQuoteOutputModel(mContentTextView.getText());
        if (!isOutputModel) {
            return;
        }
        float avatorWidth = getDimension(2131165761);
        float containerPadding = getDimension(2131165448) + getDimension(2131165453);
        float margin = getDimension(2131165454) * 2;
        // Fold width is screen width minus avatar width, two paddings, twice the margin and 25dp:
        // a 1080px screen, 120 avatar, 30+30 padding, 24 margin and 25dp at density 3 (75px) gives
        // 1080-120-60-48-75 = 777.
        int foldWidth = (int) (DisplayUtils.getScreenWidth(getContext()) - avatorWidth - containerPadding - margin - DisplayUtils.dp2px(getContext(), 25));
        CharSequence quoteOutputMsg = MessageQuoteUtil.getOuoteOutputMessage(mContentTextView.getText(), mContentTextView.getPaint(), foldWidth);
        // An empty result keeps the text already in the view.
        if (!TextUtils.isEmpty(quoteOutputMsg)) {
            setMessageText(quoteOutputMsg);
        }
    }

    private void setMessageText(CharSequence text) {
        // Every text the pipeline sets goes through this HTML conversion first.
        text = DDTextUtils.getTextFromHtml(text);
        ViewUtils.setText(mContentTextView, text);
    }

    private void matcherLink() {
        TextViewUtils.setContentHttpPattern(mContentTextView, mContentTextView.getText(), getColor(2131100992), new TextViewUtils.OnUrlClickListener() {
            @Override
            public void onClick(String url) {
                // My pin falls back to an empty string when there is no chatting user info; the
                // web view opens with an empty title.
                String myPin = getChattingUserInfo() != null ? getChattingUserInfo().getmMyPin() : "";
                DDUIHelper.openSafeWebViewActivity(RightTextHolder.this.getContext(), "", url, myPin);
            }
        });
    }

    protected void onReadMoreClick(TbChatMessages msg, String readMoreType, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putString("key_read_more_type", readMoreType);
        // Code 16 with my pin and the read-more type ("content" or "translate"), under the given
        // event name.
        Message message = getChatItemHandler().obtain(16, msg, eventName, bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void setupPrompt(TbChatMessages msg) {
        // Both views are hidden first so a reused holder does not keep a previous message's
        // prompt.
        mPromptLayout.setVisibility(View.GONE);
        mPromptContentTv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg.keyWordPrompt)) {
            mPromptContentTv.setText(msg.keyWordPrompt);
            mPromptLayout.setVisibility(View.VISIBLE);
            mPromptContentTv.setVisibility(View.VISIBLE);
        }
    }

    private void highLight(TbChatMessages msg) {
        // Only anchor messages get highlighting.
        if (!msg.isAnchorMsg) {
            return;
        }
        int textColor = getColor(2131100590);
        int backgroundResource = getColor(2131100591);
        CharSequence text = mContentTextView.getText();
        // Converting to String drops any spans already on the text; the search keyword then gets
        // the text color and background color.
        text = DDTextUtils.highLightTextAndBackground(text.toString(), getChattingUserInfo().getSearchKeyword(), textColor, backgroundResource);
        setMessageText(text);
    }
}
