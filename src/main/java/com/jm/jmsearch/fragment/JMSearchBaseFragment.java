/*
 * Abstract base for search result tabs. It binds the shared views (result list, filter bar with
 * source and sort buttons, loading and error panels, search button) and routes user actions into
 * protected hooks that subclasses override: onSearchRequest, onFilterChanged, onSourceChanged and
 * onSortChanged. findViews wires the listeners and the list. showFilterPopWindow opens a filter
 * popup; its confirm callback stores the chosen index in filterState and the mapped value in
 * source or sortOrder, then calls a hook, and updateFilterUI repaints the button. On the first
 * resume after findViews, exposure tracking starts on the list and forwards each event to
 * onItemExposed.
 */
package com.jm.jmsearch.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.Router;
import com.jm.jmsearch.R;
import com.jm.jmsearch.activity.JMSearchResultActivity;
import com.jm.jmsearch.adapter.JMSearchResultAdapter;
import com.jm.jmsearch.compose.JMSearchFilterPopWindow;
import com.jm.jmsearch.compose.TabIndexState;
import com.jm.jmsearch.help.SearchUiHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.expose.JmExposeUtils;
import com.obdanor.expose.ExposeListener;
import com.obdanor.router.service.PageLoader;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import logging.Logger2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/*
*  基础搜索碎片从这继承
* */
public abstract class JMSearchBaseFragment<T extends IPresenter> extends JMBaseFragment<T> {

    /**
     * Built lazily in showLoadingUI by wrapping loadingHint, and set back to null each time it is
     * disposed, so a later show builds a fresh wrapper.
     */
    protected JumpingBeans loadingView;
    RecyclerView recyclerView;
    JMSearchResultAdapter resultAdapter;
    JMSearchFilterPopWindow filterPopWindow;
    ConstraintLayout filterContainer;
    LinearLayout loadingContainer, sourceLayout, sortLayout, filterBar;
    RelativeLayout errorView;
    TextView loadingHint, searchButton, sortText, sourceText;
    AppCompatImageView sortIcon, sourceIcon;

    HashSet selectedItems = new HashSet<>();
    /**
     * Keeps the sort choice in tabIndex and the source choice in subTabIndex; onDismiss treats an
     * index of -1 as no selection.
     */
    TabIndexState filterState = new TabIndexState();
    /**
     * Filled from getFilterPair on confirm; each stays null for index 0 or any index without a
     * mapping.
     */
    String source = null, sortOrder = null;

    ViewGroup contentContainer;
    LinearLayout headerContainer;

    protected int tabType;
    protected Bundle arguments;
    /**
     * Set true in findViews and cleared by the first onFragmentResume, so tracking is started once
     * per created view.
     */
    protected boolean needExpose;

    /**
     * Returns null when the fragment is detached or hosted by another activity, so callers must
     * check before use.
     */
    protected JMSearchResultActivity getSearchResultActivity() {
        if (getActivity() != null && getActivity() instanceof JMSearchResultActivity) {
            return (JMSearchResultActivity) getActivity();
        }
        return null;
    }

