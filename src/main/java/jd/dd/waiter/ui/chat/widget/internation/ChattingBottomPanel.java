/*
 * Runs the chat screen's bottom input bar: a text field plus smiley, quick-reply, speech and
 * extension panels that open in the space the soft keyboard would use. One mode switch,
 * exchangeUIModel, decides which buttons and panel show and whether the window resizes for the
 * keyboard; store and restore save and replay that mode and the window's soft-input mode. A host
 * is expected to call setChattingShareContext, setChattingHandler and setChatInfo, then
 * initListener and setKeyBoardListener, because most handlers read info, mShareContext and
 * mChattingHandler without checking them. Typed text leaves through SendClickListener together
 * with the @-mentioned users, and while the field has focus each edit also sends a typing event
 * over TCP. A quick reply that carries an image is downloaded on a background thread, reported
 * back as a message on the chatting handler, and drawn inline by fillQuickReplyText.
 */
package jd.dd.waiter.ui.chat.widget.internation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbChatMessages.AtUser;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.monitor.KfBizStatistic;
import jd.dd.mta.MtaService;
import jd.dd.network.newhttp.Callback;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.repository.QuickReplyRepo;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.RunUtilsKt;
import jd.dd.utils.WeakHandler;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.dependency.IJMPermissionProvider;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.ChattingInputControlView;
import jd.dd.waiter.ui.chat.widget.RecommendWordTips;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.QuickReplyDataUtils;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.utils.DDDensityUtils;
import jd.dd.waiter.ui.utils.span.ImageSpanEx;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.RecommendPhotoPop;
import jd.dd.waiter.ui.widget.StatHelper;
import jd.dd.waiter.ui.widget.atUser.AtTextWatcher;
import jd.dd.waiter.ui.widget.atUser.OnAtListener;
import jd.dd.waiter.ui.widget.emoji.EmojiAdapter;
import jd.dd.waiter.ui.widget.emoji.EmojiBoard;
import jd.dd.waiter.ui.widget.speech.OnSpeechRecognizeListener;
import jd.dd.waiter.ui.widget.speech.SpeechBoard;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.PermissionsUtil;
import jd.dd.waiter.util.QuoteUtils;
import jd.dd.waiter.util.RecentlyPhotoUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.SoftKeyBoardListener;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.flavors.proxy.IBigJoySmilyProxy;
import jd.dd.waiter.v3.chatting.IChattingShareContext;
import jd.dd.waiter.v3.chatting.IChattingStatistics;
import jd.dd.waiter.v3.guide.QuickCardGuideWindow;
import jd.dd.waiter.v3.reply.QuickReplyBoard;
import jd.dd.waiter.v3.utils.ToastUI;

import kotlinx.coroutines.CoroutineScope;

