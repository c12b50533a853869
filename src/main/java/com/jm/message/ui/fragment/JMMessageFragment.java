package com.jm.message.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jm.message.R;
import com.jm.message.model.MessageCategoryModel;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.helper.ImageLoader2;
import com.obdanor.app.JmAppProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The message box's "other messages" page: the categories that get no tab of their own, each with
 * its newest title and unread count; a row opens that category's message list.
 */
public class JMMessageFragment extends JMBaseFragment<IPresenter> {
    /** The unread count the box shows on this page's tab. */
    public int unreadMsgNum;
    private final List<SMessageCategory> categories = new ArrayList<>();
    private BaseQuickAdapter<SMessageCategory, BaseViewHolder> adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_message_other_fragment;
    }

    @Override
    protected void findViews(View view) {
        RecyclerView list = view.findViewById(R.id.other_category_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<SMessageCategory, BaseViewHolder>(R.layout.jm_message_other_item, categories) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SMessageCategory category) {
                holder.setText(R.id.other_category_name, category.name);
                holder.setText(R.id.other_category_title, category.lastTitle);
                holder.setText(R.id.other_category_time, category.lastTime);
                holder.setText(R.id.other_category_unread, category.unread <= 99 ? String.valueOf(category.unread) : "99+");
                holder.setGone(R.id.other_category_unread, category.unread <= 0);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> openCategory(categories.get(position)));
        list.setAdapter(adapter);
    }

    /** The categories shown here, as the box last loaded them. */
    public void onCategoriesLoaded(List<SMessageCategory> others) {
        categories.clear();
        if (others != null) {
            categories.addAll(others);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Marks every message read (the box's "all read" item) and clears the counts shown here. */
    public void markAllRead() {
        MessageCategoryModel model = JmAppProxy.Companion.getService(MessageCategoryModel.class);
        if (model != null) {
            model.markAllRead();
        }
        unreadMsgNum = 0;
        for (SMessageCategory category : categories) {
            category.unread = 0;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void openCategory(SMessageCategory category) {
        Intent intent = ImageLoader2.newFragmentIntentWithBar(getContext(), JMMessageListFragment.getFragmentName(), category.name, true);
        intent.putExtra("category", category.categoryCode);
        intent.putExtra("title", category.name);
        startActivity(intent);
    }
}
