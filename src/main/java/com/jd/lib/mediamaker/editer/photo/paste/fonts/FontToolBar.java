/*
 * A vertical toolbar for entering label text and picking a font and a text style, which reports
 * user actions through its Listener. Text edits pass through searchWatcher. It skips one
 * programmatic change flagged by suppressWatcher, and it skips text equal to what it reported
 * last. The clear and hide buttons detach the watcher while they empty the field and reattach it
 * in a posted task. loadData fetches lists through a FontDataLoader whose callback is this view,
 * and the adapters are filled through the view's message queue. The font tab raises the keyboard
 * and hides the content panel; the style tab hides the keyboard and shows the panel after a short
 * delay.
 */
package com.jd.lib.mediamaker.editer.photo.paste.fonts;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;
import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap;
import com.jd.lib.mediamaker.pub.data.ReBean;

import adapter.StyleAdapter;

import java.util.ArrayList;

public class FontToolBar extends LinearLayout implements FontDataLoader.Callback2{
    private EditText searchInput;
    private adapter.FontAdapter fontAdapter;
    private StyleAdapter styleAdapter;
    private Listener listener;
    private TextView fontTab;
    private TextView styleTab;
    private ViewGroup contentPanel;
    private View fontIndicator;
    private View styleIndicator;

    /**
     * Built with this view as its Callback2, so results from loadData arrive in onLoaded and
     * onError.
     */
    private final FontDataLoader dataLoader = new FontDataLoader(this);

