/*
 * Panel shown in the shake dialog: a vertical list of ShakeManager's actions with dividers, plus a
 * close button. Tapping a row passes that action to the single listener. Tapping close passes
 * null, which the listener treats as a cancel.
 */
package com.melredor.yaoyiyao;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melredor.R;

import logging2.LogFacade;

public class ShakeActionPanel extends LinearLayout {

    final String logTag = "YaoyiyaoView";
    private OnActionClickListener listener;

    public interface OnActionClickListener {
        void onActionClick(ShakeAction action);
    }

    /**
     * The listener may be null here and set later through setItemClickListener, because clicks are
     * only checked for a listener when they happen.
     */
    public ShakeActionPanel(Context context, OnActionClickListener listener) {
        super(context);
        initViews(context);
        this.listener = listener;
        this.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        this.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_shake_action_panel, this);

        RecyclerView rv_shakeOption = findViewById(R.id.rv_shake_option);
        rv_shakeOption.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is built on ShakeManager's public actions list, read when the adapter is
        // constructed.
        ShakeActionAdapter actionAdapter = new ShakeActionAdapter();
        rv_shakeOption.setAdapter(actionAdapter);

        {
            CustomRecyclerViewDecoration dividerDecoration = new CustomRecyclerViewDecoration();
            rv_shakeOption.addItemDecoration(dividerDecoration);
        }

        this.findViewById(R.id.line_more_btn);
        actionAdapter.setOnItemClickListener(this::onItemClicked);

        View iv_close = this.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this::onDismissClicked);

    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Rows are ShakeAction items, so the item at the clicked position is cast straight to that
        // type.
        ShakeAction action = (ShakeAction) adapter.getItem(position);
        if (listener != null) {
            listener.onActionClick(action);
        }
    }

    private void onDismissClicked(View v) {
        if (listener != null) {
            // null stands for "closed without choosing"; ShakeManager's onActionSelected then runs
            // nothing.
            listener.onActionClick(null);
        }
    }

    /**
     * Replaces whatever listener the constructor received, since only one is kept.
     */
    public void setItemClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }


    class ShakeActionAdapter extends BaseQuickAdapter<ShakeAction, BaseViewHolder> {
        public ShakeActionAdapter() {
            super(R.layout.view_shake_action_item, ShakeManager.getInstance().actions);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ShakeAction data) {
            // Logs each title as its row is bound.
            LogFacade.debug("YaoyiyaoView", "data:" + data.getTitle());
            baseViewHolder.setText(R.id.title, data.getTitle());
        }
    }
}
