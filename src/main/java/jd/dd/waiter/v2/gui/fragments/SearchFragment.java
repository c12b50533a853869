/*
 * Runs a search screen that shows local results (chat records, contacts, groups) next to server
 * results, each category in its own expandable section. Each keyword change from the title bar
 * runs a local search at once and, when the waiter is online, a debounced server search. The
 * presenter answers through the fill* callbacks and onNetSearchResult, which rebuild or extend a
 * section's manager and then recompute what is visible. The search mode argument decides which
 * sections get a manager, and sections without one stay hidden. checkNoDataStatus is the shared
 * point that chooses between the empty layout, the result content and a plain background.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.model.SearchResultPojo;
import jd.dd.monitor.KfBizStatistic;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.R;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;
import jd.dd.waiter.v2.gui.widgets.SearchChatExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchContactsByOrderExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchContactsExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchGroupExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.presenters.SearchPresenter;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v2.utils.SynergyUtils;
import jd.dd.waiter.v3.utils.ToastUI;
import jd.dd.waiter.v3.widgets.MorePopMenu;

public class SearchFragment extends AbstractFragment<SearchPresenter> implements SearchContact.View {


    /**
     * Debounce window in milliseconds: each keyword change cancels the pending server search and
     * re-arms it, so typing "a", "ab", "abc" less than 200 ms apart sends one request, for "abc".
     */
    private static final long SEARCH_DELAY = 200;
    /**
     * Kept apart from mHandler, so clearing the network timeout with
     * removeCallbacksAndMessages(null) does not drop a pending debounced search, and the reverse.
     */
    private final Handler searchDebounceHandler = new Handler();
    /**
     * Last posted debounced search, kept so the next keyword change can remove it before posting a
     * new one.
     */
    private Runnable searchRunnable;

    /**
     * Section codes handed to initExpandLayout, which picks the header text and the "more" action
     * from them.
     */
    private static final int SEARCH_CHAT = 1;
    private static final int SEARCH_CONTACTS = 2;
    private static final int SEARCH_GROUPS = 3;
    private static final int SEARCH_NET = 4;
    private static final int SEARCH_CONTACTS_BY_ORDER = 5;
    /**
     * Values of the searchMode argument that initSearchResultLayout switches on; any other value
     * builds no section manager at all.
     */
    public static final int SEARCH_MODE_DEFAULT = 1;
    public static final int SEARCH_MODE_CONTRACTS_AND_GROUPS = 2;

    /**
     * Rows a section shows before its "more" header text appears; changeExpandLayoutUI shows that
     * text only above this count, so 6 results show it and 5 do not.
     */
    private static final int LIMIT_COUNT = 5;
    /**
     * Timeout for the manual server search started by searchNet; the debounced search posts no
     * such timer.
     */
    private static final int NET_TIME_OUT = 5000;

    /**
     * Account pin from the arguments, used for the presenter, the waiter lookup, statistics and
     * chat navigation.
     */
    private String mMyPin;
    private SearchTitleLayout mSearchTitleLayout;

    // 本地搜索
    private SearchExpandLayoutManager mChatSearchManager;
    private SearchExpandLayoutManager mContactsSearchManager;
    private SearchExpandLayoutManager mGroupSearchManager;
    private SearchExpandLayoutManager mContactsByOrderSearchManager;
    private View mContentLayout;

    // 远程搜索
    private View mNetSearchLayout;
    private TextView mNetSearchTextView;

    /**
     * Created in initView; only searchNet posts to it, so clearing it removes just the network
     * timeout.
     */
    private Handler mHandler;

    // empty layout
    private FrameLayout mEmptyLayout;

    // 搜索结果 Layout
    private ExpandLinearLayout mChatSearchLayout;
    private ExpandLinearLayout mContactsSearchLayout;
    private ExpandLinearLayout mContactsByOrderSearchLayout;
    private ExpandLinearLayout mGroupSearchLayout;

    /**
     * When this is 11, taps on contacts and groups go to mFunction instead of opening a chat; the
     * one-argument newInstance passes 10.
     */
    private int mType;
    private int mSearchMode;

    /**
     * Built in initArguments from the activity and mType, and released in onDestroy.
     */
    private AddressBookActivity.AddressFunction mFunction;

    public static SearchFragment newInstance(String myPin) {
        // Default mode with type 10, which is not 11, so tapping a result opens the chat directly.
        return newInstance(myPin, SEARCH_MODE_DEFAULT, 10);
    }

    public static SearchFragment newInstance(String myPin, int searchMode, int type) {
        // The keys here must match those read back in initArguments.
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", myPin);
        bundle.putInt("searchMode", searchMode);
        bundle.putInt("mType", type);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // A missing int key reads as 0, which matches neither search mode, so no section gets a
        // manager.
        mMyPin = arguments.getString("key_mypin");
        mSearchMode = arguments.getInt("searchMode");
        mType = arguments.getInt("mType");
        mFunction = new AddressBookActivity.AddressFunction(mActivity, mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cjj_fragment_search;
    }

    @Override
    protected SearchPresenter bindPresenter() {
        return new SearchPresenter(mMyPin, this);
    }

    @Override
    protected void setBlankLayout() {

        // The blank view is created against the no-data layout's parent but added to the
        // non_layout frame, which initContent looks up again.
        ViewGroup parent = (ViewGroup) this.mNoDataLayout.getParent();
        View view = ViewUtils.createBlankView(mContext, parent, R.string.contacts_no_search_blank_label);
        mEmptyLayout = (FrameLayout) findViewById(R.id.non_layout);
        mEmptyLayout.addView(view);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.w1(false);
        mImmersionBar.C2(true);
        mImmersionBar.p2(R.color.cjj_color_eaeaea_opaque);
        mImmersionBar.g1(R.color.cjj_color_eaeaea_opaque);
        mImmersionBar.P0();
    }

    @Override
    protected void initView() {
        // mHandler must exist before any tap can reach searchNet, which posts its timeout on it.
        mHandler = new Handler();
        initImmersionBar();
        // initTitle must come first: initContent posts the keyboard opening on mSearchTitleLayout.
        initTitle();
        initContent();
    }

    private void initTitle() {
        mSearchTitleLayout = (SearchTitleLayout) findViewById(R.id.search_title_layout);
        mSearchTitleLayout.setRightText(R.string.cancel);
        // Cancel closes the whole activity, not just this fragment; the keyboard is hidden first
        // while the view is still attached.
        mSearchTitleLayout.setOnRightClickListener(v -> {
            InputMethodUtils.hideImm(getContext(), getView());
            if (mActivity != null) {
                mActivity.finish();
            }
        });

        // Back goes through onBackPressed, so a detail fragment pushed by startFragment pops
        // before the activity closes.
        mSearchTitleLayout.setOnLeftClickListener(v -> {
            InputMethodUtils.hideImm(getContext(), getView());
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        });

        mSearchTitleLayout.setOnSearchListener(keyword -> {
            // Mirrors the typed keyword in the tap-to-search-server row.
            if (mNetSearchTextView != null) {
                mNetSearchTextView.setText(keyword);
            }

            // An empty keyword resets every section, but execution goes on, so the local search
            // still runs with the empty string.
            if (TextUtils.isEmpty(keyword)) {
                clearEverything();
            }

            performLocalSearch(keyword);

            // An offline or unknown waiter gets local results only.
            if (isWaiterOffline()) return;

            performDebounceNetSearch(keyword);


        });
    }

    /**
     * A pin with no Waiter is treated as offline, so no server search is attempted.
     */
    private boolean isWaiterOffline() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter != null) return waiter.getState().isOffLine();
        return true;
    }


    private void performDebounceNetSearch(String keyword) {
        // Drops the previous pending search, so only the last keyword typed within SEARCH_DELAY
        // reaches the server.
        searchDebounceHandler.removeCallbacks(searchRunnable);

        // The lambda captures this call's keyword, so a search that fires uses the text from the
        // moment it was typed.
        searchRunnable = () -> performNetSearch(keyword);

        searchDebounceHandler.postDelayed(searchRunnable, SEARCH_DELAY);
    }

    private void performLocalSearch(String keyword) {
        if (mPresenter != null) {
            // Keywords are stored before the search so the managers already hold them when results
            // and "more" taps arrive; the contacts-by-order manager gets its keyword only in
            // performNetSearch.
            setKeyword(mChatSearchManager, keyword);
            setKeyword(mContactsSearchManager, keyword);
            setKeyword(mGroupSearchManager, keyword);

            // 6 is one more than LIMIT_COUNT, the smallest result size for which
            // changeExpandLayoutUI shows the "more" text.
            mPresenter.search(keyword, 6);
        }
    }

    private void performNetSearch(String keyword) {
        // Empty keywords are skipped here, and unlike searchNet this path starts no loading
        // indicator or timeout.
        if (mPresenter != null && !TextUtils.isEmpty(keyword)) {
            setKeyword(mContactsByOrderSearchManager, keyword);
            mPresenter.searchNet(keyword);
        }
    }

    /**
     * Managers that are null in the current search mode are skipped.
     */
    private void clearEverything() {
        if (mContactsSearchManager != null) {
            mContactsSearchManager.reset();
        }

        if (mGroupSearchManager != null) {
            mGroupSearchManager.reset();
        }

        if (mChatSearchManager != null) {
            mChatSearchManager.reset();
        }

        if (mContactsByOrderSearchManager != null) {
            mContactsByOrderSearchManager.reset();
        }

        // With an empty keyword this takes the first branch of checkNoDataStatus and hides both
        // the blank and the content layouts.
        checkNoDataStatus();
    }

    private void initContent() {
        mNetSearchTextView = (TextView) findViewById(R.id.net_search_textview);
        mNetSearchLayout = findViewById(R.id.net_search_layout);
        mNetSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchNet();
            }
        });

        mEmptyLayout = (FrameLayout) findViewById(R.id.non_layout);

        mContentLayout = findViewById(R.id.content_layout);
        // Returning false lets the touch carry on to child views, so scrolling and item taps still
        // work while the keyboard is hidden.
        mContentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mContext != null && mContentLayout != null) {
                    InputMethodUtils.hideImm(getContext(), mContentLayout);
                }
                return false;
            }
        });

        // The keyboard opens 100 ms later, and only if mContext and mContentLayout are still
        // non-null at that point.
        mSearchTitleLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && mContentLayout != null) {
                    InputMethodUtils.showImm(mContext, mSearchTitleLayout.getEditText());
                }
            }
        }, 100);

        initSearchResultLayout();
    }

    // 初始化本地搜索的结果 Layout
    private void initSearchResultLayout() {
        // Sections without a manager are hidden here and keep a null manager, which is why every
        // manager use elsewhere checks for null.
        switch (mSearchMode) {
            case SEARCH_MODE_DEFAULT:
                // 聊天记录
                mChatSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_chat_result_layout);
                initExpandLayout(mChatSearchLayout, SEARCH_CHAT);
                mChatSearchManager = new SearchChatExpandLayoutManager(getContext(), mChatSearchLayout, LIMIT_COUNT);

                // 联系人
                mContactsSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_contacts_result_layout);
                initExpandLayout(mContactsSearchLayout, SEARCH_CONTACTS);
                mContactsSearchManager = new SearchContactsExpandLayoutManager(getContext(), mContactsSearchLayout, LIMIT_COUNT);

                // 客服组
                mGroupSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_group_result_layout);
                // No group manager in this mode, so fillGroupsData and mergeIntoGroupsData return
                // at once.
                mGroupSearchLayout.setVisibility(View.GONE);

                // 网络联系人
                mContactsByOrderSearchLayout = (ExpandLinearLayout) findViewById(R.id.contacts_by_order_search_layout);
                initExpandLayout(mContactsByOrderSearchLayout, SEARCH_CONTACTS_BY_ORDER);
                mContactsByOrderSearchManager = new SearchContactsByOrderExpandLayoutManager(getContext(), mContactsByOrderSearchLayout, LIMIT_COUNT);
                break;

            case SEARCH_MODE_CONTRACTS_AND_GROUPS:
                // 联系人
                mContactsSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_contacts_result_layout);
                initExpandLayout(mContactsSearchLayout, SEARCH_CONTACTS);
                mContactsSearchManager = new SearchContactsExpandLayoutManager(getContext(), mContactsSearchLayout, LIMIT_COUNT);

                // 客服组
                mGroupSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_group_result_layout);
                initExpandLayout(mGroupSearchLayout, SEARCH_GROUPS);
                mGroupSearchManager = new SearchGroupExpandLayoutManager(getContext(), mGroupSearchLayout, LIMIT_COUNT);

                // 聊天记录
                mChatSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_chat_result_layout);
                // Chat and contacts-by-order sections stay hidden with no manager in this mode, so
                // their fill methods return at once.
                mChatSearchLayout.setVisibility(View.GONE);

                mContactsByOrderSearchLayout = (ExpandLinearLayout) findViewById(R.id.contacts_by_order_search_layout);
                mContactsByOrderSearchLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * 初始化搜索结果 ExpandLinearLayout 的属性
     */
    private void initExpandLayout(ExpandLinearLayout expandLinearLayout, final int searchMode) {
        expandLinearLayout.setHeaderDividerVisible(View.VISIBLE);
        expandLinearLayout.hideFooterLayout();
        // resID stays 0 for any code without a branch, such as SEARCH_NET.
        int resID = 0;
        if (SEARCH_CHAT == searchMode) {
            resID = R.string.cjj_search_chat_record;
        } else if (SEARCH_CONTACTS == searchMode) {
            resID = R.string.cjj_search_contacts;
        } else if (SEARCH_GROUPS == searchMode) {
            resID = R.string.cjj_search_group;
        } else if (SEARCH_CONTACTS_BY_ORDER == searchMode) {
            resID = R.string.contacts_by_order_search;
        }

        expandLinearLayout.setHeaderLeftText(resID);
        expandLinearLayout.setHeaderRightText(R.string.cjj_more);
        expandLinearLayout.setHeaderRightTextDrawable(0, 0, R.drawable.cjj_view_item_more_next, 0);
        expandLinearLayout.setHeaderRightTextDrawablePadding(DisplayUtils.dp2px(getContext(), 4));
        // A "more" tap opens a detail fragment; the contacts-by-order section has no branch, so
        // its "more" tap does nothing.
        expandLinearLayout.setHeaderRightClickListener(v -> {
            if (SEARCH_CHAT == searchMode) {
                // The detail page gets a new list of all loaded chat results, or null when the
                // manager has none.
                ArrayList<SearchResultPojo> allData = null;
                if (mChatSearchManager.getData() != null) {
                    allData = new ArrayList<>(mChatSearchManager.getData());
                }
                startFragment(SearchChatFragment.newInstance(mMyPin, mChatSearchManager.getKeyword(), allData));
            } else if (SEARCH_CONTACTS == searchMode) {
                // Contacts and groups pass only the keyword and mType, so their detail pages load
                // results on their own.
                startFragment(SearchContactsFragment.newInstance(mMyPin, mContactsSearchManager.getKeyword(), false, mType));
            } else if (SEARCH_GROUPS == searchMode) {
                startFragment(SearchGroupsFragment.newInstance(mMyPin, mGroupSearchManager.getKeyword(), mType));
            }
        });
    }

    /**
     * 隐藏内容布局
     */
    private void hideContentLayout() {
        if (mContentLayout != null) {
            mContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断当前界面是否需要显示没有数据
     */
    private void checkNoDataStatus() {
        // An empty keyword hides both layouts and paints the content gray; hideBlankLayout shows
        // the content only for a non-empty keyword, so it stays hidden here.
        if (TextUtils.isEmpty(mSearchTitleLayout.getKeyword())) {
            hideBlankLayout();
            hideContentLayout();
            // 显示一个界面背景颜色
            mContentLayout.setBackgroundColor(getResources().getColor(R.color.cjj_color_eaeaea_opaque));
            return;
        }

        // Any one section with data is enough to hide the blank layout; null managers never count.
        if (mContactsSearchManager != null && mContactsSearchManager.getData() != null && mContactsSearchManager.getData().size() > 0) {
            hideBlankLayout();
            return;
        }

        if (mChatSearchManager != null && mChatSearchManager.getData() != null && mChatSearchManager.getData().size() > 0) {
            hideBlankLayout();
            return;
        }

        if (mGroupSearchManager != null && mGroupSearchManager.getData() != null && mGroupSearchManager.getData().size() > 0) {
            hideBlankLayout();
            return;
        }

        if (mContactsByOrderSearchManager != null && mContactsByOrderSearchManager.getData() != null && mContactsByOrderSearchManager.getData().size() > 0) {
            hideBlankLayout();
            return;
        }

        // Every section is empty, so the blank layout shows over the content.
        showBlankLayout();
    }

    /**
     * 根据结果更新布局，判断是否需要显示更多按钮
     */
    private void changeExpandLayoutUI(List<SearchResultPojo> list, ExpandLinearLayout linearLayout) {
        // An empty or null list hides the whole section; otherwise the "more" text shows only
        // above LIMIT_COUNT, so 7 items show it and 3 do not.
        linearLayout.hideFooterLayout();
        if (null == list || list.size() == 0) {
            linearLayout.setVisibility(View.GONE);
            linearLayout.toggleRightTextVisible(false);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.toggleRightTextVisible(list.size() > LIMIT_COUNT);
        }

        // Every section update rechecks the page-wide empty state.
        checkNoDataStatus();
    }

    private void setKeyword(SearchExpandLayoutManager helper, String keyword) {
        if (helper != null) {
            helper.setKeyword(keyword);
        }
    }

    /**
     * 搜索服务器
     */
    private void searchNet() {
        // Needs a non-empty keyword but, unlike the typing path, does not check whether the waiter
        // is offline.
        if (mPresenter != null && !TextUtils.isEmpty(mSearchTitleLayout.getKeyword())) {
            showLoading();
            // This timer fires after NET_TIME_OUT (5000 ms), hides loading and shows the
            // empty-result toast unless results arrive earlier; it is posted on mHandler,
            // which is cleared when results arrive and in onDestroy.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    netSearchResultEmpty();
                }
            }, NET_TIME_OUT);

            // Results come back through onNetSearchResult, which clears the timer for any type
            // other than EMPTY.
            mPresenter.searchNet(mSearchTitleLayout.getKeyword());
        }
    }

    /**
     * 搜索结果为空
     */
    private void netSearchResultEmpty() {
        ToastUI.showToast(R.string.cjj_search_net_empty_result);
    }


    /**
     * 搜索联系人返回的结果联系人点击事件
     */
    private void contactItemClick(View v) {
        // Any exception in handling the tap is logged, and the tap is ignored.
        try {
            if (mActivity == null) {
                return;
            }

            // Each item view carries its SearchResultPojo under the list manager's data tag; a missing
            // tag throws here and is logged by the catch below.
            SearchResultPojo resultPojo = (SearchResultPojo) v.getTag(R.id.wp_gui_widgets_data_tag);
            String venderId = resultPojo.getVenderId();
            resultPojo.setVenderId(venderId);

            // Type 11 hands the contact to the address-book function instead of opening a chat.
            if (mFunction != null && 11 == mType) {
                mFunction.onAddressItemClick(null, 0, false, resultPojo.getContactsPin(), null, resultPojo.getContactsApp(), resultPojo.getNameByAppType(), venderId,
                        resultPojo.getRealShopName());
                return;
            }

            searchToChatting(resultPojo);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }

    }

    /**
     * 联系人更多按钮点击
     */
    private void contactsMoreClick(View v) {
        try {
            if (mContext == null) return;

            // A one-item popup whose payload is the tapped view's tag, shown shifted 100 pixels to
            // the left of the view.
            new MorePopMenu.Builder()
                    .addMenuItem(new MorePopMenu.Menu("\u5207\u6362\u666e\u901a\u5ba2\u670d\u63a5\u5f85", v.getTag()))
                    .setXOff(-100)
                    .setMenuClickListener((menu, menuItem) -> {
                        // Only a SearchResultPojo payload leads to a chat; anything else ends the
                        // tap.
                        if (!(menuItem.getObj() instanceof SearchResultPojo)) return;
                        SearchResultPojo resultPojo = (SearchResultPojo) menuItem.getObj();
                        // The vender id is replaced with one looked up from the result's own pin
                        // before chatting.
                        resultPojo.setVenderId(VenderUtils.getVenderId(resultPojo.getMyPin()));
                        searchToChatting(resultPojo);
                    })
                    .build(mContext)
                    .show(v);

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

    }

    private void searchToChatting(SearchResultPojo resultPojo) {
        // The click statistic is recorded before the synergy check, so it counts even when the
        // chat is refused.
        KfBizStatistic.clickEvent("Dongdong_SearchCustomer_Click", mMyPin);
        // A synergy contact needs isJmMainAccount to hold for mMyPin; otherwise a toast is shown
        // and nothing opens.
        if (LogicUtils.isSynergyChat(resultPojo.getContactsApp())) {
            if (!SynergyUtils.isJmMainAccount(mMyPin)) {
                ToastUI.showToast(R.string.synergy_not_log);
                return;
            }
            LogicHelper.searchToChatting(mActivity, mMyPin, null, resultPojo);
        } else {
            LogicHelper.searchToChatting(mActivity, mMyPin, null, resultPojo);
        }

    }

    /**
     * 搜索客服组返回的结果客服组点击事件
     */
    private void groupItemClick(View v) {
        // Unlike contactItemClick there is no try/catch here, so a view without the data tag
        // throws.
        SearchResultPojo resultPojo = (SearchResultPojo) v.getTag(R.id.wp_gui_widgets_data_tag);

        if (mActivity != null) {
            // Type 11 sends the group to the address-book function with the group flag set instead
            // of opening a chat.
            if (mFunction != null && 11 == mType) {
                mFunction.onAddressItemClick(null, 0, true, null, resultPojo.getContactsPin(), resultPojo.getContactsApp(), resultPojo.getNickname(), null);
                return;
            }

            openGroupChat(resultPojo, resultPojo.getGroupChatType());
        }
    }

    /**
     * 打开群聊界面
     */
    private void openGroupChat(SearchResultPojo resultPojo, int groupChatType) {
        // A synergy group chat needs isJmMainAccount for mMyPin; other group types go straight to
        // the market group chat.
        if (SynergyUtils.isSynergyGroupChat(groupChatType)) {

            // 京麦主账号未登录，京麦群聊无法启动，提示用户进行登录
            if (!SynergyUtils.isJmMainAccount(mMyPin)) {
                ToastUI.showToast(R.string.synergy_not_log);
                return;
            }

            toSynergyGroupChat(resultPojo);
        } else {
            toMarketGroupChat(resultPojo);
        }
    }

    /**
     * 跳转到市场号群聊
     */
    private void toMarketGroupChat(SearchResultPojo resultPojo) {
        UIHelper.showGroupChatActivity(mActivity, mMyPin, resultPojo.getContactsPin(), resultPojo.getNickname(), resultPojo.getContactsApp(), false);
    }

    /**
     * 跳转到京麦群聊
     */
    private void toSynergyGroupChat(SearchResultPojo resultPojo) {
        // This path identifies the account with LogicHelper.myKey(mMyPin) instead of the raw pin.
        com.jd.sdk.imui.ui.UIHelper.startGroupChat(getActivity(), LogicHelper.myKey(mMyPin), resultPojo.getContactsPin());
    }

    /**
     * 打开搜索结果子页面
     */
    private void startFragment(Fragment contentFragment) {
        InputMethodUtils.hideImm(getContext(), getView());
        // The detail is added on top of this fragment, not swapped in, and put on the back stack,
        // so Back pops it and this page is shown again unchanged.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_view_slide_in_right, R.anim.anim_view_slide_out_left, R.anim.anim_view_slide_in_right, R.anim.anim_view_slide_out_left);
        transaction.addToBackStack(null);
        transaction.add(R.id.search_content, contentFragment);
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of the transaction being lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 清空所有搜索请求
        searchDebounceHandler.removeCallbacksAndMessages(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mFunction != null) {
            mFunction.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNetSearchResult(List<SearchResultPojo> list, NetSearchResultType type) {
        // Only real results clear the timer and hide loading; an EMPTY reply leaves the 5000 ms
        // timer to hide loading and show the empty toast.
        if (type != NetSearchResultType.EMPTY && mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            hideLoading();
        }
        switch (type) {
            case CONTACTS:
                // Server contacts and groups are added to the local section rather than replacing
                // it, while contacts by order replace theirs.
                mergeIntoContactsData(list);
                break;
            case GROUP:
                mergeIntoGroupsData(list);
                break;
            case CONTACTS_BY_ORDER:
                fillContactsByOrderData(list);
                break;
            case EMPTY:
                checkNoDataStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 用网络的 联系人 并入到 本地联系人数据
     *
     * @param contacts , 远程联系人
     */
    private void mergeIntoContactsData(List<SearchResultPojo> contacts) {
        if (mContactsSearchManager == null) return;

        // Rows from the server get the same item layout and tap handling as local contacts.
        mContactsSearchManager.addData(contacts, R.layout.cjj_item_search_contacts, (mView, position) -> {
            contactItemClick(mView);
        });

        // 刷新布局
        List<SearchResultPojo> list = mContactsSearchManager.getData();
        // The section is refreshed only when the merged list is non-empty; otherwise it keeps its
        // current state.
        if (CollectionUtils.isListNotEmpty(list)) {
            changeExpandLayoutUI(list, mContactsSearchLayout);
        }
    }

    /**
     * 用网络的 群 并入到 本地群数据
     *
     * @param groups :远程的群数据
     */
    private void mergeIntoGroupsData(List<SearchResultPojo> groups) {
        if (mGroupSearchManager == null) return;

        mGroupSearchManager.addData(groups, R.layout.cjj_item_search_contacts, (mView, position) -> {
            groupItemClick(mView);
        });

        // 刷新布局
        List<SearchResultPojo> list = mGroupSearchManager.getData();
        if (CollectionUtils.isListNotEmpty(list)) {
            changeExpandLayoutUI(list, mGroupSearchLayout);
        }
    }

    /**
     * 填充群
     */
    @Override
    public void fillGroupsData(List<SearchResultPojo> groups) {
        if (mGroupSearchManager == null) {
            return;
        }

        // reset then create replaces the section with this result, unlike the merge methods, which
        // add to it.
        mGroupSearchManager.reset();
        mGroupSearchManager.create(groups, R.layout.cjj_item_search_contacts, (mView, position) -> {
            groupItemClick(mView);
        });

        changeExpandLayoutUI(groups, mGroupSearchLayout);
    }

    /**
     * 填充聊天记录
     */
    @Override
    public void fillChatMessageData(List<SearchResultPojo> records) {
        if (mChatSearchManager == null) {
            return;
        }

        mChatSearchManager.reset();
        mChatSearchManager.create(records,
                R.layout.cjj_item_search_contacts,
                (v, position) -> {
                    // A result holding one message opens the chat with the keyword; more than one
                    // opens a detail page listing just this conversation's matches.
                    SearchResultPojo mData = (SearchResultPojo) v.getTag(R.id.wp_gui_widgets_data_tag);
                    if (mData.getMsgCount() == 1) {
                        LogicHelper.searchToChatting(mActivity, mMyPin, mSearchTitleLayout.getKeyword(), mData);
                        KfBizStatistic.clickEvent("Dongdong_SearchChat_Click", mMyPin);
                    } else {
                        ArrayList<SearchResultPojo> list = new ArrayList<>();
                        list.add(mData);
                        startFragment(SearchChatFragment.newInstance(mMyPin, mSearchTitleLayout.getKeyword(), list));
                    }
                });

        changeExpandLayoutUI(records, mChatSearchLayout);

    }

    /**
     * 填充联系人数据
     */
    @Override
    public void fillContactsData(List<SearchResultPojo> contacts) {

        if (mContactsSearchManager == null) {
            return;
        }
        mContactsSearchManager.reset();
        // The more-click listener exists only on the concrete contacts manager and is set before
        // create builds the rows.
        if (mContactsSearchManager instanceof SearchContactsExpandLayoutManager) {
            ((SearchContactsExpandLayoutManager) mContactsSearchManager).setMoreClickListener(v -> {
                contactsMoreClick(v);
            });
        }

        mContactsSearchManager.create(
                contacts,
                R.layout.cjj_item_search_contacts,
                (v, position) -> {
                    contactItemClick(v);
                });

        changeExpandLayoutUI(contacts, mContactsSearchLayout);
    }

    /**
     * 填充按订单搜索到的联系人数据
     */
    @Override
    public void fillContactsByOrderData(List<SearchResultPojo> contacts) {
        if (mContactsByOrderSearchManager == null) {
            return;
        }
        mContactsByOrderSearchManager.reset();
        mContactsByOrderSearchManager.create(
                contacts,
                R.layout.cjj_item_search_contacts,
                (v, position) -> {
                    // Contacts found by order share the contact tap path, including the type 11
                    // hand-off.
                    contactItemClick(v);
                });

        changeExpandLayoutUI(contacts, mContactsByOrderSearchLayout);
    }


    /**
     * 显示空布局
     */
    @Override
    public void showBlankLayout() {
        // Only the empty frame is shown here; the content layout's visibility is left as it is.
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空布局
     */
    @Override
    public void hideBlankLayout() {
        mEmptyLayout.setVisibility(View.GONE);
        // The content is shown and painted blue only for a non-empty keyword, so a call from the
        // empty-keyword branch keeps it hidden.
        if (!TextUtils.isEmpty(mSearchTitleLayout.getKeyword())) {
            mContentLayout.setVisibility(View.VISIBLE);
            // 设置内容布局背景颜色
            mContentLayout.setBackgroundColor(getResources().getColor(R.color.cjj_color_148cff));
        }
    }
}
