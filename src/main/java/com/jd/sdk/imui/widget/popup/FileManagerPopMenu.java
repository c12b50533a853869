/*
 * Single-choice menu shown as a full-width popup whose height wraps a RecyclerView of PopMenuBean
 * rows. create builds the popup once, then on each call sets a new layout manager and the given
 * adapter on the cached RecyclerView. Each row shows its text and a selection icon; tapping an
 * unselected row calls the listener, moves the selection to that row and redraws all rows.
 */
package com.jd.sdk.imui.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileManagerPopMenu extends AbsBaseOverflowPopup {

    public FileManagerPopMenu(Activity context) {
        super(context);
    }

    public void create(FileManagerPopMenuAdapter adapter) {
        if (mOverflowPopup == null) {
            View view = mLayoutInflater.inflate(R.layout.ddim_pop_menu_file_manager, null, false);
            // Full width, height wrapped to content, with the PopupMenuAnim animation.
            mOverflowPopup = new OverflowPopup(mContext, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupMenuAnim);
        }

        // retrieveView caches the RecyclerView, so repeated create calls reuse it and only replace
        // its layout manager and adapter.
        RecyclerView recyclerView = retrieveView(R.id.menu_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

    }

    private static class Holder extends DDBaseViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(Object item, int pos) {
            PopMenuBean bean = (PopMenuBean) item;
            setText(R.id.item_av_menu_tv, bean.text);
            // The icon is visible only for the selected row.
            setVisible(R.id.item_av_menu_iv, bean.isSelected);

        }
    }

    public static class FileManagerPopMenuAdapter extends DDBaseAdapter<Holder> {
        /**
         * The adapter's own list; setItems copies the references, so the caller's beans are shared
         * and their isSelected flags change when a row is tapped.
         */
        private final List<PopMenuBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Does not notify the RecyclerView, so items set after the adapter is attached appear only
         * after a notify call.
         */
        public void setItems(List<PopMenuBean> items) {
            mList.clear();
            mList.addAll(items);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public Holder getViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.ddim_pop_item_menu_file_manager, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final PopMenuBean item = mList.get(position);
            holder.onBindViewHolder(item, position);

            // A new listener is set on every bind and captures that position's bean, so recycled
            // row views report their current item.
            holder.itemView.setOnClickListener(v -> {
                // Tapping the row that is already selected does nothing.
                if (item.isSelected) {
                    return;
                }

                // Without a listener the selection never moves. Example: rows A (selected) and B;
                // tapping B calls the listener with B, clears A, marks B and rebinds both rows.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);

                    // Clearing every bean first leaves exactly one selected row after a tap, even
                    // if the items started with several selected.
                    for (PopMenuBean bean : mList) {
                        bean.isSelected = false;
                    }

                    item.isSelected = true;

                    // A full refresh is needed because the position of the row that was selected
                    // before is not tracked.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PopMenuBean item);
    }

    public static class PopMenuBean implements Serializable {
        public String text;
        public boolean isSelected;

        public PopMenuBean(String text, boolean isSelected) {
            this.text = text;
            this.isSelected = isSelected;
        }
    }
}
