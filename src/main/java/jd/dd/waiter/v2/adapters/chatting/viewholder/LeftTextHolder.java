/*
 * Renders an incoming text chat message in a list row and turns taps, long presses, read-more,
 * translate and quote actions into Message objects sent through the chat item handler.
 * onViewHolderCreated looks up the views and builds the translate and quote helpers, so it must
 * run before onBindViewHolder, which uses them. Each bind rebuilds the displayed text in a fixed
 * order (raw or smiley content, quote formatting, keyword highlight, link spans), then the FAQ
 * prompt, the text-selection wrapper, folding, translation and quote. The holder registers with
 * the adapter so that a "reset_text_selection" event clears any active selection.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.monitor.KfBizStatistic;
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
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageQuoteUtil;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;
import jd.dd.waiter.v3.widgets.MaxLinesTextView;
import jd.dd.waiter.v3.widgets.selection.TextSelectedListenerImpl;
import jd.dd.waiter.v3.widgets.selection.TextSelectionWrapper;

/**
 * 左侧，文字消息
 *
 */
public class LeftTextHolder extends BaseLeftChatItemHolder implements View.OnLongClickListener, IChatHolderEventListener {

    /**
     * Message from the latest bind; click and long-press callbacks read it when fired, so they act
     * on whatever message the recycled row currently shows.
     */
    private TbChatMessages mTbChatMessages;
    private TextView mContentTextView;
    private View mPromptLayout;
    private TextView mPromptContentTv;
    private View mReadMoreButton;

    /**
     * 文本选择Helper封装
     */
    private TextSelectionWrapper mTextSelectionWrapper;
    /**
     * 当前选中的文本
     */
    private CharSequence mOnSelectedContent;
    /**
     * Both helpers are created in initContent and stay null until onViewHolderCreated has run;
     * onBindViewHolder dereferences them without a check.
     */
    private IQuoteView quoteView;
    private TranslateViewImpl translateView;

