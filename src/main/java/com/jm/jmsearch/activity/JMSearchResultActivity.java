/*
 * Hosts a search screen: an input box above one container holding three fragments, namely results,
 * auto-complete tips, and history with recommendations. The launch extras' from-tag picks the
 * entry mode. "SEARCH_FROM_MTT" opens on history and raises the keyboard, while "SEARCH_FROM_ALL"
 * jumps straight to the result fragment. Typing, focus changes and the search action switch the
 * visible fragment and lead through search() and reloadSearchList() to reLoadSearchDate(), which
 * asks the result fragment to search. The isSetTextInput flag keeps programmatic text changes from
 * popping up tips, and an RxBus event switches a background image on the search bar.
 */
package com.jm.jmsearch.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jm.helper.BarHelper;
import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.jmsearch.R;
import com.jm.jmsearch.contract.JMSearchResultActivityContract;
import com.jm.jmsearch.entity.AtmosphereInfo;
import com.jm.jmsearch.fragment.JMSearchAutoTipFragment;
import com.jm.jmsearch.fragment.JMSearchHistoryAndRecommendFragment;
import com.jm.jmsearch.fragment.JMSearchResultFragment;
import com.jm.jmsearch.presenter.JMSearchResultActivityPresenter;
import com.jm.jmsearch.view.AtmosphereLinearLayout;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.theme.ThemeManager;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.NetworkUtils;

/**
 * 搜索结果页
 */
@DorsaLiaUri(path = "/jmSearch/JMSearchResultActivity")
public class JMSearchResultActivity extends JMBaseActivity<JMSearchResultActivityPresenter> implements JMSearchResultActivityContract.ResultActivityView, View.OnClickListener {
    EditText searchText;
    ImageView cleanBtn;
    FrameLayout fragmentContainer;
    View viewBack;
    View tvSearch;
    AtmosphereLinearLayout searchParent;

    /**
     * The three fragments are created in onCreate and stay null before it runs.
     */
    private JMSearchResultFragment jmSearchResultFragment;
    private JMSearchHistoryAndRecommendFragment jmSearchHistoryAndRecommendFragment;
    private JMSearchAutoTipFragment jmSearchAutoTipFragment;
    /**
     * Stays null unless the extras carry a non-empty tag; only "SEARCH_FROM_MTT" and
     * "SEARCH_FROM_ALL" change behaviour.
     */
    private String fromTag;
    /**
     * True only while this class writes into the edit box itself, so the text watcher returns
     * before showing tips for non-empty text.
     */
    private boolean isSetTextInput;
    /**
     * Holds the background info received over RxBus, or null once the event says not to show it.
     */
    private AtmosphereInfo mAtmosphereInfo;