    /**
     * True shows the list and hides the error panel, false does the reverse; the loading panel is
     * hidden in both cases.
     */
    void changeErrorUI(boolean isChange) {
        showLoadingUI(false);
        if (recyclerView != null) {
            recyclerView.setVisibility(isChange ? View.VISIBLE : View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(isChange ? View.GONE : View.VISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void findViews(View view) {
        Logger2.logDebug("SEARCH_2", "JMSearchBaseFragment => findViews");
        super.findViews(view);
        recyclerView = view.findViewById(R.id.rv_item_list);
        filterContainer = view.findViewById(R.id.cl_search_container);
        errorView = view.findViewById(R.id.rl_error_layout);
        loadingContainer = view.findViewById(R.id.ll_loading);
        loadingHint = view.findViewById(R.id.tv_loading_hint);
        searchButton = view.findViewById(R.id.tv_search_qa);
        filterBar = view.findViewById(R.id.ll_filter_container);

        sourceLayout = view.findViewById(R.id.ll_source_layout);
        sortLayout = view.findViewById(R.id.ll_sort_layout);
        sortText = view.findViewById(R.id.tv_sort_text);
        sourceText = view.findViewById(R.id.tv_source_text);
        sortIcon = view.findViewById(R.id.iv_sort_icon);
        sourceIcon = view.findViewById(R.id.iv_source_icon);

        if (sourceLayout != null) {
            sourceLayout.setOnClickListener(this::onSourceLayoutClick);
        }
        if (sortLayout != null) {
            sortLayout.setOnClickListener(this::onSortLayoutClick);
        }

        // Reads the keyword from the host activity's search field rather than this fragment's
        // views; a missing or empty field sends no request, otherwise request type 1 is used.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = null;
                if (getActivity() != null) {
                    FragmentActivity activityRef = getActivity();
                    if (activityRef != null) {
                        EditText titleView = activityRef.findViewById(R.id.search_edittext);
                        if (titleView != null) {
                            keyword = titleView.getText().toString();
                            if (!TextUtils.isEmpty(keyword)) {
                                onSearchRequest(keyword,1);
                            }
                        }
                    }
                }
            }
        });

        contentContainer = view.findViewById(R.id.rl_search_container);
        headerContainer = view.findViewById(R.id.ll_status_bar_header);
        arguments = getArguments();
        recyclerView = view.findViewById(R.id.rv_item_list);
        // Uses _mActivity from the base class as the layout manager's context.
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Subclasses can return null from createItemDecoration to have no divider at all.
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        getLoaderManager();
        // Arms the flag that the next onFragmentResume reads to start exposure tracking.
        needExpose = true;
    }

    private void onSourceLayoutClick(View view) {
        onSourceChanged();
    }

    private void onSortLayoutClick(View view) {
        onSortChanged();
    }

    protected void onSortChanged() {
    }

    protected void onItemExposed(boolean isUserVisible, int index) {

    }

    /**
     * Does nothing when the layout has no loading container; hiding also disposes the wrapper and
     * clears the field.
     */
    void showLoadingUI(boolean isShow) {
        Logger2.logDebug("SEARCH_2", "JMSearchBaseFragment => showLoadingUI");
        if (loadingContainer != null) {
            loadingContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (loadingView == null) {
                loadingView = SearchUiHelper.wrapTextView(loadingHint);
            }
            if (!isShow) {
                SearchUiHelper.dispose(loadingView);
                loadingView = null;
            }
        }
    }

    /**
     * isSource selects the source or sort widgets. The popup receives mode 0 for source or 1 for
     * sort, plus the currently stored index as its preselection. A type of 0 makes confirm call
     * onFilterChanged; any other type calls onSearchRequest with type 1.
     */
    void showFilterPopWindow(Boolean isSource, String keyword, Fragment fragment, int type) {
        final TextView tv;
        final AppCompatImageView iv;
        final LinearLayout ll;

        if (isSource) {
            tv = sourceText;
            iv = sourceIcon;
            ll = sourceLayout;
        } else {
            tv = sortText;
            iv = sortIcon;
            ll = sortLayout;
        }

        filterPopWindow = new JMSearchFilterPopWindow(fragment, filterBar, new JMSearchFilterPopWindow.OnFilterConfirmListener() {
            @Override
            public void onConfirmFilter(@NonNull List<String> selectedItems, int tabIndex, int tabPolicy) {
                // The source popup writes subTabIndex and the sort popup writes tabIndex, matching
                // what onDismiss reads back.
                if (isSource) {
                    filterState.setSubTabIndex(tabIndex);
                } else {
                    filterState.setTabIndex(tabIndex);
                }
                // tabPolicy from the popup decides which value is updated; any policy other than 0
                // or 1 changes neither. For example, tabIndex 4 with policy 1 sets sortOrder to
                // "7".
                if (tabPolicy == 0) {
                    source = getFilterPair(tabIndex, "来源").second;
                } else if (tabPolicy == 1) {
                    sortOrder = getFilterPair(tabIndex, "排序").second;
                }
                if (type != 0){
                    onSearchRequest(keyword,1);
                }else {
                    onFilterChanged(keyword);
                }
            }

            @Override
            public void onDismiss() {
                if (isSource) {
                    // Redraws the button as not clicked, highlighted only when a choice other than
                    // -1 is stored, with its label taken from getFilterPair.
                    updateFilterUI(ll, tv, iv, false, filterState.getSubTabIndex() != -1, filterState.getSubTabIndex());
                } else {
                    updateFilterUI(ll, tv, iv, false, filterState.getTabIndex() != -1, filterState.getTabIndex());
                }
            }
        }, !isSource ? 1 : 0, isSource ? filterState.getSubTabIndex() : filterState.getTabIndex(),type);

        filterPopWindow.show();
        // While the popup is open the button is drawn clicked with the up arrow. Index -1 falls to
        // the default case, so the label shows the generic type text passed to getFilterPair.
        updateFilterUI(ll, tv, iv, true, false, -1);
    }

    /**
     * Clicked or selected gives the dark background and white text; otherwise the light background
     * and gray text. The arrow points up only when clicked, and the icon is tinted with the text
     * colour. The label is rewritten only when textView is the source or sort text view itself,
     * compared by identity.
     */
    public void updateFilterUI(LinearLayout linearLayout, TextView textView, AppCompatImageView imageView, Boolean isClicked, Boolean isSelected, Integer tabIndex) {
        int backgroundTintId;
        int textColorId;
        if (isClicked || isSelected) {
            backgroundTintId = mContext.getColor(R.color.search_dark_background_color);
            textColorId = mContext.getColor(R.color.search_white_text_color);
        } else {
            backgroundTintId = mContext.getColor(R.color.search_light_background_color);
            textColorId = mContext.getColor(R.color.search_gray_text_color);
        }

        int imageResource;
        if (isClicked) {
            imageResource = R.drawable.icon_filter_up_arrow;
        } else {
            imageResource = R.drawable.icon_filter_down_arrow;
        }


        linearLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundTintId));
        textView.setTextColor(textColorId);
        imageView.setImageTintList(ColorStateList.valueOf(textColorId));
        imageView.setImageResource(imageResource);

