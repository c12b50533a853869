/*
 * Shows the search page's recent-search and hot-word tag lists, and turns a tap on either list
 * into a new search in the hosting JMSearchResultActivity. Recent searches are stored in
 * preferences as one JSON array string under "search_history_key". loadHistory reads that string
 * into historyList, addHistory and the clear dialog rewrite it, and every change re-renders the
 * history LineBreakLayout through labels. Hot words come from the presenter, which initView asks
 * to load and which answers through onHotWordsLoaded or onHotWordsFailed; those callbacks also
 * show or hide the hot-word section. Views are bound in onCreateView and unbound in onDestroyView,
 * so the view fields hold views only between those two calls.
 */
package com.ixvono.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.jmsearch.activity.JMSearchResultActivity;
import com.jm.jmsearch.view.LineBreakLayout.HotWordItem;
import com.jm.jmsearch.view.LineBreakLayout.LineBreakLayout;
import com.jm.mttmodule.R;
import com.jm.performance.analytics.JdmaTracker;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.PreferenceUtils;
import com.ixvono.contract.JMSearchHistoryContract;
import com.ixvono.presenter.JMSearchHistoryPresenter;
import com.ixvono.protocolbuf.GlobalSearchBuf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JMSearchHistoryFragment extends JMBaseFragment implements JMSearchHistoryContract.JMSearchHistoryView {
    @BindView(R.id.delele_history_btn)
    ImageView deleleHistoryBtn;

    @BindView(R.id.histroylineBreakLayout)
    LineBreakLayout histroylineBreakLayout;

    @BindView(R.id.hotwordlineBreakLayout)
    LineBreakLayout hotwordlineBreakLayout;

    @BindView(R.id.search_history_view)
    LinearLayout searchHistoryView;

    @BindView(R.id.history_view)
    RelativeLayout historyView;

    @BindView(R.id.hotword_view)
    RelativeLayout hotwordView;


    /**
     * Set in onCreateView from ButterKnife.bind and released in onDestroyView; unbinding sets
     * every bound view field back to null.
     */
    Unbinder unbinder;

    /**
     * In-memory copy of the stored history, newest first; it must be written back to preferences
     * after each change so the two stay in step.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * This list is refilled each time hot words load, so the labels do not repeat.
     */
    List<String> hotwordList = new ArrayList<>();

    @Override
    protected IPresenter setPresenter() {
        return createPresenter();
    }

    /**
     * Overridable factory used by setPresenter; initView casts mPresenter to
     * JMSearchHistoryPresenter, so an override must return that type or a subclass of it.
     */
    protected JMSearchHistoryPresenter createPresenter() {
        return new JMSearchHistoryPresenter(this);
    }


    @Override
    public int getLayoutID() {
        return R.layout.jm_search_history_layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // Reads only preferences and the history views, so it does not depend on the listeners
        // attached below.
        loadHistory();

        histroylineBreakLayout.setOnItemClickListener(new LineBreakLayout.OnItemClickListener() {
            @Override
            public void onItemClick(HotWordItem item, int position) {
                String text = item.getText();
                // Without network only a toast is shown; with network the tapped text becomes the
                // activity's search text and the result list reloads. "History" is tracked on
                // every tap, "Search" only when a search actually starts.
                if (getActivity() != null) {
                    if (!NetworkUtils.isNetworkConnected(mContext)) {
                        ToastUtils2.show(ApplicationHolder.currentApplication(), mSelf.getString(R.string.no_net_tip));
                    } else {
                        JMSearchResultActivity activity = getSearchActivity();
                        if (activity != null) {
                            activity.setSearchText(text);
                            activity.reloadSearchList();
                            JdmaTracker.sendClick(mContext, "Search", text, "Maitoutiao_Search", null);
                        }
                    }

                    JdmaTracker.sendClick(mContext, "History", null, "Maitoutiao_Search", null);
                }
            }
        });

        hotwordlineBreakLayout.setOnItemClickListener(new LineBreakLayout.OnItemClickListener() {
            @Override
            public void onItemClick(HotWordItem item, int position) {
                String text = item.getText();
                // Same flow as the history list, but hot-word taps send no tracking events.
                if (getActivity() != null) {
                    if (!NetworkUtils.isNetworkConnected(mContext)) {
                        ToastUtils2.show(ApplicationHolder.currentApplication(), mSelf.getString(R.string.no_net_tip));
                    } else {
                        JMSearchResultActivity activity = getSearchActivity();
                        if (activity != null) {
                            activity.setSearchText(text);
                            activity.reloadSearchList();
                        }
                    }
                }
            }
        });

        // Any touch in this area hides the soft keyboard for the activity's search edit text;
        // returning false leaves the event unconsumed so the view's own touch handling continues.
        searchHistoryView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchHistoryView.setFocusable(true);
                searchHistoryView.setFocusableInTouchMode(true);

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    EditText editText = activity.findViewById(R.id.jm_search_edit_text);
                    CommonUtils.hideSoftInput(activity, editText);
                }
                return false;
            }
        });

        ((JMSearchHistoryPresenter)mPresenter).loadHotWords();
    }

    /**
     * Returns null when detached, or when hosted by any activity other than JMSearchResultActivity.
     * Callers must check the result.
     */
    private JMSearchResultActivity getSearchActivity() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof JMSearchResultActivity) {
                return (JMSearchResultActivity) activity;
            }
        }
        return null;
    }

    /**
     * Parses a stored string such as ["shoes","tea"] into historyList in stored order and renders
     * it. A missing or empty string hides the section; malformed JSON is only logged, and
     * historyList keeps its previous contents because it is cleared only after parsing succeeds.
     */
    private void loadHistory() {
        String historyString = PreferenceUtils.getString(getActivity(), "search_history_key");
        if (!TextUtils.isEmpty(historyString)) {
            setHistoryVisible(true);
            try {
                JSONArray array = new JSONArray(historyString);
                historyList.clear();
                for (int i = 0; i < array.length(); i++) {
                    historyList.add(array.getString(i));
                }
                histroylineBreakLayout.setLables(labels(historyList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            setHistoryVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Moves an existing entry to the front, or inserts a new one there, then writes the whole list
     * back as a JSON array and re-renders it. Example: with [a,b,c,d,e], adding c gives
     * [c,a,b,d,e]; adding f drops e and gives [f,a,b,c,d].
     */
    public void addHistory(String newHistory) {

        if (historyList.contains(newHistory)) {
            int index = 0;
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).equals(newHistory)) {
                    index = i;
                }
            }
            // 已存在的记录移到最前
            historyList.remove(index);
            historyList.add(0, newHistory);

            JSONArray array = new JSONArray();
            for (String string : historyList) {
                array.put(string);
            }

            PreferenceUtils.putString(getActivity(), "search_history_key", array.toString());
            histroylineBreakLayout.setLables(labels(historyList));
            return;
        }

        // Eviction happens only when the list holds exactly five entries, and it removes the
        // oldest one at index 4.
        if (historyList.size() == 5) {
            historyList.remove(4);
        }
        historyList.add(0, newHistory);

        JSONArray array = new JSONArray();
        for (String string : historyList) {
            array.put(string);
        }

        PreferenceUtils.putString(getActivity(), "search_history_key", array.toString());
        histroylineBreakLayout.setLables(labels(historyList));
        // The list is non-empty after the insert, so this shows the section again, for example
        // after the history was cleared.
        if (CollectionUtils2.isListNotEmpty(historyList)) {
            setHistoryVisible(true);
        }
    }

    /**
     * Only the confirm action clears the history. It resets the stored string, the in-memory list
     * and the rendered labels together, then hides the section.
     */
    public void showClearHistoryDialog() {
        DialogHelper.showConfirmDialog(getActivity(), true,
                getActivity().getString(R.string.mtt_live_dialog_title),
                getActivity().getString(R.string.mtt_search_del_history),
                getActivity().getString(R.string.loginmodule_delete),
                getActivity().getString(R.string.loginmodule_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferenceUtils.putString(getActivity(), "search_history_key", null);
                        historyList.clear();
                        histroylineBreakLayout.setLables(labels(historyList));
                        setHistoryVisible(false);
                    }
                }, null);
    }

    /**
     * The generated view binding routes delete-icon clicks to this method.
     */
    @OnClick(R.id.delele_history_btn)
    public void onViewClicked() {
        showClearHistoryDialog();
        JdmaTracker.sendClick(mContext, "DeleteHistory", null, "Maitoutiao_Search", null);
    }

    @Override
    public void onHotWordsLoaded(List<GlobalSearchBuf.HotWordSearch> hotWordList) {
        setHotwordVisible(true);
        hotwordList.clear();
        String text;
        String config;
        for (GlobalSearchBuf.HotWordSearch word : hotWordList) {
            text = word.getText();
            if (!text.trim().isEmpty()) {
                config = word.getConfig();
                if (config.equals("hot")) {
                    hotwordList.add(text);
                } else if (config.equals("act")) {
                    hotwordList.add(text);
                } else if (config.equals("")) {
                    hotwordList.add(text);
                }
            }
        }
        hotwordlineBreakLayout.setLables(labels(hotwordList));
    }

    @Override
    public void onHotWordsFailed(String errorMsg) {
        // Hides the whole hot-word section; errorMsg is not displayed.
        setHotwordVisible(false);
    }

    /**
     * Toggles the history tag layout and its enclosing section view together.
     */
    private void setHistoryVisible(boolean visible) {
        if (visible) {
            histroylineBreakLayout.setVisibility(View.VISIBLE);
            historyView.setVisibility(View.VISIBLE);

        } else {
            histroylineBreakLayout.setVisibility(View.GONE);
            historyView.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each string in a HotWordItem with the same text, keeping the order; an empty list
     * gives an empty label set.
     */
    private static List<HotWordItem> labels(List<String> words) {
        List<HotWordItem> items = new ArrayList<>();
        for (String word : words) {
            HotWordItem item = new HotWordItem();
            item.setText(word);
            items.add(item);
        }
        return items;
    }

    private void setHotwordVisible(boolean visible) {
        if (visible) {
            hotwordlineBreakLayout.setVisibility(View.VISIBLE);
            hotwordView.setVisibility(View.VISIBLE);
        } else {
            hotwordlineBreakLayout.setVisibility(View.GONE);
            hotwordView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null, so view code must not run until the next
        // onCreateView.
        unbinder.unbind();
    }
}
