/*
 * Renders the chat input bar and keeps its text box, emoji board, plugin pager, voice panel and
 * soft keyboard in step. A single switchMode state machine drives the bar: clicks, focus changes,
 * keyboard height reports, window focus and touches above the bar all select a mode, and that mode
 * sets panel visibility, icon selection and the keyboard. The bottom panel height is animated
 * toward either a fixed board height or a keyboard height that is stored in an MMKV group and
 * adjusted per device. Text, @-mentions and image spans in the input are turned into sendText and
 * sendImage calls on the host's OnBottomClickListener, and the at-user list is cleared after each
 * send.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar;

import com.jd.sdk.imui.R;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.sdk.imlogic.emoji.DDSmallEmojiBean;
import com.jd.sdk.imlogic.emoji.EmojiParser;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.ImageSpanEx;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.ChattingPluginPagerView;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.chatting.widgets.emoji.DDEmojiBoardView;
import com.jd.sdk.imui.chatting.widgets.interf.OnEmojiBoardListener;
import com.jd.sdk.imui.chatting.widgets.interf.OnPluginPagerListener;
import com.jd.sdk.imui.chatting.widgets.voice.VoiceButtonView;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.utils.ChatEditInputFilter;
import com.jd.sdk.imui.utils.DDTextWatcher;
import com.jd.sdk.imui.utils.InputMethodUtils;
import com.jd.sdk.imui.utils.NavigationBarTools;
import com.jd.sdk.imui.widget.keyboard.BrandEnum;
import com.jd.sdk.imui.widget.keyboard.KeyboardHeightObserver;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import storage.MMKVManager;

/**
 * 聊天底部bar
 */
public class ChattingBottomBarView extends FrameLayout implements View.OnClickListener, KeyboardHeightObserver {

    private static final String TAG = ChattingBottomBarView.class.getSimpleName();

    /**
     * Cap on input characters, applied by paste, setInputEditText, emoji insertion and the input
     * filter, but only while mLimitInputEnable is true.
     */
    private static final int INPUT_LENGTH_LIMIT = 1000;


    /**
     * Callbacks to the hosting screen; every call site checks for a null listener first, so with
     * no listener set these actions are dropped silently.
     */
    public interface OnBottomClickListener {
        void openAtContactsPage();

        void openAlbum();

        void sendImage(String localPath);

        void sendText(String msg, List<AtHelper.AtUser> atUsers);

        void scrollToBottom();

        void startMeeting();
    }

    /**
     * Mode codes passed to switchMode; MODE_SEND triggers a send and is never stored in
     * mCurrentMode.
     */
    private static final int MODE_DEFAULT = 0;

    private static final int MODE_KEYBOARD = 1;

    private static final int MODE_SMILEY = 2;

    private static final int MODE_PLUGIN = 3;

    private static final int MODE_SEND = 4;

    private static final int MODE_PHRASE = 5;

    private static final int MODE_ALBUM = 6;

    private static final int MODE_VOICE = 7;

    /**
     * Last mode applied by switchMode other than MODE_SEND; the toggle clicks, keyboard height
     * changes and isBottomPanelShow all read it.
     */
    private int mCurrentMode = MODE_DEFAULT;


    private ImageView ivChattingEmoji;

    private ImageView ivChattingVoice;

    private ChattingEditText etChattingInput;

    private DDEmojiBoardView emojiBoardView;

    private TextView tvChattingSendMsg;


    private ImageView ivChattingPhrase;

    private ImageView ivChattingAlbum;

    private ImageView ivChattingMeeting;

    private ImageView ivChattingAt;

    private ChattingPluginPagerView pluginPagerView;

    private ImageView ivChattingPlugin;

    private VoiceButtonView mVoiceButtonLayout;


    /**
     * Fixed panel heights in pixels, converted from 286dp and 257dp in init; MODE_VOICE reuses
     * mPluginBoardHeight.
     */
    private int mEmojiBoardHeight;

    private int mPluginBoardHeight;

    /**
     * Height supplied by the host through setMainViewHeight; getKeyboardHeight compares it with
     * the screen height to add any overflow to the panel.
     */
    private int mMainViewHeight;

    private View flPanel;

    private ValueAnimator mPanelAnimator;

    /**
     * Last measured input box height; 0 means not measured yet, so the first layout pass only
     * records a value.
     */
    private int mChattingEtInputHeight;

    /**
     * Chat mode from setChattingMode: 1 hides the @ icon, and 2 lets typing '@' open the contact
     * picker.
     */
    private int mChattingMode;

    private OnBottomClickListener mOnBottomClickListener;

    /**
     * Set by the navigation bar observer when the setting reads 1; getKeyboardHeight reads it
     * once, when it first fills mRealHeight.
     */
    private boolean mNavigationBarHide;

