/*
 * Lists the message categories that AuthorityManager reports as unsubscribed, below a gray header,
 * with each row showing the category's name and icon. findViews builds the list and its adapter
 * once per view. onResume refills the list from AuthorityManager each time the page resumes, so
 * the rows are read again after returning from the detail screen. A tap on a row opens
 * JMMessageSettingDetailActivity with that row's categoryCode.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMMessageSettingDetailActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.ToastUtil;

import java.util.List;

/**
 * 取消订阅
 */
public class UnsubscribeFragment extends JMBaseFragment {

    private RecyclerView recyclerView;
    private CategoryAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_common_fragment;
    }

    @Override
    protected void findViews(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // The adapter starts with no rows; onResume supplies them and runs after findViews,
        // because findViews is called from onCreateView.
        adapter = new CategoryAdapter(null);

        // Inflated without a parent, so the root layout params written in the header's XML are not
        // applied.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.common_gray_header_item, null);
        adapter.addHeaderView(headerView);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click reports the category's position (the header not counted); a null item
                // here shows the load error instead of opening detail.
                SMessageCategory messageCategory = (SMessageCategory) adapter.getItemOrNull(position);

                if (messageCategory == null) {
                    ToastUtil.show(_mActivity, getString(R.string.load_error));
                } else {
                    Intent intent = new Intent(_mActivity, JMMessageSettingDetailActivity.class);
                    // The category code is the only data passed, so the receiving screen must read
                    // it under this exact key.
                    intent.putExtra("categoryCode", messageCategory.categoryCode);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // There are three cases: a null list shows the error view with the notice text, an empty
        // list clears the rows and shows an empty view with blank text, and any other list
        // replaces the rows.
        List<SMessageCategory> unsubscribeCategories = AuthorityManager.getInstance().getUnsubscribeCategories();

        if (unsubscribeCategories != null) {

            if (unsubscribeCategories.isEmpty()){
                // The old rows are cleared first, so rows from an earlier resume do not stay above
                // the empty view.
                adapter.setNewData(null);
                View emptyView = AppUtils.createEmptyView(_mActivity, recyclerView, "");
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(AuthorityManager.getInstance().getUnsubscribeCategories());
            }
        } else {
            View emptyView = AppUtils.createErrorView(_mActivity, recyclerView, getString(R.string.unscribe_error_data_notice));
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Binds each SMessageCategory to a row layout that holds a name text and an icon, which Glide
     * loads from iconUrl.
     */
    private class CategoryAdapter extends BaseQuickAdapter<SMessageCategory, BaseViewHolder> {

        private CategoryAdapter(List<SMessageCategory> data) {
            super(R.layout.common_image_text_image_item_layout, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, SMessageCategory item) {
            bindCategory(helper, item);
        }

        protected void bindCategory(BaseViewHolder holder, SMessageCategory category){
            // A null holder or item leaves the row's views untouched, so a recycled row can keep
            // showing what it showed before.
            if (holder == null || category == null) return;

            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            tvName.setText(category.name);

            ImageView iconView = (ImageView) holder.getView(R.id.iv_icon);
            // Loading into the recycled ImageView replaces any earlier Glide request on that view.
            Glide.with(getContext()).load(category.iconUrl).into(iconView);
        }

        /**
         * Delegates to the base adapter, which calls convert for the item rows.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }
    }
}
