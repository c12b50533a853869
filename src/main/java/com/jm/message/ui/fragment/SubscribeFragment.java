/*
 * Lists subscribed message categories, sorted by importance, in a tab of
 * JMMessageSettingListActivity, and updates that activity's left tab count and red point. Data is
 * requested from the presenter with toggleSubscribe(true) on the first resume and again from
 * showLoading. Results come back through showMessageInfo or showCategories, and both give the
 * adapter a fresh sorted list. Tapping a row opens the subscribe detail route for its category
 * code and logs an event.
 */
package com.jm.message.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.router.Router;
import com.jm.message.R;
import com.jm.message.contract.MessageSubscribeContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.message.presenter.MessageSubscribePresenter;
import com.jm.message.ui.act.JMMessageSettingListActivity;
import com.jm.message.utils.MessageCategoryUtils;
import com.jm.message.widget.WrapContentLinearLayoutManager;
import com.jm.performance.analytics.JdmaTracker;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅中的fragment
 */
@Deprecated
public class SubscribeFragment extends JMBaseFragment<MessageSubscribeContract.Presenter> implements MessageSubscribeContract.MessageSubscribeView {

    private SubscribeCategoryAdapter categoryAdapter;

    /**
     * Keeps onFragmentResume from requesting data again after the first resume.
     */
    boolean hasLoaded = false;

    /**
     * 红点的处理
     */
    private void updateLeftTabRedPoint(List<SMessageCategory> list){
        // A null or empty list clears the red point. Otherwise the point shows if any non-null
        // category has newType, so [null, false, true] gives true and the loop stops at the first
        // hit.
        if (!CollectionUtils2.isListEmpty(list)){
            boolean hasRedPoint = false;
            for (SMessageCategory info : list){
                if (info == null){
                    continue;
                }
                if (info.newType){
                    hasRedPoint = true;
                    break;
                }
            }
            ((JMMessageSettingListActivity) getActivity()).setLeftTabRedPoint(hasRedPoint);
        }else{
            ((JMMessageSettingListActivity) getActivity()).setLeftTabRedPoint(false);
        }
    }

    private void updateLeftTabNum(int num) {
        ((JMMessageSettingListActivity) getActivity()).setLeftTabNum(""+num);
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_fragment_message_setting;
    }

    @Override
    public void showLoading() {
        // Answers a loading request by fetching the subscribed list again.
        mPresenter.toggleSubscribe(true);
    }

    @Override
    public void showMessageInfo(SystemMessageRespInfo respInfo) {
        // A null subscribeList counts as 0. Unlike showCategories, this path leaves the red point
        // unchanged.
        updateLeftTabNum(null != respInfo.subscribeList ? respInfo.subscribeList.size() : 0);
        List<SMessageCategory> categories = new ArrayList<>();
        // The sorted result is copied into a new list before being given to the adapter.
        categories.addAll(toDisplayList(respInfo.subscribeList));
        categoryAdapter.setNewData(categories);
    }

    @Override
    public void showCategories(List<SMessageCategory> categories) {
        updateLeftTabNum(null != categories ? categories.size() : 0);
        updateLeftTabRedPoint(categories);
        List<SMessageCategory> categories2 = new ArrayList<>();
        categories2.addAll(toDisplayList(categories));
        categoryAdapter.setNewData(categories2);
    }

    @Override
    protected void findViews(View view) {
        RecyclerView rvCategory = view.findViewById(R.id.rv_category);

        rvCategory.setLayoutManager(new WrapContentLinearLayoutManager(_mActivity));
        // Starts empty until a show method supplies data.
        categoryAdapter = new SubscribeCategoryAdapter(null);
        rvCategory.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SMessageCategory category = categoryAdapter.getItem(position);
                // A missing item shows a retry toast and stops, so no route is opened.
                if (category == null) {
                    ToastHelper.showToast(_mActivity, getString(R.string.tip_error_try_again));
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail page receives the category code under the key "category".
                bundle.putString("category", category.categoryCode);
                Router.buildPostcard(_mActivity, "/message/openMessageSubscribeDetail")
                        .withBundle(bundle)
                        .navigation();
                JdmaTracker.sendEventWithPage(mContext, "Dongdong_MessageSubscribeSetting_MessageDetailSetting", "MessageSubscribeSetting");
            }
        });
    }

    @Override
    protected MessageSubscribeContract.Presenter setPresenter() {
        return new MessageSubscribePresenter(this);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Sets the flag before requesting, so only the first resume triggers this load.
        if (!hasLoaded) {
            hasLoaded = true;
            mPresenter.toggleSubscribe(true);
        }
    }

    /**
     * Display order comes from MessageCategoryUtils.sortByImportant.
     */
    List<SMessageCategory> toDisplayList(List<SMessageCategory> originList) {
        return MessageCategoryUtils.sortByImportant(originList);
    }

    private class SubscribeCategoryAdapter extends BaseQuickAdapter<SMessageCategory, BaseViewHolder> {
        private SubscribeCategoryAdapter(List<SMessageCategory> data) {
            super(R.layout.jm_item_message_category, data);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, SMessageCategory category) {
            // Null holder or category leaves the row unbound.
            if (baseViewHolder == null || category == null) {
                return;
            }
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
            TextView tvImportant = baseViewHolder.getView(R.id.tv_important);
            TextView tvNewTip = baseViewHolder.getView(R.id.tv_new_tip);

            tvTitle.setText(category.name);
            // Loads the category icon URL into ivIcon through the chained request options.
            Glide.with(SubscribeFragment.this.mContext)
                    .load(category.iconUrl)
                    .R0(R.drawable.jm_group_default_icon)
                    .r()
            .into(ivIcon);

            // Both flags are set explicitly on every bind because recycled rows would otherwise
            // keep old visibility.
            tvImportant.setVisibility(category.important ? View.VISIBLE : View.GONE);
            tvNewTip.setVisibility(category.newType ? View.VISIBLE : View.GONE);
        }
    }
}
