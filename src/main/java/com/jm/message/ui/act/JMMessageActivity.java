/*
 * Shows the user's message categories as a pull-to-refresh list, with an overflow menu to mark all
 * as read or open subscription settings. A single needRefresh flag decides how refreshMessages
 * asks the presenter for data. It starts true in onCreate, is set again by a swipe or an item tap,
 * and is cleared after a full refresh. onResume runs that refresh. The contract callbacks then
 * stop the spinner, and onCategoryListLoaded filters the categories before CategoryAdapter binds
 * one row per category.
 */
package com.jm.message.ui.act;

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
import com.jd.jmworkstation.jmview.ToastUtil2;
import com.jd.push.BadgeHelper;
import com.jd.push.AppContextProvider;
import com.jd.push.ClickTracker;
import com.jd.push.DateFormatter;
import com.jd.push.EmptyViewFactory;
import com.jd.push.IntentHelper;
import com.jd.push.ListEmptyViews;
import com.jd.push.MessageRecorder;
import com.jd.push.PreferenceHelper;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.weltetia.amon.router.AmonRouter;
import com.jm.message.R;
import com.jm.message.contract.JmMessageListContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.presenter.MessageListPresenter;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.jm.message.widget.MessagePopupWindow;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's view: it issues presenter calls and renders categories, empty views,
 * error views and toasts from the callbacks.
 */
public class JMMessageActivity extends JMBaseActivity implements View.OnClickListener, JmMessageListContract.View {
    /**
     * Built lazily on the first settings-icon tap and reused afterwards; onClick assumes it exists
     * because only this menu's views route clicks there.
     */
    private MessagePopupWindow overflowMenu;
    private CategoryAdapter adapter;

    /**
     * True means the next refreshMessages call takes the full path with the spinner; false means a
     * quiet reload.
     */
    boolean needRefresh = false;
    private RecyclerView messageList;

