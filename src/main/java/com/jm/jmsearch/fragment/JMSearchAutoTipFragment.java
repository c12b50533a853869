/*
 * Shows type-ahead search suggestions in a list, with an optional header of up to two matching
 * plugins, inside either the search activity or the search-result activity. The mode string read
 * from the fragment arguments in onViewCreated decides how showKeyword, showTips and the tap
 * handlers behave. showKeyword stores the typed word and asks the presenter for tips. showTips,
 * the contract's view callback, fills the adapter and rebuilds the plugin header. Tapping a
 * suggestion writes it back into the host activity's search box, saves history, and opens or
 * reloads results; tapping a header plugin opens it through the plugin service.
 */
package com.jm.jmsearch.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.jmsearch.R;
import com.jm.jmsearch.activity.JMSearchActivity;
import com.jm.jmsearch.activity.JMSearchResultActivity;
import com.jm.jmsearch.contract.JMSearchAutoTipContract;
import com.jm.jmsearch.presenter.JMSearchAutoTipPresenter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.entity.IPluginKitCallback;
import com.obdanor.entity.JmPlugin;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.router.service.PluginService;
import com.obdanor.util.ExposureUtils;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class JMSearchAutoTipFragment extends JMBaseFragment<JMSearchAutoTipPresenter> implements JMSearchAutoTipContract.SearchTipView {


    /**
     * Bound in onViewCreated; the scroll listener and the adapter are attached to it there.
     */
    RecyclerView recyclerView;
    /**
     * Created in onViewCreated; showTips returns early while it is still null, so tips delivered
     * before the view exists are dropped.
     */
    private AutoTipAdapter adapter;

    /**
     * Set from the "JM_SEARCH_FROM_TAG" argument; if that is missing or empty it stays empty, and
     * then showKeyword, showTips and every tap handler match no branch and do nothing.
     */
    private String searchFrom = "";

    /**
     * Writes into the caller's list when it is empty: keyword "abc" with no suggestions becomes a
     * one-row list "abc", so the user at least sees what they typed.
     */
    private void setSuggestions(String keyword, List<String> suggestions) {
        if (CollectionUtils2.isListNotEmpty(suggestions)) {
            adapter.setNewData(suggestions);
        } else {
            // no suggestions: show the typed keyword itself
            suggestions.add(keyword);
            adapter.setNewData(suggestions);
        }
    }

    /**
     * Expects the caller to have removed any previous header, since this always adds a new one.
     * With one plugin only the left slot is filled and the right slot is hidden; with two or more,
     * both slots are filled from indexes 0 and 1. The "all apps" entry appears only above two,
     * e.g. three plugins show two slots plus that entry. When the host is the search activity it
     * is also asked to bring this fragment to front.
     */
    private void addPluginHeader(List<SearchDateEntity> plugins) {
        View head = createHeaderView();

        final LinearLayout llNewApp1 = head.findViewById(R.id.layout_left);
        final LinearLayout llNewApp2 = head.findViewById(R.id.layout_right);
        ImageView iiNewApp1 = head.findViewById(R.id.icon_left);
        ImageView iiNewApp2 = head.findViewById(R.id.icon_right);
        TextView tvNewApp1 = head.findViewById(R.id.name_left);
        TextView tvNewApp2 = head.findViewById(R.id.name_right);
        View tvAllapp = head.findViewById(R.id.allapps);
        tvAllapp.setVisibility(plugins.size() > 2 ? View.VISIBLE : View.GONE);
        if (plugins.size() >= 1) {
            if (getSearchActivity() != null) {
                getSearchActivity().showFragment(this);
            }
            // Right slot starts hidden so a single plugin shows only the left one; the two-plugin
            // branch below turns it back on.
            llNewApp2.setVisibility(View.GONE);
            int index = 0;
            bindPluginItem(plugins, index, llNewApp1, iiNewApp1, R.drawable.my_new_app_logo, tvNewApp1);
            if (plugins.size() >= 2) {
                index = 1;
                llNewApp1.setVisibility(View.VISIBLE);
                llNewApp2.setVisibility(View.VISIBLE);
                bindPluginItem(plugins, index, llNewApp2, iiNewApp2, R.drawable.my_new_app_logo, tvNewApp2);
            }
        }
        adapter.addHeaderView(head);
    }

    /**
     * Inflates a fresh header each call and wires its clicks. Both plugin slots route to
     * onPluginClick, which relies on the SearchDateEntity tag that bindPluginItem later sets on
     * them. The "all apps" tap opens the plugin list screen with the host's current search text
     * under "JM_SEARCH_MENU_WORD"; with any other host the bundle is sent empty.
     */
    private View createHeaderView() {
        View headView = View.inflate(mContext, R.layout.layout_auto_tip_header_group, null);
        TextView textTitle = headView.findViewById(R.id.text);
        View layoutLeft = headView.findViewById(R.id.layout_left);
        View layoutRight = headView.findViewById(R.id.layout_right);
        View tvAllapp = headView.findViewById(R.id.allapps);
        textTitle.setText("应用");
        textTitle.setVisibility(View.VISIBLE);
        tvAllapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (getActivity() instanceof JMSearchActivity) {
                    // The instanceof check just above means getSearchActivity() returns the same
                    // non-null host here.
                    bundle.putString("JM_SEARCH_MENU_WORD", getSearchActivity().getSearchText());
                } else if (getActivity() instanceof JMSearchResultActivity) {
                    bundle.putString("JM_SEARCH_MENU_WORD", getSearchResultActivity().getSearchText());
                }
                Router.buildPostcard(getActivity(), "/jmSearch/JMSearchPluginActivity")
                        .withBundle(bundle).navigation();
            }
        });
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPluginClick(v);
            }
        });
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPluginClick(v);
            }
        });
        return headView;
    }

    /**
     * Returns null when the fragment is detached or the host is some other activity, so callers
     * null-check or test the host type first.
     */
    private JMSearchActivity getSearchActivity() {
        JMSearchActivity activity = null;
        if (getActivity() != null) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof JMSearchActivity) {
                activity = (JMSearchActivity) fragmentActivity;
            }
        }
        return activity;
    }

    /**
     * Same pattern as getSearchActivity, for the result activity host.
     */
    private JMSearchResultActivity getSearchResultActivity() {
        JMSearchResultActivity activity = null;
        if (getActivity() != null) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof JMSearchResultActivity) {
                activity = (JMSearchResultActivity) fragmentActivity;
            }
        }
        return activity;
    }

    /**
     * Last word passed to showKeyword; read by the adapter to highlight matches and sent as
     * "inputword" in the plugin-click event.
     */
    String inputWord;

    /**
     * Only slots tagged by bindPluginItem carry an entity, so an unbound slot does nothing. It
     * also returns quietly when the plugin service is not registered or the entity has no plugin.
     * The progress dialog is dismissed in both the success and failure callbacks. The click event
     * is sent right after openPlugin is called, without waiting for either callback.
     */
    private void onPluginClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof SearchDateEntity) {
            SearchDateEntity entity = (SearchDateEntity) tag;
            PluginService service = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
            if (service == null || entity.plugin == null) {
                return;
            }
            showProgressDialogAsSquare("", true);
            // Marks the plugin as entered from search before it is handed to the service.
            entity.plugin.setEnterTag("Workstation_Search");
            service.openPlugin(getActivity(), entity.plugin, new IPluginKitCallback() {
                @Override
                public void onFail(final JmPlugin plugin, final int resultCode) {
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess(final JmPlugin plugin) {
                    dismissProgressDialog();
                }
            });
            JdmaTracker.sendEventWithPageParams(
                    getContext(),
                    "MainSearchAssociateResult_MyPlugClick",
                    JdmaTracker.toParamArray(TrackParam.of("word", entity.getName()), TrackParam.of("inputword", this.inputWord)),
                    "MainSearchMyPlug", null);
        }
    }



    /**
     * The index must be within dates; addPluginHeader only passes 1 after checking for at least
     * two entries. The entity is stored as the slot's tag for onPluginClick, a null name leaves
     * the text empty, and the icon falls back to defaultIconResID.
     */
    private void bindPluginItem(List<SearchDateEntity> dates, int index, LinearLayout view, ImageView image, int defaultIconResID, TextView textView) {
        SearchDateEntity entity = dates.get(index);
        String imageUrl = entity.getIconUrl();
        String name = entity.getName() == null ? null : entity.getName().toString();
        view.setTag(entity);
        if (image != null) {
            ExposureUtils.loadImage(imageUrl, image, defaultIconResID);
        }
        if (textView != null) {
            textView.setText(name);
        }
    }


    @Override
    protected JMSearchAutoTipPresenter setPresenter() {
        return new JMSearchAutoTipPresenter(this);
    }

    @Override
    public void showTips(String keyword, List<String> suggestions, List<SearchDateEntity> plugins) {
        if (adapter == null) {
            return;
        }
        // In ALL mode the current text is read from whichever host is attached; if it is empty,
        // the list and header are left as they are.
        if (searchFrom.equals("SEARCH_FROM_ALL")) {
            if (getActivity() != null) {
                String searchWords = "";
                if (getActivity() instanceof JMSearchResultActivity) {
                    JMSearchResultActivity activity = getSearchResultActivity();
                    searchWords = activity.getSearchText();
                    if (searchWords.isEmpty()) {
                        return;
                    }
                } else if (getActivity() instanceof JMSearchActivity) {
                    JMSearchActivity activity = getSearchActivity();
                    searchWords = activity.getSearchText();
                    if (searchWords.isEmpty()) {
                        return;
                    }
                }
                // Captured before setSuggestions, because that call can append the keyword and
                // make the list non-empty; the event must report the original state ("2" empty,
                // "3" not).
                boolean suggestionsEmpty = suggestions.isEmpty();
                setSuggestions(keyword, suggestions);
                if (CollectionUtils2.isListNotEmpty(plugins)) {
                    // Clearing first keeps headers from piling up across repeated calls, since
                    // addPluginHeader always adds a new one.
                    if (adapter.getHeaderLayoutCount() != 0) {
                        adapter.removeAllHeaderView();
                    }
                    addPluginHeader(plugins);
                } else {
                    adapter.removeAllHeaderView();
                }
                JdmaTracker.sendEventWithPageParams(
                        getContext(),
                        "MainsearchLocalResult_Land",
                        JdmaTracker.toParamArray(TrackParam.of("myplugresult", plugins.isEmpty() ? "0" : "1"),
                                TrackParam.of("associateword", suggestionsEmpty ? "2" : "3")
                        ),
                        "MainSearchAssociateResult", null);
            }
        } else if (searchFrom.equals("SEARCH_FROM_MTT")) {
            // MTT mode never shows a plugin header, so any existing one is dropped first.
            adapter.removeAllHeaderView();
            if (getSearchResultActivity() != null) {
                JMSearchResultActivity activity = getSearchResultActivity();
                String searchWords = activity.getSearchText();
                if (searchWords.isEmpty()) {
                    return;
                }
                {
                    // Unlike ALL mode there is no keyword fallback row: with no suggestions the
                    // host switches to its history and recommendation fragment instead of this
                    // one.
                    if (CollectionUtils2.isListNotEmpty(suggestions)) {
                        activity.showFragment(this);
                        adapter.setNewData(suggestions);
                    } else {
                        if (activity.getJmSearchHistoryAndRecommendFragment() != null) {
                            activity.showFragment(activity.getJmSearchHistoryAndRecommendFragment());
                        }
                    }
                }
            }
        }
    }



    /**
     * Both known modes request tips the same way; any other mode sends no request, so inputWord is
     * updated but nothing reloads.
     */
    @Override
    public void showKeyword(String inputWord) {
        this.inputWord = inputWord;
        if (searchFrom.equals("SEARCH_FROM_ALL")) {
            mPresenter.requestTip(inputWord);
        } else if (searchFrom.equals("SEARCH_FROM_MTT")) {
            mPresenter.requestTip(inputWord);
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_search_autotip;
    }

    /**
     * Only reports the failure with a toast; the list keeps whatever it last showed.
     */
    @Override
    public void onNetErro() {
        ToastUtils2.show(mContext, getString(R.string.jm_search_net_error_message));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty or missing mode argument keeps the empty default rather than replacing it.
        recyclerView = view.findViewById(R.id.recyclerview);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String from = bundle.getString("JM_SEARCH_FROM_TAG");
            if (!TextUtils.isEmpty(from)) {
                searchFrom = from;
            }
        }
        adapter = new AutoTipAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // saveWords holds the box text from before the tap, so history and the "inputword" event
        // both get what the user typed, not the picked suggestion. With the search activity as
        // host, the old text is saved through the history fragment, the box is set to the tapped
        // word, the result screen opens with that word and the ALL mode, and the search activity
        // switches back to the history fragment. With the result activity as host, the old text is
        // posted on the bus under the save-history tag and the list reloads in place.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (searchFrom.equals("SEARCH_FROM_ALL")) {
                if (getActivity() != null) {
                    String saveWords = "";
                    if (getActivity() instanceof JMSearchActivity) {
                        if (getSearchActivity() != null) {
                            JMSearchHistoryAndRecommendFragment fragment = getSearchActivity().getJmSearchHistoryAndRecommendFragment();
                            saveWords = getSearchActivity().getSearchText();
                            if (fragment != null) {
                                fragment.saveSearchKeyword(saveWords);
                            }
                            getSearchActivity().setSearchText(Objects.requireNonNull(adapter.getItem(position), "adapter is null").toString(), true);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_ALL");
                            bundle1.putString("JM_SEARCH_MENU_WORD", Objects.requireNonNull(adapter.getItem(position), "adapter is null").toString());
                            Router.buildPostcard(getActivity(), "/jmSearch/JMSearchResultActivity")
                                    .withBundle(bundle1).navigation();
                            if (fragment != null) {
                                getSearchActivity().showFragment(fragment);
                            }
                        }
                    } else if (getActivity() instanceof JMSearchResultActivity) {
                        if (getSearchResultActivity() != null) {
                            saveWords = getSearchResultActivity().getSearchText();
                            RxBus2.getDefault().post(saveWords, "RXBUG_TAG_SEARCH_SAVE_HISTORY");
                            getSearchResultActivity().setSearchText(Objects.requireNonNull(adapter.getItem(position), "adapter is null").toString());
                            getSearchResultActivity().reloadSearchList();
                        }
                    }
                    JdmaTracker.sendEventWithPageParams(
                            getContext(),
                            "MainSearchAssociateResult_AssociatedWordClick",
                            JdmaTracker.toParamArray(TrackParam.of("word", adapter.getItem(position).toString()),
                                    TrackParam.of("inputword", saveWords)
                            ),
                            "MainSearchAssociateResult", null);
                }

            } else if (searchFrom.equals("SEARCH_FROM_MTT")) {
                // Here the order differs from ALL mode: the text is replaced and the list reloaded
                // first, so the keyword saved to history is the tapped suggestion itself.
                if (getSearchResultActivity() != null) {
                    JMSearchResultActivity activity = getSearchResultActivity();
                    activity.setSearchText(Objects.requireNonNull(adapter.getItem(position), "adapter is null").toString());
                    getSearchResultActivity().reloadSearchList();
                    String searchWords = activity.getSearchText();
                    JMSearchHistoryAndRecommendFragment fragment = getSearchResultActivity().getJmSearchHistoryAndRecommendFragment();
                    if (fragment != null) {
                        fragment.saveSearchKeyword(searchWords);
                    }
                }
            }
        });

        // A tap on the row's right icon only copies the suggestion into the search box: no search
        // runs, no history is saved, no event is sent.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.right_icon) {
                    if (searchFrom.equals("SEARCH_FROM_ALL")) {
                        if (getActivity() instanceof JMSearchActivity) {
                            if (getSearchActivity() != null) {
                                getSearchActivity().setSearchText(Objects.requireNonNull(adapter.getItem(position), "adapter is null").toString(), true);
                            }
                        } else if (getActivity() instanceof JMSearchResultActivity) {
                            if (getSearchResultActivity() != null) {
                                JMSearchResultActivity activity = getSearchResultActivity();
                                activity.setSearchText(Objects.requireNonNull(adapter.getItem(position), "adapter is null").toString());

                            }
                        }
                    } else if (searchFrom.equals("SEARCH_FROM_MTT")) {
                        if (getSearchResultActivity() != null) {
                            JMSearchResultActivity activity = getSearchResultActivity();
                            activity.setSearchText(Objects.requireNonNull(adapter.getItem(position), "adapter is null").toString());
                        }
                    }
                }
            }
        });


        // Hides the soft keyboard when the list starts settling after a fling, not on plain drags.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideSoftInput();
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Rows are plain strings; registering right_icon as a child-click view is what lets
     * onItemChildClick receive taps on it.
     */
    private class AutoTipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AutoTipAdapter() {
            super(R.layout.item_search_tip);
            addChildClickViewIds(R.id.right_icon);
        }

        /**
         * Only passes the list through to the base class.
         */
        @Override
        public void setNewData(@Nullable List<String> newData) {
            super.setNewData(newData);
        }

        /**
         * Highlights the fragment's inputWord as it is when the row is bound, so rows bound after
         * a new keyword reflect the newer word.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.title, ExposureUtils.highlightKeyword(inputWord, item));
        }
    }
}
