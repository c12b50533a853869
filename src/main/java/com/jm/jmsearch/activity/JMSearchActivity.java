/*
 * Hosts a search box above a container that switches between a history/recommendation fragment and
 * a result fragment. Typing schedules a result reload 400 ms after the last change, and blank text
 * cancels that reload and shows history. An explicit search from the keyboard action or the button
 * goes through search(). It rejects whitespace-only input and uses the hint when the box is empty.
 * A type-1 promotion word opens its route; any other search loads results and saves the keyword.
 * onCreate reads the hint and promotion data from the intent extras, an RxBus2 subscription can
 * push text in, and a theme change recreates the activity.
 */
package com.jm.jmsearch.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.jmsearch.R;
import com.jm.jmsearch.SearchEventTracker;
import com.jm.jmsearch.fragment.JMSearchHistoryAndRecommendFragment;
import com.jm.jmsearch.fragment.JMSearchResultNewFragment;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.search.PromotionWordInfo;
import com.obdanor.theme.ThemeTint;
import com.obdanor.theme.ThemeManager;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.NetworkUtils;

import app.lifecycle.AppStateListener;
import app.lifecycle.NetworkStateMonitor;

import java.io.Serializable;

/**
 * 搜索界面
 */
@DorsaLiaUri(path = "/jmSearch/JMSearchActivity")
public class JMSearchActivity extends JMBaseActivity implements AppStateListener,View.OnClickListener{

    /**
     * defaultWordApi, defaultWordParam and defaultWordType are filled only from a
     * PromotionWordInfo extra in onCreate. Type 1 makes an empty-box search open defaultWordApi
     * with defaultWordParam instead of searching the hint; without that extra they stay "" and 0.
     */
    String defaultWordApi = "";
    String defaultWordParam = "";
    int defaultWordType = 0;
    FrameLayout fragmentContainer ;
    LinearLayout searchTitleView;
    /**
     * Returns null until onCreate has created the history fragment.
     */
    public JMSearchHistoryAndRecommendFragment getJmSearchHistoryAndRecommendFragment() {
        return jmSearchHistoryAndRecommendFragment;
    }
    /**
     * searchId starts as "" rather than null, so getSearchId returns "" until setSearchId is
     * called.
     */
    public JMSearchActivity() {
        searchId = "";
    }

    ImageView ivBack;

    private String searchId;

    public String getSearchId() {
        return searchId;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_activity_search;
    }