        if (textView == sourceText) {
            textView.setText(getFilterPair(tabIndex, "来源").first);
        } else if (textView == sortText) {
            textView.setText(getFilterPair(tabIndex, "排序").first);
        }
    }

    protected void onFilterChanged(String keyword) {
    }

    protected void onSourceChanged() {
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Both bounds of the size range are the same 15dp, converted to pixels for the current
        // screen.
        return new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(_mActivity).size(1).setSizePxRange(DensityUtils.dp2px(_mActivity, 15.0F), DensityUtils.dp2px(_mActivity, 15.0F))
                .build();
    }

    // An unknown index keeps the passed label as title and has no value
    Pair<String, String> getFilterPair(Integer tabIndexState, String type) {
        String title = type;
        String value = "1";
        // The Integer is unboxed for the switch. Indices 2 and 3 only change the title, so their
        // value stays the default "1"; index 0 yields a null value, and index 1 yields "0".
        switch (tabIndexState) {
            case 0:
                title = "全部";
                value = null;
                break;
            case 1:
                title = "官方";
                value = "0";
                break;
            case 2:
                title = "第三方";
                break;
            case 3:
                title = "综合";
                break;
            case 4:
                title = "粉丝数";
                value = "7";
                break;
            case 5:
                title = "内容数";
                value = "8";
                break;
            case 6:
                title = "浏览量";
                value = "6";
                break;
            case 7:
                title = "发布时间";
                value = "4";
                break;
            default:
                value = null;
                break;
        }
        return new Pair<>(title, value);

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search_stem;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears exposure state when the view is torn down; the next findViews re-arms needExpose
        // so tracking restarts on the new list.
        JmExposeUtils.reset();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Receives needExpose before it is cleared, so it gets true only on the first resume after
        // findViews.
        onVisibilityChanged(needExpose);
        if (needExpose) {
            needExpose = false;
            // Any exception while starting tracking is printed and swallowed, so the resume still
            // completes.
            try {
                if (recyclerView != null) {
                    JmExposeUtils.startTracking(recyclerView, new ExposeListener() {
                        @Override
                        public void onExpose(boolean isExpose, int index) {
                            onItemExposed(isExpose, index);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onVisibilityChanged(boolean isVisible) {
    }

    /**
     * Subclasses that need a presenter must override this.
     */
    @Override
    protected T setPresenter() {
        return null;
    }

    /**
     * Unlike showLoadingUI(false), this disposes only the wrapper and leaves the container's
     * visibility unchanged.
     */
    protected void hideLoading() {
        SearchUiHelper.dispose(loadingView);
        loadingView = null;
    }

    /**
     * Inflates without attaching to root so the caller decides where the view goes; the hint label
     * is set to a fixed string.
     */
    View createAskEmptyView(Context context, ViewGroup root, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_service_ask_detail_empty, root, false);
        TextView emptyView = view.findViewById(R.id.fm_loading_empty_text);
        emptyView.setText("点击立即提问，专业答主为您解答");
        view.findViewById(R.id.bt_ask_friends).setOnClickListener(this::onAskQuestionClick);
        return view;
    }

    private void onAskQuestionClick(View view) {
        // Looks up the page loader service by route. If none is registered no page opens, but the
        // tracking event below is still sent; the params map is passed empty.
        PageLoader loader = Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService");
        if (loader != null) {
            HashMap<String, Object> params = new HashMap<>();
            loader.loadPage(this.getContext(), "qa_request", params);
        }
        JdmaTracker.sendEventWithPageParams(mContext, "Maitoutiao_AskQuestion", null, "Maitoutiao", null);
    }

    /**
     * Does nothing by default; the search button and the popup confirm both call it with type 1.
     */
    protected void onSearchRequest(String keyword, int type){}

    /**
     * Each subclass supplies how the submenu data for the given index and keyword is loaded.
     */
    public abstract void requestSubMenuData(int index ,String keyword);
}
