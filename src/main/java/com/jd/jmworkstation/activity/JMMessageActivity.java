package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.greendao.SettingsStore;
import com.jd.jmworkstation.helper.AccountHelper;
import com.jd.jmworkstation.logic.manager.AuthorityManager;
import com.jd.jmworkstation.net.response.NetResponse;
import com.jd.jmworkstation.net.response.ResponseKeys;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.EmptyViewUtils;
import com.jd.jmworkstation.utils.StatisticsUtils;
import com.jd.jmworkstation.utils.StringUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtils;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.image.ImageCacheUtils;
import com.jd.jmworkstation.view.imageview.JMRoundedCornersTransformation;

import java.util.List;
import java.util.Map;

import jd.dd.waiter.ui.popup.StatePopup;

/**
 * 系统消息页面
 */
public class JMMessageActivity extends JMTopbarBaseActivity implements View.OnClickListener {
    private StatePopup overflowPopup;
    private List<SMessageCategory> categories;
    private List<SMessageCategory> visibleCategories;
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Chooses the next data source for loadCategories: true asks the server, false reads the
     * cached copy. Row clicks set it to true, so returning from a detail screen refetches the
     * unread counts.
     */
    boolean forceRefresh = false;

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitleRes(R.string.msg_title_text);
        mNavigationBarDelegate.addRightItem(R.id.jm_msg_setting, null, R.drawable.jm_ic_dd_more_black);
        recyclerView = ((RecyclerView) this.findViewById(R.id.recyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(mSelf));
        // visibleCategories is still null at this point. The adapter starts empty and gets its
        // rows later from refreshCategoryList through setNewData.
        adapter = new CategoryAdapter(visibleCategories);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                forceRefresh = true;
                SMessageCategory category = (SMessageCategory) adapter.getItem(position);
                if (category != null) {
                    // The statistics id is offset by the category's sort value. For example, sort
                    // 3 reports 700003.
                    StatisticsUtils.reportClick(700000 + category.sort);
                    Intent intent = new Intent(mSelf, MessageDetailActivity.class);
                    intent.putExtra("title", category.name);
                    intent.putExtra("JM_SYS_MSG_CATEGORY", category.categoryCode);
                    startActivity(intent);
                    AnalyticsUtils.onClickEvent(mSelf, "Dongdong_MessageList_MessageDetail", category.categoryCode);
                }
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.jm_blue_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forceRefresh = true;
                loadCategories();
            }
        });
        // The first onResume after creation reads the cache rather than the network.
        forceRefresh = false;

    }

    private void initOverflowMenu() {
        if (overflowPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_message_list_right_overflow_item, null, false);
            view.findViewById(R.id.layout_messages_right_overflow_item_readed_layout).setOnClickListener(this);
            view.findViewById(R.id.layout_messages_subscribe).setOnClickListener(this);
            overflowPopup = new StatePopup(this, view, R.style.Scorpio_Animation_Top);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_common_swiperefreshlayout_recylerview;
    }

    /**
     * A forced load only starts a request, and the list is rebuilt when the 2002 response reaches
     * handleAsycData. A cache load updates the list at once, but only when the cache is not null.
     * On a null cache the current rows stay as they are.
     */
    private void loadCategories() {
        if (forceRefresh) {
            // forceRefresh is never cleared here, so every later onResume also goes to the
            // network.
            AuthorityManager.getInstance().getCategories(false);
        } else {
            categories = AuthorityManager.getInstance().getCachedCategories();
            if (categories != null) {
                refreshCategoryList();
            }
        }
    }

    /**
     * 不显示无历史消息的分类时，跳过没有最新消息的分类（系统安全、业务消息除外）
     */
    private void refreshCategoryList() {
        // The setting is stored per account and defaults to showing every category.
        boolean showNoHistory = SettingsStore.getBoolean(AccountHelper.getAccountKey(mSelf), "KEY_SYS_MSG_SHOW_NO_HIS", true);
        // When the source list is null or empty, visibleCategories keeps its previous value, and
        // that value is passed to setNewData again.
        if (categories != null && categories.size() > 0) {
            visibleCategories = new java.util.ArrayList<>();
            for (SMessageCategory category : categories) {
                // The "dongdong" category is always left out of this list, whatever the setting.
                if (!"dongdong".equalsIgnoreCase(category.categoryCode)) {
                    if (showNoHistory) {
                        visibleCategories.add(category);
                    } else {
                        if (!StringUtils.isEmpty(category.lastTitle) || "xitonganquan".equalsIgnoreCase(category.categoryCode)
                                || "bizmsg".equalsIgnoreCase(category.categoryCode)) {
                            visibleCategories.add(category);
                        }
                    }
                }
            }
        }
        // This always builds a new list instead of changing the old one, so the adapter never
        // shares its backing list with an earlier build.
        adapter.setNewData(visibleCategories);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCategories();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This clears the spinner so it does not keep running after the screen is left with a
        // request still pending.
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Handles every async reply that reaches this screen. Command 2002 carries the category list,
     * and 2011 is handled further down. The reply's own key and the "showData" entry are read from
     * the same map.
     */
    @Override
    public boolean handleAsycData(Map<String, Object> param) {
        // Unlike the detail screen, this calls the superclass handler twice: once here and once
        // more in the return statement.
        super.handleAsycData(param);
        stopRefreshing();
        if (param != null) {
            NetResponse response = (NetResponse) param.get(ResponseKeys.RESPONSE);
            // param being non-null does not mean it holds a response. A map without the RESPONSE
            // key makes this throw.
            int serviceId = response.request.getCommandId();
            if (serviceId == 2002) {
                switch (response.resultCode) {
                    case 1001:
                        // A resultCode of 1001 whose data is of another type does nothing and
                        // shows no error.
                        if (response.data != null && response.data instanceof SysMessageBuf.SmessageCategoryResp) {
                            SysMessageBuf.SmessageCategoryResp result = (SysMessageBuf.SmessageCategoryResp) response.data;
                            if (result.getCode() == 1) {
                                // The parsed list comes from the "showData" entry of the map, not
                                // from the protobuf result.
                                categories = (List<SMessageCategory>) param.get("showData");
                                refreshCategoryList();
                            } else {
                                showLoadError(result.getDesc());
                            }
                        }
                        break;
                    default:
                        showLoadError(response.message);
                        break;
                }
            } else if (serviceId == 2011) {
                if (response.resultCode != 1001) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        forceRefresh = false;
                    }

                    String errorMsg = response.message;
                    if (!StringUtils2.isEmpty(errorMsg)) {
                        ToastUtils.show(this, errorMsg);
                    } else {
                        ToastUtils.show(this, "获取系统消息列表失败");
                    }
                } else {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(true);
                        forceRefresh = true;
                        loadCategories();
                    }
                }
            }
        }
        return super.handleAsycData(param);
    }

    /**
     * The error is shown only when nothing was loaded before. If categories already exist, they
     * stay on screen and no toast appears.
     */
    private void showLoadError(String msg) {
        if (categories == null || categories.isEmpty()) {
            if (!StringUtils2.isEmpty(msg)) {
                ToastUtils.show(this, msg);
            } else {
                ToastUtils.show(this, "获取系统消息列表失败");
            }
            // Clearing the data first makes the empty view show up in place of any rows still
            // displayed.
            adapter.setNewData(null);
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mSelf, recyclerView, null));
        }
    }


    @Override
    public void onNavigationItemClick(View view) {
        super.onNavigationItemClick(view);
        switch (view.getId()) {
            case R.id.jm_msg_setting:
                // The popup is created on first use and reused after that. Its items route their
                // clicks to this activity's onClick.
                if (overflowPopup == null) {
                    initOverflowMenu();
                }
                overflowPopup.showAtView(view, 0, 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_messages_subscribe:     //消息设置

                overflowPopup.dismiss();
                Intent intent = new Intent(mSelf, JMMessageSettingListActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.layout_messages_right_overflow_item_readed_layout:    //全部标记为已读

                overflowPopup.dismiss();
                // The list reloads only when 2002 or 2011 arrives. Setting forceRefresh makes the
                // next onResume go to the server as well.
                AuthorityManager.getInstance().markAllRead();
                adapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(true);
                forceRefresh = true;
                AnalyticsUtils.onPageClickEvent(mSelf, "Dongdong_MessageList_AllRead", "", getPageID());
                break;
        }
    }

    @Override
    public String getPageID() {
        return "Dongdong_MessageList";
    }

    private class CategoryAdapter extends BaseQuickAdapter {
        /**
         * One rounded-corner transformation, 8 px, is shared by all rows of this adapter.
         */
        private JMRoundedCornersTransformation cornerTransform = ImageCacheUtils.createRoundedCorners(JMMessageActivity.this, 8);

        private CategoryAdapter(List data) {
            super(R.layout.jm_system_msg_category_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, Object data) {
            bindCategory(viewHolder, (SMessageCategory) data);
        }

        protected void bindCategory(BaseViewHolder viewHolder, SMessageCategory category) {
            // Items that are not categories are never passed here, because convert casts them
            // first. Null rows are skipped.
            if (viewHolder == null || category == null) {
                return;
            }
            ImageView cover = viewHolder.getView(R.id.iv_jm_msg);
            TextView badge = viewHolder.getView(R.id.tv_jm_msg_count);
            TextView name = viewHolder.getView(R.id.tv_jm_msg_name);
            TextView time = viewHolder.getView(R.id.tv_jm_msg_time);
            TextView content = viewHolder.getView(R.id.tv_jm_msg_content);

            // Loads the icon with a placeholder drawable, using Glide's request chain.
            i.b(mContext).a(category.iconUrl).a(R.drawable.msg_notice_icon).d().a(cover);
            ViewUtils.setBadgeCount(badge, category.unread);
            name.setText(category.name);
            String user = StringUtils2.toDateString(category.lastTime);
            // When lastTime gives no date string, the time field is left blank.
            time.setText(!StringUtils2.isEmpty(user) ? ViewUtils.formatDisplayTime(user) : "");
            content.setText(!TextUtils.isEmpty(category.lastTitle) ? category.lastTitle : "暂无最新消息");

            // Pinned categories (istop not 0) get their own background color. The color is set for
            // both states because row views are recycled.
            viewHolder.getView(R.id.root_layout).setBackgroundColor(mContext.getResources().getColor(category.istop != 0 ? R.color.jm_msg_setting_top_color : R.color.white));
        }
    }
}