public class ChattingBottomPanel extends LinearLayout implements View.OnClickListener,
        IChattingView,
        ShortCutsTips.ShortCutsClickListener, GroupChatBottomPanelRequest, OnSpeechRecognizeListener {
    /**
     * Subtype and type strings of the TCP up event that sendInputEventMessage sends on each
     * focused edit.
     */
    private static final String KEYTYPING = "key_typing";
    private static final String USERINTERFACEEVENT = "user_interface_event";

    private final String TAG = ChattingBottomPanel.class.getSimpleName();

    /**
     * Big-emoji helper taken from the emoji board in initView; notifyEmojiUpdate uses it to load
     * big emoji and release frees it.
     */
    IBigJoySmilyProxy proxy;

    /**
     * Set only by setQuickReplyVisible; showQuickReplyEnter reads it whenever a mode change
     * re-shows the quick-reply button.
     */
    private boolean mIsQuickReplyEnable = false;

    private ImageView smileyLeftImageButton;
    private ImageView sendRightImageButton;// 发送文字按钮
    private ImageView speechButton;
    private ImageView extRightImageButton;
    private ImageView extRightImageButtonBadge; // right button badge flag
    private ImageView quickReplyLeftImageButton;
    private EditeTextWithParseSmily editeTextWithPastSmily;
    private View fileExtensionPanelView;// 扩展面板
    /**
     * Set by setIsGroup; when true, showQuickCardGuide never shows its guide window.
     */
    private boolean isGroup = false;
    private FrameLayout mContainer;

    // input for group chat
    private ImageView speechLeftButton;
    private ImageView leftKeyboardImageButton;
    private ChattingInputControlView inputControlView;
    private ImageView rightKeyboardImageButton;
    private SpeechBoard mSpeechView;
    private EmojiBoard mSmilyView;
    private QuickReplyBoard mQuickReplyBoard;
    private String mPhaseImgUrl;

    /**
     * Panel modes passed to exchangeUIModel and stored in mStorePanelModel; immModel means the
     * soft keyboard is in use and no bottom panel is shown.
     */
    int speechModel = 1;
    int extendModel = 2;
    int smileModel = 3;
    int replyModel = 4;
    int immModel = 5;

    /**
     * Chat screen handler that receives the picked-image message from the emoji board and the
     * downloaded quick-reply image; it is used without a null check, so setChattingHandler must
     * run first.
     */
    private WeakHandler mChattingHandler;
    private ShortCutsTips shortListDialog;
    private ConstraintLayout clQuote;
    private TextView tvQuoteContent;
    private ImageView ivQuoteClear;
    private IChattingShareContext mShareContext;

    /**
     * Current chat partner and own pin; read by click statistics, the typing event, the speech
     * switch and the suggestion popup, so it must be set through setChatInfo before those paths
     * run.
     */
    private ChattingUserInfo info;
    SendClickListener sendClickListener;
    private TbChatMessages quoteMsg;

    /**
     * Number of upcoming text changes that must not open the suggestion popup; code that fills the
     * field itself raises it through addInterceptShortCutsTips, and each delayed afterTextChanged
     * check lowers it by one, never below zero.
     */
    private int interceptShortCutsTips;
    /**
     * False until the first keyboardShow after a reset has copied the keyboard height into the
     * panels; showKeyboard(false) clears it so the next keyboard measures again.
     */
    private boolean isKeyboardHeightChecked;

    private OnRecommendPhotoPopClick onRecommendPhotoPopClick;

    OnCustomEmojiChatSendListener onCustomEmojiChatSendListener;

    /**
     * Text that was in the field when speech recognition started; onRecognize puts each result
     * after it, and onRecognizeEnd empties it.
     */
    private String editContent;

    public interface OnCustomEmojiChatSendListener {
        void onChatSend(String url, String md5);
    }


    AtTextWatcher mAtTextWatcher;


    public interface SendClickListener {
        void onSendClick(List<AtUser> atUsers);
    }

    SoftKeyBoardListener softKeyBoardListener;

    /**
     * Offers the newest photo on the device at most once: the path is saved before the popup is
     * scheduled, so a later call with the same photo returns at the equalsLastPath check.
     */
    private void checkNewPhoto() {
        final RecentlyPhotoUtils.FileItem item = RecentlyPhotoUtils.getRecentlyPhotoId(getContext());
        if (!RecentlyPhotoUtils.isNewPhoto(item)) {
            return;
        }
        if (item.filePath == null) {
            return;
        }

        //已经发送的照片不再推荐
        if (RecentlyPhotoUtils.equalsLastPath(item.filePath)) {
            return;
        }

        RecentlyPhotoUtils.saveLastPath(item.filePath);

        // The popup is posted 200 ms later and anchored to the extension button; a tapped picture
        // becomes an Image whose path and thumbnail are both the file path and goes to
        // onRecommendPhotoPopClick, which must already be set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecommendPhotoPop.recommendPhoto(ChattingBottomPanel.this.getContext(), extRightImageButton, item.filePath, new RecommendPhotoPop.OnClickPicListener() {
                    @Override
                    public void onClick(String path) {
                        final Image image = new Image();
                        image.path = path;
                        image.thumbnailPath = path;
                        onRecommendPhotoPopClick.onClick(image);
                    }
                });
            }
        }, 200);
    }

    /**
     * 检查语音按钮显示状态
     */
    private void checkSpeechSwitch() {
        // Reads info, so it can only run after setChatInfo, as it does at the end of that method.
        final boolean speechRecordSwitch = SwitchCenter.getInstance().getSpeechRecordSwitch(DDApp.getApplication(), info.getmMyPin());
        // Single chats have an empty group and use the speech button at the left; group chats use
        // the other speech button instead, and the switch decides whether the chosen one is
        // visible.
        ViewUtils.setViewVisible(TextUtils.isEmpty(info.getGroup()) ? speechButton : speechLeftButton, speechRecordSwitch);
    }

    private Handler mHandler;

    /**
     * Held weakly so the panel does not keep the Activity alive; each user checks get() for null
     * or catches the failure.
     */
    private final WeakReference<Context> mContext;
    /**
     * Minus one means nothing is stored; store fills in the window's soft-input mode and restore
     * applies it again.
     */
    private int mStoreSoftInputMode = -1;
    /**
     * Last mode passed to exchangeUIModel, or minus one before the first call; restore switches
     * back to it.
     */
    private int mStorePanelModel = -1;
    /**
     * Type 0 is a small smiley inserted into the text; type 1 is either a custom emoji sent at
     * once or a picture passed to the chat handler.
     */
    private final EmojiAdapter.OnEmojiClickListener mOnEmojiClickListener = new EmojiAdapter.OnEmojiClickListener() {
        @Override
        public void onItemClick(int type, int position, Object obj) {
            switch (type) {
                case 0:
                    SmilyParser.SmilyEntity smilyItem = (SmilyParser.SmilyEntity) obj;
                    String emojiName = smilyItem.mText;
                    // Works on a copy of the field's text and writes it back with setText, so the
                    // watchers see one change for the whole insertion.
                    Editable editable = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily.getEditableText());
                    int selectionBegin = editeTextWithPastSmily.getSelectionStart();
                    int selectionEnd = editeTextWithPastSmily.getSelectionEnd();
                    // A name the parser cannot turn into spans leaves the text as it was.
                    CharSequence sequence = SmilyParser.getInstance().addSmileySpans(emojiName);
                    if (sequence == null) {
                        return;
                    }
                    // When the cursor is missing, the smiley is appended; otherwise it replaces
                    // the selected range, also one that reaches the end of the text.
                    int cursor;
                    if (selectionBegin < 0 || selectionEnd > editeTextWithPastSmily.length()) {
                        editable.append(sequence);
                        cursor = editable.length();

                    } else {
                        editable.replace(selectionBegin, selectionEnd, sequence);
                        cursor = selectionBegin + sequence.length();
                    }
                    editeTextWithPastSmily.setText(editable);
                    // The new cursor is placed right after the inserted smiley.
                    editeTextWithPastSmily.setSelection(cursor, cursor);
                    // A smiley not yet in the recent list goes to its front; one already in it
                    // keeps its place.
                    if (!AppConfig.getInst().mSmilyRecentList.contains(smilyItem)) {
                        AppConfig.getInst().mSmilyRecentList.add(0, smilyItem);
                    }
                    MtaService.sendChattingEmojiClick(info.getmMyPin(), smilyItem.mText);
                    break;
                case 1:
                    if (obj instanceof EmojiBoard.Emoji) {
                        // Without a send listener a custom emoji tap does nothing.
                        if (onCustomEmojiChatSendListener == null) {
                            return;
                        }
                        EmojiBoard.Emoji emoji = (EmojiBoard.Emoji) obj;
                        // 自定义表情
                        if (5 == emoji.getType()) {
                            TbEmoji tbEmoji = (TbEmoji) emoji.getEntity();
                            onCustomEmojiChatSendListener.onChatSend(tbEmoji.url, tbEmoji.md5);
                        }

                    } else if (obj instanceof Image) {
                        // A picture from the board goes to the chat screen as a message with what
                        // set to 61 and the Image as its object.
                        Message message = Message.obtain();
                        message.what = 61;
                        message.obj = (Image) obj;
                        mChattingHandler.sendMessage(message);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Deletes backwards from the cursor: one whole smiley token when the text before the cursor
     * ends in one, else a single character.
     */
    private EmojiBoard.OnEmojiDeleteListener mOnEmojiDeleteListener = new EmojiBoard.OnEmojiDeleteListener() {
        @Override
        public void onDelete() {
            Editable editable = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily
                    .getEditableText());
            int selectionEnd = editeTextWithPastSmily.getSelectionStart();
            CharSequence lastChar = SmilyParser.getInstance().getSmilyLastMatcher(editable
                    .subSequence(0, selectionEnd));
            if (selectionEnd > 0) {
                if (lastChar != null) {
                    editable.delete(selectionEnd - lastChar.length(), selectionEnd);
                } else {
                    editable.delete(selectionEnd - 1, selectionEnd);
                }
            }
            // The text is set again even when the cursor is at 0 and nothing was removed, in which
            // case the selection is left as setText leaves it.
            editeTextWithPastSmily.setText(editable);
            if (selectionEnd > 0) {
                if (lastChar != null) {
                    editeTextWithPastSmily.setSelection(selectionEnd - lastChar.length(),
                            selectionEnd - lastChar.length());
                } else {
                    editeTextWithPastSmily.setSelection(selectionEnd - 1, selectionEnd - 1);
                }
            }
        }
    };

    /**
     * The send key on the emoji board takes the same path as the send button.
     */
    private EmojiBoard.OnEmojiSendListener mOnEmojiSendListener = new EmojiBoard.OnEmojiSendListener() {
        @Override
        public void onSend() {
            send();
        }
    };

    /**
     * 替换软键盘切换模式
     *
     * @param flag true 为 adjustNothing，false 为 adjustResize
     */
    private void exchangeSoftInputMode(boolean flag) {
        // Only an Activity window can change its soft-input mode; any other context, or one
        // already collected, leaves the mode unchanged.
        if (mContext.get() == null) {
            return;
        }
        if (!(mContext.get() instanceof Activity)) {
            return;
        }

        Activity activity = ((Activity) mContext.get());
        if (flag) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Hides all four left and right mode buttons first, then shows those the new mode needs; panel
     * modes also set adjustNothing so the window does not resize while the panel stands in for the
     * keyboard.
     */
    private void exchangeUIModel(final int model) {
        mStorePanelModel = model;

        quickReplyLeftImageButton.setVisibility(GONE);
        leftKeyboardImageButton.setVisibility(GONE);
        smileyLeftImageButton.setVisibility(GONE);
        rightKeyboardImageButton.setVisibility(GONE);

        // Keyboard mode returns early: the open panel is hidden 250 ms later, and only if one is
        // showing, and adjustResize is set back in that same delayed step.
        if (model == immModel) {

            smileyLeftImageButton.setVisibility(VISIBLE);
            editeTextWithPastSmily.setVisibility(VISIBLE);
            showQuickReplyEnter();

            if (fileExtensionPanelView.isShown()
                    || mSmilyView.isShown()
                    || mSpeechView.isShown() || mQuickReplyBoard.isShown()) {
                mHandler.postDelayed(() -> {
                    if (fileExtensionPanelView != null) {
                        fileExtensionPanelView.setVisibility(GONE);
                    }
                    if (mSmilyView != null) {
                        mSmilyView.setVisibility(GONE);
                    }
                    if (mSpeechView != null) {
                        mSpeechView.setVisibility(GONE);
                    }
                    if (mQuickReplyBoard != null) {
                        mQuickReplyBoard.setVisibility(GONE);
                    }
                    exchangeSoftInputMode(false);
                }, 250);
            }
            return;
        }

        // Every other mode first hides all four panels, so at most one panel shows after the
        // branch below.
        fileExtensionPanelView.setVisibility(GONE);
        mSmilyView.setVisibility(GONE);
        mSpeechView.setVisibility(GONE);
        mQuickReplyBoard.setVisibility(GONE);

        if (model == speechModel) {
            showQuickReplyEnter();
            rightKeyboardImageButton.setVisibility(VISIBLE);
            mSpeechView.setVisibility(VISIBLE);
            exchangeSoftInputMode(true);

        } else if (model == extendModel) {
            showQuickReplyEnter();
            smileyLeftImageButton.setVisibility(VISIBLE);
            fileExtensionPanelView.setVisibility(VISIBLE);
            exchangeSoftInputMode(true);

        } else if (model == smileModel) {
            showQuickReplyEnter();
            rightKeyboardImageButton.setVisibility(VISIBLE);
            mSmilyView.setVisibility(VISIBLE);
            exchangeSoftInputMode(true);
        } else if (model == replyModel) {
            smileyLeftImageButton.setVisibility(VISIBLE);
            leftKeyboardImageButton.setVisibility(VISIBLE);
            mQuickReplyBoard.setVisibility(VISIBLE);
            exchangeSoftInputMode(true);
        }
    }

    public ChattingBottomPanel(Context context) {
        super(context);
        mContext = new WeakReference<>(context);
    }

    /**
     * Only this constructor inflates the layout and calls initView; the one- and three-argument
     * constructors just keep the context.
     */
    public ChattingBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = new WeakReference<>(context);

        View rootView = LayoutInflater.from(context).inflate(R.layout.dd_waiter_chatting_buttom_panel, null);
        addView(rootView);
        initView(rootView);
    }

    public ChattingBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = new WeakReference<>(context);
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public void release() {
        if (proxy != null) {
            proxy.release();
        }
        if (softKeyBoardListener != null) {
            softKeyBoardListener.clear();
        }
        if (mSpeechView != null) {
            mSpeechView.releaseAsr();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 保存当前软键盘模式并切换为 adjustResize
     */
    public void store() {
        // A context that is gone or is not an Activity throws here; the exception is swallowed and
        // only the speech stop below still runs.
        try {
            Activity activity = (Activity) mContext.get();
            mStoreSoftInputMode = activity.getWindow().getAttributes().softInputMode;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            // ignore
        }
        stopSpeech();
    }

    /**
     * 恢复保存的软键盘模式和面板状态
     */
    public void restore() {
        // Applies the stored window mode, then reopens the stored panel; the keyboard is hidden
        // first unless the stored mode was keyboard mode, and any failure is ignored.
        try {
            if (mStoreSoftInputMode != -1) {
                ((Activity) mContext.get()).getWindow().setSoftInputMode(mStoreSoftInputMode);
            }
            if (mStorePanelModel != -1) {
                if (mStorePanelModel != immModel) {
                    hideImm(mContext.get(), editeTextWithPastSmily);
                }
                exchangeUIModel(mStorePanelModel);
            }
        } catch (Exception e) {
            // ignore
        }
    }


    public void setChattingShareContext(IChattingShareContext shareContext) {
        mShareContext = shareContext;
    }

    @Override
    public void setChattingHandler(WeakHandler handler) {
        mChattingHandler = handler;
    }


    public void setOnCustomEmojiChatSendListener(OnCustomEmojiChatSendListener callback) {
        onCustomEmojiChatSendListener = callback;
    }


    /**
     * Returns without inserting when the user or display name is missing or initListener has not
     * yet created the watcher.
     */
    public void insertAtUser(AtUser atUser, String name, String displayName, String showText) {
        if (atUser == null) {
            return;
        }
        if (TextUtils.isEmpty(displayName)) {
            return;
        }

        if (mAtTextWatcher == null) {
            return;
        }
        mAtTextWatcher.insertAtUser(atUser, name, displayName, showText);
    }

    @Override
    public void clearAtUsers() {
        if (mAtTextWatcher != null) {
            mAtTextWatcher.clearAtUser();
        }
    }

    /**
     * Returns null before initListener, else the mentions that the watcher finds in the current
     * text.
     */
    @Override
    public List<AtUser> getAtUsers() {
        if (mAtTextWatcher != null) {
            return mAtTextWatcher.getAtUsers(editeTextWithPastSmily.getText().toString());
        }
        return null;
    }

    /**
     * Has no effect before initListener, because the watcher it configures is created there.
     */
    public void setOnAtListener(OnAtListener listener) {
        if (mAtTextWatcher != null) {
            mAtTextWatcher.setOnAtListener(listener);
        }
    }

    @Override
    public void requestAt() {
        showImm();
    }

    /**
     * Finds every child view and connects the emoji board, buttons and speech board to this panel;
     * the last step sets the window to adjustResize so the keyboard starts out resizing the
     * screen.
     */
    private void initView(View rootView) {
        // 表情相关code
        fileExtensionPanelView = rootView.findViewById(R.id.chatting_footer_extension_panel);
        mSmilyView = rootView.findViewById(R.id.im_smily_view);
        mSmilyView.setOnEmojiItemSelectedListener(mOnEmojiClickListener);
        mSmilyView.setOnEmojiDeleteListener(mOnEmojiDeleteListener);
        mSmilyView.setOnEmojiSendListener(mOnEmojiSendListener);
        proxy = mSmilyView.getIBigJoySmilyProxy();

        smileyLeftImageButton = rootView.findViewById(R.id.chatting_footer_left_smiley);
        smileyLeftImageButton.setOnClickListener(this);

        mQuickReplyBoard = rootView.findViewById(R.id.dd_quick_reply_container);
        quickReplyLeftImageButton = rootView.findViewById(R.id.chatting_footer_left_quick_reply);
        quickReplyLeftImageButton.setOnClickListener(this);

        extRightImageButton = rootView.findViewById(R.id.chatting_footer_right_extention);
        extRightImageButton.setOnClickListener(this);

        // invoice plugin badge
        extRightImageButtonBadge = rootView.findViewById(R.id.chatting_footer_right_extension_badge);

        sendRightImageButton = rootView.findViewById(R.id.chatting_footer_right_send);
        sendRightImageButton.setOnClickListener(this);// 发送文字按钮

        // These lookups use the panel itself rather than rootView; they still find the views,
        // since rootView has been added as a child.
        editeTextWithPastSmily = findViewById(R.id.chatting_footer_normal_input);
        editeTextWithPastSmily.setOnClickListener(this);
        // 引用
        clQuote = rootView.findViewById(R.id.cl_chatting_bottom_panel_quote);
        tvQuoteContent = rootView.findViewById(R.id.tv_chatting_bottom_panel_quote_content);
        ivQuoteClear = rootView.findViewById(R.id.iv_chatting_bottom_panel_clear);
        speechButton = findViewById(R.id.chatting_footer_left_speech);
        speechButton.setOnClickListener(this);

        speechLeftButton = findViewById(R.id.chatting_footer_right_speech);
        speechLeftButton.setOnClickListener(this);
        inputControlView = rootView.findViewById(R.id.im_bottom_input_panel);
        leftKeyboardImageButton = inputControlView.getLeftKeyboard();
        leftKeyboardImageButton.setOnClickListener(this);

        rightKeyboardImageButton = inputControlView.getRightKeyboard();
        rightKeyboardImageButton.setOnClickListener(this);

        mSpeechView = rootView.findViewById(R.id.chatting_footer_speech_view);
        mSpeechView.setOnSpeechRecognizeListener(this);
        mContainer = findViewById(R.id.attition_container);
        // Plain Handler for the delayed panel hiding and keyboard pop-up; release clears its
        // queue.
        mHandler = new Handler();

        exchangeSoftInputMode(false);
    }

    /**
     * Reloads local emoji, then big emoji for the own pin; it reads info without a check, so it
     * needs setChatInfo first.
     */
    public void notifyEmojiUpdate() {
        if (mSmilyView != null) {
            mSmilyView.loadLocalData();
        }
        if (proxy != null) {
            proxy.loadBigEmoji(info.getmMyPin(), mSmilyView);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        handleClickEvent(v, viewId);
        mtaClickEvent(viewId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only the smiley, extension and quick-reply buttons are counted, and only when the share
     * context's fragment implements IChattingStatistics and can supply a session id.
     */
    private void mtaClickEvent(int viewId) {
        String eventID = null;
        if (viewId == R.id.chatting_footer_left_smiley) {
            eventID = "Dongdong_Emoticon_Click";
        } else if (viewId == R.id.chatting_footer_right_extention) {
            eventID = "Dongdong_Tools_Click";
        } else if (viewId == R.id.chatting_footer_left_quick_reply) {
            eventID = "Dongdong_QuickReply_Click";
        }

        if (eventID != null && mShareContext != null) {
            final Fragment fragment = mShareContext.fragment();
            if (fragment instanceof IChattingStatistics) {
                KfBizStatistic.clickEvent(eventID, info.getmMyPin(), ((IChattingStatistics) fragment).sid());
            }
        }
    }

    private void handleClickEvent(View v, int viewId) {
        if (viewId == R.id.chatting_footer_normal_input) {
            // Passing true skips showImm and keeps the measured keyboard height, leaving only the
            // switch into keyboard mode and the speech stop.
            showKeyboard(true);
        } else if (viewId == R.id.chatting_footer_left_smiley) {
            showSmily(v);
        } else if (viewId == R.id.chatting_footer_right_extention) {
            // 点击后不再显示发票插件红点
            if (!FallbackConfig.INSTANCE.downgradeInvoicePlugin()) {
                RunUtilsKt.markAsHasRun("show_invoice_ext_right_img_button_badge");
                ViewUtils.setViewVisible(extRightImageButtonBadge, false);
            }
            showExtention(v);
        } else if (viewId == R.id.chatting_footer_right_keyboard || viewId == R.id.chatting_footer_left_send) {
            showKeyboard(false);
        } else if (viewId == R.id.chatting_footer_left_quick_reply) {
            showQuickReply(v);
        } else if (viewId == R.id.chatting_footer_right_send) {
            send();
        } else if (viewId == R.id.chatting_footer_left_speech || viewId == R.id.chatting_footer_right_speech) {
            // 语音输入点击统计
            StaticUtil.statClick("Dongdong_VoiceInput_Click", info.getmMyPin(), StatHelper.getSid(mShareContext));
            speechClick();
        }
    }

    // 语音识别
    private void speechClick() {
        // Without a permission provider the speech panel never opens; without RECORD_AUDIO a
        // request is started and the tap ends there, so a second tap is needed after the grant.
        IJMPermissionProvider ijmPermissionProvider = DDUniversalUI.getInstance().getIJMPermissionProvider();
        if (ijmPermissionProvider == null) {
            ToastUI.showToast("功能未开通！");
            return;
        }
        if (!ijmPermissionProvider.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            String msg = DDApp.getApplication().getString(
                    R.string.permission_msg,
                    PermissionsUtil.getPermissionNames(new String[]{Manifest.permission.RECORD_AUDIO}));
            // The view's context is cast to Activity here, so this path needs the panel to sit
            // directly in an Activity context.
            ijmPermissionProvider.requestPermission((Activity) getContext(),
                    msg, null, Manifest.permission.RECORD_AUDIO);
            ToastUI.showToast("请开启相关权限！");
        } else {
            showSpeech();
        }
    }

    // 发送消息
    private void send() {
        // Passes the mentions as a list that is empty, never null, when there are none or the
        // watcher does not yet exist.
        List<AtUser> atUsers = processAtUsers();
        if (sendClickListener != null) {
            sendClickListener.onSendClick(atUsers);
        }
    }

    private List<AtUser> processAtUsers() {
        if (mAtTextWatcher == null) {
            return new ArrayList<>();
        }
        String text = editeTextWithPastSmily.getText().toString();
        List<AtUser> atUsers = mAtTextWatcher.getAtUsers(text);
        if (CollectionUtils.isListEmpty(atUsers)) {
            return new ArrayList<>();
        }
        return atUsers;
    }

    private void showKeyboard(boolean justOpenKeyboard) {
        // Starts keyboard timing only while isOpen is false; the host sets the flag with setOpen.
        if (!isOpen) {
            TimeTracker.start(TimeTracker.TrackEvent.TS_KEYBOARD);
        }

        if (!justOpenKeyboard) {
            isKeyboardHeightChecked = false;
            showImm();
        }
        // The mode switch runs after the keyboard request, and the speech engine is stopped last
        // in every case.
        exchangeUIModel(immModel);
        stopSpeech();
    }

    private void showImm() {
        editeTextWithPastSmily.requestFocus();
        editeTextWithPastSmily.setFocusable(true);
        InputMethodUtils.showImm(getContext(), editeTextWithPastSmily);
    }

    /**
     * Opens the keyboard 350 ms later, then, for single chats, may show the quick-card guide.
     */
    public void popKeyboard() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showImm();
                showQuickCardGuide();
            }
        }, 350);
    }

    // 显示快捷卡片引导
    private void showQuickCardGuide() {
        if (isGroup) {
            return;
        }
        if (!QuickCardGuideWindow.needShowGuide()) {
            return;
        }
        // The guide is shown 100 ms later and only if the context is still there and is either not
        // an Activity or an Activity not yet destroyed, anchored at the quick-reply button.
        postDelayed(() -> {
            Context context = mContext.get();
            if (context != null && (!(context instanceof Activity) || !((Activity) context).isDestroyed())) {
                new QuickCardGuideWindow(mContext.get()).show(quickReplyLeftImageButton);
            }
        }, 100);
    }


    // 显示语音
    private void showSpeech() {
        // Drops focus and hides the keyboard before the speech panel appears; recognition starts
        // only with a network, otherwise the panel shows but nothing is recorded.
        if (editeTextWithPastSmily.isFocused()) {
            editeTextWithPastSmily.clearFocus();
        }
        hideImm(editeTextWithPastSmily.getContext(), editeTextWithPastSmily);
        exchangeUIModel(speechModel);
        if (CommonUtil.isNetworkAvailable()) {
            mSpeechView.startAsr();
        }
    }

    private void showSmily(View v) {
        if (editeTextWithPastSmily.isFocused()) {
            editeTextWithPastSmily.clearFocus();
        }
        hideImm(v.getContext(), v);
        stopSpeech();
        exchangeUIModel(smileModel);
        // After the panel opens, the chat handler gets message 3003 through scrollListView, if the
        // app has one.
        scrollListView(AppConfig.getInst().getChatHandler());
    }

    // 显示快捷回复
    private void showQuickReply(View v) {
        if (editeTextWithPastSmily.isFocused()) {
            editeTextWithPastSmily.clearFocus();
        }
        hideImm(v.getContext(), v);
        exchangeUIModel(replyModel);
        stopSpeech();
        scrollListView(AppConfig.getInst().getChatHandler());
    }

    /**
     * Re-shows the quick-reply button after exchangeUIModel hid it, but only when
     * setQuickReplyVisible enabled quick replies.
     */
    private void showQuickReplyEnter() {
        if (quickReplyLeftImageButton != null && mIsQuickReplyEnable) {
            quickReplyLeftImageButton.setVisibility(VISIBLE);
        }
    }

    // 显示扩展面板，并推荐最近的照片
    private void showExtention(View v) {
        if (editeTextWithPastSmily.isFocused()) {
            editeTextWithPastSmily.clearFocus();
        }
        hideImm(v.getContext(), v);
        stopSpeech();
        // Sends the same 3003 message as scrollListView, then may offer the newest photo, then
        // opens the extension panel.
        if (AppConfig.getInst().getChatHandler() != null) {
            AppConfig.getInst().getChatHandler().sendEmptyMessage(3003);
        }
        checkNewPhoto();
        exchangeUIModel(extendModel);
    }

    /**
     * 关闭键盘
     */

    public void hideImm(Context context, View v) {
        // With a view, the keyboard is hidden through its window token; with null, toggleSoftInput
        // is used instead, which flips the keyboard's state.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean hideOtherView() {//隐藏展开栏，如果原先有展开栏，就不执行后续回退操作了
        // Sets adjustResize first, then hides only the first visible panel in the order extension,
        // emoji, speech; true tells the caller a panel was closed.
        exchangeSoftInputMode(false);
        if (null != fileExtensionPanelView && fileExtensionPanelView.isShown()) {
            fileExtensionPanelView.setVisibility(GONE);
            return true;
        }

        if (null != mSmilyView && mSmilyView.isShown()) {
            mSmilyView.setVisibility(GONE);
            return true;
        }

        if (null != mSpeechView && mSpeechView.isShown()) {
            mSpeechView.setVisibility(GONE);
            // The speech engine is stopped too, because hiding the board alone leaves recognition
            // running.
            stopSpeech();
            return true;
        }

        return false;
    }

    private void stopSpeech() {
        if (mSpeechView == null) {
            return;
        }
        mSpeechView.stopAsr();
    }


    /**
     * Empties the quote text, hides its bar and drops the message, so getQuoteMsg returns null
     * until setQuoteInfo runs again.
     */
    public void clearQuote() {
        ViewUtils.setText(tvQuoteContent, "");
        ViewUtils.setViewVisible(clQuote, GONE);
        this.quoteMsg = null;
    }

    @Nullable
    public TbChatMessages getQuoteMsg() {
        return this.quoteMsg;
    }

    /**
     * A null handler is ignored; otherwise message 3003 is sent with no data.
     */
    public void scrollListView(WeakHandler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(3003);
        }
    }


    @Override
    public void initListener() {

        // The mention watcher is registered before the second watcher, so it sees each change
        // first; setOnAtListener, getAtUsers and insertAtUser all depend on this call.
        mAtTextWatcher = new AtTextWatcher();
        mAtTextWatcher.bindEditText(editeTextWithPastSmily);
        editeTextWithPastSmily.addTextChangedListener(mAtTextWatcher);

        editeTextWithPastSmily.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing events go out only while the field has focus, so text set in code while
                // unfocused sends none.
                if (editeTextWithPastSmily.isFocused()) {
                    sendInputEventMessage();
                }
                // Send takes the plug-in button's place while the input holds more than blanks.
                boolean hasText = StringUtils.isAllBlankChar(s.toString());
                sendRightImageButton.setVisibility(hasText ? VISIBLE : GONE);
                extRightImageButton.setVisibility(hasText ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs 50 ms later and reads the Editable at that time, so several fast edits end
                // up checking the latest text.
                editeTextWithPastSmily.postDelayed(() -> {
                    boolean switchState = SwitchCenter.getInstance().gutInputAssociationSwitch(getContext());
                    LogUtils.i(TAG, "输入联想是否打开" + switchState);
                    // The suggestion popup is only for single chats, needs the association switch
                    // on and non-empty text; in any other case an open popup is dismissed.
                    if (!TextUtils.isEmpty(s.toString()) && switchState && TextUtils.isEmpty(info.getGroup())) {
                        if (shortListDialog == null) {
                            shortListDialog = new ShortCutsTips(getContext(), info.getmMyPin(), info.getmAppPin());
                            shortListDialog.setShortCutsClickListener(ChattingBottomPanel.this);
                            // The popup is created once and reused; dismissing it resets the
                            // interception counter, so the next edit can show it again.
                            shortListDialog.setOnDismissListener(() -> interceptShortCutsTips = 0);
                        }
                        // Example: setInputContent raises the counter to 1 and sets text; the
                        // delayed check then skips the popup and lowers the counter to 0, so the
                        // next edit by the user shows it.
                        if (interceptShortCutsTips == 0) {
                            shortListDialog.setInput(s.toString());
                            if (!shortListDialog.isShowing()) {
                                shortListDialog.show(inputControlView);
                            }
                        }

                        interceptShortCutsTips--;
                        if (interceptShortCutsTips < 0) {
                            interceptShortCutsTips = 0;
                        }
                    } else {
                        if (shortListDialog != null) {
                            shortListDialog.dismiss();
                        }
                    }
                }, 50);
            }
        });
    }

    /**
     * Tells the current chat partner, on its app, that this side is typing, using the pin and chat
     * ids from info.
     */
    public void sendInputEventMessage() {
        TcpUpEvent.Body body = new TcpUpEvent.Body();
        body.type = USERINTERFACEEVENT;
        body.subType = KEYTYPING;
        ServiceManager.getInstance().sendTcpUpEvent(info.getmMyPin(), info.getmCurrentChattingUID(), info.getmCurrentChattingApp(), body);
    }


    @Override
    public void setSendClickListener(SendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }

    @Override
    public void setKeyBoardListener(View v) {
        // 软键盘监听
        try {
            // Hiding the keyboard closes the suggestion popup; showing it copies its height into
            // the panels only once per reset of isKeyboardHeightChecked.
            softKeyBoardListener = new SoftKeyBoardListener(v, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardHide(int softKeyboardHeight) {
                    if (shortListDialog != null && shortListDialog.isShowing()) {
                        shortListDialog.dismiss();
                    }
                }

                @Override
                public void keyBoardShow(int softKeyboardHeight) {
                    // 只在首次弹出时更新面板高度
                    if (isKeyboardHeightChecked) {
                        return;
                    }
                    isKeyboardHeightChecked = true;
                    setPanelHeight(softKeyboardHeight);
                    LogUtils.i(TAG, "softKeyboardHeight is changed : " + softKeyboardHeight);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRecommendClickListener(ClickListener l) {
    }

    @Override
    public void setViewCallback(ViewCallback callback) {
    }

    /**
     * Shows the quote bar with the message's display text, makes its clear button call clearQuote,
     * and keeps the message for getQuoteMsg.
     */
    public void setQuoteInfo(TbChatMessages data) {
        ViewUtils.setViewVisible(clQuote, VISIBLE);
        ViewUtils.setText(tvQuoteContent, QuoteUtils.getQuoteShowContent(data));
        ViewUtils.setViewClickListener(ivQuoteClear, R.id.iv_chatting_bottom_panel_clear, view -> {
            clearQuote();
        });
        this.quoteMsg = data;
    }

    /**
     * Gives the extension, speech and emoji panels the keyboard's height, so switching between
     * keyboard and a panel keeps the input bar in place; each panel is skipped if null.
     */
    private void setPanelHeight(int softKeyboardHeight) {
        if (fileExtensionPanelView != null) {
            // 更新扩展内容区的高度
            ViewGroup.LayoutParams params = fileExtensionPanelView.getLayoutParams();
            params.height = softKeyboardHeight;
            fileExtensionPanelView.setLayoutParams(params);
        }

        if (mSpeechView != null) {
            ViewGroup.LayoutParams params = mSpeechView.getLayoutParams();
            params.height = softKeyboardHeight;
            mSpeechView.setLayoutParams(params);
        }


        if (mSmilyView != null) {
            mSmilyView.setHeight(softKeyboardHeight);
        }
    }


    /**
     * Null or empty text clears the field; other text replaces it with the cursor at its end.
     */
    public void fillText(String text) {
        if (TextUtils.isEmpty(text)) {
            editeTextWithPastSmily.setText(null);
        } else {
            editeTextWithPastSmily.setText(text);
            editeTextWithPastSmily.setSelection(text.length());
        }
    }

    /**
     * 设置输入内容，允许为空
     */
    public void setInputContentNullable(String value) {
        // Unlike setInputContent, an empty or null value is applied and clears the field; the
        // cursor goes to the length of the unparsed value.
        if (editeTextWithPastSmily == null) {
            return;
        }
        if (value == null) {
            value = "";
        }
        editeTextWithPastSmily.setText(StringUtils.parseSmily(value));
        editeTextWithPastSmily.setSelection(value.length());

    }


    /**
     * Same as the String version, but keeps any spans in the given text.
     */
    @Override
    public void fillText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            editeTextWithPastSmily.setText(null);
        } else {
            editeTextWithPastSmily.setText(text);
            editeTextWithPastSmily.setSelection(text.length());
        }
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    @Override
    public Editable getEditContent() {
        return editeTextWithPastSmily.getText();
    }

    /**
     * Resets to the empty-input state: field, smiley and extension buttons shown, send hidden, and
     * the plugin badge rechecked unless the fallback is on.
     */
    @Override
    public void initViewState(boolean isGroupChat) {
        editeTextWithPastSmily.setVisibility(VISIBLE);
        smileyLeftImageButton.setVisibility(VISIBLE);
        extRightImageButton.setVisibility(VISIBLE);
        sendRightImageButton.setVisibility(GONE);
        if (!FallbackConfig.INSTANCE.downgradeInvoicePlugin()) {
            initExtRightImageButtonBadge(); // show/hide red tip
        }
    }

    /**
     * Card phrases, phaseType 2, open a preview that can send the card and clears the field on
     * success; other phrases are put into the field and, unless reporting is downgraded and while
     * a scope exists, reported as picked from the suggestions.
     */
    @Override
    public void onShortCutsClickListener(DDMallShortCutsChild shortCutsChild) {
        if (shortCutsChild == null || TextUtils.isEmpty(shortCutsChild.content)) {
            return;
        }
        // Stops when the share context, its chat info or its fragment is missing, since each is
        // used below.
        if (isInvalidShareContext()) return;
        ChattingUserInfo chattingUserInfo = mShareContext.info();
        String shortListData = StatHelper.getSid(mShareContext);
        if (shortCutsChild.phaseType == 2) {
            Fragment fragment = mShareContext.fragment();
            // 弹出卡片预览
            QuickReplyDataUtils.showPreviewDialog(
                    chattingUserInfo.getmMyPin(),
                    chattingUserInfo.getmAppPin(),
                    chattingUserInfo.getmCurrentChattingApp(),
                    chattingUserInfo.getVenderId(),
                    shortListData,
                    shortCutsChild,
                    fragment.getChildFragmentManager(),
                    new SendCardCallback()
            );
            StaticUtil.statClick("Dongdong_Smart_CardView", chattingUserInfo.getmMyPin(), shortListData);
        } else {
            setInputContent(shortCutsChild);
            //商家话术点击发送统计
            StaticUtil.statClick("Dongdong_Smart_TextSend", chattingUserInfo.getmMyPin(), shortListData);
            //联想上报点击
            if (!FallbackConfig.INSTANCE.downgradePhraseTrackReport()) {
                final CoroutineScope cs = mShareContext.scope();
                if (cs != null) {
                    // phaseType 1 is reported with the team label, any other value with the
                    // personal label.
                    String phaseType = (shortCutsChild.phaseType == 1 ? "团队" : "个人");
                    final String myPin = chattingUserInfo.getmMyPin();
                    final String vendorId = chattingUserInfo.getVenderId();
                    final String uid = chattingUserInfo.getmCurrentChattingUID();
                    if (null == shortListData) {
                        shortListData = "";
                    }
                    final String sceneType = "自动联想";
                    String content = shortCutsChild.content;
                    if (content == null) {
                        content = "";
                    }
                    QuickReplyRepo.reportPhraseTrack(cs, myPin, vendorId, uid, shortListData, sceneType, phaseType, content, shortCutsChild.groupId, shortCutsChild.remark);
                }
            }

        }
    }

    /**
     * Clears the input once a quick card is sent; a failure leaves the text as it is.
     */
    class SendCardCallback implements Callback<Void> {
        @Override
        public void onSuccess(Void result) {
            editeTextWithPastSmily.setText("");
        }

        @Override
        public void onFailure(int errorno, String failInfo) {
        }
    }


    /**
     * Sends the card at once, without a preview; a missing phrase text, share context or scope
     * stops it before anything is sent.
     */
    @Override
    public void onSendMessage(DDMallShortCutsChild shortCutsChild) {
        if (shortCutsChild == null || TextUtils.isEmpty(shortCutsChild.content)) {
            return;
        }
        if (isInvalidShareContext()) return;
        final CoroutineScope scope = mShareContext.scope();
        if (scope == null) {
            LogUtils.e(TAG, "onShortCutsClickListener scope is null");
            return;
        }
        ChattingUserInfo chattingUserInfo = mShareContext.info();
        final String myPin = chattingUserInfo.getmMyPin();
        final String appPin = chattingUserInfo.getmAppPin();
        final String source = chattingUserInfo.getmCurrentChattingApp();
        final String venderId = chattingUserInfo.getVenderId();
        QuickReplyDataUtils.sendQuickCard(scope,
                myPin, appPin, source, venderId,
                shortCutsChild,
                new SendCardCallback(),
                null);
        // 卡片发送统计
        StaticUtil.statClick("Dongdong_Smart_CardSend", chattingUserInfo.getmMyPin(), StatHelper.getSid(mShareContext));
    }

    /**
     * 校验 ChattingShareContext 的有效性
     **/
    private boolean isInvalidShareContext() {
        if (mShareContext == null) {
            LogUtils.e(TAG, "onShortCutsClickListener mShareContext is null");
            return true;
        }
        if (mShareContext.info() == null) {
            LogUtils.e(TAG, "onShortCutsClickListener chattingUserInfo is null");
            return true;
        }
        if (mShareContext.fragment() == null) {
            LogUtils.e(TAG, "onShortCutsClickListener fragment is null");
            return true;
        }
        return false;
    }

    /**
     * Switches to keyboard mode, then after 100 ms puts the picked phrase into the field and
     * remembers the picked page and phrase for the next opening.
     */
    public OnPhaseItemClickListener onQuickReplyItemClickListener = (quickReply, group, pageIndex) -> {
        showKeyboard(false);
        inputControlView.postDelayed(() -> {
            processEditable();
            setInputContent(quickReply);
            putSelectedQuickReply(pageIndex, quickReply, group);
        }, 100);
    };


    private void processEditable() {
        Editable editable = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily
                .getEditableText());
        int selectionEnd = editeTextWithPastSmily.getSelectionStart();
        CharSequence lastChar = SmilyParser.getInstance().getSmilyLastMatcher(editable
                .subSequence(0, selectionEnd));
        if (selectionEnd > 0) {
            if (lastChar != null) {
                editable.delete(selectionEnd - lastChar.length(), selectionEnd);
            } else {
                editable.delete(selectionEnd - 1, selectionEnd);
            }
        }
    }

    /**
     * Stores the group and phrase of the picked item per page and chat; any failure, such as a
     * null group, is ignored.
     */
    private void putSelectedQuickReply(final int pageIndex, final DDMallShortCutsChild child, DDMallShortCutsGroup group) {
        try {
            LastQuickReplyUtils.putCache(getContext(), info.getmMyPin(), pageIndex, info.getmAppPin(), group.groupid, child.phaseid);
            LastQuickReplyUtils.saveSelectedPage(info.getmMyPin(), info.getmAppPin(), pageIndex);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * handlePhaseImg may append the image marker to child.content first; a leading bracket label
     * is then cut off, e.g. "【Hi】Hello" becomes "Hello", and the popup is suppressed for the
     * change setText makes.
     */
    private void setInputContent(DDMallShortCutsChild shortCutsChild) {
        handlePhaseImg(shortCutsChild);
        String content = shortCutsChild.content;
        // Only a prefix that starts at the first character is cut, up to the first closing
        // bracket.
        if (content.startsWith("【") && content.contains("】")) {
            content = content.substring(content.indexOf("】") + 1);
        }

        addInterceptShortCutsTips();
        setInputContent(content);
    }

    public void addInterceptShortCutsTips() {
        interceptShortCutsTips++;
    }

    /**
     * Empty values are ignored, so this cannot clear the field; smiley codes are turned into spans
     * and the cursor goes to the unparsed length.
     */
    public void setInputContent(String value) {
        if (editeTextWithPastSmily == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        editeTextWithPastSmily.setText(StringUtils.parseSmily(value));
        editeTextWithPastSmily.setSelection(value.length());
    }

    /**
     * fillQuickReplyText calls this once the picture is drawn in the field.
     */
    public void clearPhaseImgUrl() {
        mPhaseImgUrl = null;
    }

    /**
     * 如果有带图片的就需要下载然后展示到输入框
     * 输入框显示 ‘内容【图片】’
     */
    private void handlePhaseImg(DDMallShortCutsChild child) {
        // Returns without change for a null phrase, no image url or null content.
        if (child == null) {
            return;
        }
        if (TextUtils.isEmpty(child.imagesURL)) {
            return;
        }
        String content = child.content;
        if (content == null) {
            return;
        }
        // The marker is appended only once, so picking the same phrase again does not add a second
        // one; the change is made on the phrase object itself.
        if (!content.endsWith("【图片】")) {
            child.content = content + "【图片】";//底层内容加上图片标识
        }

        //保存图片地址，发送消息的时候根据图片做必要的处理
        fillPhaseImgUrl(child.imagesURL);

        //异步下载图片
        DDThreadFactory.obtainThreadDispatcher().execute(new DownloadImgTask(child));
    }

    /**
     * The url is kept only when a config provider exists and its phashImage downgrade switch is
     * off.
     */
    private void fillPhaseImgUrl(String imagesURL) {
        IJMConfigProvider configProvider = AppConfig.getInst().mJMConfigProvider;
        if (configProvider == null) {
            return;
        }
        boolean downgradePhashImage = configProvider.getSwitchAsBoolean("downgrade", "phashImage", false);
        if (downgradePhashImage) {
            return;
        }
        this.mPhaseImgUrl = imagesURL;
    }

    public String getPhaseImgUrl() {
        return mPhaseImgUrl;
    }

    /**
     * Fetches the phrase image on a worker thread, makes a bitmap from the local file and hands
     * url, bitmap and path to the chat handler; it stops silently when the download or decode
     * fails.
     */
    private class DownloadImgTask implements Runnable {

        DDMallShortCutsChild phase;

        DownloadImgTask(DDMallShortCutsChild phase) {
            this.phase = phase;
        }

        private String downloadImg(String url) {
            String path = null;
            try {
                RequestOptions opts = new RequestOptions().setPlaceholderId(Integer.MIN_VALUE)
                        .setErrorId(Integer.MIN_VALUE);
                // A failed download logs and returns null, and run then stops before decoding.
                path = ImageLoader.getInstance().downloadOnly(getContext(), url, opts).getAbsolutePath();
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
            return path;
        }

        private Bitmap compressImg(String path) {
            Bitmap compressImg = null;
            try {

                RequestOptions opts = new RequestOptions().setPlaceholderId(150)
                        .setErrorId(150);
                compressImg = ImageLoader.getInstance().getBitmap(getContext(), path, opts);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
            return compressImg;
        }

        private void notifyImgDownloadCompleted(String url, Bitmap compressImg, String path) {
            Message msg = Message.obtain();
            // Message 4008 carries the bundle that fillQuickReplyText reads, under the same three
            // keys.
            msg.what = 4008;

            Bundle bundle = new Bundle();

            bundle.putString("bundle_key_quick_reply_url", url);
            bundle.putParcelable("bundle_key_quick_reply_bitmap", compressImg);
            bundle.putString("bundle_key_quick_reply_path", path);
            msg.setData(bundle);

            mChattingHandler.sendMessage(msg);
        }

        @Override
        public void run() {
            String path = downloadImg(phase.imagesURL);
            if (TextUtils.isEmpty(path)) {
                return;
            }
            Bitmap compressImg = compressImg(path);
            if (compressImg == null) {
                return;
            }
            notifyImgDownloadCompleted(phase.imagesURL, compressImg, path);
        }

    }

    @Override
    public void fillQuickReplyText(Bundle data) {
        Editable editable = editeTextWithPastSmily.getText();
        if (TextUtils.isEmpty(editable)) {
            return;
        }
        if (data == null) {
            return;
        }
        Bitmap cp = data.getParcelable("bundle_key_quick_reply_bitmap");
        if (cp == null) {
            return;
        }
        String url = data.getString("bundle_key_quick_reply_url");
        String path = data.getString("bundle_key_quick_reply_path");

        // Each marker in the current text gets its own image span holding the shared bitmap, its
        // url and local path; for "Hi【图片】" the span covers characters 2 to 6.
        Pattern pattern = Pattern.compile("【图片】");
        String content = editable.toString();
        Matcher matcher = pattern.matcher(editable);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringUtils.parseSmily(content));
        while (matcher.find()) {
            ImageSpanEx imageSpan = new ImageSpanEx(getContext(), cp);
            imageSpan.setImageUrl(url);
            imageSpan.setLocalPath(path);
            spannableStringBuilder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //禁止这次插入快捷回复语的联想回复显示
        addInterceptShortCutsTips();

        editeTextWithPastSmily.setText(spannableStringBuilder);
        editeTextWithPastSmily.setSelection(spannableStringBuilder.length());
        clearPhaseImgUrl();
    }

    @Override
    public void setQuickReplyVisible(boolean visible) {
        // Also read by showQuickReplyEnter, so the choice survives later mode changes.
        mIsQuickReplyEnable = visible;
        if (quickReplyLeftImageButton != null) {
            quickReplyLeftImageButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Must run after setChattingShareContext, since the quick-reply board is given mShareContext
     * here; the board is set up only when the partner's app pin is not empty.
     */
    @Override
    public void setChatInfo(ChattingUserInfo info) {
        this.info = info;
        if (mSmilyView != null) {
            mSmilyView.setPin(info.getmMyPin());
        }
        if (mQuickReplyBoard != null && !TextUtils.isEmpty(info.getmAppPin())) {
            mQuickReplyBoard.init(info.getmMyPin(), info.getmAppPin(), info.getmCurrentChattingApp(), info.getVenderId(),
                    mShareContext, onQuickReplyItemClickListener);
        }
        notifyEmojiUpdate();
        checkSpeechSwitch();
    }

    /**
     * Returns the field's measured width less 25 dp, e.g. 900 px minus 75 px on a screen of
     * density 3 gives 825; zero without a field.
     */
    public int getInputWidth() {
        if (editeTextWithPastSmily == null) {
            return 0;
        }
        return editeTextWithPastSmily.getMeasuredWidth() - DDDensityUtils.dp2px(25);
    }

    public TextPaint getInputTextPaint() {
        if (editeTextWithPastSmily == null) {
            return null;
        }
        return editeTextWithPastSmily.getPaint();
    }

    @Override
    public void setOnRecommendPhotoPopClick(OnRecommendPhotoPopClick onRecommendPhotoPopClick) {
        this.onRecommendPhotoPopClick = onRecommendPhotoPopClick;
    }

    @Override
    public void setOpen(boolean open) {
        isOpen = open;
    }

    private boolean isOpen = false;

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Puts a tips view under the input; copying a word replaces the whole text and sends a
     * statistic, with an empty pin if info is not set yet.
     */
    @Deprecated
    public void addRecommendWordTips(RecommendWordTips tips, TcpDownEvent.Data data) {
        if (tips == null) {
            return;
        }
        tips.setOnWordCopyListener(new RecommendWordTips.OnWordCopyListener() {
            @Override
            public void onWordCopy(String word) {
                if (editeTextWithPastSmily != null) {
                    editeTextWithPastSmily.setText(word);
                }
                String myPin = info != null ? info.getmMyPin() : "";
                MtaService.sendChattingDashboardCopyPoint(myPin, data.eventType, data.eventSubType, data.recommendScenes);
            }
        });
        mContainer.setVisibility(VISIBLE);
        mContainer.addView(tips);
    }

    /**
     * add the layout to the bottom one which is under input area
     */
    public void addViewToContainer(View view, int index) {
        // The container is shown whenever it gets a child and hidden again by
        // removeViewFromContainer when its last child leaves.
        if (mContainer.getVisibility() != VISIBLE) {
            mContainer.setVisibility(VISIBLE);
        }
        mContainer.addView(view, index);
    }

    /**
     * remove current layout from bottom layout
     */
    public void removeViewFromContainer(View view) {
        mContainer.removeView(view);
        if (mContainer.getChildCount() == 0) {
            mContainer.setVisibility(GONE);
        }
    }

    /**
     * Each result rebuilds the text from the snapshot taken at start plus the new value, e.g. "Hi
     * " and "there" give "Hi there", with the cursor at the end.
     */
    @Override
    public void onRecognize(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (editeTextWithPastSmily == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(editContent)) {
            stringBuilder.append(editContent);
        }

        stringBuilder.append(value);
        editeTextWithPastSmily.setText(stringBuilder.toString());
        editeTextWithPastSmily.setSelection(stringBuilder.length());
    }

    /**
     * Clears the snapshot and returns to keyboard mode, calling showImm and resetting the height
     * check.
     */
    @Override
    public void onRecognizeEnd() {
        editContent = "";
        showKeyboard(false);
    }

    @Override
    public void onRecognizeStart() {
        if (editeTextWithPastSmily == null) {
            return;
        }
        if (editeTextWithPastSmily.getText() == null) {
            return;
        }
        editContent = editeTextWithPastSmily.getText().toString();
    }

    /**
     * invoice plugin button show control
     */
    private void initExtRightImageButtonBadge() {
        if (!isInvoicePluginSupported()) {
            ViewUtils.setViewVisible(extRightImageButtonBadge, false);
            return;
        }

        boolean hasRun = RunUtilsKt.hasRunBefore("show_invoice_ext_right_img_button_badge");
        ViewUtils.setViewVisible(extRightImageButtonBadge, !hasRun);
    }

    /**
     * 是否支持发票等插件
     */
    private boolean isInvoicePluginSupported() {
        if (info == null) {
            return false;
        }
        if (!LogicHelper.isCustomer(info.getmCurrentChattingApp())) {
            return false;
        }
        final String myPin = info.getmMyPin();
        final boolean isJingDongDirect = WaiterManager.getInstance().isJdDirect(myPin);
        boolean unSupport = isJingDongDirect || WaiterManager.getInstance().isSupplier(myPin);
        if (unSupport) {
            LogUtils.i("InvoicePlugin", "hide invoice ext badge for unsupported mall type, myPin=" + myPin);
        }
        return !unSupport;
    }

}
