/*
 * Shows the system message categories that have reminders turned on, in a swipe-to-refresh list. A
 * tap on a row opens that category's message list. The order-set button opens
 * MessageOrderListActivity with the full category list. Categories are asked for through
 * AuthorityManager on resume, on pull-to-refresh, and when the settings screen returns RESULT_OK.
 * handleResponse handles only the request type 2002 reply: on success it takes the parsed list
 * from AuthorityManager and narrows it to the remind categories. Errors are toasted only while
 * nothing is listed yet.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.MessageCategoryAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.MessageCategoryCache;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.meltatix.helper.ImageLoader2;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import settings.store.SettingsStore;

/**
 * 系统消息分类
 */
public class MessageActivity extends SystemBasicActivity implements AdapterView.OnItemClickListener {
    private TextView msgCountText;
    private View orderSetView;
    private ListView categoryListView;
    private MessageCategoryAdapter adapter;
    /**
     * Categories whose remind flag is set, as shown by the adapter. It stays null until a
     * non-empty category list arrives, and showError checks it to decide whether to toast.
     */
    private List<SMessageCategory> remindCategories;
    /**
     * Full category list from AuthorityManager. It is null until a successful 2002 reply, and
     * onClick casts it to ArrayList to pass it on.
     */
    private List<SMessageCategory> categories;

    @Override
    public int getLayoutId() {
        return R.layout.message;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toptext)).setText(getString(R.string.message_title));
        orderSetView = findViewById(R.id.ll_shujuSet);
        orderSetView.setOnClickListener(this);
        orderSetView.setVisibility(View.VISIBLE);

        msgCountText = (TextView) findViewById(R.id.msg_count_tv);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mRefresh);
        categoryListView = (ListView) findViewById(R.id.prlsit);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });

        categoryListView.setVisibility(View.VISIBLE);
        categoryListView.setOnItemClickListener(this);
        // The adapter starts with no data and is filled by updateRemindList or showError.
        adapter = new MessageCategoryAdapter(this, null);
        categoryListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        int themeMode = SettingsStore.getInt("theme");
        // A stored theme of -1 is read as mode 1, so the sky-blue selector is the default
        // background.
        if (themeMode == -1) {
            themeMode = 1;
        }
        if (themeMode == 1) {
            orderSetView.setBackgroundResource(R.drawable.theme_skyblue_selector);
        } else {
            orderSetView.setBackgroundResource(R.drawable.theme_jdred_selector);
        }
        // Categories are asked for again on every return to the foreground, so changes made on the
        // settings screen show up.
        AuthorityManager.getInstance().getCategories(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The refresh spinner is stopped on pause so it does not keep spinning while the screen is
        // away.
        stopRefreshing();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // Restoring the saved state may throw; log it and go on
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            Logger2.logError("MessageActivity", e.toString());
        }
    }

    /**
     * Shared by pull-to-refresh and onActivityResult.
     */
    private void loadCategories() {
        AuthorityManager.getInstance().getCategories(false);
    }

    @Override
    public void stopRefreshing() {
        super.stopRefreshing();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        if (item != null && item instanceof SMessageCategory) {
            SMessageCategory smessageCategory = (SMessageCategory) item;
            String categoryName = smessageCategory.name;
            // The event id is offset by the category's sort value; for example, sort 3 logs
            // 700003.
            Analytics.logEvent(700000 + smessageCategory.sort);
            // The category's message list (MessageDetailActivity of the older app) is the message
            // part's list page, opened as its router opens it.
            Intent intent = ImageLoader2.newFragmentIntentWithBar(MessageActivity.this, JMMessageListFragment.getFragmentName(), categoryName, true);
            // The opened list page gets the category to show by its code, under the "category"
            // extra.
            intent.putExtra("category", smessageCategory.categoryCode);
            moveNextActivity(intent, 0);
            Analytics.logEvent(pageName, "400000_" + smessageCategory.categoryCode);
        }
    }

    /**
     * Narrows categories to the remind ones and hands them to the adapter. If categories is null
     * or empty, remindCategories keeps its previous value and that is shown again. The cache is
     * written only when at least one category has remind on, so an all-off list shows empty but
     * leaves the earlier cache in place.
     */
    public void updateRemindList() {
        if (categories != null && categories.size() > 0) {
            remindCategories = new ArrayList<>();
            for (SMessageCategory smessageCategory : categories) {
                if (smessageCategory.remind) {
                    remindCategories.add(smessageCategory);
                }
            }
            if (remindCategories.size() > 0) {
                MessageCategoryCache.saveRemindCategories(remindCategories);
            }
        }
        // May pass null when no list has arrived yet.
        adapter.setData(remindCategories);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_shujuSet) {
            Analytics.logEvent(710000);
            Intent intent = new Intent(MessageActivity.this, MessageOrderListActivity.class);
            intent.putExtra("type", "order_set");
            // A null categories puts a null extra, and the settings screen then starts with no
            // rows.
            intent.putParcelableArrayListExtra("data", (ArrayList<SMessageCategory>) categories);
            // Request code 0 is not checked later; onActivityResult reloads on any RESULT_OK.
            startActivityForResult(intent, 0);
        }
        // Logged for every click that reaches this method, not only the order-set button.
        Analytics.logEvent(pageName, "400002");
    }

    @Override
    protected void handleEvent(int eventId, Bundle bundle) {

    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the result code matters; anything other than RESULT_OK keeps the current list.
        switch (resultCode) {
            case RESULT_OK:
                loadCategories();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleResponse(Map<String, Object> response) {
        super.handleResponse(response);
        // The spinner is stopped before the reply is read, so it ends on success and on failure
        // alike.
        stopRefreshing();
        if (response != null) {
            NetResponse netResponse = (NetResponse) response.get(NetConstants.RESPONSE_KEY);
            // Replies to other request types pass straight through to the base class.
            switch (netResponse.request.getType()) {
                case 2002:
                    switch (netResponse.code) {
                        case 1001:
                            // A reply whose data is missing or of another type is ignored without
                            // a message.
                            if (netResponse.data == null || !(netResponse.data instanceof SysMessageBuf.SmessageCategoryResp)) {
                                break;
                            }
                            SysMessageBuf.SmessageCategoryResp resp = (SysMessageBuf.SmessageCategoryResp) netResponse.data;
                            if (resp.getCode() == 1) {
                                // The parsed category list is the one AuthorityManager keeps, not
                                // the answer's body.
                                categories = AuthorityManager.getInstance().getCategories(true);
                                updateRemindList();
                            } else {
                                showError(resp.getDesc());
                            }
                            break;
                        default:
                            // Any transport code other than 1001 is shown as an error with the
                            // response's message.
                            showError(netResponse.msg);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.handleResponse(response);
    }

    private void showError(String errorMsg) {
        // While a list is already shown, errors are not toasted and the stale list stays.
        if (remindCategories == null || remindCategories.isEmpty()) {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.show(MessageActivity.this, errorMsg);
            } else {
                ToastUtil.show(this, "获取系统消息列表失败");
            }
            // Re-sets the adapter with the null or empty list.
            adapter.setData(remindCategories);
        }
    }
}
