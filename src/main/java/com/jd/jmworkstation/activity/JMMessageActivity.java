/*
 * Shows message categories in a pull-to-refresh list and opens a category's message list when a
 * row is tapped. Categories come from AuthorityManager. getCategories(true) returns a list that is
 * used at once. The result of getCategories(false) is not used; instead the list is read again
 * with getCategories(true) when a service 2002 response reaches handleAsycData. The forceRefresh
 * flag decides which of the two calls loadCategories makes. onResume, pull-to-refresh and a
 * successful service 2011 response all go through it. A toolbar pop-up offers marking everything
 * read and opening the settings list.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.meltatix.helper.ImageLoader2;
import com.obdanor.login.db.PinUserCache;

import java.util.List;
import java.util.Map;

import settings.store.SettingsStore;

/**
 * 系统消息页面
 */
public class JMMessageActivity extends JMTopbarBaseActivity implements View.OnClickListener {
    /**
     * Pop-up built lazily on the first click of the toolbar item and reused afterwards; null until
     * then.
     */
    private PopupWindow overflowPopup;
    /**
     * Full list as last read from AuthorityManager; null until a read returns one. showLoadError
     * checks it to decide whether an error is shown at all.
     */
    private List<SMessageCategory> categories;
    /**
     * Filtered subset given to the adapter. It is still null when onCreate builds the adapter, so
     * rows appear only once refreshCategoryList runs.
     */
    private List<SMessageCategory> visibleCategories;
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * When true, loadCategories asks for a fresh load instead of reading the kept list. It is set
     * by a row tap, a pull, mark-all-read and a 2011 success, and cleared only at the end of
     * onCreate and on a failing 2011 response.
     */
    boolean forceRefresh = false;

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitleResource(R.string.msg_title_text);
        // Toolbar image item whose id is matched in onNavigationItemClick to show the overflow
        // pop-up.
        mNavigationBarDelegate.createImageItem(true, R.id.jm_msg_setting, R.drawable.jm_ic_dd_more_black, 0, 30, null);
        recyclerView = ((RecyclerView) this.findViewById(R.id.recyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(mSelf));
        adapter = new CategoryAdapter(visibleCategories);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Set before leaving, so the onResume on return calls getCategories(false) rather
                // than reusing the kept list.
                forceRefresh = true;
                SMessageCategory category = (SMessageCategory) adapter.getItemOrNull(position);
                if (category != null) {
                    // The event id is 700000 plus the category's sort value, so sort 3 logs
                    // 700003.
                    Analytics.logEvent(700000 + category.sort);
                    // The category's messages (MessageDetailActivity of the older app) are the
                    // message part's list page, opened as its router opens it.
                    Intent intent = ImageLoader2.newFragmentIntentWithBar(mSelf, JMMessageListFragment.getFragmentName(), category.name, true);
                    // The category code goes under the extra key "category".
                    intent.putExtra("category", category.categoryCode);
                    startActivity(intent);
                    JdmaTracker.sendEventWithParams(mSelf, "Dongdong_MessageList_MessageDetail", new TrackParam[]{TrackParam.of("categoryCode", category.categoryCode)});
                }
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.jm_blue_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set first so loadCategories starts a load. The spinner then stays on
                // until handleAsycData or onPause calls stopRefreshing.
                forceRefresh = true;
                loadCategories();
            }
        });
        // With the flag false, the first onResume shows the kept list immediately instead of
        // starting a load.
        forceRefresh = false;

    }

    /**
     * Builds the pop-up once. Both of its rows report to this activity's onClick, which tells them
     * apart by view id.
     */
    private void initOverflowMenu() {
        if (overflowPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_message_list_right_overflow_item, null, false);
            // The message box's pop-up of the same name: its ids are crossed (tv_subscribe_set is
            // the "all read" row, tv_all_read the subscription settings).
            view.findViewById(R.id.tv_subscribe_set).setOnClickListener(this);
            view.findViewById(R.id.tv_all_read).setOnClickListener(this);
            overflowPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            overflowPopup.setAnimationStyle(R.style.Scorpio_Animation_Top);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_common_swiperefreshlayout_recylerview;
    }

    /**
     * With the flag true, a load is started and the list stays as it is until the response
     * arrives. With it false, the kept list is read, and a null result leaves the adapter
     * untouched.
     */
    private void loadCategories() {
        if (forceRefresh) {
            AuthorityManager.getInstance().getCategories(false);
        } else {
            categories = AuthorityManager.getInstance().getCategories(true);
            if (categories != null) {
                refreshCategoryList();
            }
        }
    }

    /**
     * 不显示无历史消息的分类时，跳过没有最新消息的分类（系统安全、业务消息除外）
     */
    private void refreshCategoryList() {
        // Per-user setting keyed by the current pin; it defaults to true, which shows every
        // category.
        boolean showNoHistory = SettingsStore.getBoolean(PinUserCache.getInstance().getCurrentUserPin(), "KEY_SYS_MSG_SHOW_NO_HIS", true);
        // A null or empty list skips the loop and leaves visibleCategories unchanged, so the
        // adapter gets its previous list again (null on the first pass).
        if (categories != null && categories.size() > 0) {
            visibleCategories = new java.util.ArrayList<>();
            for (SMessageCategory category : categories) {
                // This one category code is always left out of this page, whatever the setting;
                // the comparison ignores case.
                if (!"dongdong".equalsIgnoreCase(category.categoryCode)) {
                    if (showNoHistory) {
                        visibleCategories.add(category);
                    } else {
                        // Example: with the setting off, a category with an empty lastTitle is
                        // dropped unless its code is one of the two compared here.
                        if (!StringUtils2.isEmpty(category.lastTitle) || "xitonganquan".equalsIgnoreCase(category.categoryCode)
                                || "bizmsg".equalsIgnoreCase(category.categoryCode)) {
                            visibleCategories.add(category);
                        }
                    }
                }
            }
        }
        adapter.setNewData(visibleCategories);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page; whether it loads or reads the kept list depends on
        // forceRefresh.
        loadCategories();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the spinner from staying on while the page is not in front.
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean handleAsycData(Map<String, Object> param) {
        super.handleAsycData(param);
        // The spinner stops on any response, whatever its service type.
        stopRefreshing();
        if (param != null) {
            NetResponse response = (NetResponse) param.get(NetConstants.RESPONSE_KEY);
            // The request type picks the branch; other types only pass through to the base class.
            int serviceId = response.request.getType();
            if (serviceId == 2002) {
                switch (response.code) {
                    case 1001:
                        if (response.data != null && response.data instanceof SysMessageBuf.SmessageCategoryResp) {
                            SysMessageBuf.SmessageCategoryResp result = (SysMessageBuf.SmessageCategoryResp) response.data;
                            // Result code 1 inside the parsed answer is the success case; any
                            // other code shows the answer's own description.
                            if (result.getCode() == 1) {
                                // The parsed list is the one AuthorityManager keeps, not the
                                // answer's body.
                                categories = AuthorityManager.getInstance().getCategories(true);
                                refreshCategoryList();
                            } else {
                                showLoadError(result.getDesc());
                            }
                        }
                        break;
                    default:
                        // Any response code other than 1001 for this service shows the response
                        // message.
                        showLoadError(response.msg);
                        break;
                }
            } else if (serviceId == 2011) {
                // For service 2011, a code other than 1001 shows a toast, using the message or a
                // fallback text. Code 1001 turns the spinner on and starts a fresh load, but only
                // when the refresh layout exists.
                if (response.code != 1001) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        forceRefresh = false;
                    }

                    String errorMsg = response.msg;
                    if (!StringUtils2.isEmpty(errorMsg)) {
                        ToastUtil.show(this, errorMsg);
                    } else {
                        ToastUtil.show(this, "获取系统消息列表失败");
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

    private void showLoadError(String msg) {
        // An error is shown only when there is nothing on screen; if a list is already shown, the
        // error is silent and the old rows stay.
        if (categories == null || categories.isEmpty()) {
            if (!StringUtils2.isEmpty(msg)) {
                ToastUtil.show(this, msg);
            } else {
                ToastUtil.show(this, "获取系统消息列表失败");
            }
            // Clears the rows and puts an empty-state view in their place.
            adapter.setNewData(null);
            adapter.setEmptyView(AppUtils.createEmptyView(mSelf, recyclerView, null));
        }
    }


    @Override
    public void onNavigationItemClick(View view) {
        super.onNavigationItemClick(view);
        switch (view.getId()) {
            case R.id.jm_msg_setting:
                if (overflowPopup == null) {
                    initOverflowMenu();
                }
                // Opens below the toolbar item with no offset.
                overflowPopup.showAsDropDown(view, 0, 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_read:     //消息设置

                overflowPopup.dismiss();
                Intent intent = new Intent(mSelf, JMMessageSettingListActivity.class);
                // Opens the settings list for a result, with request code 1001.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_subscribe_set:    //全部标记为已读

                overflowPopup.dismiss();
                // Marks everything read through AuthorityManager and redraws the rows at once. The
                // spinner then stays on until the next response reaches handleAsycData or the page
                // pauses.
                AuthorityManager.getInstance().markAllRead();
                adapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(true);
                // The next loadCategories call, for example on resume, will start a fresh load.
                forceRefresh = true;
                JdmaTracker.sendEventWithPage(mSelf, "Dongdong_MessageList_AllRead", getPageID());
                break;
        }
    }

    @Override
    public String getPageID() {
        return "Dongdong_MessageList";
    }

    private class CategoryAdapter extends BaseQuickAdapter<SMessageCategory, BaseViewHolder> {
        private RoundedCorners cornerTransform = new RoundedCorners(8);

        private CategoryAdapter(List<SMessageCategory> data) {
            super(R.layout.jm_system_msg_category_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, SMessageCategory data) {
            bindCategory(viewHolder, data);
        }

        /**
         * A null holder or item leaves the row as it was bound before.
         */
        protected void bindCategory(BaseViewHolder viewHolder, SMessageCategory category) {
            if (viewHolder == null || category == null) {
                return;
            }
            ImageView cover = viewHolder.getView(R.id.iv_jm_msg);
            TextView badge = viewHolder.getView(R.id.tv_jm_msg_count);
            TextView name = viewHolder.getView(R.id.tv_jm_msg_name);
            TextView time = viewHolder.getView(R.id.tv_jm_msg_time);
            TextView content = viewHolder.getView(R.id.tv_jm_msg_content);

            // The placeholder shows while the icon loads.
            Glide.with(getContext()).load(category.iconUrl).placeholder(R.drawable.msg_notice_icon).into(cover);
            ViewUtils.setBadgeCount(badge, category.unread);
            name.setText(category.name);
            // An empty date string leaves the time blank; otherwise it is formatted for display.
            String user = StringUtils2.toDateString(category.lastTime);
            time.setText(!StringUtils2.isEmpty(user) ? ViewUtils.formatDisplayTime(user) : "");
            // Rows with no last title show a fixed fallback text instead.
            content.setText(!TextUtils.isEmpty(category.lastTitle) ? category.lastTitle : "暂无最新消息");

            // Both colours are set on every bind, so a recycled row does not keep the pinned
            // colour of a nonzero istop row.
            viewHolder.getView(R.id.root_layout).setBackgroundColor(getContext().getResources().getColor(category.istop != 0 ? R.color.jm_msg_setting_top_color : R.color.white));
        }
    }
}