    public void setSearchId(String id) {
        this.searchId = id;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    /**
     * The same watcher instance is kept in a field so setSearchText can detach it and reattach it
     * around a programmatic setText.
     */
    private TextWatcher textWatcher;

    /**
     * 搜索框
     */
    EditText searchText;

    ImageView cleanBtn;  // 清除按钮
    /**
     * 添加搜索结果和搜索历史fragment
     */

    private JMSearchResultNewFragment jmSearchResultNewFragment;

    private JMSearchHistoryAndRecommendFragment jmSearchHistoryAndRecommendFragment;


    /**
     * 加载搜索结果页
     *
     * @param searchKey 搜索关键词
     */
    private void gotoJMSearchResultPage(String searchKey) {
        // Each call builds a new Bundle, so the result fragment gets the current keyword under
        // JM_SEARCH_MENU_WORD together with the source tag.
        Bundle args = new Bundle();
        args.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_ALL");
        args.putString("JM_SEARCH_MENU_WORD", searchKey);
        jmSearchResultNewFragment.setArguments(args);
        if(jmSearchResultNewFragment != null){
            showFragment(jmSearchResultNewFragment);
        }
    }

    TextView searchBtn;

    /**
     * 加载Fragment
     */
    private void initFragment()
    {
        // Both fragments are added to fragment_container in one call with position 0, the history
        // fragment, shown first. Later switches go through showHideFragment instead of adding them
        // again.
        loadMultipleRootFragment(R.id.fragment_container, 0, //
                jmSearchHistoryAndRecommendFragment, jmSearchResultNewFragment);
    }

    //------------------------- 搜索框初始化 start -----------------------------
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchText = findViewById(R.id.search_activity_edittext);
        cleanBtn = findViewById(R.id.search_activity_clean);
        cleanBtn.setOnClickListener(this);
        fragmentContainer = findViewById(R.id.fragment_container);
        searchTitleView = findViewById(R.id.view_search_title);
        findViewById(R.id.search_activity_back).setOnClickListener(this);

        searchBtn = findViewById(R.id.search_activity_button);
        searchBtn.setOnClickListener(this);

        ivBack = findViewById(R.id.search_activity_dot);
        // This one flag picks the activity style and also the tint of the search button text and
        // the dot icon: red on the light theme, white on the dark one.
        boolean isLightTheme = ThemeManager.isLightThemeForRouting();
        if (isLightTheme) {
            setTheme(R.style.BasicSearchTheme);
            searchBtn.setTextColor(getResources().getColor(R.color.corlor_common_red));
            ThemeTint.setImageTint(ivBack, getResources().getColor(R.color.corlor_common_red));
        } else {
            setTheme(R.style.DarkTheme);
            searchBtn.setTextColor(getResources().getColor(R.color.jmui_white));
            ThemeTint.setImageTint(ivBack, getResources().getColor(R.color.jmui_white));
        }
        initImmersion(isLightTheme);
        //设置菜单中的热词
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String menuWord = bundle.getString("JM_SEARCH_MENU_WORD", "搜一搜");
            Serializable serializableWord = bundle.getSerializable("JM_SEARCH_MENU_WORD_OBJ");
            if (serializableWord instanceof PromotionWordInfo) {
                PromotionWordInfo promotionWordInfo = (PromotionWordInfo) serializableWord;
                menuWord = promotionWordInfo.getPromotionWord();
                defaultWordType = promotionWordInfo.getType();
                defaultWordApi = promotionWordInfo.getRouterApi();
                defaultWordParam = promotionWordInfo.getRouterParam();
            }
            // An empty word leaves the layout's own hint in place.
            if (!TextUtils.isEmpty(menuWord)) {
                setHitText(menuWord);
            }
        }

        jmSearchResultNewFragment = new JMSearchResultNewFragment();
        jmSearchHistoryAndRecommendFragment = new JMSearchHistoryAndRecommendFragment();