    @Override
    public void initView() {
        super.initView();
        /*
         * 从页面上获取view控件
         * */
        searchText = (EditText) findViewById(R.id.jm_search_edit_text);
        cleanBtn = (ImageView) findViewById(R.id.search_btn_clean);
        cleanBtn.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_search_result_fragment);
        viewBack = (View) findViewById(R.id.search_view_back);
        tvSearch = (View) findViewById(R.id.tv_search);
        searchParent = (AtmosphereLinearLayout) findViewById(R.id.node_search_parent);
    }


    @Override
    public void onClick(View v) {
        // The flag suppresses tips, but the cleared text is empty, so the watcher's empty branch
        // still runs: MTT mode shows history again and global mode closes the screen.
        if (v.getId() == R.id.search_btn_clean) {
            isSetTextInput = true;
            searchText.setText("");
            isSetTextInput = false;
            if (isGlobal()) {
                JdmaTracker.sendEventWithPage(mSelf, "MainSearchGlobalResult_ReEdit", "MainSearchGlobalResult");
            }
        }
    }

    /**
     * 返回布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutID() {
        return R.layout.jmsearch_activity_result;
    }

    /**
     * presenter设置
     *
     * @return Presenter
     */
    @Override
    protected JMSearchResultActivityPresenter setPresenter() {
        return new JMSearchResultActivityPresenter(this);
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, as Android requires setTheme to precede view
        // inflation.
        boolean isThemeLight = ThemeManager.isLightThemeForRouting();
        if (isThemeLight) {
            setTheme(R.style.IMAppThemeTextColor);
        } else {
            setTheme(R.style.IMAppThemeDarkTextColor);
        }
        super.onCreate(savedInstanceState);

        isSetTextInput = false;
        Bundle extras = getIntent().getExtras();
        // Starts empty; setSearchText ignores null or blank words, so a missing menu word leaves
        // the box untouched.
        String MenuSearchtext = "";
        if (extras != null) {
            String fromTag = extras.getString("JM_SEARCH_FROM_TAG");
            MenuSearchtext = extras.getString("JM_SEARCH_MENU_WORD");
            /*
             * 主要是帮助整个页面获取进入的页面name
             * */
            if (!TextUtils.isEmpty(fromTag)) {
                this.fromTag = fromTag;
            }
            setSearchText(MenuSearchtext);
        }
        initImmersion();
        viewBack.setOnClickListener((v) -> finish());

        /*
         * fragment的初始化
         * */
        jmSearchResultFragment = new JMSearchResultFragment();
        jmSearchAutoTipFragment = new JMSearchAutoTipFragment();
        jmSearchHistoryAndRecommendFragment = new JMSearchHistoryAndRecommendFragment();
        /*
         * 上一个页面点过来的直接给跳到最终的搜索页
         * */
        loadMultipleRootFragment(R.id.fl_search_result_fragment, 0, jmSearchResultFragment, jmSearchAutoTipFragment, jmSearchHistoryAndRecommendFragment);
        // Both known tags hand the same bundle to all three fragments; any other tag or none gives
        // them no arguments.
        if (this.fromTag != null) {
            Bundle bundle = new Bundle();
            if (this.fromTag.equals("SEARCH_FROM_MTT")) {
                bundle.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_MTT");
                jmSearchAutoTipFragment.setArguments(bundle);
                jmSearchHistoryAndRecommendFragment.setArguments(bundle);
                jmSearchResultFragment.setArguments(bundle);
                showFragment(jmSearchHistoryAndRecommendFragment);
            } else if (this.fromTag.equals("SEARCH_FROM_ALL")) {
                bundle.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_ALL");
                jmSearchAutoTipFragment.setArguments(bundle);
                jmSearchHistoryAndRecommendFragment.setArguments(bundle);
                jmSearchResultFragment.setArguments(bundle);
                reLoadSearchDate();
            }
        }

        // On focus with existing text, tips for that text are shown; losing focus hides the
        // keyboard.
        searchText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (jmSearchAutoTipFragment != null) {
                    if (!TextUtils.isEmpty(getSearchText())) {
                        showFragment(jmSearchAutoTipFragment);
                        jmSearchAutoTipFragment.showKeyword(getSearchText());
                    }
                }
            } else {
                CommonUtils.hideSoftInput(this, searchText);
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning search's result tells the editor whether the action was consumed;
                    // rejected input returns false.
                    return search(true);
                }
                return false;
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty and hides the clear button even though
                // characters remain.
                if (s.toString().trim().isEmpty()) {
                    cleanBtn.setVisibility(View.GONE);
                    if ("SEARCH_FROM_MTT".equals(fromTag)) {
                        showFragment(jmSearchHistoryAndRecommendFragment);
                    } else if ("SEARCH_FROM_ALL".equals(fromTag)) {
                        finish();
                    }
                } else {
                    cleanBtn.setVisibility(View.VISIBLE);
                    // This check comes after the clear button is shown, so text set by code still
                    // gets the button.
                    if (isSetTextInput) {
                        return;
                    }
                    // Global mode brings the tip fragment forward; other modes only refresh its
                    // keyword without changing which fragment is visible.
                    if (isGlobal()) {
                        if (jmSearchAutoTipFragment != null) {
                            showFragment(jmSearchAutoTipFragment);
                            jmSearchAutoTipFragment.showKeyword(s.toString());
                        }
                    } else {
                        if (jmSearchAutoTipFragment != null) {
                            jmSearchAutoTipFragment.showKeyword(s.toString());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (fromTag != null && fromTag.equals("SEARCH_FROM_MTT")) {
            // Focus and keyboard are requested 500 ms later, and only in MTT mode.
            searchText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (searchText != null) {
                        searchText.setFocusable(true);
                        searchText.setFocusableInTouchMode(true);
                        searchText.requestFocus();
                        CommonUtils.showSoftInput(JMSearchResultActivity.this, searchText);
                    }
                }
            }, 500);
        }
        // The button passes false so tracking can tell it apart from the keyboard's search key.
        tvSearch.setOnClickListener((v) -> search(false));

        RxBus2.getDefault().subscribe(this, "RXBUS_TAG_NEED_SEARCH_RECOMMEND_ATMOSPHERE", new RxBus2.RxBusConsumer<Pair<Boolean, AtmosphereInfo>>() {
            @Override
            public void onEvent(Pair<Boolean, AtmosphereInfo> booleanAtmosphereInfoPair) {
                // Both the flag and global mode are needed; for example a (true, info) pair in MTT
                // mode still clears the background.
                if (booleanAtmosphereInfoPair.first && "SEARCH_FROM_ALL".equals(fromTag)) {
                    mAtmosphereInfo = booleanAtmosphereInfoPair.second;
                    showAtmosphere(true);
                } else {
                    mAtmosphereInfo = null;
                    showAtmosphere(false);
                }
            }
        });
        // Status bar icons follow the same light or dark choice as the theme.
        if (isThemeLight) {
            BarHelper.setLightStatusBar(getWindow(), true);
        } else {
            BarHelper.setLightStatusBar(getWindow(), false);
        }
    }

    /**
     * Global mode is the "SEARCH_FROM_ALL" entry; tracking events and several branches depend on
     * it.
     */
    boolean isGlobal() {
        return "SEARCH_FROM_ALL".equals(fromTag);
    }

    /**
     * Rejects non-empty whitespace-only input with a toast, and sends the exact text "/mp#setting"
     * to a settings screen; both return false. Empty text passes both checks. reloadSearchList
     * then does nothing, but the text still goes to saveSearchKeyword, the event is logged and
     * true is returned.
     */
    private boolean search(boolean isInputSearch) {
        String searchText = getSearchText();
        String trim = searchText.trim();
        if (!TextUtils.isEmpty(searchText) && TextUtils.isEmpty(trim)) {
            ToastUtils2.showIconToast(mSelf, R.mipmap.mkeyc_icon_warnning, "请输入有效文字");
            return false;
        }
        if (!TextUtils.isEmpty(searchText) && "/mp#setting".equals(searchText)) {
            Router.buildPostcard(mSelf, "/JmMiniProgram/JmMiniSetActivity").navigate();
            return false;
        }

        jmSearchHistoryAndRecommendFragment.saveSearchKeyword(searchText);
        reloadSearchList();
        if (isGlobal()) {
            // isInputSearch selects the event name, distinguishing the keyboard's search key from
            // the on-screen button.
            JdmaTracker.sendEventWithPageParams(mSelf, isInputSearch ? "MainSearchAssociateResult_Enter" : "MainSearchAssociateResult_SearchButton", JdmaTracker.toParamArray(TrackParam.of("inputword", searchText)), "MainSearchAssociateResult", null);
        } else {
            JdmaTracker.sendEventWithPageParams(mSelf, "Search", JdmaTracker.toParamArray(TrackParam.of("query", searchText)), getPageID(), null);
        }
        return true;
    }

    @Override
    public void onBackPressedSupport() {
        // The quit event is sent only in global mode, before the normal back handling.
        if (isGlobal()) {
            JdmaTracker.sendEventWithPage(mSelf, "MainSearchGlobalResult_Quit", "MainSearchGlobalResult");
        }
        super.onBackPressedSupport();
    }

    /**
     * 解决沉浸模式
     */
    private void initImmersion() {
        immersionBar.C2(false);
        immersionBar.M2(searchParent);
        immersionBar.g1(R.color.jmui_status_bar_color);
        immersionBar.s1(isNavigationBarDarkFont());
        immersionBar.P0();
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    public String getPageID() {
        return "Search";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause broadcasts an empty string under this tag over RxBus.
        RxBus2.getDefault().post("", "RXBUG_TAG_SEARCH_TEXT");
    }

    @Override
    public boolean needfitsSystemWindows() {
        return true;
    }

    @Override
    public boolean needImmersion() {
        return false;
    }


    /**
     * 显示某一个fragment
     */
    public void showFragment(JMBaseFragment fragment) {
        // A null fragment is ignored. The search button is shown for the history and tip fragments
        // and hidden for any other, such as results.
        if (fragment != null) {
            showHideFragment(fragment);
            boolean showButton = (fragment instanceof JMSearchHistoryAndRecommendFragment)
                    || (fragment instanceof JMSearchAutoTipFragment);
            showSearchView(showButton);
        }
    }

    /**
     * 搜索
     */
    public void reloadSearchList() {
        // Blank text returns silently, and having no network shows a toast instead of searching.
        // Only after both checks is the keyboard hidden and the reload started.
        String search = searchText.getText().toString();
        if (TextUtils.isEmpty(search) || search.trim().length() == 0) {
            return;
        }
        if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
            ToastUtils2.show(mSelf, mSelf.getString(R.string.jmui_common_network_disable));
            return;
        }

        CommonUtils.hideSoftInput(this, searchText);
        reLoadSearchDate();
    }

    /**
     * 重新加载数据
     */
    private void reLoadSearchDate() {
        // The result fragment searches, is brought forward, and the search button is hidden. After
        // 200 ms the container asks for focus; if it takes it, the edit box loses focus and its
        // listener hides the keyboard.
        if (jmSearchResultFragment != null) {
            jmSearchResultFragment.searchCurrentText();
            showHideFragment(jmSearchResultFragment);
            showSearchView(false);
            fragmentContainer.postDelayed(() -> {
                if (fragmentContainer != null) {
                    fragmentContainer.requestFocus();
                }
            }, 200);
        }
    }

    /**
     * 显示搜索
     */
    public void showSearchView(boolean isShow) {
        // GONE rather than INVISIBLE, so the button gives up its space in the layout.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        tvSearch.setVisibility(visibility);
    }

    public JMSearchHistoryAndRecommendFragment getJmSearchHistoryAndRecommendFragment() {
        return jmSearchHistoryAndRecommendFragment;
    }

    /**
     * 获得搜索文本
     */
    public String getSearchText() {
        // Returns an empty string rather than null when the view is missing, so callers can call
        // trim without a null check.
        String searchText = "";
        if (this.searchText != null) {
            searchText = this.searchText.getText().toString();
        }
        return searchText;
    }

    /**
     * 设置搜索文本
     */
    public void setSearchText(String search) {
        // Null or blank words are ignored. The caret is moved to the end, and the flag keeps the
        // watcher from showing tips for this change.
        if (this.searchText != null && search != null && !search.trim().isEmpty()) {
            cleanBtn.setVisibility(View.VISIBLE);
            isSetTextInput = true;
            this.searchText.setText(search);
            this.searchText.setSelection(search.length());
            isSetTextInput = false;
        }
    }

    public boolean hasAtmosphere() {
        return mAtmosphereInfo != null;
    }

    /**
     * Passing true reads mAtmosphereInfo, so it must be non-null; the RxBus handler sets it just
     * before calling. Passing false clears the background.
     */
    public void showAtmosphere(boolean isShow) {
        if (isShow) {
            searchParent.setBackgroundSrc(mAtmosphereInfo.getBackGroundPicUrl());
        } else {
            searchParent.setBackgroundSrc(null);
        }
    }
}