    /**
     * Last text the watcher saw. It starts null, so the first unsuppressed change is always
     * reported.
     */
    private String lastText;

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            // When applySelection has set suppressWatcher, this one change is neither reported nor
            // stored in lastText. The flag is then cleared, so it only ever covers a single
            // change.
            if (!suppressWatcher) {
                String text = searchInput.getText().toString();
                if (listener != null && searchInput != null) {
                    if (!text.equals(lastText)) {
                        listener.onTextChanged2(text);
                    }
                }
                lastText = text;
            }
            suppressWatcher = false;
        }
    };

    private boolean suppressWatcher = false;

    private final ViewClickListener toolClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // The field is emptied with the watcher attached, so the listener gets
            // onTextChanged2("") unless "" was already the last text.
            if (v.getId() == R.id.ivFontBackup) {
                if (searchInput != null) {
                    searchInput.setText("");
                }
            } else if (v.getId() == R.id.ivFontClear) {
                // Detaching first keeps this programmatic clear from reaching onTextChanged2.
                // lastText is reset so that the next typed text is compared against empty.
                searchInput.removeTextChangedListener(searchWatcher);
                lastText = "";
                // 清空输入框，让hint显示
                if (searchInput != null) {
                    searchInput.setText("");
                }
                // onClear and the reattached watcher run on a later pass of the message loop,
                // after setText has returned.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClear();
                        }

                        searchInput.addTextChangedListener(searchWatcher);
                    }
                });

            } else if (v.getId() == R.id.ivFontReset) {
                if (fontAdapter != null) {
                    fontAdapter.clearSelection();
                }
                if (styleAdapter != null) {
                    styleAdapter.clearSelection();
                }

                // 通知监听者清除选中的字体和样式
                if (listener != null) {
                    // null tells the listener that no font and no style are selected.
                    listener.onFontSelected(null);
                    listener.onStyleSelected(null);
                }
            } else if (v.getId() == R.id.llFontTab) {
                switchTab(true);
            } else if (v.getId() == R.id.llStyleTab) {
                switchTab(false);
            } else if (v.getId() == R.id.tvFontHide) {
                // Follows the same pattern as the clear button. hide() empties the text again
                // while the watcher is still detached, so hiding reports no text change.
                searchInput.removeTextChangedListener(searchWatcher);
                // 清空输入框，让hint显示
                if (searchInput != null) {
                    searchInput.setText("");
                }

                post(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                        searchInput.addTextChangedListener(searchWatcher);
                    }
                });
            }
        }
    };

    public FontToolBar(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void onLoaded(ArrayList<ReBean> fonts, ArrayList<StyleBean> styles) {
        // Posting runs the adapter updates on the thread that owns this view, whichever thread
        // delivered the callback.
        post(new Runnable() {
            @Override
            public void run() {
                fontAdapter.setFonts(fonts);
                styleAdapter.setStyles(styles);
            }
        });

    }

    @Override
    public void onError(String message) {
        post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public FontToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this method. Inflating with attachToRoot true makes the
     * layout's views children of this LinearLayout, so findViewById finds them.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.font_toolbar, this, true);

        searchInput = findViewById(R.id.etFontInput);
        ImageView ivFontBackup = findViewById(R.id.ivFontBackup);
        ImageView ivFontClear = findViewById(R.id.ivFontClear);
        ImageView ivFontReset = findViewById(R.id.ivFontReset);
        ViewGroup fontTabLayout = findViewById(R.id.llFontTab);
        fontTab = findViewById(R.id.tvFontTab);
        fontIndicator = findViewById(R.id.fontIndicator);
        ViewGroup styleTabLayout = findViewById(R.id.llStyleTab);
        styleTab = findViewById(R.id.tvStyleTab);
        styleIndicator = findViewById(R.id.styleIndicator);
        TextView hide = findViewById(R.id.tvFontHide);
        contentPanel = findViewById(R.id.fl_font_content);
        RecyclerView fontList = findViewById(R.id.rvFontList);
        RecyclerView styleList = findViewById(R.id.rvStyleList);

        // Tapping the field returns to the font tab, which also re-shows the bar and the keyboard
        // through show(false).
        searchInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击输入框切换到字体页
                switchTab(true);
            }
        });

        searchInput.addTextChangedListener(searchWatcher);
        ivFontBackup.setOnClickListener(toolClickListener);
        ivFontClear.setOnClickListener(toolClickListener);
        ivFontReset.setOnClickListener(toolClickListener);
        fontTabLayout.setOnClickListener(toolClickListener);
        styleTabLayout.setOnClickListener(toolClickListener);
        hide.setOnClickListener(toolClickListener);
        fontList.setLayoutManager(new LinearLayoutManagerWrap(getContext(), RecyclerView.HORIZONTAL, false));
        // Clicks are forwarded only once setListener has given a listener; the toolbar keeps no
        // selection of its own.
        fontList.setAdapter(fontAdapter = new adapter.FontAdapter(getContext(), new adapter.FontAdapter.FontAdapterListener() {
            @Override
            public void onFontClick(ReBean font) {
                if (listener != null) {
                    listener.onFontSelected(font);
                }
            }
        }));
        styleList.setLayoutManager(new LinearLayoutManagerWrap(getContext(), RecyclerView.HORIZONTAL, false));
        styleList.setAdapter(styleAdapter = new StyleAdapter(getContext(), new StyleAdapter.StyleAdapterListener() {
            @Override
            public void onStyleClick(StyleBean style) {
                if (listener != null) {
                    listener.onStyleSelected(style);
                }
            }
        }));

        updateTabs(true);
    }

    /**
     * Loads an existing label's state into the toolbar. With show true, the text is written with
     * suppressWatcher set, so it is not reported back as an edit, and the cursor goes after the
     * last character. With show false, the field is left as it is. Font and style selection are
     * applied in both cases, and toLabelEdit then switches to the font tab.
     */
    public void applySelection(CharSequence text, ReBean f, StyleBean s, boolean toLabelEdit, boolean show) {
        if (searchInput != null && show) {
            suppressWatcher = true;
            searchInput.setText(text);
            // 光标定位在最后
            searchInput.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
        }
        if (fontAdapter != null) {
            fontAdapter.selectFont(f);
        }
        if (styleAdapter != null) {
            styleAdapter.selectStyle(s);
        }

        if (toLabelEdit) {
            switchTab(true);
        }
    }

    /**
     * The focus and keyboard requests are posted to the field, so they run after this call
     * returns. onShow fires on every call, including the calls made by switchTab.
     */
    public void show(boolean reset) {
        if(reset){
            if (fontAdapter != null) {
                fontAdapter.clearSelection();
            }
            if (styleAdapter != null) {
                styleAdapter.clearSelection();
            }
        }

        setVisibility(VISIBLE);

        updateTabs(true);
        searchInput.post(new Runnable() {
            @Override
            public void run() {
                searchInput.requestFocus();
                showKeyboard();
            }
        });
        if (listener != null) {
            listener.onShow();
        }
    }

    public void hide() {
        // 清空输入框，让hint显示
        if (searchInput != null) {
            // With the watcher attached, this reports onTextChanged2("") when the last text was
            // not empty.
            searchInput.setText("");
        }

        contentPanel.setVisibility(GONE);
        searchInput.clearFocus();

        setVisibility(GONE);
        hideKeyboard();

        if (listener != null) {
            listener.onHide();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = getInputMethodManager();
        if (imm != null) {
            // The field's window token identifies the window whose keyboard is closed.
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    public void loadData(String word) {
        dataLoader.fetchFonts(word);
    }

    /**
     * On the style tab, the panel appears 100 ms later, and only if the style indicator is still
     * visible. A switch back to fonts within that delay therefore leaves the panel hidden.
     */
    private void switchTab(boolean showFont) {
        updateTabs(showFont);
        if (showFont) {
            contentPanel.setVisibility(GONE);
        } else {
            // 延迟显示panel
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (styleIndicator.getVisibility() == VISIBLE) {
                        contentPanel.setVisibility(VISIBLE);
                    }
                }
            }, 100);
        }

        if (showFont) {
            show(false);
        } else {
            hideKeyboard();
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = getInputMethodManager();
        if (imm != null) {
            imm.showSoftInput(searchInput, 0);
        }
    }

    @Nullable
    private InputMethodManager getInputMethodManager() {
        Object systemService = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService instanceof InputMethodManager) {
            InputMethodManager imm = (InputMethodManager) systemService;
            return imm;
        }

        return null;
    }

    private void updateTabs(boolean showFont) {
        // 更新文字颜色 - 只有当前选中的显示高亮
        fontTab.setTextColor(showFont ? getResources().getColor(R.color.text_highlighted) : 0x99FFFFFF);
        styleTab.setTextColor(!showFont ? getResources().getColor(R.color.text_highlighted) : 0x99FFFFFF);

        // 更新指示线
        fontIndicator.setVisibility(showFont ? VISIBLE : GONE);
        styleIndicator.setVisibility(showFont ? GONE : VISIBLE);

        // Selecting the font tab always collapses the content panel; only the delayed task in
        // switchTab opens it.
        if (showFont) {
            contentPanel.setVisibility(GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onFontSelected and onStyleSelected receive null when the reset button clears the selection.
     */
    public interface Listener {
        void onTextChanged2(String text);
        void onFontSelected(ReBean font);
        void onStyleSelected(StyleBean style);

        void onClear();
        void onHide();
        void onShow();
    }
}