        // One Bundle carrying only the source tag is shared by both fragments.
        // gotoJMSearchResultPage later replaces the result fragment's arguments with a bundle that
        // includes the keyword.
        Bundle args = new Bundle();
        args.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_ALL");
        jmSearchHistoryAndRecommendFragment.setArguments(args);
        jmSearchResultNewFragment.setArguments(args);
        initFragment();
        /**
         * 处理失去焦点
         */
        searchText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus){
                CommonUtils.hideSoftInput(JMSearchActivity.this, searchText);
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /**
             * 键盘搜索键处理
             */
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Above API 33, the search action triggers a search with a null event or an
                // ACTION_DOWN key event. On older versions, any search action
                // triggers one, even with a null event.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    if (i == EditorInfo.IME_ACTION_SEARCH && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                        return search(true);
                    }
                } else {
                    // An empty box means the hint is what gets searched, so a click on the
                    // carousel hint keyword is tracked first, at position 1.
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        String text = searchText.getText().toString();
                        if (text.isEmpty()) {
                            JdmaTracker.sendEventWithParams(mSelf, "search_auxiliary_keywords_click",
                                    JdmaTracker.toParamArray(
                                            TrackParam.of("jm_search_auxiliary_keyword", searchText.getHint()),
                                            TrackParam.of("jm_search_auxiliary_keyword_type", "输入框轮播关键词"),
                                            TrackParam.of("jm_search_auxiliary_keyword_xth", "1")
                                    ));
                        }
                        return search(true);
                    }
                }
                // Any other editor action returns false, so the framework handles it.
                return false;
            }
        });
        textWatcher = new TextWatcher() {

            /**
             * EditText输入前
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text as it was before the edit, and onTextChanged
                // then sets the clear button again for the new text.
                if (s.toString().trim().isEmpty()) {
                    //清除按钮隐藏
                    cleanBtn.setVisibility(View.GONE);
                } else {
                    //清除按钮显示
                    cleanBtn.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 输入变化时，延迟自动搜索
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty: the clear button hides, any pending auto
                // search is removed and the history fragment is shown.
                if (s.toString().trim().isEmpty()) {
                    cleanBtn.setVisibility(View.GONE);
                    if (isAutoRunnable != null) {
                        autoSearchHandler.removeCallbacks(isAutoRunnable);
                    }
                    showFragment(jmSearchHistoryAndRecommendFragment);
                }
                else {
                    //清除按钮显示
                    cleanBtn.setVisibility(View.VISIBLE);

                    // Debounce: each change removes the previous pending runnable and posts a new
                    // one. Typing "abc" within 400 ms therefore leads to a single reload, 400 ms
                    // after the "c".
                    try {
                        if (isAutoRunnable != null) {
                            autoSearchHandler.removeCallbacks(isAutoRunnable);
                        }
                        isAutoRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Auto searches pass true for canMoveScrolling, while
                                // reloadSearchList passes false.
                                reLoadSearchDate(true);
                            }
                        };
                        autoSearchHandler.postDelayed(isAutoRunnable, 400);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SearchEventTracker.reportSearchEvent("auto_search_handler_exception", "JmSearchActivity", "-1", e.getMessage());
                    }
                }
            }

            /**
             * EditText输入后
             */
            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        searchText.addTextChangedListener(textWatcher);

        // Focus and the soft keyboard are requested from the view's message queue 100 ms after
        // onCreate, and only if the field is still set.
        searchText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchText != null) {
                    searchText.setFocusable(true);
                    searchText.setFocusableInTouchMode(true);
                    searchText.requestFocus();
                    CommonUtils.showSoftInput(JMSearchActivity.this, searchText);
                }
            }
        }, 100);

        // A blank message clears the box, which through the watcher shows history. Any other
        // message is set with showClear false, so the watcher stays attached and schedules an auto
        // search.
        RxBus2.getInstance().subscribe(this, "RXBUG_TAG_SEARCH_TEXT", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String msg) {
                if (msg.trim().isEmpty()) {
                    clearSearchText();
                } else {
                    setSearchText(msg, false);
                }
            }
        });

        // The observer is added here and removed in onDestroy.
        NetworkStateMonitor.getInstance().addObserver(this);
    }

    //------------------------- 搜索框初始化 end -----------------------------

    private void initImmersion(boolean isLightTheme) {
        immersionBar.C2(isLightTheme);
        immersionBar.g1(R.color.jmui_white);
        immersionBar.s1(isNavigationBarDarkFont());
        immersionBar.P0();
    }

    /**
     * Holds the most recently posted auto-search runnable, so it can be removed on blank input, on
     * the next change and in onDestroy.
     */
    private Runnable isAutoRunnable;

    /**
     * new Handler() binds to the looper of the thread that builds the activity, so the delayed
     * runnables run on that same thread.
     */
    private final Handler autoSearchHandler = new Handler();

    /**
     * 清理搜索上框输入文字
     */
    public void clearSearchText() {
        if (searchText != null) {
            // Setting "" goes through the watcher, which hides the clear button, removes the
            // pending auto search and shows history.
            searchText.setText("");
        }
    }

    public void setHitText(String hitText) {
        // A whitespace-only hint is ignored, so the current hint stays.
        if (searchText != null && !hitText.trim().isEmpty()) {
            searchText.setHint(hitText);
            searchText.setFocusable(true);
            searchText.requestFocus();
        }
    }

    /**
     * 设置上框输入文字
     */
    public void setSearchText(String text, boolean showClear) {
        // With showClear true the watcher is detached around setText, so no auto search is
        // scheduled and the shown fragment is left as it is. The clear button is made visible
        // directly because the watcher does not see this change.
        if (searchText != null && !text.trim().isEmpty()) {
            if (showClear) {
                if (null != this.textWatcher) {
                    searchText.removeTextChangedListener(this.textWatcher);
                }
            }
            cleanBtn.setVisibility(View.VISIBLE);
            searchText.setText(text);

            if (showClear) {
                if (null != this.textWatcher) {
                    searchText.addTextChangedListener(this.textWatcher);
                }
            }
            searchText.setFocusable(true);
            // Moves the cursor to the end of the new text, e.g. position 5 for "shoes".
            searchText.setSelection(text.length());
            searchText.requestFocus();
        }
    }

    /**
     * 手动点搜索键或联想词
     */
    private boolean search(boolean fromAutoKeyBoard) {
        // Always returns false. Whitespace-only text such as "   " shows a toast and stops, and
        // the exact text "/mp#setting" opens a settings route instead of searching.
        String s = searchText.getText().toString();
        s = s.trim();
        if (!TextUtils.isEmpty(searchText.getText().toString()) && TextUtils.isEmpty(s)) {
            ToastUtils2.showIconToast(mSelf, R.drawable.tips_erro, "请输入有效文字");
            return false;
        }
        // The untrimmed text is compared, so " /mp#setting" with a leading space is searched as an
        // ordinary keyword.
        if(!TextUtils.isEmpty(searchText.getText().toString())&&"/mp#setting".equals(searchText.getText().toString())){
            Router.buildPostcard(mSelf, "/JmMiniProgram/JmMiniSetActivity").navigation();
            return false;
        }
        // The trimmed hint is read up front but only used when the box is empty.
        String tempText = searchText.getHint().toString().trim();
        if (searchText.getText().toString().isEmpty()) { // 如果搜索框为空，直接使用hint作搜索词
            // 1. 有promotionWordInfo的话
            if (defaultWordType == 1) {
                if (!TextUtils.isEmpty(defaultWordApi)) {
                    MutualRouter.openWithParam(mSelf, defaultWordApi, defaultWordParam);
                    if (!TextUtils.isEmpty(defaultWordParam)) {
                        try {
                            JdmaTracker.sendEventWithPageParams(this, "MainSearch_DefaultClick",
                                    new TrackParam[]{
                                            TrackParam.of("word", tempText),
                                            TrackParam.of("api", defaultWordApi),
                                            TrackParam.of("param", JSON.parseObject(defaultWordParam)),
                                            TrackParam.of("clickbit", fromAutoKeyBoard ? 2 : 1)
                                    },
                                    "MainSearch",
                                    null);

                            JdmaTracker.sendEventWithPageParams(this,
                                    "search_manual",
                                    JdmaTracker.toParamArray(
                                            TrackParam.of("jm_search_keyword", tempText),
                                            TrackParam.of("jm_search_results_total_number", ""),
                                            TrackParam.of("jm_search_results_type", defaultWordApi + JSON.parseObject(defaultWordParam)),
                                            TrackParam.of("jm_search_results_type_number", "1"),
                                            TrackParam.of("jm_search_id", tempText + System.currentTimeMillis() + "android")
                                    ),
                                    getPageID(),
                                    null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
            else if(defaultWordType == 0){  //搜一搜
                if(!(tempText.isEmpty() || tempText.startsWith("搜一搜"))) {
                    reloadSearchList();
                    gotoJMSearchResultPage(tempText);
                    performSearchKeyWord(fromAutoKeyBoard,tempText);
                }
            }else{
                if(!(tempText.isEmpty() || tempText.startsWith("搜一搜"))) {
                    reloadSearchList();
                    gotoJMSearchResultPage(tempText);
                    performSearchKeyWord(fromAutoKeyBoard,tempText);
                }
            }
        } else {
            // Typed text is passed on untrimmed, e.g. " shoes " is searched and saved with its
            // spaces once it passes the blank check.
            reloadSearchList();
            gotoJMSearchResultPage(searchText.getText().toString());
            performSearchKeyWord(fromAutoKeyBoard,searchText.getText().toString());
        }

        return false;
    }

    private void performSearchKeyWord(boolean fromAutoKeyBoard, String keyword) {

        // An empty keyword skips both the tracking and the history save. The event name tells a
        // keyboard search apart from a button search.
        if (!TextUtils.isEmpty(keyword)) {
            JdmaTracker.sendEventWithPageParams(mSelf, fromAutoKeyBoard ? "MainSearchAssociateResult_Enter" : "MainSearchAssociateResult_SearchButton",
                    JdmaTracker.toParamArray(TrackParam.of("inputword", keyword)),
                    "MainSearchAssociateResult", null);
            if (jmSearchHistoryAndRecommendFragment != null) {
                jmSearchHistoryAndRecommendFragment.saveSearchKeyword(keyword);
            }
        }

    }

    public String getSearchText() {
        // Returns "" before the view is bound. Empty or blank text (String.isBlank) falls back to
        // the hint.
        String s = "";
        if (searchText != null) {
            s = searchText.getText().toString();
            if (s.isEmpty() || s.isBlank()) {
                s = searchText.getHint().toString();
            }
        }
        return s;
    }

    public void showInputView() {
        if (searchText != null) {
            CommonUtils.showSoftInput(this, searchText);
        }
    }

    /**
     * 切换显示的fragment
     *
     * @param showJMSearchResultFragment 要显示的fragment
     */
    public void showFragment(JMBaseFragment showJMSearchResultFragment) {
        // A null fragment is ignored.
        if (showJMSearchResultFragment != null) {
            showHideFragment(showJMSearchResultFragment);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The quit event is tracked before the default back handling runs.
        JdmaTracker.sendEventWithPage(mSelf, "MainSearch_Quit", getPageID());
        super.onBackPressedSupport();
    }

    @Override
    public String getPageID() {
        return "MainSearch";
    }


    @Override
    public boolean needImmersion() {
        return false;
    }


    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.search_activity_button) {
            // The button searches with fromAutoKeyBoard false, hides the keyboard, and tracks the
            // quit event and, for an empty box, the hint click.
            search(false);
            CommonUtils.hideSoftInput(JMSearchActivity.this, searchText);
            JdmaTracker.sendEventWithPage(mSelf, "MainSearch_Quit", getPageID());
            String text = searchText.getText().toString();
            if (text.isEmpty()) {
                JdmaTracker.sendEventWithParams(mSelf, "search_auxiliary_keywords_click",
                        JdmaTracker.toParamArray(
                                TrackParam.of("jm_search_auxiliary_keyword", searchText.getHint()),
                                TrackParam.of("jm_search_auxiliary_keyword_type", "输入框轮播关键词"),
                                TrackParam.of("jm_search_auxiliary_keyword_xth", "1")
                        ));
            }
        } else if (viewID == R.id.search_activity_back) {
            finish();
        } else if (viewID == R.id.search_activity_clean) {
            // Clearing through setText lets the watcher hide the button and show history.
            searchText.setText("");
            JdmaTracker.sendEventWithPage(mSelf, "MainSearchLocalResult_ReEdit","MainSearchLocalResult");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a delayed auto search from reloading results after
        // the activity is destroyed.
        if (autoSearchHandler != null && isAutoRunnable != null) {
            autoSearchHandler.removeCallbacks(isAutoRunnable);
        }
        NetworkStateMonitor.getInstance().removeObserverAsync(this);
    }

    @Override
    public boolean needfitsSystemWindows() {
        return true;
    }

    @Override
    public void onEssentialChanged(int colorType) {
        // Recreating runs onCreate again, which picks the theme, colours and tints for the new
        // colour type.
        recreate();
    }

    public void reloadSearchList() {
        String s = "";
        // The typed text is used unless it is empty or blank, in which case the hint is used. If
        // both are blank, nothing reloads.
        if (!searchText.getText().toString().isEmpty() && !searchText.getText().toString().isBlank()) {
            s = searchText.getText().toString();
        } else {
            s = searchText.getHint().toString();
        }
        if (!TextUtils.isEmpty(s) && !s.trim().isEmpty()) {
            // With no network connected a toast is shown and the reload is skipped.
            if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
                ToastUtils2.showToast(mSelf, mSelf.getString(R.string.toast_network_disconnected));
                return;
            }
            reLoadSearchDate(false);
        }
    }

    private void reLoadSearchDate(Boolean canMoveScrolling) {
        // Loads first, then shows the result fragment. Before onCreate has created the fragment,
        // this does nothing.
        if (jmSearchResultNewFragment != null) {
            jmSearchResultNewFragment.loadSearch(canMoveScrolling);
            showHideFragment(jmSearchResultNewFragment);
        }
    }

}