    @Override
    protected IPresenter setPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.jm.message.ui.act.JMMessageActivity");
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle(R.string.msg_title_text);
        mNavigationBarDelegate.addRightIconButton(R.id.jm_msg_setting, null, R.drawable.jm_ic_dd_more_black);
        messageList = findViewById(R.id.recyclerView);
        messageList.setLayoutManager(new LinearLayoutManager(mSelf));
        // Starts with no data; rows arrive only through setNewData in onCategoryListLoaded.
        adapter = new CategoryAdapter(null);
        messageList.setAdapter(adapter);
        messageList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the null check, so even a tap that yields no item forces a full
                // refresh on the next resume.
                needRefresh = true;
                SMessageCategory categoryInfo = (SMessageCategory) adapter.getItem(position);
                if (categoryInfo == null) {
                    return;
                }
                // Records the category's sort value offset by 700000, so sort 3 records 700003.
                MessageRecorder.getInstance().record(categoryInfo.sort + 700000);
                Intent intent = IntentHelper.buildFragmentIntent(mSelf,
                        JMMessageListFragment.class.getName(), categoryInfo.name);
                // Passes the category code under the "category" extra to the fragment screen built
                // by IntentHelper.
                intent.putExtra("category", categoryInfo.categoryCode);
                startActivity(intent);
                ClickTracker.trackClickWithParam(mSelf, "Dongdong_MessageList_MessageDetail", categoryInfo.categoryCode);
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.jm_blue_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A swipe always takes the full-refresh path, which shows the spinner and then
                // clears the flag.
                needRefresh = true;
                refreshMessages();
            }
        });

        // Set last so that the first onResume after creation does a full refresh with the spinner.
        needRefresh = true;
    }

    protected JmMessageListContract.Presenter createPresenter() {
        return new MessageListPresenter(this);
    }

    private void initOverflowMenu() {
        if (overflowMenu == null) {
            // Inflated once and wired to this activity's onClick; later calls reuse the same
            // popup.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_message_list_right_overflow_item,
                    null, false);
            view.findViewById(R.id.layout_messages_right_overflow_item_readed_layout).setOnClickListener(this);
            view.findViewById(R.id.layout_messages_subscribe).setOnClickListener(this);

            overflowMenu = new MessagePopupWindow(this, view, R.style.Scorpio_Animation_Top);
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.jm_common_swiperefreshlayout_recylerview;
    }

    // Full refresh with the spinner when flagged, otherwise a quiet reload
    private void refreshMessages() {
        // Example: after onCreate the flag is true, so refreshCategoryList runs with the spinner.
        // Returning from another screen without tapping a row leaves it false, so loadCategoryList
        // runs instead.
        if (needRefresh) {
            mSwipeRefreshLayout.setRefreshing(true);
            ((JmMessageListContract.Presenter) mPresenter).refreshCategoryList();
            needRefresh = false;
        } else {
            ((JmMessageListContract.Presenter) mPresenter).loadCategoryList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spinner when leaving; each callback also hides it, so it is not left spinning.
        hideRefreshing();
    }

    private void hideRefreshing() {
        // Guards calls that could arrive before the layout field is assigned.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onNavigationItemClick(View v) {
        super.onNavigationItemClick(v);
        if (v.getId() == R.id.jm_msg_setting) {
            ClickTracker.trackClick(this, "Dongdong_MessageList_MessageSetting", null, getPageID());
            if (overflowMenu == null) {
                initOverflowMenu();
            }
            // Shows the popup at the settings icon with zero offsets.
            overflowMenu.showAtAnchor(v, 0, 0);

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_messages_subscribe) {
            ClickTracker.trackClick(this, "Dongdong_MessageList_SubscribeSetting", null, getPageID());
            overflowMenu.dismiss();
            // Opens the subscription screen through the router with request code 1001.
            AmonRouter.build(mSelf, "/message/openMessageSubscribe").requestCode(1001).navigate();
        } else if (id == R.id.layout_messages_right_overflow_item_readed_layout) {
            ClickTracker.trackClick(this, "Dongdong_MessageList_AllRead", null, getPageID());
            overflowMenu.dismiss();
            ((JmMessageListContract.Presenter) mPresenter).markAllRead();
            // The spinner stays on until one of the contract callbacks calls hideRefreshing.
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onCategoryListLoaded(List<SMessageCategory> listData) {
        hideRefreshing();
        // Defaults to true, which shows every category except "dongdong".
        boolean isShowNoHisSysMsg = PreferenceHelper.getBoolean(AppContextProvider.getAppContext(), "KEY_SYS_MSG_SHOW_NO_HIS", true);
        // Copies the incoming list, so listData must be non-null here.
        List<SMessageCategory> filteredCategories = new ArrayList<SMessageCategory>(listData);
        List<SMessageCategory> result = new ArrayList<SMessageCategory>();

        // Example with the preference false: "dongdong" is dropped; "xitonganquan" or "bizmsg"
        // with an empty lastTitle is kept; any other category with an empty lastTitle is dropped;
        // any category with a title is kept.
        for (SMessageCategory category : filteredCategories) {
            // filter out dongdong info
            if (!"dongdong".equalsIgnoreCase(category.categoryCode)) {
                if (isShowNoHisSysMsg) { // 显示所有消息列表
                    result.add(category);
                } else {
                    // 不显示无历史消息，系统安全和业务消息除外
                    if (TextUtils.isEmpty(category.lastTitle)) {
                        if ("xitonganquan".equalsIgnoreCase(category.categoryCode) || "bizmsg".equalsIgnoreCase(category.categoryCode)) {
                            result.add(category);
                        }
                    } else {
                        result.add(category);
                    }
                }
            }
        }
        // Replaces all rows with the filtered result.
        adapter.setNewData(result);
        // The empty view is attached only when filtering leaves nothing, including when every
        // category was filtered out.
        if (result.isEmpty()) {
            adapter.setEmptyView(ListEmptyViews.createEmptyView(mSelf, messageList, getString(R.string.message_list_empty)));
        }
    }

    @Override
    public void onCategoryListFailed(String msg) {
        hideRefreshing();
        // A failure only changes the screen when no rows are shown; existing rows stay and no
        // toast appears.
        if (adapter.getItemCount() == 0) {
            // Prefers the server message and falls back to the generic failure string when it is
            // null or empty.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil2.show(this, msg);
            } else {
                ToastUtil2.showRes(this, R.string.message_get_list_fail);
            }
            // Clears the data so the adapter shows the error view just attached.
            adapter.setNewData(null);
            adapter.setEmptyView(ListEmptyViews.createErrorView(mSelf, messageList, null));

        }
    }

    @Override
    public void onRequestFailed(String msg) {
        // Leaves the list untouched and shows a toast only when a message is present.
        hideRefreshing();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(this, msg);
        }
    }

    @Override
    public String getPageID() {
        return "Dongdong_MessageList";
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    /**
     * Raw adapter over the category row layout; convert casts each item to SMessageCategory before
     * binding.
     */
    private class CategoryAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindCategory(helper, (SMessageCategory) item);

        }

        private CategoryAdapter(List<SMessageCategory> data) {
            super(R.layout.jm_system_msg_category_list_item, data);
        }

        protected void bindCategory(BaseViewHolder viewHolder, SMessageCategory category) {
            // Skips binding when either argument is null, leaving the row's views as they were.
            if (viewHolder == null || category == null) {
                return;
            }
            ImageView iconIView = (ImageView) viewHolder.getView(R.id.iv_jm_msg);
            TextView unreadMessageView = (TextView) viewHolder.getView(R.id.tv_jm_msg_count);
            TextView tvMsgName = (TextView) viewHolder.getView(R.id.tv_jm_msg_name);
            TextView tvMsgTimestamp = (TextView) viewHolder.getView(R.id.tv_jm_msg_time);
            TextView lastMessageView = (TextView) viewHolder.getView(R.id.tv_jm_msg_content);

            // Passes the icon URL and the msg_notice_icon drawable through the loader chain,
            // targeting the row's icon view.
            i.b(mContext).a(category.iconUrl).a(R.drawable.msg_notice_icon).d().a(iconIView);
            // Badge content is driven by the category's unread value.
            BadgeHelper.setBadge(unreadMessageView, category.unread);

            tvMsgName.setText(category.name);
            String formatTime = DateFormatter.formatTime(category.lastTime);
            // An empty formatted time leaves the timestamp blank; otherwise it is converted again
            // for display.
            tvMsgTimestamp.setText(DateFormatter.isEmpty(formatTime) ? "" : EmptyViewFactory.formatDisplayTime(formatTime));
            // Falls back to the "no new message" string when the category has no last title.
            lastMessageView.setText(TextUtils.isEmpty(category.lastTitle) ? getString(R.string.message_no_new_msg) : category.lastTitle);
            // An istop of 0 gives a white background; any other value uses the pinned highlight
            // color.
            viewHolder.getView(R.id.root_layout).setBackgroundColor(mContext.getResources()
                    .getColor(category.istop == 0 ? R.color.white : R.color.jm_msg_setting_top_color));

        }
    }
}