    public LeftTextHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
        this.TAG = LeftTextHolder.class.getSimpleName();
        // Registration lets adapter-wide holder events reach notifyHolderEvent for this row.
        adapter.addChatHolderEventListener(this);
    }

    @Override
    public void notifyHolderEvent(ChatHolderEvent holderEvent) {
        // Only the "reset_text_selection" event is handled; every other event is ignored.
        if(holderEvent.is("reset_text_selection")){
            resetTextSelection();
        }
    }

    private void resetTextSelection(){
        if(mTextSelectionWrapper!=null){
            mTextSelectionWrapper.reset();
        }
    }

    private void handleQuoteView(TbChatMessages messages){
        // Group chats skip the quote view on bind, so QuoteViewImpl is not told about those
        // messages.
        if(isGroupChat(messages)){
            return;
        }
        quoteView.handleQuoteView(messages);
    }

    private void handleLongText(TbChatMessages tbChatMessages) {
        // Folding and the read-more button only apply when the layout inflates a MaxLinesTextView;
        // a plain TextView leaves the button untouched.
        if (mContentTextView instanceof MaxLinesTextView) {
            ChatUIUtils.foldChatLongTextMessage2((MaxLinesTextView) mContentTextView, mReadMoreButton, tbChatMessages);
        }
    }

    private void fillTextContent(TbChatMessages tbChatMessages) {
        CharSequence smileyMsg = tbChatMessages.smileyMsg;
        // smileyMsg wins when present; a null or empty smileyMsg falls back to the raw content.
        CharSequence content = TextUtils.isEmpty(smileyMsg) ? tbChatMessages.content : smileyMsg;
        setMessageText(content);
    }

    private void setMessageText(CharSequence content) {
        // Every write passes through getTextFromHtml, including results already produced by the
        // quote and highlight steps, so each step's output is converted again.
        ViewUtils.setText(mContentTextView, DDTextUtils.getTextFromHtml(content));
    }

    private void highLight(@NonNull TbChatMessages messages) {
        // Only messages flagged isAnchorMsg are highlighted; when user info is null the keyword is
        // an empty string.
        if (!messages.isAnchorMsg) {
            return;
        }
        String keyword = getChattingUserInfo() != null ? getChattingUserInfo().getSearchKeyword() : "";
        int foregroundColor = getColor(2131100588);
        int backgroundColor = getColor(2131100589);
        // toString() drops any spans set by earlier steps, so the highlight works on plain text of
        // the current content.
        CharSequence highLight = DDTextUtils.highLightTextAndBackground(mContentTextView.getText().toString(), keyword, foregroundColor, backgroundColor);
        setMessageText(highLight);
    }

    private void formatQuoteMsg(){
        // Quote formatting only runs when MessageQuoteUtil recognises the current text as quote
        // output.
        if(mContentTextView.getText() == null) {
            return;
        }
        boolean isQuoteOutputModel = MessageQuoteUtil.isQuoteOutputModel(mContentTextView.getText());
        if (!isQuoteOutputModel) {
            return;
        }
        float sliceStripWidth = getDimension(2131165761);
        float marginWidth = getDimension(2131165448) + getDimension(2131165453);
        float padding = getDimension(2131165454)*2;
        // Width left for quoted text is the screen width minus the slice strip, both margins,
        // padding on two sides and 25dp; e.g. 1080 − 10 − 40 − 24 − 75 (25dp at density 3) = 931
        // px, truncated to int.
        int totalScreen = (int) (DisplayUtils.getScreenWidth(getContext()) - sliceStripWidth - marginWidth - padding - DisplayUtils.dp2px(getContext(), 25));
        CharSequence charSequence = MessageQuoteUtil.getOuoteOutputMessage(mContentTextView.getText(), mContentTextView.getPaint(), totalScreen);
        // An empty formatting result keeps the text already set.
        if(!TextUtils.isEmpty(charSequence)){
            setMessageText(charSequence);
        }
    }

    private void matcherLink() {
        // Runs last in setupText so link spans sit on the final text; a tapped link opens the web
        // view with the current user's pin.
        TextViewUtils.setContentHttpPattern(mContentTextView, mContentTextView.getText(),
                getColor(2131100992),
                new TextViewUtils.OnUrlClickListener() {
                    @Override
                    public void onClick(String link) {
                        String pin = getMyPin();
                        DDUIHelper.openSafeWebViewActivity(getContext(), "", link, pin);
                    }
                });

    }

    private void initContent(View contentView) {
        mContentTextView = contentView.findViewById(R.id.chatting_item_tv_content);
        if(mContentTextView instanceof MaxLinesTextView){
            ((MaxLinesTextView) mContentTextView).setCustomMaxLine(20);
        }
        ViewUtils.setViewVisible(mContentTextView, true);
        mReadMoreButton = contentView.findViewById(R.id.chatting_item_tv_read_more);
        ChatUIUtils.INSTANCE.setChatTextMaxWidth(mContentTextView);
        // Max lines is 20 for any TextView, in addition to the custom limit set on
        // MaxLinesTextView.
        mContentTextView.setMaxLines(20);

        // The lambda reads mTbChatMessages at click time and posts message code 16 with type
        // "content".
        mReadMoreButton.setOnClickListener(v -> onReadMoreClick(mTbChatMessages, "content", "LEFT_READ_MORE_CLICK"));

        translateView = new TranslateViewImpl(context, new TranslateViewImpl.ITranslateAction() {
            @Override
            public void onReadMoreTranslateContent(@NonNull TbChatMessages messages,
                                                   @NonNull String type, @NonNull String action) {
                // The callback's own arguments are ignored; the bound message, type "translate"
                // and a fixed action tag are used instead.
                onReadMoreClick(mTbChatMessages, "translate", "LEFT_READ_MORE_TRANSLATE_CONTENT_CLICK");
            }

            @Override
            public void onTranslate(@NonNull TbChatMessages messages) {
                // Translation requests go to the handler as code 17 carrying the message passed by
                // TranslateViewImpl.
                Message message = getChatItemHandler().obtain(17, messages, "LEFT_TEXT_TO_TRANSLATE_CLICK", null);
                getChatItemHandler().sendMessage(message);
            }
        });
        quoteView = new QuoteViewImpl(context, new QuoteViewImpl.IQuoteAction() {
            @Override
            public void showQuoteMessage(int itemType,@NonNull TbChatMessages messages, @NonNull String action, @NonNull Bundle bundle) {
                handleClick(itemType, messages, action,bundle);
                // A statistics failure, including a null user info, is caught and logged so it
                // cannot break opening the quoted message.
                try{
                    String sid = getAdapter().getSid();
                    KfBizStatistic.clickEvent("Dongdong_Quote_Details", getChattingUserInfo().getmMyPin(), sid);
                }catch (Exception e){
                    LogUtils.e(TAG,e.getMessage());
                }
            }

            @Override
            public void updateItem(@NonNull String pointMsgId) {
                AbsChattingMessageAdapter adapter = getAdapter();
                if(adapter == null) return;

                int pos = adapter.findMsgIndex(pointMsgId);
                // A negative index means the quoted message is not in the adapter's list, so no
                // row is refreshed.
                if(pos >= 0){
                    adapter.notifyItemChanged(pos);
                }
            }
        }, getMyPin());
    }



    /**
     * Shared by the content and translation read-more paths; they differ only in type and action
     * tag, both stored with the user's pin for the handler.
     */
    protected void onReadMoreClick(final TbChatMessages tbMessage,final String type, final String action) {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putString("key_read_more_type", type);
        Message message = getChatItemHandler().obtain(16, tbMessage,action, bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void initPrompt(View promptView) {
        mPromptLayout = promptView.findViewById(R.id.chatting_item_faq_prompt_rl);
        mPromptContentTv = promptView.findViewById(R.id.chatting_item_faq_prompt_text);
    }

    @Override
    public int getLayoutId() {
        return 2131493247;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a handler the long press is not consumed.
        if (getChatItemHandler() == null) {
            return false;
        }
        // Group and one-to-one chats send different message codes (101 and 100) and action tags;
        // the bundles are otherwise identical.
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return true;
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        // The content view's long-press position goes into the bundle alongside the pin and item
        // view type.
        ViewHolderUtils.addLongClickPos(bundle, mContentTextView);
        Message message = getChatItemHandler().obtain(100, mTbChatMessages,"LEFT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mContentTextView);
        Message message = getChatItemHandler().obtain(101, mTbChatMessages,"GROUP_LEFT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        // Order matters: initContent creates translateView and quoteView, which are then
        // initialised against the same item view.
        super.onViewHolderCreated(itemView);
        initContent(itemView);
        initPrompt(itemView);
        translateView.initView(itemView);
        quoteView.initView(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages messageRecord, int position) {
        super.onBindViewHolder(messageRecord, position);
        // Stored before any setup call so listeners created during this bind see the new message.
        mTbChatMessages = messageRecord;
        setupText(messageRecord);
        setupPrompt(messageRecord);
        setupListener();
        handleLongText(messageRecord);
        translateView.handleTranslateView(messageRecord);
        handleQuoteView(messageRecord);
    }

    private void setupText(TbChatMessages tbMessage) {
        fillTextContent(tbMessage);
        formatQuoteMsg();
        highLight(tbMessage);
        matcherLink();
    }

    private void setupPrompt(TbChatMessages tbMessage) {
        // Both views are hidden first so a recycled row does not keep a previous message's prompt;
        // they are shown only for a non-empty keyWordPrompt.
        mPromptLayout.setVisibility(View.GONE);
        mPromptContentTv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(tbMessage.keyWordPrompt)) {
            mPromptContentTv.setText(tbMessage.keyWordPrompt);
            mPromptLayout.setVisibility(View.VISIBLE);
            mPromptContentTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置文字选择操作监听
     */
    private void setupListener() {
        MsgOptionPopupWindow.OnOptionClickListener optionClickListener = (item, view) -> {
            // Option item type 10 selects all text; type 0 clears the selection and copies the
            // text last reported through onTextSelected.
            if (item.getItemType() == 10) {
                if(mTextSelectionWrapper != null) {
                    mTextSelectionWrapper.selectAll();
                }
            } else if (item.getItemType() == 0) {
                // 重置选择
                resetTextSelection();
                ChatUIUtils.copyContentText(context, mOnSelectedContent);
            }
        };
        TextSelectedListenerImpl selectedListenerImpl = new TextSelectedListenerImpl() {
            @Override
            public void onSelectAllShowCustomPop() {
                // Select-all with a custom popup is routed to the normal long-press handling, so
                // it produces the same handler message.
                LeftTextHolder.this.onLongClick(mContentTextView);
            }

            @Override
            public void onTextSelected(@Nullable CharSequence selectedText) {
                mOnSelectedContent = selectedText;
            }
        };
        // A new wrapper is built on every bind and replaces the previous one, so
        // resetTextSelection and selectAll act on the latest wrapper.
        mTextSelectionWrapper = ChatUIUtils.wrapperContentText(mContentTextView, optionClickListener, selectedListenerImpl);
    }
}
