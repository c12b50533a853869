/*
 * Shows unsubscribed message categories in their given order under a fixed header inside
 * JMMessageSettingListActivity, and updates that activity's right tab count and red point. It
 * requests data with toggleSubscribe(false) once at the end of findViews and again from
 * showLoading. Results arrive through showMessageInfo or showCategories, and these put an empty
 * view in place for an empty list and, in showCategories, an error view for a null one. Tapping a
 * row opens the subscribe detail route with its category code.
 */
package com.jm.message.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.jm.message.widget.WrapContentLinearLayoutManager;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.ToastHelper;
import emptyview.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 未订阅的fragment
 */
@Deprecated
public class UnsubscribeFragment extends JMBaseFragment<MessageSubscribeContract.Presenter> implements MessageSubscribeContract.MessageSubscribeView {

    private UnsubscribeCategoryAdapter categoryAdapter;

    /**
     * Kept as a field because the empty and error views are created against it.
     */
    private RecyclerView recyclerView;

    /**
     * 红点的处理
     */
    private void updateRightTabRedPoint(List<SMessageCategory> list){
        // Same rule as the subscribed tab: a null or empty list clears the point, and any non-null
        // category with newType sets it.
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
            ((JMMessageSettingListActivity) getActivity()).setRightTabRedPoint(hasRedPoint);
        }else{
            ((JMMessageSettingListActivity) getActivity()).setRightTabRedPoint(false);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_fragment_message_setting;
    }


    @Override
    public void showLoading() {
        mPresenter.toggleSubscribe(false);
    }

    @Override
    public void showMessageInfo(SystemMessageRespInfo respInfo) {
        List<SMessageCategory> unSubscribeList = respInfo.unSubscribeList;
        // A null list counts as 0 and yields empty rows, but no empty view. An empty list also
        // counts as 0 and does get the empty view.
        updateRightTabNum(null != unSubscribeList ? unSubscribeList.size() : 0);
        List<SMessageCategory> data = new ArrayList<>();
        if (unSubscribeList != null) {
            data.addAll(unSubscribeList);
        }
        categoryAdapter.setNewData(data);
        if (unSubscribeList != null && unSubscribeList.isEmpty()) {
            categoryAdapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, ""));
        }
    }

    @Override
    public void showCategories(List<SMessageCategory> categories) {
        // Updated before the branches, so a null list clears the red point even on the error path.
        updateRightTabRedPoint(categories);
        if (categories != null) {
            if (categories.isEmpty()) {
                updateRightTabNum(0);
                // Clears the rows before the empty view is set.
                categoryAdapter.setNewData(null);
                categoryAdapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, ""));
            } else {
                updateRightTabNum(categories.size());
                List<SMessageCategory> list = new ArrayList<>();
                list.addAll(categories);
                categoryAdapter.setNewData(list);
            }
        } else {
            // A null list means failure: the error view is set, and the tab count and current rows
            // are left as they were.
            categoryAdapter.setEmptyView(EmptyViewFactory.createErrorView(_mActivity, recyclerView, getString(R.string.loading_error_info)));
        }
    }

    @Override
    protected void findViews(View view) {
        recyclerView = view.findViewById(R.id.rv_category);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(_mActivity));
        categoryAdapter = new UnsubscribeCategoryAdapter(null);
        // Inflated with no parent and added as a header before the adapter is attached.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.jm_item_message_category_header,null);
        categoryAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SMessageCategory category = categoryAdapter.getItem(position);
                if (category == null) {
                    ToastHelper.showToast(_mActivity, getString(R.string.tip_error_try_again));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("category", category.categoryCode);
                Router.buildPostcard(_mActivity, "/message/openMessageSubscribeDetail")
                        .withBundle(bundle)
                        .navigation();
            }
        });
        // Issued last, once the adapter exists, because the results are written into it.
        mPresenter.toggleSubscribe(false);
    }

    @Override
    protected MessageSubscribeContract.Presenter setPresenter() {
        return new MessageSubscribePresenter(this);
    }

    void updateRightTabNum(int num) {
        ((JMMessageSettingListActivity) getActivity()).setRightTabNum(""+num);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    private class UnsubscribeCategoryAdapter extends BaseQuickAdapter<SMessageCategory, BaseViewHolder> {
        private UnsubscribeCategoryAdapter(List<SMessageCategory> data) {
            super(R.layout.jm_item_message_category, data);
        }
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, SMessageCategory category) {
            // Null holder or category leaves the row unbound.
            if (baseViewHolder == null || category == null) {
                return;
            }
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
            TextView tvNewTip = baseViewHolder.getView(R.id.tv_new_tip);

            tvTitle.setText(category.name);
            // Loads the category icon URL into ivIcon through the chained request options, with no
            // placeholder set here.
            Glide.with(UnsubscribeFragment.this.mContext)
                    .load(category.iconUrl)
                    .r()
                    .into(ivIcon);

            // Set on every bind so a recycled row never keeps an earlier category's new tip.
            tvNewTip.setVisibility(category.newType ? View.VISIBLE : View.GONE);
        }
    }
}