    /**
     * The Handler is built with no Looper argument, so onChange runs on the looper of the thread
     * that constructs this view.
     */
    private final ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int navigationBarIsMin;
            // Before API 21 the flag is read from the System settings table, and from the Global
            // table after that; a missing key counts as 0, not hidden.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                navigationBarIsMin = Settings.System.getInt(getContext().getContentResolver(),
                        "navigationbar_is_min", 0);
            } else {
                navigationBarIsMin = Settings.Global.getInt(getContext().getContentResolver(),
                        "navigationbar_is_min", 0);
            }
            mNavigationBarHide = (navigationBarIsMin == 1);
            LogUtils2.debug(TAG, "mNavigationBarIsMin:" + navigationBarIsMin);
        }
    };

    /**
     * The length InputFilter is installed only inside initInputView, so only the value this field
     * holds at construction decides whether the filter exists.
     */
    private boolean mLimitInputEnable = false;

    public void setMainViewHeight(int height) {
        mMainViewHeight = height;
    }

    /**
     * MMKV group and key under which the last positive keyboard height, in pixels, is stored
     * across sessions.
     */
    private static final String MMKV_NAME = "dd_ui_mmkv";
    private static final String SOFT_INPUT_HEIGHT = "softInputHeight";
    /**
     * Value in dp used only while no keyboard height has been stored yet.
     */
    private static final float DEFAULT_SOFT_INPUT_HEIGHT = 315f;

    /**
     * Filled at most once, on the first getKeyboardHeight call with a stored height, and kept
     * after that.
     */
    private int mRealHeight; // 真实键盘高度 = 软键盘高度 + 虚拟导航栏高度

    public ChattingBottomBarView(Context context) {
        this(context, null);
    }

    public ChattingBottomBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Views are looked up and wired in order; initSendView runs before initInputView because the
     * input's text watcher toggles tvChattingSendMsg.
     */
    private void init(Context context) {
        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // applied when it is added to this FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dd_chat_activity_chatting, null);
        this.addView(rootView);
        mEmojiBoardHeight = DensityUtils.dpToPx(context, 286f);

        mPluginBoardHeight = DensityUtils.dpToPx(context, 257f);

        ivChattingPhrase = rootView.findViewById(R.id.ivChattingPhrase);
        ivChattingPhrase.setOnClickListener(this);

        ivChattingAlbum = rootView.findViewById(R.id.ivChattingAlbum);
        ivChattingAlbum.setOnClickListener(this);

        ivChattingMeeting = rootView.findViewById(R.id.ivChattingMeeting);
        ivChattingMeeting.setOnClickListener(this);
        // The meeting button starts hidden, and nothing in this class makes it visible again.
        ivChattingMeeting.setVisibility(GONE);

        ivChattingAt = rootView.findViewById(R.id.ivChattingAt);
        ivChattingAt.setOnClickListener(this);

        ivChattingVoice = rootView.findViewById(R.id.ivChattingVoice);
        ivChattingVoice.setOnClickListener(this);

        flPanel = rootView.findViewById(R.id.flPanel);

        initSendView(rootView);

        initEmojiView(rootView);

        initPluginPagerView(rootView);

        initInputView(rootView);

        initVoiceLayout(rootView);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is registered while attached and removed in onDetachedFromWindow, so the
        // two calls must stay paired.
        NavigationBarTools.registerNavigationBarObserver(getContext(), mNavigationBarObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        NavigationBarTools.unRegisterNavigationBarObserver(getContext(), mNavigationBarObserver);
        super.onDetachedFromWindow();
        // Stops any running height animation so its update listener no longer resizes flPanel
        // after detach.
        cancelPanelAnimator();
    }

    /**
     * 初始化语音按钮页面
     */
    private void initVoiceLayout(View rootView) {
        mVoiceButtonLayout = rootView.findViewById(R.id.im_ui_voice_button_view);
    }


    /**
     * 初始化plugin pager view
     * 图片、拍照、定位等插件
     */
    private void initPluginPagerView(View rootView) {
        pluginPagerView = rootView.findViewById(R.id.dd_plugin_pager_view);
        ivChattingPlugin = rootView.findViewById(R.id.ivChattingPlugin);
        ivChattingPlugin.setOnClickListener(this);
    }

    /**
     * 初始化 emoji 页面
     */
    private void initEmojiView(View rootView) {
        ivChattingEmoji = rootView.findViewById(R.id.ivChattingEmoji);
        ivChattingEmoji.setImageResource(R.drawable.dd_selector_book_universal_tag_emotion);
        ivChattingEmoji.setOnClickListener(this);

        emojiBoardView = rootView.findViewById(R.id.id_emoji_board_view);

        // Board events feed back into this view: an emoji tap inserts text at the cursor, delete
        // removes one smiley or character, and send goes through MODE_SEND.
        emojiBoardView.setEmojiBoardListener(new OnEmojiBoardListener() {
            @Override
            public void onItemClick(int type, int position, Object object) {
                clickEmojiItem(type, position, object);
            }

            @Override
            public void onDelete() {
                deleteInputEmoji();
            }

            @Override
            public void onSend() {
                switchMode(MODE_SEND);
            }
        });
    }

    private void initSendView(View rootView) {
        tvChattingSendMsg = rootView.findViewById(R.id.tvChattingSendMsg);
        tvChattingSendMsg.setOnClickListener(this);
    }


    /**
     * 初始化输入框
     */
    private void initInputView(View rootView) {
        etChattingInput = rootView.findViewById(R.id.etChattingInput);

        // Back pressed while the input has focus collapses everything to MODE_DEFAULT, hiding both
        // the panel and the keyboard.
        etChattingInput.setOnBackPressListener(() -> switchMode(MODE_DEFAULT));

        // Runs on every global layout pass; when the box grows, for example from 48px to 96px as a
        // line wraps, the list is scrolled to the bottom after 200ms so the latest message stays
        // visible above the taller box.
        etChattingInput.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mChattingEtInputHeight == 0) {
                mChattingEtInputHeight = etChattingInput.getHeight();
            } else {
                int changedHeight = etChattingInput.getHeight();
                if (changedHeight > mChattingEtInputHeight) {
                    etChattingInput.postDelayed(this::scrollToBottom, 200);
                }
                mChattingEtInputHeight = changedHeight;
            }
        });

        // Gaining focus by a tap switches to keyboard mode; the mode check avoids re-running the
        // switch when MODE_KEYBOARD already requested focus itself.
        etChattingInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && mCurrentMode != MODE_KEYBOARD) {
                switchMode(MODE_KEYBOARD);
            }
        });


        // Paste handler: returns false for an empty clip or any exception, and true once the clip
        // text has been merged into the input with smiley spans applied.
        etChattingInput.setListener(() -> {
            try {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData == null) {
                    return false;
                }

                // Only the first clip item is used, as plain text.
                ClipData.Item item = clipData.getItemAt(0);
                String pasteString = item.getText().toString();
                if (TextUtils.isEmpty(pasteString)) {
                    return false;
                }
                // 剪贴内容插入到输入框中
                String input = getInputEditText();
                int start = etChattingInput.getSelectionStart();
                int end = etChattingInput.getSelectionEnd();
                CharSequence pasInputText;
                // With the cursor at the end the clip is appended; otherwise it replaces the
                // selection. Example: input "hello", cursor at 2 and clip "XY" give "heXYllo" with
                // the cursor at 4.
                if (start == end && end >= etChattingInput.length()) {
                    pasInputText = input + pasteString;
                } else {
                    pasInputText = input.substring(0, start) + pasteString + input.substring(end);
                }

                Context ctx = getContext();
                // When limited, the merged text is cut to 1000 characters and the cursor is
                // clamped to the same bound, so setSelection stays within the text.
                if (mLimitInputEnable) {
                    if (pasInputText.length() > INPUT_LENGTH_LIMIT) {
                        pasInputText = pasInputText.subSequence(0, INPUT_LENGTH_LIMIT);
                    }
                    // 解析表情
                    etChattingInput.setText(EmojiParser.getInstance().addSmileySpans(ctx, pasInputText));
                    etChattingInput.setSelection(Math.min(start + pasteString.length(), INPUT_LENGTH_LIMIT));

                } else {
                    // 解析表情
                    etChattingInput.setText(EmojiParser.getInstance().addSmileySpans(ctx, pasInputText));
                    etChattingInput.setSelection(start + pasteString.length());
                }


            } catch (Exception e) {
                return false;
            }

            return true;
        });

        // Only added when limiting is on at construction; the filter shows the max-length tip
        // string when input is rejected.
        if (mLimitInputEnable) {
            ChatEditInputFilter inputFilter = new ChatEditInputFilter(getContext(), INPUT_LENGTH_LIMIT);
            inputFilter.setMsg(R.string.tip_chatting_input_max_length);
            etChattingInput.setFilters(new InputFilter[]{inputFilter});
        }


        etChattingInput.addTextChangedListener(new DDTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // 开始@人
                if (count != 1) {
                    return;
                }
                if (s.charAt(start) != '@') {
                    return;
                }
                if (mChattingMode == 2) {
                    // 弹出群成员选择页面
                    openAtContactsPage();
                }
            }
        });

        etChattingInput.addTextChangedListener(new DDTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String editText = getInputEditText();
                // The send button is enabled only when the trimmed text is non-empty, so
                // whitespace-only input cannot be sent from it.
                tvChattingSendMsg.setEnabled(!TextUtils.isEmpty(editText.trim()));
            }
        });
    }

    /**
     * Every user picked for mentioning since the last send; getAtUsers keeps only those whose
     * formatted key still appears in the text.
     */
    private final List<AtHelper.AtUser> mAtUserList = new ArrayList<>();

    /**
     * 获取艾特成员
     */
    public List<AtHelper.AtUser> getAtUsers() {
        // Returns null for empty text or an empty list; otherwise it returns a possibly empty list
        // of users whose "@" + name + suffix key is still in the input, with duplicates removed by
        // List.contains.
        String inputTxt = getInputEditText();
        if (TextUtils.isEmpty(inputTxt)) {
            return null;
        }

        if (mAtUserList == null || mAtUserList.size() == 0) {
            return null;
        }
        List<AtHelper.AtUser> atUserList = new ArrayList<>();
        for (AtHelper.AtUser atUser : mAtUserList) {
            if (inputTxt.contains(ChatUITools.formatAtUserKey("@", atUser, AtHelper.AT_SUFFIX))
                    && !atUserList.contains(atUser)) {
                atUserList.add(atUser);
            }
        }
        return atUserList;
    }

    private void openAtContactsPage() {
        if (mOnBottomClickListener != null) {
            mOnBottomClickListener.openAtContactsPage();
        }
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        this.mOnBottomClickListener = listener;
    }

    private void scrollToBottom() {
        if (mOnBottomClickListener != null) {
            mOnBottomClickListener.scrollToBottom();
        }
    }

    public void setChattingMode(int chattingMode) {
        mChattingMode = chattingMode;
        // Mode 1 hides the @ button; any other value shows it.
        ivChattingAt.setVisibility(chattingMode == 1 ? GONE : VISIBLE);
    }

    /**
     * Never returns null, so callers can call trim or contains on the result directly.
     */
    public String getInputEditText() {
        if (etChattingInput.getText() == null) {
            return "";
        } else {
            return etChattingInput.getText().toString();
        }
    }

    public void setInputEditText(CharSequence input) {
        if (input == null) {
            etChattingInput.setText(null);
        } else {
            // The same cap as paste is applied before smiley spans are added, then the cursor goes
            // to the end of the new text, or 0 if the parser returns null.
            if (mLimitInputEnable && input.length() > INPUT_LENGTH_LIMIT) {
                input = input.subSequence(0, INPUT_LENGTH_LIMIT);
            }
            CharSequence sequence = EmojiParser.getInstance().addSmileySpans(getContext(), input);
            etChattingInput.setText(sequence);
            etChattingInput.setSelection(sequence == null ? 0 : sequence.length());
        }
    }

    /**
     * Focus is requested after the delay; that fires the focus listener, which switches to
     * MODE_KEYBOARD.
     */
    public void setInputEtRequestFocus(long delayTime) {
        etChattingInput.postDelayed(() -> {
            etChattingInput.setFocusable(true);
            etChattingInput.setFocusableInTouchMode(true);
            etChattingInput.requestFocus();
        }, delayTime);
    }

    /**
     * 点击了表情板页面的表情
     */
    private void clickEmojiItem(int type, int pos, Object data) {
        // Type 0 is a built-in emoji whose text is parsed into smiley spans and inserted at the
        // cursor, or appended when the cursor is at the end.
        if (type == 0) {//点击了内置的Emoji表情
            if (!(data instanceof DDSmallEmojiBean)) {
                return;
            }

            DDSmallEmojiBean emoji = (DDSmallEmojiBean) data;
            // Edits a copy of the input text, so when the result would pass the limit the method
            // returns and the input is left as it was.
            Editable editable = Editable.Factory.getInstance().newEditable(etChattingInput.getEditableText());
            int start = etChattingInput.getSelectionStart();
            int end = etChattingInput.getSelectionEnd();

            String text = emoji.text;
            CharSequence charSequence = EmojiParser.getInstance().addSmileySpans(getContext(), text);
            if (start == end && end >= etChattingInput.length()) {
                editable.append(charSequence);
            } else {
                editable.replace(start, end, charSequence);
            }
            // 不能超过最大输入字符的长度
            if (mLimitInputEnable && (editable.length() > INPUT_LENGTH_LIMIT)) {
                // 超过了 最大输入字符的长度
                return;
            }
            // 设置回输入框
            etChattingInput.setText(editable);
            // The cursor lands after the inserted smiley, measured from the original selection
            // start.
            etChattingInput.setSelection(start + charSequence.length());
        } else if (data instanceof DDEmojiBoardView.Emoji) {
            DDEmojiBoardView.Emoji emoji = (DDEmojiBoardView.Emoji) data;
            // 点击了其他表情
            emoji.getType();
        }
    }

    /**
     * 删除多个表情
     */
    private void deleteInputEmoji() {
        // Deletes on a copy of the text, then writes it back and places the cursor where the
        // deletion began.
        Editable editable = Editable.Factory.getInstance().newEditable(etChattingInput.getEditableText());

        int start = etChattingInput.getSelectionStart();
        int end = etChattingInput.getSelectionEnd();

        if (start == end) {
            // 删除光标前的字符
            CharSequence lastSeg = EmojiParser.getInstance().getSmileyLastMatcher(editable.subSequence(0, start));
            // At position 0 nothing is deleted. If the smiley matcher finds a segment in the text
            // before the cursor, that many characters are removed: a 4-character segment with the
            // cursor at 10 removes 6..10 and leaves the cursor at 6. Otherwise one character is
            // removed.
            if (start > 0) {
                if (lastSeg != null) {
                    editable.delete(start - lastSeg.length(), start);
                    start = start - lastSeg.length();
                } else {
                    editable.delete(start - 1, start);
                    start = start - 1;
                }
            }
        } else {
            // 删除选中的字符
            editable.delete(start, end);
        }

        // 设置回输入框,并移动光标到指定位置
        etChattingInput.setText(editable);
        etChattingInput.setSelection(start);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int navigationHeight) {
        // Keyboard observer callback; a height of 0 or less is treated as the keyboard closing.
        LogUtils2.info(TAG, ">>>> current keyboard height:" + height + ">>>> saved height" + MMKVManager.getInstance().getValueInGroup(MMKV_NAME, SOFT_INPUT_HEIGHT, 0));

        int savedHeight = MMKVManager.getInstance().getValueInGroup(MMKV_NAME, SOFT_INPUT_HEIGHT, 0);
        if (height <= 0) {
            // When the keyboard closes, an open emoji, plugin or voice panel is applied again so
            // its panel height comes back; any other mode collapses to default. If the stored
            // height is also 0, nothing happens.
            if (savedHeight != height) {
                if (mCurrentMode == MODE_SMILEY || mCurrentMode == MODE_PLUGIN || mCurrentMode == MODE_VOICE) {
                    switchMode(mCurrentMode);
                } else {
                    switchMode(MODE_DEFAULT);
                }
            }
            return;
        }

        // Heights equal to the stored value are ignored, so only a new keyboard height is saved
        // and animated to.
        if (savedHeight == height) {
            // 不可反复存储
            return;
        }

        MMKVManager.getInstance().putValueInGroup(MMKV_NAME, SOFT_INPUT_HEIGHT, height);
        // The panel resizes to the new keyboard height whatever the current mode is.
        animatePanelTo(getKeyboardHeight());
    }


    /**
     * Sets the height at once with no animation; animatePanelTo calls this on every frame.
     */
    public void setPanelHeight(int panelHeight) {
        ViewGroup.LayoutParams layoutParams = flPanel.getLayoutParams();
        layoutParams.height = panelHeight;
        flPanel.setLayoutParams(layoutParams);
    }

    /**
     * Works out the panel height for keyboard mode from the stored height. Example: stored 800px,
     * screen 2000px and main view 2100px give 800 + 100 = 900px. Otherwise one brand adds the
     * navigation bar height when gesture navigation is on, another uses the cached mRealHeight,
     * and all others use the stored height.
     */
    private int getKeyboardHeight() {
        int height = MMKVManager.getInstance().getValueInGroup(MMKV_NAME, SOFT_INPUT_HEIGHT, 0);
        if (height == 0) {
            // 没有保存的键盘高度时，使用默认的 315dp
            return DensityUtils.dpToPx(getContext(), DEFAULT_SOFT_INPUT_HEIGHT);
        }
        // mRealHeight is fixed on this first pass, so later navigation bar changes do not update
        // it.
        if (mRealHeight <= 0) {
            if (mNavigationBarHide) {
                // 导航栏隐藏时，加上导航栏高度
                mRealHeight = height + NavigationBarTools.getNavigationBarHeight(getContext());
            } else {
                mRealHeight = height;
            }
        }

        int screenHeight = DensityUtils.getScreenHeight(getContext());
        // Checked before the brand cases, so on any device an overflowing main view takes
        // priority.
        if (screenHeight < mMainViewHeight) {
            // 主视图高于屏幕时，补上差值
            return height + mMainViewHeight - screenHeight;
        }

        if (Build.BRAND.equals(BrandEnum.XIAOMI.value())) {
            // 小米
            if (NavigationBarTools.isFullscreenGestureEnabled(getContext())) {
                // 全面屏开启状态：键盘高度 = 保存的键盘高度 + 导航栏高度
                return height + NavigationBarTools.getNavigationBarHeight(getContext());
            }
        } else if (Build.BRAND.equals(BrandEnum.HUAWEI.value())) {
            // 华为
            if (mRealHeight > 0) {
                return mRealHeight;
            }
        }

        return height;
    }

    /**
     * Central state machine for the bottom bar. Every mode except MODE_SEND records itself in
     * mCurrentMode and sets the panel height, the visibility of the three panels and the selected
     * state of their toggle icons together; each case must reset all of them, or a previously open
     * panel stays visible. MODE_SEND is not stored as the current mode, so the open panel stays
     * tracked after sending.
     */
    private void switchMode(int mode) {
        if (mode != MODE_SEND) {
            mCurrentMode = mode;
        }
        switch (mode) {
            case MODE_DEFAULT:
            // MODE_PHRASE collapses the bar like MODE_DEFAULT but is still recorded, so
            // isBottomPanelShow returns true while in it.
            case MODE_PHRASE:
                // 默认页
                animatePanelTo(0);
                emojiBoardView.setVisibility(GONE);
                pluginPagerView.setVisibility(GONE);
                mVoiceButtonLayout.setVisibility(GONE);

                ivChattingEmoji.setSelected(false);
                ivChattingPlugin.setSelected(false);
                ivChattingVoice.setSelected(false);

                etChattingInput.clearFocus();
                // The input loses focus before the keyboard hides, so a later tap on it raises the
                // focus listener again.
                InputMethodUtils.hideImm(getContext(), etChattingInput);
                break;
            case MODE_KEYBOARD:
                // 软键盘
                animatePanelTo(getKeyboardHeight());
                emojiBoardView.setVisibility(GONE);
                pluginPagerView.setVisibility(GONE);
                mVoiceButtonLayout.setVisibility(GONE);

                ivChattingEmoji.setSelected(false);
                ivChattingPlugin.setSelected(false);
                ivChattingVoice.setSelected(false);
                // The keyboard is shown before focus is requested; the focus listener then sees
                // MODE_KEYBOARD already set and does not switch again.
                InputMethodUtils.showImm(getContext());
                etChattingInput.requestFocus();
                scrollToBottom();
                break;
            case MODE_SMILEY:
                animatePanelTo(mEmojiBoardHeight);
                emojiBoardView.setVisibility(VISIBLE);
                ivChattingEmoji.setSelected(true);

                pluginPagerView.setVisibility(GONE);
                mVoiceButtonLayout.setVisibility(GONE);

                ivChattingPlugin.setSelected(false);
                ivChattingVoice.setSelected(false);

                etChattingInput.clearFocus();
                InputMethodUtils.hideImm(getContext(), etChattingInput);
                scrollToBottom();
                break;
            case MODE_PLUGIN:
                animatePanelTo(mPluginBoardHeight);
                pluginPagerView.setVisibility(VISIBLE);
                ivChattingPlugin.setSelected(true);

                emojiBoardView.setVisibility(GONE);
                mVoiceButtonLayout.setVisibility(GONE);

                ivChattingEmoji.setSelected(false);
                ivChattingVoice.setSelected(false);

                etChattingInput.clearFocus();
                InputMethodUtils.hideImm(getContext(), etChattingInput);
                scrollToBottom();
                break;
            case MODE_VOICE:
                // The voice panel is given the plugin board height.
                animatePanelTo(mPluginBoardHeight);
                mVoiceButtonLayout.setVisibility(VISIBLE);
                ivChattingVoice.setSelected(true);

                ivChattingPlugin.setSelected(false);
                ivChattingEmoji.setSelected(false);

                emojiBoardView.setVisibility(GONE);
                pluginPagerView.setVisibility(GONE);

                etChattingInput.clearFocus();
                InputMethodUtils.hideImm(getContext(), etChattingInput);

                scrollToBottom();
                break;
            case MODE_SEND:
                // Sending reads the live editable text, and sendInput clears it afterward; the
                // at-user list is cleared only after sendText has used it.
                sendInput(etChattingInput.getEditableText());
                clearAtUserList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivChattingPhrase) {
            switchMode(MODE_PHRASE);
        } else if (viewId == R.id.ivChattingEmoji) {
            // The emoji, plugin and voice icons toggle: pressing the icon of the panel that is
            // open switches to the keyboard, not to default.
            if (mCurrentMode == MODE_SMILEY) {
                switchMode(MODE_KEYBOARD);
            } else {
                switchMode(MODE_SMILEY);
            }
        } else if (viewId == R.id.ivChattingAlbum) {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.openAlbum();
            }
        } else if (viewId == R.id.ivChattingMeeting) {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.startMeeting();
            }
        } else if (viewId == R.id.ivChattingAt) {
            // 弹出群成员选择页面
            openAtContactsPage();
        } else if (viewId == R.id.tvChattingSendMsg) {
            // 发送
            switchMode(MODE_SEND);
        } else if (viewId == R.id.ivChattingPlugin) {
            // 插件
            if (mCurrentMode == MODE_PLUGIN) {
                switchMode(MODE_KEYBOARD);
            } else {
                switchMode(MODE_PLUGIN);
            }
        } else if (viewId == R.id.ivChattingVoice) {
            // 语音
            if (mCurrentMode == MODE_VOICE) {
                switchMode(MODE_KEYBOARD);
            } else {
                switchMode(MODE_VOICE);
            }
        }
    }

    /**
     * 发送逻辑
     */
    private void sendInput(Editable inputEdit) {
        // Empty input sends nothing and leaves the text as it is.
        if (TextUtils.isEmpty(inputEdit)) {
            return;
        }

        // Any ImageSpanEx in the text makes it a mixed message that is split into separate text
        // and image sends.
        ImageSpanEx[] spans = inputEdit.getSpans(0, inputEdit.length(), ImageSpanEx.class);
        if (hasImgSpan(spans)) {
            sendWordMessage(inputEdit, spans);
        } else {
            sendTxtMessage(inputEdit.toString());
        }

        // Cleared only after all parts were handed to the listener, because sendTxtMessage reads
        // the text again through getAtUsers.
        etChattingInput.setText("");
    }

    /**
     * 是否拥有图片段
     */
    private boolean hasImgSpan(ImageSpanEx[] spans) {
        return spans != null && spans.length > 0;
    }

    /**
     * 发送图文消息
     */
    private void sendWordMessage(Editable text, ImageSpanEx[] spans) {
        // Each pass sends the text before the span, then the span's image, then cuts the text down
        // to what follows the span. Example: "ab" + image 1 + "cd" + image 2 + "ef" sends "ab",
        // image 1, "cd", image 2, and then "ef" after the loop.
        for (int i = 0; i < spans.length; i++) {
            ImageSpanEx span = spans[i];
            int spanStart = text.getSpanStart(span);
            // A start below 0 means the span is not in the current remaining text, so it is logged
            // and skipped.
            if (spanStart < 0) {
                LogUtils2.error(TAG, "异常保护，第" + i + "次, ERROR: start :" + spanStart + ",text:" + text);
                continue;
            }
            CharSequence preMsg = text.subSequence(0, spanStart);
            if (!TextUtils.isEmpty(preMsg)) {
                LogUtils2.debug(TAG, "发送图文混排消息，第" + i + "条,发送文本消息：" + preMsg);
                sendTxtMessage(preMsg.toString());
            }
            if (!TextUtils.isEmpty(span.getLocalPath())) {
                LogUtils2.debug(TAG, "发送图文混排消息，第" + i + "条,发送图片：" + span.getLocalPath());
                sendImgMessage(span.getLocalPath());
            }
            int spanEnd = text.getSpanEnd(span);
            // After the cut, the following spans' positions are measured from the start of the
            // remainder.
            text = (Editable) text.subSequence(spanEnd, text.length());
        }
        if (!TextUtils.isEmpty(text)) {
            LogUtils2.debug(TAG, "发送图文混排消息，最后一条,发送文本消息：" + text);
            sendTxtMessage(text.toString());
        }
    }

    /**
     * 发送图片逻辑
     */
    private void sendImgMessage(String localPath) {
        if (!TextUtils.isEmpty(localPath) && mOnBottomClickListener != null) {
            // Image paths are handed to the listener through sendImage.
            mOnBottomClickListener.sendImage(localPath);
        }
    }

    /**
     * 发送文本逻辑
     */
    private void sendTxtMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Trailing newlines are removed, so "hi\n\n" is sent as "hi"; the mention list is
            // recomputed from the current input for each text part.
            while (msg.endsWith("\n")) {
                msg = msg.substring(0, msg.length() - 1);
            }
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.sendText(msg, getAtUsers());
            }
        }
    }

    /**
     * Hides only the IME; the mode and panel height stay as they are.
     */
    public void hideSoftKeyboard() {
        InputMethodUtils.hideImm(getContext(), etChattingInput);
    }

    public void hideBottomPanel() {
        switchMode(MODE_DEFAULT);
    }

    public DDEmojiBoardView getEmojiBoardView() {
        return emojiBoardView;
    }

    public ChattingPluginPagerView getPluginPagerViewView() {
        return pluginPagerView;
    }


    /**
     * The picked user is stored for getAtUsers and its formatted key is inserted at the cursor.
     */
    public void addAtContactData(ContactUserBean userInfoBean) {
        AtHelper.AtUser atUserBase = new AtHelper.AtUser();
        atUserBase.app = userInfoBean.getUserApp();
        atUserBase.pin = userInfoBean.getUserPin();

        atUserBase.nickname = ContactsUtils.getShowName(userInfoBean);
        mAtUserList.add(atUserBase);

        addAtUserToInput(atUserBase);
    }

    public void addAtContactDatas(List<ContactUserBean> datas) {
        // An empty list stands for mentioning everyone: one entry with pin "all", an empty app and
        // the localized display name is added.
        if (datas.isEmpty()) {
            // 艾特所有人时手动处理
            AtHelper.AtUser atAll = new AtHelper.AtUser();
            atAll.app = "";
            atAll.pin = "all";
            atAll.nickname = getContext().getString(R.string.select_group_member_at_all);
            // 加入到存储艾特人的集合
            mAtUserList.add(atAll);
            addAtUserToInput(atAll);
            return;
        }

        for (ContactUserBean userInfoBean : datas) {
            addAtContactData(userInfoBean);
        }
    }

    private void addAtUserToInput(AtHelper.AtUser atUserBase) {
        EditText editText = etChattingInput;
        int selectionStart = editText.getSelectionStart();
        StringBuilder newInput = new StringBuilder(editText.getText().toString());
        String atKey = ChatUITools.formatAtUserKey("@", atUserBase, AtHelper.AT_SUFFIX);
        // Inserts at the selection start and moves the cursor past the key, replacing the whole
        // text with plain text.
        newInput.insert(selectionStart, atKey);
        editText.setText(newInput.toString());
        editText.setSelection(selectionStart + atKey.length());
    }

    /**
     * Called after each send; without it, mentions from earlier messages would be matched again.
     */
    public void clearAtUserList() {
        mAtUserList.clear();
    }

    public int getMainViewHeight() {
        return mMainViewHeight;
    }

    /**
     * True for every recorded mode other than MODE_DEFAULT, including MODE_KEYBOARD and
     * MODE_PHRASE.
     */
    public boolean isBottomPanelShow() {
        return mCurrentMode != MODE_DEFAULT;
    }

    /**
     * Nulling the field lets animatePanelTo and detach both call this safely.
     */
    private void cancelPanelAnimator() {
        if (mPanelAnimator != null) {
            mPanelAnimator.cancel();
            mPanelAnimator = null;
        }
    }

    /**
     * Starts from flPanel's current measured height so a new target continues from wherever the
     * last animation stopped; the previous animator is cancelled first so two animators do not
     * fight over the height.
     */
    private void animatePanelTo(int targetHeight) {
        cancelPanelAnimator();
        int currentHeight = flPanel.getHeight();
        ValueAnimator va = ValueAnimator.ofInt(currentHeight, targetHeight);
        va.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            setPanelHeight(value);
        });
        // Each change lasts 200ms; for example going from 0 to 860px, setPanelHeight is called on
        // every frame until 860.
        va.setDuration(200L);
        va.start();
        mPanelAnimator = va;
    }


    /**
     * On touch down, a Y above the bar's top in window coordinates collapses the bar; the caller
     * must pass an event whose Y is measured from the window's top.
     */
    public void handleDispatchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchY = event.getY();
            int[] paddingLoc = new int[2];
            getLocationInWindow(paddingLoc);
            if (touchY < paddingLoc[1]) {
                // 点到了底部栏上方的区域
                switchMode(MODE_DEFAULT);
            }
        }
    }

    public void setPluginData(List<IMPluginBean> mData) {
        pluginPagerView.setPluginData(mData);
    }

    public void addPluginData(List<IMPluginBean> mData) {
        pluginPagerView.addPluginData(mData);
    }

    /**
     * Forwarded to the plugin pager; this view keeps no reference to the listener.
     */
    public void setOnPluginPagerListener(OnPluginPagerListener listener) {
        pluginPagerView.setOnPluginPagerListener(listener);
    }

    /**
     * Window focus seen on the last call that was not paused; it lets onWindowFocusChanged act
     * only when focus is regained.
     */
    private boolean mLastHasFocus = false;

    public void onWindowFocusChanged(boolean hasFocus, boolean appPaused) {
        // Paused calls return before mLastHasFocus is updated, so they do not count as a focus
        // change.
        if (appPaused) {
            return;
        }
        if (hasFocus) {
            /*
             * App重新获取焦点时：
             *     1、当 App最后一个焦点为“键盘模式” 时，软键盘需要继续出现
             *     2、当 App最后一个焦点不是键盘模式，但输入框有内容时，需要改为键盘模式并弹出软键盘
             *     3、其他情况下不操作
             */
            if (!mLastHasFocus) {
                if (mCurrentMode == MODE_KEYBOARD || !TextUtils.isEmpty(getInputEditText())) {
                    // Posted so the switch runs after the window has settled its focus, and the
                    // keyboard request is not lost.
                    post(() -> switchMode(MODE_KEYBOARD));
                }
            }
        }
        mLastHasFocus = hasFocus;
    }

    public void setOnVoiceEventListener(VoiceButtonView.OnEventListener listener) {
        mVoiceButtonLayout.setOnEventListener(listener);
    }

    /**
     * Releases the voice view's state; the null check guards against init having failed to set the
     * field.
     */
    public void clear() {
        if (mVoiceButtonLayout != null) {
            mVoiceButtonLayout.clear();
        }
    }
}
